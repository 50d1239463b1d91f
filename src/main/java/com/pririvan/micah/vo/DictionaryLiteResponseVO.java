/*
 * Represents a short dictionary result: a list of definitions plus one example sentence for the
 * whole result rather than for any single definition. Each definition pairs an English definition
 * with a translation and a fitness value. Fitness is stored as a String, so comparing entries by
 * fitness means parsing it first.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class DictionaryLiteResponseVO {

    /**
     * Null when never set; an empty list and a null list are distinct states for callers.
     */
    private List<DefinitionsVO> definitions;
    private String example_sentence;

    public List<DefinitionsVO> getDefinitions() {
        return definitions;
    }

    public String getExample_sentence() {
        return example_sentence;
    }

    public void setDefinitions(List<DefinitionsVO> definitions) {
        this.definitions = definitions;
    }

    public void setExample_sentence(String example_sentence) {
        this.example_sentence = example_sentence;
    }

    public static class DefinitionsVO {
        private String english_definition;
        private String fitness;
        private String translation;

        public String getEnglish_definition() {
            return english_definition;
        }

        public String getFitness() {
            return fitness;
        }

        public String getTranslation() {
            return translation;
        }

        public void setEnglish_definition(String english_definition) {
            this.english_definition = english_definition;
        }

        public void setFitness(String fitness) {
            this.fitness = fitness;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }
    }
}
