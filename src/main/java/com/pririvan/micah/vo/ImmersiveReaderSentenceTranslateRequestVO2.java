/*
 * Request body that lists sentences, each tagged with a seq, plus a target language; the ordinals
 * put original_content before target_lan when the body is serialized.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImmersiveReaderSentenceTranslateRequestVO2 {

    @JSONField(ordinal = 1)
    private List<OriginalContentDTO> original_content;
    /**
     * target_lan starts as "Simplified Chinese", so a caller that never calls setTarget_lan still
     * sends that value.
     */
    @JSONField(ordinal = 2)
    private String target_lan = "Simplified Chinese";

    public List<OriginalContentDTO> getOriginal_content() {
        return original_content;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public void setOriginal_content(List<OriginalContentDTO> original_content) {
        this.original_content = original_content;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }

    public static class OriginalContentDTO {

        /**
         * Within each entry, the ordinals write seq before sentence.
         */
        @JSONField(ordinal = 2)
        private String sentence;
        @JSONField(ordinal = 1)
        private Integer seq;

        public String getSentence() {
            return sentence;
        }

        public Integer getSeq() {
            return seq;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }
    }
}
