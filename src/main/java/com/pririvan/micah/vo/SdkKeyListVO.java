/*
 * Describes one client credential entry: an id and type, a name, a client id, key, password,
 * secret and secret parameter, and an entry time. Every value is stored and returned exactly as it
 * was set.
 */
package com.pririvan.micah.vo;

public class SdkKeyListVO {
    private String clientId;
    private String clientKey;
    private String clientPwd;
    private String clientSecret;
    /**
     * id and type are primitive ints, so an entry where they were never set reads as 0 rather than
     * null, just like a real 0.
     */
    private int id;
    /**
     * Kept as Object, so its concrete type depends on whoever sets it, and callers must check the
     * type before casting.
     */
    private Object inTime;
    private String name;
    private String secretParam;
    private int type;

    public String getClientId() {
        return this.clientId;
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public String getClientPwd() {
        return this.clientPwd;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public int getId() {
        return this.id;
    }

    public Object getInTime() {
        return this.inTime;
    }

    public String getName() {
        return this.name;
    }

    public String getSecretParam() {
        return this.secretParam;
    }

    public int getType() {
        return this.type;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientPwd(String clientPwd) {
        this.clientPwd = clientPwd;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInTime(Object inTime) {
        this.inTime = inTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecretParam(String secretParam) {
        this.secretParam = secretParam;
    }

    public void setType(int type) {
        this.type = type;
    }
}
