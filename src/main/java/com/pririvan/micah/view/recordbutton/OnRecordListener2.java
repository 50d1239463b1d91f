/*
 * Recording callbacks that carry data: a boolean start hook given the record layout, an int per
 * update, the result file with a long time, an error message, raw byte buffers, touch events and
 * an up/down scroll flag.
 */
package com.pririvan.micah.view.recordbutton;

import android.view.MotionEvent;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface OnRecordListener2 {

    boolean onStartRecord(@NotNull RecordConstraintLayout cl_record);

    void onRecord(int totalVoice);

    void onRecordFinishSuccess(@NotNull File recorderPathFile, long time);

    void onRecordFinishError(@NotNull String msg);


    void setRecordDataListener(@NotNull byte[] buffer);

    void onAction(@NotNull MotionEvent event);

    void scrollUp(boolean isUp);
}
