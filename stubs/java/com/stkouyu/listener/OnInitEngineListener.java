// Stand-in for the stkouyu speech-evaluation SDK (a vendor SDK that can't be had here): engine start-up callbacks.
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String msg);
}
