/*
 * Holds an essay-guide message: int language and grade values, title and question strings,
 * reference contents, an illustration description, a rewardAd string and a time. Two getters run
 * their field through StringUtils.openAiStringIsEmpty and return "" when it reports empty. All
 * other getters return the stored value.
 */
package com.pririvan.micah.vo;

import com.pririvan.micah.utils.StringUtils;

public class ImEssayGuideMsgVO {
    private String id;
    /**
     * language and grade are plain ints, 0 until set; their codes are not defined here.
     */
    private int language;
    private int grade;
    private String title;
    private String question;
    private String referenceContents;
    private String illustrationDesc;
    private String rewardAd;
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long time;

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getIllustrationDesc() {
        // Whatever openAiStringIsEmpty reports as empty comes back as ""; any other value is
        // returned unchanged.
        if (StringUtils.INSTANCE.openAiStringIsEmpty(illustrationDesc)) return "";
        return illustrationDesc;
    }

    public int getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public String getReferenceContents() {
        // Uses the same empty check as getIllustrationDesc, so both optional texts read as ""
        // rather than their raw empty form.
        if (StringUtils.INSTANCE.openAiStringIsEmpty(referenceContents)) return "";
        return referenceContents;
    }

    public String getRewardAd() {
        // Unlike the two checked getters, this returns the field raw, so it can be null.
        return rewardAd;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIllustrationDesc(String illustrationDesc) {
        this.illustrationDesc = illustrationDesc;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReferenceContents(String referenceContents) {
        this.referenceContents = referenceContents;
    }

    public void setRewardAd(String rewardAd) {
        this.rewardAd = rewardAd;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
