// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): why a result came.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    Canceled, SynthesizingAudioStarted, SynthesizingAudio, SynthesizingAudioCompleted
}
