/*
 * Plays one audio source (a raw resource, a URL or a file) through a single MediaPlayer that is
 * prepared asynchronously, and reports events to a PlayVoiceListener or, for the URL constructor,
 * as HANDLER_* messages to a Handler. A play() call before preparation only sets a flag, which
 * onPrepared consumes; after preparation it starts at once. While playing, a Timer posts the
 * current position every 100 ms. Completion and errors both end in destroy(), which releases the
 * player, so an instance plays through only once.
 */
package com.pririvan.micah.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RawRes;

import com.pririvan.micah.listener.PlayVoiceListener;
import com.pririvan.micah.utils.AudioUtils;
import com.pririvan.micah.utils.LogUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Target for HANDLER_* messages; only the URL constructor sets it, and destroy() clears it.
     */
    private Handler mRemoteHandler;
    /**
     * Records a play() request made before preparation finished; onPrepared starts playback if it
     * is set, then clears it.
     */
    private boolean sIsPlay = false;
    /**
     * HANDLER_CUR_TIME carries the position and HANDLER_PREPARED the duration in Message.obj, both
     * as Integer milliseconds; the other codes carry no payload.
     */
    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_CUR_TIME = 1;
    public static final int HANDLER_PREPARED = 2;
    public static final int HANDLER_ERROR = -28;
    /**
     * Set only by the resource and file constructors.
     */
    private PlayVoiceListener playVoiceListener;

    private MediaPlayer mMediaPlayer;

    private Timer mTimer;


    /**
     * When true, timer ticks skip posting positions, but the Timer itself keeps running.
     */
    private boolean mCancelTimer = false;
    //是否已准备好
    private boolean sIsPrepare = false;

    /**
     * A raw resource is packed inside the APK, so the player gets the shared descriptor plus start
     * offset and length instead of a path; if openRawResourceFd returns null, nothing is prepared
     * and play() only sets the pending flag.
     */
    public AudioPlayer(Context context, @RawRes int resId, PlayVoiceListener playVoiceListener) {
        destroy();
        this.playVoiceListener = playVoiceListener;
        try {
            sIsPlay = false;
            sIsPrepare = false;

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(resId);
            if (null != fd) {
                mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // MediaPlayer leaves closing the descriptor to the caller, and closing it once
                // setDataSource has returned is allowed.
                fd.close();
                mMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer, AudioPlayer (resId) e: " + e);
            if (playVoiceListener != null) {
                playVoiceListener.onError();
            }
        }
    }

    public AudioPlayer(Context context, String url, Handler handler) {
        destroy();
        mRemoteHandler = handler;
        try {
            sIsPlay = false;
            sIsPrepare = false;

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("AudioPlayer, AudioPlayer e: " + e);
            //播放问题。
            if (playVoiceListener != null) {
                playVoiceListener.onError();
            }
            if (mRemoteHandler != null) {
                Message message = new Message();
                message.what = HANDLER_ERROR;
                // Uptime 0 is already past, so the message goes ahead of any timed messages and is
                // handled as soon as the looper runs.
                mRemoteHandler.sendMessageAtTime(message, 0);
            }
        }
    }

    public AudioPlayer(Context context, File file, PlayVoiceListener playVoiceListener) {
        this.playVoiceListener = playVoiceListener;
        try {
            sIsPlay = false;
            sIsPrepare = false;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            LogUtil.e("AudioPlayer, AudioPlayer file: " + file.getAbsolutePath());
            // A null file throws inside the try, so it is reported through onError rather than
            // escaping the constructor.
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("AudioPlayer, AudioPlayer e: " + e);
            if (playVoiceListener != null) {
                playVoiceListener.onError();
            }
        }
    }

    /**
     * The null check on mTimer keeps repeated calls from stacking extra timers; the task runs on
     * the Timer's own thread.
     */
    private void schedule() {
        // 定时更新当前的播放进度
        if (mTimer == null) {
            mTimer = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Fields are copied to locals because destroy() may null them on another
                    // thread between checks.
                    MediaPlayer player = mMediaPlayer;
                    Handler handler = mRemoteHandler;
                    try {
                        if ((player != null) && (player.isPlaying()) && (!mCancelTimer)) {
                            Message message = new Message();
                            message.obj = player.getCurrentPosition();
                            message.what = HANDLER_CUR_TIME;
                            if (null != handler) {
                                handler.sendMessageAtTime(message, 0);
                            }
                        }
                    } catch (IllegalStateException e) {
                        LogUtil.e("AudioPlayer, timer tick e: " + e);
                    }
                }
            };

            // No initial delay and a 100 ms period, so about ten position messages per second
            // while playing.
            mTimer.schedule(timerTask, 0, 100);
        }
    }

    /**
     * Audio focus and speaker routing are set up before start(); the timer is scheduled even when
     * there is no player, and its ticks then post nothing.
     */
    private void startPlay() {
        LogUtil.e("AudioPla  startPlay:  " + mMediaPlayer);
        if (mMediaPlayer != null) {
            AudioUtils.requestAudioFocus();
            AudioUtils.changeToSpeaker();
            mMediaPlayer.start();
        }
        schedule();
    }


    /**
     * Safe to call more than once, since every step checks for null; sIsPrepare is not cleared.
     */
    public void destroy() {
        LogUtil.d("AudioPlayer, destroy() ");
        if (null != mTimer) {
            mTimer.cancel();
        }
        if (mMediaPlayer != null) {
            try {
                // stop() runs only when playing, and the nested try means a failed reset or
                // release still leaves the field nulled below.
                if (isPlaying()) {
                    mMediaPlayer.stop();
                }
                try {
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                } catch (Exception e) {
                    LogUtil.e("AudioPlayer, error releasing mediaPlayer: " + e);
                }
            } catch (Exception e) {
                LogUtil.e("AudioPlayer, error stopping mediaPlayer: " + e);
            }
            mMediaPlayer = null;
        }
        if (mRemoteHandler != null) {
            // A null token removes every pending callback and message on that handler, including
            // queued progress updates.
            mRemoteHandler.removeCallbacksAndMessages(null);
        }
        AudioUtils.abandonAudioFocus();
        AudioUtils.changeToNormal();
        sIsPlay = false;
        mTimer = null;
        mMediaPlayer = null;
        mRemoteHandler = null;
    }


    /**
     * Returns milliseconds; it dereferences the player directly, so it needs a live player from
     * before destroy().
     */
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }


    public boolean isPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.d("AudioPlayer, onCompletion");
        if (playVoiceListener != null) {
            playVoiceListener.onCompletion();
        }
        // Captured first because destroy() nulls mRemoteHandler; sending after destroy() also
        // keeps the message from being removed by removeCallbacksAndMessages.
        Handler handler = mRemoteHandler;
        // Runs after the listener is notified and before the handler message is sent; the player
        // cannot be restarted afterwards.
        destroy();
        if (handler != null) {
            Message message = new Message();
            message.what = HANDLER_COMPLETE;
            handler.sendMessageAtTime(message, 0);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.d("AudioPlayer, onError: " + what + ", extra: " + extra);
        if (playVoiceListener != null) {
            playVoiceListener.onError();
        }
        Handler handler = mRemoteHandler;
        destroy();
        if (handler != null) {
            Message message = new Message();
            message.what = HANDLER_ERROR;
            handler.sendMessageAtTime(message, 0);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d("AudioPlayer, onPrepared: " + mp.getDuration() + "   sIsPlay: " + sIsPlay);
        sIsPrepare = true;
        if (null != mRemoteHandler) {
            Message message = new Message();
            message.obj = mp.getDuration();
            message.what = HANDLER_PREPARED;
            mRemoteHandler.sendMessageAtTime(message, 0);
        }
        if (sIsPlay) {
            startPlay();
        }
        // Cleared whether or not playback started, so a request is used at most once.
        sIsPlay = false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.d("AudioPlayer, onSeekComplete: ");
    }


    /**
     * 暂停播放
     */
    public void pause() {
        // Clearing the flag means a pause issued before preparation cancels a deferred play().
        sIsPlay = false;
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
        }
    }


    /**
     * 开始播放
     */
    public void play() {
        // Before preparation, the call is deferred: for example, play() and then onPrepared leads
        // to startPlay() inside onPrepared.
        if (sIsPrepare) {
            startPlay();
            return;
        }
        sIsPlay = true;
    }

    /**
     * 滚到到指定的位置开始播放
     */
    public void seekTo(int pos) {
        // pos is in milliseconds; playback resumes right away, without the focus request or timer
        // scheduling that startPlay() performs.
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(pos);
            mMediaPlayer.start();
        }
    }

    public void setTimerCancel(boolean isCancel) {
        mCancelTimer = isCancel;
        // Passing false also creates a new timer if destroy() dropped the old one.
        if (!mCancelTimer) {
            schedule();
        }
    }
}
