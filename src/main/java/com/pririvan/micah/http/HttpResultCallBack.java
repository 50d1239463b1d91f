/*
 * Lifecycle callbacks for a request: start, finish, a success string, or a failure.
 */
package com.pririvan.micah.http;

public interface HttpResultCallBack {
    void onStart();

    void onFinish();

    void onSuccess(String dataString);

    void onFailure(HttpException error);
}
