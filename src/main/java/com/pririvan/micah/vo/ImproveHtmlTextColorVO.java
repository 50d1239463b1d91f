/*
 * Holds three lists of strings read from JSON keys that contain spaces, plus a toString that
 * prints them.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImproveHtmlTextColorVO {
    /**
     * The name attribute binds each field to a JSON key containing spaces, so "more precise
     * vocabulary" fills more_precise_vocabulary, and the same spaced names are used when the
     * object is written out.
     */
    @JSONField(name = "more precise vocabulary")
    private List<String> more_precise_vocabulary;
    @JSONField(name = "more expressive ones")
    private List<String> more_expressive_ones;
    @JSONField(name = "more appropriate conjunctions")
    private List<String> more_appropriate_conjunctions;

    public List<String> getMore_appropriate_conjunctions() {
        return more_appropriate_conjunctions;
    }

    public List<String> getMore_expressive_ones() {
        return more_expressive_ones;
    }

    public List<String> getMore_precise_vocabulary() {
        return more_precise_vocabulary;
    }

    public void setMore_appropriate_conjunctions(List<String> more_appropriate_conjunctions) {
        this.more_appropriate_conjunctions = more_appropriate_conjunctions;
    }

    public void setMore_expressive_ones(List<String> more_expressive_ones) {
        this.more_expressive_ones = more_expressive_ones;
    }

    public void setMore_precise_vocabulary(List<String> more_precise_vocabulary) {
        this.more_precise_vocabulary = more_precise_vocabulary;
    }

    @Override
    public String toString() {
        // toString prints the Java field names rather than the spaced JSON keys, and string
        // concatenation shows a null list as null.
        return "ImproveHtmlTextColorVO{" +
                "more_precise_vocabulary=" + more_precise_vocabulary +
                ", more_expressive_ones=" + more_expressive_ones +
                ", more_appropriate_conjunctions=" + more_appropriate_conjunctions +
                '}';
    }
}
