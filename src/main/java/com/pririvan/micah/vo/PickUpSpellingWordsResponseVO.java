/*
 * Holds three word lists, words_to_spell, phrases_to_master and advanced_words_for_dest_grade,
 * next to a dest_grade string, a dbId and an isSuccess flag. The list getters return the stored
 * reference or null, without copying.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class PickUpSpellingWordsResponseVO {
    private String dbId;
    /**
     * Defaults to false until setSuccess(true) is called.
     */
    private boolean isSuccess;
    /**
     * dest_grade has no accessor in this class; toString is the only method that reads it.
     */
    private String dest_grade;
    private List<String> words_to_spell;
    private List<String> phrases_to_master;
    private List<String> advanced_words_for_dest_grade;

    public List<String> getAdvanced_words_for_dest_grade() {
        return advanced_words_for_dest_grade;
    }

    public String getDbId() {
        return dbId;
    }

    public List<String> getPhrases_to_master() {
        return phrases_to_master;
    }

    public List<String> getWords_to_spell() {
        return words_to_spell;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAdvanced_words_for_dest_grade(List<String> advanced_words_for_dest_grade) {
        this.advanced_words_for_dest_grade = advanced_words_for_dest_grade;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setPhrases_to_master(List<String> phrases_to_master) {
        this.phrases_to_master = phrases_to_master;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setWords_to_spell(List<String> words_to_spell) {
        this.words_to_spell = words_to_spell;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, e.g. [cat, dog], and a null list prints as null;
        // unlike OpenAiVoice2TextVO.toString, every field is included.
        return "PickUpSpellingWordsResponseVO{" +
                "dbId='" + dbId + '\'' +
                ", isSuccess=" + isSuccess +
                ", dest_grade=" + dest_grade +
                ", words_to_spell=" + words_to_spell +
                ", phrases_to_master=" + phrases_to_master +
                ", advanced_words_for_dest_grade=" + advanced_words_for_dest_grade +
                '}';
    }
}
