/*
 * Maps a reply that analyses one sentence: a list of per-phrase entries, one sentence-level entry
 * and a grade string, together with the original sentence. The two nested classes are plain data
 * holders reached only through the outer getters, and neither adds behaviour, so callers interpret
 * type and the text fields.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImmersiveReaderGetPhrasesInSentenceResponseVO {

    private String original_sentence;
    /**
     * phrase_analysis stays null when the key is absent, which is different from an empty list;
     * code that iterates it must handle both cases.
     */
    private List<PhraseAnalysisDTO> phrase_analysis;
    private SentenceAnalysisDTO sentence_analysis;
    private String student_grade;

    public String getOriginal_sentence() {
        return original_sentence;
    }

    public List<PhraseAnalysisDTO> getPhrase_analysis() {
        return phrase_analysis;
    }

    public SentenceAnalysisDTO getSentence_analysis() {
        return sentence_analysis;
    }

    public String getStudent_grade() {
        return student_grade;
    }

    public void setOriginal_sentence(String original_sentence) {
        this.original_sentence = original_sentence;
    }

    public void setPhrase_analysis(List<PhraseAnalysisDTO> phrase_analysis) {
        this.phrase_analysis = phrase_analysis;
    }

    public void setSentence_analysis(SentenceAnalysisDTO sentence_analysis) {
        this.sentence_analysis = sentence_analysis;
    }

    public void setStudent_grade(String student_grade) {
        this.student_grade = student_grade;
    }

    /**
     * SentenceAnalysisDTO describes the sentence as a whole with one type string and one
     * explanation, while phrase_analysis holds the entries for single phrases.
     */
    public static class SentenceAnalysisDTO {
        private String explanation;
        private String type;

        public String getExplanation() {
            return explanation;
        }

        public String getType() {
            return type;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Each PhraseAnalysisDTO pairs a phrase with an English definition, a Chinese explanation and
     * an example sentence; type is free text, and no set of allowed values is enforced.
     */
    public static class PhraseAnalysisDTO {

        private String chinese_explanation;
        private String english_definition;
        private String example_sentence;
        private String phrase;
        private String type;

        public String getChinese_explanation() {
            return chinese_explanation;
        }

        public String getEnglish_definition() {
            return english_definition;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public String getPhrase() {
            return phrase;
        }

        public String getType() {
            return type;
        }

        public void setChinese_explanation(String chinese_explanation) {
            this.chinese_explanation = chinese_explanation;
        }

        public void setEnglish_definition(String english_definition) {
            this.english_definition = english_definition;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
