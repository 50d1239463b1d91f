/*
 * Final subclass of HttpStringCallBack that adds no fields or behavior of its own.
 */
package com.pririvan.micah.db.dao;

import com.pririvan.micah.http.HttpStringCallBack;

// 插入新词 CallBack
public final class InsertNewWordCallBack extends HttpStringCallBack {
    /**
     * Package-private, so instances can be created only by code in this package.
     */
    InsertNewWordCallBack() {
    }
}
