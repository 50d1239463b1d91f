/*
 * Callbacks for success with a data string or failure with a status string, both declared
 * non-null.
 */
package com.pririvan.micah.listener;

import org.jetbrains.annotations.NotNull;

public interface VoiceScoreListener {
    void success(@NotNull String dataStr);
    void fail(@NotNull String statusStr);
}
