/*
 * Lombok-generated accessors over nested static classes that hold identifiers, a params block of
 * app, audio and request settings, and a result with a recognition string plus per-word details.
 * Numbers use Integer wrappers, so unset values read as null rather than 0, unlike the int fields
 * of StkouyuVO.
 */
package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StkuyouOcrRecResponseVO {
    private String applicationId;
    private String audioUrl;
    private String dtLastResponse;
    /**
     * This is an Integer, so a missing eof stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer eof;
    private ParamsDTO params;
    private String recordId;
    private ResultDTO result;
    private String tokenId;

    @Getter
    @Setter
    public static class ParamsDTO {

        private AppDTO app;
        private AudioDTO audio;
        private String coreProvideType;
        private RequestDTO request;

        @Getter
        @Setter
        public static class AppDTO {

            private String applicationId;
            private String sig;
            private String timestamp;
            private String userId;
        }

        @Getter
        @Setter
        public static class AudioDTO {

            private String audioType;
            private Integer channel;
            private String compress;
            /**
             * Underscored names give accessors such as getMax_ogg_delay, and the same applies to
             * dict_type, output_rawtext and the other underscored request fields.
             */
            private Integer max_ogg_delay;
            private Integer sampleBytes;
            private Integer sampleRate;
        }

        @Getter
        @Setter
        public static class RequestDTO {

            private Integer agegroup;
            private Integer attachAudioUrl;
            private String coreType;
            private String dict_type;
            private Integer getParam;
            private Integer itn;
            private String mode;
            private Integer output_rawtext;
            private Integer paragraph_need_word_score;
            private Integer phoneme_output;
            private Integer precision;
            private Integer punctuate;
            private Integer qType;
            private Integer readtype_diagnosis;
            private Integer realtime_feedback;
            private Integer scale;
            private Integer slack;
            private String tokenId;
        }
    }

    @Getter
    @Setter
    public static class ResultDTO {

        private Integer confidence;
        private String duration;
        private String kernel_version;
        private String recognition;
        private String resource_version;
        /**
         * This is null until set. Each DetailsDTO pairs a word with its own confidence and
         * start/end Integers, none of which are range-checked.
         */
        private List<DetailsDTO> details;

        @Getter
        @Setter
        public static class DetailsDTO {

            private Integer confidence;
            private Integer end;
            private Integer start;
            private String word;
        }
    }
}
