/*
 * Contract for starting and cancelling a file download. A serializable listener is told of the
 * start, progress, the finished File, an error or a cancellation.
 */
package com.pririvan.micah.down;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface IDownloadManager {
    /**
     * extraParams may be null when no extra request parameters are needed.
     */
    void download(String url, String targetDir, String filename, @Nullable Map<String, String> extraParams, DownloadCallback listener);

    void cancel();

    interface DownloadCallback extends Serializable {
        void onFinish(File file);

        void onProgress(long progress, long total);

        void onError(Exception e);

        void onStart(String startString);

        void onCancel();
    }
}
