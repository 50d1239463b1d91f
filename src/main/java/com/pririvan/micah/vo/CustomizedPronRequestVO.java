/*
 * Request body pairing a type string with a pron map from string keys to string arrays; both stay
 * null until set.
 */
package com.pririvan.micah.vo;

import java.util.Map;

public class CustomizedPronRequestVO {

    private Map<String, String[]> pron;
    private String type;

    public Map<String, String[]> getPron() {
        return pron;
    }

    public String getType() {
        return type;
    }

    public void setPron(Map<String, String[]> pron) {
        this.pron = pron;
    }

    public void setType(String type) {
        this.type = type;
    }
}
