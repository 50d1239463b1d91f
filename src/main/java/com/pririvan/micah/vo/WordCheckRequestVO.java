/*
 * Builds a lexicon assessment request from a method string plus a list of entries, each with a
 * float accuracy rate, a level and a list of words.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class WordCheckRequestVO {
    /**
     * Every new instance starts with method "lexicon_assessment", so callers need not set it.
     * setMethod replaces it with any value, including null.
     */
    private String method="lexicon_assessment";
    private List<LexiconAssessmentDTO> lexicon_assessment;

    public List<LexiconAssessmentDTO> getLexicon_assessment() {
        return lexicon_assessment;
    }

    public String getMethod() {
        return method;
    }

    public void setLexicon_assessment(List<LexiconAssessmentDTO> lexicon_assessment) {
        this.lexicon_assessment = lexicon_assessment;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public static class LexiconAssessmentDTO {
        /**
         * A float that defaults to 0.0f when never set; nothing here checks or limits its range.
         */
        private float accuracy_rate;
        private String level;
        private List<String> vocabulary_for_assessment;

        public float getAccuracy_rate() {
            return accuracy_rate;
        }

        public String getLevel() {
            return level;
        }

        public List<String> getVocabulary_for_assessment() {
            return vocabulary_for_assessment;
        }

        public void setAccuracy_rate(float accuracy_rate) {
            this.accuracy_rate = accuracy_rate;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setVocabulary_for_assessment(List<String> vocabulary_for_assessment) {
            this.vocabulary_for_assessment = vocabulary_for_assessment;
        }
    }
}
