/*
 * Holds an error code and error text as two strings, each null until set and never checked here.
 */
package com.pririvan.micah.vo;

public class WxTopUPResultVo {
    private String errCode;
    private String errStr;

    public String getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }
}
