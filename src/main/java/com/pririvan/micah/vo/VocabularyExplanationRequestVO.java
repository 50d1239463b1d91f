/*
 * Wraps one word and its surrounding context as the target of a vocabulary explanation request.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class VocabularyExplanationRequestVO {

    private TargetVocabularyDTO target_vocabulary;

    public TargetVocabularyDTO getTarget_vocabulary() {
        return target_vocabulary;
    }

    public void setTarget_vocabulary(TargetVocabularyDTO target_vocabulary) {
        this.target_vocabulary = target_vocabulary;
    }

    public static class TargetVocabularyDTO {
        @JSONField(ordinal = 1)
        private String vocabulary;
        @JSONField(ordinal = 2)
        private String context;

        public String getContext() {
            return context;
        }

        public String getVocabulary() {
            return vocabulary;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }
    }
}
