/*
 * Describes one word with integer start and end values, a part-of-speech string, a tags string and
 * a display flag; it implements Serializable so instances can pass through Java serialization.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;

public class ImmersiveReaderWordVo implements Serializable {

    /**
     * start and end are primitives, so a missing JSON key leaves 0, and a default-built word reads
     * start=0, end=0; nothing here checks that start is below end.
     */
    private int end;
    private String part_of_speech;
    private boolean showDefault;
    private int start;
    private String tags;
    private String word;

    public int getEnd() {
        return end;
    }

    public String getPart_of_speech() {
        return part_of_speech;
    }

    public int getStart() {
        return start;
    }

    public String getTags() {
        return tags;
    }

    public String getWord() {
        return word;
    }

    public boolean isShowDefault() {
        return showDefault;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setPart_of_speech(String part_of_speech) {
        this.part_of_speech = part_of_speech;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
