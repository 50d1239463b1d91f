/*
 * Records a word with start and end indexes and a used flag, all public and mutable.
 */
package com.pririvan.micah.vo;

public class VoiceScoreSpeakerWordInfo {
    public int startIndex;
    public int endIndex;
    public String word;
    public boolean isUsed;

    public VoiceScoreSpeakerWordInfo(int pStartIndex, int pEndIndex, String pWord) {
        startIndex = pStartIndex;
        endIndex = pEndIndex;
        word = pWord;
        isUsed = false;
    }

    @Override
    public String toString() {
        // For (0, 5, "hello") it returns VoiceScoreSpeakerWordInfo{startIndex=0, endIndex=5,
        // word='hello', isUsed=false}.
        return "VoiceScoreSpeakerWordInfo{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", word='" + word + '\'' +
                ", isUsed=" + isUsed +
                '}';
    }
}
