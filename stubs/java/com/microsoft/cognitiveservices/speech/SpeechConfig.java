// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): synthesis settings. The voice name's
// language part (e.g. "en-GB-RyanNeural") picks the espeak-ng voice; subscription and proxy are kept but unused.
package com.microsoft.cognitiveservices.speech;

public final class SpeechConfig implements AutoCloseable {
    final String key;
    String voiceName;
    String language = "en-US";

    private SpeechConfig(String key) {
        this.key = key;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey);
    }

    public void setProxy(String host, int port, String user, String password) {
    }

    public void setSpeechSynthesisVoiceName(String name) { this.voiceName = name; }

    public void setSpeechSynthesisLanguage(String language) { if (language != null && !language.isEmpty()) this.language = language; }

    @Override
    public void close() {
    }
}
