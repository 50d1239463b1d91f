/*
 * Collects URL, headers and body data through chained setters that each return the subclass type
 * T, so calls chain on a subclass such as PostRequestBuilder. The subclass sends the request in
 * enqueue. Whichever of mapParams or a JSON setter is used decides the body type there.
 */
package com.pririvan.micah.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.utils.AESUtil;
import com.pririvan.micah.utils.LogUtil;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class RequestBuilder<T extends RequestBuilder> {
    String mJsonParams;
    TreeMap<String, String> mMapParams;
    TreeMap<String, String> mHeaders;
    String mUrl;

    RequestBuilder() {
    }

    abstract Call enqueue(Callback callback);

    /**
     * 添加headers的参数
     */
    public T addHears(TreeMap<String, String> headers) {
        mHeaders = headers;
        return (T) this;
    }

    public T mapParams(TreeMap<String, String> mapParams) {
        mMapParams = mapParams;
        return (T) this;
    }

    /**
     * Serializes param to JSON with fastjson, passes that text to AESUtil.Encrypt, and stores
     * {"body": result} as the JSON body, replacing any value set by stringParams. Set url first if
     * the log line should show it.
     */
    public <V> T params(V param) {
        String jsonVO = JSON.toJSONString(param, SerializerFeature.WriteSlashAsSpecial);
        LogUtil.d("url:" + mUrl + "\n" + "jsonVO: " + jsonVO);
        String body = AESUtil.Encrypt(jsonVO);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("body", body);
        mJsonParams = JSON.toJSONString(jSONObject);
        return (T) this;
    }

    /**
     * Stores the string exactly as given, without encryption or a body wrapper.
     */
    public T stringParams(String stringParams) {
        mJsonParams = stringParams;
        return (T) this;
    }

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }
}
