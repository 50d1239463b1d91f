/*
 * Holds a list of sentence entries, each pairing the sentence text with a chinese_translation, a
 * reading_style string and a boxed seq_number. No ordering is enforced, so list position and
 * seq_number are independent.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ParseToSentenceResponseVO {
    private List<SentencesDTO> sentences;

    public List<SentencesDTO> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentencesDTO> sentences) {
        this.sentences = sentences;
    }

    public static class SentencesDTO {
        private String chinese_translation;
        private String reading_style;
        private String sentence;
        /**
         * Boxed Integer, so an entry without a number yields null, and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer seq_number;

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getReading_style() {
            return reading_style;
        }

        public String getSentence() {
            return sentence;
        }

        public Integer getSeq_number() {
            return seq_number;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setReading_style(String reading_style) {
            this.reading_style = reading_style;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public void setSeq_number(Integer seq_number) {
            this.seq_number = seq_number;
        }
    }
}
