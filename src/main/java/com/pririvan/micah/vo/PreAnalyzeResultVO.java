/*
 * Holds five text fields about a composition. The content, title and writing-requirements getters
 * turn null or empty into "", while reference_contents and writing_task are returned as stored and
 * may be null, so only those two need null checks.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

public class PreAnalyzeResultVO {
    private String content_of_composition;
    private String reference_contents;
    private String title_of_composition;
    private String writing_requirements;
    private String writing_task;

    public String getContent_of_composition() {
        // TextUtils.isEmpty is true for null or length 0; whitespace-only text such as " " passes
        // through unchanged.
        if (TextUtils.isEmpty(content_of_composition)){
            return "";
        }
        return content_of_composition;
    }

    public String getReference_contents() {
        // No empty-string fallback here, unlike the three guarded getters, so a missing value
        // comes back as null.
        return reference_contents;
    }

    public String getTitle_of_composition() {
        if (TextUtils.isEmpty(title_of_composition)){
            return "";
        }
        return title_of_composition;
    }

    public String getWriting_requirements() {
        if (TextUtils.isEmpty(writing_requirements)){
            return "";
        }
        return writing_requirements;
    }

    public String getWriting_task() {
        return writing_task;
    }

    public void setContent_of_composition(String content_of_composition) {
        this.content_of_composition = content_of_composition;
    }

    public void setReference_contents(String reference_contents) {
        this.reference_contents = reference_contents;
    }

    public void setTitle_of_composition(String title_of_composition) {
        this.title_of_composition = title_of_composition;
    }

    public void setWriting_requirements(String writing_requirements) {
        this.writing_requirements = writing_requirements;
    }

    public void setWriting_task(String writing_task) {
        this.writing_task = writing_task;
    }
}
