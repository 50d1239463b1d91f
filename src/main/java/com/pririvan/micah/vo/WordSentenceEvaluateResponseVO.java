/*
 * Holds a three-level mutable bean: four top-level strings plus an EvaluationDTO, which in turn
 * holds one ExampleTranslationDTO. Every accessor only reads or writes its own field, so nothing
 * is validated, defaulted or copied, and any field not set stays null. The getter and setter names
 * keep the fields' underscores, so bean property names derived from them match the field names;
 * for example, getMy_grade gives my_grade.
 */
package com.pririvan.micah.vo;

public class WordSentenceEvaluateResponseVO {

    /**
     * Null until set, so a caller reading evaluation.getRating() must check this nested object
     * first or get a NullPointerException.
     */
    private EvaluationDTO evaluation;
    private String my_grade;
    private String my_translation;
    private String original_sentence;
    private String target_vocabulary;

    public EvaluationDTO getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationDTO evaluation) {
        this.evaluation = evaluation;
    }

    public String getMy_grade() {
        return my_grade;
    }

    public void setMy_grade(String my_grade) {
        this.my_grade = my_grade;
    }

    public String getMy_translation() {
        return my_translation;
    }

    public void setMy_translation(String my_translation) {
        this.my_translation = my_translation;
    }

    public String getOriginal_sentence() {
        return original_sentence;
    }

    public void setOriginal_sentence(String original_sentence) {
        this.original_sentence = original_sentence;
    }

    public String getTarget_vocabulary() {
        return target_vocabulary;
    }

    public void setTarget_vocabulary(String target_vocabulary) {
        this.target_vocabulary = target_vocabulary;
    }

    /**
     * Static nested class, so instances can be built on their own without an enclosing
     * WordSentenceEvaluateResponseVO.
     */
    public static class EvaluationDTO {
        /**
         * Held as a String, not a boolean, so any text is accepted and callers must compare the
         * text themselves.
         */
        private String correct_ornot;
        private ExampleTranslationDTO example_translation;
        private String explanation_and_summary;
        /**
         * rating, rating_expression and rating_reason are three independent strings; no range,
         * format or consistency between them is checked here.
         */
        private String rating;
        private String rating_expression;
        private String rating_reason;

        public String getCorrect_ornot() {
            return correct_ornot;
        }

        public void setCorrect_ornot(String correct_ornot) {
            this.correct_ornot = correct_ornot;
        }

        public ExampleTranslationDTO getExample_translation() {
            return example_translation;
        }

        public void setExample_translation(ExampleTranslationDTO example_translation) {
            this.example_translation = example_translation;
        }

        public String getExplanation_and_summary() {
            return explanation_and_summary;
        }

        public void setExplanation_and_summary(String explanation_and_summary) {
            this.explanation_and_summary = explanation_and_summary;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getRating_expression() {
            return rating_expression;
        }

        public void setRating_expression(String rating_expression) {
            this.rating_expression = rating_expression;
        }

        public String getRating_reason() {
            return rating_reason;
        }

        public void setRating_reason(String rating_reason) {
            this.rating_reason = rating_reason;
        }

        /**
         * Nested one level deeper and reachable only through
         * EvaluationDTO.getExample_translation(), which returns null when unset.
         */
        public static class ExampleTranslationDTO {
            private String example;
            private String thinking;

            public String getExample() {
                return example;
            }

            public void setExample(String example) {
                this.example = example;
            }

            public String getThinking() {
                return thinking;
            }

            public void setThinking(String thinking) {
                this.thinking = thinking;
            }
        }
    }
}
