/*
 * Holds Android LiveData slots that screens share: text recognized from images, request
 * descriptors (BusinessVO) for each grade band and service, and the results that come back. Most
 * slots are exposed as holders through getters, and callers observe them or set values on them. A
 * set of level-based selectors maps a numeric grade level to one band's holder and returns its
 * current value. The improved-essay and essay-generation selectors also pick between a plain
 * holder and a vip-prefixed holder, based on HttpDbUtils.checkVipFreeCountsRemain. Every selector
 * returns null until something has stored a value in the chosen holder.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.SplitShortEssayImgVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * OCR识别结果ViewModel
 */
public final class OcrVm extends ViewModel {
    /**
     * Starts with a non-null value, so an observer attached before any update still gets a String
     * and not null.
     */
    @NotNull
    private final MutableLiveData<String> showLoad = new MutableLiveData<>("");
    /**
     * OCR 返回 封装 businessVo
     */
    @NotNull
    private final MutableLiveData<List<BusinessVO>> businessVos = new MutableLiveData<>(new ArrayList<>());
    @NotNull
    private final MutableLiveData<BusinessVO> interContentReviewBusinessVo = new MutableLiveData<>(null);
    // 拆图
    @NotNull
    private final MutableLiveData<BusinessVO> extractCompositionElementsBusinessVo = new MutableLiveData<>(null);
    // 拆图结果
    @NotNull
    private final MutableLiveData<SplitShortEssayImgVO> extractCompositionElementsResponseVo = new MutableLiveData<>(null);
    /**
     * OCR 结果String
     */
    @NotNull
    private final MutableLiveData<String> ocrImgToStr = new MutableLiveData<>("");
    /**
     * Holds a list of strings that starts as null, unlike ocrImgToStr above, which starts with a
     * String value.
     */
    @NotNull
    private final MutableLiveData<ArrayList<String>> pathAndOcrImgToStr = new MutableLiveData<>(null);
    /**
     * Starts as a String, but clearShortEssay posts null into it, so readers have to handle both a
     * String and null.
     */
    @NotNull
    private final MutableLiveData<String> shortEssayFormatOcrImgToStr = new MutableLiveData<>("");
    @NotNull
    private final MutableLiveData<BusinessVO> correctJsonBusinessVo = new MutableLiveData<>(null);
    /**
     * 短文预检
     */
    @NotNull
    private final MutableLiveData<BusinessVO> preAnalyzeBusinessVo = new MutableLiveData<>(null);
    /**
     * Cleared in the same clearShortEssay call as shortEssayFormatOcrImgToStr, which keeps the
     * formatted text and its pre-analysis result from getting out of step.
     */
    @NotNull
    private final MutableLiveData<ArrayList<String>> preAnalyzeResultStr = new MutableLiveData<>(null);
    /**
     * 敏感词
     */
    @NotNull
    private final MutableLiveData<List<String>> riskWords = new MutableLiveData<>(null);
    /**
     * Starts as null, and nothing in this class writes to it; its value comes only from callers
     * that set it through getHistoryReturnId.
     */
    @NotNull
    private final MutableLiveData<String> historyReturnId = new MutableLiveData<>(null);
    /**
     * Like historyReturnId, it starts as null, and only callers write to it, through
     * getHistoryReturnGuideId.
     */
    @NotNull
    private final MutableLiveData<String> historyReturnGuideId = new MutableLiveData<>(null);

