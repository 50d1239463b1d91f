/*
 * Carries the inputs for a fill-in-the-blank request: a preferred difficulty string, the selected
 * vocabulary list and the source text. The text sits one level down in TextContentDTO, so the bean
 * graph nests subtitles under text_content.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class FillBlankRequestVO {

    /**
     * A free-form String; this class neither validates nor restricts its value.
     */
    private String prefer_quiz_difficulty;
    private TextContentDTO text_content;
    /**
     * Null until set; nothing here copies the list, so later changes to the passed list show
     * through the getter.
     */
    private List<String> vocabularies_selected;

    public String getPrefer_quiz_difficulty() {
        return prefer_quiz_difficulty;
    }

    public TextContentDTO getText_content() {
        return text_content;
    }

    public List<String> getVocabularies_selected() {
        return vocabularies_selected;
    }

    public void setPrefer_quiz_difficulty(String prefer_quiz_difficulty) {
        this.prefer_quiz_difficulty = prefer_quiz_difficulty;
    }

    public void setText_content(TextContentDTO text_content) {
        this.text_content = text_content;
    }

    public void setVocabularies_selected(List<String> vocabularies_selected) {
        this.vocabularies_selected = vocabularies_selected;
    }

    /**
     * Wraps the subtitles string in its own object so that it appears under text_content rather
     * than at the top level.
     */
    public static class TextContentDTO {

        private String subtitles;

        public String getSubtitles() {
            return subtitles;
        }

        public void setSubtitles(String subtitles) {
            this.subtitles = subtitles;
        }
    }
}
