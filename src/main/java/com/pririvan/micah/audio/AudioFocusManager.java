/*
 * Requests and gives up short-lived audio focus for voice-communication speech with the
 * AudioFocusRequest API of Android 8.0 and later, passing focus changes to an AudioListener: every
 * kind of loss calls pause and a regain calls play. The AudioManager, the change listener and the
 * focus request are each built on first need and then reused, so release abandons the same request
 * that was granted. Because the listener is created only once, the AudioListener passed to the
 * first requestAudioFocus call keeps getting all later callbacks. Both methods return the
 * AudioManager result code.
 */
package com.pririvan.micah.audio;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import com.pririvan.micah.utils.AudioUtils;
import com.pririvan.micah.utils.LogUtil;

public class AudioFocusManager {
    /**
     * Created by the first getInstance call.
     */
    private static AudioFocusManager instance;

    /**
     * Built on the first request and reused, so release can abandon that same request.
     */
    private AudioFocusRequest mAudioFocusRequest;

    private AudioManager mAudioManager;

    private OnAudioFocusChangeListener mAudioFocusChangeListener;

    private AudioFocusManager() {
    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    public int releaseAudioFocus() {
        if(this.mAudioManager == null) {
            this.mAudioManager = AudioUtils.getAudioManager();
        }

        // 0 equals AudioManager.AUDIOFOCUS_REQUEST_FAILED and is returned when focus was never
        // requested.
        int result = 0;

        if(this.mAudioFocusRequest != null) {
            result = this.mAudioManager.abandonAudioFocusRequest(this.mAudioFocusRequest);
            LogUtil.d(" v: SDK_INT >= 26" + " =" + result);
        }

        return result;
    }

    public int requestAudioFocus(final AudioListener audioListener) {
        if(this.mAudioManager == null) {
            this.mAudioManager = AudioUtils.getAudioManager();
        }

        // Captures the audioListener of this first call; arguments of later calls are not wired to
        // any callback.
        if(this.mAudioFocusChangeListener == null) {
            this.mAudioFocusChangeListener =
                    new OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    LogUtil.d("onAudioFocusChange: AUDIOFOCUS_LOSS");
                                    if(audioListener != null) {
                                        audioListener.pause();
                                    }
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    LogUtil.d("onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                                    if(audioListener != null) {
                                        audioListener.pause();
                                    }
                                    break;
                                // Ducking loss also pauses instead of lowering the volume.
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    LogUtil.d("onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                    if(audioListener != null) {
                                        audioListener.pause();
                                    }
                                    break;
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    LogUtil.d("onAudioFocusChange: AUDIOFOCUS_GAIN");
                                    if(audioListener != null) {
                                        audioListener.play();
                                    }
                                    break;
                                // Other codes, such as a transient gain, leave playback unchanged.
                                default:
                                    break;
                            }
                        }
                    };
        }

        int result;

        if(this.mAudioFocusRequest == null) {
            // A transient gain asks for focus for a short time; accepting delayed gain lets the
            // request return AUDIOFOCUS_REQUEST_DELAYED (2), with focus arriving later through
            // AUDIOFOCUS_GAIN, which calls play.
            this.mAudioFocusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(
                                    new AudioAttributes.Builder()
                                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                            .build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                            .build();
        }

        // Returns AUDIOFOCUS_REQUEST_GRANTED (1), FAILED (0) or DELAYED (2).
        result = this.mAudioManager.requestAudioFocus(mAudioFocusRequest);
        LogUtil.d("requestAudioFocus: SDK_INT >= 26"+ " =" + result);

        return result;
    }

    /**
     * Implemented by the caller that plays the audio; invoked from the focus-change callback.
     */
    public interface AudioListener {
        public void play();
        public void pause();
    }
}
