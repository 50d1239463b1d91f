/*
 * Holds the request body for creating a composition guide: one outer object whose single
 * composition property wraps six text fields, read and written by fastjson. The JSONField ordinals
 * fix the order in which keys are written: title, writing requirements, illustration, references,
 * language and then guide, whatever the declaration order. The block comment at the end shows the
 * expected JSON shape with the same snake_case keys.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ShortEssayGuideCreateRequestVO2 {

    private EssayDTO composition;

    public EssayDTO getComposition() {
        return composition;
    }

    public void setComposition(EssayDTO composition) {
        this.composition = composition;
    }

    /**
     * Field names are snake_case, so the bean properties derived from the getters and setters
     * match the JSON keys one to one; renaming a field or accessor changes the key.
     */
    public static class EssayDTO {
        @JSONField(ordinal = 6)
        private String guide_of_composition;
        @JSONField(ordinal = 3)
        private String illustration_description;
        @JSONField(ordinal = 4)
        private String reference_contents;
        @JSONField(ordinal = 1)
        private String title_of_composition;
        @JSONField(ordinal = 2)
        private String writing_requirements;

        /**
         * Defaults to English, so an instance whose setter is never called still carries a
         * language value; ordinal 5 places it just before the guide.
         */
        @JSONField(ordinal = 5)
        private String language_of_composition = "English";

        public String getGuide_of_composition() {
            return guide_of_composition;
        }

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

        public void setGuide_of_composition(String guide_of_composition) {
            this.guide_of_composition = guide_of_composition;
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

    /*
    {
	"composition": {
		"guide_of_composition": "",
		"illustration_description": "",
		"language_of_composition": "",
		"reference_contents": "",
		"title_of_composition": "",
		"writing_requirements": ""
	}
}
     */
}
