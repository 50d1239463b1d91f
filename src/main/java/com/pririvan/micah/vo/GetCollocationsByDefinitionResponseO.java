/*
 * Response holding collocations for a word: ResultsDTO carries the word, a list of pattern strings
 * and a list of CollocationsDTO entries. Each entry has a collocation, an example sentence and a
 * translation string for each. The three toString overrides chain together, so printing the outer
 * object prints the full tree.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class GetCollocationsByDefinitionResponseO {
    /**
     * A single results object rather than a list, so one response covers one word.
     */
    private ResultsDTO results;

    public ResultsDTO getResults() {
        return results;
    }

    public void setResults(ResultsDTO results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // Delegates to ResultsDTO.toString through string concatenation; if results is null, the
        // output is GetCollocationsByDefinitionResponseO{results=null}.
        return "GetCollocationsByDefinitionResponseO{" +
                "results=" + results +
                '}';
    }

    public static class ResultsDTO {

        private String word;
        /**
         * Null until set; List.toString prints it as null in the debug string.
         */
        private List<String> patterns;
        private List<CollocationsDTO> collocations;

        public String getWord() {
            return word;
        }

        public List<String> getPatterns() {
            return patterns;
        }

        public List<CollocationsDTO> getCollocations() {
            return collocations;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setPatterns(List<String> patterns) {
            this.patterns = patterns;
        }

        public void setCollocations(List<CollocationsDTO> collocations) {
            this.collocations = collocations;
        }

        @Override
        public String toString() {
            // The lists print through List.toString, which calls CollocationsDTO.toString on each
            // entry, so the whole tree appears in one string.
            return "ResultsDTO{" +
                    "word='" + word + '\'' +
                    ", patterns=" + patterns +
                    ", collocations=" + collocations +
                    '}';
        }

        public static class CollocationsDTO {

            /**
             * Declared in this order, though the getters and setters are listed alphabetically.
             */
            private String collocation;
            private String chinese_translation_for_collocation;
            private String example_sentence;
            private String chinese_translation_for_example_sentence;

            public String getChinese_translation_for_collocation() {
                return chinese_translation_for_collocation;
            }

            public String getChinese_translation_for_example_sentence() {
                return chinese_translation_for_example_sentence;
            }

            public String getCollocation() {
                return collocation;
            }

            public String getExample_sentence() {
                return example_sentence;
            }

            public void setChinese_translation_for_collocation(String chinese_translation_for_collocation) {
                this.chinese_translation_for_collocation = chinese_translation_for_collocation;
            }

            public void setChinese_translation_for_example_sentence(String chinese_translation_for_example_sentence) {
                this.chinese_translation_for_example_sentence = chinese_translation_for_example_sentence;
            }

            public void setCollocation(String collocation) {
                this.collocation = collocation;
            }

            public void setExample_sentence(String example_sentence) {
                this.example_sentence = example_sentence;
            }

            @Override
            public String toString() {
                // Prints collocation, chinese_translation_for_collocation and example_sentence,
                // each in quotes; chinese_translation_for_example_sentence is not included. For
                // example, an entry with collocation "make sense" and the other fields null prints
                // CollocationsDTO{collocation='make sense',
                // chinese_translation_for_collocation='null', example_sentence='null'}.
                return "CollocationsDTO{" +
                        "collocation='" + collocation + '\'' +
                        ", chinese_translation_for_collocation='" + chinese_translation_for_collocation + '\'' +
                        ", example_sentence='" + example_sentence + '\'' +
                        '}';
            }
        }
    }
}
