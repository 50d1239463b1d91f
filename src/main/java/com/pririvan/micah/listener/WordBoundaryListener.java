package com.pririvan.micah.listener;

/**
 * TTS 播放时，返回   单词   回调
 */
public interface WordBoundaryListener {
    void onWordBoundary(String text);
    void onCompleted(String text);
}
