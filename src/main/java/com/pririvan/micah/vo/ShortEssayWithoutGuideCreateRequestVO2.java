/*
 * Request body for creating a composition without a guide, nesting five text fields under
 * composition and handled by fastjson. Four fields carry JSONField ordinals, so their keys are
 * written in a fixed order. Unlike the guide variant, the language has no default. The trailing
 * block comment sketches the composition object it produces.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ShortEssayWithoutGuideCreateRequestVO2 {

    private EssayDTO composition;

    public EssayDTO getComposition() {
        return composition;
    }

    public void setComposition(EssayDTO composition) {
        this.composition = composition;
    }

    public static class EssayDTO {
        /**
         * Ordinals 1 to 4 give the order title, illustration description, references, language;
         * the declared order of the fields plays no part.
         */
        @JSONField(ordinal = 2)
        private String illustration_description;
        /**
         * No default value, so this stays null until set.
         */
        @JSONField(ordinal = 4)
        private String language_of_composition;
        @JSONField(ordinal = 3)
        private String reference_contents;
        @JSONField(ordinal = 1)
        private String title_of_composition;
        /**
         * No ordinal here, so fastjson gives it the default of 0 and writes it ahead of the four
         * numbered keys.
         */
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

    /*

    "composition": {
		"illustration_description": "",
		"language_of_composition": "",
		"reference_contents": "",
		"title_of_composition": "",
		"writing_requirements": ""
	}
     */
}
