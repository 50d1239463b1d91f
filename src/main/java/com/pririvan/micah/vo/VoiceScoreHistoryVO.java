/*
 * Holds one voice-score history entry: an id, content, a core type and a shared user name as
 * strings, with time and device as longs that stay 0 until set.
 */
package com.pririvan.micah.vo;

public class VoiceScoreHistoryVO {
    private String coreType;
    private String content;
    private String id;
    private String shareUserName;
    private long time;
    /**
     * Read back as a primitive long, so an unset device is 0 rather than null and cannot be told
     * apart from a stored 0.
     */
    private long device;

    public String getContent() {
        return content;
    }

    public String getCoreType() {
        return coreType;
    }

    public long getDevice() {
        return device;
    }

    public String getId() {
        return id;
    }

    public String getShareUserName() {
        return shareUserName;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setDevice(long device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
