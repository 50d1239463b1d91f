package com.pririvan.micah.rtranslator.voice_translation.neural_networks;

import com.pririvan.micah.rtranslator.tools.CustomLocale;

/**
 * A text handed to or coming from a network, with its language once that is known.
 */
public class NeuralNetworkApiResult {
    private final String text;
    private CustomLocale language;

    public NeuralNetworkApiResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public CustomLocale getLanguage() {
        return language;
    }

    public void setLanguage(CustomLocale language) {
        this.language = language;
    }
}
