/*
 * Holds one word-level evaluation response as a tree of plain mutable beans. The outer object
 * carries identifiers, an audio location and an eof value, and points to a ParamsDTO describing
 * the request and a ResultDTO holding the scores. Each nested static class only stores values
 * through getter and setter pairs, and no method computes, checks or converts anything, so every
 * rule about the data lives with the code that fills or reads it. Field and accessor names keep
 * snake_case such as kernel_version, so JavaBeans-style introspection sees properties with exactly
 * those names. Objects start empty and are filled by setters in any order.
 */
package com.pririvan.micah.vo;

import java.util.List;

/**
 * Root of the tree. A new instance has eof 0 and every String and nested object null until its
 * setter runs, so readers must null-check params and result before walking down.
 */
public class StkouyuResponseWordVO {

    /**
     * Stored apart from ParamsDTO.AppDTO.applicationId. Setting one never updates the other, so
     * the two can disagree if they are filled from different sources.
     */
    private String applicationId;
    private String audioUrl;
    /**
     * Kept as a String, so no parsing or time-zone handling happens here; convert it where it is
     * used.
     */
    private String dtLastResponse;
    /**
     * Plain int with no range check. Code that treats it as a flag must decide for itself what any
     * value other than 0 or 1 means.
     */
    private int eof;
    private ParamsDTO params;
    private String recordId;
    /**
     * Independent of the refText inside ParamsDTO.RequestDTO, and the same holds for tokenId
     * below; nothing copies one into the other.
     */
    private String refText;
    /**
     * Null until set, and result.getWords() may also be null, so reaching a single word takes two
     * null checks before indexing.
     */
    private ResultDTO result;
    private String tokenId;

