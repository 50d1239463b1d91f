/*
 * Upload request body holding one original text string, stored and returned unchanged and null
 * until set.
 */
package com.pririvan.micah.vo;

/**
 * 1.获取上传数据结构
 */
public class MultilingualTranslationRequestVo1 {
    /**
     * 原始的文本内容
     */
    private String original_content;

    public String getOriginal_content() {
        return original_content;
    }

    public void setOriginal_content(String original_content) {
        this.original_content = original_content;
    }
}
