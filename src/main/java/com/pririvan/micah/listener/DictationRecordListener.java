/*
 * Callbacks for a result file with a time, for an error message, or for a sound size.
 */
package com.pririvan.micah.listener;

import java.io.File;

public interface DictationRecordListener {
    void onResult(File result, long time);

    void onError(String error);

    void onSoundSize(int soundSize);
}
