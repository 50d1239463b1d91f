/*
 * Holds one scored voice message: an outer record with identifiers, sentence text and a timestamp,
 * plus a nested item type for each scored recording. Both types are plain mutable holders. Their
 * getters return the stored references and their setters overwrite them without checks. Any String
 * or List may therefore be null until set, and the long and int fields default to zero. Callers
 * fill the outer record, attach its item list, then read the items back through getItems.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImVoiceScoreResultMsgVO {

    /**
     * Kept as a String rather than a boolean, so readers must interpret its text themselves;
     * nothing here parses it.
     */
    private String check_spelling_error;
    private String id;
    /**
     * The list reference is stored and returned as is, so a change made through getItems or
     * through the list passed to setItems shows up in this record.
     */
    private List<ImVoiceScoreResultMsgItemVO> items;
    private String original;
    private String sentence;
    /**
     * Reads zero when never set; this class does not fix its unit.
     */
    private long time;

    public String getCheck_spelling_error() {
        return check_spelling_error;
    }

    public String getId() {
        return id;
    }

    public List<ImVoiceScoreResultMsgItemVO> getItems() {
        return items;
    }

    public String getOriginal() {
        return original;
    }

    public String getSentence() {
        return sentence;
    }

    public long getTime() {
        return time;
    }

    public void setCheck_spelling_error(String check_spelling_error) {
        this.check_spelling_error = check_spelling_error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<ImVoiceScoreResultMsgItemVO> items) {
        this.items = items;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One scored entry inside the message. Its two score fields are Strings, so any numeric
     * comparison needs parsing by the caller. file_duration and time default to zero.
     */
    public static class ImVoiceScoreResultMsgItemVO {
        private String azure_file_path;
        private String azure_score;
        private String core_type;
        private long file_duration;
        private String file_path;
        private String original_id;
        private String sentence;
        private String stkouyu_score;
        /**
         * An int, so an unset value reads as zero and cannot be told apart from a real zero.
         */
        private int tightness;
        private long time;

        public String getAzure_file_path() {
            return azure_file_path;
        }

        public String getAzure_score() {
            return azure_score;
        }

        public String getCore_type() {
            return core_type;
        }

        public long getFile_duration() {
            return file_duration;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getOriginal_id() {
            return original_id;
        }

        public String getSentence() {
            return sentence;
        }

        public String getStkouyu_score() {
            return stkouyu_score;
        }

        public int getTightness() {
            return tightness;
        }

        public long getTime() {
            return time;
        }

        public void setAzure_file_path(String azure_file_path) {
            this.azure_file_path = azure_file_path;
        }

        public void setAzure_score(String azure_score) {
            this.azure_score = azure_score;
        }

        public void setCore_type(String core_type) {
            this.core_type = core_type;
        }

        public void setFile_duration(long file_duration) {
            this.file_duration = file_duration;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setOriginal_id(String original_id) {
            this.original_id = original_id;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public void setStkouyu_score(String stkouyu_score) {
            this.stkouyu_score = stkouyu_score;
        }

        public void setTightness(int tightness) {
            this.tightness = tightness;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
