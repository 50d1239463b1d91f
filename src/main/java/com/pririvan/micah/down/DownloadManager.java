/*
 * Downloads one URL at a time into targetDir/filename. Each download first cancels the call held
 * in mCall and then stores its own call there. The body is streamed in 8 KB chunks, with progress
 * posted after each chunk. Every listener callback is posted to the main looper. Any IOException
 * deletes the file and reports onCancel if that call was cancelled, otherwise onError.
 */
package com.pririvan.micah.down;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time over the shared OkHttp client into targetDir/filename.
 * extraParams are sent as request headers. Every callback runs on the main thread.
 */
public class DownloadManager implements IDownloadManager {
    /**
     * One shared instance, so a download started anywhere cancels the one before it.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The call in flight, or null after cancel. Only download and cancel write it.
     */
    private Call mCall;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void download(String url, String targetDir, String filename, @Nullable Map<String, String> extraParams, DownloadCallback listener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // onStart is posted before any network work or cancellation happens.
        mHandler.post(() -> listener.onStart(url));
        // Cancelling the earlier call makes its callback fail. finishWithError then sees
        // isCanceled and posts onCancel to that call's own listener.
        cancel();
        Call call = HttpUtils.getInstance().newCall(builder.build());
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finishWithError(call, e, listener);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(targetDir);
                File file = new File(dir, filename);
                // try-with-resources closes the body on success and on every error path.
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply or a missing body goes through the same catch as a network
                    // error. For example, a 404 reaches onError as "download failed: HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored. If the directory cannot be made,
                    // FileOutputStream throws and the catch handles it.
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed on to onProgress as total unchanged.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // A final copy is needed for the lambda. For example, after three full
                            // reads it holds 24576.
                            final long progress = done;
                            mHandler.post(() -> listener.onProgress(progress, total));
                        }
                    }
                    // This is posted only after the inner try has closed both streams, so the file
                    // is complete when onFinish runs.
                    mHandler.post(() -> listener.onFinish(file));
                } catch (IOException e) {
                    // Removes a partial or empty file, including one left by a cancellation in the
                    // middle of the copy.
                    file.delete();
                    finishWithError(call, e, listener);
                }
            }
        });
    }

    private void finishWithError(Call call, IOException e, DownloadCallback listener) {
        LogUtil.d("DownloadManager, " + call.request().url() + " e: " + e);
        // The check uses the call that failed, not mCall, so an older call cancelled by a newer
        // download still reports onCancel.
        if (call.isCanceled()) {
            mHandler.post(listener::onCancel);
        } else {
            mHandler.post(() -> listener.onError(e));
        }
    }

    @Override
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }
}