    /**
     * Returns the holder itself, for observing or setting. The int overload below instead returns
     * a band-specific value and never reads this holder.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayEvaluationBusinessVo() {
        return shortEssayEvaluationBusinessVo;
    }

    /**
     * Declared after its getter. Java runs all field initializers during construction, so the
     * getter never sees an unset field.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayEvaluationBusinessVo =
            new MutableLiveData<>(null);

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayGuideBusinessVo() {
        return shortEssayGuideBusinessVo;
    }

    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayGuideBusinessVo =
            new MutableLiveData<>(null);

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayImprovedBusinessVo() {
        return shortEssayImprovedBusinessVo;
    }

    // OCR内容润色
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayImprovedBusinessVo =
            new MutableLiveData<>(null);

    /**
     * Maps level to an evaluation band by ascending thresholds; the first match wins. Levels at or
     * below 2 (zero and negatives too) use the 123 holder, 3–5 use 456, 6–8 use 789, and 9–11 use
     * 101112. Level 12 uses the higher-education holder, 13 and 14 the two Ielts holders, and
     * anything above 14 returns null. For example, level 7 fails the checks for 2 and 5, passes
     * the check for 8, and returns the 789 value.
     */
    @Nullable
    public final BusinessVO getShortEssayEvaluationBusinessVo(int level) {
        if (level <= 2) {
            return shortEssayEvaluation123BusinessVo.getValue();
        }
        if (level <= 5) {
            return shortEssayEvaluation456BusinessVo.getValue();
        }
        if (level <= 8) {
            return shortEssayEvaluation789BusinessVo.getValue();
        }
        if (level <= 11) {
            return shortEssayEvaluation101112BusinessVo.getValue();
        }
        if (level == 12) {
            return shortEssayHigherEducatedEvaluationBusinessVo.getValue();
        }
        if (level == 13) {
            return shortEssayIelts1EvaluationBusinessVo.getValue();
        }
        if (level == 14) {
            return shortEssayIelts2EvaluationBusinessVo.getValue();
        }
        return null;
    }

    /**
     * Differs from the no-arg getter: it returns a value, not a holder, and uses only three bands.
     * Levels up to 8 share the single shortEssayGuideBusinessVo holder, 9–11 use the 10-to-12
     * holder, and 12 uses the higher-education prompt. 13 and above return null.
     */
    @Nullable
    public final BusinessVO getShortEssayGuideBusinessVo(@Nullable Integer level) {
        // This check has to come first, because the next comparison unboxes the Integer and would
        // throw on null.
        if (level == null) {
            return null;
        }
        if (level <= 8) {
            return shortEssayGuideBusinessVo.getValue();
        }
        // IntRange covers both ends, 9 through 11. Since every level up to 8 has already returned,
        // this branch is the same as level <= 11; level 10, for example, lands here.
        if (new IntRange(9, 11).contains(level)) {
            return shortEssa10To12yGuideBusinessVo.getValue();
        }
        // 大学
        if (level == 12) {
            return higherEducatedCompositionPromptBusinessVo.getValue();
        }
        return null;
    }

    /**
     * Uses the same seven bands as the evaluation selector, but each band has two holders. When
     * checkVipFreeCountsRemain returns true, the vip-prefixed holder is read; when it returns
     * false, the plain one is.
     */
    @Nullable
    public final BusinessVO getShortEssayImprovedBusinessVo(int level) {
        // Queried on every call, before the level is examined, and logged each time. So it still
        // runs for a level above 14 that ends up returning null, and the same level can give
        // different holders on successive calls if the check's result changes.
        boolean needUseFree = HttpDbUtils.INSTANCE.checkVipFreeCountsRemain();
        LogUtil.d("getShortEssayImprovedBusinessVo needUseFree: " + needUseFree);
        // For example, with level 4 and the check returning false, the first test fails and the
        // second passes, so the plain 456 holder's value is returned.
        if (level <= 2) {
            if (needUseFree) {
                return vipShortEssayImprovedVersion123BusinessVo.getValue();
            }
            return shortEssayImprovedVersion123BusinessVo.getValue();
        }
        if (level <= 5) {
            if (needUseFree) {
                return vipShortEssayImprovedVersion456BusinessVo.getValue();
            }
            return shortEssayImprovedVersion456BusinessVo.getValue();
        }
        if (level <= 8) {
            if (needUseFree) {
                return vipShortEssayImprovedVersion789BusinessVo.getValue();
            }
            return shortEssayImprovedVersion789BusinessVo.getValue();
        }
        if (level <= 11) {
            if (needUseFree) {
                return vipShortEssayImprovedVersion101112BusinessVo.getValue();
            }
            return shortEssayImprovedVersion101112BusinessVo.getValue();
        }
        if (level == 12) {
            if (needUseFree) {
                return vipShortEssayHigherEducatedImprovedBusinessVo.getValue();
            }
            return shortEssayHigherEducatedImprovedBusinessVo.getValue();
        }
        if (level == 13) {
            if (needUseFree) {
                return vipShortEssayIelts1ImprovedBusinessVo.getValue();
            }
            return shortEssayIelts1ImprovedBusinessVo.getValue();
        }
        if (level == 14) {
            if (needUseFree) {
                return vipShortEssayIelts2ImprovedBusinessVo.getValue();
            }
            return shortEssayIelts2ImprovedBusinessVo.getValue();
        }
        return null;
    }

