/*
 * Wraps a response as a result string, a sequence id, an Integer status and an untyped error
 * object, with plain getters and setters.
 */
package com.pririvan.micah.vo;

public class SdkClientFreeLoginResponseVo {
    /**
     * The error is typed as Object, so callers must check its runtime type before casting. status
     * is an Integer and may also be null.
     */
    private Object error;
    private String res;
    private String seqid;
    private Integer status;

    public Object getError() {
        return this.error;
    }

    public String getRes() {
        return this.res;
    }

    public String getSeqid() {
        return this.seqid;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
