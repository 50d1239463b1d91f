/*
 * Describes an essay record: writing_tasks sits beside a nested essay object that holds the essay
 * text, title, illustration description, references and a word count. Values pass in and out only
 * through plain getters and setters, with no checks or defaults.
 */
package com.pririvan.micah.vo;

public class ShortEssayIeltsVO {
    private EssayVO essay;
    /**
     * Kept on the outer object, apart from the nested essay, so it is read through
     * getWriting_tasks and not through getEssay.
     */
    private String writing_tasks;

    public EssayVO getEssay() {
        return essay;
    }

    public String getWriting_tasks() {
        return writing_tasks;
    }

    public void setEssay(EssayVO essay) {
        this.essay = essay;
    }

    public void setWriting_tasks(String writing_tasks) {
        this.writing_tasks = writing_tasks;
    }

    public static class EssayVO {
        private String content_of_essay;
        private String illustration_description;
        /**
         * A boxed Integer, so an absent count stays null instead of becoming 0; unboxing it into
         * an int without a null check throws NullPointerException.
         */
        private Integer number_of_words;
        private String reference_contents;
        private String title_of_essay;

        public String getContent_of_essay() {
            return content_of_essay;
        }

        public String getIllustration_description() {
            return illustration_description;
        }

        public Integer getNumber_of_words() {
            return number_of_words;
        }

        public String getReference_contents() {
            return reference_contents;
        }

        public String getTitle_of_essay() {
            return title_of_essay;
        }

        public void setContent_of_essay(String content_of_essay) {
            this.content_of_essay = content_of_essay;
        }

        public void setIllustration_description(String illustration_description) {
            this.illustration_description = illustration_description;
        }

        public void setNumber_of_words(Integer number_of_words) {
            this.number_of_words = number_of_words;
        }

        public void setReference_contents(String reference_contents) {
            this.reference_contents = reference_contents;
        }

        public void setTitle_of_essay(String title_of_essay) {
            this.title_of_essay = title_of_essay;
        }
    }

}
