// Stand-in for GSYVideoPlayer (not served here): the manager as a player view sees it.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;

import java.io.File;

public interface GSYVideoViewBridge {
    /** Whether the media at url is already in the play cache. */
    boolean cachePreview(Context context, File cacheDir, String url);
}
