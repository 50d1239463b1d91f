// Stand-in for GSYVideoPlayer (not served here): the player's callbacks (the app only clears them).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
