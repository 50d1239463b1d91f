/*
 * Reply for interpreting a natural-language request: a success flag, a dbId, and a nested result
 * with the count, the requested words-or-phrases text and a requestion string.
 */
package com.pririvan.micah.vo;

/**
 * 自然语言转潮词返回数据
 */
public class NaturalLanguageToListWordsResponseVO {
    public static class ResultDTO {
        /**
         * Primitive int, so a result without an amount reports 0 rather than null.
         */
        private int amount;
        private String request_for_words_or_phrases;
        private String requestion;

        public int getAmount() {
            return amount;
        }

        public String getRequest_for_words_or_phrases() {
            return request_for_words_or_phrases;
        }

        public String getRequestion() {
            return requestion;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setRequest_for_words_or_phrases(String request_for_words_or_phrases) {
            this.request_for_words_or_phrases = request_for_words_or_phrases;
        }

        public void setRequestion(String requestion) {
            this.requestion = requestion;
        }
    }

    private String dbId;
    /**
     * Null until set, so check it before reading its fields.
     */
    private ResultDTO result;
    /**
     * False until setSuccess(true); the isSuccess/setSuccess pair names the bean property success.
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
