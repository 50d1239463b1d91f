/*
 * Holds a two-level list structure: a free-text analysis string plus a list of ResultsDTO, each
 * pairing a word with its own list of IdiomsDTO entries. All accessors only get or set fields, so
 * lists are shared by reference and any field not set, lists included, stays null.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class WordToIdiomEnResponseVO {
    private String analysis_process;
    /**
     * Null until set, so callers iterating results or a ResultsDTO's idioms must check for null
     * before looping.
     */
    private List<ResultsDTO> results;

    public String getAnalysis_process() {
        return analysis_process;
    }

    public void setAnalysis_process(String analysis_process) {
        this.analysis_process = analysis_process;
    }

    public List<ResultsDTO> getResults() {
        return results;
    }

    public void setResults(List<ResultsDTO> results) {
        this.results = results;
    }

    public static class ResultsDTO {
        /**
         * Each word has its own idioms list; nothing here prevents the same idiom text from
         * repeating across words.
         */
        private List<IdiomsDTO> idioms;
        private String word;

        public List<IdiomsDTO> getIdioms() {
            return idioms;
        }

        public void setIdioms(List<IdiomsDTO> idioms) {
            this.idioms = idioms;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public static class IdiomsDTO {
            private String definition;
            private String example_sentence;
            private String idiom;
            /**
             * prevalence is free text, not a number, so no ordering or range applies.
             */
            private String prevalence;

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public String getExample_sentence() {
                return example_sentence;
            }

            public void setExample_sentence(String example_sentence) {
                this.example_sentence = example_sentence;
            }

            public String getIdiom() {
                return idiom;
            }

            public void setIdiom(String idiom) {
                this.idiom = idiom;
            }

            public String getPrevalence() {
                return prevalence;
            }

            public void setPrevalence(String prevalence) {
                this.prevalence = prevalence;
            }
        }
    }
}
