/*
 * Holds a sentence-extraction result: the outer object wraps a TextExtractResultDTO with a
 * remaining_text string and a list of SentenceDTO entries. SentenceDTO is nested inside
 * TextExtractResultDTO, so its full name is ExtractSenReturnVO.TextExtractResultDTO.SentenceDTO.
 * Each entry carries a result string, an Integer seq_number and a boolean flag.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ExtractSenReturnVO {

    private TextExtractResultDTO text_extract_result;

    public TextExtractResultDTO getText_extract_result() {
        return text_extract_result;
    }

    public void setText_extract_result(TextExtractResultDTO text_extract_result) {
        this.text_extract_result = text_extract_result;
    }

    public static class TextExtractResultDTO {

        private String remaining_text;
        /**
         * Null until set; code iterating the list must check for null first.
         */
        private List<SentenceDTO> sentence;

        public String getRemaining_text() {
            return remaining_text;
        }

        public List<SentenceDTO> getSentence() {
            return sentence;
        }

        public void setRemaining_text(String remaining_text) {
            this.remaining_text = remaining_text;
        }

        public void setSentence(List<SentenceDTO> sentence) {
            this.sentence = sentence;
        }

        public static class SentenceDTO {

            /**
             * A primitive boolean, so an entry that never had this value set reads false.
             */
            private boolean if_the_result_make_sence;
            private String result;
            /**
             * Boxed Integer that may be null; unboxing it into an int throws NullPointerException.
             */
            private Integer seq_number;

            public boolean getIf_the_result_make_sence() {
                return if_the_result_make_sence;
            }

            public String getResult() {
                return result;
            }

            public Integer getSeq_number() {
                return seq_number;
            }

            public void setIf_the_result_make_sence(boolean if_the_result_make_sence) {
                this.if_the_result_make_sence = if_the_result_make_sence;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setSeq_number(Integer seq_number) {
                this.seq_number = seq_number;
            }
        }
    }
}
