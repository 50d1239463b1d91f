/*
 * Models an idiom lookup result: a result object holding an interpretation and an origin. The
 * interpretation gives a meaning and typical usage, and the origin is given in English and
 * simplified Chinese. The outer toString delegates to ResultDTO, which in turn prints
 * interpretation and origin, so the printed form nests down the tree.
 */
package com.pririvan.micah.vo;

public class EnEnDictionaryIdiomResponseVO {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Prints null for the result when it is unset, otherwise ResultDTO's own form.
     */
    @Override
    public String toString() {
        return "EnEnDictionaryIdiomResponseVO{" +
                "result=" + result +
                '}';
    }

    public static class ResultDTO {

        private InterpretationDTO interpretation;
        private OriginDTO origin;

        public InterpretationDTO getInterpretation() {
            return interpretation;
        }

        public OriginDTO getOrigin() {
            return origin;
        }

        public void setInterpretation(InterpretationDTO interpretation) {
            this.interpretation = interpretation;
        }

        public void setOrigin(OriginDTO origin) {
            this.origin = origin;
        }

        /**
         * InterpretationDTO has no toString of its own, so its part of this string shows only the
         * class name and hash code, while OriginDTO prints both its fields.
         */
        @Override
        public String toString() {
            return "ResultDTO{" +
                    ", interpretation=" + interpretation +
                    ", origin=" + origin +
                    '}';
        }

        public static class InterpretationDTO {

            private String meaning;
            private String typically_used;

            public String getMeaning() {
                return meaning;
            }

            public String getTypically_used() {
                return typically_used;
            }

            public void setMeaning(String meaning) {
                this.meaning = meaning;
            }

            public void setTypically_used(String typically_used) {
                this.typically_used = typically_used;
            }
        }


        /**
         * Holds the same origin text in two languages; its toString quotes both, printing 'null'
         * for an unset one.
         */
        public static class OriginDTO {

            private String english;
            private String simplified_chinese;

            public String getEnglish() {
                return english;
            }

            public String getSimplified_chinese() {
                return simplified_chinese;
            }

            public void setEnglish(String english) {
                this.english = english;
            }

            public void setSimplified_chinese(String simplified_chinese) {
                this.simplified_chinese = simplified_chinese;
            }

            @Override
            public String toString() {
                return "OriginDTO{" +
                        "english='" + english + '\'' +
                        ", simplified_chinese='" + simplified_chinese + '\'' +
                        '}';
            }
        }
    }
}
