/*
 * Pairs a role string with a list of content strings; the two-argument constructor stores the
 * given list reference as-is, so later changes to that list show through getContent.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class OpenAiImgMessage {

    private List<String> content;
    private String role;

    public OpenAiImgMessage() {
    }

    public OpenAiImgMessage(List<String> content, String role) {
        this.content = content;
        this.role = role;
    }

    public List<String> getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
