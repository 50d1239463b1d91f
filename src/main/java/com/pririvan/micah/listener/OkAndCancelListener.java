/*
 * Two callbacks, ok and cancel, and neither takes an argument.
 */
package com.pririvan.micah.listener;

public interface OkAndCancelListener {
    void ok();
    void cancel();
}
