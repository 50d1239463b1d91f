/*
 * Receives the result of extracting exercises from an image: a list of ResultsDTO, one per
 * recognised exercise, with a dbId and an errorStr beside it. Each ResultsDTO holds the exercise
 * type, three alternative context strings and shared lists, plus QuestionsDTO entries for its
 * sub-questions. Two getters do more than return their field: getQuestion_context chooses among
 * the context strings using StringUtils.INSTANCE.openAiStringIsEmpty and main_type, and
 * QuestionsDTO.getQuestion_text falls back to full_question_text. Everything else only stores what
 * was set.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import com.pririvan.micah.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseTutorExtractExerciseImageResponseVO {


    /**
     * results : [{"main_type":"","sub_type":"","question_context":"","public_question_context":"","reading_comprehension_context":"","full_question_title":"","question_field":"","public_examples":[],"public_options":[],"public_selections":[],"public_images":[],"questions":[{"underlined_content":[],"options":[],"images":""}]}]
     */

    private List<ResultsDTO> results;
    /**
     * dbId and errorStr are left out of toString, so a logged instance shows only the results
     * list.
     */
    private String dbId;
    private String errorStr;

    public String getDbId() {
        return dbId;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public List<ResultsDTO> getResults() {
        return results;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public void setResults(List<ResultsDTO> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ExerciseTutorExtractExerciseImageResponseVO{" +
                "results=" + results +
                '}';
    }

    /**
     * One recognised exercise; question_context, public_question_context and
     * reading_comprehension_context are stored separately and are combined only when read through
     * getQuestion_context.
     */
    public static class ResultsDTO {
        /**
         * main_type :
         * sub_type :
         * question_context :
         * public_question_context:""
         * reading_comprehension_context:""
         * full_question_title :
         * question_field :
         * public_examples : []
         * public_options : []
         * public_selections : []
         * public_images : []
         * questions : [{"underlined_content":[],"options":[],"images":""}]
         */

        private String main_type;
        private String sub_type;
        private String question_context;
        /**
         * These two fields come back unchanged through their own getters; only getQuestion_context
         * combines them with question_context.
         */
        private String public_question_context;
        private String reading_comprehension_context;
        private String full_question_title;
        private String question_field;
        private List<String> public_examples;
        private List<String> public_options;
        private List<String> public_selections;
        private List<String> public_images;
        private List<QuestionsDTO> questions;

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

        public String getPublic_question_context() {
            return public_question_context;
        }

        public List<String> getPublic_selections() {
            return public_selections;
        }

        /**
         * Returns the first usable context, where usable means openAiStringIsEmpty reports false.
         * A usable question_context wins outright. Otherwise, if exactly one of
         * reading_comprehension_context and public_question_context is usable, that one is
         * returned; if both are, main_type decides; if neither is, an empty string is returned.
         * The result can differ from the stored field, so a serializer that reads getters would
         * output the chosen value.
         */
        public String getQuestion_context() {
            if (!StringUtils.INSTANCE.openAiStringIsEmpty(question_context)) {
                return question_context;
            } else if (!StringUtils.INSTANCE.openAiStringIsEmpty(reading_comprehension_context) &&
                    StringUtils.INSTANCE.openAiStringIsEmpty(public_question_context)) {
                // Reached, for example, when question_context is empty, the reading context is
                // "Passage A" and the public context is empty, which returns "Passage A".
                return reading_comprehension_context;
            } else if (StringUtils.INSTANCE.openAiStringIsEmpty(reading_comprehension_context) &&
                    !StringUtils.INSTANCE.openAiStringIsEmpty(public_question_context)) {
                // Reached, for example, when the reading context is empty and the public context
                // is "Use the table below", which returns that public text.
                return public_question_context;
            } else if (!StringUtils.INSTANCE.openAiStringIsEmpty(reading_comprehension_context) &&
                    !StringUtils.INSTANCE.openAiStringIsEmpty(public_question_context)) {
                // When both alternatives are usable, only a main_type equal to
                // "reading-comprehension" picks the reading context; any other value, null
                // included, picks the public one. TextUtils.equals is null-safe, so a missing
                // main_type does not throw.
                if (TextUtils.equals(main_type,"reading-comprehension")){
                    return reading_comprehension_context;
                }else{
                    return public_question_context;
                }
            }
            // Reached only when openAiStringIsEmpty reports all three contexts as empty, since the
            // branches above cover every other combination.
            return "";
        }

        public String getQuestion_field() {
            return question_field;
        }

        public List<QuestionsDTO> getQuestions() {
            return questions;
        }

        public String getReading_comprehension_context() {
            return reading_comprehension_context;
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

        public void setPublic_question_context(String public_question_context) {
            this.public_question_context = public_question_context;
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

        public void setQuestions(List<QuestionsDTO> questions) {
            this.questions = questions;
        }

        public void setReading_comprehension_context(String reading_comprehension_context) {
            this.reading_comprehension_context = reading_comprehension_context;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        /**
         * Prints the type fields, the stored question_context (not the derived value), the title,
         * the reading context and the questions; public_question_context and the shared lists are
         * left out.
         */
        @Override
        public String toString() {
            return "ResultsDTO{" +
                    "main_type='" + main_type + '\'' +
                    ", sub_type='" + sub_type + '\'' +
                    ", question_context='" + question_context + '\'' +
                    ", full_question_title='" + full_question_title + '\'' +
                    ", reading_comprehension_context='" + reading_comprehension_context + '\'' +
                    ", questions=" + questions +
                    '}';
        }

        /**
         * One sub-question as extracted: its text in several forms, its options and answers,
         * judgement strings, a review text with a state, and a dbId of its own.
         */
        public static class QuestionsDTO {
            /**
             * underlined_content : []
             * options : []
             * answer :
             * extra_text:""
             * images : ""
             * dbId:""
             * full_question_text:""
             * judgement:[]
             * correct_answer:""
             */
            private int review_question_text_state;
            private String review_question_text;
            /**
             * question_text and full_question_text are two versions of the question;
             * getQuestion_text reads them in that order of preference.
             */
            private String question_text;
            private String dbId;
            private String full_question_text;
            private String correct_answer;
            /**
             * underlined_text, underlined_content and the two rewrite_*_with_underlined_tags
             * fields are separate stored forms of the underlining, and nothing here keeps them in
             * step.
             */
            private String underlined_text;
            private String rewrite_question_text_with_underlined_tags;
            private String rewrite_extra_text_with_underlined_tags;
            private List<String> judgement;
            /**
             * Declared as ArrayList rather than List, unlike the other list fields, so its setter
             * accepts only an ArrayList and its getter exposes ArrayList methods.
             */
            private ArrayList<String> options;
            private List<String> underlined_content;
            /**
             * answer and correct_answer are both stored, and no getter prefers one over the other.
             */
            private String answer;
            private String extra_text;
            private String images;

            public String getAnswer() {
                return answer;
            }

            public String getCorrect_answer() {
                return correct_answer;
            }

            public String getDbId() {
                return dbId;
            }

            public String getExtra_text() {
                return extra_text;
            }

            public String getFull_question_text() {
                return full_question_text;
            }

            public String getImages() {
                return images;
            }

            public List<String> getJudgement() {
                return judgement;
            }

            public ArrayList<String> getOptions() {
                return options;
            }

            /**
             * Prefers question_text; if it is null or empty by TextUtils.isEmpty, returns
             * full_question_text instead, which may itself be null. Example: question_text "" with
             * full_question_text "1. Choose" returns "1. Choose".
             */
            public String getQuestion_text() {
                if (!TextUtils.isEmpty(question_text)){
                    return question_text;
                }
                return full_question_text;
            }

            public String getReview_question_text() {
                return review_question_text;
            }

            /**
             * Returns a primitive int, so a missing state key reads as 0 and cannot be told apart
             * from an explicit 0.
             */
            public int getReview_question_text_state() {
                return review_question_text_state;
            }

            public String getRewrite_extra_text_with_underlined_tags() {
                return rewrite_extra_text_with_underlined_tags;
            }

            public String getRewrite_question_text_with_underlined_tags() {
                return rewrite_question_text_with_underlined_tags;
            }

            public List<String> getUnderlined_content() {
                return underlined_content;
            }

            public String getUnderlined_text() {
                return underlined_text;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setCorrect_answer(String correct_answer) {
                this.correct_answer = correct_answer;
            }

            public void setDbId(String dbId) {
                this.dbId = dbId;
            }

            public void setExtra_text(String extra_text) {
                this.extra_text = extra_text;
            }

            public void setFull_question_text(String full_question_text) {
                this.full_question_text = full_question_text;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setJudgement(List<String> judgement) {
                this.judgement = judgement;
            }

            public void setOptions(ArrayList<String> options) {
                this.options = options;
            }

            public void setQuestion_text(String question_text) {
                this.question_text = question_text;
            }

            public void setReview_question_text(String review_question_text) {
                this.review_question_text = review_question_text;
            }

            public void setReview_question_text_state(int review_question_text_state) {
                this.review_question_text_state = review_question_text_state;
            }

            public void setRewrite_extra_text_with_underlined_tags(String rewrite_extra_text_with_underlined_tags) {
                this.rewrite_extra_text_with_underlined_tags = rewrite_extra_text_with_underlined_tags;
            }

            public void setRewrite_question_text_with_underlined_tags(String rewrite_question_text_with_underlined_tags) {
                this.rewrite_question_text_with_underlined_tags = rewrite_question_text_with_underlined_tags;
            }

            public void setUnderlined_content(List<String> underlined_content) {
                this.underlined_content = underlined_content;
            }

            public void setUnderlined_text(String underlined_text) {
                this.underlined_text = underlined_text;
            }

            @Override
            public String toString() {
                // Prints full_question_text and the stored question_text, not the fallback from
                // getQuestion_text; the review fields, answer and dbId are left out.
                return "QuestionsDTO{" +
                        "full_question_text='" + full_question_text + '\'' +
                        "question_text='" + question_text + '\'' +
                        ", rewrite_question_text_with_underlined_tags='" + rewrite_question_text_with_underlined_tags + '\'' +
                        ", underlined_content='" + underlined_content + '\'' +
                        ", underlined_text='" + underlined_text + '\'' +
                        ", judgement=" + judgement +
                        ", options=" + options +
                        ", correct_answer='" + correct_answer + '\'' +
                        ", extra_text='" + extra_text + '\'' +
                        ", images='" + images + '\'' +
                        '}';
            }
        }
    }
}
