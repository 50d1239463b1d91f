/*
 * Callback returning a URL string on success or an error message on failure.
 */
package com.pririvan.micah.listener;

public interface AliOssListener {
    void onSuccess(String url);
    void onFailed(String errMsg);
}
