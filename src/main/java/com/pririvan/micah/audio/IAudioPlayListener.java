/*
 * Callbacks for the start, stop and completion of playback, each identified by the audio's Uri.
 */
package com.pririvan.micah.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
