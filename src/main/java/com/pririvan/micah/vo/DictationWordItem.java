/*
 * Holds one dictation entry: the word, its ph value, a default translation and an example
 * sentence, all strings that start as null.
 */
package com.pririvan.micah.vo;

public class DictationWordItem {

    private String word;
    private String ph;
    private String defaultTranslate;
    private String exampleSentence;


    public String getDefaultTranslate() {
        return defaultTranslate;
    }

    public String getExampleSentence() {
        return exampleSentence;
    }

    public String getPh() {
        return ph;
    }

    public String getWord() {
        return word;
    }

    public void setDefaultTranslate(String defaultTranslate) {
        this.defaultTranslate = defaultTranslate;
    }

    public void setExampleSentence(String exampleSentence) {
        this.exampleSentence = exampleSentence;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Builds a debug string from word, ph and defaultTranslate only; exampleSentence is not
     * printed, so logs built from toString never show it.
     */
    @Override
    public String toString() {
        return "DictationWordItem{" +
                "word='" + word + '\'' +
                "ph='" + ph + '\'' +
                ", defaultTranslate='" + defaultTranslate + '\'' +
                '}';
    }
}