    /**
     * Starts as null; it is the result list that goes with checkCompositionPromptBusinessVo below.
     */
    @NotNull
    private final MutableLiveData<ArrayList<String>> checkCompositionPromptResultStr =
            new MutableLiveData<>(null);
    /**
     * The four numbered evaluation holders correspond to the level bands up to 2, 3–5, 6–8 and
     * 9–11 in the int selector above.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayEvaluation123BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayEvaluation456BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayEvaluation789BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayEvaluation101112BusinessVo =
            new MutableLiveData<>(null);
    /**
     * 短文高校评价
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayHigherEducatedEvaluationBusinessVo =
            new MutableLiveData<>(null);
    /**
     * Read by the evaluation selector for level 13; the Ielts2 holder below is read for level 14.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayIelts1EvaluationBusinessVo = new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayIelts2EvaluationBusinessVo = new MutableLiveData<>(null);
    /**
     * From here on, the improved holders come in pairs, plain then vip-prefixed, and
     * getShortEssayImprovedBusinessVo(int) chooses within each pair from the VIP check.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayImprovedVersion123BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayImprovedVersion123BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayImprovedVersion456BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayImprovedVersion456BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayImprovedVersion789BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayImprovedVersion789BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayImprovedVersion101112BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayImprovedVersion101112BusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayHigherEducatedImprovedBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayHigherEducatedImprovedBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayIelts1ImprovedBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayIelts1ImprovedBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayIelts2ImprovedBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipShortEssayIelts2ImprovedBusinessVo =
            new MutableLiveData<>(null);
    /**
     * Starts as null, and no selector in this class reads it; it is reached only through
     * getShortEssayCssBusinessVo.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssayCssBusinessVo = new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> describeImagesByClaude01 = new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> checkCompositionPromptBusinessVo =
            new MutableLiveData<>(null);
    /**
     * Read by getShortEssayGuideBusinessVo(Integer) only for level 12.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> higherEducatedCompositionPromptBusinessVo =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> shortEssa10To12yGuideBusinessVo =
            new MutableLiveData<>(null);
    /**
     * The generation holders form a grid: three level bands (up to 8, 9–11, and 12), with and
     * without a guide, each in plain and vip-prefixed form. That makes twelve holders, read by the
     * two genEssay selectors.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithGuideHigherBusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithoutGuideHigherBusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithGuideHigherBusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithoutGuideHigherBusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithGuide101112BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithoutGuide101112BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithGuide101112BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithoutGuide101112BusinessVO =
            new MutableLiveData<>(null);
    /**
     * Despite the 789 in its name, the selectors also return this band's value for every level
     * below 7, including zero and negatives, since the first test is level <= 8.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithGuide789BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> genEssayWithoutGuide789BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithGuide789BusinessVO =
            new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> vipGenEssayWithoutGuide789BusinessVO =
            new MutableLiveData<>(null);
    /**
     * The field name already begins with "get", so its accessor is getGetAbbreviation.
     */
    @NotNull
    private final MutableLiveData<BusinessVO> getAbbreviation = new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<BusinessVO> dictionaryLite = new MutableLiveData<>(null);
    /**
     * The two refresh flags start as FALSE, so an observer gets a non-null Boolean straight away.
     */
    @NotNull
    private final MutableLiveData<Boolean> refreshHistoryList = new MutableLiveData<>(Boolean.FALSE);
    @NotNull
    private final MutableLiveData<Boolean> refreshWebResult = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Starts as null, unlike the two refresh flags above, so observers have to handle null as a
     * third state beside true and false.
     */
    @NotNull
    private final MutableLiveData<Boolean> refreshLanguageAndGrade = new MutableLiveData<>(null);
    @NotNull
    private final MutableLiveData<String> shareString = new MutableLiveData<>(null);

