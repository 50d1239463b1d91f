/*
 * Base for OkHttp POST requests. A constructor checks the URL, may fill headers, and sets the URL
 * on one Request.Builder. The subclass then adds a body in buildRequest and builds the request.
 * One constructor stores a JSON string and the other stores a form map with a flag for default
 * headers. Headers are merged into a TreeMap, so they are added sorted by name.
 */
package com.pririvan.micah.http;

import android.os.Build;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequest {

    /**
     * The constructor used decides which of jsonParams or mapParams is set; the other stays null.
     */
    String jsonParams;
    Map<String, String> mapParams;
    /**
     * The constructor puts the URL and headers here, and buildRequest later adds the body to this
     * same builder.
     */
    protected Request.Builder builder = new Request.Builder();
    protected String mUrl;
    Map<String, String> mHeaders;

    OkHttpRequest(String url, String jsonParams, Map<String, String> headers) {
        mUrl = url;
        this.jsonParams = jsonParams;
        mHeaders = headers;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url can not be null");
        }
        // Headers, including the default ones, are applied only when a non-null header map is
        // given, and the JSON constructor never asks for defaults.
        if (headers != null) {
            appendHeaders(false);
        }
        builder.url(url);
    }

    OkHttpRequest(String url, Map<String, String> mapParams) {
        this(url, mapParams, null, true);
    }

    OkHttpRequest(String url, Map<String, String> mapParams, Map<String, String> headers, boolean isAddDefaultHeaders) {
        mUrl = url;
        this.mapParams = mapParams;
        mHeaders = headers;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url can not be null");
        }
        if (headers != null) {
            appendHeaders(isAddDefaultHeaders);
        }
        builder.url(url);
    }

    /**
     * Defaults go in first when asked for, then the caller's entries, so a caller key replaces a
     * default with the same name: a caller "deviceType" of "ios" wins over "android". An empty
     * merged map leaves the request without headers.
     */
    private void appendHeaders(boolean isAddDefaultHeaders) {
        Headers.Builder builder = new Headers.Builder();
        TreeMap<String,String> headerMap = new TreeMap<>();

        if(isAddDefaultHeaders){
            headerMap.put("currentTime",Long.toString(System.currentTimeMillis()));
            headerMap.put("deviceType","android");
            // 是否使用VPN
            String vpn = HttpUtils.isVpnUsed() ? "Y":"N";
            headerMap.put("vpn",vpn);
            headerMap.put("deviceInfo", android.os.Build.MANUFACTURER+ " " +android.os.Build.MODEL+" (API "+ Build.VERSION.SDK_INT+")");
        }

        if (mHeaders != null && !mHeaders.isEmpty()) {
            for (String key : mHeaders.keySet()) {
                headerMap.put(key,mHeaders.get(key));
            }
        }

        if(headerMap.isEmpty()){
            return;
        }
        Set<String> keys = headerMap.keySet();
        for (String key : keys) {
            builder.add(key,headerMap.get(key));
        }
        // Request.Builder.headers replaces every header already on the builder rather than adding
        // to them.
        this.builder.headers(builder.build());
    }

    public abstract Request buildRequest();
}
