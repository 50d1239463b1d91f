/*
 * Holds an explanation result for a ling string: results wraps the explanation, a simplified
 * Chinese interpretation and a list of example sentences, each sentence paired with its simplified
 * Chinese translation. Every class implements Serializable, so the whole tree can go through Java
 * serialization. Each level overrides toString, and the calls nest, so printing the outer object
 * prints every sentence.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding or
 * removing fields changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class ExplanationTrendyWordsResponseVO implements Serializable {

    /**
     * results : {"explanation_of_ling":"","interpretation_in_simplified_chinese":"","example_sentences":[{"sentence":"","simplified_chinese_translation":""}]}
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
        // Prints only results, through ResultsDTO.toString.
        return "ExplanationTrendyWordsResponseVO{, results=" + results + "}";
    }

    /**
     * Must stay Serializable, as must ExampleSentencesDTO: default serialization of the outer
     * object writes this field, and a nested object that is not serializable would throw
     * NotSerializableException.
     */
    public static class ResultsDTO implements Serializable {
        /**
         * explanation_of_ling :
         * interpretation_in_simplified_chinese :
         * example_sentences : [{"sentence":"","simplified_chinese_translation":""}]
         */

        private String explanation_of_ling;
        private String interpretation_in_simplified_chinese;
        /**
         * The list object must be serializable too; a standard ArrayList is, but a list type that
         * is not would fail when the outer object is serialized.
         */
        private List<ExampleSentencesDTO> example_sentences;

        public List<ExampleSentencesDTO> getExample_sentences() {
            return example_sentences;
        }

        public String getExplanation_of_ling() {
            return explanation_of_ling;
        }

        public String getInterpretation_in_simplified_chinese() {
            return interpretation_in_simplified_chinese;
        }

        public void setExample_sentences(List<ExampleSentencesDTO> example_sentences) {
            this.example_sentences = example_sentences;
        }

        public void setExplanation_of_ling(String explanation_of_ling) {
            this.explanation_of_ling = explanation_of_ling;
        }

        public void setInterpretation_in_simplified_chinese(String interpretation_in_simplified_chinese) {
            this.interpretation_in_simplified_chinese = interpretation_in_simplified_chinese;
        }

        @Override
        public String toString() {
            return "ResultsDTO{" +
                    "explanation_of_ling='" + explanation_of_ling + '\'' +
                    ", interpretation_in_simplified_chinese='" + interpretation_in_simplified_chinese + '\'' +
                    ", example_sentences=" + example_sentences +
                    '}';
        }

        public static class ExampleSentencesDTO implements Serializable {
            /**
             * sentence :
             * simplified_chinese_translation :
             */

            private String sentence;
            private String simplified_chinese_translation;

            public String getSentence() {
                return sentence;
            }

            public String getSimplified_chinese_translation() {
                return simplified_chinese_translation;
            }

            public void setSentence(String sentence) {
                this.sentence = sentence;
            }

            public void setSimplified_chinese_translation(String simplified_chinese_translation) {
                this.simplified_chinese_translation = simplified_chinese_translation;
            }

            @Override
            public String toString() {
                // Prints both strings in quotes; a null field shows up as 'null'.
                return "ExampleSentencesDTO{" +
                        "sentence='" + sentence + '\'' +
                        ", simplified_chinese_translation='" + simplified_chinese_translation + '\'' +
                        '}';
            }
        }
    }
}
