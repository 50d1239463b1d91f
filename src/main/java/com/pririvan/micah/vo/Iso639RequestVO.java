/*
 * Request body carrying a single text to analyze, stored and returned unchanged through its getter
 * and setter.
 */
package com.pririvan.micah.vo;

/**
 * 获取语言类型分析请求体
 */
public class Iso639RequestVO {
    private String analyze_text;

    public String getAnalyze_text() {
        return analyze_text;
    }

    public void setAnalyze_text(String analyze_text) {
        this.analyze_text = analyze_text;
    }
}
