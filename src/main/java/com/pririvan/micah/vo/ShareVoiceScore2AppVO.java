/*
 * Groups speech-scoring results: a list of per-sentence items, plus original text, sentences, a
 * spelling-check string, a time value and a record id. Each ShareVoiceScore2AppItemVO pairs one
 * sentence with its audio URL, a core type, a tightness value, its own time and a
 * VoiceScoreResultVO. VoiceScoreResultVO holds six int scores: overall, rhythm, fluency, speed,
 * integrity and pronunciation. Every value is stored and returned as set, with no checks.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ShareVoiceScore2AppVO {
    /**
     * Null until setItems is called. The list is stored by reference, so changes to the caller's
     * list show through here.
     */
    private List<ShareVoiceScore2AppItemVO> items;
    private String original;
    private String sentences;
    private String checkSpellingError;
    /**
     * The outer time is separate from each item's time, and nothing keeps them in step.
     */
    private long time;
    private String dbId;

    public List<ShareVoiceScore2AppItemVO> getItems() {
        return items;
    }

    public void setItems(List<ShareVoiceScore2AppItemVO> items) {
        this.items = items;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSentences() {
        return sentences;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public String getCheckSpellingError() {
        return checkSpellingError;
    }

    public void setCheckSpellingError(String checkSpellingError) {
        this.checkSpellingError = checkSpellingError;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    /**
     * One scored sentence. result stays null when no score was attached.
     */
    public static class ShareVoiceScore2AppItemVO {
        private String sentence;
        private String audioUrl;
        private String coreType;
        /**
         * Reads 0 when not set, and no range is checked.
         */
        private int tightness;
        private long time;
        private VoiceScoreResultVO result;

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getCoreType() {
            return coreType;
        }

        public void setCoreType(String coreType) {
            this.coreType = coreType;
        }

        public int getTightness() {
            return tightness;
        }

        public void setTightness(int tightness) {
            this.tightness = tightness;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public VoiceScoreResultVO getResult() {
            return result;
        }

        public void setResult(VoiceScoreResultVO result) {
            this.result = result;
        }
    }

    /**
     * The score fields are ints defaulting to 0, so an unset score and a real zero look the same.
     * overAll is stored as given, not computed from the other five.
     */
    public static class VoiceScoreResultVO {
        private int overAll;
        private int rhythm;
        private int fluency;
        private int speed;
        private int integrity;
        private int pronunciation;

        public int getOverAll() {
            return overAll;
        }

        public void setOverAll(int overAll) {
            this.overAll = overAll;
        }

        public int getRhythm() {
            return rhythm;
        }

        public void setRhythm(int rhythm) {
            this.rhythm = rhythm;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }
    }
}
