package com.pririvan.micah.http;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.business.shortessay.GuideShowAdDialogFragment;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.ui.main.MainShorEssayFragment;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vo.AudioTranscriptions;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ClaudePost;
import com.pririvan.micah.vo.CluadeHistoryVO;
import com.pririvan.micah.vo.GeminiHistoryVO;
import com.pririvan.micah.vo.GooglePost;
import com.pririvan.micah.vo.GooglePostFileUrl;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.PreShortEssayVO;
import com.pririvan.micah.vo.ShortEssayGuideRequestVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Static senders for the AI endpoints. The Claude and Google senders wrap the caller's callback,
 * null-check it, dismiss loading on failure and swallow code "3110".
 */
public class HttpUtils {
    /**
     * Appends the current time as a JSON suffix, e.g. {"current_time":"...T09:30:00+08:00"}.
     * Shanghai keeps a fixed +08:00 offset, so the suffix always ends with it.
     */
    public static void posGetCssShortEssay(BusinessVO businessVO,
                                           String businessId,
                                           List<String> promptVar,
                                           HttpStringCallBack httpStringCallBack) {
        ArrayList dataMessage = OcrUtils.INSTANCE.dataMessage(null);
        //当前时间，上海时区
        String currentTime = Instant.ofEpochMilli(System.currentTimeMillis())
                .atZone(ZoneId.of("Asia/Shanghai"))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        // The grade always comes from the saved settings, not from the caller.
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(promptVar, SettingConfig.instance().getGrade());
        postAi(
                businessVO,
                businessId,
                promopts,
                dataMessage,
                "\n\n {\"current_time\":\"" + currentTime + "\"}",
                "en",
                httpStringCallBack
        );
    }

    /**
     * The token limit is checked before the balance. A limit failure reports an empty message,
     * while a low balance reports the localized text.
     */
    public static void posOpenAiFile(BusinessVO businessVO,
                                     String audioTranscriptionsId,
                                     String tempFileName,
                                     HttpStringCallBack httpStringCallBack) {
        // httpStringCallBack must not be null here, since the early returns call it without a
        // check.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }

        //判断余额
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        // The request goes straight to the caller's callback with no wrapping, so "3110" and
        // loading are left to the caller.
        AudioTranscriptions transcriptions = new AudioTranscriptions(audioTranscriptionsId, tempFileName, "txt");
        post()
                .url("https://api.example/biz/openai/audioTranscriptions")
                .params(transcriptions)
                .enqueue(httpStringCallBack);
    }

    /**
     * The pre-analysis object is sent as JSON after two newlines. The caller supplies dataMessage.
     */
    public static void posPreAnalyzeShortEssay(PreShortEssayVO preShortEssayVO,
                                               BusinessVO businessVO,
                                               String businessId,
                                               List<String> promptVar,
                                               ArrayList<Object> dataMessage,
                                               HttpStringCallBack httpStringCallBack) {
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(promptVar, SettingConfig.instance().getGrade());
        postAi(
                businessVO,
                businessId,
                promopts,
                dataMessage,
                "\n\n" + JSON.toJSONString(preShortEssayVO),
                "en",
                httpStringCallBack
        );
    }

    //带历史消息的请求，按模型类型转换历史消息
    private static void postAiChatHistory(BusinessVO businessVO,
                                          String businessId,
                                          List<String> promopts,
                                          ArrayList<Object> dataMessage,
                                          String message,
                                          String from,
                                          String prompt_language,
                                          HttpStringCallBack httpStringCallBack) {
        // History skips the record matching the id taken from businessId, and only rows whose text
        // is not null are read.
        String ignoreId = OcrUtils.INSTANCE.spitIdDbId(businessId);
        LogUtil.d("ignoreId: " + ignoreId);
        List<AiHelpMsgCacheVO> history = DbHelp.Companion.newInstance().getHistoryMsgDao()
                .getVOsWithTextNotNullAndIgnoreId(from, ignoreId);
        // The history format follows app_method: "claude", "gemini", or the OpenAI form for
        // anything else, including null. Null or empty history sends all history slots as null.
        if (history != null && !history.isEmpty()) {
            if (TextUtils.equals(businessVO.getDes().getApp_method(), "claude")) {
                postAi(true, businessVO, businessId, promopts, dataMessage, message, prompt_language,
                        null, null, null, getCluadeHistoryVOS(history), null, httpStringCallBack);
                return;
            }
            if (TextUtils.equals(businessVO.getDes().getApp_method(), "gemini")) {
                postAi(true, businessVO, businessId, promopts, dataMessage, message, prompt_language,
                        null, null, null, null, getGeminiHistoryVOS(history), httpStringCallBack);
                return;
            }
            postAi(true, businessVO, businessId, promopts, dataMessage, message, prompt_language,
                    null, null, getOpenAiHistoryVOS(history), null, null, httpStringCallBack);
            return;
        }
        postAi(true, businessVO, businessId, promopts, dataMessage, message, prompt_language,
                null, null, null, null, null, httpStringCallBack);
    }

