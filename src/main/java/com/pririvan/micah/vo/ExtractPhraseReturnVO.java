/*
 * Holds a phrase-extraction result: the outer object wraps a TextExtractResultDTO with a list of
 * PhraseDTO entries and a separate list of plain word strings. PhraseDTO is nested directly in the
 * outer class, not inside TextExtractResultDTO, so it is referred to as
 * ExtractPhraseReturnVO.PhraseDTO. Each PhraseDTO carries a result string, an Integer seq_number
 * and a boolean flag.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ExtractPhraseReturnVO {

    private TextExtractResultDTO text_extract_result;

    public TextExtractResultDTO getText_extract_result() {
        return text_extract_result;
    }

    public void setText_extract_result(TextExtractResultDTO text_extract_result) {
        this.text_extract_result = text_extract_result;
    }

    public static class TextExtractResultDTO {
        private List<PhraseDTO> phrase;
        /**
         * Words are bare strings with no seq_number or flag, unlike the phrase entries beside
         * them.
         */
        private List<String> word;

        public List<PhraseDTO> getPhrase() {
            return phrase;
        }

        public List<String> getWord() {
            return word;
        }

        public void setPhrase(List<PhraseDTO> phrase) {
            this.phrase = phrase;
        }

        public void setWord(List<String> word) {
            this.word = word;
        }

    }

    public static class PhraseDTO {

        /**
         * A primitive boolean, so it reads false when never set; because the getter uses the get
         * prefix rather than is, the bean property name stays if_the_result_make_sence.
         */
        private boolean if_the_result_make_sence;
        private String result;
        /**
         * A boxed Integer that can be null; auto-unboxing it into an int would throw
         * NullPointerException.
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
