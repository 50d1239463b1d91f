/*
 * Models a composition together with its writing requirements. The requirements sit on the outer
 * object, while the nested composition holds the content, title, illustration description,
 * references and a word count. The layout matches the IELTS essay holder, but its keys say
 * composition where that one says essay.
 */
package com.pririvan.micah.vo;

public class ShortEssayVO {
    private CompositionVO composition;
    /**
     * An outer-level field, so JSON that puts writing_requirements inside the composition object
     * does not fill it.
     */
    private String writing_requirements;

    public CompositionVO getComposition() {
        return composition;
    }

    public String getWriting_requirements() {
        return writing_requirements;
    }

    public void setComposition(CompositionVO composition) {
        this.composition = composition;
    }

    public void setWriting_requirements(String writing_requirements) {
        this.writing_requirements = writing_requirements;
    }

    /**
     * A static nested class, so it can be created and deserialized without an outer instance.
     */
    public static class CompositionVO {
        private String content_of_composition;
        private String illustration_description;
        /**
         * Integer rather than int, so a missing word count stays null; unboxing it without a check
         * throws NullPointerException.
         */
        private Integer number_of_words;
        private String reference_contents;
        private String title_of_composition;

        public String getContent_of_composition() {
            return content_of_composition;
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

        public String getTitle_of_composition() {
            return title_of_composition;
        }

        public void setContent_of_composition(String content_of_composition) {
            this.content_of_composition = content_of_composition;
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

        public void setTitle_of_composition(String title_of_composition) {
            this.title_of_composition = title_of_composition;
        }
    }
}
