/*
 * Plain holder for an httpId string and a type string, both null until set.
 */
package com.pririvan.micah.vo;

public class ImMsgExtVo {
    private String httpId;
    private String type;

    public String getHttpId() {
        return httpId;
    }

    public String getType() {
        return type;
    }

    public void setHttpId(String httpId) {
        this.httpId = httpId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
