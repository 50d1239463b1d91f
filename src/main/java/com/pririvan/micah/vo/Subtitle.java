/*
 * Holds one subtitle cue in public mutable fields: start and end times both as text and as longs,
 * the line's text, its word list, translation, recording and rewrite strings, and a nextSubtitle
 * link to another cue.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class Subtitle {

    public String startTime;
    public String endTime;
    public String text;

    public String selectText;
    public boolean showTranslate;
    public int id;
    public Subtitle nextSubtitle;
    public long timeIn;
    public long timeOut;
    public List<ImmersiveReaderWordVo> words;
    public String translate;
    public String myVideoPath;
    public String myVideoScore;
    public String easierRewrite;
    public String phrase;

    @Override
    public String toString() {
        // Only the timing and text fields appear; words, translation and the linked cue are left
        // out, so printing a cue never walks the nextSubtitle chain.
        return "Subtitle{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", text='" + text + '\'' +
                ", timeIn=" + timeIn +
                ", timeOut=" + timeOut +
                '}';
    }
}
