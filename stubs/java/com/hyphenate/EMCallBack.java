// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see chat/EMClient).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
