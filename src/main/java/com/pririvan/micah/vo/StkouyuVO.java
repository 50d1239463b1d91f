/*
 * Mutable data holder made only of nested static classes, with all getters and setters generated
 * by Lombok's @Getter and @Setter, so nothing here validates or computes values. StkouyuVO holds
 * identifiers, text fields and one ResultDTO. ResultDTO fans out into lists of sentence, word,
 * liaison, plosion and warning entries, and each WordsDTO nests further into pause, scores, span,
 * phoneme, phonics and word-part objects. Every numeric field is a primitive int, so a value that
 * was never set reads as 0. Some classes override toString to print their fields; the rest fall
 * back to Object.toString.
 */
package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StkouyuVO {
    private String applicationId;
    private String audioUrl;
    private String dtLastResponse;
    /**
     * This is a primitive int, so an instance where eof was never set reports 0, the same as an
     * explicit 0.
     */
    private int eof;
    private String error;
    private String recordId;
    private String refText;
    /**
     * This stays null until setResult is called, and all nested score data is reached only through
     * it.
     */
    private ResultDTO result;
    private String tokenId;


    @Getter
    @Setter
    public static class ResultDTO {

        private String duration;
        private String recognition;
        private int fluency;
        private int integrity;
        /**
         * Lombok names accessors after the field as written, so this gives getKernel_version and
         * setKernel_version. The same holds for pause_count, rear_tone, resource_version and
         * word_parts, and renaming any of them renames those methods.
         */
        private String kernel_version;
        private int overall;
        private int pause_count;
        private int pronunciation;
        private String rear_tone;
        private String resource_version;
        private int rhythm;
        private int speed;
        /**
         * liaison and plosion share the LiaisonDTO element type, so both lists hold pairs of first
         * and second entries, each with an index and a word.
         */
        private List<LiaisonDTO> liaison;
        private List<LiaisonDTO> plosion;
        private List<SentencesDTO> sentences;
        /**
         * The element type is a nested class of StkouyuResponseWordVO, so changing that class
         * changes what this list holds.
         */
        private List<StkouyuResponseWordVO.ResultDTO.WarningDTO> warning;
        private List<WordsDTO> words;

        @Override
        public String toString() {
            // Lists print through their own toString, so LiaisonDTO elements, which have no
            // override, show as class name and hash code rather than their fields.
            return "ResultDTO{" +
                    "duration='" + duration + '\'' +
                    ", recognition='" + recognition + '\'' +
                    ", fluency=" + fluency +
                    ", integrity=" + integrity +
                    ", kernel_version='" + kernel_version + '\'' +
                    ", liaison=" + liaison +
                    ", plosion=" + plosion +
                    ", sentences=" + sentences +
                    ", warning=" + warning +
                    ", overall=" + overall +
                    ", pause_count=" + pause_count +
                    ", pronunciation=" + pronunciation +
                    ", rear_tone='" + rear_tone + '\'' +
                    ", resource_version='" + resource_version + '\'' +
                    ", rhythm=" + rhythm +
                    ", speed=" + speed +
                    ", words=" + words +
                    '}';
        }


        @Getter
        @Setter
        public static class LiaisonDTO {

            /**
             * Only FirstDTO overrides toString, so printing a LiaisonDTO or its second entry gives
             * the default Object form.
             */
            private FirstDTO first;
            private SecondDTO second;


            @Getter
            @Setter
            public static class FirstDTO {

                private int index;
                private String word;

                @Override
                public String toString() {
                    return "FirstDTO{" +
                            "index=" + index +
                            ", word='" + word + '\'' +
                            '}';
                }
            }

            /**
             * This has the same fields as FirstDTO but is a separate type, so values cannot be
             * assigned between the two without copying.
             */
            @Getter
            @Setter
            public static class SecondDTO {

                private int index;
                private String word;
            }
        }

        @Getter
        @Setter
        public static class SentencesDTO {

            /**
             * The start/end and beginIndex/endIndex pairs are stored independently, and nothing
             * here ties them together or checks their order.
             */
            private int beginIndex;
            private int end;
            private int endIndex;
            private int overall;
            private String sentence;
            private int start;

            @Override
            public String toString() {
                return "SentencesDTO{" +
                        "beginIndex=" + beginIndex +
                        ", end=" + end +
                        ", endIndex=" + endIndex +
                        ", overall=" + overall +
                        ", sentence='" + sentence + '\'' +
                        ", start=" + start +
                        '}';
            }
        }

        @Getter
        @Setter
        public static class WordsDTO {

            private int charType;
            private PauseDTO pause;
            private int readType;
            private ScoresDTO scores;
            private SpanDTO span;
            private String word;
            /**
             * These lists are null, not empty, until set, so code walking phonemes, phonics or
             * word_parts must handle null.
             */
            private List<PhonemesDTO> phonemes;
            private List<PhonicsDTO> phonics;
            private List<WordPartsDTO> word_parts;

            @Override
            public String toString() {
                // pause, scores and span have no toString override, so they appear here as class
                // name and hash code.
                return "WordsDTO{" +
                        "charType=" + charType +
                        ", pause=" + pause +
                        ", phonemes=" + phonemes +
                        ", phonics=" + phonics +
                        ", readType=" + readType +
                        ", scores=" + scores +
                        ", span=" + span +
                        ", word='" + word + '\'' +
                        ", word_parts=" + word_parts +
                        '}';
            }

            @Getter
            @Setter
            public static class PauseDTO {

                private int duration;
                private int type;
            }

            @Getter
            @Setter
            public static class ScoresDTO {

                private int overall;
                private int prominence;
                private int pronunciation;
            }

            @Getter
            @Setter
            public static class SpanDTO {

                private int end;
                private int start;
            }

            @Getter
            @Setter
            public static class PhonemesDTO {

                private String phoneme;
                private int pronunciation;
                /**
                 * This refers to PhonemesDTO.SpanDTO, declared just below, not WordsDTO.SpanDTO;
                 * the two have identical fields but are distinct types.
                 */
                private SpanDTO span;


                @Getter
                @Setter
                public static class SpanDTO {

                    private int end;
                    private int start;
                }
            }

            @Getter
            @Setter
            public static class PhonicsDTO {

                private int overall;
                private String spell;
                /**
                 * Here phoneme is a list of strings, whereas PhonemesDTO holds a single phoneme
                 * string with its own score and span.
                 */
                private List<String> phoneme;

                @Override
                public String toString() {
                    return "PhonicsDTO{" +
                            "overall=" + overall +
                            ", phoneme=" + phoneme +
                            ", spell='" + spell + '\'' +
                            '}';
                }
            }

            @Getter
            @Setter
            public static class WordPartsDTO {

                /**
                 * These are plain stored ints, and endIndex is never checked against beginIndex.
                 */
                private int beginIndex;
                private int charType;
                private int endIndex;
                private String part;
            }
        }
    }
}
