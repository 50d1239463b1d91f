/*
 * Pairs an example sentence with its translation string; both fields start null and are set only
 * through the setters.
 */
package com.pririvan.micah.vo;

public class GetWordSentenceResponseVO {

    private String example_sentence;
    private String translation;

    public String getExample_sentence() {
        return example_sentence;
    }

    public String getTranslation() {
        return translation;
    }

    public void setExample_sentence(String example_sentence) {
        this.example_sentence = example_sentence;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
