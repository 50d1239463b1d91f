/*
 * Reply for turning a natural-language request into a list of words or phrases: a success flag, a
 * dbId string and a nested result holding the list.
 */
package com.pririvan.micah.vo;

import java.util.List;

/**
 * 自然语言转潮词描述
 */
public class NaturalLanguageExcueListWordsResponseVO {
    public static class ResultDTO {
        private List<String> words_or_phrases;

        public List<String> getWords_or_phrases() {
            return words_or_phrases;
        }

        public void setWords_or_phrases(List<String> words_or_phrases) {
            this.words_or_phrases = words_or_phrases;
        }
    }

    private String dbId;
    private ResultDTO result;
    /**
     * Primitive boolean, false until setSuccess(true); the isSuccess/setSuccess pair gives the
     * bean property name success.
     */
    private boolean isSuccess;

    public String getDbId() {
        return dbId;
    }

    public ResultDTO getResult() {
        return result;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
