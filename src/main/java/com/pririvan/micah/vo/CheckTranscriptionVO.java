/*
 * Models a transcription check result: a corrected version of the text plus a list of mistakes.
 * Each mistake carries its offsets, the wrong and the corrected text, the sentence it sits in and
 * a mistake type. Only the innermost MistakesDTO implements Serializable; the wrapper and
 * ResultDTO do not. A single mistake can therefore go through Java serialization on its own, but
 * the whole result cannot.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;
import java.util.List;

public class CheckTranscriptionVO {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String correct_version;
        /**
         * Stays null when never set, so check for null before iterating.
         */
        private List<MistakesDTO> mistakes;

        public String getCorrect_version() {
            return correct_version;
        }

        public List<MistakesDTO> getMistakes() {
            return mistakes;
        }

        public void setCorrect_version(String correct_version) {
            this.correct_version = correct_version;
        }

        public void setMistakes(List<MistakesDTO> mistakes) {
            this.mistakes = mistakes;
        }

        public static class MistakesDTO implements Serializable {

            private String correction;
            /**
             * This is a plain int, so a missing value reads as 0 and cannot be told apart from a
             * real offset of 0. The offsets use camelCase names while the other fields use
             * snake_case, which matters to any mapper that binds by property name.
             */
            private int endIndex;
            private String mistake;
            private String sentence_including_mistake;
            private int startIndex;
            private String type_of_mistake;

            public String getCorrection() {
                return correction;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public String getMistake() {
                return mistake;
            }

            public String getSentence_including_mistake() {
                return sentence_including_mistake;
            }

            public int getStartIndex() {
                return startIndex;
            }

            public String getType_of_mistake() {
                return type_of_mistake;
            }

            public void setCorrection(String correction) {
                this.correction = correction;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }

            public void setMistake(String mistake) {
                this.mistake = mistake;
            }

            public void setSentence_including_mistake(String sentence_including_mistake) {
                this.sentence_including_mistake = sentence_including_mistake;
            }

            public void setStartIndex(int startIndex) {
                this.startIndex = startIndex;
            }

            public void setType_of_mistake(String type_of_mistake) {
                this.type_of_mistake = type_of_mistake;
            }

            /**
             * Prints the two offsets first, then the four strings, each quoted; an unset string
             * shows as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "MistakesDTO{" +
                        "startIndex=" + startIndex +
                        ", endIndex=" + endIndex +
                        ", correction='" + correction + '\'' +
                        ", mistake='" + mistake + '\'' +
                        ", sentence_including_mistake='" + sentence_including_mistake + '\'' +
                        ", type_of_mistake='" + type_of_mistake + '\'' +
                        '}';
            }
        }
    }
}
