/*
 * Callback that reports a boolean shown or hidden state through isShow.
 */
package com.pririvan.micah.listener;

public interface ExpandableLayoutListener {
    void isShow(boolean isShow);
}
