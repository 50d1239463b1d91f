package com.pririvan.micah.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import retrofit2.Response;

/**
 * An HttpStringCallBack that hands the decrypted result on as a typed response: the JSON is parsed
 * into the subclass's type argument (a String argument gets the text as it is). A failure comes as
 * onResponse(false, call, null).
 */
public abstract class ShortEssayCallback<T> extends HttpStringCallBack {
    private final Type mType =
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    private Call mCall;

    public abstract void onResponse(boolean isSuccess, Call call, Response<T> response);

    @Override
    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
        mCall = call;
        super.onResponse(call, response);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mCall = call;
        super.onFailure(call, e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String dataJson) {
        T body;
        try {
            body = mType == String.class ? (T) dataJson : JSON.parseObject(dataJson, mType);
        } catch (JSONException e) {
            // An AI call is only acknowledged here (its request id); the answer follows by IM.
            body = null;
        }
        onResponse(true, mCall, Response.success(body));
    }

    @Override
    public void onFailure(HttpException error) {
        onResponse(false, mCall, null);
    }
}
