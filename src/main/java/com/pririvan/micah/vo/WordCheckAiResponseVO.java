/*
 * Holds a single text comment from a word check reply, null until set.
 */
package com.pririvan.micah.vo;

public class WordCheckAiResponseVO {
    private String comments_in_chinese;

    public String getComments_in_chinese() {
        return comments_in_chinese;
    }

    public void setComments_in_chinese(String comments_in_chinese) {
        this.comments_in_chinese = comments_in_chinese;
    }
}
