/*
 * Callbacks reporting a download's start, progress, cancellation, and finish or error.
 */
package com.pririvan.micah.down;

public interface IDownloadCallback {
    void onDownloading(boolean needFinish);

    void onCancel();

    void onFinish(boolean error, String errorMessage);

    void onStart(String url);
}
