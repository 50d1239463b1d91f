/*
 * Holds one sentence row for voice scoring: the plain sentence, a styled Spanned version, its
 * translation, a reading style and five display flags. Initially the translation is hidden but its
 * view is needed, and control, playback and recording are off. Each setter changes one flag alone
 * and none of them resets another.
 */
package com.pririvan.micah.vo;

import android.text.Spanned;

import java.io.Serializable;

/**
 * Serializable covers every field, so writing this object with Java serialization succeeds only
 * when playSentence is null or holds a Spanned implementation that is itself serializable.
 */
public class VoiceScoreControlItemVO implements Serializable {

    private String sentence;
    /**
     * Kept apart from sentence; setting one does not update the other, so both need setting when
     * the text changes.
     */
    private Spanned playSentence;
    private String sentenceTranslate;
    private String reading_style;
    private boolean isShowSentenceTranslate = false;
    private boolean isNeedShowSentenceTranslateView = true;
    private boolean isShowControl = false;
    private boolean isPlay = false;
    private boolean isRecord = false;

    public Spanned getPlaySentence() {
        return playSentence;
    }

    public String getReading_style() {
        return reading_style;
    }

    public String getSentence() {
        return sentence;
    }

    public String getSentenceTranslate() {
        return sentenceTranslate;
    }

    public boolean isNeedShowSentenceTranslateView() {
        return isNeedShowSentenceTranslateView;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isShowControl() {
        return isShowControl;
    }

    public boolean isShowSentenceTranslate() {
        return isShowSentenceTranslate;
    }

    public void setNeedShowSentenceTranslateView(boolean needShowSentenceTranslateView) {
        isNeedShowSentenceTranslateView = needShowSentenceTranslateView;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlaySentence(Spanned playSentence) {
        this.playSentence = playSentence;
    }

    public void setReading_style(String reading_style) {
        this.reading_style = reading_style;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setSentenceTranslate(String sentenceTranslate) {
        this.sentenceTranslate = sentenceTranslate;
    }

    public void setShowControl(boolean showControl) {
        isShowControl = showControl;
    }

    public void setShowSentenceTranslate(boolean showSentenceTranslate) {
        isShowSentenceTranslate = showSentenceTranslate;
    }
}