    /**
     * Uses postValue, so both clears are queued for the main thread and not applied at once. A
     * getValue() on the same thread right after this call still returns the old values. The method
     * can be called from a background thread.
     */
    public final void clearShortEssay() {
        this.shortEssayFormatOcrImgToStr.postValue(null);
        this.preAnalyzeResultStr.postValue(null);
    }

    /**
     * Returns null for a null level before the VIP check runs, so no check happens in that case.
     * For any non-null level the check runs, including 13 and above, which then return null. With
     * level 11 and the check returning true, for example, the 9–11 band matches and the vip 101112
     * with-guide value is returned.
     */
    @Nullable
    public final BusinessVO genEssayWithGuideBusinessVO(@Nullable Integer level) {
        if (level == null) {
            return null;
        }
        // Read once and used in every branch, so a single call sees one consistent answer even if
        // the check's result changes while the branches are being tested.
        boolean needUseFree = HttpDbUtils.INSTANCE.checkVipFreeCountsRemain();
        if (level <= 8) {
            if (needUseFree) {
                return vipGenEssayWithGuide789BusinessVO.getValue();
            }
            return genEssayWithGuide789BusinessVO.getValue();
        }
        // 101112 年级
        if (new IntRange(9, 11).contains(level)) {
            if (needUseFree) {
                return vipGenEssayWithGuide101112BusinessVO.getValue();
            }
            return genEssayWithGuide101112BusinessVO.getValue();
        }
        // 大学
        if (level == 12) {
            if (needUseFree) {
                return vipGenEssayWithGuideHigherBusinessVO.getValue();
            }
            return genEssayWithGuideHigherBusinessVO.getValue();
        }
        return null;
    }

    /**
     * Mirrors genEssayWithGuideBusinessVO with the same null handling, bands and VIP choice, but
     * reads the without-guide holders.
     */
    @Nullable
    public final BusinessVO genEssayWithoutGuideBusinessVO(@Nullable Integer level) {
        if (level == null) {
            return null;
        }
        // As in the with-guide selector, the check runs only after the null test and before any
        // band is tested.
        boolean needUseFree = HttpDbUtils.INSTANCE.checkVipFreeCountsRemain();
        if (level <= 8) {
            if (needUseFree) {
                return vipGenEssayWithoutGuide789BusinessVO.getValue();
            }
            return genEssayWithoutGuide789BusinessVO.getValue();
        }
        // 101112 年级
        if (new IntRange(9, 11).contains(level)) {
            if (needUseFree) {
                return vipGenEssayWithoutGuide101112BusinessVO.getValue();
            }
            return genEssayWithoutGuide101112BusinessVO.getValue();
        }
        // 大学
        if (level == 12) {
            if (needUseFree) {
                return vipGenEssayWithoutGuideHigherBusinessVO.getValue();
            }
            return genEssayWithoutGuideHigherBusinessVO.getValue();
        }
        return null;
    }

    /**
     * This getter and the ones after it return holders, not values. Writes through them are what
     * the level-based selectors later read with getValue().
     */
    @NotNull
    public final MutableLiveData<ArrayList<String>> getAddNewWord() {
        return addNewWord;
    }

    @NotNull
    public final MutableLiveData<ArrayList<String>> getBaiDuNewWordTranslateResult() {
        return baiDuNewWordTranslateResult;
    }

