/*
 * Holds one multilingual translation or proofreading reply: the source text and languages, a
 * thinking string, an act_as string, and three optional nested blocks for the proofreader output,
 * the translator output and the comprehension of the original text. All members are plain stored
 * values with no derived getters, so each nested block is null until its setter runs and callers
 * must check it before reading fields. Nothing in the class links act_as to which block is filled,
 * so a caller that branches on act_as should still null-check the block it reads.
 */
package com.pririvan.micah.vo;

import java.util.List;

/**
 * 多语言翻译纠错返回数据
 */
public class MultiTranslateProofreadResponseVO {


    private String act_as;


    /**
     * 纠错
     */
    public static class ActAsProofreaderDTO {
        private String analysis_for_improve;
        /**
         * 格式不确定
         */
        private List<?> checking;
        private String expression_of_improvements;
        private String final_version;
        private String revised_version;
        private String suggestions_for_improvements;
        private String tone_of_improvements;

        public String getAnalysis_for_improve() {
            return analysis_for_improve;
        }

        public List<?> getChecking() {
            return checking;
        }

        public String getExpression_of_improvements() {
            return expression_of_improvements;
        }

        public String getFinal_version() {
            return final_version;
        }

        public String getRevised_version() {
            return revised_version;
        }

        public String getSuggestions_for_improvements() {
            return suggestions_for_improvements;
        }

        public String getTone_of_improvements() {
            return tone_of_improvements;
        }

        public void setAnalysis_for_improve(String analysis_for_improve) {
            this.analysis_for_improve = analysis_for_improve;
        }

        public void setChecking(List<?> checking) {
            this.checking = checking;
        }

        public void setExpression_of_improvements(String expression_of_improvements) {
            this.expression_of_improvements = expression_of_improvements;
        }

        public void setFinal_version(String final_version) {
            this.final_version = final_version;
        }

        public void setRevised_version(String revised_version) {
            this.revised_version = revised_version;
        }

        public void setSuggestions_for_improvements(String suggestions_for_improvements) {
            this.suggestions_for_improvements = suggestions_for_improvements;
        }

        public void setTone_of_improvements(String tone_of_improvements) {
            this.tone_of_improvements = tone_of_improvements;
        }
    }

    /**
     * 作为翻译官翻译数据
     */
    public static class ActAsTranslatorDTO {
        private String analysis_for_improve;
        private String expression_of_translation;
        private String first_translation;
        private String tone_of_translation;
        private String translation;

        /**
         * analysis_for_improve also appears on ActAsProofreaderDTO, but the two are separate
         * fields, so reading one block never yields the other block's value.
         */
        public String getAnalysis_for_improve() {
            return analysis_for_improve;
        }

        public String getExpression_of_translation() {
            return expression_of_translation;
        }

        public String getFirst_translation() {
            return first_translation;
        }

        public String getTone_of_translation() {
            return tone_of_translation;
        }

        public String getTranslation() {
            return translation;
        }

        public void setAnalysis_for_improve(String analysis_for_improve) {
            this.analysis_for_improve = analysis_for_improve;
        }

        public void setExpression_of_translation(String expression_of_translation) {
            this.expression_of_translation = expression_of_translation;
        }

        public void setFirst_translation(String first_translation) {
            this.first_translation = first_translation;
        }

        public void setTone_of_translation(String tone_of_translation) {
            this.tone_of_translation = tone_of_translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }
    }

    /**
     * 理解原文过程
     */
    public static class UnderstandOriginalTextProcessDTO {
        private String comprehension;
        private String content_analysis;

        public String getComprehension() {
            return comprehension;
        }

        public String getContent_analysis() {
            return content_analysis;
        }

        public void setComprehension(String comprehension) {
            this.comprehension = comprehension;
        }

        public void setContent_analysis(String content_analysis) {
            this.content_analysis = content_analysis;
        }
    }

    /**
     * 纠错内容
     */
    private ActAsProofreaderDTO act_as_proofreader;

    /**
     * 翻译内容
     */
    private ActAsTranslatorDTO act_as_translator;

    /**
     * The source and target languages are plain strings with no format enforced here; the reply
     * carries only whatever the setters received.
     */
    private String original_lan;
    /**
     * The text the reply refers to, kept unchanged; nothing here compares it with the translated
     * or revised strings.
     */
    private String original_text;
    private String target_lan;
    private String thinking;
    /**
     * 理解原文过程
     */
    private UnderstandOriginalTextProcessDTO understand_original_text_process;

    public String getAct_as() {
        return act_as;
    }

    /**
     * Returns the same nested object that was set, so changes made to it are visible to every
     * holder of this response.
     */
    public ActAsProofreaderDTO getAct_as_proofreader() {
        return act_as_proofreader;
    }

    public ActAsTranslatorDTO getAct_as_translator() {
        return act_as_translator;
    }

    public String getOriginal_lan() {
        return original_lan;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public String getThinking() {
        return thinking;
    }

    /**
     * Null when no comprehension block was set, so check it before calling its getters.
     */
    public UnderstandOriginalTextProcessDTO getUnderstand_original_text_process() {
        return understand_original_text_process;
    }

    public void setAct_as(String act_as) {
        this.act_as = act_as;
    }

    public void setAct_as_proofreader(ActAsProofreaderDTO act_as_proofreader) {
        this.act_as_proofreader = act_as_proofreader;
    }

    public void setAct_as_translator(ActAsTranslatorDTO act_as_translator) {
        this.act_as_translator = act_as_translator;
    }

    public void setOriginal_lan(String original_lan) {
        this.original_lan = original_lan;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }

    public void setThinking(String thinking) {
        this.thinking = thinking;
    }

    public void setUnderstand_original_text_process(UnderstandOriginalTextProcessDTO understand_original_text_process) {
        this.understand_original_text_process = understand_original_text_process;
    }
}
