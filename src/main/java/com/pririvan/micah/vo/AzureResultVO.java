/*
 * Mirrors a JSON result as a tree of plain data holders that fastjson can fill. The top level
 * carries channel, duration, offset, id, display text, an SNR value and an NBest list. Each
 * NBestVO candidate carries text forms, overall scores and a Words list, and each WordsVO breaks
 * down further into Syllables and Phonemes lists. Every @JSONField names the exact capitalized key
 * its field binds to, so the Java spellings can differ from the keys. No method computes anything:
 * each getter returns the stored value or list itself and each setter replaces it, so the parser
 * and later readers share the same objects.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Root of the tree. A missing key leaves its field at the Java default, which is 0 for the numbers
 * and null for the strings and the NBest list, so readers must allow for both.
 */
public class AzureResultVO {
    @JSONField(name = "Channel")
    private int channel;
    @JSONField(name = "DisplayText")
    private String displayText;
    @JSONField(name = "Duration")
    private int duration;
    @JSONField(name = "Id")
    private String id;
    /**
     * The spelling nBest gives the accessors getNBest and setNBest; the annotation, not the field
     * or accessor spelling, fixes the key as NBest.
     */
    @JSONField(name = "NBest")
    private List<NBestVO> nBest;
    @JSONField(name = "Offset")
    private int offset;
    @JSONField(name = "SNR")
    private double sNR;

