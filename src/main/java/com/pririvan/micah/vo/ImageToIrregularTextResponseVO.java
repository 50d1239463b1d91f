/*
 * Holds three Strings from an image-to-text result: any text found in the image, the organized
 * content and the language of that content. Each is stored and returned as set, with no checks, so
 * any of them may be null.
 */
package com.pririvan.micah.vo;

public class ImageToIrregularTextResponseVO {
    private String any_text_content_in_image;
    private String language_in_organized_content;
    private String organized_content;

    public String getAny_text_content_in_image() {
        return any_text_content_in_image;
    }

    public String getLanguage_in_organized_content() {
        return language_in_organized_content;
    }

    public String getOrganized_content() {
        return organized_content;
    }

    public void setAny_text_content_in_image(String any_text_content_in_image) {
        this.any_text_content_in_image = any_text_content_in_image;
    }

    public void setLanguage_in_organized_content(String language_in_organized_content) {
        this.language_in_organized_content = language_in_organized_content;
    }

    public void setOrganized_content(String organized_content) {
        this.organized_content = organized_content;
    }
}
