/*
 * Wraps a single text_content string as a request value, with one getter and setter and no checks.
 */
package com.pririvan.micah.vo;

public class ParseToSentenceRequestVO {

    private String text_content;

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }
}
