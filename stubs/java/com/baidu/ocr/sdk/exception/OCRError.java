// Stand-in for Baidu's OCR SDK (a vendor SDK that can't be had here): a recognition error.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OCRError{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
