package com.pririvan.micah.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.UserInfoUtils;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ClaudePost;
import com.pririvan.micah.vo.ImEssayGuideMsgVO;
import com.pririvan.micah.vo.OpenAiImgMessage;
import com.pririvan.micah.vo.OpenAiImges;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.ShortEssayGuideCreateRequestVO;
import com.pririvan.micah.vo.ShortEssayGuideCreateRequestVO2;
import com.pririvan.micah.vo.ShortEssayWithoutGuideCreateRequestVO;
import com.pririvan.micah.vo.ShortEssayWithoutGuideCreateRequestVO2;
import com.pririvan.micah.vo.TextNeedFormatRequestVO;
import com.google.android.gms.common.util.CollectionUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points that build AI requests for the essay and formatting features. The essay
 * paths check business config, token limit and balance before sending, and report each refusal
 * through the callback.
 */
public class HttpUtils {
    /**
     * Builds an essay request from the cached guide record dbId plus guideOfEssay.
     * httpStringCallBack must be non-null, because the early refusals call it directly. Those
     * refusals call onFailure only, never onFinish.
     */
    public static void postGuideCreateShortEssay(String dbId, String guideOfEssay, HttpStringCallBack httpStringCallBack) {
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        BusinessVO businessVO;
        Object requestVo;
        // A null DAO fails with internal_error before any record lookup.
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        if (shortEssayGuideDao == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        // The business config is picked by the record's grade. Null means no config exists for
        // that grade.
        businessVO = ocrVm.genEssayWithGuideBusinessVO(shortEssayGuideDao.getGrade(dbId));
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        // A token-limit refusal reports an empty message. It is checked before balance, so it wins
        // when both would fail.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        // Grades below 12 use the composition request, higher grades the essay request
        if (shortEssayGuideDao.getGrade(dbId) < 12) {
            ShortEssayGuideCreateRequestVO2 requestVO = new ShortEssayGuideCreateRequestVO2();
            ShortEssayGuideCreateRequestVO2.EssayDTO essay = new ShortEssayGuideCreateRequestVO2.EssayDTO();
            requestVO.setComposition(essay);
            essay.setTitle_of_composition(shortEssayGuideDao.getTitle(dbId));
            if (TextUtils.isEmpty(shortEssayGuideDao.getIllustrationDesc(dbId))) {
                essay.setIllustration_description(null);
            } else {
                essay.setIllustration_description(shortEssayGuideDao.getIllustrationDesc(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.getReferenceContents(dbId))) {
                essay.setReference_contents(null);
            } else {
                essay.setReference_contents(shortEssayGuideDao.getReferenceContents(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.geQuestion(dbId))) {
                essay.setWriting_requirements(null);
            } else {
                essay.setWriting_requirements(shortEssayGuideDao.geQuestion(dbId));
            }
            essay.setLanguage_of_composition("English");
            if (TextUtils.isEmpty(guideOfEssay)) {
                essay.setGuide_of_composition(null);
            } else {
                essay.setGuide_of_composition(guideOfEssay);
            }
            requestVo = requestVO;
        } else {
            ShortEssayGuideCreateRequestVO requestVO = new ShortEssayGuideCreateRequestVO();
            ShortEssayGuideCreateRequestVO.EssayDTO essay = new ShortEssayGuideCreateRequestVO.EssayDTO();
            requestVO.setEssay(essay);
            essay.setTitle_of_essay(shortEssayGuideDao.getTitle(dbId));
            if (TextUtils.isEmpty(shortEssayGuideDao.geQuestion(dbId))) {
                essay.setWriting_requirements(null);
            } else {
                essay.setWriting_requirements(shortEssayGuideDao.geQuestion(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.getIllustrationDesc(dbId))) {
                essay.setIllustration_description(null);
            } else {
                essay.setIllustration_description(shortEssayGuideDao.getIllustrationDesc(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.getReferenceContents(dbId))) {
                essay.setReference_contents(null);
            } else {
                essay.setReference_contents(shortEssayGuideDao.getReferenceContents(dbId));
            }
            if (TextUtils.isEmpty(guideOfEssay)) {
                essay.setGuide_of_essay(null);
            } else {
                essay.setGuide_of_essay(guideOfEssay);
            }
            requestVo = requestVO;
        }

        ArrayList<Object> messages = new ArrayList<>();
        // The message keeps null keys, but the text argument below uses default fastjson output,
        // which drops them. For example, with no illustration the message has
        // "illustration_description":null and the text has no such key.
        messages.add(new OpenAiMessage(JSON.toJSONString(requestVo, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
        // With businessId "B7" and dbId "42" this gives "B7_guideCreateShortEssay/42".
        String bizIds = businessVO.getBusinessId() + "_guideCreateShortEssay/" + dbId;
        // Only language 1 maps to "en". Every other value, including 0, maps to "cn".
        String lang = shortEssayGuideDao.getLanguage(dbId) == 1 ? "en" : "cn";
        postAi(businessVO, bizIds,
                OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(),shortEssayGuideDao.getGrade(dbId)),
                messages, "\n\n" + JSON.toJSONString(requestVo),
                lang, new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The id is stored only on success, so a failed request leaves the
                        // previously stored id in place.
                        SettingConfig.instance().setOpenAiHttpIds(bizIds);
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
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


    /**
     * Dispatches on app_method. "gemini" and "claude" get their own bodies, and any other value,
     * including null, goes to postOpenAiImages. The same token and balance checks run first.
     */
    public static void postImgAi(BusinessVO businessVO, String bizId, List<String> promopts,
                                 String text, ArrayList<String> imgBase64Arr, HttpStringCallBack httpStringCallBack) {
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        if (TextUtils.equals(businessVO.getDes().getApp_method(), "gemini")) {
            // Only the first image is sent. An empty imgBase64Arr throws IndexOutOfBoundsException
            // here.
            postGoogleFileOrImgAi(businessVO, bizId, promopts, text, imgBase64Arr.get(0), "image", null, httpStringCallBack);
            return;
        }

        if (TextUtils.equals(businessVO.getDes().getApp_method(), "claude")) {
            final String URL = "https://api.service.example/biz/openai/completions";
            // The Claude body carries prompts and all images but not text.
            ClaudePost openAiGemini = new ClaudePost(
                    bizId, promopts, imgBase64Arr, null, null, "en", "txt", ""
            );
            ((PostRequestBuilder) ((PostRequestBuilder) post().url(URL)).params(openAiGemini))
                    .enqueue(httpStringCallBack);
            return;
        }
        postOpenAiImages(bizId, promopts, text, imgBase64Arr, httpStringCallBack);
    }

    /**
     * Sends text as the single content item of one message, with every image attached alongside.
     */
    private static void postOpenAiImages(String bizId, List<String> promopts,
                                         String text, ArrayList<String> imgBase64Arr, HttpStringCallBack httpStringCallBack) {
        String bizIds = bizId;
        OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> content = CollectionUtils.listOf(
                text);
        ArrayList messages = new ArrayList<>();
        messages.add(new OpenAiImgMessage(content, OcrUtils.INSTANCE.openAiRole()));
        final String URL = "https://api.service.example/biz/openai/completions";
        OpenAiImges openAiGemini = new OpenAiImges(
                bizIds, messages, imgBase64Arr, promopts, "en", "txt", ""
        );
        ((PostRequestBuilder) ((PostRequestBuilder) post().url(URL)).params(openAiGemini))
                .enqueue(httpStringCallBack);
    }

    /**
     * Shows a one-time price dialog when the flag is "y" and no VIP free counts remain; otherwise
     * it starts at once. Its refusals call only onFinish, never onFailure, and a null config also
     * shows a toast.
     */
    public static void postShortEssay(String id, String illustrationDesc, String referenceContents,
                                      String question, String title, String content,
                                      int language, int grade, int higherGrade,
                                      HttpStringCallBack httpStringCallBack) {
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        BusinessVO businessVO = ocrVm.getShortEssayImprovedBusinessVo(grade);
        if (businessVO == null) {
            ToastUtil.showShortToast(R.string.internal_error);
            httpStringCallBack.onFinish();
            return;
        }
        // An essay already in progress ends the call quietly with onFinish.
        if (checkEssayIsProcess()) {
            httpStringCallBack.onFinish();
            return;
        }
        // The comparison is case-sensitive. OK sets the flag to "N", so the dialog stays hidden
        // while it keeps that value.
        if (TextUtils.equals(SettingConfig.instance().getShowPriceDialog(), "y") && !HttpDbUtils.INSTANCE.checkVipFreeCountsRemain()) {
            MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(String.format(App.instance.getString(R.string.short_essay_preice),businessVO.getDes().getRate()))
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
                    .setOkButton((dialog, v) -> {
                        // The request starts before the flag is updated, and the flag changes
                        // whether or not the request succeeds.
                        startPostShortEssay(id, illustrationDesc, referenceContents, question, title,
                                content,
                                language,
                                grade,
                                higherGrade,
                                httpStringCallBack);
                        UserInfoUtils.INSTANCE.upShowPriceDialog(null);
                        SettingConfig.instance().setShowPriceDialog("N");
                        dialog.dismiss();
                        return true;
                    })
                    .setCancelButton((dialog, v) -> {
                        dialog.dismiss();
                        // Cancelling calls onFinish, so the caller learns no request will follow.
                        httpStringCallBack.onFinish();
                        return false;
                    }).show(ActivityLifecycleHandler.instance().getCurrentActivity());
        } else {
            startPostShortEssay(id, illustrationDesc, referenceContents, question, title, content,
                    language,
                    grade,
                    higherGrade,
                    httpStringCallBack);
        }
    }

    /**
     * Sends the guide parameters as a chat message, then requests the guide. Refusals call
     * onFailure only.
     */
    public static void postShortEssayGuide(String id, String illustrationDesc,
                                           String referenceContents, String question,
                                           String title, int language, int grade,
                                           HttpStringCallBack httpStringCallBack) {
        // An empty title is rejected before any config lookup or limit check.
        if (TextUtils.isEmpty(title)) {
            httpStringCallBack.onFailure(new HttpException("这位同学，请输入写作题目"));
            return;
        }
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        BusinessVO businessVO = ocrVm.getShortEssayGuideBusinessVo(grade);
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        // When an ad will be shown, the balance check is skipped. The token limit is still
        // enforced above.
        boolean showAd = AdUtils.INSTANCE.needShowAd("guide_action");
        if (!showAd) {
            if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
                return;
            }
        }

        // The in-progress check runs after the limit and balance checks, so those refusals take
        // precedence.
        if (checkEssayIsProcess()) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        ImEssayGuideMsgVO imEssayGuideMsgVO = new ImEssayGuideMsgVO();
        imEssayGuideMsgVO.setId(id);
        imEssayGuideMsgVO.setTime(System.currentTimeMillis());
        imEssayGuideMsgVO.setRewardAd("n");
        imEssayGuideMsgVO.setTitle(title);
        imEssayGuideMsgVO.setIllustrationDesc(illustrationDesc);
        imEssayGuideMsgVO.setReferenceContents(referenceContents);
        imEssayGuideMsgVO.setGrade(grade);
        imEssayGuideMsgVO.setLanguage(language);
        imEssayGuideMsgVO.setQuestion(question);
        imEssayGuideMsgVO.setRewardAd("y");
        // The JSON of the parameters goes to the current user with the FROM_ESSAY_GUIDE attribute.
        // It is sent before the HTTP request, so it stays sent even if that request later fails.
        EMMessage guideMsg = EMMessage.createTextSendMessage(JSON.toJSONString(imEssayGuideMsgVO), EMClient.getInstance().getCurrentUser());
        LogUtil.d(" sendMessage  MESSAGE_FROM_ESSAY_GUIDE");
        guideMsg.setAttribute("FROM_ESSAY_GUIDE", true);
        EMClient.getInstance().chatManager().sendMessage(guideMsg);
        postGuide(showAd, businessVO, showAd, id, illustrationDesc, referenceContents, question, title, language, grade,
                new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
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

    /**
     * Same flow as postGuideCreateShortEssay, but without guide text and with its own business
     * config and bizId suffix.
     */
    public static void postWithoutGuideCreateShortEssay(String dbId, HttpStringCallBack httpStringCallBack) {
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        BusinessVO businessVO;
        Object requestVo;
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        if (shortEssayGuideDao == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        businessVO = ocrVm.genEssayWithoutGuideBusinessVO(shortEssayGuideDao.getGrade(dbId));
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        // Grades below 12 use the composition request, higher grades the essay request
        if (shortEssayGuideDao.getGrade(dbId) < 12) {
            ShortEssayWithoutGuideCreateRequestVO2 requestVO = new ShortEssayWithoutGuideCreateRequestVO2();
            ShortEssayWithoutGuideCreateRequestVO2.EssayDTO essay = new ShortEssayWithoutGuideCreateRequestVO2.EssayDTO();
            requestVO.setComposition(essay);
            // The language is fixed to "English" here too. The record's language only sets the
            // lang tag.
            essay.setLanguage_of_composition("English");
            essay.setTitle_of_composition(shortEssayGuideDao.getTitle(dbId));
            if (TextUtils.isEmpty(shortEssayGuideDao.getIllustrationDesc(dbId))) {
                essay.setIllustration_description(null);
            } else {
                essay.setIllustration_description(shortEssayGuideDao.getIllustrationDesc(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.getReferenceContents(dbId))) {
                essay.setReference_contents(null);
            } else {
                essay.setReference_contents(shortEssayGuideDao.getReferenceContents(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.geQuestion(dbId))) {
                essay.setWriting_requirements(null);
            } else {
                essay.setWriting_requirements(shortEssayGuideDao.geQuestion(dbId));
            }
            requestVo = requestVO;
        } else {
            ShortEssayWithoutGuideCreateRequestVO requestVO = new ShortEssayWithoutGuideCreateRequestVO();
            ShortEssayWithoutGuideCreateRequestVO.EssayDTO essay = new ShortEssayWithoutGuideCreateRequestVO.EssayDTO();
            requestVO.setEssay(essay);
            essay.setTitle_of_essay(shortEssayGuideDao.getTitle(dbId));
            if (TextUtils.isEmpty(shortEssayGuideDao.getIllustrationDesc(dbId))) {
                essay.setIllustration_description(null);
            } else {
                essay.setIllustration_description(shortEssayGuideDao.getIllustrationDesc(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.getReferenceContents(dbId))) {
                essay.setReference_contents(null);
            } else {
                essay.setReference_contents(shortEssayGuideDao.getReferenceContents(dbId));
            }
            if (TextUtils.isEmpty(shortEssayGuideDao.geQuestion(dbId))) {
                essay.setWriting_requirements(null);
            } else {
                essay.setWriting_requirements(shortEssayGuideDao.geQuestion(dbId));
            }
            requestVo = requestVO;
        }
        ArrayList<Object> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(requestVo, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
        // With businessId "B7" and dbId "42" this gives "B7_withoutGuideCreateShortEssay/42".
        String bizIds = businessVO.getBusinessId() + "_withoutGuideCreateShortEssay/" + dbId;
        String lang = shortEssayGuideDao.getLanguage(dbId) == 1 ? "en" : "cn";
        postAi(businessVO, bizIds,
                OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(),shortEssayGuideDao.getGrade(dbId)),
                messages, "\n\n" + JSON.toJSONString(requestVo),
                lang, new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SettingConfig.instance().setOpenAiHttpIds(bizIds);
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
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

    /**
     * Asks the mathjax config to format questionText. needDb only changes the bizId suffix. Unlike
     * the essay paths, a null callback is tolerated here.
     */
    public static void questionTextToMathjax(boolean needDb, String id, String questionText,
                                             HttpStringCallBack httpStringCallBack) {
        ExerciseExplanationVm vm = App.instance.getVm(ExerciseExplanationVm.class);
        // A missing config or a null questionText fails with request_failed before anything is
        // built. An empty questionText still goes through.
        if (vm.getTextToMathjaxBusinessVo().getValue() == null || questionText == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        TextNeedFormatRequestVO needFormatRequestVO = new TextNeedFormatRequestVO();
        needFormatRequestVO.setNeed_format(questionText);
        ArrayList messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(needFormatRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        // The grade comes from the global setting, not from any record, and the extra argument is
        // false.
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(
                vm.getTextToMathjaxBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(),
                false);
        String bizId;
        if (needDb) {
            bizId = vm.getTextToMathjaxBusinessVo().getValue().getBusinessId() + "_questionTextToMathjaxNeedToDb/" + id;
        } else {
            bizId = vm.getTextToMathjaxBusinessVo().getValue().getBusinessId() + "_questionTextToMathjax/" + id;
        }
        // The id is stored before the request is sent, unlike the essay paths, which store it only
        // on success.
        SettingConfig.instance().setOpenAiHttpIds(bizId);
        // The caller's callback is passed straight through, with no wrapper.
        postAi(vm.getTextToMathjaxBusinessVo().getValue(), bizId, promopts,
                messages, "\n\n" + JSON.toJSONString(needFormatRequestVO), "en", httpStringCallBack);
    }

}
