/*
 * Request wrapper holding one composition description, with its title, an illustration
 * description, writing requirements and reference contents, all as strings.
 */
package com.pririvan.micah.vo;

public class ShortEssayCheckGuideRequestVO {

    /**
     * Null until setComposition is called; until then the request carries no composition.
     */
    private CompositionVO composition;

    public CompositionVO getComposition() {
        return composition;
    }

    public void setComposition(CompositionVO composition) {
        this.composition = composition;
    }

    /**
     * Every field is a nullable string that is neither trimmed nor checked, so empty and null
     * values pass through unchanged.
     */
    public static class CompositionVO {
        private String title_of_composition;
        private String illustration_description;
        private String writing_requirements;
        private String reference_contents;

        public String getTitle_of_composition() {
            return title_of_composition;
        }

        public void setTitle_of_composition(String title_of_composition) {
            this.title_of_composition = title_of_composition;
        }

        public String getIllustration_description() {
            return illustration_description;
        }

        public void setIllustration_description(String illustration_description) {
            this.illustration_description = illustration_description;
        }

        public String getWriting_requirements() {
            return writing_requirements;
        }

        public void setWriting_requirements(String writing_requirements) {
            this.writing_requirements = writing_requirements;
        }

        public String getReference_contents() {
            return reference_contents;
        }

        public void setReference_contents(String reference_contents) {
            this.reference_contents = reference_contents;
        }
    }
}
