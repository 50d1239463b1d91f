/*
 * Pairs a sentence with its translation as two strings, with no other state or checks; either
 * value stays null until its setter runs.
 */
package com.pririvan.micah.vo;

public class ImmersiveReaderSentenceTranslateDbVo {

    private String sentence;
    private String translate;

    public String getSentence() {
        return sentence;
    }

    public String getTranslate() {
        return translate;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
