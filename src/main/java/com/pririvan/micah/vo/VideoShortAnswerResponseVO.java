/*
 * Holds a short-answer evaluation reply: a list of per-question evaluations, each pairing an int
 * question number with a text score and explanation, plus two top-level strings. Scores stay
 * strings, so any numeric use needs parsing by the caller.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VideoShortAnswerResponseVO {
    private List<EvaluationDTO> evaluation;
    private String prefer_conventions;
    private String user_grade_level;

    public List<EvaluationDTO> getEvaluation() {
        return evaluation;
    }

    public String getPrefer_conventions() {
        return prefer_conventions;
    }

    public String getUser_grade_level() {
        return user_grade_level;
    }

    public void setEvaluation(List<EvaluationDTO> evaluation) {
        this.evaluation = evaluation;
    }

    public void setPrefer_conventions(String prefer_conventions) {
        this.prefer_conventions = prefer_conventions;
    }

    public void setUser_grade_level(String user_grade_level) {
        this.user_grade_level = user_grade_level;
    }

    public static class EvaluationDTO {
        private String explanation_and_summary;
        /**
         * A primitive int, so it stays 0 if setQuestion_seq is never called.
         */
        private int question_seq;
        private String score;

        public String getExplanation_and_summary() {
            return explanation_and_summary;
        }

        public int getQuestion_seq() {
            return question_seq;
        }

        public String getScore() {
            return score;
        }

        public void setExplanation_and_summary(String explanation_and_summary) {
            this.explanation_and_summary = explanation_and_summary;
        }

        /**
         * Takes an Integer but stores an int, so the value is unboxed: passing 3 stores 3, while
         * passing null throws NullPointerException.
         */
        public void setQuestion_seq(Integer question_seq) {
            this.question_seq = question_seq;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
