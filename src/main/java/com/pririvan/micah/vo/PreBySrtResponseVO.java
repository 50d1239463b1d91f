/*
 * Holds a structured study result: a grade-level string, a vocabulary list, a sentence-structure
 * list and a short-answer block of questions. Each nested entry pairs English material with
 * chinese_translation or chinese_explanation strings, and vocabulary entries also carry
 * timestamp_of_example_sentence as unparsed strings. Every accessor is plain, with no defaults or
 * copying, so anything absent from the source stays null. Each level must be null-checked when
 * walking short_answer → questions → question.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class PreBySrtResponseVO {
    /**
     * Kept as a String, not a number, so any comparison between grades is textual unless the
     * caller converts it.
     */
    private String user_grade_level;
    /**
     * One entry per vocabulary item, each a VocabularyListDTO with translation, definition, part
     * of speech and an example sentence.
     */
    private List<VocabularyListDTO> vocabulary_list;
    private List<StructureListDTO> structure_list;
    /**
     * A single object wrapping the questions list rather than a list itself, so reaching a
     * question takes two steps and two null checks.
     */
    private ShortAnswerDTO short_answer;

    public ShortAnswerDTO getShort_answer() {
        return short_answer;
    }

    public List<StructureListDTO> getStructure_list() {
        return structure_list;
    }

    public String getUser_grade_level() {
        return user_grade_level;
    }

    public List<VocabularyListDTO> getVocabulary_list() {
        return vocabulary_list;
    }

    public void setShort_answer(ShortAnswerDTO short_answer) {
        this.short_answer = short_answer;
    }

    public void setStructure_list(List<StructureListDTO> structure_list) {
        this.structure_list = structure_list;
    }

    public void setUser_grade_level(String user_grade_level) {
        this.user_grade_level = user_grade_level;
    }

    public void setVocabulary_list(List<VocabularyListDTO> vocabulary_list) {
        this.vocabulary_list = vocabulary_list;
    }

    /**
     * Five independent strings: the sentence_structure text, its explanation, its
     * chinese_translation, an example_sentence and a Chinese explanation of that example; nothing
     * checks that the example matches the structure.
     */
    public static class StructureListDTO {
        private String chinese_explanation_of_example_sentence;
        private String chinese_translation;
        private String example_sentence;
        private String explanation;
        private String sentence_structure;

        public String getChinese_explanation_of_example_sentence() {
            return chinese_explanation_of_example_sentence;
        }

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public String getExplanation() {
            return explanation;
        }

        public String getSentence_structure() {
            return sentence_structure;
        }

        public void setChinese_explanation_of_example_sentence(String chinese_explanation_of_example_sentence) {
            this.chinese_explanation_of_example_sentence = chinese_explanation_of_example_sentence;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public void setSentence_structure(String sentence_structure) {
            this.sentence_structure = sentence_structure;
        }
    }

    /**
     * vocabulary and base_form are stored separately and nothing here derives one from the other,
     * so both must be set for display code that reads both.
     */
    public static class VocabularyListDTO {
        private String base_form;
        private String chinese_explanation_of_example_sentence;
        private String chinese_translation;
        private String example_sentence;
        private String part_of_speech;
        private String precise_definition;
        private String vocabulary;
        /**
         * Timestamps are plain strings with no format enforced and may hold several entries for
         * one example sentence; converting them to times is left to the reader.
         */
        private List<String> timestamp_of_example_sentence;

        public String getBase_form() {
            return base_form;
        }

        public String getChinese_explanation_of_example_sentence() {
            return chinese_explanation_of_example_sentence;
        }

        public String getChinese_translation() {
            return chinese_translation;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public String getPart_of_speech() {
            return part_of_speech;
        }

        public String getPrecise_definition() {
            return precise_definition;
        }

        /**
         * Returns the stored list reference, so edits made through it change this entry.
         */
        public List<String> getTimestamp_of_example_sentence() {
            return timestamp_of_example_sentence;
        }

        public String getVocabulary() {
            return vocabulary;
        }

        public void setBase_form(String base_form) {
            this.base_form = base_form;
        }

        public void setChinese_explanation_of_example_sentence(String chinese_explanation_of_example_sentence) {
            this.chinese_explanation_of_example_sentence = chinese_explanation_of_example_sentence;
        }

        public void setChinese_translation(String chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }

        public void setPart_of_speech(String part_of_speech) {
            this.part_of_speech = part_of_speech;
        }

        public void setPrecise_definition(String precise_definition) {
            this.precise_definition = precise_definition;
        }

        public void setTimestamp_of_example_sentence(List<String> timestamp_of_example_sentence) {
            this.timestamp_of_example_sentence = timestamp_of_example_sentence;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }
    }

    /**
     * Only wraps the questions list; an absent list leaves getQuestions returning null rather than
     * an empty list.
     */
    public static class ShortAnswerDTO {
        private List<QuestionsDTO> questions;

        public List<QuestionsDTO> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsDTO> questions) {
            this.questions = questions;
        }

        /**
         * One question with its Chinese translation and a boxed sequence number.
         */
        public static class QuestionsDTO {
            private String chinese_translation;
            private String question;
            /**
             * Boxed Integer, so null when absent; list order and seq are independent, so sorting
             * by seq needs a null-safe comparator.
             */
            private Integer seq;

            public String getChinese_translation() {
                return chinese_translation;
            }

            public String getQuestion() {
                return question;
            }

            public Integer getSeq() {
                return seq;
            }

            public void setChinese_translation(String chinese_translation) {
                this.chinese_translation = chinese_translation;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setSeq(Integer seq) {
                this.seq = seq;
            }
        }
    }
}
