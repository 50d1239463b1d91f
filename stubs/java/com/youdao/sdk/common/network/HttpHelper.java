// Stand-in for the Youdao Zhiyun SDK's HTTP helper (the SDK can't be had here): posts the form with OkHttp and hands
// the body or the failure to the listener on the main thread.
package com.youdao.sdk.common.network;

import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.app.HttpErrorCode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    public interface HttpJsonListener {
        void onResult(String result);

        void onError(HttpErrorCode errorCode, Exception exception);
    }

    public static void postRequestByOkHttp(String url, int timeoutMs, int maxIdleConnections, long keepAliveDurationMs,
                                           Map<String, String> params, HttpJsonListener listener) {
        // The read timeout is at least 30 seconds whatever timeoutMs asks, while the connect
        // timeout takes timeoutMs as given. A new client and connection pool is built on every
        // call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).readTimeout(Math.max(timeoutMs, 30000), TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDurationMs, TimeUnit.MILLISECONDS)).build();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(HttpErrorCode.NETWORK_ERROR, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code());
                    main.post(() -> listener.onError(HttpErrorCode.HTTP_STATUS_ERROR, e));
                } else {
                    main.post(() -> listener.onResult(body));
                }
            }
        });
    }
}
