/*
 * Builds a short-answer request from a list of question-and-response entries plus one text content
 * block holding subtitles. Both parts start null and are filled only through the setters, so a
 * caller must set each part it needs before serializing.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VideoShortAnswerRequestVO {
    private List<ShortAnswerDTO> short_answer;
    private TextContentDTO text_content;

    public List<ShortAnswerDTO> getShort_answer() {
        return short_answer;
    }

    public TextContentDTO getText_content() {
        return text_content;
    }

    public void setShort_answer(List<ShortAnswerDTO> short_answer) {
        this.short_answer = short_answer;
    }

    public void setText_content(TextContentDTO text_content) {
        this.text_content = text_content;
    }

    public static class TextContentDTO {
        /**
         * The only field of TextContentDTO, so all subtitles travel as one string.
         */
        private String subtitles;

        public String getSubtitles() {
            return subtitles;
        }

        public void setSubtitles(String subtitles) {
            this.subtitles = subtitles;
        }
    }

    public static class ShortAnswerDTO {
        private String my_response;
        private String question;
        /**
         * An int with no null state: an entry whose setSeq was never called carries 0, which
         * cannot be told apart from an explicit 0.
         */
        private int seq;

        public String getMy_response() {
            return my_response;
        }

        public String getQuestion() {
            return question;
        }

        public int getSeq() {
            return seq;
        }

        public void setMy_response(String my_response) {
            this.my_response = my_response;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
