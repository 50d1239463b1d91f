/*
 * Models an English-English dictionary answer as a list of definition entries. Each entry names
 * the vocabulary item and part of speech, gives a definition and a collocations definition, and
 * lists synonyms and antonyms. Each entry also carries one example sentence object with a Chinese
 * translation. None of the three classes overrides toString, so printing them shows class names
 * and hash codes, not content.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class EnEnDictionaryResponseVO {

    /**
     * Null when never set; callers must check before iterating.
     */
    private List<EnglishDefinitionsDTO> english_definitions;

    public List<EnglishDefinitionsDTO> getEnglish_definitions() {
        return english_definitions;
    }

    public void setEnglish_definitions(List<EnglishDefinitionsDTO> english_definitions) {
        this.english_definitions = english_definitions;
    }

    public static class EnglishDefinitionsDTO {

        /**
         * Antonyms and synonyms may each be null independently, and a null list is a different
         * state from an empty one.
         */
        private List<String> antonyms;
        private String collocations_definition;
        private String definition;
        /**
         * A single nested object, not a list, so each definition has at most one example sentence;
         * it may be null.
         */
        private ExampleSentenceDTO example_sentence;
        private String part_of_speech;
        private List<String> synonyms;
        private String vocabulary;


        public List<String> getAntonyms() {
            return antonyms;
        }

        public String getCollocations_definition() {
            return collocations_definition;
        }

        public String getDefinition() {
            return definition;
        }

        public ExampleSentenceDTO getExample_sentence() {
            return example_sentence;
        }

        public String getPart_of_speech() {
            return part_of_speech;
        }

        public List<String> getSynonyms() {
            return synonyms;
        }

        public String getVocabulary() {
            return vocabulary;
        }

        public void setAntonyms(List<String> antonyms) {
            this.antonyms = antonyms;
        }

        public void setCollocations_definition(String collocations_definition) {
            this.collocations_definition = collocations_definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setExample_sentence(ExampleSentenceDTO example_sentence) {
            this.example_sentence = example_sentence;
        }

        public void setPart_of_speech(String part_of_speech) {
            this.part_of_speech = part_of_speech;
        }

        public void setSynonyms(List<String> synonyms) {
            this.synonyms = synonyms;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }

        /**
         * Pairs the example sentence with its Chinese translation; either string may be null on
         * its own.
         */
        public static class ExampleSentenceDTO {

            private String chinese_translation;
            private String sentence;

            public String getChinese_translation() {
                return chinese_translation;
            }

            public String getSentence() {
                return sentence;
            }

            public void setChinese_translation(String chinese_translation) {
                this.chinese_translation = chinese_translation;
            }

            public void setSentence(String sentence) {
                this.sentence = sentence;
            }
        }
    }


}
