/*
 * Holds one recognition record in the shape shown by the JSON sample below: an audio URL, an eof
 * marker, record and token ids, a timestamp, and a nested result whose recognition field holds a
 * recognition string.
 */
package com.pririvan.micah.vo;

/*{
    "audioUrl": "/_a/<audio-id>",
    "eof": 0,
    "recordId": "<record-id>",
    "result": {
        "recognition": "There is / are ..."
    },
    "timestamp": "<timestamp>",
    "tokenId": "<token-id>"
}*/
public class StkouyuFreeRecordVo {
    private String audioUrl;
    /**
     * A boxed Integer, so an absent eof stays null; the sample carries 0, and code that compares
     * it must handle null before unboxing.
     */
    private Integer eof;
    private String recordId;
    private ResultDTO result;
    /**
     * Held as a String and not parsed into a date type, so the value is kept exactly as received.
     */
    private String timestamp;
    private String tokenId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public Integer getEof() {
        return eof;
    }

    public String getRecordId() {
        return recordId;
    }

    public ResultDTO getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setEof(Integer eof) {
        this.eof = eof;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public static class ResultDTO {
        private String recognition;

        public String getRecognition() {
            return recognition;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }
    }
}
