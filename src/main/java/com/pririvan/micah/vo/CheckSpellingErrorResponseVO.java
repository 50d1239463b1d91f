/*
 * Carries one spelling-check answer, kept as a String rather than a boolean, so callers compare
 * its text.
 */
package com.pririvan.micah.vo;

public class CheckSpellingErrorResponseVO {

    /**
     * 拼写是否有误
     */
    private String have_any_error;

    public String getHave_any_error() {
        return have_any_error;
    }

    public void setHave_any_error(String have_any_error) {
        this.have_any_error = have_any_error;
    }
}
