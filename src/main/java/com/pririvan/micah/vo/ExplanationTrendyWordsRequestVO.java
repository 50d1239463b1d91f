/*
 * Carries the single ling string sent when asking for an explanation.
 */
package com.pririvan.micah.vo;

public class ExplanationTrendyWordsRequestVO {

    private String ling;

    public String getLing() {
        return ling;
    }

    public void setLing(String ling) {
        this.ling = ling;
    }
}
