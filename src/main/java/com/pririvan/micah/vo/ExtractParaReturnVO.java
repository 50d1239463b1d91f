/*
 * Holds a text-extraction result as nested beans: the outer object wraps one TextExtractResultDTO,
 * which carries a list of ArticleDTO entries and a remaining_text string. Each ArticleDTO pairs a
 * result string with a seq_number. Getter and setter names keep the fields' snake_case, so
 * bean-style property names equal the field names. Nothing is initialized, so every field reads
 * null until it is set.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ExtractParaReturnVO {

    private TextExtractResultDTO text_extract_result;

    public TextExtractResultDTO getText_extract_result() {
        return text_extract_result;
    }

    public void setText_extract_result(TextExtractResultDTO text_extract_result) {
        this.text_extract_result = text_extract_result;
    }

    public static class TextExtractResultDTO {

        private List<ArticleDTO> article;
        /**
         * remaining_text sits beside the article list rather than inside any ArticleDTO, so each
         * extraction result carries one such string.
         */
        private String remaining_text;

        public List<ArticleDTO> getArticle() {
            return article;
        }

        public String getRemaining_text() {
            return remaining_text;
        }

        public void setArticle(List<ArticleDTO> article) {
            this.article = article;
        }

        public void setRemaining_text(String remaining_text) {
            this.remaining_text = remaining_text;
        }

        public static class ArticleDTO {

            private String result;
            /**
             * seq_number is a String here, while the phrase and sentence results use Integer, so
             * it must be parsed before any numeric comparison or sort.
             */
            private String seq_number;

            public String getResult() {
                return result;
            }

            public String getSeq_number() {
                return seq_number;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setSeq_number(String seq_number) {
                this.seq_number = seq_number;
            }
        }
    }
}
