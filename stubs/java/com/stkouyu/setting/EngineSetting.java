// Stand-in for the stkouyu speech-evaluation SDK (a vendor SDK that can't be had here): engine settings.
package com.stkouyu.setting;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;

public final class EngineSetting {
    private static EngineSetting instance;
    private int logLevel;
    private boolean saveLogToFile;
    private OnInitEngineListener onInitEngineListener;

    private EngineSetting() {
    }

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) instance = new EngineSetting();
        return instance;
    }

    public int getLogLevel() { return logLevel; }

    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }

    public void setEnableSaveLogCatToFile(boolean enable) { this.saveLogToFile = enable; }

    public OnInitEngineListener getOnInitEngineListener() { return onInitEngineListener; }

    public void setOnInitEngineListener(OnInitEngineListener listener) { this.onInitEngineListener = listener; }
}
