/*
 * Request failure that carries an error code with its message; the code is "-1" when none is given
 * or it is null.
 */
package com.pririvan.micah.http;

public class HttpException extends Exception {
    private String errorCode;

    public HttpException(String errorMessage) {
        this("-1", errorMessage);
    }

    public HttpException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode == null ? "-1" : errorCode;
    }
}
