/*
 * Callback with a scale factor and two move percentages, one for X and one for Y.
 */
package com.pririvan.micah.listener;

public interface ImageScaleListener {
    void onScale(float scale, float moveXPercent, float moveYPercent);
}
