/*
 * Turns the fields gathered by RequestBuilder into a POST and runs it, either queued with a
 * Callback or blocking and returning the body text. A non-null form map selects a form request,
 * and otherwise the JSON string is sent. Both paths get their Call from HttpUtils.getInstance().
 */
package com.pririvan.micah.http;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    /**
     * Only PostFormRequest reads this flag, and the no-argument constructor leaves it false.
     */
    private boolean needDefaultHeaders;

    public PostRequestBuilder() {
        this(false);
    }

    public PostRequestBuilder(boolean needDefaultHeaders) {
        this.needDefaultHeaders = needDefaultHeaders;
    }

    @Override
    public Call enqueue(Callback callback) {
        Request request = null;
        if(mMapParams==null){
            request = new PostJsonRequest(mUrl,mJsonParams,mHeaders).buildRequest();
        }else{
            request = new PostFormRequest(mUrl,mMapParams,mHeaders,needDefaultHeaders).buildRequest();
        }

        // onStart runs on the caller's thread before the call is queued.
        if(callback instanceof BaseHttpCallback){
            ((BaseHttpCallback)callback).onStart();
        }

        Call call = HttpUtils.getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Blocks the calling thread. It returns the body string, or null when the status is not
     * successful, the body is missing, or any exception is thrown.
     */
    public String execute(){
        String result = null;
        try{
            Request request = null;
            if(mMapParams==null){
                request = new PostJsonRequest(mUrl,mJsonParams,mHeaders).buildRequest();
            }else{
                request = new PostFormRequest(mUrl,mMapParams,mHeaders,needDefaultHeaders).buildRequest();
            }
            Call call = HttpUtils.getInstance().newCall(request);
            Response response = call.execute();
            if(!response.isSuccessful()){
                response.close();
                return null;
            }
            if(response.body()!=null)
                result = response.body().string();
        }catch (Exception e){
        }

        return result;
    }
}
