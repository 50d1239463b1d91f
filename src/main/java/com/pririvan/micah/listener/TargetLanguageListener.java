/*
 * Success callback that receives a pos string.
 */
package com.pririvan.micah.listener;

public interface TargetLanguageListener {
    void success(String pos);
}
