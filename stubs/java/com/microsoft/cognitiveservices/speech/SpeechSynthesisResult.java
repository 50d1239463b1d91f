// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): the audio of one synthesis.
package com.microsoft.cognitiveservices.speech;

public final class SpeechSynthesisResult implements AutoCloseable {
    private final ResultReason reason;
    private final byte[] audioData;
    private final String errorDetails;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData, String errorDetails) {
        this.reason = reason;
        this.audioData = audioData;
        this.errorDetails = errorDetails;
    }

    public ResultReason getReason() { return reason; }

    /** A complete RIFF/WAV file (16 kHz, 16-bit, mono), as the SDK's default output format gives. */
    public byte[] getAudioData() { return audioData; }

    public long getAudioLength() { return audioData.length; }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return "SpeechSynthesisResult{reason=" + reason + ", audioLength=" + audioData.length + (errorDetails == null ? "" : ", error=" + errorDetails) + "}";
    }
}
