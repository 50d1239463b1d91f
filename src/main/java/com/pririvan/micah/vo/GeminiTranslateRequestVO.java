/*
 * Request body that wraps one TranscriptionDTO holding the transcribed text and an
 * understand_transcription_process object. That object reuses ChatTranslateVoice2TextResponseVO's
 * DTO, so it has the same shape as that response's part. fastjson ordinals fix the order of the
 * serialized keys.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class GeminiTranslateRequestVO {

    private TranscriptionDTO transcription;

    public TranscriptionDTO getTranscription() {
        return transcription;
    }

    public void setTranscription(TranscriptionDTO transcription) {
        this.transcription = transcription;
    }

    public static class TranscriptionDTO {
        /**
         * fastjson writes lower ordinals first, so text is always serialized before
         * understand_transcription_process, whatever the declaration or getter order.
         */
        @JSONField(ordinal = 1)
        private String text;
        /**
         * Its type comes from ChatTranslateVoice2TextResponseVO, so editing that class changes
         * this request's nested content too.
         */
        @JSONField(ordinal = 2)
        private ChatTranslateVoice2TextResponseVO.UnderstandTranscriptionProcessDTO understand_transcription_process;

        public String getText() {
            return text;
        }

        public ChatTranslateVoice2TextResponseVO.UnderstandTranscriptionProcessDTO getUnderstand_transcription_process() {
            return understand_transcription_process;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUnderstand_transcription_process(ChatTranslateVoice2TextResponseVO.UnderstandTranscriptionProcessDTO understand_transcription_process) {
            this.understand_transcription_process = understand_transcription_process;
        }

    }
}
