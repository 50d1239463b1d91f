/*
 * One dictation entry: a word with its Chinese translation, English definition, exchange string
 * and a list of tags, each held as set.
 */
package com.pririvan.micah.vo;

import java.util.ArrayList;

public class ShareDictationItemVO {
    private String word;
    private String chinese_translation;
    private String english_definition;
    private String exchange;
    /**
     * Declared as ArrayList rather than List, so setTags accepts only that concrete type, and
     * getTags returns the same instance that was passed in.
     */
    private ArrayList<String> tags;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getChinese_translation() {
        return chinese_translation;
    }

    public void setChinese_translation(String chinese_translation) {
        this.chinese_translation = chinese_translation;
    }

    public String getEnglish_definition() {
        return english_definition;
    }

    public void setEnglish_definition(String english_definition) {
        this.english_definition = english_definition;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

}
