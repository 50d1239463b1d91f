// Stand-in for GSYVideoPlayer (not served here): player state listener.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
