/*
 * Holds the parsed result of a voice-to-text translation call: the detected speech language, two
 * transcription strings, a translation and a nested breakdown object. It also holds a flag that
 * sits outside the printed form. The class and its nested DTO are plain mutable beans. A
 * bean-based mapper such as fastjson fills them through the setters and reads them through the
 * getters, so renaming any accessor changes the property name it maps to.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ChatTranslateVoice2TextResponseVO {

    private String detected_speech_language;
    private String first_transcription;
    private String transcription;
    private String translation;
    private UnderstandTranscriptionProcessDTO understand_transcription_process;


    /**
     * The accessors are isContentReview and setContentReview, so bean tooling sees a property
     * named contentReview, not isContentReview. toString leaves this flag out.
     */
    private boolean isContentReview;

    public String getDetected_speech_language() {
        return detected_speech_language;
    }

    public String getFirst_transcription() {
        return first_transcription;
    }

    public String getTranscription() {
        return transcription;
    }

    public String getTranslation() {
        return translation;
    }

    public UnderstandTranscriptionProcessDTO getUnderstand_transcription_process() {
        return understand_transcription_process;
    }

    public boolean isContentReview() {
        return isContentReview;
    }

    public void setContentReview(boolean contentReview) {
        isContentReview = contentReview;
    }

    public void setDetected_speech_language(String detected_speech_language) {
        this.detected_speech_language = detected_speech_language;
    }

    public void setFirst_transcription(String first_transcription) {
        this.first_transcription = first_transcription;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setUnderstand_transcription_process(UnderstandTranscriptionProcessDTO understand_transcription_process) {
        this.understand_transcription_process = understand_transcription_process;
    }

    /**
     * Prints every field except the contentReview flag. The nested DTO defines no toString, so a
     * non-null breakdown prints as its class name and hash code, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "ChatTranslateVoice2TextResponseVO{" +
                "detected_speech_language='" + detected_speech_language + '\'' +
                ", first_transcription='" + first_transcription + '\'' +
                ", transcription='" + transcription + '\'' +
                ", translation='" + translation + '\'' +
                ", understand_transcription_process=" + understand_transcription_process +
                '}';
    }

    /**
     * The JSONField ordinal values make fastjson write tone_of_speech first, then comprehension,
     * then content_analysis, whatever the declaration order.
     */
    public static class UnderstandTranscriptionProcessDTO {
        @JSONField(ordinal = 2)
        private String comprehension;
        @JSONField(ordinal = 3)
        private String content_analysis;
        @JSONField(ordinal = 1)
        private String tone_of_speech;

        public String getComprehension() {
            return comprehension;
        }

        public String getContent_analysis() {
            return content_analysis;
        }

        public String getTone_of_speech() {
            return tone_of_speech;
        }

        public void setComprehension(String comprehension) {
            this.comprehension = comprehension;
        }

        public void setContent_analysis(String content_analysis) {
            this.content_analysis = content_analysis;
        }

        public void setTone_of_speech(String tone_of_speech) {
            this.tone_of_speech = tone_of_speech;
        }
    }

}
