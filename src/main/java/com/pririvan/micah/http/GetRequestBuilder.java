/*
 * Fluent GET builder. Its enqueue builds the request and calls onStart synchronously on the
 * caller's thread when the callback is a BaseHttpCallback. It then enqueues the call through
 * HttpUtils.getInstance() and returns the Call.
 */
package com.pririvan.micah.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {
    private boolean needDefaultHeaders;

    public GetRequestBuilder() {
        // Default headers are included unless the caller disables them.
        this(true);
    }

    public GetRequestBuilder(boolean needDefaultHeaders) {
        this.needDefaultHeaders = needDefaultHeaders;
    }

    @Override
    public Call enqueue(Callback callback) {
        Request request = new GetRequest(mUrl, mMapParams, mHeaders, needDefaultHeaders).buildRequest();
        if (callback instanceof BaseHttpCallback) {
            ((BaseHttpCallback) callback).onStart();
        }
        Call call = HttpUtils.getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }
}
