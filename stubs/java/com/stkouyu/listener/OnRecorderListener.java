// Stand-in for the stkouyu speech-evaluation SDK (a vendor SDK that can't be had here): recording/scoring callbacks.
package com.stkouyu.listener;

public abstract class OnRecorderListener {
    public abstract void onStart();

    public abstract void onPause();

    public abstract void onRecordEnd();

    /** vadStatus: 0 silence, 1 speech; volume 0..100. */
    public abstract void onRecording(int vadStatus, int volume);

    public abstract void onScore(String json);

    public abstract void onStartRecordFail(String err);

    /** left: milliseconds still to record; percent: share recorded so far. */
    public abstract void onTick(long left, double percent);
}
