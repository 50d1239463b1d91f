/*
 * Request body carrying the one vocabulary item to look up; it stays null until set.
 */
package com.pririvan.micah.vo;

public class EnEnDictionaryRequestVO {

    private String target_vocabulary;

    public String getTarget_vocabulary() {
        return target_vocabulary;
    }

    public void setTarget_vocabulary(String target_vocabulary) {
        this.target_vocabulary = target_vocabulary;
    }
}