    //claude
    private static void postClaudeAi(String businessId,
                                     List<String> promopts,
                                     String message,
                                     String prompt_language,
                                     ArrayList<CluadeHistoryVO> history,
                                     HttpStringCallBack httpStringCallBack) {
        ClaudePost post = new ClaudePost(businessId, promopts, null, message, history, prompt_language, "txt", "");
        // The id is recorded before the request is sent, so it stays registered even if the call
        // later fails. The contains check keeps it from being added twice.
        if (!SettingConfig.instance().getOpenAiHttpIds().contains(businessId)) {
            SettingConfig.instance().setOpenAiHttpIds(businessId);
        }
        post()
                .url("https://api.example/biz/openai/completions")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        // Code "3110" only shows the risk toast and the caller's onFailure is
                        // never called, so any cleanup a caller does in onFailure is skipped for
                        // this code. Loading is dismissed above in every failure case.
                        if (TextUtils.equals("3110", error.getErrorCode())) {
                            ToastUtil.showShortToast(R.string.risk_error);
                        } else {
                            if (httpStringCallBack != null) {
                                httpStringCallBack.onFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onStart();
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

    //google
    private static void postGoogleAi(BusinessVO businessVO,
                                     String businessId,
                                     List<String> promopts,
                                     String json,
                                     String filePath,
                                     String fileType,
                                     String prompt_language,
                                     ArrayList<GeminiHistoryVO> history,
                                     HttpStringCallBack httpStringCallBack) {
        String tools = null;
        // Code execution is enabled only when app_tools is exactly "y". Any other value, or null,
        // sends no tools.
        if (TextUtils.equals(businessVO.getDes().getApp_tools(), "y")) {
            tools = "[{\"codeExecution\":{}}]";
        }
        GooglePost post = new GooglePost(businessId, promopts, json, filePath, fileType, null, tools, history,
                prompt_language, "txt", "");
        if (!SettingConfig.instance().getOpenAiHttpIds().contains(businessId)) {
            SettingConfig.instance().setOpenAiHttpIds(businessId);
        }
        post()
                .url("https://api.example/biz/openai/googleGenerateContent")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        if (TextUtils.equals("3110", error.getErrorCode())) {
                            ToastUtil.showShortToast(R.string.risk_error);
                        } else {
                            if (httpStringCallBack != null) {
                                httpStringCallBack.onFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onStart();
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

    /**
     * No token or balance check is made and the fixed id is not registered. Responses are ignored,
     * and onFailure keeps HttpStringCallBack's own behaviour.
     */
    public static void postGoogleAiTest() {
        String tools = "[{\"google_search_retrieval\":{\"dynamic_retrieval_config\":{\"mode\":\"MODE_DYNAMIC\",\"dynamic_threshold\":0.3}}}]";
        GooglePost post = new GooglePost("geminifiletest_geminifiletest/12345555", null, "", null, null, null,
                tools, null, "en", "txt", "");
        post()
                .url("https://api.example/biz/openai/googleGenerateContent")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    //google
    public static void postGoogleFileOrImgAi(
            BusinessVO businessVO,
            String businessId,
            List<String> promopts,
            String messageWord,//文本文件内容
            String fileRelativePath,//相对路径 camera/test/4.jpg
            String fileType,
            GooglePostFileUrl fileUrlInfo,//fileUrlInfo：文件/图片信息
            HttpStringCallBack httpStringCallBack) {
        // Same order as the other senders: token limit first with an empty message, then balance.
        // The callback must be non-null.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }

        //判断余额
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }

        // A null or empty prompt list is rebuilt from the business prompt_var with the saved
        // grade.
        if (promopts == null || promopts.isEmpty()) {
            promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        }
        // No tools, history or prompt language are sent from here, unlike the text-only Google
        // path.
        GooglePost post = new GooglePost(businessId, promopts, messageWord, fileRelativePath, fileType, fileUrlInfo,
                null, null, null, "txt", "");
        if (!SettingConfig.instance().getOpenAiHttpIds().contains(businessId)) {
            SettingConfig.instance().setOpenAiHttpIds(businessId);
        }

        post()
                .url("https://api.example/biz/openai/googleGenerateContent")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        if (TextUtils.equals("3110", error.getErrorCode())) {
                            ToastUtil.showShortToast(R.string.risk_error);
                        } else {
                            if (httpStringCallBack != null) {
                                httpStringCallBack.onFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onStart();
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

    //google 带历史消息的视频请求
    public static void postGoogleVideoFileWithHistory(
             BusinessVO businessVO,
            String businessId,
             String messageWord,//文本文件内容
            String fileRelativePath,//相对路径 camera/test/4.jpg
             String fileType,
            GooglePostFileUrl fileUrlInfo,//fileUrlInfo：文件/图片信息
            ArrayList<GeminiHistoryVO> historyVOS,
            HttpStringCallBack httpStringCallBack) {
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }

        //判断余额
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }

        // Prompts always come from the business prompt_var, so the caller cannot pass its own.
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        GooglePost post = new GooglePost(businessId, promopts, messageWord, fileRelativePath, fileType, fileUrlInfo,
                null, historyVOS, null, "txt", "");

        post()
                .url("https://api.example/biz/openai/googleGenerateContent")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // Unlike the other Google senders, the id is recorded only after a
                        // successful response, so a failed video request leaves businessId
                        // unregistered.
                        if (!SettingConfig.instance().getOpenAiHttpIds().contains(businessId)) {
                            SettingConfig.instance().setOpenAiHttpIds(businessId);
                        }
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        if (TextUtils.equals("3110", error.getErrorCode())) {
                            ToastUtil.showShortToast(R.string.risk_error);
                        } else {
                            if (httpStringCallBack != null) {
                                httpStringCallBack.onFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onStart();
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

    private static void postGuide(boolean showAd,
                                 BusinessVO guideBusinessVO,
                                 boolean showAdSd,
                                 String dbId,
                                 String illustrationDesc,//插图描述
                                 String referenceContents,//参考，引导的附件
                                 String question,//写作要求
                                 String title,//题目
                                 int language,
                                 int grade,
                                 HttpStringCallBack httpStringCallBack) {
        // Only 1 means English; every other value, including 0 or unknown codes, falls back to
        // "cn".
        String langCode;
        if (language == 1) {
            langCode = "en";
        } else {
            langCode = "cn";
        }
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        // With no DAO, caching is skipped but the request below is still sent.
        if (shortEssayGuideDao != null) {
            ShortEssayGuideCacheVO shortEssayGuideCacheVO = shortEssayGuideDao.getShortEssayGuideCacheVOWithId(dbId);
            if (shortEssayGuideCacheVO == null) {
                OcrUtils.INSTANCE.insertShortEssayGuideCacheVO(
                        dbId,
                        language,
                        grade,
                        showAdSd ? "y" : "n",
                        "n",//y 已读，n 未读
                        illustrationDesc,//插图描述
                        referenceContents,//参考，引导的附件
                        title,//title_of_composition
                        question,
                        1,
                        "",//guide
                        "",
                        "",
                        -1,//error_code
                        System.currentTimeMillis()
                );
            } else {
                // When the new illustration is empty but the cached row has one, the cached text
                // is reused and sent. A retry without the attachment still carries it, and an
                // empty value never overwrites a stored one.
                if (StringUtils.INSTANCE.openAiStringIsEmpty(illustrationDesc) && !StringUtils.INSTANCE.openAiStringIsEmpty(shortEssayGuideDao.getIllustrationDesc(dbId))) {
                    illustrationDesc = shortEssayGuideDao.getIllustrationDesc(dbId);
                }
                if (!StringUtils.INSTANCE.openAiStringIsEmpty(illustrationDesc)) {
                    shortEssayGuideDao.upDateIllustrationDesc(illustrationDesc, dbId);
                }

                if (StringUtils.INSTANCE.openAiStringIsEmpty(referenceContents) && !StringUtils.INSTANCE.openAiStringIsEmpty(shortEssayGuideDao.getReferenceContents(dbId))) {
                    referenceContents = shortEssayGuideDao.getReferenceContents(dbId);
                }
                if (!StringUtils.INSTANCE.openAiStringIsEmpty(referenceContents)) {
                    shortEssayGuideDao.upDateReferenceContents(referenceContents, dbId);
                }
                // Apart from the two text fields above, every column is overwritten. State goes
                // back to 1, error code to -1, guide to "", and read and reward-ad flags to "n",
                // so an old result is not shown for the new request.
                shortEssayGuideDao.upDateGradeWithId(grade, dbId);
                shortEssayGuideDao.upDateLanguageWithId(language, dbId);
                shortEssayGuideDao.upDateTitleWithId(title, dbId);
                shortEssayGuideDao.upDateQuestionWithId(question, dbId);
                shortEssayGuideDao.upDateStateWithId(1, dbId);
                shortEssayGuideDao.upDateErrorCodeWithId(-1, dbId);
                shortEssayGuideDao.upDateGuideWithId("", dbId);
                shortEssayGuideDao.upDateTimeWithId(System.currentTimeMillis(), dbId);
                shortEssayGuideDao.upDateIsRead("n", dbId);
                shortEssayGuideDao.upDateRewardAdWithId("n", dbId);
            }
        }

        ShortEssayGuideRequestVO vo = new ShortEssayGuideRequestVO();
        ShortEssayGuideRequestVO.CompositionVO compositionVO = new ShortEssayGuideRequestVO.CompositionVO();
        compositionVO.setTitle_of_composition(title);
        if (TextUtils.isEmpty(question)) {
            compositionVO.setWriting_requirements(null);
        } else {
            compositionVO.setWriting_requirements(question);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so blank fields are sent as null,
        // not "".
        if (TextUtils.isEmpty(illustrationDesc)) {
            compositionVO.setIllustration_description(null);
        } else {
            compositionVO.setIllustration_description(illustrationDesc);
        }
        if (TextUtils.isEmpty(referenceContents)) {
            compositionVO.setReference_contents(null);
        } else {
            compositionVO.setReference_contents(referenceContents);
        }
        // The composition language is always "English", whatever langCode was chosen from the
        // language argument.
        compositionVO.setLanguage_of_composition("English");
        vo.setComposition(compositionVO);
        ArrayList<Object> params = new ArrayList<Object>();
        // The same composition JSON goes into the message list and is also appended to the message
        // text below.
        params.add(new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole()));

        String promptTxt = guideBusinessVO.getDes().getPrompt_var();
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(promptTxt, grade);
        // The guide request uses its own id, e.g. business id "abc" and dbId "42" give
        // "abc_guide/42".
        String guideId = guideBusinessVO.getBusinessId() + "_guide/" + dbId;
        postAi(
                guideBusinessVO,
                guideId,
                promopts,
                params,
                "\n\n" + JSON.toJSONString(vo),
                langCode,
                new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // guideId is registered only on success. The cached short essay and the
                        // fragment's guide id are cleared before the caller's onSuccess runs.
                        SettingConfig.instance().setOpenAiHttpIds(guideId);
                        App.instance.getVm(OcrVm.class).clearShortEssay();
                        MainShorEssayFragment.Companion.setGuideId(null);
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(response);
                        }
                        if (!showAd) {
                            //广告弹窗未显示时才显示等待弹窗
                            if (GuideShowAdDialogFragment.findFragment() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("fromType", 1);
                                ShortEssayWaitingDialogFragment.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(), bundle);
                            }
                        }
                    }

                    // Every failure here shows the error message as a toast. There is no "3110"
                    // special case and no loading dismissal, and onStart is not overridden, so the
                    // caller's onStart is not forwarded.
                    @Override
                    public void onFailure(HttpException error) {
                        ToastUtil.showShortToast(error.getMessage());
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onFailure(error);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onFinish();
                        }
                    }
                }
        );
    }
}
