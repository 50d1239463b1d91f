/*
 * Static helpers over the system AudioManager, fetched from the application context on each call,
 * and over the app's AudioFocusManager. Focus is requested and released through AudioFocusManager.
 * Output switches between speakerphone and the normal route, in normal mode both times.
 */
package com.pririvan.micah.utils;

import android.content.Context;
import android.media.AudioManager;

import com.pririvan.micah.App;
import com.pririvan.micah.audio.AudioFocusManager;

/**
 * Audio focus and output routing for the app's players.
 */
public class AudioUtils {

    public static AudioManager getAudioManager() {
        return (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void requestAudioFocus() {
        AudioFocusManager.getInstance().requestAudioFocus(null);
    }

    public static void abandonAudioFocus() {
        AudioFocusManager.getInstance().releaseAudioFocus();
    }

    public static void changeToSpeaker() {
        AudioManager audioManager = getAudioManager();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public static void changeToNormal() {
        AudioManager audioManager = getAudioManager();
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
