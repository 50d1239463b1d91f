/*
 * Records one word check history entry: a long time that is 0 until set, an originalId string and
 * the content string.
 */
package com.pririvan.micah.vo;

public class WordCheckHistoryVo {
    private long time;
    private String originalId;
    private String content;

    public String getContent() {
        return content;
    }

    public String getOriginalId() {
        return originalId;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
