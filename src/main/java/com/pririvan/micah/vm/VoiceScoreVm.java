/*
 * Keeps screen state as a set of MutableLiveData holders inside a ViewModel, so the values outlive
 * configuration changes of the screen that owns the model. Each holder is a final field created
 * once and returned as that same instance by its getter, so a component that sets a value and one
 * that observes the same getter share it. Text holders start as an empty string, while the
 * BusinessVO, list and flag holders start as null. No method here writes values or links one
 * holder to another; all writes and observers come from callers.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.vo.BusinessVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VoiceScoreVm extends ViewModel {
    /**
     * Starts as "" rather than null, so an observer that attaches before any write receives an
     * empty string and can call string methods on it without a null check.
     */
    @NotNull
    private final MutableLiveData<String> ocrImgToStr = new MutableLiveData<>("");

    /**
     * Returns the mutable holder itself rather than a read-only LiveData, so any caller can
     * replace the value: setValue must run on the main thread, and postValue is the call for
     * background threads.
     */
    @NotNull
    public final MutableLiveData<String> getOcrImgToStr() {
        return ocrImgToStr;
    }

    @NotNull
    private final MutableLiveData<String> otherDeviceContent = new MutableLiveData<>("");

    @NotNull
    public final MutableLiveData<String> getOtherDeviceContent() {
        return otherDeviceContent;
    }


    @NotNull
    private final MutableLiveData<BusinessVO> createShortStoryBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getCreateShortStoryBusinessVo() {
        return createShortStoryBusinessVo;
    }
    @NotNull
    private final MutableLiveData<List<String>> createShortStoryReturnVO = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<List<String>> getCreateShortStoryReturnVO() {
        return createShortStoryReturnVO;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> parseToSentenceBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getParseToSentenceBusinessVo() {
        return parseToSentenceBusinessVo;
    }


    @NotNull
    private final MutableLiveData<List<String>> parseToSentenceReturnJson = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<List<String>> getParseToSentenceReturnJson() {
        return parseToSentenceReturnJson;
    }

    @NotNull
    private final MutableLiveData<List<String>> extractPhraseFromTextReturnJson = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<List<String>> getExtractPhraseFromTextReturnJson() {
        return extractPhraseFromTextReturnJson;
    }
    @NotNull
    private final MutableLiveData<List<String>> checkSpellingErrorReturnJson = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<List<String>> getCheckSpellingErrorReturnJson() {
        return checkSpellingErrorReturnJson;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> translateEngToChnBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getTranslateEngToChnBusinessVo() {
        return translateEngToChnBusinessVo;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> extractParaFromTextBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getExtractParaFromTextBusinessVo() {
        return extractParaFromTextBusinessVo;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> extractSenFromTextBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getExtractSenFromTextBusinessVo() {
        return extractSenFromTextBusinessVo;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> extractPhraseFromTextBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getExtractPhraseFromTextBusinessVo() {
        return extractPhraseFromTextBusinessVo;
    }
    @NotNull
    private final MutableLiveData<BusinessVO> checkSpellingErrorBusinessVo = new MutableLiveData<>(null);
    @NotNull
    public final MutableLiveData<BusinessVO> getCheckSpellingErrorBusinessVo() {
        return checkSpellingErrorBusinessVo;
    }




    /**
     * Typed as String and starting as "", so callers compare text here, not a boolean.
     */
    @NotNull
    private final MutableLiveData<String> hasVoiceScore = new MutableLiveData<>("");

    @NotNull
    public final MutableLiveData<String> getHasVoiceScore() {
        return hasVoiceScore;
    }

    /**
     * Three states: null until first written, then true or false; unboxing getValue() straight
     * into a boolean before any write throws NullPointerException.
     */
    @NotNull
    private final MutableLiveData<Boolean> hasNewTitle = new MutableLiveData<>(null);

    @NotNull
    public final MutableLiveData<Boolean> getHasNewTitle() {
        return hasNewTitle;
    }

}
