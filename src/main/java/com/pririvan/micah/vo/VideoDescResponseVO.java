package com.pririvan.micah.vo;

/**
 * Holds one block of generated narrative text. The sample begins with a "###" heading, so the text
 * can carry Markdown markup.
 */
public class VideoDescResponseVO {

    /**
     * final_narrative_content :
     * <p>
     * ### Video Transcript and Grammar Points
     * <p>
     * The video is about a new trend of shoe styles caused by the pandemic and social change... ...
     */

    private String final_narrative_content;

    public String getFinal_narrative_content() {
        return final_narrative_content;
    }

    public void setFinal_narrative_content(String final_narrative_content) {
        this.final_narrative_content = final_narrative_content;
    }
}
