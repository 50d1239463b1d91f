/*
 * Request body carrying one idiom string, null until set.
 */
package com.pririvan.micah.vo;

public class EnEnDictionaryIdiomRequestVO {
    private String idiom;

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
