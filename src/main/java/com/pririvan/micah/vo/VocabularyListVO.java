/*
 * Describes one vocabulary entry: the word, a list of translations, a long named asterisk, book
 * and plan identifiers, a ph string and a readiness flag. Nothing links the fields, so setting
 * vocabulary leaves translateList and dataIsReady as they were.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VocabularyListVO {

    private long asterisk;
    private String bookId;
    private String ph;
    private String planId;
    private List<String> translateList;
    private String vocabulary;
    /**
     * Starts false; with the getter isDataIsReady and the setter setDataIsReady, bean-style
     * mappers name this property dataIsReady.
     */
    private boolean dataIsReady;

    public long getAsterisk() {
        return asterisk;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPh() {
        return ph;
    }

    public String getPlanId() {
        return planId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getTranslateList() {
        return translateList;
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public boolean isDataIsReady() {
        return dataIsReady;
    }

    public void setAsterisk(long asterisk) {
        this.asterisk = asterisk;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDataIsReady(boolean dataIsReady) {
        this.dataIsReady = dataIsReady;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setTranslateList(List<String> translateList) {
        this.translateList = translateList;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }
}
