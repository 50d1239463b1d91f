/*
 * Callback with no parameters that signals some data has changed.
 */
package com.pririvan.micah.listener;

public interface DataChangeListener {
    void onChange();
}
