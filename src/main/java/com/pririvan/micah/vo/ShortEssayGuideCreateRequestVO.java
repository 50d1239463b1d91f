/*
 * Request wrapper holding one essay description: its title, an illustration description, writing
 * requirements, reference contents and a guide text.
 */
package com.pririvan.micah.vo;

public class ShortEssayGuideCreateRequestVO {

    /**
     * Null until setEssay is called.
     */
    private EssayDTO essay;

    public EssayDTO getEssay() {
        return essay;
    }

    public void setEssay(EssayDTO essay) {
        this.essay = essay;
    }

    /**
     * The field names match CompositionVO in ShortEssayCheckGuideRequestVO except for
     * title_of_essay and the extra guide_of_essay. The two classes share no type, so copying
     * between them means mapping each field by hand.
     */
    public static class EssayDTO {
        private String title_of_essay;
        private String illustration_description;
        private String writing_requirements;
        private String reference_contents;
        /**
         * Plain string with no length or format check, and null when not set.
         */
        private String guide_of_essay;

        public String getTitle_of_essay() {
            return title_of_essay;
        }

        public void setTitle_of_essay(String title_of_essay) {
            this.title_of_essay = title_of_essay;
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

        public String getGuide_of_essay() {
            return guide_of_essay;
        }

        public void setGuide_of_essay(String guide_of_essay) {
            this.guide_of_essay = guide_of_essay;
        }
    }
}
