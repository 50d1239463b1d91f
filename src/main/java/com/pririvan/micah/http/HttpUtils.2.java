package com.pririvan.micah.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.ui.main.MainShorEssayFragment;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.ChatVm;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.FreeVoiceVm;
import com.pririvan.micah.vm.LoginVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.EmailProofreadRequestVO;
import com.pririvan.micah.vo.EnglishContentRequestVO;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo1;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo2;
import com.pririvan.micah.vo.OpenAiCompletions;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.ShortEssayCheckGuideRequestVO;
import com.pririvan.micah.vo.VipInfo;
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import com.pririvan.micah.vo.room.ShortEssayCacheVO;
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import java.util.ArrayList;
import java.util.List;

/**
 * Static request helpers. Each one wraps the user's input as a single OpenAiMessage and hands it
 * to postAi or post(). Requests are tagged with an id of the form "<businessId>_<action>/<key>".
 * If the business config in the matching view model has not loaded yet, the caller gets onFailure
 * and nothing is sent.
 */
public class HttpUtils {

    public static void correctJson(final String activity, final String content, final String dbId, final HttpStringCallBack listener) {
        BusinessVO businessVO = App.instance.getVm(OcrVm.class).getCorrectJsonBusinessVo().getValue();
        // A null content is rejected here, before any message is built.
        if (businessVO == null || content == null) {
            if (listener != null) {
                listener.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(content, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // For example, businessId "B1", dbId "42" and activity "Main" give
        // "B1_correctJson/42&&&&Main".
        final String postId = businessVO.getBusinessId() + "_correctJson/" + dbId + "&&&&" + activity;
        postAi(businessVO, postId, promptArr, messages, "\n\n" + content, "en", listener);
    }

    /**
     * Sends content to be translated into toLanguage. On success, a cache row keyed by a fresh
     * UUID is written before the caller's onSuccess runs.
     */
    public static void chatTranslation(final String content, final String type, final String fromLanguage, final String toLanguage, final boolean isSupport, final boolean isSupportGpt, final HttpStringCallBack httpStringCallBack) {
        ChatTranslateVm mChatTranslateVm = App.instance.getVm(ChatTranslateVm.class);
        if(mChatTranslateVm.getText2Translate(isSupportGpt).getValue() == null){
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        MultilingualTranslationRequestVo1 multilingualTranslationRequestVo1 = new MultilingualTranslationRequestVo1();
        multilingualTranslationRequestVo1.setOriginal_content(content);

        MultilingualTranslationRequestVo2 multilingualTranslationRequestVo2 = new MultilingualTranslationRequestVo2();
        multilingualTranslationRequestVo2.setTarget_lan(toLanguage);

        // This is a raw List because it holds two different VO types. It serializes as a JSON
        // array with the content object first and the target language object second.
        List OpenAiContent = new ArrayList<>();
        OpenAiContent.add(multilingualTranslationRequestVo1);
        OpenAiContent.add(multilingualTranslationRequestVo2);

        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(OpenAiContent), null, OcrUtils.INSTANCE.openAiRole()));

        // The same UUID becomes both the request id suffix and the cache row's key, which links
        // the two.
        final String dbId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        final String id = ((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()).getBusinessId() + "_textToTranslate/" + dbId;
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        postAi(((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()),id, promptArr, messages, "\n\n" + JSON.toJSONString(OpenAiContent), "en", new HttpStringCallBack(){
            @Override
            public void onSuccess(String result) {
                ChatTranslateCacheDao chatTranslateDao = DbHelp.Companion.newInstance().getChatTranslateCacheDao();
                // If the dao is null, the cache write is skipped but the caller still receives
                // onSuccess.
                if (chatTranslateDao != null) {
                    // The source language is stored only when isSupport is true; otherwise "" is
                    // stored.
                    chatTranslateDao.insert(new ChatTranslateCacheVO(
                            dbId,
                            type,
                            content,
                            isSupport ? fromLanguage : "",
                            "",
                            "",
                            toLanguage,
                            "",
                            "",
                            0L,
                            "y",
                            "n",
                            "",
                            0L,
                            System.currentTimeMillis()
                    ));
                }
                SettingConfig.instance().setOpenAiHttpIds(id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(ex);
                }
            }
        });
    }

    /**
     * Stores VIP info in SettingConfig and publishes it through LoginVm. postValue allows this to
     * run off the main thread. The caller's callback only receives onFinish, never the VipInfo or
     * the failure.
     */
    public static void checkVip(final HttpVoCallBack<VipInfo> callback) {
        post().url("https://service.app.example/biz/user/checkVIP")
                .params(new BaseAccountRequestVo())
                .enqueue(new HttpVoCallBack<VipInfo>(VipInfo.class) {
                    @Override
                    public void onSuccess(VipInfo info) {
                        SettingConfig.instance().setVip(info);
                        App.instance.getVm(LoginVm.class).getMVipInfo().postValue(info);
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * An empty dbID is rejected along with a missing business config.
     */
    public static void chatExerciseTutorExtract(String question, final String dbID, final HttpStringCallBack callback) {
        BusinessVO businessVO = App.instance.getVm(ExerciseExplanationVm.class).getMathBusinessVo().getValue();
        if(businessVO == null || TextUtils.isEmpty(dbID)){
            if (callback != null) {
                callback.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        List<OpenAiMessage> messages = new ArrayList<>();
        String logContent = question;
        messages.add(new OpenAiMessage(question, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        final String dbId = businessVO.getBusinessId() + "_chatExerciseTutorExtractExerciseMathAnswer/" + dbID;
        // The id is recorded before sending and again on success, so it stays recorded even if the
        // request fails.
        SettingConfig.instance().setOpenAiHttpIds(dbId);
        postAi(businessVO, dbId, promptArr, messages, "\n\n" + logContent, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String result) {
                SettingConfig.instance().setOpenAiHttpIds(dbId);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (callback != null) {
                    callback.onFailure(ex);
                }
            }
        });
    }

    /**
     * Unlike the other helpers, this posts to the perplexity completions endpoint directly rather
     * than through postAi. It also forwards onStart and onFinish to the caller.
     */
    public static void chatSearchData(String question, final String dbID, final HttpStringCallBack callback) {
        BusinessVO businessVO = App.instance.getVm(ChatVm.class).getSearchExternalData().getValue();
        if(businessVO == null || TextUtils.isEmpty(dbID)){
            if (callback != null) {
                callback.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(question, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        final String dbId = businessVO.getBusinessId() + "_chatSearchExternalData/" + dbID;
        OpenAiCompletions openAiBaseRequestVO = new OpenAiCompletions(dbId, "", "txt", promptArr, messages,"en",null);

        post()
                .url("https://service.app.example/biz/perplexity/completions")
                .params(openAiBaseRequestVO)
                .enqueue(new HttpStringCallBack(){
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The id is recorded only on success.
                        SettingConfig.instance().setOpenAiHttpIds(dbId);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException ex) {
                        if (callback != null) {
                            callback.onFailure(ex);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * The caller supplies the business config, task id and prompt variables, and none are checked
     * here. This uses the two-argument getPromptArr overload, unlike most helpers, which pass
     * false. callback goes straight to postAi.
     */
    public static void checkSpellingError(final BusinessVO vo, final EnglishContentRequestVO englishContentRequestVO, final String fullTaskId, final List<String> prompt_var, final HttpStringCallBack callback) {
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(englishContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(prompt_var, SettingConfig.instance().getGrade());
        postAi(vo, fullTaskId, promptArr, messages, "\n\n" + JSON.toJSONString(englishContentRequestVO), "en", callback);
    }

    /**
     * Returns true while an essay or guide submitted less than an hour ago is still in progress.
     * When it returns true, exactly one toast has been shown. This method also writes to the
     * database: stale entries are marked as failed, so it is not a pure query.
     */
    public static boolean checkEssayIsProcess() {
        DbHelp.Companion mCompanion = DbHelp.Companion;
        boolean isDoing = false;
        // 短文检查
        ShortEssayCacheDao dao = mCompanion.newInstance().getShortEssayCacheDao();
        if (dao != null) {
            ShortEssayCacheVO vo = dao.getLatestVo();
            if (vo != null && vo.getState() == 2) {
                // 1000 * 60 * 60 = 3,600,000 ms, which is one hour and fits in an int. getTime()
                // must therefore be epoch milliseconds.
                if (System.currentTimeMillis() - vo.getTime() < 1000 * 60 * 60) {
                    ToastUtil.showShortToast("您有一篇作文正在处理中，请稍后再提交新的作文");
                    isDoing = true;
                } else {
                    // An essay stuck in state 2 for an hour or more is moved to state 4 with error
                    // code 2.
                    dao.upDateStateWithId(4, vo.getId());
                    dao.upDateErrorCodeWithId(2, vo.getId());
                }
            }
        }
        // 指导检查
        ShortEssayGuideCacheDao guideDao = mCompanion.newInstance().getShortEssayGuideDao();
        if (guideDao != null) {
            ShortEssayGuideCacheVO vo = guideDao.getLatestVo();
            if (vo != null && vo.getState() == 1) {
                if (System.currentTimeMillis() - vo.getTime() < 1000 * 60 * 60) {
                    // If the essay check already showed a toast, this one is suppressed, but the
                    // result is still true.
                    if (!isDoing) {
                        ToastUtil.showShortToast("您有一个指导正在处理中，请稍后再提交新的请求");
                    }
                    isDoing = true;
                } else {
                    // A guide stuck in state 1 for an hour or more is moved to state 2 with error
                    // code 2.
                    guideDao.upDateStateWithId(2, vo.getId());
                    guideDao.upDateErrorCodeWithId(2, vo.getId());
                }
            }
            // 请求中的短文：未超时视为处理中，否则把状态为 "0" 的标记为 "-1"
            List<ShortEssayGuideCacheVO> guideVos = guideDao.getRequestGuideShortEssay();
            if (guideVos != null && guideVos.size() > 0) {
                // Only the first entry's age is checked. If it is under an hour, every entry
                // counts as still preparing.
                if (null != guideVos.get(0)) {
                    if (System.currentTimeMillis() - guideVos.get(0).getTime() < 1000 * 60 * 60) {
                        if (!isDoing) {
                            ToastUtil.showShortToast("您有一个短文正在准备中，请稍后再提交新的请求");
                        }
                        // This early return skips the "-1" reset loop below, so entries newer than
                        // an hour keep their "0" values.
                        return true;
                    }
                }

                for (ShortEssayGuideCacheVO guideCacheVO : guideVos) {
                    if (TextUtils.equals(guideDao.getWithoutGuideShortEssay(guideCacheVO.getId()), "0")) {
                        guideDao.upDateWithoutGuideShortEssayWithId("-1", guideCacheVO.getId());
                    }
                    if (TextUtils.equals(guideDao.getGuideShortEssay(guideCacheVO.getId()), "0")) {
                        guideDao.upDateGuideShortEssayWithId("-1", guideCacheVO.getId());
                    }
                }
            }
        }
        return isDoing;
    }

    /**
     * The guards run in order: title, config, token limit, balance, then in-progress.
     * checkEssayIsProcess goes last because it shows toasts and writes to the database, so it only
     * runs once the cheaper checks have passed. callBack is used here without a null check, so it
     * must be non-null.
     */
    public static void checkShortEssayGuide(String dbID, String illustrationDesc, String referenceContents, String question, String title, int grade, HttpStringCallBack callBack) {
        if (TextUtils.isEmpty(title)) {
            callBack.onFailure(new HttpException("这位同学，请输入写作题目"));
            return;
        }
        BusinessVO businessVO = App.instance.getVm(OcrVm.class).getCheckCompositionPromptBusinessVo().getValue();
        if (businessVO == null) {
            callBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            callBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            callBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        if (HttpUtils.checkEssayIsProcess()) {
            // checkEssayIsProcess has already shown a toast explaining the reason.
            callBack.onFailure(new HttpException(""));
            return;
        }
        ShortEssayCheckGuideRequestVO shortEssayCheckGuideRequest = new ShortEssayCheckGuideRequestVO();
        ShortEssayCheckGuideRequestVO.CompositionVO CompositionVO = new ShortEssayCheckGuideRequestVO.CompositionVO();
        CompositionVO.setTitle_of_composition(title);

        // Empty optional fields are set to null rather than "". fastjson leaves null fields out of
        // the JSON by default, so they are absent from the request instead of sent as empty
        // strings.
        if(TextUtils.isEmpty(question))
            CompositionVO.setWriting_requirements(null);
        else
            CompositionVO.setWriting_requirements(question);

        if(TextUtils.isEmpty(illustrationDesc))
            CompositionVO.setIllustration_description(null);
        else
            CompositionVO.setIllustration_description(illustrationDesc);

        if(TextUtils.isEmpty(referenceContents))
            CompositionVO.setReference_contents(null);
        else
            CompositionVO.setReference_contents(referenceContents);

        shortEssayCheckGuideRequest.setComposition(CompositionVO);
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(shortEssayCheckGuideRequest), null, OcrUtils.INSTANCE.openAiRole()));
        // This uses the grade parameter, not the stored grade from SettingConfig.
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), grade);
        final String checkGuideId = businessVO.getBusinessId() + "_checkGuide/" + dbID;
        String logContent = JSON.toJSONString(shortEssayCheckGuideRequest);
        postAi(businessVO, checkGuideId, promptArr, messages, "\n\n" + logContent, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String result) {
                SettingConfig.instance().setOpenAiHttpIds(checkGuideId);
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
                // The fragment's guide id is cleared only on success; a failure leaves it set.
                MainShorEssayFragment.Companion.setGuideId(null);
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (callBack != null) {
                    callBack.onFailure(ex);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });

    }

    /**
     * key becomes the request id suffix. The id is recorded before sending, and the caller's
     * callback is passed to postAi unchanged.
     */
    public static void checkTranscription(final String key, final String content, final HttpStringCallBack httpStringCallBack) {
        FreeVoiceVm mFreeVoiceVm = App.instance.getVm(FreeVoiceVm.class);
        if(mFreeVoiceVm.getCheckTranscriptionBusinessVo().getValue() == null){
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }

            return;
        }
        EnglishContentRequestVO englishContentRequestVO = new EnglishContentRequestVO();
        englishContentRequestVO.setEnglish_content(content);
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(englishContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO)mFreeVoiceVm.getCheckTranscriptionBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade());
        final String dbId = ((BusinessVO)mFreeVoiceVm.getCheckTranscriptionBusinessVo().getValue()).getBusinessId() + "_checkTranscription/" + key;
        SettingConfig.instance().setOpenAiHttpIds(dbId);
        postAi(((BusinessVO)mFreeVoiceVm.getCheckTranscriptionBusinessVo().getValue()), dbId, promptArr, messages, "\n\n" + JSON.toJSONString(englishContentRequestVO), "en", httpStringCallBack);
    }

    /**
     * Each proofread gets a fresh random UUID suffix. The id is recorded only on success.
     */
    public static void emailProofread(String content, final HttpStringCallBack httpStringCallBack) {
        TextToolVm mTextToolVm = App.instance.getVm(TextToolVm.class);
        if(mTextToolVm.getEmailProofreadREnBusinessVo().getValue() == null){
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        EmailProofreadRequestVO emailProofreadRequestVO = new EmailProofreadRequestVO();
        emailProofreadRequestVO.setDraft(content);
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(emailProofreadRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        final String dbId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        final String id = ((BusinessVO)mTextToolVm.getEmailProofreadREnBusinessVo().getValue()).getBusinessId() + "_emailProofreadEn/" + dbId;
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO)mTextToolVm.getEmailProofreadREnBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        postAi(((BusinessVO)mTextToolVm.getEmailProofreadREnBusinessVo().getValue()), id, promptArr, messages, "\n\n" + JSON.toJSONString(emailProofreadRequestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String result) {
                SettingConfig.instance().setOpenAiHttpIds(id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(ex);
                }
            }
        });
    }
}
