/*
 * Groups a list of ImageCalledVO questions with date, event id and source strings. It stores
 * references only, so the question list is shared with whoever set it and stays null until
 * setQuestions is called.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImageCalledType1VO {
    private String date;
    private String event_id;
    private List<ImageCalledVO> questions;
    private String source;

    public String getDate() {
        return date;
    }

    public String getEvent_id() {
        return event_id;
    }

    public List<ImageCalledVO> getQuestions() {
        return questions;
    }

    public String getSource() {
        return source;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setQuestions(List<ImageCalledVO> questions) {
        this.questions = questions;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
