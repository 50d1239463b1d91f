// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): a connection event.
package com.microsoft.cognitiveservices.speech;

public final class ConnectionEventArgs {
    private final String sessionId;

    ConnectionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() { return sessionId; }
}
