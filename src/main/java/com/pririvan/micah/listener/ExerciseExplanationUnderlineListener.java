/*
 * Single callback that passes one result string back to the caller.
 */
package com.pririvan.micah.listener;

public interface ExerciseExplanationUnderlineListener {
    void result(String result);
}
