/*
 * Holds a speech-to-text result: the full text, optional timed segments, an optional ErrorDTO, and
 * a dbId string and isSuccess flag that sit beside them. getText never returns null, since null or
 * empty text comes back as "". Segments store start and end as float seconds but hand them out as
 * rounded long milliseconds.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.List;

public class OpenAiVoice2TextVO {
    private String dbId;
    private String text;
    private List<SegmentsDTO> segments;
    private ErrorDTO error;
    /**
     * Defaults to false, so an instance counts as unsuccessful until setSuccess(true) is called.
     */
    private boolean isSuccess;

    /**
     * param and code are typed Object, so they hold whatever value type was stored and callers
     * must check the type before using them.
     */
    public static class ErrorDTO {

        private String message;
        private String type;
        private Object param;
        private Object code;

        public Object getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Object getParam() {
            return param;
        }

        public String getType() {
            return type;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setParam(Object param) {
            this.param = param;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class SegmentsDTO{

        /**
         * avg_logprob and no_speech_prob are returned raw as floats; only start and end are
         * converted.
         */
        private float avg_logprob;
        private float end;
        private float no_speech_prob;
        private float start;
        private String text;

        public float getAvg_logprob() {
            return avg_logprob;
        }

        // seconds to milliseconds
        public long getEnd() {
            // Math.round(float) yields an int that widens to long; e.g. end 2.3456 s → 2345.6 →
            // 2346 ms. Past about 2147483 s the int result saturates at Integer.MAX_VALUE.
            return Math.round(end * 1000);
        }

        public float getNo_speech_prob() {
            return no_speech_prob;
        }

        // seconds to milliseconds
        public long getStart() {
            // Same rounding as getEnd; e.g. start 0.0004 s → 0.4 → 0 ms, so offsets under half a
            // millisecond collapse to zero.
            return Math.round(start * 1000);
        }

        public String getText() {
            return text;
        }

        public void setAvg_logprob(float avg_logprob) {
            this.avg_logprob = avg_logprob;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        public void setNo_speech_prob(float no_speech_prob) {
            this.no_speech_prob = no_speech_prob;
        }

        public void setStart(float start) {
            this.start = start;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public String getDbId() {
        return dbId;
    }

    public ErrorDTO getError() {
        return error;
    }

    public List<SegmentsDTO> getSegments() {
        return segments;
    }

    public String getText() {
        // TextUtils.isEmpty is true for both null and length 0, so callers can concatenate or
        // compare the result without a null check; whitespace-only text is returned unchanged.
        if (TextUtils.isEmpty(text)){
            return "";
        }
        return text;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public void setSegments(List<SegmentsDTO> segments) {
        this.segments = segments;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Prints only dbId, the raw text field (which may be null, unlike getText) and isSuccess;
        // segments and error are left out.
        return "OpenAiVoice2TextVO{" +
                "dbId='" + dbId + '\'' +
                ", text='" + text + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
