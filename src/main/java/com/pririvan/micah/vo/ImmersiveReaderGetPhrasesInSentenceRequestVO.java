/*
 * Request body holding a sentence and its surrounding context; the fastjson ordinal values write
 * original_sentence before context, whatever order the fields are declared in.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ImmersiveReaderGetPhrasesInSentenceRequestVO {

    @JSONField(ordinal = 2)
    private String context;
    @JSONField(ordinal = 1)
    private String original_sentence;

    public String getContext() {
        return context;
    }

    public String getOriginal_sentence() {
        return original_sentence;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setOriginal_sentence(String original_sentence) {
        this.original_sentence = original_sentence;
    }
}
