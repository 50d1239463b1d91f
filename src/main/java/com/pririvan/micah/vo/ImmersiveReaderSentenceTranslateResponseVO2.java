/*
 * Maps a simpler translation reply: a result object holding only a list of refined translations,
 * each with its original sentence, translated text and seq. It mirrors the nested shape of the
 * first response class but uses original_sentence instead of origin_sentence_in_need_refine, so
 * parsing one reply into the other type leaves that field null.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImmersiveReaderSentenceTranslateResponseVO2 {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<RefinedTranslationDTO> refined_translation;

        public List<RefinedTranslationDTO> getRefined_translation() {
            return refined_translation;
        }

        public void setRefined_translation(List<RefinedTranslationDTO> refined_translation) {
            this.refined_translation = refined_translation;
        }

        public static class RefinedTranslationDTO {

            private String original_sentence;
            private String refined_translation;
            /**
             * seq is an Integer here, matching the Integer seq sent in the second request class.
             */
            private Integer seq;

            public String getOriginal_sentence() {
                return original_sentence;
            }

            public String getRefined_translation() {
                return refined_translation;
            }

            public Integer getSeq() {
                return seq;
            }

            public void setOriginal_sentence(String original_sentence) {
                this.original_sentence = original_sentence;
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
