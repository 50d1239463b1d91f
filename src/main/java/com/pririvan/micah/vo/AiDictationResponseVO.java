/*
 * Holds one response with answer, evaluation, behaviour, current vocabulary, feedback and type as
 * Strings, plus a nested object for the next vocabulary item and its example sentence. No logic
 * runs; absent values stay null.
 */
package com.pririvan.micah.vo;

public class AiDictationResponseVO {

    private String correct_answer;
    private String id;
    private String evaluation;
    private String user_behaviour;
    private String current_vocabulary;
    private String feedback;
    /**
     * Null when no next item is set; callers must check before calling getVocabulary or
     * getExample_sentence.
     */
    private NextVocabularyDTO next_vocabulary;
    /**
     * Has no getter or setter, so code using accessors can never read or set it; only field access
     * or reflection reaches it.
     */
    private String type;

    public String getCorrect_answer() {
        return correct_answer;
    }

    public String getId() {
        return id;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getUser_behaviour() {
        return user_behaviour;
    }

    public String getCurrent_vocabulary() {
        return current_vocabulary;
    }

    public String getFeedback() {
        return feedback;
    }

    public NextVocabularyDTO getNext_vocabulary() {
        return next_vocabulary;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setUser_behaviour(String user_behaviour) {
        this.user_behaviour = user_behaviour;
    }

    public void setCurrent_vocabulary(String current_vocabulary) {
        this.current_vocabulary = current_vocabulary;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setNext_vocabulary(NextVocabularyDTO next_vocabulary) {
        this.next_vocabulary = next_vocabulary;
    }

    /**
     * Static nested class with the same example_sentence name as AiDicationShareVo.IdiomsDTO, but
     * the two types are separate.
     */
    public static class NextVocabularyDTO {

        private String vocabulary;
        private String example_sentence;

        public String getVocabulary() {
            return vocabulary;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }
    }
}
