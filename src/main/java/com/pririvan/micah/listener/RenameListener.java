/*
 * Callback that passes the new name string chosen for a rename.
 */
package com.pririvan.micah.listener;

public interface RenameListener {
    void rename(String newName);
}
