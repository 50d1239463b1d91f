/*
 * Bundles review verdicts for one question under questionId: one item each for the question, the
 * answer and the explanation, each holding an itemId, a review string and an int state. The three
 * nested classes have identical fields but are separate types, so one cannot be assigned where
 * another is expected, and a change made to one does not carry over to the others.
 */
package com.pririvan.micah.vo;

public class ExerciseTutorExtractReviewAnswerVO {

    /**
     * The outer object holds one of each item and no lists, so question, answer and explanation
     * each get at most one verdict per questionId.
     */
    private AnswerItem answerItem;
    private ExplainItem explainItem;
    private String questionId;
    private QuestionItem questionItem;

    public AnswerItem getAnswerItem() {
        return answerItem;
    }

    public ExplainItem getExplainItem() {
        return explainItem;
    }

    public String getQuestionId() {
        return questionId;
    }

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public void setAnswerItem(AnswerItem answerItem) {
        this.answerItem = answerItem;
    }

    public void setExplainItem(ExplainItem explainItem) {
        this.explainItem = explainItem;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionItem(QuestionItem questionItem) {
        this.questionItem = questionItem;
    }

    /**
     * Review of the question text; state is a primitive int, so a new instance holds 0 until it is
     * set.
     */
    public static class QuestionItem {

        private String itemId;
        private String review;
        private int state;

        public String getItemId() {
            return itemId;
        }

        public String getReview() {
            return review;
        }

        public int getState() {
            return state;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Review of the answer, with exactly the same fields as QuestionItem.
     */
    public static class AnswerItem {

        private String itemId;
        private String review;
        private int state;

        public String getItemId() {
            return itemId;
        }

        public String getReview() {
            return review;
        }

        public int getState() {
            return state;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Review of the explanation, the third copy of the same itemId, review and state fields.
     */
    public static class ExplainItem {

        private String itemId;
        private String review;
        private int state;

        public String getItemId() {
            return itemId;
        }

        public String getReview() {
            return review;
        }

        public int getState() {
            return state;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