    public String getApplicationId() {
        return applicationId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public int getEof() {
        return eof;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRefText() {
        return refText;
    }

    public ResultDTO getResult() {
        return result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Groups three request sections that each start null and are set on their own, so any one of
     * them can be absent while the others are filled.
     */
    public static class ParamsDTO {

        private AppDTO app;
        private AudioDTO audio;
        private RequestDTO request;

        public AppDTO getApp() {
            return app;
        }

        public AudioDTO getAudio() {
            return audio;
        }

        public RequestDTO getRequest() {
            return request;
        }

        public void setApp(AppDTO app) {
            this.app = app;
        }

        public void setAudio(AudioDTO audio) {
            this.audio = audio;
        }

        public void setRequest(RequestDTO request) {
            this.request = request;
        }

        /**
         * All four fields are Strings. timestamp is text rather than a number, so comparing or
         * ordering two timestamps needs parsing by the caller.
         */
        public static class AppDTO {

            private String applicationId;
            private String sig;
            private String timestamp;
            private String userId;

            public String getApplicationId() {
                return applicationId;
            }

            public String getSig() {
                return sig;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getUserId() {
                return userId;
            }

            public void setApplicationId(String applicationId) {
                this.applicationId = applicationId;
            }

            public void setSig(String sig) {
                this.sig = sig;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Describes the audio format as given. All three ints default to 0, so a duration computed
         * as byteCount / (sampleRate * channel * sampleBytes) divides by zero when any one of them
         * was never set.
         */
        public static class AudioDTO {

            private String audioType;
            private int channel;
            private int sampleBytes;
            private int sampleRate;

            public String getAudioType() {
                return audioType;
            }

            public int getChannel() {
                return channel;
            }

            public int getSampleBytes() {
                return sampleBytes;
            }

            public int getSampleRate() {
                return sampleRate;
            }

            public void setAudioType(String audioType) {
                this.audioType = audioType;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setSampleBytes(int sampleBytes) {
                this.sampleBytes = sampleBytes;
            }

            public void setSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
            }
        }

        /**
         * Mirrors the request options. The int options default to 0 and slack to 0.0f, so this
         * object cannot tell an unset option from one explicitly set to 0.
         */
        public static class RequestDTO {

            private int agegroup;
            private int attachAudioUrl;
            private String coreType;
            /**
             * The underscore carries into getDict_dialect and setDict_dialect, which keeps the
             * bean property name equal to dict_dialect. Renaming the field or its accessors to
             * camelCase changes that property name, and the same applies to every snake_case field
             * in the file.
             */
            private String dict_dialect;
            private String dict_type;
            /**
             * Because the field is called getParam, its accessor becomes getGetParam. The doubled
             * prefix is what keeps the bean property named getParam.
             */
            private int getParam;
            private int output_rawtext;
            private int paragraph_need_word_score;
            private int phoneme_output;
            private int precision;
            private int realtime_feedback;
            private String refText;
            private int scale;
            /**
             * The only float in the tree; every other numeric option here is an int.
             */
            private float slack;
            private String tokenId;

            public int getAgegroup() {
                return agegroup;
            }

            public int getAttachAudioUrl() {
                return attachAudioUrl;
            }

            public String getCoreType() {
                return coreType;
            }

            public String getDict_dialect() {
                return dict_dialect;
            }

            public String getDict_type() {
                return dict_type;
            }

            public int getGetParam() {
                return getParam;
            }

            public int getOutput_rawtext() {
                return output_rawtext;
            }

            public int getParagraph_need_word_score() {
                return paragraph_need_word_score;
            }

            public int getPhoneme_output() {
                return phoneme_output;
            }

            public int getPrecision() {
                return precision;
            }

            public int getRealtime_feedback() {
                return realtime_feedback;
            }

            public String getRefText() {
                return refText;
            }

            public int getScale() {
                return scale;
            }

            public float getSlack() {
                return slack;
            }

            public String getTokenId() {
                return tokenId;
            }

            public void setAgegroup(int agegroup) {
                this.agegroup = agegroup;
            }

            public void setAttachAudioUrl(int attachAudioUrl) {
                this.attachAudioUrl = attachAudioUrl;
            }

            public void setCoreType(String coreType) {
                this.coreType = coreType;
            }

            public void setDict_dialect(String dict_dialect) {
                this.dict_dialect = dict_dialect;
            }

            public void setDict_type(String dict_type) {
                this.dict_type = dict_type;
            }

            public void setGetParam(int getParam) {
                this.getParam = getParam;
            }

            public void setOutput_rawtext(int output_rawtext) {
                this.output_rawtext = output_rawtext;
            }

            public void setParagraph_need_word_score(int paragraph_need_word_score) {
                this.paragraph_need_word_score = paragraph_need_word_score;
            }

            public void setPhoneme_output(int phoneme_output) {
                this.phoneme_output = phoneme_output;
            }

            public void setPrecision(int precision) {
                this.precision = precision;
            }

            public void setRealtime_feedback(int realtime_feedback) {
                this.realtime_feedback = realtime_feedback;
            }

            public void setRefText(String refText) {
                this.refText = refText;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }

            public void setSlack(float slack) {
                this.slack = slack;
            }

            public void setTokenId(String tokenId) {
                this.tokenId = tokenId;
            }
        }
    }

    /**
     * Holds the scores. The int scores default to 0 and both lists to null, so a missing list and
     * an empty list are different states that a reader must handle separately.
     */
    public static class ResultDTO {

        /**
         * Text here, while PauseDTO.duration further down is an int, so arithmetic across the two
         * needs an explicit conversion.
         */
        private String duration;
        private String kernel_version;
        private int overall;
        private int pause_count;
        private int pronunciation;
        private String recognition;
        private String resource_version;
        /**
         * A single int at this level, whereas ScoresDTO.stress under each word is a list of
         * StressDTO, so the same name has different shapes at different depths.
         */
        private int stress;
        private List<WarningDTO> warning;
        private List<WordsDTO> words;

        public String getDuration() {
            return duration;
        }

        public String getKernel_version() {
            return kernel_version;
        }

        public int getOverall() {
            return overall;
        }

        public int getPause_count() {
            return pause_count;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public String getRecognition() {
            return recognition;
        }

        public String getResource_version() {
            return resource_version;
        }

        public int getStress() {
            return stress;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this object.
         * The same holds for getWords and every other list getter in the file.
         */
        public List<WarningDTO> getWarning() {
            return warning;
        }

        public List<WordsDTO> getWords() {
            return words;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setKernel_version(String kernel_version) {
            this.kernel_version = kernel_version;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public void setPause_count(int pause_count) {
            this.pause_count = pause_count;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public void setResource_version(String resource_version) {
            this.resource_version = resource_version;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }

        public void setWarning(List<WarningDTO> warning) {
            this.warning = warning;
        }

        public void setWords(List<WordsDTO> words) {
            this.words = words;
        }

        /**
         * One code and message pair. A warning list may be null or empty, and nothing here ranks
         * one warning above another.
         */
        public static class WarningDTO {

            private int code;
            private String message;

            public int getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        /**
         * One entry of the words list. Every nested part starts null, while charType and readType
         * start at 0, so a reader must check each part before use.
         */
        public static class WordsDTO {

            private int charType;
            private PauseDTO pause;
            /**
             * The element type is the PhonemesDTO nested in StkouyuVO, not a class declared in
             * this file, so a change to that class also changes the shape of this list.
             */
            private List<StkouyuVO.ResultDTO.WordsDTO.PhonemesDTO> phonemes;
            /**
             * Each PhonicsDTO pairs one spell string with a list of phoneme strings and its own
             * overall score.
             */
            private List<PhonicsDTO> phonics;
            private int readType;
            /**
             * A list, so one word can carry any number of RepetitionDTO entries, including none,
             * each with its own start, end and overall.
             */
            private List<RepetitionDTO> repetition;
            private ScoresDTO scores;
            private SpanDTO span;
            private String word;
            /**
             * The snake_case name yields the accessors getWord_parts and setWord_parts, so the
             * bean property stays word_parts.
             */
            private List<WordPartsDTO> word_parts;

            public int getCharType() {
                return charType;
            }

            public PauseDTO getPause() {
                return pause;
            }

            public List<StkouyuVO.ResultDTO.WordsDTO.PhonemesDTO> getPhonemes() {
                return phonemes;
            }

            public List<PhonicsDTO> getPhonics() {
                return phonics;
            }

            public int getReadType() {
                return readType;
            }

            public List<RepetitionDTO> getRepetition() {
                return repetition;
            }

            public ScoresDTO getScores() {
                return scores;
            }

            public SpanDTO getSpan() {
                return span;
            }

            public String getWord() {
                return word;
            }

            public List<WordPartsDTO> getWord_parts() {
                return word_parts;
            }

            public void setCharType(int charType) {
                this.charType = charType;
            }

            public void setPause(PauseDTO pause) {
                this.pause = pause;
            }

            public void setPhonemes(List<StkouyuVO.ResultDTO.WordsDTO.PhonemesDTO> phonemes) {
                this.phonemes = phonemes;
            }

            public void setPhonics(List<PhonicsDTO> phonics) {
                this.phonics = phonics;
            }

            public void setReadType(int readType) {
                this.readType = readType;
            }

            public void setRepetition(List<RepetitionDTO> repetition) {
                this.repetition = repetition;
            }

            public void setScores(ScoresDTO scores) {
                this.scores = scores;
            }

            public void setSpan(SpanDTO span) {
                this.span = span;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public void setWord_parts(List<WordPartsDTO> word_parts) {
                this.word_parts = word_parts;
            }

            /**
             * Both ints are 0 until set, so once pause is non-null a pause with no values filled
             * in looks the same as a pause whose duration and type are both 0.
             */
            public static class PauseDTO {

                private int duration;
                private int type;

                public int getDuration() {
                    return duration;
                }

                public int getType() {
                    return type;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * The phoneme list may hold any number of strings, including none, for a single spell
             * value, and overall is scored separately from the word's ScoresDTO.
             */
            public static class PhonicsDTO {

                private int overall;
                private List<String> phoneme;
                private String spell;

                public int getOverall() {
                    return overall;
                }

                public List<String> getPhoneme() {
                    return phoneme;
                }

                public String getSpell() {
                    return spell;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public void setPhoneme(List<String> phoneme) {
                    this.phoneme = phoneme;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }
            }

            /**
             * Setters store any pair of values and nothing makes end at or after start. For start
             * 1200 and end 1500, end - start gives 300, but reversed values give -300, so length
             * code should not assume a non-negative result.
             */
            public static class RepetitionDTO {

                private int end;
                private int overall;
                private int start;

                public int getEnd() {
                    return end;
                }

                public int getOverall() {
                    return overall;
                }

                public int getStart() {
                    return start;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }

            /**
             * overall and pronunciation reuse the names of ResultDTO's fields but belong to a
             * single word, so the two levels must not be mixed when aggregating.
             */
            public static class ScoresDTO {

                private int overall;
                private int pronunciation;
                /**
                 * May be null; when present it holds one StressDTO per entry returned for this
                 * word.
                 */
                private List<StressDTO> stress;

                public int getOverall() {
                    return overall;
                }

                public int getPronunciation() {
                    return pronunciation;
                }

                public List<StressDTO> getStress() {
                    return stress;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public void setPronunciation(int pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public void setStress(List<StressDTO> stress) {
                    this.stress = stress;
                }

                /**
                 * stress and ref_stress are separate ints, and comparing them is left to the
                 * reader. phoneme_offset is an int with no bound check, so indexing into the
                 * word's phonemes list with it needs a range check first.
                 */
                public static class StressDTO {

                    private int overall;
                    private int phoneme_offset;
                    private String phonetic;
                    private int ref_stress;
                    private String spell;
                    private int stress;

                    public int getOverall() {
                        return overall;
                    }

                    public int getPhoneme_offset() {
                        return phoneme_offset;
                    }

                    public String getPhonetic() {
                        return phonetic;
                    }

                    public int getRef_stress() {
                        return ref_stress;
                    }

                    public String getSpell() {
                        return spell;
                    }

                    public int getStress() {
                        return stress;
                    }

                    public void setOverall(int overall) {
                        this.overall = overall;
                    }

                    public void setPhoneme_offset(int phoneme_offset) {
                        this.phoneme_offset = phoneme_offset;
                    }

                    public void setPhonetic(String phonetic) {
                        this.phonetic = phonetic;
                    }

                    public void setRef_stress(int ref_stress) {
                        this.ref_stress = ref_stress;
                    }

                    public void setSpell(String spell) {
                        this.spell = spell;
                    }

                    public void setStress(int stress) {
                        this.stress = stress;
                    }
                }
            }

            /**
             * Same start and end pair as RepetitionDTO, with the same lack of an ordering check,
             * so end - start can be negative.
             */
            public static class SpanDTO {

                private int end;
                private int start;

                public int getEnd() {
                    return end;
                }

                public int getStart() {
                    return start;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }

            /**
             * beginIndex and endIndex are unchecked ints. Passing them to String.substring on the
             * word throws StringIndexOutOfBoundsException when endIndex is below beginIndex or
             * past the word's length; for a five-letter word, beginIndex 2 with endIndex 7 throws.
             */
            public static class WordPartsDTO {

                private int beginIndex;
                private int charType;
                private int endIndex;
                private String part;

                public int getBeginIndex() {
                    return beginIndex;
                }

                public int getCharType() {
                    return charType;
                }

                public int getEndIndex() {
                    return endIndex;
                }

                public String getPart() {
                    return part;
                }

                public void setBeginIndex(int beginIndex) {
                    this.beginIndex = beginIndex;
                }

                public void setCharType(int charType) {
                    this.charType = charType;
                }

                public void setEndIndex(int endIndex) {
                    this.endIndex = endIndex;
                }

                public void setPart(String part) {
                    this.part = part;
                }
            }
        }
    }
}
