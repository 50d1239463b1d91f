/*
 * Holds a word check result: a success flag and an estimated vocabulary size, which default to
 * false and 0.
 */
package com.pririvan.micah.vo;

public class WordCheckResponseVO {
    private boolean success;
    private int estimated_vocabulary;

    public int getEstimated_vocabulary() {
        return estimated_vocabulary;
    }

    /**
     * Bean-style mappers see this flag as success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setEstimated_vocabulary(int estimated_vocabulary) {
        this.estimated_vocabulary = estimated_vocabulary;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
