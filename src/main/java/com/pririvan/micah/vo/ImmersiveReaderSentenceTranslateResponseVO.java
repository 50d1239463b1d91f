/*
 * Maps a translation reply wrapped in a result object that reports the source language, a list of
 * refined sentence translations and a review of the first translation. RefinedTranslationDTO is
 * shared: it appears directly in ResultDTO and also inside ReviewContentInFirstTranslationDTO, so
 * seq-keyed entries can arrive in either place. All classes are passive holders that a JSON parser
 * fills and callers read through getters.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImmersiveReaderSentenceTranslateResponseVO {

    /**
     * result is the only top-level field, so a reply without that key leaves it null, and every
     * nested read must guard against that.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String origin_lan;
        private List<RefinedTranslationDTO> refined_translation;
        /**
         * review_content_in_first_translation groups free-text issues and suggestions with a
         * refined list of its own; the two refined lists are independent, and nothing here merges
         * or compares them.
         */
        private ReviewContentInFirstTranslationDTO review_content_in_first_translation;

        public String getOrigin_lan() {
            return origin_lan;
        }

        public List<RefinedTranslationDTO> getRefined_translation() {
            return refined_translation;
        }

        public ReviewContentInFirstTranslationDTO getReview_content_in_first_translation() {
            return review_content_in_first_translation;
        }

        public void setOrigin_lan(String origin_lan) {
            this.origin_lan = origin_lan;
        }

        public void setRefined_translation(List<RefinedTranslationDTO> refined_translation) {
            this.refined_translation = refined_translation;
        }

        public void setReview_content_in_first_translation(ReviewContentInFirstTranslationDTO review_content_in_first_translation) {
            this.review_content_in_first_translation = review_content_in_first_translation;
        }


        public static class ReviewContentInFirstTranslationDTO {

            private String issues_in_first_translation;
            private List<RefinedTranslationDTO> refined_translation;
            private String suggestions_for_improvement;

            public String getIssues_in_first_translation() {
                return issues_in_first_translation;
            }

            public List<RefinedTranslationDTO> getRefined_translation() {
                return refined_translation;
            }

            public String getSuggestions_for_improvement() {
                return suggestions_for_improvement;
            }

            public void setIssues_in_first_translation(String issues_in_first_translation) {
                this.issues_in_first_translation = issues_in_first_translation;
            }

            public void setRefined_translation(List<RefinedTranslationDTO> refined_translation) {
                this.refined_translation = refined_translation;
            }

            public void setSuggestions_for_improvement(String suggestions_for_improvement) {
                this.suggestions_for_improvement = suggestions_for_improvement;
            }
        }

        public static class RefinedTranslationDTO {

            private String origin_sentence_in_need_refine;
            private String refined_translation;
            /**
             * seq is a boxed Integer that is null when absent, and origin_sentence_in_need_refine
             * carries the source text, so each entry holds both its source sentence and a number
             * that can key it.
             */
            private Integer seq;

            public String getOrigin_sentence_in_need_refine() {
                return origin_sentence_in_need_refine;
            }

            public String getRefined_translation() {
                return refined_translation;
            }

            public Integer getSeq() {
                return seq;
            }

            public void setOrigin_sentence_in_need_refine(String origin_sentence_in_need_refine) {
                this.origin_sentence_in_need_refine = origin_sentence_in_need_refine;
            }

            public void setRefined_translation(String refined_translation) {
                this.refined_translation = refined_translation;
            }

            public void setSeq(Integer seq) {
                this.seq = seq;
            }
        }
    }
}
