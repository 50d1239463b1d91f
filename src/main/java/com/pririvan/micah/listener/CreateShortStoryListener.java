/*
 * Callback, startCreate, that receives the subject string to start with.
 */
package com.pririvan.micah.listener;

public interface CreateShortStoryListener {
    void startCreate(String subject);
}
