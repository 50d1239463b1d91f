/*
 * Builds a GET request: every entry of the parameter map is appended to the base URL as a query
 * parameter, and the inherited request builder is completed with that URL.
 */
package com.pririvan.micah.http;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Map<String, String> params, Map<String, String> headers) {
        // Defaults needDefaultHeader to false, unlike GetRequestBuilder's no-arg constructor,
        // which passes true.
        this(url, params, headers, false);
    }

    public GetRequest(String url, Map<String, String> params, Map<String, String> headers, boolean needDefaultHeader) {
        super(url, params, headers, needDefaultHeader);
    }

    @Override
    public Request buildRequest() {
        // A malformed URL makes HttpUrl.parse return null, so this throws NullPointerException;
        // addQueryParameter encodes values, e.g. {q: "a b"} yields ?q=a%20b.
        final HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse(mUrl)).newBuilder();
        if (mapParams != null && mapParams.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = mapParams.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        builder.url(urlBuilder.build());
        return builder.build();
    }
}
