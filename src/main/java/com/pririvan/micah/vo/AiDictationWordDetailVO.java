/*
 * Holds one word, its example sentence and an int state.
 */
package com.pririvan.micah.vo;

public class AiDictationWordDetailVO {

    private String word;
    private String example_sentence;
    /**
     * Primitive int, so it is 0 until set and never null.
     */
    private int state;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExample_sentence() {
        return example_sentence;
    }

    public void setExample_sentence(String example_sentence) {
        this.example_sentence = example_sentence;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
