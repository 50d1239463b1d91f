// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see chat/EMClient).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);

    default void onProgress(int progress, String status) {
    }
}
