/*
 * Holds one multiple-choice quiz: its title, section title and type, instructions, grade level and
 * a list of questions. Each question keeps text fields such as the correct answer letter and an
 * explanation. It also holds state that starts with defaults: a correct index and a selected index
 * both at -1, and a submitted flag at false. Each question's options are OptionsDTO entries that
 * pair option text with a String seq.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VideoChoiceQuestionVO {

    /**
     * instructions :
     * questions : [{"correct_answer":"A","explanation":"","question":"1.What is the article about?","seq":1}]
     * quiz_section_title :
     * quiz_section_type :
     * quiz_title :
     * user_grade_level :
     */

    private String instructions;
    private String quiz_section_title;
    private String quiz_section_type;
    private String quiz_title;
    private String user_grade_level;
    /**
     * Null until set; setQuestions keeps the passed list itself, not a copy.
     */
    private List<QuestionsDTO> questions;

    public String getInstructions() {
        return instructions;
    }

    public List<QuestionsDTO> getQuestions() {
        return questions;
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

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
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

    public static class QuestionsDTO {
        /**
         * correct_answer : A
         * explanation :
         * question : 1.What is the article about?
         * seq : 1
         */

        private String correct_answer;
        private String explanation;
        private String question;
        /**
         * An Integer named number, while the listing above names a seq field; because it is boxed,
         * it can be null.
         */
        private Integer number;
        private List<OptionsDTO> options;
        /**
         * -1 lies outside every list index, so it marks that no correct option index is held yet.
         * Nothing in this class derives it from correct_answer, so for the listing's answer "A" it
         * stays -1 until setCorrectIndex is called.
         */
        private int correctIndex = -1;
        /**
         * Also starts at -1, meaning no option index is held. setSelectedIndex replaces it with no
         * range check, so a value past the end of options is stored as given.
         */
        private int selectedIndex = -1;
        /**
         * False until setSubmitAnswer(true) is called; nothing here ties it to selectedIndex.
         */
        private boolean submitAnswer;


        public int getCorrectIndex() {
            return correctIndex;
        }

        public String getCorrect_answer() {
            return correct_answer;
        }

        public String getExplanation() {
            return explanation;
        }

        public Integer getNumber() {
            return number;
        }

        public List<OptionsDTO> getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public boolean isSubmitAnswer() {
            return submitAnswer;
        }

        public void setCorrectIndex(int correctIndex) {
            this.correctIndex = correctIndex;
        }

        public void setCorrect_answer(String correct_answer) {
            this.correct_answer = correct_answer;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setOptions(List<OptionsDTO> options) {
            this.options = options;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public void setSubmitAnswer(boolean submitAnswer) {
            this.submitAnswer = submitAnswer;
        }

        public static class OptionsDTO {
            /**
             * option : "The passage discusses the generation gap between teenagers and their parents."
             * seq : 1
             */

            private String option;
            /**
             * A String, although the listing shows the number 1.
             */
            private String seq;

            public String getOption() {
                return option;
            }

            public String getSeq() {
                return seq;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }
        }
    }
}