    @NotNull
    public final MutableLiveData<ArrayList<String>> getBaiDuTranslateResult() {
        return baiDuTranslateResult;
    }

    /**
     * Starts as an empty ArrayList, so callers can iterate over it at once. Most other holders
     * here start as null.
     */
    @NotNull
    public final MutableLiveData<List<BusinessVO>> getBusinessVos() {
        return businessVos;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getCheckCompositionPromptBusinessVo() {
        return checkCompositionPromptBusinessVo;
    }

    @NotNull
    public final MutableLiveData<ArrayList<String>> getCheckCompositionPromptResultStr() {
        return checkCompositionPromptResultStr;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getCorrectJsonBusinessVo() {
        return correctJsonBusinessVo;
    }

    /**
     * Returns the holder; no selector in this class reads it.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getDescribeImagesByClaude01() {
        return describeImagesByClaude01;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getDictionaryLite() {
        return dictionaryLite;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getExtractCompositionElementsBusinessVo() {
        return extractCompositionElementsBusinessVo;
    }

    @NotNull
    public final MutableLiveData<SplitShortEssayImgVO> getExtractCompositionElementsResponseVo() {
        return extractCompositionElementsResponseVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithGuide101112BusinessVO() {
        return genEssayWithGuide101112BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithGuide789BusinessVO() {
        return genEssayWithGuide789BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithGuideHigherBusinessVO() {
        return genEssayWithGuideHigherBusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithoutGuide101112BusinessVO() {
        return genEssayWithoutGuide101112BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithoutGuide789BusinessVO() {
        return genEssayWithoutGuide789BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getGenEssayWithoutGuideHigherBusinessVO() {
        return genEssayWithoutGuideHigherBusinessVO;
    }

    /**
     * The extra "get" comes from the field name getAbbreviation and not from any lookup.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getGetAbbreviation() {
        return getAbbreviation;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getHigherEducatedCompositionPromptBusinessVo() {
        return higherEducatedCompositionPromptBusinessVo;
    }

    @NotNull
    public final MutableLiveData<String> getHistoryReturnGuideId() {
        return historyReturnGuideId;
    }

    @NotNull
    public final MutableLiveData<String> getHistoryReturnId() {
        return historyReturnId;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getInterContentReviewBusinessVo() {
        return interContentReviewBusinessVo;
    }

    @NotNull
    public final MutableLiveData<String> getOcrImgToStr() {
        return ocrImgToStr;
    }

    /**
     * Returns the holder for the list that starts as null, so its value must be null-checked
     * before it is indexed.
     */
    @NotNull
    public final MutableLiveData<ArrayList<String>> getPathAndOcrImgToStr() {
        return pathAndOcrImgToStr;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getPreAnalyzeBusinessVo() {
        return preAnalyzeBusinessVo;
    }

    /**
     * Its value goes back to null after clearShortEssay's queued post runs.
     */
    @NotNull
    public final MutableLiveData<ArrayList<String>> getPreAnalyzeResultStr() {
        return preAnalyzeResultStr;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshHistoryList() {
        return refreshHistoryList;
    }

    /**
     * Observers must treat its null start value apart from false.
     */
    @NotNull
    public final MutableLiveData<Boolean> getRefreshLanguageAndGrade() {
        return refreshLanguageAndGrade;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshWebResult() {
        return refreshWebResult;
    }

    @NotNull
    public final MutableLiveData<List<String>> getRiskWords() {
        return riskWords;
    }

    @NotNull
    public final MutableLiveData<String> getShareString() {
        return shareString;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssa10To12yGuideBusinessVo() {
        return shortEssa10To12yGuideBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayCssBusinessVo() {
        return shortEssayCssBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayEvaluation101112BusinessVo() {
        return shortEssayEvaluation101112BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayEvaluation123BusinessVo() {
        return shortEssayEvaluation123BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayEvaluation456BusinessVo() {
        return shortEssayEvaluation456BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayEvaluation789BusinessVo() {
        return shortEssayEvaluation789BusinessVo;
    }

    /**
     * Although the holder starts with a String, its value is null after clearShortEssay has run.
     */
    @NotNull
    public final MutableLiveData<String> getShortEssayFormatOcrImgToStr() {
        return shortEssayFormatOcrImgToStr;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayHigherEducatedEvaluationBusinessVo() {
        return shortEssayHigherEducatedEvaluationBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayHigherEducatedImprovedBusinessVo() {
        return shortEssayHigherEducatedImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayIelts1EvaluationBusinessVo() {
        return shortEssayIelts1EvaluationBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayIelts1ImprovedBusinessVo() {
        return shortEssayIelts1ImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayIelts2EvaluationBusinessVo() {
        return shortEssayIelts2EvaluationBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayIelts2ImprovedBusinessVo() {
        return shortEssayIelts2ImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayImprovedVersion101112BusinessVo() {
        return shortEssayImprovedVersion101112BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayImprovedVersion123BusinessVo() {
        return shortEssayImprovedVersion123BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayImprovedVersion456BusinessVo() {
        return shortEssayImprovedVersion456BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getShortEssayImprovedVersion789BusinessVo() {
        return shortEssayImprovedVersion789BusinessVo;
    }

    /**
     * The holder starts with a non-null String, so an observer attached at once gets a value
     * straight away.
     */
    @NotNull
    public final MutableLiveData<String> getShowLoad() {
        return showLoad;
    }

    /**
     * Refers to a field declared at the end of the class; it is initialized during construction,
     * before any caller can use this getter.
     */
    @NotNull
    public final MutableLiveData<ArrayList<String>> getTranslateResult() {
        return translateResult;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithGuide101112BusinessVO() {
        return vipGenEssayWithGuide101112BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithGuide789BusinessVO() {
        return vipGenEssayWithGuide789BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithGuideHigherBusinessVO() {
        return vipGenEssayWithGuideHigherBusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithoutGuide101112BusinessVO() {
        return vipGenEssayWithoutGuide101112BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithoutGuide789BusinessVO() {
        return vipGenEssayWithoutGuide789BusinessVO;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipGenEssayWithoutGuideHigherBusinessVO() {
        return vipGenEssayWithoutGuideHigherBusinessVO;
    }

    /**
     * The vip improved getters return the holders that getShortEssayImprovedBusinessVo(int) reads
     * when the VIP check returns true.
     */
    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayHigherEducatedImprovedBusinessVo() {
        return vipShortEssayHigherEducatedImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayIelts1ImprovedBusinessVo() {
        return vipShortEssayIelts1ImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayIelts2ImprovedBusinessVo() {
        return vipShortEssayIelts2ImprovedBusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayImprovedVersion101112BusinessVo() {
        return vipShortEssayImprovedVersion101112BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayImprovedVersion123BusinessVo() {
        return vipShortEssayImprovedVersion123BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayImprovedVersion456BusinessVo() {
        return vipShortEssayImprovedVersion456BusinessVo;
    }

    @NotNull
    public final MutableLiveData<BusinessVO> getVipShortEssayImprovedVersion789BusinessVo() {
        return vipShortEssayImprovedVersion789BusinessVo;
    }

    /**
     * Like the three list holders after it, this one is declared after its getter and starts as
     * null. Callers must set a value before they read one.
     */
    @NotNull
    private final MutableLiveData<ArrayList<String>> translateResult = new MutableLiveData<>(null);

    @NotNull
    private final MutableLiveData<ArrayList<String>> baiDuTranslateResult =
            new MutableLiveData<>(null);

    @NotNull
    private final MutableLiveData<ArrayList<String>> baiDuNewWordTranslateResult =
            new MutableLiveData<>(null);

    /**
     * Starts as null and is reached only through getAddNewWord; no method in this class reads or
     * writes its value.
     */
    @NotNull
    private final MutableLiveData<ArrayList<String>> addNewWord = new MutableLiveData<>(null);

}
