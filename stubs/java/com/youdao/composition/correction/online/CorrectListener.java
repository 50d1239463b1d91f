// Stand-in for the Youdao writing-correction SDK (can't be had here): the correction callback.
package com.youdao.composition.correction.online;

import java.io.Serializable;

public interface CorrectListener<T extends Serializable> {
    void onResult(T result, String requestId);

    void onError(Integer errorType, String errorCode, String errorMsg);
}
