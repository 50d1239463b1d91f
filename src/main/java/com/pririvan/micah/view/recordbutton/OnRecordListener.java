/*
 * Three no-argument callbacks covering the start, progress and end of recording.
 */
package com.pririvan.micah.view.recordbutton;

public interface OnRecordListener {

    void onStartRecord();

    void onRecord();

    void onRecordFinish();
}
