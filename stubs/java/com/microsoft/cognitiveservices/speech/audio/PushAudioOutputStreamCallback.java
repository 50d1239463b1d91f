// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): receiver of pushed audio.
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PushAudioOutputStreamCallback {
    public abstract int write(byte[] dataBuffer);

    public abstract void close();
}
