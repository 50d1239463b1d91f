/*
 * Wraps one content_fromocr string with a plain getter and setter; the field name matches the one
 * in OpenAiMessage.
 */
package com.pririvan.micah.vo;

public class PreShortEssayVO {

   private String content_fromocr;

    public String getContent_fromocr() {
        return content_fromocr;
    }

    public void setContent_fromocr(String content_fromocr) {
        this.content_fromocr = content_fromocr;
    }
}
