/*
 * Holds a vocabulary explanation reply: an optional result object with ten text fields about one
 * word and one nested object of two strings, ame and bre. Every field starts null and changes only
 * through setters, so anything never set reads back as null. Reading those two strings needs two
 * null checks, first on getResult and then on getIpa_symbols, before calling getAme or getBre.
 */
package com.pririvan.micah.vo;

public class VocabularyExplanationResponseVO {

    /**
     * Null until setResult runs. Every access to the explanation goes through this one object, so
     * a caller that skips the null check fails on the first field it reads.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String alternative_suggestions_and_why_this_vocabulary_here;
        private String base_form;
        private String chinese_translation;
        private String english_definition;
        private String example_sentence;
        /**
         * The only field of ResultDTO that is not a string. Its getter returns the nested holder
         * itself, so setting ame or bre on it changes what this result reports.
         */
        private IpaSymbolsDTO ipa_symbols;
        private String noun_attribute;
        private String part_of_speech;
        private String singular_form;
        /**
         * A plain String here, while VocabularyExplanationRequestVO uses the same key
         * target_vocabulary for an object holding vocabulary and context, so the key has a
         * different shape in the request and in the reply.
         */
        private String target_vocabulary;
        private String verb_attribute;

        public String getAlternative_suggestions_and_why_this_vocabulary_here() {
            return alternative_suggestions_and_why_this_vocabulary_here;
        }

        public String getBase_form() {
            return base_form;
        }

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getEnglish_definition() {
            return english_definition;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public IpaSymbolsDTO getIpa_symbols() {
            return ipa_symbols;
        }

        public String getNoun_attribute() {
            return noun_attribute;
        }

        public String getPart_of_speech() {
            return part_of_speech;
        }

        public String getSingular_form() {
            return singular_form;
        }

        public String getTarget_vocabulary() {
            return target_vocabulary;
        }

        public String getVerb_attribute() {
            return verb_attribute;
        }

        public void setAlternative_suggestions_and_why_this_vocabulary_here(String alternative_suggestions_and_why_this_vocabulary_here) {
            this.alternative_suggestions_and_why_this_vocabulary_here = alternative_suggestions_and_why_this_vocabulary_here;
        }

        public void setBase_form(String base_form) {
            this.base_form = base_form;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setEnglish_definition(String english_definition) {
            this.english_definition = english_definition;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }

        public void setIpa_symbols(IpaSymbolsDTO ipa_symbols) {
            this.ipa_symbols = ipa_symbols;
        }

        public void setNoun_attribute(String noun_attribute) {
            this.noun_attribute = noun_attribute;
        }

        public void setPart_of_speech(String part_of_speech) {
            this.part_of_speech = part_of_speech;
        }

        public void setSingular_form(String singular_form) {
            this.singular_form = singular_form;
        }

        public void setTarget_vocabulary(String target_vocabulary) {
            this.target_vocabulary = target_vocabulary;
        }

        public void setVerb_attribute(String verb_attribute) {
            this.verb_attribute = verb_attribute;
        }

        /**
         * Holds two strings that are set independently of each other, so one may be present while
         * the other is still null.
         */
        public static class IpaSymbolsDTO {
            private String ame;
            private String bre;

            public String getAme() {
                return ame;
            }

            public String getBre() {
                return bre;
            }

            public void setAme(String ame) {
                this.ame = ame;
            }

            public void setBre(String bre) {
                this.bre = bre;
            }
        }
    }
}
