/*
 * Holds the online question-answering screens' results as MutableLiveData fields, one per kind of
 * request result, each with a getter that returns the same mutable object so callers can both set
 * values and observe them. Every holder except showLoad and refreshHistoryList starts at null, and
 * each is built with an explicit initial value, so a new observer is called at once with that
 * value; observers of the null-started holders must treat null as no result yet. The class holds
 * no logic: which result goes into which holder is decided by the code that calls its getters.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerResponseVO;
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO;
import com.pririvan.micah.vo.ExerciseTutorExtractMathAnswerRequestVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 在线答疑vm
 */
public final class ExerciseExplanationVm extends ViewModel {

    /**
     * 显示loading
     */
    @NotNull
    private final MutableLiveData<String> showLoad = new MutableLiveData<>("");


    /**
     * 刷新历史记录
     */
    @NotNull
    private final MutableLiveData<Boolean> refreshHistoryList = new MutableLiveData<>(false);


    /**
     * 图片提取题目返回的busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> exercisetutorExtractExerciseImageBusinessVo = new MutableLiveData<>(null);

    /**
     * 文字提取题目返回的busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> exerciseTutorExtractExerciseFromTextBusinessVo = new MutableLiveData<>(null);

    /**
     * 数学答案
     */
    @NotNull
    private final MutableLiveData<ExerciseTutorExtractMathAnswerRequestVO> exercisetutorMathResponseVOs = new MutableLiveData<>(null);

    /**
     * 图片提取题目的结果
     */
    @NotNull
    private final MutableLiveData<ExerciseTutorExtractExerciseImageResponseVO> exercisetutorExtractExerciseResponseVO = new MutableLiveData<>(null);

    /**
     * 语音返回返回的busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> phonicBusinessVo = new MutableLiveData<>(null);

    /**
     * 英语语法
     */
    @NotNull
    private final MutableLiveData<BusinessVO> englishBusinessVo = new MutableLiveData<>(null);

    /**
     * 英语的重申返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> rewriteAsRequestBusinessVo = new MutableLiveData<>(null);

    /**
     * Holder for the translation BusinessVO; it starts at null, so an observer attached before any
     * value is set receives null first.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> translationBusinessVo = new MutableLiveData<>(null);

    /**
     * 数学返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> mathBusinessVo = new MutableLiveData<>(null);

    /**
     * 数学返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> mathBusinessVo2 = new MutableLiveData<>(null);
    /**
     * Third math BusinessVO holder, kept apart from mathBusinessVo and mathBusinessVo2 so that
     * setting one never notifies observers of the others.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> mathBusinessVo3 = new MutableLiveData<>(null);

    /**
     * 数学返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> mathWithImageBusinessVo = new MutableLiveData<>(null);

    /**
     * 物理返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> physicsBusinessVo = new MutableLiveData<>(null);

    /**
     * 历史返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> historyBusinessVo = new MutableLiveData<>(null);

    /**
     * 自然科学返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> natureBusinessVo = new MutableLiveData<>(null);

    /**
     * 逻辑分析返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> logicalBusinessVo = new MutableLiveData<>(null);

    /**
     * 科学概念返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> scientificConceptBusinessVo = new MutableLiveData<>(null);

    /**
     * 通用返回busineessVO
     */
    @NotNull
    private final MutableLiveData<BusinessVO> exerciseTutorCommonBusinessVo = new MutableLiveData<>(null);

    /**
     * 返回ExerciseTutorExtractAnswerResponseVO
     */
    @NotNull
    private final MutableLiveData<ExerciseTutorExtractAnswerResponseVO> exerciseTutorCommonResponseVO = new MutableLiveData<>(null);

    /**
     * 返回科学概念解析
     */
    @NotNull
    private final MutableLiveData<List<String>> scientificConceptResponseStr = new MutableLiveData<>(null);

    /**
     * 返回的scientificTextToMathjax响应字符
     */
    @NotNull
    private final MutableLiveData<List<String>> scientificTextToMathjaxResponseStr = new MutableLiveData<>(null);

    /**
     * 返回TextToMathjax
     */
    @NotNull
    private final MutableLiveData<BusinessVO> textToMathjaxBusinessVo = new MutableLiveData<>(null);

