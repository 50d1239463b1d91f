package com.pririvan.micah.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.ui.main.CheckVipDialog;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceRequestVO;
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.ShortEssayIeltsVO;
import com.pririvan.micah.vo.ShortEssayVO;
import com.pririvan.micah.vo.TextContentRequestVO;
import com.pririvan.micah.vo.TextNeedFormatRequestVO;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build a JSON request from a business config, send it through postAi, and
 * relay the result to the caller's HttpStringCallBack.
 */
public class HttpUtils {

    public static void srtGetPhrasesInSentence(String originDbId, String originalSentence, String context, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        // A missing business config or null input fails at once with the request_failed message,
        // and no request is sent.
        if (textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue() == null
                || originalSentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        // An empty originDbId is replaced by a fresh random id, so such calls never share a
        // request id.
        final String dbId = TextUtils.isEmpty(originDbId) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : originDbId;
        ImmersiveReaderGetPhrasesInSentenceRequestVO vo = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        vo.setOriginal_sentence(originalSentence);
        vo.setContext(context);
        List<OpenAiMessage> sectionContent = new ArrayList<>();
        sectionContent.add(new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String id = textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue().getBusinessId() + "_srtReaderGetPhrases" + "/" + dbId;
        // The request JSON goes both into the message list and, after a blank line, into the extra
        // text argument.
        postAi(textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue(), id, postPromptArr, sectionContent, "\n\n" + JSON.toJSONString(vo), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String s) {
                // Here the id is recorded only after success. srtSentenceTranslation and
                // textToMathjax also record it before posting.
                SettingConfig.instance().setOpenAiHttpIds(id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(s);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(e);
                }
            }
        });
    }


