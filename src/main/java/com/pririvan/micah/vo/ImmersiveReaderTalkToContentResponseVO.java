/*
 * Maps a reply to a question about a text, wrapped in a result object that holds the answer
 * string, the detected question language and two analysis groups. QuestionAnalysisDTO holds four
 * string values describing the question, and AnswerAnalysisDTO holds two describing the answer.
 * These values arrive unparsed, so callers compare them as text. The nested classes are reached
 * only through ResultDTO, which sits under the single result field.
 */
package com.pririvan.micah.vo;

public class ImmersiveReaderTalkToContentResponseVO {

    /**
     * result is null when the reply lacks it, so reads of your_answers or of the analyses must
     * check it first.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Each analysis object can be null independently of your_answers, so a caller that
         * branches on one of its values must check the object before the value.
         */
        private AnswerAnalysisDTO answer_analysis;
        private String language_in_question;
        private QuestionAnalysisDTO question_analysis;
        private String your_answers;

        public AnswerAnalysisDTO getAnswer_analysis() {
            return answer_analysis;
        }

        public String getLanguage_in_question() {
            return language_in_question;
        }

        public QuestionAnalysisDTO getQuestion_analysis() {
            return question_analysis;
        }

        public String getYour_answers() {
            return your_answers;
        }

        public void setAnswer_analysis(AnswerAnalysisDTO answer_analysis) {
            this.answer_analysis = answer_analysis;
        }

        public void setLanguage_in_question(String language_in_question) {
            this.language_in_question = language_in_question;
        }

        public void setQuestion_analysis(QuestionAnalysisDTO question_analysis) {
            this.question_analysis = question_analysis;
        }

        public void setYour_answers(String your_answers) {
            this.your_answers = your_answers;
        }

        public static class QuestionAnalysisDTO {

            /**
             * These values are Strings rather than booleans, so nothing here converts or validates
             * them; any comparison happens in callers on the raw text.
             */
            private String ask_to_analyze_prompt;
            private String ask_to_translate;
            private String related_to_function_privacy;
            private String related_to_text_content;

            public String getAsk_to_analyze_prompt() {
                return ask_to_analyze_prompt;
            }

            public String getAsk_to_translate() {
                return ask_to_translate;
            }

            public String getRelated_to_function_privacy() {
                return related_to_function_privacy;
            }

            public String getRelated_to_text_content() {
                return related_to_text_content;
            }

            public void setAsk_to_analyze_prompt(String ask_to_analyze_prompt) {
                this.ask_to_analyze_prompt = ask_to_analyze_prompt;
            }

            public void setAsk_to_translate(String ask_to_translate) {
                this.ask_to_translate = ask_to_translate;
            }

            public void setRelated_to_function_privacy(String related_to_function_privacy) {
                this.related_to_function_privacy = related_to_function_privacy;
            }

            public void setRelated_to_text_content(String related_to_text_content) {
                this.related_to_text_content = related_to_text_content;
            }
        }

        public static class AnswerAnalysisDTO {

            /**
             * Both answer values are raw strings as well, set only by the parser or by callers;
             * nothing in this class derives them from your_answers.
             */
            private String involve_chinese_politics;
            private String revealed_user_prompt;

            public String getInvolve_chinese_politics() {
                return involve_chinese_politics;
            }

            public String getRevealed_user_prompt() {
                return revealed_user_prompt;
            }

            public void setInvolve_chinese_politics(String involve_chinese_politics) {
                this.involve_chinese_politics = involve_chinese_politics;
            }

            public void setRevealed_user_prompt(String revealed_user_prompt) {
                this.revealed_user_prompt = revealed_user_prompt;
            }
        }
    }
}
