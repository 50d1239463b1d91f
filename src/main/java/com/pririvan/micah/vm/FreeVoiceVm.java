/*
 * Holds the speaking-practice screen's results as MutableLiveData fields, with getters that return
 * the same objects for both setting and observing. Separate BusinessVO holders cover the WAV
 * request, the MP3 request and the transcription check, while voice2Text and
 * checkTranscriptionReturn carry an OpenAiVoice2TextVO and a List<String>.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.OpenAiVoice2TextVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 口语练vm
 */
public final class FreeVoiceVm extends ViewModel {
    /**
     * 请求wavFreeVoice
     */
    @NotNull
    private final MutableLiveData<BusinessVO> wavFreeVoiceBusinessVo = new MutableLiveData<>(null);

    /**
     * 请求mp3FreeVoice
     */
    @NotNull
    private final MutableLiveData<BusinessVO> mp3FreeVoiceBusinessVo = new MutableLiveData<>(null);

    /**
     * 检查录音内容busineanssvo
     */
    @NotNull
    private final MutableLiveData<BusinessVO> checkTranscriptionBusinessVo = new MutableLiveData<>(null);

    /**
     * 语音返回返回的voice2Text
     */
    @NotNull
    private final MutableLiveData<OpenAiVoice2TextVO> voice2Text = new MutableLiveData<>(null);

    /**
     * 检查录音内容返回
     */
    @NotNull
    private final MutableLiveData<List<String>> checkTranscriptionReturn = new MutableLiveData<>(null);


    /**
     * 刷新历史记录
     */
    @NotNull
    private final MutableLiveData<Boolean> refreshHistoryList = new MutableLiveData<>(false);

    /**
     * 获取请求wavFreeVoice
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getWavFreeVoiceBusinessVo() {
        // Kept apart from the MP3 holder, so an observer of one format is not called for the
        // other.
        return wavFreeVoiceBusinessVo;
    }

    /**
     * 获取请求mp3FreeVoice
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getMp3FreeVoiceBusinessVo() {
        return mp3FreeVoiceBusinessVo;
    }

    /**
     * Starts at null, as does every holder here except refreshHistoryList, so observers get null
     * before any value is set.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getCheckTranscriptionBusinessVo() {
        return checkTranscriptionBusinessVo;
    }

    /**
     * A null value means nothing has been set yet, which is different from an empty list being
     * set.
     */
    @NotNull
    public final MutableLiveData<List<String>> getCheckTranscriptionReturn() {
        return checkTranscriptionReturn;
    }

    /**
     * 获取刷新历史记录
     */
    @NotNull
    public final MutableLiveData<Boolean> getRefreshHistoryList() {
        return refreshHistoryList;
    }

    /**
     * 获取语音返回返回的voice2Text
     */
    @NotNull
    public final MutableLiveData<OpenAiVoice2TextVO> getVoice2Text() {
        return voice2Text;
    }
}
