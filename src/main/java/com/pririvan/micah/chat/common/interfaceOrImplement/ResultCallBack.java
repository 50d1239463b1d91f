package com.pririvan.micah.chat.common.interfaceOrImplement;

import com.hyphenate.EMValueCallBack;

/**
 * IM value callback; an error may also be reported by its code alone.
 */
public abstract class ResultCallBack<T> implements EMValueCallBack<T> {

    public void onError(int error) {
        onError(error, null);
    }
}
