/*
 * Builds a form-encoded POST from a string map. The three constructors differ only in whether
 * headers and the default-header flag are passed, and the first two always ask for default
 * headers.
 */
package com.pririvan.micah.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormRequest extends OkHttpRequest {

    public PostFormRequest(String url,Map<String,String> params){
        this(url, params, null, true);
    }

    public PostFormRequest(String url, Map<String, String> params, Map<String,String> header) {
        this(url,params,header,true);
    }

    public PostFormRequest(String url, Map<String, String> params, Map<String, String> headers, boolean isAddDefaultHeaders) {
        super(url, params, headers, isAddDefaultHeaders);
    }

    /**
     * Entries with null values are left out. A null or empty map gives an empty form body.
     */
    private void appendParams(FormBody.Builder builder, Map<String,String> params){
        if(params==null || params.isEmpty()){
            return;
        }
        for(String key:params.keySet()){
            if(params.get(key)!=null){
                builder.add(key,params.get(key));
            }
        }
    }
    /**
     * Each call posts a fresh form body on the shared builder, so the body from the latest call is
     * the one built.
     */
    @Override
    public Request buildRequest() {
        FormBody.Builder builder = new FormBody.Builder();
        appendParams(builder, mapParams);
        this.builder.post(builder.build());
        return this.builder.build();
    }
}
