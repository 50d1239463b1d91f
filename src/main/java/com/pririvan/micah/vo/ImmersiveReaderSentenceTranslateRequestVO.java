/*
 * Request body that sends original content, a first translation, a target language and a list of
 * sentences needing refinement. The fastjson ordinals fix the output key order as
 * original_content, first_translation, target_lan, then need_refine, regardless of declaration
 * order.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImmersiveReaderSentenceTranslateRequestVO {

    @JSONField(ordinal = 2)
    private String first_translation;
    @JSONField(ordinal = 4)
    private List<NeedRefineDTO> need_refine;
    @JSONField(ordinal = 1)
    private String original_content;
    @JSONField(ordinal = 3)
    private String target_lan;

    public String getFirst_translation() {
        return first_translation;
    }

    public List<NeedRefineDTO> getNeed_refine() {
        return need_refine;
    }

    public String getOriginal_content() {
        return original_content;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public void setFirst_translation(String first_translation) {
        this.first_translation = first_translation;
    }

    public void setNeed_refine(List<NeedRefineDTO> need_refine) {
        this.need_refine = need_refine;
    }

    public void setOriginal_content(String original_content) {
        this.original_content = original_content;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }

    /**
     * Each NeedRefineDTO names one sentence with a seq. Here seq is a String, unlike the Integer
     * seq in the second request class, so callers supply it as text.
     */
    public static class NeedRefineDTO {

        private String sentence;
        private String seq;

        public String getSentence() {
            return sentence;
        }

        public String getSeq() {
            return seq;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }
    }
}
