/*
 * Holds a dictation message: an id, a name, a time and an ArrayList of ImDictationChild items, one
 * per word. The getters for the name and most child strings turn null into "", so views can bind
 * them directly. The getters for id, word and defaultTranslate return the raw value and may return
 * null. The int fields start at 0 and have no ranges defined here.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.ArrayList;

public class ImDictationJopMsgVO {
    private String id;
    private String name;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long time;
    /**
     * Declared as ArrayList rather than List; null until setItems is called.
     */
    private ArrayList<ImDictationChild> items;

    public String getId() {
        return id;
    }

    public ArrayList<ImDictationChild> getItems() {
        return items;
    }

    public String getName() {
        // TextUtils.isEmpty is true for null or a zero-length string, so both cases return "" and
        // this getter never returns null.
        if (TextUtils.isEmpty(name)) return "";
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(ArrayList<ImDictationChild> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One word entry; its string getters differ in null handling, as described on each.
     */
    public static class ImDictationChild {
        private String id;
        private String word;
        private String ph;
        private String defaultTranslate;
        private String audioUrl;
        private String exampleSentence;
        private String writeResult;
        private String dictationResult;
        private String errorResult;
        /**
         * dictationType, state and lock are ints whose meanings are not defined here; each reads 0
         * until set.
         */
        private int dictationType;
        private int state;
        private int lock;

        public String getAudioUrl() {
            // Null becomes ""; the same pattern holds for the dictation result, error result,
            // example sentence, ph and write result getters.
            return audioUrl == null ? "" : audioUrl;
        }

        public String getDefaultTranslate() {
            // Unlike the getters around it, this returns the field as stored, so the result can be
            // null.
            return defaultTranslate;
        }

        public String getDictationResult() {
            return dictationResult == null ? "" : dictationResult;
        }

        public int getDictationType() {
            return dictationType;
        }

        public String getErrorResult() {
            return errorResult == null ? "" : errorResult;
        }

        public String getExampleSentence() {
            return exampleSentence == null ? "" : exampleSentence;
        }

        public String getId() {
            // id is returned as stored and may be null.
            return id;
        }

        public int getLock() {
            return lock;
        }

        public String getPh() {
            return ph == null ? "" : ph;
        }

        public int getState() {
            return state;
        }

        public String getWord() {
            // word is returned as stored, so callers must handle null.
            return word;
        }

        public String getWriteResult() {
            return writeResult == null ? "" : writeResult;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setDefaultTranslate(String defaultTranslate) {
            this.defaultTranslate = defaultTranslate;
        }

        public void setDictationResult(String dictationResult) {
            this.dictationResult = dictationResult;
        }

        public void setDictationType(int dictationType) {
            this.dictationType = dictationType;
        }

        public void setErrorResult(String errorResult) {
            this.errorResult = errorResult;
        }

        public void setExampleSentence(String exampleSentence) {
            this.exampleSentence = exampleSentence;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setWriteResult(String writeResult) {
            this.writeResult = writeResult;
        }
    }
}
