/*
 * Success callback that receives a path string.
 */
package com.pririvan.micah.listener;

public interface OpenGalleryListener {
    void onSuccess(String path);
}