    /**
     * 返回TextToMathjax
     */
    @NotNull
    private final MutableLiveData<Boolean> textToMathjaxResponseStr = new MutableLiveData<>(null);

    /**
     * 返回的questionTextToMathjax响应字符
     */
    @NotNull
    private final MutableLiveData<List<String>> questionTextToMathjaxResponseStr = new MutableLiveData<>(null);


    /**
     * 获取英语语法
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getEnglishBusinessVo() {
        return englishBusinessVo;
    }

    /**
     * Returns the holder itself rather than a copy, so a value set through it reaches every
     * observer that shares this ViewModel.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getExerciseTutorCommonBusinessVo() {
        return exerciseTutorCommonBusinessVo;
    }

    /**
     * Kept separate from the common BusinessVO holder; this one carries an
     * ExerciseTutorExtractAnswerResponseVO and also starts at null.
     */
    @NotNull
    public final MutableLiveData<ExerciseTutorExtractAnswerResponseVO> getExerciseTutorCommonResponseVO() {
        return exerciseTutorCommonResponseVO;
    }

    /**
     * Text extraction and image extraction use separate holders (this one and the image one
     * below), so observing one never fires for the other.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getExerciseTutorExtractExerciseFromTextBusinessVo() {
        return exerciseTutorExtractExerciseFromTextBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getExercisetutorExtractExerciseImageBusinessVo() {
        return exercisetutorExtractExerciseImageBusinessVo;
    }

    @NotNull
    public final MutableLiveData<ExerciseTutorExtractExerciseImageResponseVO> getExercisetutorExtractExerciseResponseVO() {
        return exercisetutorExtractExerciseResponseVO;
    }

    @NotNull
    public final MutableLiveData<ExerciseTutorExtractMathAnswerRequestVO> getExercisetutorMathResponseVOs() {
        return exercisetutorMathResponseVOs;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getHistoryBusinessVo() {
        return historyBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getLogicalBusinessVo() {
        return logicalBusinessVo;
    }

    /**
     * One of three independent math BusinessVO holders; a value set here does not reach observers
     * of mathBusinessVo2 or mathBusinessVo3.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getMathBusinessVo() {
        return mathBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getMathBusinessVo2() {
        return mathBusinessVo2;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getMathBusinessVo3() {
        return mathBusinessVo3;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getMathWithImageBusinessVo() {
        return mathWithImageBusinessVo;
    }

    /**
     * Each subject (nature, physics, history, logic, scientific concept) has its own holder, so
     * the UI can observe one subject without reacting to the others.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getNatureBusinessVo() {
        return natureBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getPhonicBusinessVo() {
        return phonicBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getPhysicsBusinessVo() {
        return physicsBusinessVo;
    }

    /**
     * Holds a List<String> that starts at null, so observers must tell "nothing set yet" (null)
     * apart from an empty list that was set.
     */
    @NotNull
    public final MutableLiveData<List<String>> getQuestionTextToMathjaxResponseStr() {
        return questionTextToMathjaxResponseStr;
    }

    /**
     * Starts at false, so a newly attached observer first receives false; observers see a refresh
     * request only after a value is set.
     */
    @NotNull
    public final MutableLiveData<Boolean> getRefreshHistoryList() {
        return refreshHistoryList;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getRewriteAsRequestBusinessVo() {
        return rewriteAsRequestBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getScientificConceptBusinessVo() {
        return scientificConceptBusinessVo;
    }

    @NotNull
    public final MutableLiveData<List<String>> getScientificConceptResponseStr() {
        return scientificConceptResponseStr;
    }

    @NotNull
    public final MutableLiveData<List<String>> getScientificTextToMathjaxResponseStr() {
        return scientificTextToMathjaxResponseStr;
    }

    /**
     * One of only two holders here with a non-null starting value; observers receive that String
     * when they attach.
     */
    @NotNull
    public final MutableLiveData<String> getShowLoad() {
        return showLoad;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getTextToMathjaxBusinessVo() {
        return textToMathjaxBusinessVo;
    }

    /**
     * Holds a Boolean that starts at null rather than false, unlike refreshHistoryList, so
     * observers must handle three states: null, true and false.
     */
    @NotNull
    public final MutableLiveData<Boolean> getTextToMathjaxResponseStr() {
        return textToMathjaxResponseStr;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getTranslationBusinessVo() {
        return translationBusinessVo;
    }
}
