/*
 * Request body that nests a word, its part of speech and a definition under target_word. The
 * fastjson ordinals on TargetWordDTO set the key order independently of how the fields are
 * declared.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCollocationsByDefinitionRequestVO {

    /**
     * The only top-level field, so the serialized body has target_word as its single key.
     */
    private TargetWordDTO target_word;

    public TargetWordDTO getTarget_word() {
        return target_word;
    }

    public void setTarget_word(TargetWordDTO target_word) {
        this.target_word = target_word;
    }

    public static class TargetWordDTO {
        /**
         * Ordinals run opposite to declaration order: output is word (1), then part_of_speech (2),
         * then definition (3).
         */
        @JSONField(ordinal = 3)
        private String definition;
        @JSONField(ordinal = 2)
        private String part_of_speech;
        @JSONField(ordinal = 1)
        private String word;

        public String getDefinition() {
            return definition;
        }

        public String getPart_of_speech() {
            return part_of_speech;
        }

        public String getWord() {
            return word;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setPart_of_speech(String part_of_speech) {
            this.part_of_speech = part_of_speech;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
