/*
 * Pairs a VideoHttpState with a long time value. The enum lists one DOING/END pair for each task
 * kind, with NO_HTTP first.
 */
package com.pririvan.micah.vo;

public class HttpState {
    private VideoHttpState state;
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long time;

    public VideoHttpState getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public void setState(VideoHttpState state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Each task kind has a DOING and an END constant; inserting or reordering constants shifts the
     * ordinal() of the constants that follow.
     */
    public enum VideoHttpState {
        NO_HTTP,
        VOCABULARY_DOING,
        VOCABULARY_END,
        FILL_BLANK_DOING,
        FILL_BLANK_END,
        MULTIPLE_CHOICE_DOING,
        MULTIPLE_CHOICE_END,
        SENTENCE_COMPLETION_DOING,
        SENTENCE_COMPLETION_END,
        SHORT_ANSWER_DOING,
        SHORT_ANSWER_END,
        DICTATION_FILL_BLANK_DOING,
        DICTATION_FILL_BLANK_END,
    }
}
