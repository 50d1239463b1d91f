// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): kind of a synthesis boundary.
package com.microsoft.cognitiveservices.speech;

public enum SpeechSynthesisBoundaryType {
    Word, Punctuation, Sentence
}
