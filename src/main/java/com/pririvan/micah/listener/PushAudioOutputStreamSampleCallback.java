/*
 * Receives audio chunks pushed from a Speech SDK output stream. Each chunk is played at once
 * through PcmAudioPlayer.INSTANCE and appended to an in-memory byte array that getAudioData
 * returns.
 */
package com.pririvan.micah.listener;

import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.PcmAudioPlayer;
import com.microsoft.cognitiveservices.speech.audio.PushAudioOutputStreamCallback;

/**
 * 从TTS流中接收音频，边播放边缓存到内存中
 */
public class PushAudioOutputStreamSampleCallback extends PushAudioOutputStreamCallback {

    private byte[] audioData = new byte[0];

    @Override
    public void close() {
        LogUtil.d("Push audio output stream closed.");
    }

    public byte[] getAudioData() {
        return audioData;
    }

    @Override
    public int write(byte[] dataBuffer) {
        LogUtil.d("received bytes: " + dataBuffer.length + "   all bytes:" + audioData.length );

        PcmAudioPlayer.INSTANCE.play(dataBuffer);
        // Each chunk grows the buffer by copying it whole into a new array: after chunks of 3200
        // and 1600 bytes, audioData holds 4800 bytes in arrival order.
        byte[] tempData = new byte[audioData.length + dataBuffer.length];
        System.arraycopy(audioData, 0, tempData, 0, audioData.length);
        System.arraycopy(dataBuffer, 0, tempData, audioData.length, dataBuffer.length);
        audioData = tempData;
        return dataBuffer.length;
    }
}
