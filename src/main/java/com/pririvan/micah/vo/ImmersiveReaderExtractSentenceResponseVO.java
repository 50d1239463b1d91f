/*
 * Carries an identifier string alongside a list of extracted sentence entries, each with text
 * fields and a numeric seq.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImmersiveReaderExtractSentenceResponseVO {

    private String dbId;
    private List<ResultDTO> result;

    public String getDbId() {
        return dbId;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String sentence;
        private String sentences;
        /**
         * seq is a boxed Integer, so it stays null when the source omits it; sorting or comparing
         * by it needs a null check first.
         */
        private Integer seq;

        public String getSentence() {
            return sentence;
        }

        public String getSentences() {
            return sentences;
        }

        public Integer getSeq() {
            return seq;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public void setSentences(String sentences) {
            this.sentences = sentences;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }
    }
}
