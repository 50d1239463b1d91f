// Stand-in for ZlwAudioRecorder (not served here): a recorder listener.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordStateListener {
    void onStateChange(com.zlw.main.recorderlib.recorder.RecordHelper.RecordState state);

    void onError(String error);
}
