// Stand-in for ZlwAudioRecorder (not served here): a recorder listener.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
