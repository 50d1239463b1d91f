/*
 * Sends the stored JSON string as the body of a POST with media type application/json.
 */
package com.pririvan.micah.http;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostJsonRequest extends OkHttpRequest {
    public PostJsonRequest(String url,String jsonParams, Map<String,String> header) {
        super(url,jsonParams, header);
    }

    @Override
    public Request buildRequest() {

        // A null string becomes empty, so the body is created with zero length instead of from
        // null.
        if(TextUtils.isEmpty(jsonParams)){
            jsonParams = "";
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonParams);
        builder.post(body);
        return builder.build();
    }
}