    public int getChannel() {
        return channel;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that sorts or trims it changes what
     * every later reader of this object sees; it is null when NBest was absent.
     */
    public List<NBestVO> getNBest() {
        return nBest;
    }

    public int getOffset() {
        return offset;
    }

    public double getSNR() {
        return sNR;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNBest(List<NBestVO> nBest) {
        this.nBest = nBest;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSNR(double sNR) {
        this.sNR = sNR;
    }

    /**
     * One candidate of the NBest list. Its PronunciationAssessmentVO is the variant with four
     * float scores; the words inside use a different class of the same simple name, declared in
     * WordsVO.
     */
    public static class NBestVO {
        @JSONField(name = "Confidence")
        private double confidence;
        @JSONField(name = "Display")
        private String display;
        /**
         * The field spelling iTN yields getITN and setITN, while the annotation keeps the key as
         * ITN.
         */
        @JSONField(name = "ITN")
        private String iTN;
        @JSONField(name = "Lexical")
        private String lexical;
        @JSONField(name = "MaskedITN")
        private String maskedITN;
        /**
         * Resolves to NBestVO.PronunciationAssessmentVO, declared below with float scores; it is
         * null when the candidate carries no such object.
         */
        @JSONField(name = "PronunciationAssessment")
        private PronunciationAssessmentVO pronunciationAssessment;
        @JSONField(name = "Words")
        private List<WordsVO> words;

        public double getConfidence() {
            return confidence;
        }

        public String getDisplay() {
            return display;
        }

        public String getITN() {
            return iTN;
        }

        public String getLexical() {
            return lexical;
        }

        public String getMaskedITN() {
            return maskedITN;
        }

        public PronunciationAssessmentVO getPronunciationAssessment() {
            return pronunciationAssessment;
        }

        public List<WordsVO> getWords() {
            return words;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setITN(String iTN) {
            this.iTN = iTN;
        }

        public void setLexical(String lexical) {
            this.lexical = lexical;
        }

        public void setMaskedITN(String maskedITN) {
            this.maskedITN = maskedITN;
        }

        public void setPronunciationAssessment(PronunciationAssessmentVO pronunciationAssessment) {
            this.pronunciationAssessment = pronunciationAssessment;
        }

        public void setWords(List<WordsVO> words) {
            this.words = words;
        }

        /**
         * Holds four float scores for the whole candidate. Three other nested classes share this
         * simple name at deeper levels with other field types, so code outside this file must name
         * the nested path, e.g. AzureResultVO.NBestVO.PronunciationAssessmentVO, to reach this
         * one.
         */
        public static class PronunciationAssessmentVO {
            @JSONField(name = "AccuracyScore")
            private float accuracyScore;
            @JSONField(name = "CompletenessScore")
            private float completenessScore;
            @JSONField(name = "FluencyScore")
            private float fluencyScore;
            @JSONField(name = "PronScore")
            private float pronScore;

            public float getAccuracyScore() {
                return accuracyScore;
            }

            public float getCompletenessScore() {
                return completenessScore;
            }

            public float getFluencyScore() {
                return fluencyScore;
            }

            public float getPronScore() {
                return pronScore;
            }

            public void setAccuracyScore(float accuracyScore) {
                this.accuracyScore = accuracyScore;
            }

            public void setCompletenessScore(float completenessScore) {
                this.completenessScore = completenessScore;
            }

            public void setFluencyScore(float fluencyScore) {
                this.fluencyScore = fluencyScore;
            }

            public void setPronScore(float pronScore) {
                this.pronScore = pronScore;
            }
        }

        /**
         * One entry of the Words list; each word can carry its own Syllables and Phonemes lists
         * and its own assessment.
         */
        public static class WordsVO {
            /**
             * Duration and Offset are long here, while the top level, syllables and phonemes use
             * int, so copying a word's timing into those levels needs an explicit narrowing cast.
             */
            @JSONField(name = "Duration")
            private long duration;
            @JSONField(name = "Offset")
            private long offset;
            @JSONField(name = "Phonemes")
            private List<PhonemesVO> phonemes;
            /**
             * Inside WordsVO this simple name resolves to WordsVO.PronunciationAssessmentVO below,
             * not the NBestVO one, because the innermost member class shadows the outer one; that
             * class holds a String score and an ErrorType.
             */
            @JSONField(name = "PronunciationAssessment")
            private PronunciationAssessmentVO pronunciationAssessment;
            @JSONField(name = "Syllables")
            private List<SyllablesVO> syllables;
            @JSONField(name = "Word")
            private String word;

            public long getDuration() {
                return duration;
            }

            public long getOffset() {
                return offset;
            }

            public List<PhonemesVO> getPhonemes() {
                return phonemes;
            }

            public PronunciationAssessmentVO getPronunciationAssessment() {
                return pronunciationAssessment;
            }

            public List<SyllablesVO> getSyllables() {
                return syllables;
            }

            public String getWord() {
                return word;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setOffset(long offset) {
                this.offset = offset;
            }

            public void setPhonemes(List<PhonemesVO> phonemes) {
                this.phonemes = phonemes;
            }

            public void setPronunciationAssessment(PronunciationAssessmentVO pronunciationAssessment) {
                this.pronunciationAssessment = pronunciationAssessment;
            }

            public void setSyllables(List<SyllablesVO> syllables) {
                this.syllables = syllables;
            }

            public void setWord(String word) {
                this.word = word;
            }

            /**
             * Keeps AccuracyScore as a String rather than a number, so a caller comparing scores
             * must parse the stored text first, e.g. with Float.parseFloat. ErrorType is kept as
             * plain text too.
             */
            public static class PronunciationAssessmentVO {
                @JSONField(name = "AccuracyScore")
                private String accuracyScore;
                @JSONField(name = "ErrorType")
                private String errorType;

                public String getAccuracyScore() {
                    return accuracyScore;
                }

                public String getErrorType() {
                    return errorType;
                }

                public void setAccuracyScore(String accuracyScore) {
                    this.accuracyScore = accuracyScore;
                }

                public void setErrorType(String errorType) {
                    this.errorType = errorType;
                }
            }

            /**
             * One entry of a word's Phonemes list, with int timing and its own assessment class.
             */
            public static class PhonemesVO {
                @JSONField(name = "Duration")
                private int duration;
                @JSONField(name = "Offset")
                private int offset;
                @JSONField(name = "Phoneme")
                private String phoneme;
                /**
                 * Resolves to PhonemesVO.PronunciationAssessmentVO, the innermost class of that
                 * name, whose only score is an int.
                 */
                @JSONField(name = "PronunciationAssessment")
                private PronunciationAssessmentVO pronunciationAssessment;

                public int getDuration() {
                    return duration;
                }

                public int getOffset() {
                    return offset;
                }

                public String getPhoneme() {
                    return phoneme;
                }

                public PronunciationAssessmentVO getPronunciationAssessment() {
                    return pronunciationAssessment;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setOffset(int offset) {
                    this.offset = offset;
                }

                public void setPhoneme(String phoneme) {
                    this.phoneme = phoneme;
                }

                public void setPronunciationAssessment(PronunciationAssessmentVO pronunciationAssessment) {
                    this.pronunciationAssessment = pronunciationAssessment;
                }

                /**
                 * Its score is an int, unlike the float scores of NBestVO's class and the String
                 * scores of the word and syllable classes, so only whole numbers can be stored
                 * here.
                 */
                public static class PronunciationAssessmentVO {
                    @JSONField(name = "AccuracyScore")
                    private int accuracyScore;

                    public int getAccuracyScore() {
                        return accuracyScore;
                    }

                    public void setAccuracyScore(int accuracyScore) {
                        this.accuracyScore = accuracyScore;
                    }
                }
            }

            /**
             * One entry of a word's Syllables list; its timing is int like the phonemes, not long
             * like the word.
             */
            public static class SyllablesVO {
                @JSONField(name = "Duration")
                private int duration;
                @JSONField(name = "Offset")
                private int offset;
                /**
                 * Resolves to SyllablesVO.PronunciationAssessmentVO below, which stores its score
                 * as a String.
                 */
                @JSONField(name = "PronunciationAssessment")
                private PronunciationAssessmentVO pronunciationAssessment;
                @JSONField(name = "Syllable")
                private String syllable;

                public int getDuration() {
                    return duration;
                }

                public int getOffset() {
                    return offset;
                }

                public PronunciationAssessmentVO getPronunciationAssessment() {
                    return pronunciationAssessment;
                }

                public String getSyllable() {
                    return syllable;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setOffset(int offset) {
                    this.offset = offset;
                }

                public void setPronunciationAssessment(PronunciationAssessmentVO pronunciationAssessment) {
                    this.pronunciationAssessment = pronunciationAssessment;
                }

                public void setSyllable(String syllable) {
                    this.syllable = syllable;
                }

                /**
                 * Same shape as the word-level score class minus ErrorType. Because they are
                 * separate classes, an instance of one can't be assigned where the other is
                 * expected, even though both hold a String score.
                 */
                public static class PronunciationAssessmentVO {
                    @JSONField(name = "AccuracyScore")
                    private String accuracyScore;

                    public String getAccuracyScore() {
                        return accuracyScore;
                    }

                    public void setAccuracyScore(String accuracyScore) {
                        this.accuracyScore = accuracyScore;
                    }
                }
            }
        }
    }
}
