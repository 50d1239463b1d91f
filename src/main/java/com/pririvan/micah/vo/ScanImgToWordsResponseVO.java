/*
 * Carries a success flag, a record id and two string lists; the word list falls back to the
 * description list when it is absent.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ScanImgToWordsResponseVO {
    private boolean isSuccess;
    private String dbId;
    private List<String> vocabulary_describe;
    private List<String> vocabulary_words;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getDbId() {
        return dbId;
    }

    public List<String> getVocabulary_describe() {
        return vocabulary_describe;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setVocabulary_describe(List<String> vocabulary_describe) {
        this.vocabulary_describe = vocabulary_describe;
    }

    public void setVocabulary_words(List<String> vocabulary_words) {
        this.vocabulary_words = vocabulary_words;
    }

    public List<String> getVocabulary_words() {
        // Only null triggers the fallback. An empty vocabulary_words list is returned as it is,
        // and if both lists are null the result is null.
        if (vocabulary_words != null)
        {
            return vocabulary_words;
        }
        else
        {
            return vocabulary_describe;
        }
    }
}
