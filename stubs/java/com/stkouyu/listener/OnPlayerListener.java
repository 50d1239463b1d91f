// Stand-in for the stkouyu speech-evaluation SDK (a vendor SDK that can't be had here): playback callbacks.
package com.stkouyu.listener;

public interface OnPlayerListener {
    void onPlayStart();

    void onPlayEnd();

    void onPlayStartFail(String errCode);

    void onTick(long left, double percent);
}