    /**
     * business becomes part of the request id, e.g. business "x" and dbId "d" give businessId +
     * "_x/d".
     */
    public static void srtSentenceTranslation(String originDbId, String business,ImmersiveReaderSentenceTranslateRequestVO2 vo, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue() == null
                || vo == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        final String dbId = TextUtils.isEmpty(originDbId) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : originDbId;
        List<OpenAiMessage> sectionContent = new ArrayList<>();
        sectionContent.add(new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String id = textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue().getBusinessId() + "_"+business + "/" + dbId;
        // The id is recorded before the request and again on success, so it is stored even if the
        // request fails.
        SettingConfig.instance().setOpenAiHttpIds(id);
        postAi(textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue(), id, postPromptArr, sectionContent, "\n\n" + JSON.toJSONString(vo), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String s) {
                SettingConfig.instance().setOpenAiHttpIds(id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(s);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Checks run in order: empty text, text identical to the requirements, missing id, risk check,
     * missing business config, then missing DAO. Each check toasts and calls onFinish without
     * sending anything. httpStringCallBack is dereferenced without a null check, so it must not be
     * null.
     */
    private static void startPostShortEssay(String id, String illustration_description, String referenceContents, String writing_requirements, String title, String composition_of_text, int language, int grade, int higher_grade, HttpStringCallBack httpStringCallBack) {
        if (TextUtils.isEmpty(composition_of_text)) {
            ToastUtil.showShortToast(R.string.you_have_write_something);
            httpStringCallBack.onFinish();
            return;
        }
        if (TextUtils.equals(composition_of_text, writing_requirements)) {
            ToastUtil.showShortToast("您的作文正文和写作要求重复了，请修改后再提交");
            httpStringCallBack.onFinish();
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showShortToast(R.string.internal_error);
            httpStringCallBack.onFinish();
            return;
        }
        if (OcrUtils.INSTANCE.hasShortEssayIsRisk(writing_requirements, title, composition_of_text)) {
            ToastUtil.showShortToast(R.string.risk_error);
            httpStringCallBack.onFinish();
            return;
        }
        BusinessVO shortEssayEvaluationSmsVo;
        BusinessVO shortEssayImprovedSmsVo;
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        shortEssayEvaluationSmsVo = ocrVm.getShortEssayEvaluationBusinessVo(
                grade);
        shortEssayImprovedSmsVo = ocrVm.getShortEssayImprovedBusinessVo(grade);
        if (shortEssayEvaluationSmsVo == null || shortEssayImprovedSmsVo == null) {
            ToastUtil.showShortToast(R.string.internal_error);
            httpStringCallBack.onFinish();
            return;
        }
        final ShortEssayCacheDao shortEssayDao = DbHelp.Companion.newInstance().getShortEssayCacheDao();
        if (shortEssayDao
                == null) {
            ToastUtil.showShortToast(R.string.internal_error);
            httpStringCallBack.onFinish();
            return;
        }
        // Request ids take the form businessId + suffix + "/" + id. For example, business "42" and
        // id "u1" give "42_evaluation/u1" and "42_improved/u1".
        final String evaluationId = shortEssayEvaluationSmsVo.getBusinessId() + "_evaluation" + "/" + id;
        final String improvedId = shortEssayImprovedSmsVo.getBusinessId() + "_improved" + "/" + id;
        // A new row is inserted with state 1 and empty result fields. An existing row is updated
        // column by column, where illustration and reference text are overwritten only when
        // non-empty, so blank input keeps the stored values.
        if (shortEssayDao.getShortEssayCacheVOWithId(id) == null) {
            OcrUtils.INSTANCE.insertShortEssayCacheVO(id, evaluationId, "", improvedId, language, grade, higher_grade, "y", illustration_description, referenceContents, composition_of_text, title, writing_requirements, 1, "", "", "", System.currentTimeMillis());
        } else {
            LogUtil.d("upDateContent");
            if (!StringUtils.INSTANCE.openAiStringIsEmpty(illustration_description)) {
                shortEssayDao.upDateIllustrationDesc(illustration_description, id);
            }
            if (!StringUtils.INSTANCE.openAiStringIsEmpty(referenceContents)) {
                shortEssayDao.upDateReferenceContents(referenceContents, id);
            }
            shortEssayDao.upDateImproveIdWithId(improvedId, id);
            shortEssayDao.upDateEvaluationIdWithId(evaluationId, id);
            shortEssayDao.upDateContentWitId(composition_of_text, id);
            shortEssayDao.upDateGradeWithId(grade, id);
            shortEssayDao.upDateGradeHigherGradeWithId(higher_grade, id);
            shortEssayDao.upDateLanguageWithId(language, id);
            shortEssayDao.upDateTimeWithId(System.currentTimeMillis(), id);
            shortEssayDao.upDateQuestionWithId(writing_requirements, id);
            shortEssayDao.upDateTitleWithId(title, id);
            shortEssayDao.upDateStateWithId(1, id);
        }
        ShortEssayVO shortEssayVo = null;
        ShortEssayVO.CompositionVO contentVo = null;
        ShortEssayIeltsVO shortEssayIeltsVO = null;
        ShortEssayIeltsVO.EssayVO essayVO = null;
        List<OpenAiMessage> sectionContent = null;
        // Grades up to 12 use the composition payload, and 13 and 14 use the essay payload. For
        // any other grade, all four payload objects and sectionContent stay null and are still
        // passed on below.
        if (grade <= 12) {
            shortEssayVo = new ShortEssayVO();
            contentVo = new ShortEssayVO.CompositionVO();
            if (TextUtils.isEmpty(title)) {
                contentVo.setTitle_of_composition(null);
            } else {
                contentVo.setTitle_of_composition(title);
            }
            if (TextUtils.isEmpty(illustration_description)) {
                contentVo.setIllustration_description(null);
            } else {
                contentVo.setIllustration_description(illustration_description);
            }
            if (TextUtils.isEmpty(referenceContents)) {
                contentVo.setReference_contents(null);
            } else {
                contentVo.setReference_contents(referenceContents);
            }
            // The task text combines the stored task with the current requirements. An empty
            // result is sent as null, matching the other optional fields.
            String shortEssayOcrWriteTaskStr = OcrUtils.INSTANCE.getShortEssayOcrWriteTaskStr(shortEssayDao.getTaskWithId(id), writing_requirements, language);
            if (TextUtils.isEmpty(shortEssayOcrWriteTaskStr)) {
                shortEssayVo.setWriting_requirements(null);
            } else {
                shortEssayVo.setWriting_requirements(shortEssayOcrWriteTaskStr);
            }
            contentVo.setContent_of_composition(composition_of_text);
            contentVo.setNumber_of_words(StringUtils.INSTANCE.getEnWordCount(composition_of_text));
            shortEssayVo.setComposition(contentVo);
            sectionContent = new ArrayList<>();
            // WriteMapNullValue keeps null fields as explicit "key": null entries, so the
            // empty-to-null mapping above sends absent title, illustration and references as nulls
            // rather than dropping the keys.
            sectionContent.add(new OpenAiMessage(JSON.toJSONString(shortEssayVo, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
        } else if (grade == 14 || grade == 13) {
            shortEssayIeltsVO = new ShortEssayIeltsVO();
            essayVO = new ShortEssayIeltsVO.EssayVO();
            if (TextUtils.isEmpty(title)) {
                essayVO.setTitle_of_essay(null);
            } else {
                essayVO.setTitle_of_essay(title);
            }
            if (TextUtils.isEmpty(illustration_description)) {
                essayVO.setIllustration_description(null);
            } else {
                essayVO.setIllustration_description(illustration_description);
            }
            if (TextUtils.isEmpty(referenceContents)) {
                essayVO.setReference_contents(null);
            } else {
                essayVO.setReference_contents(referenceContents);
            }
            String shortEssayOcrWriteTaskStr = OcrUtils.INSTANCE.getShortEssayOcrWriteTaskStr(shortEssayDao.getTaskWithId(id), writing_requirements, language);
            if (TextUtils.isEmpty(shortEssayOcrWriteTaskStr)) {
                shortEssayIeltsVO.setWriting_tasks(null);
            } else {
                shortEssayIeltsVO.setWriting_tasks(shortEssayOcrWriteTaskStr);
            }
            essayVO.setContent_of_essay(composition_of_text);
            essayVO.setNumber_of_words(StringUtils.INSTANCE.getEnWordCount(composition_of_text));
            shortEssayIeltsVO.setEssay(essayVO);
            sectionContent = new ArrayList<>();
            sectionContent.add(new OpenAiMessage(JSON.toJSONString(shortEssayIeltsVO, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
        }
        // Language 1 selects English prompts, and every other value selects "cn".
        String promptLanguage = language == 1 ? "en" : "cn";
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(shortEssayEvaluationSmsVo.getDes().getPrompt_var(), grade);
        String oldQuestion = shortEssayDao.geQuestion(id);
        String oldTitle = shortEssayDao.getTitle(id);
        String oldContent = shortEssayDao.getContentWithId(id);
        int olderGrade = shortEssayDao.getGrade(id);
        int olderLanguage = shortEssayDao.getLanguage(id);
        boolean requestContentInTheSameTime = false;
        // The comparison reads the stored row, which has just been written by the insert or the
        // column updates above. needEvaluation and needImproved are true whenever no evaluation or
        // improvement text is stored, or whenever any of content, title, requirements, grade or
        // language differ from the stored value.
        if (TextUtils.equals(oldContent, composition_of_text)
                && TextUtils.equals(title, oldTitle)
                && TextUtils.equals(writing_requirements, oldQuestion)
                && grade == olderGrade
                && olderLanguage == language) {
            requestContentInTheSameTime = true;
        }
        LogUtil.d("requestContentIsSame: " + requestContentInTheSameTime);
        final boolean needEvaluation = TextUtils.isEmpty(shortEssayDao.getEvaluation(id))
                || !requestContentInTheSameTime;
        final boolean needImproved = TextUtils.isEmpty(shortEssayDao.getImprove(id))
                || !requestContentInTheSameTime;
        LogUtil.d("needEvaluation: " + needEvaluation);
        LogUtil.d("needImproved: " + needImproved);
        // The call quota is checked before the balance. A failed quota check just finishes, while
        // a failed balance check also opens the VIP dialog. Both checks repeat for improvement, so
        // either can stop the whole submission before any request is sent.
        if (needEvaluation) {
            boolean haveCalls = HttpDbUtils.INSTANCE.checkTokesLimitCanUse(shortEssayEvaluationSmsVo, true);
            if (!haveCalls) {
                httpStringCallBack.onFinish();
                return;
            }
            if (!OcrUtils.INSTANCE.checkHasBalance(shortEssayEvaluationSmsVo)) {
                httpStringCallBack.onFinish();
                ActivityLifecycleHandler.instance().getCurrentActivity();
                CheckVipDialog.Companion.start(true);
                return;
            }
        }
        if (needImproved) {
            boolean haveCalls = HttpDbUtils.INSTANCE.checkTokesLimitCanUse(shortEssayImprovedSmsVo, true);
            if (!haveCalls) {
                httpStringCallBack.onFinish();
                return;
            }
            if (!OcrUtils.INSTANCE.checkHasBalance(shortEssayImprovedSmsVo)) {
                httpStringCallBack.onFinish();
                ActivityLifecycleHandler.instance().getCurrentActivity();
                CheckVipDialog.Companion.start(true);
                return;
            }
        }
        // && binds tighter than ||, so youDao runs for grade 12 in any language, or for grades
        // below 12 only when language is 0. It runs alongside the AI requests, not instead of
        // them.
        if (grade < 12 && language == 0 || grade == 12) {
            youDao(shortEssayImprovedSmsVo, id, title, composition_of_text, grade, higher_grade);
        }
        // Only this combination skips the evaluation request and goes straight to improvement.
        // Every other combination, including neither being needed, posts the evaluation first.
        if (!needEvaluation && needImproved) {
            List<String> improvedPromptArr = OcrUtils.INSTANCE.getPromptArr(shortEssayImprovedSmsVo.getDes().getPrompt_var(), grade);
            shortEssayImproved(shortEssayImprovedSmsVo, improvedId, contentVo, shortEssayVo, shortEssayIeltsVO, essayVO, sectionContent, promptLanguage, improvedPromptArr, shortEssayDao, httpStringCallBack);
            return;
        }
        // Copies into final locals are needed because the anonymous callback can only capture
        // effectively final variables, and these locals are reassigned in the grade branches.
        final ShortEssayVO finalContentVo = shortEssayVo;
        final ShortEssayVO.CompositionVO finalContentComposition = contentVo;
        final ShortEssayIeltsVO finalShortEssayIeltsVO = shortEssayIeltsVO;
        final ShortEssayIeltsVO.EssayVO finalEssayVO = essayVO;
        final List<OpenAiMessage> finalDataMessage = sectionContent;
        final String finalPromptLanguage = promptLanguage;
        final BusinessVO finalShortEssayImprovedSmsVo = shortEssayImprovedSmsVo;
        final boolean finalNeedImproved = needImproved;
        postAi(shortEssayEvaluationSmsVo, evaluationId, postPromptArr, sectionContent, "\n\n" + JSON.toJSONString(finalContentVo != null ? finalContentVo : finalShortEssayIeltsVO), finalPromptLanguage, new HttpStringCallBack() {
            @Override
            public void onSuccess(String s) {
                // When improvement is needed, it is chained after a successful evaluation, so the
                // two requests never run in parallel.
                if (!finalNeedImproved) {
                    shortEssayUpSuccess(shortEssayDao, improvedId, s, httpStringCallBack);
                } else {
                    List<String> improvedPromptArr = OcrUtils.INSTANCE.getPromptArr(finalShortEssayImprovedSmsVo.getDes().getPrompt_var(), grade);
                    shortEssayImproved(finalShortEssayImprovedSmsVo, improvedId, finalContentComposition, finalContentVo, finalShortEssayIeltsVO, finalEssayVO, finalDataMessage, finalPromptLanguage, improvedPromptArr, shortEssayDao, httpStringCallBack);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // Every evaluation failure writes state 4. The error-code column is set to 1 only
                // when the code is exactly "55555".
                if (TextUtils.equals("55555", e.getErrorCode())) {
                    shortEssayDao.upDateErrorCodeWithId(1, id);
                }
                shortEssayDao.upDateStateWithId(4, id);
                ToastUtil.showShortToast(e.getMessage());
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(e);
                }
            }

            @Override
            public void onFinish() {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFinish();
                }
            }
        });

    }

    public static void summaryInEnAndCh(String textContent, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getSummaryInEnAndChBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        TextContentRequestVO requestVO = new TextContentRequestVO();
        requestVO.setText_content(textContent);
        List<OpenAiMessage> dataMessage = OcrUtils.INSTANCE.dataMessage(requestVO);
        // Each summary gets a new random id, so repeated calls with the same text never share one.
        String businessId = textToolVm.getSummaryInEnAndChBusinessVo().getValue().getBusinessId() + "_summaryInEnAndZh" + "/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(textToolVm.getSummaryInEnAndChBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // The appended text serializes listOfAddTime(requestVO), not requestVO itself, so it can
        // differ from the message content.
        postAi(textToolVm.getSummaryInEnAndChBusinessVo().getValue(), businessId, postPromptArr, dataMessage, "\n\n" + JSON.toJSONString(OcrUtils.INSTANCE.listOfAddTime(requestVO)), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String s) {
                SettingConfig.instance().setOpenAiHttpIds(businessId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(s);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * dbId is not defaulted, so an empty dbId produces an id ending in "/", e.g. businessId +
     * "_textToMathjax/".
     */
    public static void textToMathjax(String dbId, String text, HttpStringCallBack httpStringCallBack) {
        ExerciseExplanationVm explanationVm = App.instance.getVm(ExerciseExplanationVm.class);
        if (explanationVm.getTextToMathjaxBusinessVo().getValue() == null
                || text == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        TextNeedFormatRequestVO requestVO = new TextNeedFormatRequestVO();
        requestVO.setNeed_format(text);
        List<OpenAiMessage> dataMessage = new ArrayList<>();
        dataMessage.add(new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(explanationVm.getTextToMathjaxBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String businessId = explanationVm.getTextToMathjaxBusinessVo().getValue().getBusinessId() + "_textToMathjax" + "/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        // The caller's callback is passed straight through, so a null callback reaches postAi
        // unchanged.
        postAi(explanationVm.getTextToMathjaxBusinessVo().getValue(), businessId, postPromptArr, dataMessage, "\n\n" + JSON.toJSONString(requestVO), "en", httpStringCallBack);
    }
}
