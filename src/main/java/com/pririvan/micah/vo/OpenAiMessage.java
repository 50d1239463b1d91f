/*
 * Carries one message as a role plus two separate text fields, content and content_fromocr; the
 * class never merges or falls back between the two texts.
 */
package com.pririvan.micah.vo;

public class OpenAiMessage {

    private String content;
    private String content_fromocr;
    private String role;

    public OpenAiMessage() {
    }

    /**
     * Argument order is content, then contentFromOcr, then role; swapping the first two still
     * compiles because both are String.
     */
    public OpenAiMessage(String content, String contentFromOcr, String role) {
        this.content = content;
        this.content_fromocr = contentFromOcr;
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public String getContent_fromocr() {
        return content_fromocr;
    }

    public String getRole() {
        return role;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_fromocr(String content_fromocr) {
        this.content_fromocr = content_fromocr;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
