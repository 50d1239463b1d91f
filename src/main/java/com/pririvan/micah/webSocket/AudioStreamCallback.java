/*
 * Callback set for audio stream tasks: three per-task events keyed by taskId, plus one completion
 * event that takes no task.
 */
package com.pririvan.micah.webSocket;

import org.jetbrains.annotations.NotNull;

/**
 * 音频流的回调方法
 */
public interface AudioStreamCallback {
    void onStart(@NotNull String taskId);
    
    void onResult(@NotNull String taskId,@NotNull String result);

    void onAllStreamsDataDone();

    void onError(@NotNull String taskId,@NotNull String error);
}
