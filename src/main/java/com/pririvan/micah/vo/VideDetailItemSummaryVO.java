/*
 * Holds a Chinese and an English version of one summary as two independent strings, each null
 * until set.
 */
package com.pririvan.micah.vo;

public class VideDetailItemSummaryVO {

    /**
     * chinese_ver :
     * english_ver :
     */

    private String chinese_ver;
    private String english_ver;

    public String getChinese_ver() {
        return chinese_ver;
    }

    public String getEnglish_ver() {
        return english_ver;
    }

    public void setChinese_ver(String chinese_ver) {
        this.chinese_ver = chinese_ver;
    }

    public void setEnglish_ver(String english_ver) {
        this.english_ver = english_ver;
    }
}
