/*
 * Request body carrying a single example sentence string, which stays null until the setter runs.
 */
package com.pririvan.micah.vo;

public class DictionarySentenceRequestVO {

    private String example_sentence;

    public String getExample_sentence() {
        return example_sentence;
    }

    public void setExample_sentence(String example_sentence) {
        this.example_sentence = example_sentence;
    }
}
