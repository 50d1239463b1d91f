// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): one word reached in the audio.
package com.microsoft.cognitiveservices.speech;

public final class SpeechSynthesisWordBoundaryEventArgs {
    private final String text;
    private final long audioOffset, duration, textOffset, wordLength;

    SpeechSynthesisWordBoundaryEventArgs(String text, long audioOffset, long duration, long textOffset, long wordLength) {
        this.text = text;
        this.audioOffset = audioOffset;
        this.duration = duration;
        this.textOffset = textOffset;
        this.wordLength = wordLength;
    }

    public String getText() { return text; }
    /** In ticks of 100 ns, as the SDK gives. */
    public long getAudioOffset() { return audioOffset; }
    public long getDuration() { return duration; }
    public long getTextOffset() { return textOffset; }
    public long getWordLength() { return wordLength; }
    public SpeechSynthesisBoundaryType getBoundaryType() { return SpeechSynthesisBoundaryType.Word; }
}
