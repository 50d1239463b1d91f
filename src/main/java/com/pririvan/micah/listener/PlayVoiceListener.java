/*
 * Callbacks for completion or for an error, both without arguments.
 */
package com.pririvan.micah.listener;

public interface PlayVoiceListener {
    void onCompletion();
    void onError();
}
