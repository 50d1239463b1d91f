/*
 * Translation reply that can carry refined_translation either at the top level or inside a nested
 * result block, both of them Serializable.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;

/**
 * 多语言翻译接口数据
 */
public class MultilingualTranslationResponseVO implements Serializable {
    public static class ResultDTO implements Serializable {
        private String refined_translation;

        public String getRefined_translation() {
            return refined_translation;
        }

        public void setRefined_translation(String refined_translation) {
            this.refined_translation = refined_translation;
        }
    }

    private String refined_translation;
    private ResultDTO result;

    /**
     * Prefers the top-level value, then the nested one, and returns null only if both are missing.
     * For example, a null top-level value with result holding "Hi" gives "Hi". An empty top-level
     * string still wins, because only null is tested.
     */
    public String getRefined_translation() {
        if (refined_translation != null) {
            return refined_translation;
        }
        if (result == null) {
            return null;
        }
        return result.getRefined_translation();
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setRefined_translation(String refined_translation) {
        this.refined_translation = refined_translation;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }
}
