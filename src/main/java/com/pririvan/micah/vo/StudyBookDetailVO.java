/*
 * Holds one vocabulary entry's study details as plain text fields, read and written through
 * getters and setters, with no logic beyond storing values. The field listing shows explanations,
 * phrases, examples and proverbs as arrays of objects, but each is kept in a single String field,
 * so whatever text is stored there reaches callers as one string. Four static nested classes each
 * model one element of those arrays as a pair of strings. No field of the outer class has their
 * types, and this class does no conversion between the string fields and these element types.
 */
package com.pririvan.micah.vo;

public class StudyBookDetailVO {


    /**
     * antonyms : string
     * chinese_explanation : [{"chinese_explanation":"string","part_of_speech":"string"}]
     * common_phrases : [{"chinese_translation":"string","phrase":"string"}]
     * derivation : string
     * example_and_translation : [{"chinese_translation":"string","example_sentence":"string"}]
     * ipa : string
     * numbers_of_asterisk : 0
     * other_information : string
     * proverbs : [{"chinese_translation":"string","proverb":"string"}]
     * synonyms : string
     * tips_and_example : string
     * vocabulary : string
     * vocabulary_type : string
     */

    private String antonyms;
    /**
     * A String, not a list, though the listing above shows an array of explanation and
     * part-of-speech pairs; ChineseExplanationDTO has the shape of one such pair.
     */
    private String chinese_explanation;
    /**
     * Likewise one String for what the listing shows as an array of phrase and translation pairs,
     * matching the shape of CommonPhrasesDTO.
     */
    private String common_phrases;
    private String derivation;
    /**
     * One String for the example-sentence array; ExampleAndTranslationDTO matches the shape of one
     * of its elements.
     */
    private String example_and_translation;
    private String ipa;
    /**
     * A long rather than a String, unlike every other field here; it stays 0 when never set, which
     * is the same value the listing shows.
     */
    private long numbers_of_asterisk;
    private String other_information;
    /**
     * One String for the proverb array; ProverbsDTO matches the shape of one of its elements.
     */
    private String proverbs;
    private String synonyms;
    private String tips_and_example;
    private String vocabulary;
    private String vocabulary_type;

    public String getAntonyms() {
        return antonyms;
    }

    public String getChinese_explanation() {
        return chinese_explanation;
    }

    public String getCommon_phrases() {
        return common_phrases;
    }

    public String getDerivation() {
        return derivation;
    }

    public String getExample_and_translation() {
        return example_and_translation;
    }

    public String getIpa() {
        return ipa;
    }

    public long getNumbers_of_asterisk() {
        return numbers_of_asterisk;
    }

    public String getOther_information() {
        return other_information;
    }

    public String getProverbs() {
        return proverbs;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public String getTips_and_example() {
        return tips_and_example;
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public String getVocabulary_type() {
        return vocabulary_type;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    public void setChinese_explanation(String chinese_explanation) {
        this.chinese_explanation = chinese_explanation;
    }

    public void setCommon_phrases(String common_phrases) {
        this.common_phrases = common_phrases;
    }

    public void setDerivation(String derivation) {
        this.derivation = derivation;
    }

    public void setExample_and_translation(String example_and_translation) {
        this.example_and_translation = example_and_translation;
    }

    public void setIpa(String ipa) {
        this.ipa = ipa;
    }

    public void setNumbers_of_asterisk(long numbers_of_asterisk) {
        this.numbers_of_asterisk = numbers_of_asterisk;
    }

    public void setOther_information(String other_information) {
        this.other_information = other_information;
    }

    public void setProverbs(String proverbs) {
        this.proverbs = proverbs;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    public void setTips_and_example(String tips_and_example) {
        this.tips_and_example = tips_and_example;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public void setVocabulary_type(String vocabulary_type) {
        this.vocabulary_type = vocabulary_type;
    }

    /**
     * One element of the explanation list: a Chinese explanation string plus its part of speech,
     * both null until set.
     */
    public static class ChineseExplanationDTO {
        /**
         * chinese_explanation : string
         * part_of_speech : string
         */

        private String chinese_explanation;
        private String part_of_speech;

        public String getChinese_explanation() {
            return chinese_explanation;
        }

        public String getPart_of_speech() {
            return part_of_speech;
        }

        public void setChinese_explanation(String chinese_explanation) {
            this.chinese_explanation = chinese_explanation;
        }

        public void setPart_of_speech(String part_of_speech) {
            this.part_of_speech = part_of_speech;
        }
    }

    /**
     * One phrase with its Chinese translation; the two strings are independent and are stored
     * without any check.
     */
    public static class CommonPhrasesDTO {
        /**
         * chinese_translation : string
         * phrase : string
         */

        private String chinese_translation;
        private String phrase;

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getPhrase() {
            return phrase;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }
    }

    /**
     * One example sentence paired with its Chinese translation, both null until set.
     */
    public static class ExampleAndTranslationDTO {
        /**
         * chinese_translation : string
         * example_sentence : string
         */

        private String chinese_translation;
        private String example_sentence;

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }
    }

    /**
     * One proverb paired with its Chinese translation, both null until set.
     */
    public static class ProverbsDTO {
        /**
         * chinese_translation : string
         * proverb : string
         */

        private String chinese_translation;
        private String proverb;

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getProverb() {
            return proverb;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setProverb(String proverb) {
            this.proverb = proverb;
        }
    }
}
