// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): an event listener.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
