/*
 * Share request that adds to BaseShareRequestVo three lists (content lines, audio URLs and
 * per-item scores), plus an overall score, user name, time and the app-side ShareVoiceScore2AppVO
 * data.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ShareVoiceScoreVO extends BaseShareRequestVo {
    /**
     * content, audioUrl and score are set independently, and the class does not check that their
     * sizes match.
     */
    private List<String> content;
    private List<String> audioUrl;
    private List<Integer> score;
    /**
     * Stored as given, not derived from the score list.
     */
    private int overAll;
    private String userName;
    private long time;
    private ShareVoiceScore2AppVO toAppData;

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public List<String> getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(List<String> audioUrl) {
        this.audioUrl = audioUrl;
    }

    public List<Integer> getScore() {
        return score;
    }

    public void setScore(List<Integer> score) {
        this.score = score;
    }

    public int getOverAll() {
        return overAll;
    }

    public void setOverAll(int overAll) {
        this.overAll = overAll;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ShareVoiceScore2AppVO getToAppData() {
        return toAppData;
    }

    public void setToAppData(ShareVoiceScore2AppVO toAppData) {
        this.toAppData = toAppData;
    }
}
