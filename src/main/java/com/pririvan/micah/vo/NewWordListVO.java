/*
 * Mutable holder for one word entry: a long time value, the word string and two independent flags,
 * isCheck and showCheck, each with its own getter and setter, and no logic linking any of them.
 */
package com.pririvan.micah.vo;

public class NewWordListVO {

    private long time;
    private String word;
    private boolean isCheck;
    private boolean showCheck;

    public long getTime() {
        return time;
    }

    public String getWord() {
        return word;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
