/*
 * Carries a user's login result as a Serializable bean: tokens, expiry, profile fields and a user
 * type, each with a plain getter and setter. Every field except userType is a String that stays
 * null until it is set.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;

/**
 * 用戶登陸信息返回結果
 */
public class LoginVO implements Serializable {

    private String accessToken;
    /**
     * Kept as a String, so the caller must parse it before doing any arithmetic on the expiry.
     */
    private String expiresIn;
    private String headimgurl;
    private String mobile;
    private String nickname;
    private String refreshToken;
    /**
     * The accessor pair is getUId/setUId, so java.beans introspection names this property UId, not
     * uId, because the first two letters after get are both capitals.
     */
    private String uId;
    private String userToken;
    /**
     * Primitive int, so a login object whose type was never set reports 0 rather than null.
     */
    private int userType;
    private String version;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUId() {
        return uId;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getUserType() {
        return userType;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
