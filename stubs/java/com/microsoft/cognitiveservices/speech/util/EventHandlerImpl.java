// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): an event with its listeners.
package com.microsoft.cognitiveservices.speech.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandlerImpl<T> {
    private final List<EventHandler<T>> handlers = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> handler) {
        handlers.add(handler);
        onAdded();
    }

    public void removeEventListener(EventHandler<T> handler) {
        handlers.remove(handler);
    }

    /** Called after a listener is added. */
    protected void onAdded() {
    }

    public boolean hasListeners() {
        return !handlers.isEmpty();
    }

    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> h : handlers) h.onEvent(sender, e);
    }
}
