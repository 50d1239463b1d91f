/*
 * Carries a composition request with five text fields nested under a composition key: the guide
 * create request's shape minus the guide text, with no fastjson annotations and no language
 * default.
 */
package com.pririvan.micah.vo;

public class ShortEssayGuideRequestVO {

    private CompositionVO composition;

    public CompositionVO getComposition() {
        return composition;
    }

    public void setComposition(CompositionVO composition) {
        this.composition = composition;
    }

    /**
     * With no JSONField ordinals, key order is left to the serializer, and language_of_composition
     * starts as null rather than English and stays null unless set.
     */
    public static class CompositionVO {
        /**
         * Each property name matches its field exactly, so a getter such as
         * getTitle_of_composition maps to the key title_of_composition.
         */
        private String illustration_description;
        private String language_of_composition;
        private String reference_contents;
        private String title_of_composition;
        private String writing_requirements;

        public String getIllustration_description() {
            return illustration_description;
        }

        public String getLanguage_of_composition() {
            return language_of_composition;
        }

        public String getReference_contents() {
            return reference_contents;
        }

        public String getTitle_of_composition() {
            return title_of_composition;
        }

        public String getWriting_requirements() {
            return writing_requirements;
        }

        public void setIllustration_description(String illustration_description) {
            this.illustration_description = illustration_description;
        }

        public void setLanguage_of_composition(String language_of_composition) {
            this.language_of_composition = language_of_composition;
        }

        public void setReference_contents(String reference_contents) {
            this.reference_contents = reference_contents;
        }

        public void setTitle_of_composition(String title_of_composition) {
            this.title_of_composition = title_of_composition;
        }

        public void setWriting_requirements(String writing_requirements) {
            this.writing_requirements = writing_requirements;
        }
    }

}
