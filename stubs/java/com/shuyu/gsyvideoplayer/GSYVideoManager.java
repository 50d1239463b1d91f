// Stand-in for GSYVideoPlayer's manager (the library is not served here): keeps the play cache and the view playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Only the view recorded by setCurrent is released, since no media player is held here, unlike
     * the library's manager, which also releases its player.
     */
    public static void releaseAllVideos() {
        GSYVideoView v = INSTANCE.current;
        INSTANCE.current = null;
        if (v != null) v.releasePlayback();
    }

    public void setCurrent(GSYVideoView view) {
        if (current != null && current != view) current.releasePlayback();
        current = view;
    }

    /** The cache file of a remote url. */
    public File cacheFile(Context context, File cacheDir, String url) {
        File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), "video-cache");
        try {
            String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.split("\\?")[0].getBytes("UTF-8"))));
            return new File(dir, key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        if (url == null) return false;
        if (!url.startsWith("http")) return true;
        return cacheFile(context, cacheDir, url).isFile();
    }
}
