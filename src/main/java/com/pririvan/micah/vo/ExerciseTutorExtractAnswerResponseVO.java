/*
 * Holds the answer returned for an extracted exercise: a list of per-question analyses, with a
 * dbId and an errorStr at the top level. Each AnalyzeAndAnswersDTO pairs one question's text and
 * options with its correct answer, explanations and pronunciation data. The pronunciation data
 * comes as two lists, one keyed by option and one keyed by a word of the question text, and each
 * option entry can break down further into phoneme and spelling pairs. None of the types validates
 * or derives anything, so absent keys stay null.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ExerciseTutorExtractAnswerResponseVO {

    /**
     * Each entry carries its own question_seq, so a consumer can match an entry to its question by
     * that number rather than by its position in the list.
     */
    private List<AnalyzeAndAnswersDTO> analyze_and_answers;
    /**
     * dbId and errorStr sit beside the result list; nothing in this class links them to it, so a
     * caller reads their values to judge the outcome of the call.
     */
    private String dbId;
    private String errorStr;

    public List<AnalyzeAndAnswersDTO> getAnalyze_and_answers() {
        return analyze_and_answers;
    }

    public String getDbId() {
        return dbId;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setAnalyze_and_answers(List<AnalyzeAndAnswersDTO> analyze_and_answers) {
        this.analyze_and_answers = analyze_and_answers;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    /**
     * Analysis of a single question: the question as echoed back with its options, the correct
     * answer, notes, a detailed explanation, the instruction text, and the two pronunciation
     * lists.
     */
    public static class AnalyzeAndAnswersDTO {

        private String question_text;
        private List<String> options;
        /**
         * Keyed by option text, whereas ipa_for_word_in_question_text is keyed by a word taken
         * from the question.
         */
        private List<IpaForOptionsDTO> ipa_for_options;
        private List<IpaForWordInQuestionTextDTO> ipa_for_word_in_question_text;
        private String correct_answer;
        /**
         * Boxed Integer, so a missing key leaves null rather than 0; unboxing it into an int
         * without a null check throws NullPointerException.
         */
        private Integer question_seq;
        private String additional_notes;
        private String detailed_explanation;
        private String instruction_of_the_question;

        public String getAdditional_notes() {
            return additional_notes;
        }

        public String getCorrect_answer() {
            return correct_answer;
        }

        public String getDetailed_explanation() {
            return detailed_explanation;
        }

        public String getInstruction_of_the_question() {
            return instruction_of_the_question;
        }

        public List<IpaForOptionsDTO> getIpa_for_options() {
            return ipa_for_options;
        }

        public List<IpaForWordInQuestionTextDTO> getIpa_for_word_in_question_text() {
            return ipa_for_word_in_question_text;
        }

        public List<String> getOptions() {
            return options;
        }

        public Integer getQuestion_seq() {
            return question_seq;
        }

        public String getQuestion_text() {
            return question_text;
        }

        public void setAdditional_notes(String additional_notes) {
            this.additional_notes = additional_notes;
        }

        public void setCorrect_answer(String correct_answer) {
            this.correct_answer = correct_answer;
        }

        public void setDetailed_explanation(String detailed_explanation) {
            this.detailed_explanation = detailed_explanation;
        }

        public void setInstruction_of_the_question(String instruction_of_the_question) {
            this.instruction_of_the_question = instruction_of_the_question;
        }

        public void setIpa_for_options(List<IpaForOptionsDTO> ipa_for_options) {
            this.ipa_for_options = ipa_for_options;
        }

        public void setIpa_for_word_in_question_text(List<IpaForWordInQuestionTextDTO> ipa_for_word_in_question_text) {
            this.ipa_for_word_in_question_text = ipa_for_word_in_question_text;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestion_seq(Integer question_seq) {
            this.question_seq = question_seq;
        }

        public void setQuestion_text(String question_text) {
            this.question_text = question_text;
        }

        /**
         * Pronunciation data for one option: the whole transcription, the underlined span with the
         * symbols for that span, and a per-sound breakdown in all_phonics.
         */
        public static class IpaForOptionsDTO {
            /**
             * option :
             * full_ipas :
             * symbols_for_underlined_part :
             * underlined_part :
             * all_phonics : [{"phoneme":"","spell":""}]
             */

            private String option;
            private String full_ipas;
            private String symbols_for_underlined_part;
            private String underlined_part;
            private List<AllPhonicsDTO> all_phonics;

            public List<AllPhonicsDTO> getAll_phonics() {
                return all_phonics;
            }

            public String getFull_ipas() {
                return full_ipas;
            }

            public String getOption() {
                return option;
            }

            public String getSymbols_for_underlined_part() {
                return symbols_for_underlined_part;
            }

            public String getUnderlined_part() {
                return underlined_part;
            }

            public void setAll_phonics(List<AllPhonicsDTO> all_phonics) {
                this.all_phonics = all_phonics;
            }

            public void setFull_ipas(String full_ipas) {
                this.full_ipas = full_ipas;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public void setSymbols_for_underlined_part(String symbols_for_underlined_part) {
                this.symbols_for_underlined_part = symbols_for_underlined_part;
            }

            public void setUnderlined_part(String underlined_part) {
                this.underlined_part = underlined_part;
            }

            /**
             * One sound of an option, pairing the phoneme with the letters that spell it;
             * all_phonics holds a list of these for the option.
             */
            public static class AllPhonicsDTO {
                /**
                 * phoneme :
                 * spell :
                 */

                private String phoneme;
                private String spell;

                public String getPhoneme() {
                    return phoneme;
                }

                public String getSpell() {
                    return spell;
                }

                public void setPhoneme(String phoneme) {
                    this.phoneme = phoneme;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }
            }
        }

        /**
         * Has the same fields as IpaForOptionsDTO, except that it is keyed by word instead of
         * option and has no all_phonics breakdown; the two are separate types, so code handling
         * both lists cannot share one type.
         */
        public static class IpaForWordInQuestionTextDTO {
            /**
             * word :
             * full_ipas :
             * symbols_for_underlined_part :
             * underlined_part :
             */

            private String word;
            private String full_ipas;
            private String symbols_for_underlined_part;
            private String underlined_part;

            public String getFull_ipas() {
                return full_ipas;
            }

            public String getSymbols_for_underlined_part() {
                return symbols_for_underlined_part;
            }

            public String getUnderlined_part() {
                return underlined_part;
            }

            public String getWord() {
                return word;
            }

            public void setFull_ipas(String full_ipas) {
                this.full_ipas = full_ipas;
            }

            public void setSymbols_for_underlined_part(String symbols_for_underlined_part) {
                this.symbols_for_underlined_part = symbols_for_underlined_part;
            }

            public void setUnderlined_part(String underlined_part) {
                this.underlined_part = underlined_part;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
