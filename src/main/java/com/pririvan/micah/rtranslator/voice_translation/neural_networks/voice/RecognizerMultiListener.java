package com.pririvan.micah.rtranslator.voice_translation.neural_networks.voice;

/**
 * Results of recognising one recording in two languages at once: the text and its confidence
 * (a mean log probability, 0 at best) for each.
 */
public interface RecognizerMultiListener {
    void onSpeechRecognizedResult(String text1, String languageCode1, double confidenceScore1, String text2, String languageCode2, double confidenceScore2);

    void onError(int[] reasons, long value);
}
