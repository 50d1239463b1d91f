/*
 * One history entry: a role string plus a list of parts, each part holding a single text string.
 * Both fields stay null until set, so code that builds a history entry must fill in both.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class GeminiHistoryVO {

    private List<PartsDTO> parts;
    private String role;

    public List<PartsDTO> getParts() {
        return parts;
    }

    public String getRole() {
        return role;
    }

    public void setParts(List<PartsDTO> parts) {
        this.parts = parts;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public static class PartsDTO {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
