/*
 * Wraps a single summary string of some content, read and written through one getter and one
 * setter.
 */
package com.pririvan.micah.vo;

public class SummaryUrlContentResponseVO {

    private String original_content_summary;

    public String getOriginal_content_summary() {
        return original_content_summary;
    }

    public void setOriginal_content_summary(String original_content_summary) {
        this.original_content_summary = original_content_summary;
    }
}
