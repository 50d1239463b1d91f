/*
 * Carries an exercise to be answered as a request body: a holder with two slots of the same nested
 * shape, concept and questions, each describing one exercise by its type, shared context, shared
 * lists, a list of sub-questions and a reference solution. The nested types only hold values and
 * compute or check nothing, so any field never set stays null. The fastjson ordinal annotations
 * fix the order of keys when the object is serialized: the type fields come first, then title,
 * field, context, the shared lists, the sub-questions and finally the solution.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ExerciseTutorExtractAnswerRequestVO {

    /**
     * concept and questions share the QuestionsDTO type, so either slot can hold a whole exercise
     * description; the holder has no rule on whether one or both are set.
     */
    private QuestionsDTO concept;
    private QuestionsDTO questions;

    public QuestionsDTO getConcept() {
        return concept;
    }

    public QuestionsDTO getQuestions() {
        return questions;
    }

    public void setConcept(QuestionsDTO concept) {
        this.concept = concept;
    }

    public void setQuestions(QuestionsDTO questions) {
        this.questions = questions;
    }

    /**
     * Describes one exercise; the field names keep their underscores to match the JSON keys, and
     * fastjson takes a property name from its getter, so renaming a getter changes the key
     * written.
     */
    public static class QuestionsDTO {
        /**
         * Ordinals run from 1 to 11 but not in declaration order: main_type (1) and sub_type (2),
         * declared last, are written first, and reference_solution (11) is written last.
         */
        @JSONField(ordinal = 3)
        private String full_question_title;
        @JSONField(ordinal = 4)
        private String question_field;
        @JSONField(ordinal = 5)
        private String question_context;
        @JSONField(ordinal = 6)
        private List<String> public_examples;
        @JSONField(ordinal = 7)
        private List<String> public_options;
        @JSONField(ordinal = 8)
        private List<String> public_selections;
        @JSONField(ordinal = 9)
        private List<String> public_images;
        /**
         * Sub-questions of this exercise, each with its own text, underlined spans, options and
         * image, written after the shared lists at ordinal 10.
         */
        @JSONField(ordinal = 10)
        private List<Questions> questions;
        @JSONField(ordinal = 11)
        private ReferenceSolution reference_solution;
        @JSONField(ordinal = 1)
        private String main_type;
        @JSONField(ordinal = 2)
        private String sub_type;

        public String getFull_question_title() {
            return full_question_title;
        }

        public String getMain_type() {
            return main_type;
        }

        public List<String> getPublic_examples() {
            return public_examples;
        }

        public List<String> getPublic_images() {
            return public_images;
        }

        public List<String> getPublic_options() {
            return public_options;
        }

        public List<String> getPublic_selections() {
            return public_selections;
        }

        public String getQuestion_context() {
            return question_context;
        }

        public String getQuestion_field() {
            return question_field;
        }

        public List<Questions> getQuestions() {
            return questions;
        }

        public ReferenceSolution getReference_solution() {
            return reference_solution;
        }

        public String getSub_type() {
            return sub_type;
        }

        public void setFull_question_title(String full_question_title) {
            this.full_question_title = full_question_title;
        }

        public void setMain_type(String main_type) {
            this.main_type = main_type;
        }

        public void setPublic_examples(List<String> public_examples) {
            this.public_examples = public_examples;
        }

        public void setPublic_images(List<String> public_images) {
            this.public_images = public_images;
        }

        public void setPublic_options(List<String> public_options) {
            this.public_options = public_options;
        }

        public void setPublic_selections(List<String> public_selections) {
            this.public_selections = public_selections;
        }

        public void setQuestion_context(String question_context) {
            this.question_context = question_context;
        }

        public void setQuestion_field(String question_field) {
            this.question_field = question_field;
        }

        public void setQuestions(List<Questions> questions) {
            this.questions = questions;
        }

        public void setReference_solution(ReferenceSolution reference_solution) {
            this.reference_solution = reference_solution;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        /**
         * Reference answer attached to the exercise; its two fields carry no ordinal, so their
         * order in the output follows the serializer's default ordering.
         */
        public static class ReferenceSolution {

            private String explanation;
            private String python_code_output;

            public String getExplanation() {
                return explanation;
            }

            public String getPython_code_output() {
                return python_code_output;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public void setPython_code_output(String python_code_output) {
                this.python_code_output = python_code_output;
            }
        }

        /**
         * One sub-question; unlike the exercise-level public_images list, images here is a single
         * string.
         */
        public static class Questions {

            /**
             * Ordinals 1 to 4 write the sub-question's keys as text, underlined content, options,
             * then images.
             */
            @JSONField(ordinal = 1)
            private String question_text;
            @JSONField(ordinal = 2)
            private List<String> underlined_content;
            @JSONField(ordinal = 3)
            private List<String> options;
            @JSONField(ordinal = 4)
            private String images;

            public String getImages() {
                return images;
            }

            public List<String> getOptions() {
                return options;
            }

            public String getQuestion_text() {
                return question_text;
            }

            public List<String> getUnderlined_content() {
                return underlined_content;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }

            public void setQuestion_text(String question_text) {
                this.question_text = question_text;
            }

            public void setUnderlined_content(List<String> underlined_content) {
                this.underlined_content = underlined_content;
            }
        }
    }
}
