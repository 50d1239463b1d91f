/*
 * Single callback, end, that receives a path string when finished.
 */
package com.pririvan.micah.listener;

public interface CopyFileListener {
    void end(String path);
}
