// Stand-in for the Youdao Zhiyun SDK (can't be had here): kinds of request failure.
package com.youdao.sdk.app;

public enum HttpErrorCode {
    NETWORK_ERROR(1001), HTTP_STATUS_ERROR(1002), EMPTY_RESPONSE(1003);

    private final Integer code;

    HttpErrorCode(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
