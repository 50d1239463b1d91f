package com.pririvan.micah.chat.common.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pririvan.micah.chat.common.interfaceOrImplement.ResultCallBack;
import com.pririvan.micah.chat.common.net.Resource;

/**
 * A result fetched from the IM side only, without a local copy: createCall does the call and
 * asLiveData carries its outcome.
 */
public abstract class NetworkOnlyResource<T> {
    private final MutableLiveData<Resource<T>> result = new MutableLiveData<>();

    protected abstract void createCall(@NonNull ResultCallBack<LiveData<T>> callBack);

    public LiveData<Resource<T>> asLiveData() {
        createCall(new ResultCallBack<LiveData<T>>() {
            @Override
            public void onSuccess(LiveData<T> data) {
                result.postValue(Resource.success(data.getValue()));
            }

            @Override
            public void onError(int error, String errorMsg) {
                result.postValue(Resource.error(error));
            }
        });
        return result;
    }
}
