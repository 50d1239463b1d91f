/*
 * Holds two strings, loignUrl and uuid, with plain accessors and no validation; getLoignUrl and
 * setLoignUrl carry the same spelling as the field.
 */
package com.pririvan.micah.vo;

public class QrCodeVO {
    private String loignUrl;
    private String uuid;

    public String getLoignUrl() {
        return loignUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLoignUrl(String loignUrl) {
        this.loignUrl = loignUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
