/*
 * Request body naming the target language as a plain string, with no format checked here.
 */
package com.pririvan.micah.vo;

/**
 * 目标语言结构体
 */
public class MultilingualTranslationRequestVo2 {
    private String target_lan;

    public String getTarget_lan() {
        return target_lan;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }
}
