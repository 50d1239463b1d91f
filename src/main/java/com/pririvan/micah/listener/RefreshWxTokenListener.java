/*
 * Callback, expired, with a flag that tells whether the login has expired.
 */
package com.pririvan.micah.listener;

public interface RefreshWxTokenListener {
    // 登陆过期，重新 登陆
    void expired(boolean loginExpired);
}
