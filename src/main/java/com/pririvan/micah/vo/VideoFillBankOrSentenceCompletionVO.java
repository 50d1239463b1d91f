/*
 * Holds one fill-in-the-blank or sentence-completion quiz: descriptive strings such as title,
 * section, difficulty, grade level and analysis process, plus a list of questions. Each question
 * pairs a sentence containing a blank with its completed form and translation, and holds lists of
 * accepted answers and of words to transform. It also has fields for what the user entered, a
 * submitted flag and two evaluation results. Those last fields start null or false and change only
 * through their setters.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VideoFillBankOrSentenceCompletionVO {

    /**
     * analysis_process :
     * instructions :
     * questions : [{"completed_sentence":"","correct_answer":[""],"sentence_translation":"","sentence_with_blank":""}]
     * quiz_difficulty :
     * quiz_section_title :
     * quiz_section_type :
     * quiz_title :
     * user_grade_level :
     */

    private String analysis_process;
    private String instructions;
    private String quiz_difficulty;
    private String quiz_section_title;
    private String quiz_section_type;
    private String quiz_title;
    private String user_grade_level;
    private List<QuestionsDTO> questions;

    public String getAnalysis_process() {
        return analysis_process;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<QuestionsDTO> getQuestions() {
        return questions;
    }

    public String getQuiz_difficulty() {
        return quiz_difficulty;
    }

    public String getQuiz_section_title() {
        return quiz_section_title;
    }

    public String getQuiz_section_type() {
        return quiz_section_type;
    }

    public String getQuiz_title() {
        return quiz_title;
    }

    public String getUser_grade_level() {
        return user_grade_level;
    }

    public void setAnalysis_process(String analysis_process) {
        this.analysis_process = analysis_process;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
    }

    public void setQuiz_difficulty(String quiz_difficulty) {
        this.quiz_difficulty = quiz_difficulty;
    }

    public void setQuiz_section_title(String quiz_section_title) {
        this.quiz_section_title = quiz_section_title;
    }

    public void setQuiz_section_type(String quiz_section_type) {
        this.quiz_section_type = quiz_section_type;
    }

    public void setQuiz_title(String quiz_title) {
        this.quiz_title = quiz_title;
    }

    public void setUser_grade_level(String user_grade_level) {
        this.user_grade_level = user_grade_level;
    }

    /**
     * One question; its mutable state lives on the instance, so the same object carries both the
     * question text and the user's answer progress.
     */
    public static class QuestionsDTO {

        /**
         * A plain type string; nothing in this class picks its behavior based on it.
         */
        private String type;
        private String completed_sentence;
        private String sentence_translation;
        /**
         * A list of words, null until set; this class neither reads nor changes its entries.
         */
        private List<String> word_to_transform;
        /**
         * A list rather than one string, so a question can carry several answers; the listing
         * shows a single empty entry.
         */
        private List<String> correct_answer;
        /**
         * The sentence containing the blank, kept apart from completed_sentence with no check that
         * the two match.
         */
        private String sentence_with_blank;
        /**
         * Starts false; both getSubmitAnswer and isSubmitAnswer return this same field.
         */
        private boolean submitAnswer = false;
        /**
         * Null until set; nothing here checks its size against correct_answer.
         */
        private List<String> inputContents;
        /**
         * The two evaluation slots use types from different response classes,
         * VideoShortAnswerResponseVO and WordSentenceEvaluateResponseVO; each is set on its own
         * and stays null until its setter is called.
         */
        private VideoShortAnswerResponseVO.EvaluationDTO evaluation;
        private WordSentenceEvaluateResponseVO.EvaluationDTO translationEvaluation;

        public String getCompleted_sentence() {
            return completed_sentence;
        }

        public List<String> getCorrect_answer() {
            return correct_answer;
        }

        public VideoShortAnswerResponseVO.EvaluationDTO getEvaluation() {
            return evaluation;
        }

        public List<String> getInputContents() {
            return inputContents;
        }

        public String getSentence_translation() {
            return sentence_translation;
        }

        public String getSentence_with_blank() {
            return sentence_with_blank;
        }

        /**
         * Returns the same value as isSubmitAnswer below; both names read submitAnswer.
         */
        public boolean getSubmitAnswer() {
            return submitAnswer;
        }

        public WordSentenceEvaluateResponseVO.EvaluationDTO getTranslationEvaluation() {
            return translationEvaluation;
        }

        public String getType() {
            return type;
        }

        public List<String> getWord_to_transform() {
            return word_to_transform;
        }

        public boolean isSubmitAnswer() {
            return submitAnswer;
        }

        public void setCompleted_sentence(String completed_sentence) {
            this.completed_sentence = completed_sentence;
        }

        /**
         * Stores the passed list itself, not a copy.
         */
        public void setCorrect_answer(List<String> correct_answer) {
            this.correct_answer = correct_answer;
        }

        public void setEvaluation(VideoShortAnswerResponseVO.EvaluationDTO evaluation) {
            this.evaluation = evaluation;
        }

        public void setInputContents(List<String> inputContents) {
            this.inputContents = inputContents;
        }

        public void setSentence_translation(String sentence_translation) {
            this.sentence_translation = sentence_translation;
        }

        public void setSentence_with_blank(String sentence_with_blank) {
            this.sentence_with_blank = sentence_with_blank;
        }

        public void setSubmitAnswer(boolean submitAnswer) {
            this.submitAnswer = submitAnswer;
        }

        public void setTranslationEvaluation(WordSentenceEvaluateResponseVO.EvaluationDTO translationEvaluation) {
            this.translationEvaluation = translationEvaluation;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWord_to_transform(List<String> word_to_transform) {
            this.word_to_transform = word_to_transform;
        }
    }
}
