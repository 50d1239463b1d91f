/*
 * Mirrors a nested response record as mutable beans: top-level identifiers and text, a ParamsDTO
 * grouping AppDTO, AudioDTO and RequestDTO, and a ResultDTO holding a list of DetailsDTO entries.
 * Each accessor only reads or writes its own field, so no value is checked, converted or copied.
 * Numbers are boxed Integer rather than int, so an absent value stays null instead of becoming 0,
 * and callers that unbox them must handle null first.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class WordSpellResponseVO {

    /**
     * applicationId also appears in ParamsDTO.AppDTO; the two fields are separate and nothing here
     * keeps them equal.
     */
    private String applicationId;
    private String audioUrl;
    private String dtLastResponse;
    /**
     * Boxed Integer: a missing value is null, and unboxing it, for example in an int comparison,
     * throws NullPointerException.
     */
    private Integer eof;
    /**
     * Null when absent, so reading getParams().getRequest() needs a null check at each level.
     */
    private ParamsDTO params;
    private String recordId;
    /**
     * refText and tokenId are repeated inside ParamsDTO.RequestDTO as separate fields with no link
     * to these ones.
     */
    private String refText;
    private ResultDTO result;
    private String tokenId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public Integer getEof() {
        return eof;
    }

    public void setEof(Integer eof) {
        this.eof = eof;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Groups three independent beans; any of app, audio or request may be null when not set.
     */
    public static class ParamsDTO {
        private AppDTO app;
        private AudioDTO audio;
        private RequestDTO request;

        public AppDTO getApp() {
            return app;
        }

        public void setApp(AppDTO app) {
            this.app = app;
        }

        public AudioDTO getAudio() {
            return audio;
        }

        public void setAudio(AudioDTO audio) {
            this.audio = audio;
        }

        public RequestDTO getRequest() {
            return request;
        }

        public void setRequest(RequestDTO request) {
            this.request = request;
        }

        /**
         * Holds four strings exactly as given; the timestamp is text, so no time parsing or
         * ordering happens here.
         */
        public static class AppDTO {
            private String applicationId;
            /**
             * sig is stored as given; this class does not compute or verify it.
             */
            private String sig;
            private String timestamp;
            private String userId;

            public String getApplicationId() {
                return applicationId;
            }

            public void setApplicationId(String applicationId) {
                this.applicationId = applicationId;
            }

            public String getSig() {
                return sig;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * The format fields are boxed, so an absent channel, sample size or sample rate reads as
         * null rather than zero.
         */
        public static class AudioDTO {
            private String audioType;
            private Integer channel;
            private Integer sampleBytes;
            private Integer sampleRate;

            public String getAudioType() {
                return audioType;
            }

            public void setAudioType(String audioType) {
                this.audioType = audioType;
            }

            public Integer getChannel() {
                return channel;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public Integer getSampleBytes() {
                return sampleBytes;
            }

            public void setSampleBytes(Integer sampleBytes) {
                this.sampleBytes = sampleBytes;
            }

            public Integer getSampleRate() {
                return sampleRate;
            }

            public void setSampleRate(Integer sampleRate) {
                this.sampleRate = sampleRate;
            }
        }

        /**
         * attachAudioUrl, getParam and realtime_feedback are Integers, so any number or null can
         * be stored; no set of allowed values is enforced.
         */
        public static class RequestDTO {
            private Integer attachAudioUrl;
            private String coreType;
            /**
             * The field name begins with get, so its accessors are getGetParam and setGetParam and
             * the bean property name is getParam.
             */
            private Integer getParam;
            private Integer realtime_feedback;
            private String refText;
            private String tokenId;

            public Integer getAttachAudioUrl() {
                return attachAudioUrl;
            }

            public void setAttachAudioUrl(Integer attachAudioUrl) {
                this.attachAudioUrl = attachAudioUrl;
            }

            public String getCoreType() {
                return coreType;
            }

            public void setCoreType(String coreType) {
                this.coreType = coreType;
            }

            public Integer getGetParam() {
                return getParam;
            }

            public void setGetParam(Integer getParam) {
                this.getParam = getParam;
            }

            public Integer getRealtime_feedback() {
                return realtime_feedback;
            }

            public void setRealtime_feedback(Integer realtime_feedback) {
                this.realtime_feedback = realtime_feedback;
            }

            public String getRefText() {
                return refText;
            }

            public void setRefText(String refText) {
                this.refText = refText;
            }

            public String getTokenId() {
                return tokenId;
            }

            public void setTokenId(String tokenId) {
                this.tokenId = tokenId;
            }
        }
    }

    /**
     * Holds a top-level confidence plus a per-entry list; nothing here relates the overall
     * confidence to the entries' values.
     */
    public static class ResultDTO {
        private Integer confidence;
        /**
         * The getter returns this same list object, so changes a caller makes to it are seen by
         * every later reader of this bean.
         */
        private List<DetailsDTO> details;
        private String kernel_version;
        /**
         * recognition is a single string kept beside details; it is not built from the entries'
         * words here.
         */
        private String recognition;
        private String resource_version;

        public Integer getConfidence() {
            return confidence;
        }

        public void setConfidence(Integer confidence) {
            this.confidence = confidence;
        }

        public List<DetailsDTO> getDetails() {
            return details;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getDetails().
         */
        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        public String getKernel_version() {
            return kernel_version;
        }

        public void setKernel_version(String kernel_version) {
            this.kernel_version = kernel_version;
        }

        public String getRecognition() {
            return recognition;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public String getResource_version() {
            return resource_version;
        }

        public void setResource_version(String resource_version) {
            this.resource_version = resource_version;
        }

        /**
         * One entry of details, pairing a word with its own confidence and start and end integers.
         */
        public static class DetailsDTO {
            private Integer confidence;
            /**
             * start and end are stored independently; nothing checks that start is not after end,
             * and either may be null.
             */
            private Integer end;
            private Integer start;
            private String word;

            /**
             * Per-entry confidence, boxed like the top-level one, so it is null for entries that
             * lack it.
             */
            public Integer getConfidence() {
                return confidence;
            }

            public void setConfidence(Integer confidence) {
                this.confidence = confidence;
            }

            public Integer getEnd() {
                return end;
            }

            public void setEnd(Integer end) {
                this.end = end;
            }

            public Integer getStart() {
                return start;
            }

            public void setStart(Integer start) {
                this.start = start;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
