package com.pririvan.micah.chat.common.net;

/**
 * The outcome of a repository call: its data on success, its error code otherwise.
 */
public class Resource<T> {
    public enum Status { SUCCESS, ERROR }

    public final Status status;
    public final T data;
    public final int errorCode;

    private Resource(Status status, T data, int errorCode) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0);
    }

    public static <T> Resource<T> error(int code) {
        return new Resource<>(Status.ERROR, null, code);
    }
}
