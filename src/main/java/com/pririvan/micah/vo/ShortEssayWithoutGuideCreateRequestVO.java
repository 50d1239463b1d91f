/*
 * Request body for creating an essay without a guide: a single essay property wrapping the title,
 * requirements, illustration description, references and language. The block comment at the end
 * gives the matching JSON shape, with essay and each snake_case key.
 */
package com.pririvan.micah.vo;

public class ShortEssayWithoutGuideCreateRequestVO {

    private EssayDTO essay;

    public EssayDTO getEssay() {
        return essay;
    }

    public void setEssay(EssayDTO essay) {
        this.essay = essay;
    }

    /**
     * No JSONField ordinals are set, so the declaration order does not control the key order.
     */
    public static class EssayDTO {
        private String illustration_description;
        private String reference_contents;
        /**
         * Uses title_of_essay, not title_of_composition, so this class binds only to JSON with
         * essay-style keys.
         */
        private String title_of_essay;
        private String writing_requirements;
        /**
         * Starts as English, so a request built in code without calling setLanguage_of_essay still
         * carries that language; calling the setter with null clears it.
         */
        private String language_of_essay = "English";

        public String getIllustration_description() {
            return illustration_description;
        }

        public String getLanguage_of_essay() {
            return language_of_essay;
        }

        public String getReference_contents() {
            return reference_contents;
        }

        public String getTitle_of_essay() {
            return title_of_essay;
        }

        public String getWriting_requirements() {
            return writing_requirements;
        }

        public void setIllustration_description(String illustration_description) {
            this.illustration_description = illustration_description;
        }

        public void setLanguage_of_essay(String language_of_essay) {
            this.language_of_essay = language_of_essay;
        }

        public void setReference_contents(String reference_contents) {
            this.reference_contents = reference_contents;
        }

        public void setTitle_of_essay(String title_of_essay) {
            this.title_of_essay = title_of_essay;
        }

        public void setWriting_requirements(String writing_requirements) {
            this.writing_requirements = writing_requirements;
        }
    }

    /*
    {
	"essay": {
		"illustration_description": "",
		"language_of_essay": "",
		"reference_contents": "",
		"title_of_essay": "",
		"writing_requirements": ""
	}
}
     */
}
