/*
 * Request body carrying one block of English content, null until the setter runs.
 */
package com.pririvan.micah.vo;

public class EnglishContentRequestVO {

    private String english_content;

    public String getEnglish_content() {
        return english_content;
    }

    public void setEnglish_content(String english_content) {
        this.english_content = english_content;
    }
}
