/*
 * Flat holder for the parts of an essay image split into text: the image path plus the
 * requirements, illustration description, title, body content and references, each set separately.
 * Its toString builds a one-line summary of most of these fields.
 */
package com.pririvan.micah.vo;

public class SplitShortEssayImgVO {

    private String content_of_composition;
    private String illustration_description;
    /**
     * Kept as a plain string; nothing here checks what it points to.
     */
    private String path;
    private String reference_contents;
    private String title_of_composition;
    private String writing_requirements;

    public String getContent_of_composition() {
        return content_of_composition;
    }

    public String getIllustration_description() {
        return illustration_description;
    }

    public String getPath() {
        return path;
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

    public void setContent_of_composition(String content_of_composition) {
        this.content_of_composition = content_of_composition;
    }

    public void setIllustration_description(String illustration_description) {
        this.illustration_description = illustration_description;
    }

    public void setPath(String path) {
        this.path = path;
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

    @Override
    public String toString() {
        // Lists path first and then four text fields, leaving reference_contents out of the
        // string. A null field prints as the word null inside quotes: path a.png with nothing else
        // set gives SplitShortEssayImgVO{path='a.png', writing_requirements='null', ...}.
        return "SplitShortEssayImgVO{" +
                "path='" + path + '\'' +
                ", writing_requirements='" + writing_requirements + '\'' +
                ", illustration_description='" + illustration_description + '\'' +
                ", title_of_composition='" + title_of_composition + '\'' +
                ", content_of_composition='" + content_of_composition + '\'' +
                '}';
    }
}
