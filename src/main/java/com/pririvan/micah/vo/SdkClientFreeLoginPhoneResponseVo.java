/*
 * Holds a phone number and two validity fields, an Integer isValid and a Boolean valid, which are
 * stored separately and never reconciled.
 */
package com.pririvan.micah.vo;

public class SdkClientFreeLoginPhoneResponseVo {
    /**
     * Boxed types can be null, and unboxing a null value into int or boolean throws
     * NullPointerException.
     */
    private Integer isValid;
    private String phone;
    private Boolean valid;

    public Integer getIsValid() {
        return this.isValid;
    }

    public String getPhone() {
        return this.phone;
    }

    public Boolean getValid() {
        return this.valid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
