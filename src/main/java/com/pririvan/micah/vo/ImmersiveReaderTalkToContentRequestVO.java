/*
 * Request body carrying a text and a question about it; the ordinals make fastjson write
 * text_content first and my_question second.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ImmersiveReaderTalkToContentRequestVO {

    @JSONField(ordinal = 2)
    private String my_question;
    @JSONField(ordinal = 1)
    private String text_content;

    public String getMy_question() {
        return my_question;
    }

    public String getText_content() {
        return text_content;
    }

    public void setMy_question(String my_question) {
        this.my_question = my_question;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }
}
