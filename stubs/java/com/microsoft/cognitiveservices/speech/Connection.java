// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): the synthesizer's connection. There is
// no service to reach, so opening succeeds at once; "connected" is reported on a background thread to the listeners
// present when it opens, or to each one added after.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.UUID;

public final class Connection implements AutoCloseable {
    private volatile boolean open;
    private final String session = UUID.randomUUID().toString();
    public final EventHandlerImpl<ConnectionEventArgs> disconnected = new EventHandlerImpl<>();
    public final EventHandlerImpl<ConnectionEventArgs> connected = new EventHandlerImpl<ConnectionEventArgs>() {
        @Override
        protected void onAdded() {
            if (open) announce();
        }
    };

    private Connection() {
    }

    public static Connection fromSpeechSynthesizer(SpeechSynthesizer synthesizer) {
        return new Connection();
    }

    public void openConnection(boolean forContinuousRecognition) {
        open = true;
        if (connected.hasListeners()) announce();
    }

    private void announce() {
        new Thread(() -> connected.fireEvent(this, new ConnectionEventArgs(session)), "SpeechConnection").start();
    }

    public void closeConnection() {
        if (open) {
            open = false;
            disconnected.fireEvent(this, new ConnectionEventArgs(session));
        }
    }

    @Override
    public void close() {
        closeConnection();
    }
}
