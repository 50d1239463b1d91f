/*
 * Response holder: a language string and a list of result strings, both null until set.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class GetAbbreviationResponseVO {

    private String language;
    /**
     * Nothing here copies the list, so the caller and this object share it.
     */
    private List<String> result;

    public String getLanguage() {
        return language;
    }

    public List<String> getResult() {
        return result;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
