// Stand-in for GSYVideoPlayer's player view (the library and its native kernels are not served here). It plays
// without rendering: preparing fetches a remote file into the play cache (through the JVM's network settings), reads
// its length with Debian's ffprobe, then keeps state and position on the main looper's clock, with seek, pause,
// resume and completion. Subclasses hear the position through onPlayPosition.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Position is not read from a decoder here: while playing it is basePosition plus the uptime since
 * playingSince, capped at the duration ffprobe gave, whereas GSYVideoPlayer's view asks its
 * manager's native player for position and duration.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final long TICK_MS = 100;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart = -1;
    protected String mPlayTag = "";

    private final Handler main = new Handler(Looper.getMainLooper());
    private GSYStateUiListener stateUiListener;
    private long duration;
    private long basePosition;
    private long playingSince;
    private int prepareGeneration;
    private boolean pauseOnPrepared;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            long pos = getCurrentPositionWhenPlaying();
            if (duration > 0 && pos >= duration) {
                basePosition = duration;
                onPlayPosition(duration, duration);
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                return;
            }
            onPlayPosition(pos, duration);
            main.postDelayed(this, TICK_MS);
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub, unlike GSYVideoPlayer, where it marks the view as the
     * fullscreen copy of a player.
     */
    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) return false;
        releasePlayback();
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        basePosition = 0;
        duration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected void startPrepare() {
        if (mOriginUrl == null) return;
        GSYVideoManager.instance().setCurrent(this);
        pauseOnPrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        int generation = ++prepareGeneration;
        Context app = getContext().getApplicationContext();
        String url = mOriginUrl;
        new Thread(() -> {
            long length;
            try {
                File file = url.startsWith("http") ? fetch(app, url) : new File(url.replaceFirst("^file://", ""));
                length = probe(file);
            } catch (Exception e) {
                length = -1;
            }
            long len = length;
            main.post(() -> {
                if (generation != prepareGeneration) return;
                if (len <= 0) {
                    setStateAndUi(CURRENT_STATE_ERROR);
                    return;
                }
                duration = len;
                basePosition = mSeekOnStart > 0 ? Math.min(mSeekOnStart, len) : 0;
                mSeekOnStart = -1;
                if (pauseOnPrepared) {
                    pauseOnPrepared = false;
                    setStateAndUi(CURRENT_STATE_PAUSE);
                    onPlayPosition(basePosition, len);
                } else {
                    play();
                }
            });
        }, "GSYPrepare").start();
    }

    private File fetch(Context app, String url) throws Exception {
        File file = GSYVideoManager.instance().cacheFile(app, null, url);
        if (file.isFile()) return file;
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        if (!part.renameTo(file)) throw new IllegalStateException("cache write failed");
        return file;
    }

    /** Length in ms, read by ffprobe. */
    private static long probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of",
                "default=noprint_wrappers=1:nokey=1", file.getPath()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), "UTF-8").trim();
        }
        if (p.waitFor() != 0) return -1;
        return (long) (Double.parseDouble(out) * 1000);
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        setStateAndUi(CURRENT_STATE_PLAYING);
        main.removeCallbacks(tick);
        main.post(tick);
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                startPrepare();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                basePosition = 0;
                play();
                break;
            default:
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            basePosition = getCurrentPositionWhenPlaying();
            main.removeCallbacks(tick);
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // Paused while preparing: it stops at its start position once prepared.
            pauseOnPrepared = true;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) play();
    }

    public void seekTo(long position) {
        if (duration <= 0) {
            mSeekOnStart = position;
            return;
        }
        basePosition = Math.max(0, Math.min(position, duration));
        playingSince = SystemClock.uptimeMillis();
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) setStateAndUi(CURRENT_STATE_PAUSE);
        onPlayPosition(basePosition, duration);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            long pos = basePosition + SystemClock.uptimeMillis() - playingSince;
            return duration > 0 ? Math.min(pos, duration) : pos;
        }
        return basePosition;
    }

    public long getDuration() {
        return duration;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateUiListener = listener;
    }

    /**
     * The callback is dropped in this stub, unlike GSYVideoPlayer, which keeps it and reports
     * events such as prepared, completion and play errors to it.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (stateUiListener != null) stateUiListener.onStateChanged(state);
    }

    /** Called on the main thread as the position moves while playing, and after a seek. */
    protected void onPlayPosition(long position, long duration) {
    }

    /** Stops playback and forgets the position (the manager's release). */
    public void releasePlayback() {
        prepareGeneration++;
        main.removeCallbacks(tick);
        basePosition = 0;
        if (mCurrentState != CURRENT_STATE_NORMAL) setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void releaseVideos() {
        releasePlayback();
    }
}
