/*
 * Callback, closed, with a flag that tells whether a reward applies.
 */
package com.pririvan.micah.listener;

public interface ShowAdListener {
    void closed(boolean isReward);
}
