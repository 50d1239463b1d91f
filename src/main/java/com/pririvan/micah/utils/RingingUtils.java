/*
 * Plays short sound effects from raw resources, a looping ringtone with vibration, and single
 * short vibrations, all through one process-wide instance. Every public instance method is
 * synchronized and shares one MediaPlayer. Each play method reuses the existing player after a
 * reset, or creates one, then sets the source, prepares synchronously and starts. On completion or
 * failure a sound effect calls stopRinging, which releases the player, sets it to null and cancels
 * vibration, so the next call builds a new player.
 */
package com.pririvan.micah.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.pririvan.micah.App;
import com.pririvan.micah.R;

import java.util.Timer;

public class RingingUtils {

    /**
     * Cancelled and cleared by stopRinging when it is non-null.
     */
    Timer mTimer;
    private MediaPlayer mRingerPlayer;
    /**
     * Obtained once from the application context in the constructor; stopRinging cancels it and
     * vibrator uses it.
     */
    private final Vibrator mVibrator;
    private static RingingUtils instance = null;

    private RingingUtils() {
        mVibrator = (Vibrator) App.instance.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Only creates or returns the single instance; it starts no sound or vibration. Synchronizing
     * on the class keeps two threads from creating separate instances.
     */
    public static synchronized RingingUtils createAndStart() {
        if (instance != null) {
            return instance;
        } else {
            instance = new RingingUtils();
            return instance;
        }
    }

    private void requestAudioFocus() {
    }

    /**
     * Plays the correct resource when the argument is true and the error resource when it is
     * false.
     */
    public synchronized void soundCorrect(boolean correct) {
        try {
            // If an earlier player has not been released yet, it is reset to idle first, so the
            // old sound stops and the new one plays.
            if (mRingerPlayer == null)
                mRingerPlayer = new MediaPlayer();
            else
                mRingerPlayer.reset();
            LogUtil.d("RingingUtils, start soundHangup");

            requestAudioFocus();

            String parse = "android.resource://" + App.instance.getPackageName() + "/" + R.raw.correct;
            if (!correct) {
                parse = "android.resource://" + App.instance.getPackageName() + "/" + R.raw.error;
            }
            // prepare() is synchronous, so start() can follow right after it with no
            // prepared-listener callback.
            mRingerPlayer.setDataSource(App.instance, Uri.parse(parse));
            // 准备
            mRingerPlayer.prepare();
            // 播放多媒体
            mRingerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mRingerPlayer.setVolume(1f, 1f);
            mRingerPlayer.setLooping(false);
            // Finishing the sound calls stopRinging, which also cancels any vibration, including a
            // repeating one started by startRinging.
            mRingerPlayer.setOnCompletionListener(mp -> {
                LogUtil.d("RingingUtils, soundHangup OnCompletion ");
                stopRinging();
            });
            mRingerPlayer.start();
        } catch (Exception e) {
            // Any failure in setup or playback releases the player, so a later call starts from a
            // fresh MediaPlayer.
            LogUtil.e("RingingUtils, soundHangup E: " + e);
            stopRinging();
        }
    }

    /**
     * Plays the down321 resource when the argument is true and the go resource when it is false,
     * using the same player flow as soundCorrect.
     */
    public synchronized void soundDown(boolean trueThreeTwoOneFalseGo) {
        try {
            if (mRingerPlayer == null)
                mRingerPlayer = new MediaPlayer();
            else
                mRingerPlayer.reset();
            LogUtil.d("RingingUtils, start soundHangup");

            requestAudioFocus();
            String parse = "android.resource://" + App.instance.getPackageName() + "/" + R.raw.down321;
            if (!trueThreeTwoOneFalseGo) {
                parse = "android.resource://" + App.instance.getPackageName() + "/" + R.raw.go;
            }
            mRingerPlayer.setDataSource(App.instance, Uri.parse(parse));
            // 准备
            mRingerPlayer.prepare();
            // 播放多媒体
            mRingerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mRingerPlayer.setVolume(1f, 1f);
            mRingerPlayer.setLooping(false);
            mRingerPlayer.setOnCompletionListener(mp -> {
                LogUtil.d("RingingUtils, soundHangup OnCompletion ");
                stopRinging();
            });
            mRingerPlayer.start();
        } catch (Exception e) {
            LogUtil.e("RingingUtils, soundHangup E: " + e);
            stopRinging();
        }
    }

    /**
     * Plays the what_is_this_called resource with the same reset, prepare, start and
     * release-on-completion flow as the other sound methods.
     */
    public synchronized void whatIsCalled() {
        try {
            if (mRingerPlayer == null)
                mRingerPlayer = new MediaPlayer();
            else
                mRingerPlayer.reset();

            requestAudioFocus();

            String parse = "android.resource://" + App.instance.getPackageName() + "/" + R.raw.what_is_this_called;
            mRingerPlayer.setDataSource(App.instance, Uri.parse(parse));
            // 准备
            mRingerPlayer.prepare();
            // 播放多媒体
            mRingerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mRingerPlayer.setVolume(1f, 1f);
            mRingerPlayer.setLooping(false);
            mRingerPlayer.setOnCompletionListener(mp -> {
                LogUtil.d("RingingUtils, soundHangup OnCompletion ");
                stopRinging();
            });
            mRingerPlayer.start();
        } catch (Exception e) {
            LogUtil.e("RingingUtils, soundHangup E: " + e);
            stopRinging();
        }
    }

    public synchronized void startRinging() {
        try {
            LogUtil.d("RingingUtils, startRinging ");
            // Vibrate 1 sec, wait 1 sec;
            final long pattern[] = {
                    0, 1000, 1000
            };
            // The pattern is delay 0, on 1000 ms, off 1000 ms, and repeat index 1 makes the on/off
            // pair loop until the vibrator is cancelled.
            mVibrator.vibrate(pattern, 1);
            if (mRingerPlayer == null) {
                mRingerPlayer = new MediaPlayer();
            } else {
                mRingerPlayer.reset();
            }

            requestAudioFocus();
            // 配置播放器
            mRingerPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mRingerPlayer.setDataSource(App.instance, Uri.parse(Settings.System.DEFAULT_RINGTONE_URI.toString()));
            // 准备
            mRingerPlayer.prepare();
            // 循环
            mRingerPlayer.setLooping(true);
            // 播放
            mRingerPlayer.start();
        } catch (Exception e) {
            // On failure this only logs, so the vibration started above keeps repeating until
            // stopRinging runs.
            LogUtil.e("RingingUtils, startRinging E: " + e);
        }
    }

    /**
     * Safe to call when nothing is playing: every resource is checked for null first. stop() is
     * called only while playing, and release() is always called.
     */
    public synchronized void stopRinging() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mRingerPlayer != null) {
                if (mRingerPlayer.isPlaying())
                    mRingerPlayer.stop();
                mRingerPlayer.release();
                mRingerPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
            }

        } catch (Exception e) {
            LogUtil.e("RingingUtils, stopRinging E: " + e);
        }
    }

    public synchronized void vibrator() {
        try {
            LogUtil.d("RingingUtils, vibrator ");
            // A single 100 ms vibration, independent of the MediaPlayer.
            mVibrator.vibrate(100);
        } catch (Exception e) {
            LogUtil.e("RingingUtils, vibrator E: " + e);
        }
    }
}
