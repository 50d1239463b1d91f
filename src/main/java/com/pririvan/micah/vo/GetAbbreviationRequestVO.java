/*
 * Request body holding a target word and an example sentence, with fastjson ordinals fixing their
 * order in the JSON output.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetAbbreviationRequestVO {

    /**
     * Ordinal 1 puts target_word before example_sentence when serialized, even though the getters
     * are declared in the other order.
     */
    @JSONField(ordinal = 1)
    private String target_word;
    @JSONField(ordinal = 2)
    private String example_sentence;

    public String getExample_sentence() {
        return example_sentence;
    }

    public String getTarget_word() {
        return target_word;
    }

    public void setExample_sentence(String example_sentence) {
        this.example_sentence = example_sentence;
    }

    public void setTarget_word(String target_word) {
        this.target_word = target_word;
    }
}
