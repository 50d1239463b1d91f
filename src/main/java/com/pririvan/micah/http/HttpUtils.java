/*
 * Builds and sends the app's HTTP requests, mostly to AI "business" endpoints, through static
 * methods only. A typical feature method reads its BusinessVO from a view model and wraps a JSON
 * payload in an OpenAiMessage. It expands the business's prompt variables with
 * OcrUtils.getPromptArr, forms an id shaped "<businessId>_<tag>/<dbId>" and calls postAi. postAi
 * may first pass the text through interContentReview and wait for a verdict listener on
 * ChatPresenter. post() then checks the token limit and balance and dispatches on app_method to
 * the Claude, Gemini, Ali or OpenAI-style sender, while ids go to the SettingConfig singleton
 * through setOpenAiHttpIds. Several flows write Room cache rows (chat history, short essays, essay
 * guides, immersive reader, translations) around a request, and the essay flows use
 * checkEssayIsProcess to keep one job in flight at a time.
 */
package com.pririvan.micah.http;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.section.chat.ChatPresenter;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.HistoryMsgDao;
import com.pririvan.micah.listener.InterContentReviewCheckListener;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LocalUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vm.AiDictationVm;
import com.pririvan.micah.vm.ChatVm;
import com.pririvan.micah.vo.AliOssKeyResponseVO;
import com.pririvan.micah.vo.AudioTranscriptions2;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ChatRequest2VO;
import com.pririvan.micah.vo.ChatRequestVO;
import com.pririvan.micah.vo.CluadeHistoryVO;
import com.pririvan.micah.vo.GeminiHistoryVO;
import com.pririvan.micah.vo.InterFileReviewResponseVO;
import com.pririvan.micah.vo.OpenAiHistoryVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.SDKTempSecret;
import com.pririvan.micah.vo.WordCheckAiRequestVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.android.gms.common.util.CollectionUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao;
import com.pririvan.micah.db.dao.InterContentReviewCacheDao;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao;
import com.pririvan.micah.listener.RefreshWxTokenListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity;
import com.pririvan.micah.ui.business.shortessay.GuideShowAdDialogFragment;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.ui.main.CheckVipDialog;
import com.pririvan.micah.ui.main.MainShorEssayFragment;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.OAuthUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.UserInfoUtils;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.DictationVm;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.FreeVoiceVm;
import com.pririvan.micah.vm.ImageVm;
import com.pririvan.micah.vm.LoginVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vm.VideoVm;
import com.pririvan.micah.vm.VoiceScoreVm;
import com.pririvan.micah.vo.AudioTranscriptions;
import com.pririvan.micah.vo.BaiduTextTransWithDict;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO;
import com.pririvan.micah.vo.ClaudePost;
import com.pririvan.micah.vo.DictionarySentenceRequestVO;
import com.pririvan.micah.vo.DictionaryWordRequestVO;
import com.pririvan.micah.vo.EmailProofreadRequestVO;
import com.pririvan.micah.vo.EmailReplyRequestVO;
import com.pririvan.micah.vo.EnEnDictionaryIdiomRequestVO;
import com.pririvan.micah.vo.EnEnDictionaryRequestVO;
import com.pririvan.micah.vo.EnglishContentRequestVO;
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerRequestVO;
import com.pririvan.micah.vo.ExplanationTrendyWordsRequestVO;
import com.pririvan.micah.vo.GeminiTranslateRequestVO;
import com.pririvan.micah.vo.GetAbbreviationRequestVO;
import com.pririvan.micah.vo.GetCollocationsByDefinitionRequestVO;
import com.pririvan.micah.vo.GooglePost;
import com.pririvan.micah.vo.GooglePostFileUrl;
import com.pririvan.micah.vo.ImEssayGuideMsgVO;
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceRequestVO;
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2;
import com.pririvan.micah.vo.ImmersiveReaderTalkToContentRequestVO;
import com.pririvan.micah.vo.Iso639RequestVO;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo1;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo2;
import com.pririvan.micah.vo.MyBalanceVO;
import com.pririvan.micah.vo.NaturalLanguageExcuteListWordResponseVO;
import com.pririvan.micah.vo.OpenAiCompletions;
import com.pririvan.micah.vo.OpenAiImgMessage;
import com.pririvan.micah.vo.OpenAiImges;
import com.pririvan.micah.vo.PreShortEssayVO;
import com.pririvan.micah.vo.SdkKeyListVO;
import com.pririvan.micah.vo.ShareDictationRequestVO;
import com.pririvan.micah.vo.ShareResponseVO;
import com.pririvan.micah.vo.ShareVoiceScore2AppVO;
import com.pririvan.micah.vo.ShareVoiceScore;
import com.pririvan.micah.vo.ShareVoiceScoreVO;
import com.pririvan.micah.vo.ShareVoiceShareEssay;
import com.pririvan.micah.vo.ShortEssayCheckGuideRequestVO;
import com.pririvan.micah.vo.ShortEssayGuideCreateRequestVO2;
import com.pririvan.micah.vo.ShortEssayGuideCreateRequestVO;
import com.pririvan.micah.vo.ShortEssayGuideRequestVO;
import com.pririvan.micah.vo.ShortEssayIeltsVO;
import com.pririvan.micah.vo.ShortEssayVO;
import com.pririvan.micah.vo.ShortEssayWithoutGuideCreateRequestVO2;
import com.pririvan.micah.vo.ShortEssayWithoutGuideCreateRequestVO;
import com.pririvan.micah.vo.StoryTopicVO;
import com.pririvan.micah.vo.TextContentRequestVO;
import com.pririvan.micah.vo.TextNeedFormatRequestVO;
import com.pririvan.micah.vo.VipInfo;
import com.pririvan.micah.vo.VocabularyExplanationRequestVO;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO;
import com.pririvan.micah.vo.room.InterContentReviewCacheVO;
import com.pririvan.micah.vo.room.ShortEssayCacheVO;
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO;
import com.youdao.composition.correction.online.CompositionCorrection;
import com.youdao.composition.correction.online.CorrectListener;
import java.io.Serializable;
import java.net.NetworkInterface;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * Private, so the class is never instantiated; every member is static, and the state these
     * methods share lives in SettingConfig, CommonConfig, the view models and the database, not in
     * fields here.
     */
    private HttpUtils() {

    }

    /**
     * 以POST形式进行网络请求
     */
    public static PostRequestBuilder post() {
        // Each call returns a fresh builder, so the url, params and callback of one request never
        // carry over into another request.
        return new PostRequestBuilder();
    }

    /**
     * Forwards the flag unchanged to the PostRequestBuilder constructor; every call site in this
     * class uses the no-argument form instead.
     */
    public static PostRequestBuilder post(boolean needDefaultHeaders) {
        return new PostRequestBuilder(needDefaultHeaders);
    }


    /**
     * Posts an SDKTempSecret built from businessAesUuid to the temp-secret endpoint. With this
     * HttpVoCallBack form the reply is parsed into an AliOssKeyResponseVO; the overload below
     * sends the same body to the same endpoint but hands the raw body string to an
     * HttpStringCallBack. No token-limit, balance or review gate runs on either.
     */
    public static void getSDKTempSecret(String businessAesUuid, HttpVoCallBack<AliOssKeyResponseVO> httpVoCallBack) {
        SDKTempSecret sdkTempSecret = new SDKTempSecret(businessAesUuid);
        HttpUtils.post().url("https://api.service.example/biz/sdkSecretKey/getSDKTempSecret")
                .params(sdkTempSecret).enqueue(httpVoCallBack);
    }

    public static void getSDKTempSecret(String businessAesUuid, HttpStringCallBack httpStringCallBack) {
        SDKTempSecret sdkTempSecret = new SDKTempSecret(businessAesUuid);
        HttpUtils.post().url("https://api.service.example/biz/sdkSecretKey/getSDKTempSecret")
                .params(sdkTempSecret).enqueue(httpStringCallBack);
    }

    /**
     * 聊天
     */
    public static void chat(String id, String text, String translate, HttpStringCallBack httpStringCallBack) {
        // Fails synchronously, before any network work, when the chat business config has not been
        // loaded into ChatVm yet or text is null. The callback may be null in this method and is
        // checked every time it is used.
        BusinessVO businessVO = App.instance.getVm(ChatVm.class).chatBusinessVO().getValue();
        if (businessVO == null || text == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        // Local time with a numeric zone offset (pattern XXX), formatted in the default locale; it
        // is sent as current_time inside reference_info beside the user's location.
        String mineFormatDateStr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(new Date());
        ChatRequestVO chatRequestVO = new ChatRequestVO();
        ChatRequestVO.UserMessageDTO userMessage = new ChatRequestVO.UserMessageDTO();
        ChatRequestVO.UserMessageDTO.ReferenceInfoDTO referenceInfo = new ChatRequestVO.UserMessageDTO.ReferenceInfoDTO();

        chatRequestVO.setUser_message(userMessage);
        userMessage.setMessage(text);
        userMessage.setReference_info(referenceInfo);
        // need_promote rule: VIP users always send "no"; non-VIP users send "yes" only once
        // checkTokenNotLimit() reports the limit reached; otherwise the field is left unset.
        if (SettingConfig.instance().sIsVip()) {
            userMessage.setNeed_promote("no");
        } else {
            if (!HttpDbUtils.INSTANCE.checkTokenNotLimit()) {
                userMessage.setNeed_promote("yes");
            }
        }
        referenceInfo.setMy_location(LocalUtils.INSTANCE.getLocalAndCity());
        referenceInfo.setCurrent_time(mineFormatDateStr);
        // The whole ChatRequestVO, user text and reference info together, becomes one JSON string.
        // It is both the single message content and, prefixed with two newlines, the text handed
        // on as sendText.
        String jsonString = JSON.toJSONString(chatRequestVO);
        ArrayList<Object> dataMessage = new ArrayList<>();
        // Only the current turn goes into dataMessage; earlier turns travel separately as history,
        // loaded by postAiChatHistory.
        OpenAiMessage openAiMessage = new OpenAiMessage(jsonString, null, OcrUtils.INSTANCE.openAiRole());
        dataMessage.add(openAiMessage);
        // Third argument false selects the three-argument getPromptArr overload; several other
        // call sites in this class use the two-argument form, and the difference lies inside
        // OcrUtils.
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // Example: businessId "B1" and id "42" give "B1_chat001/42". postAiChatHistory derives the
        // row to leave out of history from this string, and on success the history rows are keyed
        // "42_1" and "42_2".
        String businessId = businessVO.getBusinessId() + "_chat001/" + id;
        // Recorded before sending and again in onSuccess; the sender helpers also record it when
        // getOpenAiHttpIds() does not already contain it.
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        String sendText = "\n\n" + jsonString;

        // Goes through postAiChatHistory, which loads earlier rows tagged chatFrom() and converts
        // them to the history format the business's app_method needs; content review is enabled on
        // that path.
        postAiChatHistory(businessVO, businessId, promptArr, dataMessage, sendText, HistoryMsgDao.Companion.chatFrom(), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(businessId);
                // History rows are written only in onSuccess, so a request rejected by the gates
                // or the review leaves no rows behind for this id.
                HistoryMsgDao myHistoryMsgDatabase = DbHelp.Companion.newInstance().getHistoryMsgDao();
                if (myHistoryMsgDatabase != null) {
                    // "_1" 为用户消息，"_2" 为待填充的回复
                    String userId = id + "_" + 1;
                    // A resend with the same id overwrites every column of the existing user row
                    // instead of inserting a duplicate key: text, translation, empty input type,
                    // type 1, state 1 and a new time.
                    if (myHistoryMsgDatabase.getVO(userId) == null) {
                        long stateReady = 1;
                        String typeOfInput = "";
                        long typeText = 1;
                        AiHelpMsgCacheVO aiHelpMsgCacheVO = new AiHelpMsgCacheVO(userId,
                                HistoryMsgDao.Companion.chatFrom(),
                                text,
                                translate,
                                typeText,
                                typeOfInput,
                                stateReady,
                                System.currentTimeMillis()
                        );
                        myHistoryMsgDatabase.insert(aiHelpMsgCacheVO);
                    } else {
                        myHistoryMsgDatabase.upDateText(text, userId);
                        myHistoryMsgDatabase.upDateTranslation(translate, userId);
                        myHistoryMsgDatabase.upDateTypeOfInput("", userId);
                        long typeText = 1;
                        myHistoryMsgDatabase.upDateType(typeText, userId);
                        long stateReady = 1;
                        myHistoryMsgDatabase.upDateState(stateReady, userId);
                        myHistoryMsgDatabase.upDateTime(System.currentTimeMillis(), userId);
                    }
                    String secId = id + "_" + 2;
                    // The reply row starts with empty text, state 0 and type 2; on a resend an
                    // existing reply row is reset the same way, which clears any earlier answer
                    // stored under this id.
                    if (myHistoryMsgDatabase.getVO(secId) == null) {
                        String typeOfInput = "";
                        long stateReady = 0;
                        long typeText = 2;

                        AiHelpMsgCacheVO aiHelpMsgCacheVO = new AiHelpMsgCacheVO(secId,
                                HistoryMsgDao.Companion.chatFrom(),
                                "",
                                "",
                                typeText,
                                typeOfInput,
                                stateReady,
                                System.currentTimeMillis()
                        );
                        myHistoryMsgDatabase.insert(aiHelpMsgCacheVO);
                    } else {
                        myHistoryMsgDatabase.upDateText("", secId);
                        myHistoryMsgDatabase.upDateTranslation("", secId);
                        myHistoryMsgDatabase.upDateTypeOfInput("", secId);
                        long typeText = 2;
                        myHistoryMsgDatabase.upDateType(typeText, secId);
                        long stateReady = 0;
                        myHistoryMsgDatabase.upDateState(stateReady, secId);
                        myHistoryMsgDatabase.upDateTime(System.currentTimeMillis(), secId);
                    }
                    List<String> addData = new ArrayList<>();
                    addData.add(userId);
                    addData.add(secId);
                    // Both ids go out through LiveData.postValue, which may be called from any
                    // thread, so ChatVm observers can add the pair to the list together.
                    App.instance.getVm(ChatVm.class).getAddItemVO().postValue(addData);
                }
                if (httpStringCallBack != null) {
                    // The caller receives the id it passed in, not the response body; the reply
                    // itself is not read by this method.
                    httpStringCallBack.onSuccess(id);
                }
            }

            @Override
            public void onFailure(HttpException hE) {
                if (httpStringCallBack != null)
                    httpStringCallBack.onFailure(hE);
            }
        });
    }

    /**
     * Final gate and dispatcher for text requests. A spent token limit fails with an empty-message
     * HttpException, a missing balance with balance_not_enough; httpStringCallBack is used without
     * a null check, so callers must pass one. Only "claude", "gemini" and "aliai" are matched,
     * exactly and case-sensitively; any other app_method, null included, goes to the OpenAI-style
     * sender. The Claude and Gemini senders receive text, while the Ali and OpenAI senders receive
     * dataMessage instead.
     */
    private static void post(BusinessVO businessVO, String businessId, List<String> promptArr, List<?> dataMessage, String text, String languageIsEn, String videoUri, String s, ArrayList<OpenAiHistoryVO> openAiHistoryVOS, ArrayList<CluadeHistoryVO> cluadeHistoryVOS, ArrayList<GeminiHistoryVO> geminiHistoryVOS, HttpStringCallBack httpStringCallBack) {
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        if (TextUtils.equals(businessVO.getDes().getApp_method(), "claude")) {
            postClaudeAi(businessId, promptArr, text, languageIsEn, cluadeHistoryVOS, httpStringCallBack);
        } else if (TextUtils.equals(businessVO.getDes().getApp_method(), "gemini")) {
            // videoUri and s reach the Gemini sender as file path and file type; no other branch
            // carries a file, so both values are dropped there.
            postGoogleAi(businessVO, businessId, promptArr, text, videoUri, s, languageIsEn, geminiHistoryVOS, httpStringCallBack);
        } else if (TextUtils.equals(businessVO.getDes().getApp_method(), "aliai")) {
            // languageIsEn fills the third parameter of posAliCompletions, named originalText
            // there; it ends up in the OpenAiCompletions slot where chatSearchData passes "en".
            posAliCompletions(businessId, promptArr, languageIsEn, dataMessage, httpStringCallBack);
        } else {
            posChatCompletionsOpenAi(businessId, promptArr, languageIsEn, dataMessage, openAiHistoryVOS, httpStringCallBack);
        }
    }

    /**
     * Optional content-review gate in front of post(). Review runs only when the caller asks for
     * it and the business's app_review is exactly "y"; otherwise the request goes straight to
     * post() without any waiting.
     */
    private static void postAi(boolean isAiFileRiskManagement, BusinessVO businessVO, String businessId, List<String> promptArr, List<?> dataMessage, String text, String languageIsEn, String videoUri, String s, ArrayList<OpenAiHistoryVO> openAiHistoryVOS, ArrayList<CluadeHistoryVO> cluadeHistoryVOS, ArrayList<GeminiHistoryVO> geminiHistoryVOS, HttpStringCallBack httpStringCallBack) {
        if (isAiFileRiskManagement && TextUtils.equals(businessVO.getDes().getApp_review(), "y")) {
            // The review cache row is keyed by the database id that spitIdDbId takes from
            // businessId. For correctJson ids, whose tail carries "&&&&" plus an activity name,
            // everything from the first "&&&&" onward is dropped.
            String dbId = OcrUtils.INSTANCE.spitIdDbId(businessId);
            if (businessId.contains("correctJson"))
                dbId = dbId.split("&&&&")[0];
            interContentReview(text, dbId, new HttpStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    // A review reply body of exactly "y" passes at once. Any other body means the
                    // verdict arrives later through ChatPresenter, so a listener is registered and
                    // the original request is held until a verdict or the timeout.
                    if (TextUtils.equals(response, "y")) {
                        post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
                    } else {


                        InterContentReviewCheckListener listener = new InterContentReviewCheckListener() {
                            @Override
                            public void correct(InterFileReviewResponseVO interFileReviewResponseVO, boolean correctContent) {
                                LogUtil.d("InterContentReviewCheckListener correct: " + correctContent);
                                // The listener unregisters itself before acting; the timeout below
                                // only acts while the listener is still registered, so after a
                                // verdict the timeout finds nothing to do.
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(this);
                                if (correctContent) {
                                    post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
                                } else {
                                    if (httpStringCallBack != null)
                                        Utils.INSTANCE.runOnUiThread(() -> {
                                            // A rejection is reported on the UI thread with code
                                            // "55555" and risk_error1, followed by onFinish;
                                            // post() is never reached here, so no sender would
                                            // call onFinish otherwise.
                                            httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                                            httpStringCallBack.onFinish();
                                        });
                                }
                            }

                        };
                        LogUtil.d("interContentReview listener: " + listener);
                        // Registration happens only after the review request succeeded; until a
                        // verdict arrives, the original request's callback hears nothing.
                        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener);
                        // 超时仍未收到审核结果则按审核失败处理
                        Utils.INSTANCE.runOnUiThreadDelayed(() -> {
                            if (ChatPresenter.getInstance().hasContentReviewCheckListener(listener)) {
                                if (httpStringCallBack != null)
                                    Utils.INSTANCE.runOnUiThread(() -> {
                                        httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                                        httpStringCallBack.onFinish();
                                    });
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(listener);
                            }
                        }, 15000);
                    }
                }

                @Override
                public void onFailure(HttpException hE) {
                    // A failed review request also fails the original request and closes it with
                    // onFinish; httpStringCallBack is dereferenced here without a null check.
                    httpStringCallBack.onFailure(hE);
                    httpStringCallBack.onFinish();
                }
            });
        } else {
            post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
        }
    }

    /**
     * Review-enabled overload that keeps the Gemini file pair: videoUri and s become file path and
     * file type, as exerciseTutorExtract uses them; all three history lists stay null.
     */
    private static void postAi(BusinessVO businessVO, String businessId, List<String> promptArr, List<?> dataMessage, String text, String languageIsEn, String videoUri, String s, HttpStringCallBack httpStringCallBack) {
        ArrayList<GeminiHistoryVO> geminiHistoryVOS = null;
        ArrayList<OpenAiHistoryVO> openAiHistoryVOS = null;

        ArrayList<CluadeHistoryVO> cluadeHistoryVOS = null;
        postAi(true, businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
    }

    /**
     * Most-used entry point: review enabled, no history, no file; every field not in the signature
     * is passed as null.
     */
    private static void postAi(BusinessVO businessVO, String businessId, List<String> promptArr, List<?> dataMessage, String text, String languageIsEn, HttpStringCallBack httpStringCallBack) {
        ArrayList<GeminiHistoryVO> geminiHistoryVOS = null;
        ArrayList<OpenAiHistoryVO> openAiHistoryVOS = null;
        ArrayList<CluadeHistoryVO> cluadeHistoryVOS = null;
        String videoUri = null;
        String s = null;
        postAi(true, businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
    }

    /**
     * Sends a GET with a Bearer header built from key and fileUrl placed in the query string as
     * given. The raw OkHttp Callback only logs, so the caller learns nothing about the outcome.
     */
    private static void deleteGeminiFile(String key, String fileUrl) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("Authorization", "Bearer " + key);
        GetRequestBuilder url = HttpUtils.get().addHears(map).url("https://api.service.example/alterv9beta?geminidelfile=" + fileUrl);
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.d("geminidelfile delete, onFailure： " + e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // string() reads the body and closes it; any exception here, including a
                    // missing body, is caught and only logged.
                    String body = response.body().string();
                    LogUtil.d("geminidelfile delete, onsuccess： " + body);
                } catch (Exception exception) {
                    LogUtil.d("geminidelfile delete, onsuccess： " + exception);
                }
            }
        };
        url.enqueue(callback);
    }

    /**
     * Needs the alterv9beta key from CommonConfig. When it is empty the SDK key list is fetched
     * first and the key is read again in onSuccess, so the delete uses whatever that refresh
     * stored; onSuccess is the only override, so a failed list request sends no delete.
     */
    public static void deleteGeminiFile(String uri) {
        if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
            getSDKList(new HttpStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    deleteGeminiFile(CommonConfig.instance().getKeyAlterv9beta(), uri);
                }
            });
        } else {
            deleteGeminiFile(CommonConfig.instance().getKeyAlterv9beta(), uri);
        }
    }

    /**
     * Posts uri wrapped in AudioTranscriptions2 to the OCR-analyze endpoint; the anonymous
     * callback overrides nothing, so the reply is not read in this method.
     */
    public static void azureOcr2(String uri) {
        AudioTranscriptions2 audioTranscriptions2 = new AudioTranscriptions2(uri);
        HttpUtils.post().url("https://api.service.example/biz/openai/microsoftOCRAnalyze")
                .params(audioTranscriptions2).enqueue(new HttpStringCallBack() {


        });
    }

    /**
     * Dictation chat on the vocabulary-challenge business, with history supplied by the caller
     * rather than loaded from the database. With no history the request goes through a wrapper
     * that records dbId on success. With history it is converted for the business's app_method and
     * the caller's callback is passed through unwrapped, so no id is recorded on success in that
     * branch.
     */
    public static void chatAiDictation(ArrayList<AiHelpMsgCacheVO> history, String id, String text, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(AiDictationVm.class).getVocabularyChallengeEnBusinessVO().getValue();
        if (businessVO == null || text == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        ArrayList<Object> dataMessage = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(text, null, OcrUtils.INSTANCE.openAiRole());
        dataMessage.add(openAiMessage);
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // Example: businessId "B" and id "7" give "B_chatDictation/7"; the same string serves as
        // business id in both branches below.
        String dbId = businessVO.getBusinessId() + "_chatDictation/" + id;
        // A null list and an empty list both take the plain path; the history branches always pass
        // review-enabled true.
        if (history == null || history.isEmpty()) {
            String businessId = dbId;
            String sendText = "\n\n" + text;
            postAi(businessVO, businessId, promptArr, dataMessage, sendText, "en", new HttpStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    SettingConfig.instance().setOpenAiHttpIds(dbId);
                    if (httpStringCallBack != null)
                        httpStringCallBack.onSuccess(response);
                }

                @Override
                public void onFailure(HttpException hE) {
                    if (httpStringCallBack != null)
                        httpStringCallBack.onFailure(hE);
                }
            });
        } else {
            // Same three-way split as post(): exact "claude", exact "gemini", and everything else
            // converted to OpenAI-style history with user and assistant roles.
            if (TextUtils.equals(businessVO.getDes().getApp_method(), "claude")) {
                ArrayList<CluadeHistoryVO> cluadeHistoryVOS = getCluadeHistoryVOS(history);
                postAi(true, businessVO, dbId, promptArr, dataMessage, "\n\n" + text, "en", null, null, null, cluadeHistoryVOS, null, httpStringCallBack);
            } else if (TextUtils.equals(businessVO.getDes().getApp_method(), "gemini")) {
                ArrayList<GeminiHistoryVO> geminiHistoryVOS = getGeminiHistoryVOS(history);
                postAi(true, businessVO, dbId, promptArr, dataMessage, "\n\n" + text, "en", null, null, null, null, geminiHistoryVOS, httpStringCallBack);
            } else {
                ArrayList<OpenAiHistoryVO> openAiHistoryVOS = getOpenAiHistoryVOS(history);
                postAi(true, businessVO, dbId, promptArr, dataMessage, "\n\n" + text, "en", null, null, openAiHistoryVOS, null, null, httpStringCallBack);
            }
        }

    }

    /**
     * Word check on the same vocabulary-challenge business as chatAiDictation, sent without
     * history under "<businessId>_chatWordCheck/<id>"; the callback gets the reply body and the id
     * is recorded on success.
     */
    public static void chatAiWordCHeck(String id, String text, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(AiDictationVm.class).getVocabularyChallengeEnBusinessVO().getValue();
        if (businessVO == null || text == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        ArrayList<Object> newDataMessage = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(text, null, OcrUtils.INSTANCE.openAiRole());
        newDataMessage.add(openAiMessage);
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String dbId = businessVO.getBusinessId() + "_chatWordCheck/" + id;
        String businessId = dbId;

        // Review is skipped for this request only; the shared config, which chatAiDictation also
        // reads, keeps its app_review.
        String sendText = "\n\n" + text;
        postAi(false, businessVO, businessId, promptArr, newDataMessage, sendText, "en", null, null, null, null, null, new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(dbId);
                if (httpStringCallBack != null)
                    httpStringCallBack.onSuccess(response);
            }

            @Override
            public void onFailure(HttpException hE) {
                if (httpStringCallBack != null)
                    httpStringCallBack.onFailure(hE);
            }
        });


    }

    /**
     * Lexicon assessment: the whole WordCheckAiRequestVO, serialized with default settings, is
     * both the single message and the sent text, under the _lexiconAssessments tag.
     */
    public static void chatAiWordCHeckLexiconAssessments(String id, WordCheckAiRequestVO wordCheckAiRequestVO, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(AiDictationVm.class).getLexiconAssessmentsBusinessVO().getValue();
        if (businessVO == null || wordCheckAiRequestVO == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        String text = JSON.toJSONString(wordCheckAiRequestVO);
        ArrayList<Object> newDataMessage = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(text, null, OcrUtils.INSTANCE.openAiRole());
        newDataMessage.add(openAiMessage);
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String dbId = businessVO.getBusinessId() + "_lexiconAssessments/" + id;
        String businessId = dbId;
        String sendText = "\n\n" + text;
        postAi(businessVO, businessId, promptArr, newDataMessage, sendText, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(dbId);
                if (httpStringCallBack != null)
                    httpStringCallBack.onSuccess(response);
            }

            @Override
            public void onFailure(HttpException hE) {
                if (httpStringCallBack != null)
                    httpStringCallBack.onFailure(hE);
            }
        });

    }

    /**
     * Variant of chat that takes a prepared ChatRequest2VO: same need_promote rule, but no
     * history, no history rows, and the callback receives the reply body rather than the id.
     */
    public static void chat(ChatRequest2VO chatRequestVO, String id, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(ChatVm.class).chatBusinessVO().getValue();
        if (businessVO == null || chatRequestVO == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        if (SettingConfig.instance().sIsVip()) {
            chatRequestVO.setNeed_promote("no");
        } else {
            if (!HttpDbUtils.INSTANCE.checkTokenNotLimit()) {
                chatRequestVO.setNeed_promote("yes");
            }
        }
        String jsonString = JSON.toJSONString(chatRequestVO);
        ArrayList<Object> dataMessage = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(jsonString, null, OcrUtils.INSTANCE.openAiRole());
        dataMessage.add(openAiMessage);
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // The _chat00102 tag keeps these ids apart from the _chat001 ids the other chat overload
        // produces.
        String businessId = businessVO.getBusinessId() + "_chat00102/" + id;
        String sendText = "\n\n" + jsonString;
        postAi(businessVO, businessId, promptArr, dataMessage, sendText, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(businessId);
                if (httpStringCallBack != null)
                    httpStringCallBack.onSuccess(response);
            }

            @Override
            public void onFailure(HttpException hE) {
                if (httpStringCallBack != null)
                    httpStringCallBack.onFailure(hE);
            }
        });
    }

    /**
     * JSON correction on OcrVm's correct-json business; content is sent unchanged as the only
     * message. Example: businessId "B", dbId "d9" and activity "Scan" give
     * "B_correctJson/d9&&&&Scan", and postAi's review step drops everything from "&&&&" when
     * keying its cache row. The listener is passed straight through, so nothing records the id on
     * success.
     */
    public static void correctJson(final String activity, final String content, final String dbId, final HttpStringCallBack listener) {
        BusinessVO businessVO = App.instance.getVm(OcrVm.class).getCorrectJsonBusinessVo().getValue();
        if (businessVO == null || content == null) {
            if (listener != null) {
                listener.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(content, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        final String postId = businessVO.getBusinessId() + "_correctJson/" + dbId + "&&&&" + activity;
        postAi(businessVO, postId, promptArr, messages, "\n\n" + content, "en", listener);
    }

    /**
     * Text translation for the chat-translate screen; isSupportGpt chooses which business
     * getText2Translate returns. A cache row under a fresh random id is inserted only after the
     * request succeeds, and fromLanguage is stored only when isSupport is true, otherwise an empty
     * string takes its place.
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

        // A JSON array keeps insertion order: the original_content object first, the target_lan
        // object second; the same serialized string is both the message and the sent text.
        List OpenAiContent = new ArrayList<>();
        OpenAiContent.add(multilingualTranslationRequestVo1);
        OpenAiContent.add(multilingualTranslationRequestVo2);

        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(OpenAiContent), null, OcrUtils.INSTANCE.openAiRole()));

        // One random id serves both the request id and the cache row, so the reply and the stored
        // row share it.
        final String dbId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        final String id = ((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()).getBusinessId() + "_textToTranslate/" + dbId;
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        postAi(((BusinessVO)mChatTranslateVm.getText2Translate(isSupportGpt).getValue()),id, promptArr, messages, "\n\n" + JSON.toJSONString(OpenAiContent), "en", new HttpStringCallBack(){
            @Override
            public void onSuccess(String result) {
                ChatTranslateCacheDao chatTranslateDao = DbHelp.Companion.newInstance().getChatTranslateCacheDao();
                if (chatTranslateDao != null) {
                    // The row keeps id, type, content, languages and time; the other columns start
                    // empty, zero or with the fixed flags given here.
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
     * Refreshes VIP state: a parsed VipInfo is stored in SettingConfig and posted to LoginVm. Of
     * the caller's callback, which may be null, only onFinish is called; success and failure are
     * not forwarded.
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
     * Math-answer extraction for a chat question on the math business; dbID must be non-empty, and
     * the id "<businessId>_chatExerciseTutorExtractExerciseMathAnswer/<dbID>" is recorded before
     * sending and again on success.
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
     * Search request that bypasses postAi and post(): no content review, no token-limit or balance
     * check and no app_method dispatch; it always posts an OpenAiCompletions to the search
     * completions endpoint. All four callback events are forwarded, and dbId is recorded only on
     * success.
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
        // Arguments: id, an empty string, output "txt", prompts, messages, prompt language "en"
        // and no history, the same order the Ali and OpenAI-style senders use.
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
     * Spelling check with business, id and prompt variables supplied by the caller; it uses the
     * two-argument getPromptArr and passes the callback straight to postAi, so recording the id on
     * success is left to the caller.
     */
    public static void checkSpellingError(final BusinessVO vo, final EnglishContentRequestVO englishContentRequestVO, final String fullTaskId, final List<String> prompt_var, final HttpStringCallBack callback) {
        List<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(JSON.toJSONString(englishContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(prompt_var, SettingConfig.instance().getGrade());
        postAi(vo, fullTaskId, promptArr, messages, "\n\n" + JSON.toJSONString(englishContentRequestVO), "en", callback);
    }

    /**
     * Answers whether an essay, guide or guide-based essay job is still running, and expires stale
     * ones as a side effect. A job counts as running for one hour, 1000 * 60 * 60 = 3,600,000 ms
     * after its stored time: a row 59 minutes old blocks with a toast, one 61 minutes old is
     * rewritten to a failed state and no longer blocks. Only the first blocking reason gets a
     * toast, and callers treat true as "do not start a new request".
     */
    public static boolean checkEssayIsProcess() {
        DbHelp.Companion mCompanion = DbHelp.Companion;
        boolean isDoing = false;
        // 短文检查
        ShortEssayCacheDao dao = mCompanion.newInstance().getShortEssayCacheDao();
        if (dao != null) {
            ShortEssayCacheVO vo = dao.getLatestVo();
            // State 2 is the value shortEssayUpSuccess writes after a successful essay request; an
            // expired one is moved to state 4 with error code 2.
            if (vo != null && vo.getState() == 2) {
                if (System.currentTimeMillis() - vo.getTime() < 1000 * 60 * 60) {
                    ToastUtil.showShortToast("您有一篇作文正在处理中，请稍后再提交新的作文");
                    isDoing = true;
                } else {
                    dao.upDateStateWithId(4, vo.getId());
                    dao.upDateErrorCodeWithId(2, vo.getId());
                }
            }
        }
        // 指导检查
        ShortEssayGuideCacheDao guideDao = mCompanion.newInstance().getShortEssayGuideDao();
        if (guideDao != null) {
            ShortEssayGuideCacheVO vo = guideDao.getLatestVo();
            // For guides, state 1 is what postGuide writes when it starts; an expired guide is
            // moved to state 2 with error code 2.
            if (vo != null && vo.getState() == 1) {
                if (System.currentTimeMillis() - vo.getTime() < 1000 * 60 * 60) {
                    if (!isDoing) {
                        ToastUtil.showShortToast("您有一个指导正在处理中，请稍后再提交新的请求");
                    }
                    isDoing = true;
                } else {
                    guideDao.upDateStateWithId(2, vo.getId());
                    guideDao.upDateErrorCodeWithId(2, vo.getId());
                }
            }
            // 请求中的短文：未超时视为处理中，否则把状态为 "0" 的标记为 "-1"
            List<ShortEssayGuideCacheVO> guideVos = guideDao.getRequestGuideShortEssay();
            // Only the first returned row's age is checked; when it is younger than an hour the
            // method returns true at once and the marker reset below is skipped.
            if (guideVos != null && guideVos.size() > 0) {
                if (null != guideVos.get(0)) {
                    if (System.currentTimeMillis() - guideVos.get(0).getTime() < 1000 * 60 * 60) {
                        if (!isDoing) {
                            ToastUtil.showShortToast("您有一个短文正在准备中，请稍后再提交新的请求");
                        }
                        return true;
                    }
                }

                // Each row's two markers are checked separately, and only a stored "0" changes;
                // any other value is left as it is.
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
     * Sends a composition title with optional requirements, illustration and references to OcrVm's
     * check-composition-prompt business. Gates run in order: title, business config, token limit,
     * balance, then checkEssayIsProcess; the limit and in-process failures carry an empty message.
     * grade comes from the caller, not SettingConfig, and on success the pending guide id on
     * MainShorEssayFragment is cleared.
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
        // post() repeats this check and the balance check; running them here first means they fail
        // before checkEssayIsProcess can show its toast or expire rows.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            callBack.onFailure(new HttpException(""));
            return;
        }
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            callBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        if (HttpUtils.checkEssayIsProcess()) {
            callBack.onFailure(new HttpException(""));
            return;
        }
        ShortEssayCheckGuideRequestVO shortEssayCheckGuideRequest = new ShortEssayCheckGuideRequestVO();
        ShortEssayCheckGuideRequestVO.CompositionVO CompositionVO = new ShortEssayCheckGuideRequestVO.CompositionVO();
        CompositionVO.setTitle_of_composition(title);

        // Empty optional fields are sent as null rather than as empty strings.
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
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), grade);
        // Example: businessId "G" and dbID "t1" give "G_checkGuide/t1"; the id is recorded only on
        // success.
        final String checkGuideId = businessVO.getBusinessId() + "_checkGuide/" + dbID;
        String logContent = JSON.toJSONString(shortEssayCheckGuideRequest);
        postAi(businessVO, checkGuideId, promptArr, messages, "\n\n" + logContent, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String result) {
                SettingConfig.instance().setOpenAiHttpIds(checkGuideId);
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
     * Transcription check on FreeVoiceVm's business; key completes the id, and the callback is
     * passed straight to postAi, so the id is recorded only before sending.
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
     * Proofreads an email draft; the id ends in a fresh random value, so each call is a separate
     * request with no link to earlier ones.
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

    /**
     * Extracts exercises from free text on the extract-exercise business; text must be non-null,
     * and dbId completes "<businessId>_exercisetutorExtractExercise/<dbId>", recorded before the
     * send.
     */
    public static void exerciseTutorExtractExerciseFromText(String dbId, String text, HttpStringCallBack httpStringCallBack){
        ExerciseExplanationVm vm = App.instance.getVm(ExerciseExplanationVm.class);
        if (vm.getExerciseTutorExtractExerciseFromTextBusinessVo().getValue() == null || text  == null){
            if (httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        TextContentRequestVO requestVO = new TextContentRequestVO();
        requestVO.setText_content(text);

        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List<String> prompts = OcrUtils.INSTANCE.getPromptArr(vm.getExerciseTutorExtractExerciseFromTextBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String path = vm.getExerciseTutorExtractExerciseFromTextBusinessVo().getValue().getBusinessId() + "_exercisetutorExtractExercise/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(path);
        postAi(vm.getExerciseTutorExtractExerciseFromTextBusinessVo().getValue(), path, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", httpStringCallBack);
    }

    /**
     * Routes one extracted exercise to a subject business, strips the routing fields and sends it.
     * The first matching branch wins, so order matters: English phonics, English
     * fill-in-the-blank, English translation, English rewrite-as-request, scientific concepts,
     * math in three variants, physics, history, nature, logical, then the common business.
     * requestVO.getQuestions() must be non-null. A null business or empty dbID fails with
     * request_failed only after the fields have already been stripped.
     */
    public static void exerciseTutorExtract(final ExerciseTutorExtractAnswerRequestVO requestVO, String dbID, String imagePath,  boolean imageExpired,final HttpStringCallBack httpStringCallBack){
                    ExerciseExplanationVm vm = App.instance.getVm(ExerciseExplanationVm.class);
            BusinessVO businessVO = null;
            String promptArrType = null;
            String promptArr  = null;
            boolean isScienticConcept = false;
            String tag = "exerciseTutorExtractExerciseAnswer";
            String questionField = requestVO.getQuestions().getQuestion_field();
            String mainType = requestVO.getQuestions().getMain_type();
            if (ExerciseExplanationInputActivity.Companion.getPHONIC_TYPES().contains(mainType)
                    && TextUtils.equals("english", questionField)){
                businessVO = vm.getPhonicBusinessVo().getValue();
            }
            else if (TextUtils.equals("english", questionField)
                    && requestVO.getQuestions().getSub_type().startsWith("fill-in-the-blank")){
                // startsWith needs a non-null sub_type for English questions that did not match
                // the phonics branch.
                businessVO = vm.getEnglishBusinessVo().getValue();
            }
            else if (TextUtils.equals("english", questionField)
                && (TextUtils.equals("translation", requestVO.getQuestions().getSub_type())
                    || TextUtils.equals("translation", mainType))
                ){
                businessVO = vm.getTranslationBusinessVo().getValue();
            }
            else if (TextUtils.equals("english", questionField)
                    && TextUtils.equals("rewrite-as-request", requestVO.getQuestions().getSub_type())
            )
            {
                businessVO = vm.getRewriteAsRequestBusinessVo().getValue();
            }
            else if (isScientificConcept(questionField, mainType)){
                businessVO = vm.getScientificConceptBusinessVo().getValue();
                isScienticConcept = true;
                tag = "exerciseTutorExtractExerciseScientificConcept";
            }
            else if (TextUtils.equals("math", questionField)) {
                // Math by image: a present, unexpired image selects the image business and sends
                // imagePath as a file of type "file"; a present but expired image selects the
                // third math business with the default tag; no image selects the plain math
                // business with the MathAnswer tag.
                if (!TextUtils.isEmpty(imagePath) && !imageExpired) {
                    businessVO = vm.getMathWithImageBusinessVo().getValue();
                    promptArrType = "file";
                    promptArr = imagePath;
                } else if (!TextUtils.isEmpty(imagePath) && imageExpired) {
                    businessVO = vm.getMathBusinessVo3().getValue();
                }
                else {
                    businessVO = vm.getMathBusinessVo().getValue();
                    tag = "exerciseTutorExtractExerciseMathAnswer";
                }
            } else if (TextUtils.equals("physics", questionField)){
                businessVO = vm.getPhysicsBusinessVo().getValue();
            } else if (TextUtils.equals("history", questionField)){
                businessVO = vm.getHistoryBusinessVo().getValue();
            } else if (TextUtils.equals("nature", questionField)){
                businessVO = vm.getNatureBusinessVo().getValue();
            } else if (TextUtils.equals("logical", questionField)){
                businessVO = vm.getLogicalBusinessVo().getValue();
            }
            else {
                businessVO = vm.getExerciseTutorCommonBusinessVo().getValue();
            }
            // requestVO belongs to the caller and is changed in place: non-English questions lose
            // main_type and sub_type, and every question loses question_field, which only drove
            // the routing above.
            if (!TextUtils.equals("english", questionField)){
                // 只有英语的sub_type和main_type才需要发送到服务器
                requestVO.getQuestions().setMain_type(null);
                requestVO.getQuestions().setSub_type(null);
            }
            requestVO.getQuestions().setQuestion_field(null);
            if (businessVO == null || TextUtils.isEmpty(dbID)){
                if (httpStringCallBack != null){
                    httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
                }
                return;
            }
            List<OpenAiMessage> openAiMessages = new ArrayList<>();
            OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole());
            openAiMessages.add(openAiMessage);
            List<String> prompts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
            // Scientific concepts travel under concept instead of questions. The message list was
            // serialized above, before this swap; only the text passed to postAi below reflects
            // the concept form.
            if (isScienticConcept){
                requestVO.setConcept(requestVO.getQuestions());
                requestVO.setQuestions(null);
            }
            // Example: businessId "B", tag left at its default and dbID "q1" give
            // "B_exerciseTutorExtractExerciseAnswer/q1".
            final String id = businessVO.getBusinessId() + "_" + tag + "/" + dbID;
            SettingConfig.instance().setOpenAiHttpIds(id);

            // promptArr and promptArrType fill the file-path and file-type slots; they stay null
            // except in the math-with-image case, and only the Gemini sender reads them.
            postAi(businessVO, id, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", promptArr, promptArrType, new HttpStringCallBack() {
                @Override
                public void onSuccess(String responseStr) {
                    SettingConfig.instance().setOpenAiHttpIds(id);
                    if (httpStringCallBack != null){
                        httpStringCallBack.onSuccess(responseStr);
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    if (httpStringCallBack != null){
                        httpStringCallBack.onFailure(e);
                    }
                }
            });
    }

    /**
     * Math-extract variant with the business supplied by the caller and a fixed tag. The same
     * in-place stripping runs before the null check, so requestVO.getQuestions() is read even when
     * businessVO turns out to be null.
     */
    public static void exerciseTutorMathExtract(BusinessVO businessVO, final ExerciseTutorExtractAnswerRequestVO requestVO, String dbID, final HttpStringCallBack httpStringCallBack){

            if (!TextUtils.equals("english", requestVO.getQuestions().getQuestion_field())){
                // 只有英语的sub_type和main_type才需要发送到服务器
                requestVO.getQuestions().setMain_type(null);
                requestVO.getQuestions().setSub_type(null);
            }
            requestVO.getQuestions().setQuestion_field(null);
            if (businessVO == null || TextUtils.isEmpty(dbID)){
                if (httpStringCallBack != null){
                    httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
                }
                return;
            }
            List<OpenAiMessage> openAiMessages = new ArrayList<>();
            OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole());
            openAiMessages.add(openAiMessage);
            List<String> prompts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

            final String id = businessVO.getBusinessId() + "_exerciseTutorExtractExerciseAnswer" + "/" + dbID;
            SettingConfig.instance().setOpenAiHttpIds(id);
            postAi(businessVO, id, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", new HttpStringCallBack() {
                @Override
                public void onSuccess(String responseStr) {
                    SettingConfig.instance().setOpenAiHttpIds(id);
                    if (httpStringCallBack != null){
                        httpStringCallBack.onSuccess(responseStr);
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    if (httpStringCallBack != null){
                        httpStringCallBack.onFailure(e);
                    }
                }
            });
    }

    /**
     * Drafts a reply to an incoming email on the email-reply business under a fresh random id,
     * recorded only on success.
     */
    public static void emailReply(String email, final HttpStringCallBack httpStringCallBack){
        TextToolVm vm = App.instance.getVm(TextToolVm.class);
        if (vm.getEmailReplyEnBusinessVo().getValue() == null){
            if (httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        EmailReplyRequestVO replyRequestVO = new EmailReplyRequestVO();
        replyRequestVO.setIncoming_email(email);

        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(replyRequestVO), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        String path = vm.getEmailReplyEnBusinessVo().getValue().getBusinessId() + "_emailReplyEn/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> prompts = OcrUtils.INSTANCE.getPromptArr(vm.getEmailReplyEnBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postAi(vm.getEmailReplyEnBusinessVo().getValue(), path, prompts, openAiMessages, "\n\n" + JSON.toJSONString(replyRequestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                SettingConfig.instance().setOpenAiHttpIds(path);
                if (httpStringCallBack != null){
                    httpStringCallBack.onSuccess(responseStr);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null){
                    httpStringCallBack.onFailure(e);
                }
            }
        });
        
    }

    /**
     * English-English dictionary lookup: the word goes in target_vocabulary, the id ends in a
     * fresh random value, and it is recorded on success.
     */
    public static void enEnDictionary(String word, final HttpStringCallBack httpStringCallBack){
        TextToolVm vm = App.instance.getVm(TextToolVm.class);
        if (vm.getEnToEnDictionaryBusinessVo().getValue() == null){
            if (httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        EnEnDictionaryRequestVO replyRequestVO = new EnEnDictionaryRequestVO();
        replyRequestVO.setTarget_vocabulary(word);

        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(replyRequestVO), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        String path = vm.getEnToEnDictionaryBusinessVo().getValue().getBusinessId() + "_enEnDictionary/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> prompts = OcrUtils.INSTANCE.getPromptArr(vm.getEnToEnDictionaryBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postAi(vm.getEnToEnDictionaryBusinessVo().getValue(), path, prompts, openAiMessages, "\n\n" + JSON.toJSONString(replyRequestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                SettingConfig.instance().setOpenAiHttpIds(path);
                if (httpStringCallBack != null){
                    httpStringCallBack.onSuccess(responseStr);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null){
                    httpStringCallBack.onFailure(e);
                }
            }
        });
    }
    /**
     * Idiom lookup on its own business, same shape as enEnDictionary, with the text in the idiom
     * field and the _enEnDictionaryIdiom tag.
     */
    public static void enEnDictionaryIdiom(String word, final HttpStringCallBack httpStringCallBack){
        TextToolVm vm = App.instance.getVm(TextToolVm.class);
        if (vm.getEnToEnDictionaryIdiomBusinessVo().getValue() == null){
            if (httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        EnEnDictionaryIdiomRequestVO replyRequestVO = new EnEnDictionaryIdiomRequestVO();
        replyRequestVO.setIdiom(word);

        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(replyRequestVO), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        String path = vm.getEnToEnDictionaryIdiomBusinessVo().getValue().getBusinessId() + "_enEnDictionaryIdiom/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> prompts = OcrUtils.INSTANCE.getPromptArr(vm.getEnToEnDictionaryIdiomBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postAi(vm.getEnToEnDictionaryIdiomBusinessVo().getValue(), path, prompts, openAiMessages, "\n\n" + JSON.toJSONString(replyRequestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                SettingConfig.instance().setOpenAiHttpIds(path);
                if (httpStringCallBack != null){
                    httpStringCallBack.onSuccess(responseStr);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (httpStringCallBack != null){
                    httpStringCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Shorthand for fetchBaiduTranWithFrom with source language "en".
     */
    public static void fetchBaiduTran(String ling, String dbId, String type, HttpStringCallBack callBack){
        fetchBaiduTranWithFrom(ling, dbId, type, "en", callBack);
    }

    /**
     * Translation with dictionary data into "zh" through the translate endpoint. This path skips
     * postAi, so there is no review, token-limit or balance gate. An empty text fails with an
     * empty message; dbId must be non-null, since contains is called on it.
     */
    public static void fetchBaiduTranWithFrom(String ling, String dbId, String type, String from, HttpStringCallBack callBack){
        LogUtil.d("fetchBaiduTran $word: " + ling);
        if (TextUtils.isEmpty(ling)){
            if (callBack != null){
                callBack.onFailure(new HttpException(""));
            }
            return;
        }
        // The cache row is keyed by the part of dbId before "&&&&", while the request path keeps
        // the whole dbId. Example: dbId "d1&&&&list" with type "word" gives cache key "d1" and
        // path "word_word/d1&&&&list".
        String tmpDbId = dbId;
        if (dbId.contains("&&&&")){
            String[] arr = dbId.split("&&&&");
            tmpDbId = arr[0];
        }
        // A placeholder row with an empty result is inserted before the request is sent, so it
        // exists even if the request fails.
        DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().insert(new BaiduTranslateCacheVO(tmpDbId, ling, "", System.currentTimeMillis()));
        String path = type + "_" + type + "/" + dbId;
        // Arguments: text, the path as request id, output "txt", source language from, target
        // "zh".
        BaiduTextTransWithDict baiduTextTransWithDict = new BaiduTextTransWithDict(ling, path, "txt", from, "zh");
        SettingConfig.instance().setOpenAiHttpIds(path);
        post().url("https://api.example/biz/translate/textTransWithDict").params(baiduTextTransWithDict).enqueue(callBack);
    }

    /**
     * Queues explanations for a list of trendy words on the Claude or OpenAI-style business chosen
     * by openAi. Each word gets an id: a fresh random one when path is empty, otherwise path
     * itself. Duplicate ids collapse: with path "p" and words ["a", "b"], the local queue keeps
     * only p→"b", because put overwrites, while the view-model map keeps p→"a" if p was absent,
     * because of putIfAbsent.
     */
    public static void explanationTrendyWords(boolean openAi, String path, List<String> wordList, HttpStringCallBack callBack){
        TextToolVm vm = App.instance.getVm(TextToolVm.class);
        BusinessVO businessVO;
        if (!openAi) {
            businessVO = vm.getExplanationTrendyWordsClaudeBusinessVo().getValue();
        } else {
            businessVO = vm.getExplanationTrendyWordsOpenAiBusinessVo().getValue();
        }

        if (businessVO == null || wordList == null) {
            if (callBack != null) {
                callBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        LinkedHashMap<String, String> requestList = new LinkedHashMap<>();
        Map<String, String> requestListFromVm = vm.getExplanationTrendyWordsRequestId().getValue();
        if (requestListFromVm == null) {
            requestListFromVm = new HashMap<>();
        }
        for (String ling : wordList) {
            String id;
            if (TextUtils.isEmpty(path)) {
                id = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
            } else {
                id = path;
            }
            requestListFromVm.putIfAbsent(id, ling);
            requestList.put(id, ling);
        }

        final Map<String, String> finalRequestListFromVm = requestListFromVm;
        // The map is published before any request starts, so observers see every pending id at
        // once; a failed word later removes its own id.
        vm.getExplanationTrendyWordsRequestId().postValue(finalRequestListFromVm);
        // The outer callback overrides nothing; finishing the queue only ends the chain inside
        // fetchExplanationTrendyWords.
        fetchExplanationTrendyWords(openAi, businessVO, requestList, new HttpStringCallBack() {
        });
    }

    /**
     * Sends queued words one at a time. Each call takes the head entry and sends it; its onFinish
     * removes that entry and calls this method again, and an empty queue ends the chain with
     * onSuccess(""). The next word is sent only from onFinish, so an outcome that reports
     * onFailure without onFinish stops the chain with the remaining words unsent.
     */
    private static void fetchExplanationTrendyWords(boolean openAi, BusinessVO businessVO, LinkedHashMap<String, String> requestList, HttpStringCallBack pHttpCallback){
        Iterator<Map.Entry<String, String>> iterator = requestList.entrySet().iterator();

        if (!iterator.hasNext())
        {
            LogUtil.d("fetchExplanationTrendyWords requestList is empty");
            if (pHttpCallback != null) {
                pHttpCallback.onSuccess("");
            }
            return;
        }

        Map.Entry<String, String> entry = iterator.next();
        String ling = entry.getValue();
        ExplanationTrendyWordsRequestVO requestVO = new ExplanationTrendyWordsRequestVO();
        requestVO.setLing(ling);

        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List<String> prompts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        // Example: businessId "B", openAi true and key "k1" give
        // "B_explanationTrendyWordOpenAi/k1"; on success only the key, not this full id, is
        // recorded.
        final String id = businessVO.getBusinessId() + "_" + (openAi ? "explanationTrendyWordOpenAi" : "explanationTrendyWordClaude") + "/" + entry.getKey();

        postAi(businessVO, id, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                SettingConfig.instance().setOpenAiHttpIds(entry.getKey());
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed word is dropped from the view model's pending map, and the map is
                // posted again so observers stop waiting for it.
                Map<String, String> vmRequestList = App.instance.getVm(TextToolVm.class).getExplanationTrendyWordsRequestId().getValue();
                if (vmRequestList != null) {
                    vmRequestList.remove(entry.getKey());
                }
                App.instance.getVm(TextToolVm.class).getExplanationTrendyWordsRequestId().postValue(vmRequestList);
            }
            // Process the remaining entries one after another
            @Override
            public void onFinish() {
                // The entry is removed through the iterator that returned it; the recursive call
                // then builds a new iterator whose first entry is the next word.
                iterator.remove();
                fetchExplanationTrendyWords(openAi, businessVO, requestList, pHttpCallback);
            }
        });
    }

    /**
     * Sends the uploaded recording url to the Gemini transcription business, asking for a
     * translation into toLanguage. The caller gets timestamp back, the id its cache row is stored
     * under and the reply is matched by.
     */
    public static void geminiTranscribeAndTranslate(String timestamp, String toLanguage, String url, HttpStringCallBack httpStringCallBack) {
        // Skips postAi: postGoogleFileOrImgAi runs its own limit and balance checks, fills the
        // null prompt list from the business, and sends the recording url as a file with only the
        // target_lan JSON as text. httpStringCallBack must be non-null; it is called without
        // checks.
        BusinessVO businessVO = App.instance.getVm(ChatTranslateVm.class).getGeminiTranscribeBusinessVO().getValue();
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        String audioTranscriptionsId = businessVO.getBusinessId() + "_geminiVoiceToTranscribe/" + timestamp;
        MultilingualTranslationRequestVo2 targetRequestVo = new MultilingualTranslationRequestVo2();
        targetRequestVo.setTarget_lan(toLanguage);
        postGoogleFileOrImgAi(businessVO, audioTranscriptionsId, null, "\n\n" + JSON.toJSONString(targetRequestVo), url, "image", null, new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId);
                httpStringCallBack.onSuccess(timestamp);
            }

            @Override
            public void onFailure(HttpException error) {
                httpStringCallBack.onFailure(error);
            }
        });
    }

    /**
     * Each call returns a fresh GET builder.
     */
    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    /**
     * Abbreviation request with business, id and prompt variables supplied by the caller. The
     * message keeps null fields as explicit JSON nulls through WriteMapNullValue, while the text
     * passed alongside drops them, so the two strings can differ.
     */
    public static void getAbbreviation(BusinessVO businessVO, String id, List<String> prompts, GetAbbreviationRequestVO requestVO, HttpStringCallBack pHttpCallback) {
        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List<String> prompt = OcrUtils.INSTANCE.getPromptArr(prompts, SettingConfig.instance().getGrade());
        postAi(businessVO, id, prompt, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", pHttpCallback );
    }

    /**
     * Holder for the shared OkHttpClient: the JVM builds it once, thread-safely, when getInstance
     * first touches this class. Connect, read and write timeouts are 15 s each, and failed
     * connections are retried.
     */
    private static class SingletonHolder {

        private static final OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();

    }


    /**
     * Returns the same client on every call.
     */
    public static OkHttpClient getInstance() {
        return SingletonHolder.httpClient;
    }

    /**
     * Loads the SDK key list and stores known entries in CommonConfig; unknown names are skipped.
     * A null or empty list is reported as internal_error rather than success. Errors and onFinish
     * are forwarded, and httpStringCallBack may be null.
     */
    public static void getSDKList(@Nullable HttpStringCallBack httpStringCallBack) {
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) HttpUtils.post().url("https://backend.example/biz/sdkSecretKey/list");
        postRequestBuilder.params(new BaseAccountRequestVo());
        postRequestBuilder.enqueue(new HttpStringCallBack() {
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

            @Override
            public void onSuccess(String output_text) {

                // Store the SDK keys delivered by the server in the common config
                List<SdkKeyListVO> sdkKeyList = JSON.parseArray(output_text, SdkKeyListVO.class);
                if (sdkKeyList != null && !sdkKeyList.isEmpty()) {
                    for (SdkKeyListVO sdkKeyListVO : sdkKeyList) {
                        if (TextUtils.equals(sdkKeyListVO.getName(), "azure_voice_key")) {
                            CommonConfig.instance().setKeyAzureVoice(sdkKeyListVO.getClientKey());
                            CommonConfig.instance().setKeyAzureVoiceSecret(sdkKeyListVO.getClientSecret());
                        } else if (TextUtils.equals(sdkKeyListVO.getName(), "http_proxy")) {
                            // http_proxy keeps the whole entry, serialized back to JSON, rather
                            // than a key and secret pair.
                            CommonConfig.instance().setHttpProxy(JSON.toJSONString(sdkKeyListVO));
                        } else if (TextUtils.equals(sdkKeyListVO.getName(), "stkouyu")) {
                            CommonConfig.instance().setKeyStkouyu(sdkKeyListVO.getClientKey());
                            CommonConfig.instance().setKeyStkouyuSecret(sdkKeyListVO.getClientSecret());
                        } else if (TextUtils.equals(sdkKeyListVO.getName(), "internal_event_report_key")) {
                            CommonConfig.instance().setKeyInternalEventReport(sdkKeyListVO.getClientKey());
                        } else if (TextUtils.equals(sdkKeyListVO.getName(), "alterv9beta_key")) {
                            CommonConfig.instance().setKeyAlterv9beta(sdkKeyListVO.getClientKey());
                        }
                    }

                    if (httpStringCallBack != null) {
                        httpStringCallBack.onSuccess(output_text);
                    }
                } else {
                    if (httpStringCallBack != null) {
                        httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
                    }
                }

            }
        });
    }


    /**
     * Balance query; the VO callback parses the reply into MyBalanceVO and is passed straight
     * through.
     */
    public static void getBalance(@NonNull HttpVoCallBack<MyBalanceVO> httpStringCallBack) {
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) HttpUtils.post().url("https://backend.example/biz/user/getBalance");
        postRequestBuilder.params(new BaseAccountRequestVo());
        postRequestBuilder.enqueue(httpStringCallBack);
    }

    /**
     * Parse-to-sentence request on VoiceScoreVm's business. businessId is only the tail: config
     * businessId "V" and businessId "p/abc" give "V_p/abc", so the caller supplies its own tag and
     * key. The message keeps nulls in typeArr, while the sent text drops them.
     */
    public static void getParseToSentence(
            @NonNull ArrayList<Object> typeArr,
            @NonNull String businessId,
            @Nullable HttpStringCallBack httpStringCallBack) {
        VoiceScoreVm otherVM = App.instance.getVm(VoiceScoreVm.class);
        if (otherVM.getParseToSentenceBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(typeArr, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        String businessIds = ((BusinessVO) otherVM.getParseToSentenceBusinessVo().getValue()).getBusinessId() + "_" + businessId;
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) otherVM.getParseToSentenceBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade());
        postAi(
                (BusinessVO) otherVM.getParseToSentenceBusinessVo().getValue(),
                businessIds,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(typeArr),
                "en",
                httpStringCallBack);
    }

    /**
     * Word-sentence request: business and the complete id come from the caller, and sentenceLevel
     * is sent as plain text, not JSON; the id is recorded on success.
     */
    public static void getWordSentence(
            @NonNull BusinessVO businessVO,
            @NonNull String businessId,
            String sentenceLevel,
            @Nullable HttpStringCallBack httpStringCallBack) {

        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(sentenceLevel, null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postAi(
                businessVO,
                businessId,
                promptArr,
                openAiMessages,
                "\n\n" + sentenceLevel,
                "en",
                new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String output_text) {

                        SettingConfig.instance().setOpenAiHttpIds(businessId);

                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(output_text);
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
     * Collocations for a definition; the id ends in a fresh random value and is recorded only on
     * success.
     */
    public static void getCollocationsByDefinition(
            @NonNull GetCollocationsByDefinitionRequestVO vo,
            @Nullable HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getGetCollocationsByDefinitionBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        String proofreadId = ((BusinessVO) textToolVm.getGetCollocationsByDefinitionBusinessVo().getValue()).getBusinessId() + "_getCollocationsByDefinition/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getGetCollocationsByDefinitionBusinessVo().getValue()).getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        postAi(
                (BusinessVO) textToolVm.getGetCollocationsByDefinitionBusinessVo().getValue(),
                proofreadId,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(vo),
                "en", new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String output_text) {

                        SettingConfig.instance().setOpenAiHttpIds(proofreadId);

                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(output_text);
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
     * Short-story request: the message list comes from OcrUtils.dataMessage, the text is the topic
     * JSON, and the callback is passed straight through.
     */
    public static void getCreateShortStory(@NonNull StoryTopicVO storyTopicVO,
                                           @Nullable HttpStringCallBack httpStringCallBack) {
        VoiceScoreVm voiceScoreVm = App.instance.getVm(VoiceScoreVm.class);
        if (voiceScoreVm.getCreateShortStoryBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList openAiMessages = OcrUtils.INSTANCE.dataMessage(storyTopicVO);
        String businessId = ((BusinessVO) voiceScoreVm.getCreateShortStoryBusinessVo().getValue()).getBusinessId() + "_createShortStory/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) voiceScoreVm.getCreateShortStoryBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade());
        postAi(
                (BusinessVO) voiceScoreVm.getCreateShortStoryBusinessVo().getValue(),
                businessId,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(storyTopicVO),
                "en",
                httpStringCallBack);
    }

    /**
     * Starts an immersive-reader session: extracts sentences and, on success, stores a cache row
     * that maps originalContent to the random id used here. The phrase, rewrite,
     * sentence-translation and talk-about methods look that id up by the same content, so their
     * requests share this id tail; before this row exists they fall back to new random ids.
     */
    public static void immersiveReaderExtractSentence(
            @NonNull String originalContent,
            @Nullable HttpStringCallBack httpStringCallBack
    ) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveReaderExtractSentenceBusinessVo().getValue() == null || originalContent == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }

        TextContentRequestVO vo = new TextContentRequestVO();
        vo.setText_content(originalContent);
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getImmersiveReaderExtractSentenceBusinessVo().getValue()).getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        String proofreadId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        String businessId = ((BusinessVO) textToolVm.getImmersiveReaderExtractSentenceBusinessVo().getValue()).getBusinessId() + "_immersiveReaderExtractSentence/" + proofreadId;
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        postAi(
                (BusinessVO) textToolVm.getImmersiveReaderExtractSentenceBusinessVo().getValue(),
                businessId,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(vo),
                "en", new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String output_text) {

                        // Only id, content and time are filled; the other columns start empty or
                        // zero.
                        ImmersiveReaderCacheVO immersiveReaderCacheVO = new ImmersiveReaderCacheVO(proofreadId, originalContent, "", "", "", "", "", 0L, System.currentTimeMillis());
                        DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().insert(immersiveReaderCacheVO);

                        SettingConfig.instance().setOpenAiHttpIds(businessId);

                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(output_text);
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
     * Phrases in one sentence, reusing the id cached for originalContent by
     * immersiveReaderExtractSentence. A fresh random id made here is not stored, so the next call
     * without a cached row makes another one.
     */
    public static void immersiveReaderGetPhrasesInSentence(
            @NonNull String originalContent,
            @NonNull String original_sentence,
            @NonNull String context,
            @Nullable HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue() == null || original_sentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        String proofreadId = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(originalContent);
        if (TextUtils.isEmpty(proofreadId)) {
            proofreadId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        }

        ImmersiveReaderGetPhrasesInSentenceRequestVO vo = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        vo.setOriginal_sentence(original_sentence);
        vo.setContext(context);
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue()).getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        String businessId = ((BusinessVO) textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue()).getBusinessId() + "_immersiveReaderGetPhrases/" + proofreadId;
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        postAi(
                (BusinessVO) textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue(),
                businessId,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(vo),
                "en", new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String output_text) {

                        SettingConfig.instance().setOpenAiHttpIds(businessId);

                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(output_text);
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
     * Easier rewrite of one sentence; same id reuse and request shape as
     * immersiveReaderGetPhrasesInSentence, on the easier-rewrite business.
     */
    public static void immersiveReaderEasierRewrite(
            @NonNull String originalContent,
            @NonNull String original_sentence,
            @NonNull String context,
            @Nullable HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveEasierRewriteBusinessVo().getValue() == null || original_sentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        String proofreadId = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(originalContent);
        if (TextUtils.isEmpty(proofreadId)) {
            proofreadId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        }

        ImmersiveReaderGetPhrasesInSentenceRequestVO vo = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        vo.setOriginal_sentence(original_sentence);
        vo.setContext(context);
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List promptArr = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue()).getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        String businessId = ((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue()).getBusinessId() + "_immersiveReaderEasierRewrite/" + proofreadId;
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        postAi(
                (BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue(),
                businessId,
                promptArr,
                openAiMessages,
                "\n\n" + JSON.toJSONString(vo),
                "en", new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String output_text) {

                        SettingConfig.instance().setOpenAiHttpIds(businessId);

                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(output_text);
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
     * Turns cached rows into OpenAI-style history in list order: type 1 becomes "user", every
     * other type "assistant". An empty list gives an empty result; a null list throws, so callers
     * check first.
     */
    private static ArrayList<OpenAiHistoryVO> getOpenAiHistoryVOS(List<AiHelpMsgCacheVO> list) {
        ArrayList<OpenAiHistoryVO> openAiHistoryVOS = new ArrayList<>();
        for (AiHelpMsgCacheVO aiHelpMsgCacheVOS : list) {
            OpenAiHistoryVO openAiHistoryVO = new OpenAiHistoryVO();
            if (aiHelpMsgCacheVOS.getType() == 1) {
                openAiHistoryVO.setRole("user");
            } else {
                openAiHistoryVO.setRole("assistant");
            }
            openAiHistoryVO.setContent(aiHelpMsgCacheVOS.getText());
            openAiHistoryVOS.add(openAiHistoryVO);
        }
        return openAiHistoryVOS;
    }

    /**
     * Claude form of the same history: each row becomes one message whose content is a one-element
     * list holding a part of type "text".
     */
    private static ArrayList<CluadeHistoryVO> getCluadeHistoryVOS(List<AiHelpMsgCacheVO> list) {
        ArrayList<CluadeHistoryVO> cluadeHistoryVOS = new ArrayList<>();
        for (AiHelpMsgCacheVO aiHelpMsgCacheVOS : list) {
            CluadeHistoryVO cluadeHistoryVO = new CluadeHistoryVO();
            if (aiHelpMsgCacheVOS.getType() == 1) {
                cluadeHistoryVO.setRole("user");
            } else {
                cluadeHistoryVO.setRole("assistant");
            }
            List<CluadeHistoryVO.ContentDTO> contentDTOList = new ArrayList<>();
            CluadeHistoryVO.ContentDTO contentDTO = new CluadeHistoryVO.ContentDTO();
            contentDTO.setText(aiHelpMsgCacheVOS.getText());
            contentDTO.setType("text");
            contentDTOList.add(contentDTO);
            cluadeHistoryVO.setContent(contentDTOList);
            cluadeHistoryVOS.add(cluadeHistoryVO);
        }
        return cluadeHistoryVOS;
    }

    /**
     * Gemini form: the non-user role is "model", and each row's text goes into a single part.
     */
    private static ArrayList<GeminiHistoryVO> getGeminiHistoryVOS(List<AiHelpMsgCacheVO> list) {
        ArrayList<GeminiHistoryVO> geminiHistoryVOS = new ArrayList<>();
        for (AiHelpMsgCacheVO aiHelpMsgCacheVOS : list) {
            GeminiHistoryVO geminiHistoryVO = new GeminiHistoryVO();
            if (aiHelpMsgCacheVOS.getType() == 1) {
                geminiHistoryVO.setRole("user");
            } else {
                geminiHistoryVO.setRole("model");
            }
            List<GeminiHistoryVO.PartsDTO> partsDTOList = new ArrayList<>();
            GeminiHistoryVO.PartsDTO partsDTO = new GeminiHistoryVO.PartsDTO();
            partsDTO.setText(aiHelpMsgCacheVOS.getText());
            partsDTOList.add(partsDTO);
            geminiHistoryVO.setParts(partsDTOList);
            geminiHistoryVOS.add(geminiHistoryVO);
        }
        return geminiHistoryVOS;
    }

    /**
     * 句子翻译
     */
    public static void immersiveReaderSentenceTranslation(String originalContent, ImmersiveReaderSentenceTranslateRequestVO2 requestContent, HttpStringCallBack httpStringCallBack){
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        final BusinessVO aihelpBusinessVO = textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue();
        if(aihelpBusinessVO == null || originalContent == null || requestContent == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        LogUtil.d("originalContent: " + originalContent);
        String tempIds = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(originalContent);
        final String addPre2 = TextUtils.isEmpty(tempIds) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : tempIds;
        ArrayList dataMessages = new ArrayList<>();
        dataMessages.add(new
                OpenAiMessage(JSON.toJSONString(requestContent), null,
                OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(aihelpBusinessVO.getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        final String postId = aihelpBusinessVO.getBusinessId() + "_immersiveReaderSentenceTranslation/" + addPre2;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(aihelpBusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(requestContent), "en", new
                        HttpStringCallBack() {
                            @Override
                            public void onSuccess(String aihelpSendAnswer) {
                                SettingConfig.instance().setOpenAiHttpIds(postId);
                                if(httpStringCallBack != null){
                                    httpStringCallBack.onSuccess(aihelpSendAnswer);
                                }
                            }
                            @Override
                            public void onFailure(HttpException aiCompileError) {
                                if(httpStringCallBack != null){
                                    httpStringCallBack.onFailure(aiCompileError);
                                }
                            }
                        });
    }
    /**
     * 和内容聊聊
     */
    public static void immersiveReaderTalkAboutContent(String parentText, String myQuestion, HttpStringCallBack httpStringCallBack){
        BusinessVO chatBusinessVO = App.instance.getVm(TextToolVm.class).getImmersiveReaderTalkAboutContentBusinessVo().getValue();
        if(chatBusinessVO == null || parentText == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        String dbId = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(parentText);
        final String addPre2 = TextUtils.isEmpty(dbId) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : dbId;
        final String dbID2 = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        final String dbID =
                addPre2 + "&%&" + dbID2;
        ArrayList dataMessages = new ArrayList<>();
        ImmersiveReaderTalkToContentRequestVO talkToContentRequestVO = new ImmersiveReaderTalkToContentRequestVO();
        talkToContentRequestVO.setText_content(parentText);
        talkToContentRequestVO.setMy_question(myQuestion);
        dataMessages.add(
                new OpenAiMessage(JSON.toJSONString(talkToContentRequestVO), null,
                        OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(chatBusinessVO.getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        final String postId = chatBusinessVO.getBusinessId() + "_immersiveReaderTalkToContent/" + dbID;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAiChatHistory(chatBusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(talkToContentRequestVO),
                HistoryMsgDao.Companion.getIMMERSIVE_READER_TAG(), "en", new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String aihelpSendAnswer) {
                        DbHelp.Companion.newInstance().getHistoryMsgDao().insert
                                (new AiHelpMsgCacheVO
                                        (dbID2, HistoryMsgDao.Companion.getIMMERSIVE_READER_TAG(),
                                                myQuestion, "", 1L,
                                                "", 1L, System.currentTimeMillis()));
                        SettingConfig.instance().setOpenAiHttpIds(postId);
                        if(httpStringCallBack != null){
                            httpStringCallBack.onSuccess(aihelpSendAnswer);
                        }
                    }
                    @Override
                    public void onFailure(HttpException aiCompileError) {
                        if(httpStringCallBack != null){
                            httpStringCallBack.onFailure(aiCompileError);
                        }
                    }
                });
    }
    /**
     * 讲解词汇
     */
    public static void immersiveReaderVocabularyExplanation(String originalContent, String vocabulary, HttpStringCallBack httpStringCallBack){
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        final BusinessVO aihelpBusinessVO = textToolVm.getImmersiveReaderVocabularyExplanationBusinessVo().getValue();
        if(aihelpBusinessVO == null || TextUtils.isEmpty(originalContent) || TextUtils.isEmpty(vocabulary)){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        VocabularyExplanationRequestVO requestContent = new VocabularyExplanationRequestVO();
        VocabularyExplanationRequestVO.TargetVocabularyDTO targetVocabularyDTO = new VocabularyExplanationRequestVO.TargetVocabularyDTO();
        targetVocabularyDTO.setContext(originalContent);
        targetVocabularyDTO.setVocabulary(vocabulary);
        requestContent.setTarget_vocabulary(targetVocabularyDTO);
        ArrayList dataMessages = new ArrayList<>();
        dataMessages.add(new
                OpenAiMessage(JSON.toJSONString(requestContent), null,
                OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(aihelpBusinessVO.getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        final String postId = aihelpBusinessVO.getBusinessId() + "_immersiveReaderVocabularyExplanation/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(aihelpBusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(requestContent), "en", new
                        HttpStringCallBack() {
                            @Override
                            public void onSuccess(String aihelpSendAnswer) {
                                SettingConfig.instance().setOpenAiHttpIds(postId);
                                if(httpStringCallBack != null){
                                    httpStringCallBack.onSuccess(aihelpSendAnswer);
                                }
                            }
                            @Override
                            public void onFailure(HttpException aiCompileError) {
                                if(httpStringCallBack != null){
                                    httpStringCallBack.onFailure(aiCompileError);
                                }
                            }
                        });
    }
    /**
     * 内容涉嫌违法等审核
     */
    public static void interContentReview(String aihelpSendContent, String dbId, HttpStringCallBack httpStringCallBack){
        LogUtil.d("start interContentReview");
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        final BusinessVO interContentBusinessVo = ocrVm.getInterContentReviewBusinessVo().getValue();
        if(interContentBusinessVo == null || aihelpSendContent == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        InterContentReviewCacheDao interContentReviewCacheDao = DbHelp.Companion.newInstance().getInterContentReviewCacheDao();
        String lowerSendStr = StringUtils.INSTANCE.removePunctuation1(aihelpSendContent).toLowerCase();
        if(interContentReviewCacheDao != null){
            LogUtil.d("start interContentReview");
            List<String> correctResult = interContentReviewCacheDao.findResult(lowerSendStr);
            LogUtil.d("interContentReview local correctResult: " + JSON.toJSONString(correctResult));
            if(httpStringCallBack != null && correctResult != null && correctResult.contains("n")){
                httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                httpStringCallBack.onFinish();
                return;
            }
        }
        // Every cached row for the key is deleted and replaced by one row tying the normalized
        // text to dbId, with an empty result.
        if(interContentReviewCacheDao != null){
            if(interContentReviewCacheDao.findResult(lowerSendStr) != null){
                interContentReviewCacheDao.deleteVO(lowerSendStr);
            }
            interContentReviewCacheDao.insert(new
                    InterContentReviewCacheVO(dbId, lowerSendStr, ""));
        }
        TextContentRequestVO interContentReviewRequestVO = new TextContentRequestVO();
        interContentReviewRequestVO.setText_content(aihelpSendContent);
        ArrayList dataMessages = new ArrayList<>();
        dataMessages.add(new OpenAiMessage(JSON.toJSONString(interContentReviewRequestVO),
                null, OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(ocrVm.getInterContentReviewBusinessVo().getValue().getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        final String postId = ocrVm.getInterContentReviewBusinessVo().getValue().getBusinessId() + "_interContentReview/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        // Uses the same review-enabled postAi path as other requests, so the review business's own
        // app_review setting applies to this request too.
        postAi(interContentBusinessVo, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(interContentReviewRequestVO),
                "en", httpStringCallBack);
    }
    /**
     * 媒体文件语意审核
     */
    public static void interFileReviewer(final BusinessVO businessVO, final String businessId, final List<String> promopts, final String text, final ArrayList<String> imgs, final HttpStringCallBack httpStringCallBack){
        VideoVm videoVm = App.instance.getVm(VideoVm.class);
        final BusinessVO interFileReviewerBusinessVo = videoVm.getInterFileReviewer().getValue();
        if(interFileReviewerBusinessVo == null){
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        //判断额度
        if(!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(interFileReviewerBusinessVo, true)){
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        //判断余额
        if(!OcrUtils.INSTANCE.checkHasBalance(interFileReviewerBusinessVo)){
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        final String postId = interFileReviewerBusinessVo.getBusinessId() + "_interFileReview/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postGoogleFileOrImgAi(interFileReviewerBusinessVo,
                postId,
                OcrUtils.INSTANCE.getPromptArr(interFileReviewerBusinessVo.getDes().getPrompt_var(), SettingConfig.instance().getGrade()), "{\"target_lan\":\"en\"}",
                imgs.get(0), "image", null, new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String aihelpSendAnswer) {
                        InterContentReviewCheckListener listener = new InterContentReviewCheckListener() {
                            @Override
                            public void correct(InterFileReviewResponseVO interFileReviewResponseVO, boolean isCorrect) {
                                LogUtil.d("InterContentReviewCheckListener correct: " + isCorrect);
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(this);
                                // A passing verdict sends the real request to the Gemini sender
                                // with the same first image, whatever app_method businessVO names.
                                if(isCorrect){
                                    //校验通过
                                    postGoogleFileOrImgAi(businessVO, businessId, promopts, text,
                                            imgs.get(0), "image", null, httpStringCallBack);
                                } else {
                                    if(httpStringCallBack != null){
                                        Utils.INSTANCE.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                                                httpStringCallBack.onFinish();
                                            }
                                        });
                                    }
                                }
                            }
                        };
                        LogUtil.d("interContentReview listener: " + listener);
                        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener);
                        // 20000 ms after registration a still-registered listener means no verdict
                        // arrived; the request fails and the listener is removed so a late verdict
                        // does nothing.
                        Utils.INSTANCE.runOnUiThreadDelayed(() -> {
                            //以超过20秒了
                            if(ChatPresenter.getInstance().hasContentReviewCheckListener(listener)){
                                if(httpStringCallBack != null) {
                                    Utils.INSTANCE.runOnUiThread(() -> {
                                        httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                                        httpStringCallBack.onFinish();
                                    });
                                }
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(listener);
                            }
                        }, 20000L);
                    }
                    @Override
                    public void onFailure(HttpException aiCompileError) {
                        // A failed review request is reported as a risk rejection, not with its
                        // own error.
                        httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                        httpStringCallBack.onFinish();
                    }
                });
    }
    /**
     * 媒体文件语意审核
     */
    public static void interFileReviewer2(final ArrayList<String> imgs, final HttpStringCallBack httpStringCallBack){
        VideoVm videoVm = App.instance.getVm(VideoVm.class);
        final BusinessVO interFileReviewerBusinessVo = videoVm.getInterFileReviewer().getValue();
        if(interFileReviewerBusinessVo == null){
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        //判断额度
        if(!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(interFileReviewerBusinessVo, true)){
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        //判断余额
        if(!OcrUtils.INSTANCE.checkHasBalance(interFileReviewerBusinessVo)){
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }
        final String postId = interFileReviewerBusinessVo.getBusinessId() + "_interFileReview/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postGoogleFileOrImgAi(interFileReviewerBusinessVo,
                postId,
                OcrUtils.INSTANCE.getPromptArr(interFileReviewerBusinessVo.getDes().getPrompt_var(), SettingConfig.instance().getGrade()), "{\"target_lan\":\"en\"}",
                imgs.get(0), "image", null, new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String aihelpSendAnswer) {
                        InterContentReviewCheckListener listener = new InterContentReviewCheckListener() {
                            @Override
                            public void correct(InterFileReviewResponseVO
                                                        interFileReviewResponseVO, boolean isCorrect) {
                                LogUtil.d("InterContentReviewCheckListener correct: " + isCorrect);
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(this);
                                if(isCorrect){
                                    //校验通过
                                    httpStringCallBack.onSuccess("");
                                    httpStringCallBack.onInterSuccess(interFileReviewResponseVO);
                                } else {
                                    if(httpStringCallBack != null){
                                        Utils.INSTANCE.runOnUiThread(() -> {
                                            httpStringCallBack.onFailure(new HttpException("55555",
                                                    App.instance.getString(R.string.risk_error1)));
                                            httpStringCallBack.onFinish();
                                        });
                                    }
                                }
                            }
                        };
                        LogUtil.d("interContentReview listener: " + listener);
                        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener);
                        Utils.INSTANCE.runOnUiThreadDelayed(() -> {
                            //以超过20秒了
                            if(ChatPresenter.getInstance().hasContentReviewCheckListener(listener)){
                                if(httpStringCallBack != null) {
                                    Utils.INSTANCE.runOnUiThread(() -> {
                                        httpStringCallBack.onFailure(new HttpException("55555",
                                                App.instance.getString(R.string.risk_error1)));
                                        httpStringCallBack.onFinish();
                                    });
                                }
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(listener);
                            }
                        }, 20000L);
                    }
                    @Override
                    public void onFailure(HttpException aiCompileError) {
                        httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                        httpStringCallBack.onFinish();
                    }
                });
    }
    /**
     * 判断是否科学概念
     */
    public static boolean isScientificConcept(String field, String mainType){
        if(TextUtils.equals("math", field)
                ||TextUtils.equals("chemistry", field)
                ||TextUtils.equals("physics", field)
                ||TextUtils.equals("logical", field)
                ||TextUtils.equals("nature", field)
        ){
            if( TextUtils.equals("explain-law-or-formula", mainType)
                    ||TextUtils.equals("show-law-or-formula", mainType)
                    ||TextUtils.equals("explain-scientific-concept", mainType)
                    ||TextUtils.equals("review-law-or-formula-or-concept", mainType)
            ){
                return true;
            }
        }
        return false;
    }
    /**
     * Detects a VPN by interface name only: true when some interface is up, has at least one
     * address and is named exactly "tun0" or "ppp0". Any Throwable during enumeration is printed
     * and the answer is false.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList =
                    NetworkInterface.getNetworkInterfaces();
            if(niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if(intf.isUp() && !intf.getInterfaceAddresses().isEmpty()) {
                        if("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())){
                            return true; // The VPN is up
                        }
                    }
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
    /**
     * iso639标准语言代码识别
     */
    public static void iso639(String dbId,String aihelpSendContent, HttpStringCallBack httpStringCallBack){
        ChatTranslateVm chatTranslateVm = App.instance.getVm(ChatTranslateVm.class);
        final BusinessVO iso639BusinessVO = chatTranslateVm.getIso639BusinessVO().getValue();
        if(iso639BusinessVO == null || aihelpSendContent == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        Iso639RequestVO iso639RequestVO = new Iso639RequestVO();
        iso639RequestVO.setAnalyze_text(aihelpSendContent);
        ArrayList dataMessages = new ArrayList<>();
        dataMessages.add(new OpenAiMessage(JSON.toJSONString(iso639RequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(chatTranslateVm.getIso639BusinessVO().getValue().getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        final String postId = chatTranslateVm.getIso639BusinessVO().getValue().getBusinessId() + "_iso639/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(iso639BusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(iso639RequestVO),
                "en", httpStringCallBack);
    }

    /**
     * Lists trendy words in a text. Returns the request id at once, before any reply, or null when
     * the config or the text is missing, in which case the callback has already had onFailure.
     */
    public static String listTrendyWords(String resultId, String text_content, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getListTrendyWordsBusinessVo().getValue() == null || text_content == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return null;
        }
        TextContentRequestVO textContentRequestVO = new TextContentRequestVO();
        textContentRequestVO.setText_content(text_content);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(textContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(textToolVm.getListTrendyWordsBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String postId = textToolVm.getListTrendyWordsBusinessVo().getValue().getBusinessId() + "_listTrendyWords/" + resultId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(textToolVm.getListTrendyWordsBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", httpStringCallBack);
        return postId;
    }

    /**
     * Converts a locale string to an ISO 639 code on the same business as iso639; the locale is
     * sent as plain text, not JSON, under the _lcoalIso639 tag.
     */
    public static void localToIso639(String resultId, String local, HttpStringCallBack httpStringCallBack) {
        ChatTranslateVm textToolVm = App.instance.getVm(ChatTranslateVm.class);
        if (textToolVm.getIso639BusinessVO().getValue() == null || local == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(local, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(textToolVm.getIso639BusinessVO().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String postId = textToolVm.getIso639BusinessVO().getValue().getBusinessId() + "_lcoalIso639/" + resultId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(textToolVm.getIso639BusinessVO().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + local, "en", httpStringCallBack);
    }

    /**
     * Menu reading on an image: skips postAi and sends filePath with text_content to the Gemini
     * sender, so no review runs and app_method is not consulted; the id ends in a fresh random
     * value.
     */
    public static void menuMasterResult(String text_content, String filePath, HttpStringCallBack httpStringCallBack) {
        ImageVm imageVm = App.instance.getVm(ImageVm.class);
        BusinessVO businessVO = imageVm.getMenuMasterResultBusinessVO().getValue();
        if (businessVO == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(text_content, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postGoogleFileOrImgAi(businessVO, businessVO.getBusinessId() + "_menuMasterResultInImage/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID(), promopts, "\n\n" + text_content, filePath, "image", null, httpStringCallBack);
    }

    /**
     * Rewrites text as more idiomatic English under a caller-chosen id, with review turned off,
     * and returns that id; null means the config or the text was missing.
     */
    public static String moreAuthenticEnExpression(String postId, String text_content, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getMoreAuthenticRnExpressionBusinessVo().getValue() == null || text_content == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return null;
        }
        TextContentRequestVO textContentRequestVO = new TextContentRequestVO();
        textContentRequestVO.setText_content(text_content);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(textContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(textToolVm.getMoreAuthenticRnExpressionBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(false, textToolVm.getMoreAuthenticRnExpressionBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", null, null, null, null, null, httpStringCallBack);
        return postId;
    }

    /**
     * Proofreads short chat text. Empty or all-punctuation input is refused, as is input over 200
     * bytes in the platform charset, UTF-8 on Android: 200 ASCII characters pass, 70 Chinese
     * characters (210 bytes) do not. chat_uid must be non-empty and completes the id.
     */
    public static void multiTranslateProofread(String text_content, String chat_uid, HttpStringCallBack httpStringCallBack) {
        if (TextUtils.isEmpty(text_content) || StringUtils.INSTANCE.isAllPunctuation(text_content)) {
            LogUtil.d("multiTranslateProofread all is Punctuation, ignore");
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        } else if (text_content.getBytes().length > 200)  {
            LogUtil.d("multiTranslateProofread content length > 200, ignore");
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ChatVm chatVm = App.instance.getVm(ChatVm.class);
        BusinessVO businessVO = chatVm.getMultiTranslateProofread().getValue();
        if (businessVO == null || TextUtils.isEmpty(chat_uid)) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(text_content, null, OcrUtils.INSTANCE.openAiRole()));
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // The id is recorded only after a successful reply.
        String postId = businessVO.getBusinessId() + "_multiTranslateProofread/" + chat_uid;
        postAi(businessVO, postId, promopts, openAiMessages, "\n\n" + text_content, "en", new HttpStringCallBack() {
            @Override
            public void onFailure(HttpException exception) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(exception);
                }
            }

            @Override
            public void onSuccess(String body) {
                SettingConfig.instance().setOpenAiHttpIds(postId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(body);
                }
            }
        });
    }

    /**
     * Translates text into target_lan. Three localized names are mapped first: simplified and
     * traditional Chinese to entries 0 and 1 of OcrUtils' target-language array, and English to
     * "British English" when the conventions setting is 0, otherwise "American English". Any other
     * name is sent unchanged. The message is a two-element JSON array, content first, then target.
     */
    public static void multilingualTranslation(String original_content, String target_lan, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getMultilingualTranslationBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        MultilingualTranslationRequestVo1 multilingualTranslationRequestVo1 = new MultilingualTranslationRequestVo1();
        multilingualTranslationRequestVo1.setOriginal_content(original_content);
        if (TextUtils.equals(App.instance.getString(R.string.simplified_chinese), target_lan)) {
            target_lan = OcrUtils.INSTANCE.getTargetLanguageTranslateEnArray()[0];
        } else if (TextUtils.equals(App.instance.getString(R.string.traditional_chinese), target_lan)) {
            target_lan = OcrUtils.INSTANCE.getTargetLanguageTranslateEnArray()[1];
        } else if (TextUtils.equals(App.instance.getString(R.string.english), target_lan)) {
            if (SettingConfig.instance().getConventions() == 0) {
                target_lan = "British English";
            } else {
                target_lan = "American English";
            }
        }
        MultilingualTranslationRequestVo2 multilingualTranslationRequestVo2 = new MultilingualTranslationRequestVo2();
        multilingualTranslationRequestVo2.setTarget_lan(target_lan);
        List<Object> openAiCompletionsList = new ArrayList<>();
        openAiCompletionsList.add(multilingualTranslationRequestVo1);
        openAiCompletionsList.add(multilingualTranslationRequestVo2);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(openAiCompletionsList), null, OcrUtils.INSTANCE.openAiRole()));
        String postId = textToolVm.getMultilingualTranslationBusinessVo().getValue().getBusinessId() + "_multilingualTranslation/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(textToolVm.getMultilingualTranslationBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        postAi(textToolVm.getMultilingualTranslationBusinessVo().getValue(), postId, promopts, openAiMessages, "\n\n" + JSON.toJSONString(openAiCompletionsList), "en", new HttpStringCallBack() {
            @Override
            public void onFailure(HttpException exception) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(exception);
                }
            }

            @Override
            public void onSuccess(String body) {
                SettingConfig.instance().setOpenAiHttpIds(postId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(body);
                }
            }
        });
    }

    /**
     * Asks for a word list matching a request. amount is clamped: 0 or below becomes 10, anything
     * above 50 becomes 50; e.g. -3 gives 10, 30 stays 30, 80 gives 50.
     */
    public static void naturalLanguageExecuteListWord(String dbId, String request, int amount, HttpStringCallBack httpStringCallBack) {
        DictationVm dictationVm = App.instance.getVm(DictationVm.class);
        if (dictationVm.getNaturalLanguageExcuteListWordsBusinessVo().getValue() == null || request == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        NaturalLanguageExcuteListWordResponseVO naturalLanguageExcuteListWordResponseVO = new NaturalLanguageExcuteListWordResponseVO();
        NaturalLanguageExcuteListWordResponseVO.RequirementsDTO requirementsDTO = new NaturalLanguageExcuteListWordResponseVO.RequirementsDTO();
        naturalLanguageExcuteListWordResponseVO.setRequirements(requirementsDTO);
        if (amount <= 0) {
            requirementsDTO.setAmount(10);
        } else {
            requirementsDTO.setAmount(Math.min(amount, 50));
        }
        requirementsDTO.setRequest(request);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(naturalLanguageExcuteListWordResponseVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(dictationVm.getNaturalLanguageExcuteListWordsBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String postId = dictationVm.getNaturalLanguageExcuteListWordsBusinessVo().getValue().getBusinessId() + "_naturalLanguageExcuteListWords/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(dictationVm.getNaturalLanguageExcuteListWordsBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(naturalLanguageExcuteListWordResponseVO), "en", httpStringCallBack);
    }

    /**
     * Turns natural-language text into a word list; dbId completes the id, recorded before the
     * send, and the callback is passed straight through.
     */
    public static void naturalLanguageToListword(String dbId, String text_content, HttpStringCallBack httpStringCallBack) {
        DictationVm dictationVm = App.instance.getVm(DictationVm.class);
        if (dictationVm.getNaturalLanguageToListWordsBusinessVo().getValue() == null || text_content == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        TextContentRequestVO textContentRequestVO = new TextContentRequestVO();
        textContentRequestVO.setText_content(text_content);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(textContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(dictationVm.getNaturalLanguageToListWordsBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String postId = dictationVm.getNaturalLanguageToListWordsBusinessVo().getValue().getBusinessId() + "_naturalLanguageToListWords/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(dictationVm.getNaturalLanguageToListWordsBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", httpStringCallBack);
    }

    /**
     * Picks out spelling words from text; same shape as naturalLanguageToListword on its own
     * business, with the id and content logged first.
     */
    public static void pickUpSpellingWords(String dbId, String text_content, HttpStringCallBack httpStringCallBack) {
        DictationVm dictationVm = App.instance.getVm(DictationVm.class);
        if (dictationVm.getPickUpSpellingWordsBusinessVo().getValue() == null || text_content == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        LogUtil.d("pickUpSpellingWords dbId: " + dbId);
        LogUtil.d("pickUpSpellingWords content: " + text_content);
        TextContentRequestVO textContentRequestVO = new TextContentRequestVO();
        textContentRequestVO.setText_content(text_content);
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(textContentRequestVO), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> listTrendyWordsDes = OcrUtils.INSTANCE.getPromptArr(dictationVm.getPickUpSpellingWordsBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String postId = dictationVm.getPickUpSpellingWordsBusinessVo().getValue().getBusinessId() + "_pickUpSpellingWords/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(dictationVm.getPickUpSpellingWordsBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", httpStringCallBack);
    }

    /**
     * Ali-model sender reached from post(). The id is recorded unless getOpenAiHttpIds() already
     * contains it. All four callback events are forwarded, and on failure the current
     * BaseActivity's loading indicator is dismissed before the error is passed on.
     */
    private static void posAliCompletions(String bid, List<String> promopts, String originalText, List<?> dataMessages,
                                          HttpStringCallBack httpStringCallBack) {
        OpenAiCompletions openAiCompletions = new OpenAiCompletions(bid, "", "txt", promopts, dataMessages, originalText, null);
        if (!SettingConfig.instance().getOpenAiHttpIds().contains(bid)) {
            SettingConfig.instance().setOpenAiHttpIds(bid);
        }
        post()
                .url("https://api.app.example/biz/aliai/completions")
                .params(openAiCompletions)
                .enqueue(new HttpStringCallBack() {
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

                    @Override
                    public void onFailure(HttpException exception) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        // Risk-control rejection is reported with its own message
                        if (TextUtils.equals("3110", exception.getErrorCode())) {
                            exception = new HttpException("55555", App.instance.getString(R.string.risk_error));
                        }
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onFailure(exception);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(body);
                        }
                    }
                });
    }

    /**
     * OpenAI-style sender reached from post(); the same as posAliCompletions except for the
     * endpoint and the history list, which may be null.
     */
    private static void posChatCompletionsOpenAi(String bid, List<String> promopts, String originalText, List<?> dataMessages,
                                                 ArrayList<OpenAiHistoryVO> questionsAndAnsHistory, HttpStringCallBack httpStringCallBack) {
        OpenAiCompletions openAiCompletions = new OpenAiCompletions(bid, "", "txt", promopts, dataMessages, originalText, questionsAndAnsHistory);
        if (!SettingConfig.instance().getOpenAiHttpIds().contains(bid)) {
            SettingConfig.instance().setOpenAiHttpIds(bid);
        }
        post()
                .url("https://api.app.example/biz/openai/completions")
                .params(openAiCompletions)
                .enqueue(new HttpStringCallBack() {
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

                    @Override
                    public void onFailure(HttpException exception) {
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        // Risk-control rejection is reported with its own message
                        if (TextUtils.equals("3110", exception.getErrorCode())) {
                            exception = new HttpException("55555", App.instance.getString(R.string.risk_error));
                        }
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onFailure(exception);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        if (httpStringCallBack != null) {
                            httpStringCallBack.onSuccess(body);
                        }
                    }
                });
    }

    /**
     * Dictionary request built from a sentence object and a word object, sent as a two-element
     * JSON array. WriteMapNullValue applies to both message and text because they share one
     * string, and a null argument becomes a null array element.
     */
    public static void posDictionary(BusinessVO businessVO, String bid, List<String> promptVar, DictionarySentenceRequestVO dictionarySentenceRequestVO,
                                     DictionaryWordRequestVO dictionaryWordRequestVO, HttpStringCallBack httpStringCallBack) {
        ArrayList<Object> openAiMessages = new ArrayList<>();
        ArrayList<Object> requestVOS = new ArrayList<>();
        requestVOS.add(dictionarySentenceRequestVO);
        requestVOS.add(dictionaryWordRequestVO);
        String requestText = JSON.toJSONString(requestVOS, SerializerFeature.WriteMapNullValue);
        openAiMessages.add(new OpenAiMessage(requestText, null, OcrUtils.INSTANCE.openAiRole()));
        postAi(businessVO, bid , OcrUtils.INSTANCE.getPromptArr(promptVar, SettingConfig.instance().getGrade()), openAiMessages,
                "\n\n" + requestText, "en", httpStringCallBack);
    }

    /**
     * Essay request whose only variable input is the current time: the message list comes from
     * dataMessage(null), and the text is a one-field JSON object with current_time at the +08:00
     * offset.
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
     * Audio transcription sender: limit and balance are checked, then an AudioTranscriptions
     * holding the id, the file name and "txt" is posted. No review and no id recording happen
     * here, and the callback must be non-null.
     */
    public static void posOpenAiFile(BusinessVO businessVO,
                                     String audioTranscriptionsId,
                                     String tempFileName,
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
        AudioTranscriptions transcriptions = new AudioTranscriptions(audioTranscriptionsId, tempFileName, "txt");
        post()
                .url("https://api.example/biz/openai/audioTranscriptions")
                .params(transcriptions)
                .enqueue(httpStringCallBack);
    }

    public static void posPreAnalyzeShortEssay(PreShortEssayVO preShortEssayVO,
                                               BusinessVO businessVO,
                                               String businessId,
                                               List<String> promptVar,
                                               List<?> dataMessage,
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
                                          List<?> dataMessage,
                                          String message,
                                          String from,
                                          String prompt_language,
                                          HttpStringCallBack httpStringCallBack) {
        // The ignore id is derived from businessId through spitIdDbId and excluded from the
        // history query. Rows are selected by the from tag, so chat and immersive-reader histories
        // stay apart.
        String ignoreId = OcrUtils.INSTANCE.spitIdDbId(businessId);
        LogUtil.d("ignoreId: " + ignoreId);
        List<AiHelpMsgCacheVO> history = DbHelp.Companion.newInstance().getHistoryMsgDao()
                .getVOsWithTextNotNullAndIgnoreId(from, ignoreId);
        // With rows, the history is converted for exact "claude", exact "gemini" or the
        // OpenAI-style default; with none, the request goes out without history. Every branch
        // enables review.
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
        // No images (third argument null); the message is the plain text, history is in Claude
        // form, output is "txt".
        ClaudePost post = new ClaudePost(businessId, promopts, null, message, history, prompt_language, "txt", "");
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
                        // Code 3110 shows the risk toast and is not passed to the caller's
                        // onFailure; onFinish is still forwarded when the builder reports it.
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
        // Code execution is offered only when the business's app_tools is exactly "y"; otherwise
        // tools stays null.
        String tools = null;
        if (TextUtils.equals(businessVO.getDes().getApp_tools(), "y")) {
            tools = "[{\"codeExecution\":{}}]";
        }
        // json is the text, filePath and fileType carry an optional file, and the history is in
        // Gemini form.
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
                        // As in postClaudeAi, code 3110 becomes a toast and is not forwarded to
                        // onFailure.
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
     * Sends a fixed Gemini request with search-retrieval tools under a fixed id, bypassing every
     * gate; all callbacks are empty, so nothing reads the reply.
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
        // Gemini request with a file or image and no history or tools. Limit and balance are
        // checked here and the callback must be non-null. A null or empty prompt list is replaced
        // by the business's own prompts.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }

        //判断余额
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }

        if (promopts == null || promopts.isEmpty()) {
            promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        }
        GooglePost post = new GooglePost(businessId, promopts, messageWord, fileRelativePath, fileType, fileUrlInfo,
                null, null, null, "txt", "");
        // Recorded before sending, and only when not already present.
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
        // Video request with Gemini history. Prompts always come from the business config, and
        // unlike the other senders the id is recorded only after a successful reply.
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }

        //判断余额
        if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
            return;
        }

        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        GooglePost post = new GooglePost(businessId, promopts, messageWord, fileRelativePath, fileType, fileUrlInfo,
                null, historyVOS, null, "txt", "");

        post()
                .url("https://api.example/biz/openai/googleGenerateContent")
                .params(post)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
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
        // language 1 selects the "en" prompt language; every other value selects "cn".
        String langCode;
        if (language == 1) {
            langCode = "en";
        } else {
            langCode = "cn";
        }
        // Upserts the guide row before sending: a new row starts in state 1 with error code -1 and
        // empty guide text. An existing row is reset to state 1, error -1, empty guide, unread and
        // no reward ad.
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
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
                // An empty new illustration falls back to the stored one, and the chosen value
                // also goes into the request below; references follow the same rule.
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
        // The composition language is always English; language only decides the prompt language
        // passed to postAi.
        compositionVO.setLanguage_of_composition("English");
        vo.setComposition(compositionVO);
        ArrayList<Object> params = new ArrayList<Object>();
        params.add(new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole()));

        List<String> promptTxt = guideBusinessVO.getDes().getPrompt_var();
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(promptTxt, grade);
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
                        // Success clears the short-essay state in OcrVm and the pending guide id
                        // before the caller is told.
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
                                // fromType is 1 here and 0 in shortEssayUpSuccess; the current
                                // activity must be a BaseActivity for the cast.
                                ShortEssayWaitingDialogFragment.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(), bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // Every failure is also shown as a toast with the exception's message.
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

    /**
     * Creates an essay from a stored guide. Every input except the guide text comes from the guide
     * row for dbId: its grade picks the business and the request form, its language the prompt
     * language. Gates for dao, business, limit and balance each fail with a message. The message
     * keeps null fields while the text passed alongside drops them.
     */
    public static void postGuideCreateShortEssay(String dbId, String guideOfEssay, HttpStringCallBack httpStringCallBack) {
        OcrVm ocrVm = App.instance.getVm(OcrVm.class);
        BusinessVO businessVO;
        Object requestVo;
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        if (shortEssayGuideDao == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        businessVO = ocrVm.genEssayWithGuideBusinessVO(shortEssayGuideDao.getGrade(dbId));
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
        messages.add(new OpenAiMessage(JSON.toJSONString(requestVo, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
        String bizIds = businessVO.getBusinessId() + "_guideCreateShortEssay/" + dbId;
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
     * Image request dispatcher. Gemini gets only the first image through postGoogleFileOrImgAi.
     * Claude gets the whole list in a ClaudePost sent straight to the completions endpoint with
     * the caller's callback, so no history, id recording or 3110 handling applies. Any other
     * app_method goes to postOpenAiImages. No content review runs on any branch.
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
            postGoogleFileOrImgAi(businessVO, bizId, promopts, text, imgBase64Arr.get(0), "image", null, httpStringCallBack);
            return;
        }

        if (TextUtils.equals(businessVO.getDes().getApp_method(), "claude")) {
            final String URL = "https://api.service.example/biz/openai/completions";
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
     * OpenAI-style image request: text becomes the single content entry of one OpenAiImgMessage
     * and the images travel beside it, with prompt language "en" and output "txt".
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
     * Entry point for essay evaluation. It stops with onFinish when the improvement business for
     * grade is missing or another essay job is running. When the price setting is "y" and no free
     * VIP counts remain, a dialog shows the business rate first. OK continues, reports the dialog
     * as shown and sets the flag to "N"; Cancel only finishes. Otherwise the essay starts at once.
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
        if (checkEssayIsProcess()) {
            httpStringCallBack.onFinish();
            return;
        }
        if (TextUtils.equals(SettingConfig.instance().getShowPriceDialog(), "y") && !HttpDbUtils.INSTANCE.checkVipFreeCountsRemain()) {
            MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(String.format(App.instance.getString(R.string.short_essay_preice),businessVO.getDes().getRate()))
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
                    .setOkButton((dialog, v) -> {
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
     * Starts a writing guide. Gates: non-empty title, business for grade, token limit, balance,
     * then no running job; when an ad will be shown for the guide action, the balance check is
     * skipped. The guide details are also sent as an IM text message to the current user, flagged
     * FROM_ESSAY_GUIDE, before the request starts.
     */
    public static void postShortEssayGuide(String id, String illustrationDesc,
                                           String referenceContents, String question,
                                           String title, int language, int grade,
                                           HttpStringCallBack httpStringCallBack) {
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
        boolean showAd = AdUtils.INSTANCE.needShowAd("guide_action");
        if (!showAd) {
            if (!OcrUtils.INSTANCE.checkHasBalance(businessVO)) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.balance_not_enough)));
                return;
            }
        }

        if (checkEssayIsProcess()) {
            httpStringCallBack.onFailure(new HttpException(""));
            return;
        }
        ImEssayGuideMsgVO imEssayGuideMsgVO = new ImEssayGuideMsgVO();
        imEssayGuideMsgVO.setId(id);
        imEssayGuideMsgVO.setTime(System.currentTimeMillis());
        // rewardAd is set to "n" here and to "y" a few lines below, so the message always carries
        // "y".
        imEssayGuideMsgVO.setRewardAd("n");
        imEssayGuideMsgVO.setTitle(title);
        imEssayGuideMsgVO.setIllustrationDesc(illustrationDesc);
        imEssayGuideMsgVO.setReferenceContents(referenceContents);
        imEssayGuideMsgVO.setGrade(grade);
        imEssayGuideMsgVO.setLanguage(language);
        imEssayGuideMsgVO.setQuestion(question);
        imEssayGuideMsgVO.setRewardAd("y");
        EMMessage guideMsg = EMMessage.createTextSendMessage(JSON.toJSONString(imEssayGuideMsgVO), EMClient.getInstance().getCurrentUser());
        LogUtil.d(" sendMessage  MESSAGE_FROM_ESSAY_GUIDE");
        guideMsg.setAttribute("FROM_ESSAY_GUIDE", true);
        EMClient.getInstance().chatManager().sendMessage(guideMsg);
        // showAd fills both the showAd and showAdSd parameters of postGuide.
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
     * Creates an essay without a guide: same gates and grade split as postGuideCreateShortEssay,
     * without the guide field, under the _withoutGuideCreateShortEssay tag.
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
     * Formats question text for MathJax. needDb only switches the tag between
     * _questionTextToMathjaxNeedToDb and _questionTextToMathjax, so the two kinds of request carry
     * different ids.
     */
    public static void questionTextToMathjax(boolean needDb, String id, String questionText,
                                             HttpStringCallBack httpStringCallBack) {
        ExerciseExplanationVm vm = App.instance.getVm(ExerciseExplanationVm.class);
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
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(
                vm.getTextToMathjaxBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(),
                false);
        String bizId;
        if (needDb) {
            bizId = vm.getTextToMathjaxBusinessVo().getValue().getBusinessId() + "_questionTextToMathjaxNeedToDb/" + id;
        } else {
            bizId = vm.getTextToMathjaxBusinessVo().getValue().getBusinessId() + "_questionTextToMathjax/" + id;
        }
        SettingConfig.instance().setOpenAiHttpIds(bizId);
        postAi(vm.getTextToMathjaxBusinessVo().getValue(), bizId, promopts,
                messages, "\n\n" + JSON.toJSONString(needFormatRequestVO), "en", httpStringCallBack);
    }

    /**
     * Refreshes the login token with the stored refresh token; with none stored it returns without
     * calling the listener. Network or parse failures and any reply other than errcode 40030 call
     * expired(false). 40030 calls expired(true) and shows a non-cancelable dialog whose button
     * logs out from the current BaseActivity. Only errcode is read from the reply.
     */
    public static void refreshWxToken(RefreshWxTokenListener listener) {
        if (TextUtils.isEmpty(SettingConfig.instance().getRefreshToken())) {
            return;
        }
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID" + "&grant_type=refresh_token" + "&refresh_token=" + SettingConfig.instance().getRefreshToken();

        HttpUtils.get().url(url).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.d("refreshWxToken onFailure: " + e);

                if (listener != null) {
                    listener.expired(false);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // string() reads and closes the body; a missing body throws into the catch
                    // below, which reports expired(false).
                    String result = response.body().string();
                    LogUtil.d("refreshWxToken response received");

                    // errcode 40030：refresh_token 失效，需要用户重新登录授权
                    if (result.contains("errcode")) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        String errCode = jsonObject.getString("errcode");
                        if (TextUtils.equals(errCode, "40030")) {
                            if (listener != null) {
                                listener.expired(true);
                            }

                            Utils.INSTANCE.runOnUiThread(() -> MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip).setMessage(R.string.login_timeout).setCancelable(false).setOkButton(R.string.login_restart).setOkButton((dialog, v) -> {
                                if (ActivityLifecycleHandler.instance().getCurrentActivity() != null && ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                                    ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).logout();
                                }
                                return false;
                            }).show(ActivityLifecycleHandler.instance().getCurrentActivity()));
                            return;
                        }
                    }

                    if (listener != null) {
                        listener.expired(false);
                    }
                } catch (Exception e) {
                    LogUtil.w("refreshWxToken, e: " + e);

                    if (listener != null) {
                        listener.expired(false);
                    }
                }
            }
        });
    }

    /**
     * Removes signs of machine writing from text, sent as plain text under a fresh random id that
     * is recorded on success.
     */
    public static void removeAiTrace(String text, final HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getRemoveAiTraceBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(text, null, OcrUtils.INSTANCE.openAiRole()));

        String room_id = ((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue()).getBusinessId() + "_removeAiTrace" + "/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        postAi((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue(), room_id, promopts, openAiMessages, "\n\n" + text, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String content) {
                SettingConfig.instance().setOpenAiHttpIds(room_id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(content);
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
     * MathJax formatting for a scientific-concept text on the text-to-MathJax business, under its
     * own tag so its ids differ from textToMathjax.
     */
    public static void scientificConceptTextToMathjax(String dbID, String text, final HttpStringCallBack httpStringCallBack) {
        ExerciseExplanationVm exerciseExplanationVm = App.instance.getVm(ExerciseExplanationVm.class);
        if (exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue() == null || text == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }

        TextNeedFormatRequestVO textNeedFormatRequestVO = new TextNeedFormatRequestVO();
        textNeedFormatRequestVO.setNeed_format(text);

        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(textNeedFormatRequestVO), null, OcrUtils.INSTANCE.openAiRole()));

        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        String room_id = ((BusinessVO) exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue()).getBusinessId() + "_scientificConceptTextToMathjax" + "/" + dbID;

        SettingConfig.instance().setOpenAiHttpIds(room_id);
        postAi((BusinessVO) exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue(), room_id, promopts, openAiMessages, "\n\n" + JSON.toJSONString(textNeedFormatRequestVO), "en", httpStringCallBack);
    }

    /**
     * Shares a dictation list: shows loading, asks the share service for a page, then opens a
     * bottom sheet whose two buttons share the returned url with a fixed title and description.
     * The friends_circle button passes false to wXShare, the friends button true. Failures dismiss
     * loading and toast the message; the current activity must be a BaseActivity.
     */
    public static void shareDictation(ShareDictationRequestVO data) {
        ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).showLoading();
        HttpUtils.post().url("https://share.service.example/biz/share/genHtml").params(new ShareVoiceScore("", data)).enqueue(new HttpVoCallBack<ShareResponseVO>(ShareResponseVO.class) {
            @Override
            public void onSuccess(@NonNull ShareResponseVO shareResponseVO) {
                if (TextUtils.isEmpty(shareResponseVO.getShareUrl())) {
                    return;
                }
                ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                BottomDialog.show(null, null, new OnBindView<BottomDialog>(R.layout.layout_share_wexin) {
                    @Override
                    public void onBind(BottomDialog dialog, View v) {
                        v.findViewById(R.id.friends_circle_of_wechat_ll).setOnClickListener(view -> {
                            dialog.dismiss();
                            OAuthUtils.getInstance().wXShare(false, shareResponseVO.getShareUrl(), "Aice | 一起背单词", "我在使用Aice复习英语词汇。欢迎你来挑战我的词汇列表！！！");
                        });
                        v.findViewById(R.id.friends_of_wechat_ll).setOnClickListener(view -> {
                            dialog.dismiss();
                            OAuthUtils.getInstance().wXShare(true, shareResponseVO.getShareUrl(), "Aice | 一起背单词", "我在使用Aice复习英语词汇。欢迎你来挑战我的词汇列表！！！");
                        });
                    }
                });
            }

            @Override
            public void onFailure(HttpException e) {
                ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Shares a pronunciation score. Returns without a request when the split-score dao or its row
     * for dbId is missing. The share VO carries model "voice_score", the cached time, the three
     * parallel lists and the overall score. The user name is the nickname or an anonymous
     * placeholder.
     */
    public static void shareVoiceScore(String dbId, ShareVoiceScore2AppVO shareVoiceScore2AppVO, int overall, ArrayList<String> sentenceF, ArrayList<String> urlLViwF, ArrayList<Integer> scoreLViwF) {
        VoiceScoreSplitCacheDao voiceScoreSplitCacheDaoDao = DbHelp.Companion.newInstance().getVoiceScoreSplitCacheDao();
        if (voiceScoreSplitCacheDaoDao == null) {
            return;
        }
        VoiceScoreSplitCacheVO voiceScoreSplitCacheVO = voiceScoreSplitCacheDaoDao.getVoiceScoreCacheVOWithId(dbId);
        if (voiceScoreSplitCacheVO == null) {
            return;
        }

        ShareVoiceScoreVO shareVoiceScoreVO = new ShareVoiceScoreVO();
        shareVoiceScoreVO.setModel("voice_score");
        shareVoiceScoreVO.setTime(voiceScoreSplitCacheVO.getTime());
        shareVoiceScoreVO.setToAppData(shareVoiceScore2AppVO);

        int ss = overall;
        String des;
        if (TextUtils.isEmpty(SettingConfig.instance().getNickName())) {
            des = "Aice邀请你来PK，看看谁的发音更地道。";
            shareVoiceScoreVO.setUserName("匿名用户");
        } else {
            shareVoiceScoreVO.setUserName(SettingConfig.instance().getNickName());
            des = shareVoiceScoreVO.getUserName() + "邀请你来PK，看看谁的发音更地道。";
        }

        shareVoiceScoreVO.setScore(scoreLViwF);
        shareVoiceScoreVO.setContent(sentenceF);
        shareVoiceScoreVO.setAudioUrl(urlLViwF);
        shareVoiceScoreVO.setOverAll(ss);
        // The shared description starts with the score: overall 87 gives "87分", a line break, then
        // the invitation text.
        String finalDesc = ss + "分" + "\n" + des;
        ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).showLoading();
        HttpUtils.post().url("https://share.service.example/biz/share/genHtml").params(new ShareVoiceShareEssay("", shareVoiceScoreVO)).enqueue(new HttpVoCallBack<ShareResponseVO>(ShareResponseVO.class) {
            @Override
            public void onSuccess(@NonNull ShareResponseVO shareResponseVO) {
                if (TextUtils.isEmpty(shareResponseVO.getShareUrl())) {
                    return;
                }
                ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();

                for (String s : sentenceF) {
                }

                BottomDialog.show(null, null, new OnBindView<BottomDialog>(R.layout.layout_share_wexin) {
                    @Override
                    public void onBind(BottomDialog dialog, View v) {
                        v.findViewById(R.id.friends_circle_of_wechat_ll).setOnClickListener(view -> {
                            dialog.dismiss();
                            OAuthUtils.getInstance().wXShare(false, shareResponseVO.getShareUrl(), "英语发音评估", finalDesc);
                        });
                        v.findViewById(R.id.friends_of_wechat_ll).setOnClickListener(view -> {
                            dialog.dismiss();
                            OAuthUtils.getInstance().wXShare(true, shareResponseVO.getShareUrl(), "英语发音评估", finalDesc);
                        });
                    }
                });
            }

            @Override
            public void onFailure(HttpException e) {
                ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Sends the improvement request for an essay. When a composition or essay pair is given,
     * number_of_words is set to null and the message list rebuilt, so it carries an explicit null
     * for that field; the caller's list is cleared first. The sent text serializes the same
     * changed object.
     */
    private static void shortEssayImproved(BusinessVO removeAiTraceBusinessVo, String improvedId, @Nullable ShortEssayVO.CompositionVO compositionVo, @Nullable ShortEssayVO shortEssayVO, @Nullable ShortEssayIeltsVO shortEssayIeltsVO, @Nullable ShortEssayIeltsVO.EssayVO essayVO, List<?> messages, String prompt_language, List<String> promopts, ShortEssayCacheDao shortEssayCacheDao, final HttpStringCallBack httpStringCallBack) {
        if (compositionVo != null && shortEssayVO != null) {
            compositionVo.setNumber_of_words(null);
            shortEssayVO.setComposition(compositionVo);
            messages.clear();

            List<OpenAiMessage> openAiMessages = new ArrayList<>();
            openAiMessages.add(new OpenAiMessage(JSON.toJSONString(shortEssayVO, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
            messages = new ArrayList<>(openAiMessages);
        } else if (shortEssayIeltsVO != null && essayVO != null) {
            essayVO.setNumber_of_words(null);
            shortEssayIeltsVO.setEssay(essayVO);
            messages.clear();

            List<OpenAiMessage> openAiMessages = new ArrayList<>();
            openAiMessages.add(new OpenAiMessage(JSON.toJSONString(shortEssayIeltsVO, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole()));
            messages = new ArrayList<>(openAiMessages);
        }

        postAi(removeAiTraceBusinessVo, improvedId, promopts, messages, "\n\n" + JSON.toJSONString(shortEssayVO == null ? shortEssayIeltsVO : shortEssayVO), prompt_language, new HttpStringCallBack() {
            @Override
            public void onSuccess(String content) {
                shortEssayUpSuccess(shortEssayCacheDao, improvedId, content, httpStringCallBack);
            }

            @Override
            public void onFailure(HttpException e) {
                // Failure marks the row through improvedId: error code 1 for "55555", state 4 in
                // every case, plus a toast.
                if (TextUtils.equals("55555", e.getErrorCode())) {
                    shortEssayCacheDao.upDateErrorCodeWithId(1, improvedId);
                }

                shortEssayCacheDao.upDateStateWithId(4, improvedId);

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

    /**
     * Marks the essay with this improved id as state 2, clears the essay state in OcrVm and
     * MainShorEssayFragment, tells the caller and opens the waiting dialog with fromType 0. State
     * 2 is what checkEssayIsProcess reads as running, so a new essay is blocked for up to an hour
     * unless the row changes.
     */
    private static void shortEssayUpSuccess(ShortEssayCacheDao shortEssayCacheDao, String improvedId, String content, HttpStringCallBack httpStringCallBack) {
        shortEssayCacheDao.upDateStateWithImprovedId(2, improvedId);

        App.instance.getVm(OcrVm.class).clearShortEssay();

        MainShorEssayFragment.Companion.setId(null);
        if (httpStringCallBack != null) {
            httpStringCallBack.onSuccess(content);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 0);
        ShortEssayWaitingDialogFragment.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(), bundle);
    }

    /**
     * Sends the uploaded recording objectName to the speech-to-text business. The reply is matched
     * by "<businessId>_speechToText001/<fileId>".
     */
    public static void speech001(String fileId, String objectName, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(DictationVm.class).getSpeechToText001BusinessVo().getValue();
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        String audioTranscriptionsId = businessVO.getBusinessId() + "_speechToText001/" + fileId;
        // posOpenAiFile checks limit and balance; on success the id is recorded and the body
        // passed on. httpStringCallBack must be non-null.
        posOpenAiFile(businessVO, audioTranscriptionsId, objectName, new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId);
                httpStringCallBack.onSuccess(response);
            }

            @Override
            public void onFailure(HttpException error) {
                httpStringCallBack.onFailure(error);
            }
        });
    }

    /**
     * Easier rewrite for subtitle sentences on the immersive easier-rewrite business; an empty
     * room_id is replaced by a random one, and the tag is _srtEasierRewrite.
     */
    public static void srtEasierRewrite(String room_id, String original_sentence, String context, final HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveEasierRewriteBusinessVo().getValue() == null || original_sentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }

        if (TextUtils.isEmpty(room_id)) {
            room_id = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        }

        ImmersiveReaderGetPhrasesInSentenceRequestVO immersiveReaderGetPhrasesInSentenceRequestVO = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        immersiveReaderGetPhrasesInSentenceRequestVO.setOriginal_sentence(original_sentence);
        immersiveReaderGetPhrasesInSentenceRequestVO.setContext(context);

        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(immersiveReaderGetPhrasesInSentenceRequestVO), null, OcrUtils.INSTANCE.openAiRole()));

        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        String finalRoom_id = ((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue()).getBusinessId() + "_srtEasierRewrite" + "/" + room_id;
        postAi((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue(), finalRoom_id, promopts, openAiMessages, "\n\n" + JSON.toJSONString(immersiveReaderGetPhrasesInSentenceRequestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String content) {
                SettingConfig.instance().setOpenAiHttpIds(finalRoom_id);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(content);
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
     * Phrases for a subtitle sentence; originDbId, or a random id when it is empty, completes the
     * _srtReaderGetPhrases id, recorded on success.
     */
    public static void srtGetPhrasesInSentence(String originDbId, String originalSentence, String context, HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        if (textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue() == null
                || originalSentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        final String dbId = TextUtils.isEmpty(originDbId) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : originDbId;
        ImmersiveReaderGetPhrasesInSentenceRequestVO vo = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        vo.setOriginal_sentence(originalSentence);
        vo.setContext(context);
        List<OpenAiMessage> sectionContent = new ArrayList<>();
        sectionContent.add(new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole()));
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        String id = textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue().getBusinessId() + "_srtReaderGetPhrases" + "/" + dbId;
        postAi(textToolVm.getImmersiveReaderGetPhrasesBusinessVo().getValue(), id, postPromptArr, sectionContent, "\n\n" + JSON.toJSONString(vo), "en", new HttpStringCallBack() {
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
     * Sentence translation with a caller-chosen tag: the id is "<businessId>_<business>/<dbId>",
     * recorded before and after the request.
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
     * Validates, stores and sends one essay for evaluation and improvement. Each rejection toasts
     * and calls onFinish, never onFailure: empty text, text equal to the requirements, empty id,
     * risk words, a missing business or a missing dao.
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
        // Example: evaluation business "E", improved business "I" and id "e5" give
        // "E_evaluation/e5" and "I_improved/e5".
        final String evaluationId = shortEssayEvaluationSmsVo.getBusinessId() + "_evaluation" + "/" + id;
        final String improvedId = shortEssayImprovedSmsVo.getBusinessId() + "_improved" + "/" + id;
        String oldQuestion = shortEssayDao.geQuestion(id);
        String oldTitle = shortEssayDao.getTitle(id);
        String oldContent = shortEssayDao.getContentWithId(id);
        int olderGrade = shortEssayDao.getGrade(id);
        int olderLanguage = shortEssayDao.getLanguage(id);
        if (shortEssayDao.getShortEssayCacheVOWithId(id) == null) {
            // New rows start in state 1 with both ids; an existing row gets each column updated,
            // and illustration and references only when the new values are not empty.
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
        // Grades up to 12 use the composition form, grades 13 and 14 the ShortEssayIeltsVO essay
        // form; any other grade leaves both forms and the message list null.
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
            // The requirements sent combine the stored task for id with writing_requirements
            // through getShortEssayOcrWriteTaskStr; an empty result is sent as null.
            String shortEssayOcrWriteTaskStr = OcrUtils.INSTANCE.getShortEssayOcrWriteTaskStr(shortEssayDao.getTaskWithId(id), writing_requirements, language);
            if (TextUtils.isEmpty(shortEssayOcrWriteTaskStr)) {
                shortEssayVo.setWriting_requirements(null);
            } else {
                shortEssayVo.setWriting_requirements(shortEssayOcrWriteTaskStr);
            }
            contentVo.setContent_of_composition(composition_of_text);
            // The word count goes into the evaluation payload; shortEssayImproved sets it to null
            // again before the improvement request.
            contentVo.setNumber_of_words(StringUtils.INSTANCE.getEnWordCount(composition_of_text));
            shortEssayVo.setComposition(contentVo);
            sectionContent = new ArrayList<>();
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
        String promptLanguage = language == 1 ? "en" : "cn";
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(shortEssayEvaluationSmsVo.getDes().getPrompt_var(), grade);
        boolean requestContentInTheSameTime = false;
        // The comparison uses the values the row held before the insert or the column updates
        // above. needEvaluation and needImproved are true whenever no evaluation or improvement
        // text is stored, or whenever any of content, title, requirements, grade or language
        // differ from the stored value.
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
        // Each needed request is gated separately: a limit failure only finishes, a balance
        // failure finishes and opens the VIP dialog.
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
        // && binds tighter than ||: Youdao correction runs for grades below 12 with language 0,
        // and for grade 12 with any language. Grade 8 with language 1, or grade 13, skips it.
        if (grade < 12 && language == 0 || grade == 12) {
            youDao(shortEssayImprovedSmsVo, id, title, composition_of_text, grade, higher_grade);
        }
        // Only improvement is needed, so the evaluation request is skipped and its stored text
        // kept.
        if (!needEvaluation && needImproved) {
            List<String> improvedPromptArr = OcrUtils.INSTANCE.getPromptArr(shortEssayImprovedSmsVo.getDes().getPrompt_var(), grade);
            shortEssayImproved(shortEssayImprovedSmsVo, improvedId, contentVo, shortEssayVo, shortEssayIeltsVO, essayVO, sectionContent, promptLanguage, improvedPromptArr, shortEssayDao, httpStringCallBack);
            return;
        }
        final ShortEssayVO finalContentVo = shortEssayVo;
        final ShortEssayVO.CompositionVO finalContentComposition = contentVo;
        final ShortEssayIeltsVO finalShortEssayIeltsVO = shortEssayIeltsVO;
        final ShortEssayIeltsVO.EssayVO finalEssayVO = essayVO;
        final List<OpenAiMessage> finalDataMessage = sectionContent;
        final String finalPromptLanguage = promptLanguage;
        final BusinessVO finalShortEssayImprovedSmsVo = shortEssayImprovedSmsVo;
        final boolean finalNeedImproved = needImproved;
        // Otherwise evaluation goes first, and improvement follows in its onSuccess when needed.
        // When neither is needed, this branch still sends the evaluation request and then finishes
        // through shortEssayUpSuccess with that reply.
        postAi(shortEssayEvaluationSmsVo, evaluationId, postPromptArr, sectionContent, "\n\n" + JSON.toJSONString(finalContentVo != null ? finalContentVo : finalShortEssayIeltsVO), finalPromptLanguage, new HttpStringCallBack() {
            @Override
            public void onSuccess(String s) {
                if (!finalNeedImproved) {
                    shortEssayUpSuccess(shortEssayDao, improvedId, s, httpStringCallBack);
                } else {
                    List<String> improvedPromptArr = OcrUtils.INSTANCE.getPromptArr(finalShortEssayImprovedSmsVo.getDes().getPrompt_var(), grade);
                    shortEssayImproved(finalShortEssayImprovedSmsVo, improvedId, finalContentComposition, finalContentVo, finalShortEssayIeltsVO, finalEssayVO, finalDataMessage, finalPromptLanguage, improvedPromptArr, shortEssayDao, httpStringCallBack);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed evaluation marks the row by id, state 4 and error code 1 for "55555"; a
                // failed improvement marks it by improvedId instead.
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

    /**
     * Summary in English and Chinese under a random id; the message list comes from
     * dataMessage(requestVO) and the text from listOfAddTime(requestVO), two different OcrUtils
     * helpers.
     */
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
        List<?> dataMessage = OcrUtils.INSTANCE.dataMessage(requestVO);
        String businessId = textToolVm.getSummaryInEnAndChBusinessVo().getValue().getBusinessId() + "_summaryInEnAndZh" + "/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> postPromptArr = OcrUtils.INSTANCE.getPromptArr(textToolVm.getSummaryInEnAndChBusinessVo().getValue().getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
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
     * Formats text for MathJax; dbId completes the _textToMathjax id, recorded before the send,
     * and the callback is passed straight through.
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
        postAi(explanationVm.getTextToMathjaxBusinessVo().getValue(), businessId, postPromptArr, dataMessage, "\n\n" + JSON.toJSONString(requestVO), "en", httpStringCallBack);
    }

    /**
     * Translates a stored transcription; the cache row for dbId must exist. If its aiFile parses
     * into a transcription-process object, the Gemini translate business gets the text together
     * with that process; otherwise the plain business gets original_content. Either way the array
     * ends with the target_lan object taken from the row.
     */
    public static void transcribeToTranslate(String dbId, HttpStringCallBack httpStringCallBack) {
        ChatTranslateCacheVO chatTranslateCacheVO = DbHelp.Companion.newInstance().getChatTranslateCacheDao().getVo(dbId);
        if (chatTranslateCacheVO == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ChatTranslateVoice2TextResponseVO.UnderstandTranscriptionProcessDTO understandTranscriptionProcessDTO = JSON.parseObject(chatTranslateCacheVO.getAiFile(), ChatTranslateVoice2TextResponseVO.UnderstandTranscriptionProcessDTO.class);
        BusinessVO businessVO;
        ChatTranslateVm vm = App.instance.getVm(ChatTranslateVm.class);
        if (understandTranscriptionProcessDTO != null) {
            businessVO = (BusinessVO) vm.getGeminiTranslateBusinessVO().getValue();
        } else {
            businessVO = (BusinessVO) vm.getTranscribeToTranslateBusinessVO().getValue();
        }
        if (businessVO != null) {
            List aiList = new ArrayList();
            if (understandTranscriptionProcessDTO != null) {
                GeminiTranslateRequestVO geminiTranslateRequestVO = new GeminiTranslateRequestVO();
                GeminiTranslateRequestVO.TranscriptionDTO transcriptionDTO = new GeminiTranslateRequestVO.TranscriptionDTO();
                geminiTranslateRequestVO.setTranscription(transcriptionDTO);
                transcriptionDTO.setText(chatTranslateCacheVO.getOriginal());
                transcriptionDTO.setUnderstand_transcription_process(understandTranscriptionProcessDTO);
                aiList.add(geminiTranslateRequestVO);
            } else {
                MultilingualTranslationRequestVo1 sourceRequestVo = new MultilingualTranslationRequestVo1();
                sourceRequestVo.setOriginal_content(chatTranslateCacheVO.getOriginal());
                aiList.add(sourceRequestVo);
            }

            MultilingualTranslationRequestVo2 targetRequestVo = new MultilingualTranslationRequestVo2();
            targetRequestVo.setTarget_lan(chatTranslateCacheVO.getTranslateLanguage());
            aiList.add(targetRequestVo);

            // ai模型数据
            ArrayList<OpenAiMessage> messages = new ArrayList<>();
            messages.add(new OpenAiMessage(JSON.toJSONString(aiList), null, OcrUtils.INSTANCE.openAiRole()));

            // ai模型唯一id
            String replyId = businessVO.getBusinessId() + "_transcribeToTranslate/" + dbId;
            List promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
            // post Ai request
            postAi(businessVO, replyId, promptArr, messages, "\n\n" + JSON.toJSONString(aiList), "en", new HttpStringCallBack() {
                @Override
                public void onSuccess(String responseString) {
                    SettingConfig.instance().setOpenAiHttpIds(replyId);
                    if (httpStringCallBack != null) {
                        httpStringCallBack.onSuccess(responseString);
                    }
                }

                @Override
                public void onFailure(HttpException exception) {
                    if (httpStringCallBack != null) {
                        httpStringCallBack.onFailure(exception);
                    }
                }
            });
        } else {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
        }
    }

    /**
     * Question about a video; the caller supplies business, tag (variable) and id, and onStart is
     * forwarded besides success and failure.
     */
    public static void videoQuestion(BusinessVO businessVO, String variable, String text, String id, HttpStringCallBack httpStringCallBack) {
        if (businessVO == null || TextUtils.isEmpty(text)) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        // ai模型数据
        ArrayList<OpenAiMessage> messages = new ArrayList<>();
        messages.add(new OpenAiMessage(text, null, OcrUtils.INSTANCE.openAiRole()));
        List promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // ai模型唯一id
        String replyId = businessVO.getBusinessId() + "_" + variable + "/" + id;
        postAi(businessVO, replyId, promptArr, messages, "\n\n" + text, "en", new HttpStringCallBack() {
            @Override
            public void onFailure(HttpException exception) {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onFailure(exception);
                }
            }

            @Override
            public void onStart() {
                if (httpStringCallBack != null) {
                    httpStringCallBack.onStart();
                }
            }

            @Override
            public void onSuccess(String responseString) {
                SettingConfig.instance().setOpenAiHttpIds(replyId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(responseString);
                }
            }
        });
    }

    /**
     * Lists VIP projects; the callback is passed straight through.
     */
    public static void vipProject(HttpStringCallBack callBack) {
        post().url("https://api.example/biz/vipProject/list").params(new BaseAccountRequestVo())
                .enqueue(callBack);
    }

    /**
     * Sends the uploaded recording url to the Whisper transcription business. The translation into
     * toLanguage follows from the cache row (transcribeToTranslate), so it is not sent here. The
     * caller gets timestamp back, the id its cache row is stored under and the reply is matched by.
     */
    public static void whisperAndTranslate(String timestamp, String toLanguage, String url, HttpStringCallBack httpStringCallBack) {
        BusinessVO businessVO = App.instance.getVm(ChatTranslateVm.class).getWhisperTranscribeBusinessVO().getValue();
        if (businessVO == null) {
            httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        String audioTranscriptionsId = businessVO.getBusinessId() + "_whisperVoiceToTRANSCRIBE/" + timestamp;
        // The url travels in the file-name slot of posOpenAiFile, which runs the limit and balance
        // checks.
        posOpenAiFile(businessVO, audioTranscriptionsId, url, new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId);
                httpStringCallBack.onSuccess(timestamp);
            }

            @Override
            public void onFailure(HttpException error) {
                httpStringCallBack.onFailure(error);
            }
        });
    }

    /**
     * Suggests idioms only above grade 5: at grade 5 or below it returns without calling the
     * callback at all, while grade 6 proceeds. A missing business or null content fails with
     * request_failed.
     */
    public static void wordToIdiom(String id, String content, HttpStringCallBack httpStringCallBack) {
        if (SettingConfig.instance().getGrade() <= 5) {
            return;
        }
        AiDictationVm vm = App.instance.getVm(AiDictationVm.class);
        BusinessVO businessVO = (BusinessVO) vm.getWordToIdiomEnBusinessVO().getValue();
        if (businessVO != null && content != null) {

            // ai模型数据
            ArrayList<OpenAiMessage> messages = new ArrayList<>();
            messages.add(new OpenAiMessage(content, null, OcrUtils.INSTANCE.openAiRole()));
            List promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
            // ai模型唯一id
            String replyId = businessVO.getBusinessId() + "_wordToIdiom/" + id;
            SettingConfig.instance().setOpenAiHttpIds(replyId);
            postAi(businessVO, replyId, promptArr, messages, "\n\n" + content, "en", new HttpStringCallBack() {
                @Override
                public void onSuccess(String responseString) {
                    SettingConfig.instance().setOpenAiHttpIds(replyId);
                    if (httpStringCallBack != null) {
                        httpStringCallBack.onSuccess(responseString);
                    }
                }

                @Override
                public void onFailure(HttpException exception) {
                    if (httpStringCallBack != null) {
                        httpStringCallBack.onFailure(exception);
                    }
                }
            });
        } else {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
        }
    }

    /**
     * Youdao composition correction run beside the AI requests. It returns silently when grade is
     * above 12 or the limit check, called with false as second argument, fails.
     */
    private static void youDao(BusinessVO businessVO, String id, String title, String content, int grade, int gradeHigherEducated) {
        if (grade > 12 || !HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, false)) {
            return;
        }
        String level;

        // Map the grade to a Youdao correction level
        if (grade <= 5) {
            // Grades up to 5 map to elementary, 6 to 8 to junior, 9 to 11 to high, and 12 to the
            // higher-education entry at index gradeHigherEducated.
            level = "elementary";
        } else if (grade <= 8) {
            level = "junior";
        } else if (grade == 12) {
            // gradeHigherEducated must be a valid index into the array; an entry matching none of
            // the names below ends without a request.
            String higherGradeEcducated = OcrUtils.INSTANCE.getGradleHigherEducatedArray()[gradeHigherEducated];
            if (TextUtils.equals("CET4", higherGradeEcducated)) {
                level = "cet4";
            } else if (TextUtils.equals("CET6", higherGradeEcducated)) {
                level = "cet6";
            } else if (TextUtils.equals(OcrUtils.INSTANCE.getGRADUATE(), higherGradeEcducated)) {
                level = "graduate";
            } else if (TextUtils.equals(OcrUtils.INSTANCE.getGRADUATE_B1(), higherGradeEcducated)) {
                level = "graduate_b1";
            } else if (TextUtils.equals(OcrUtils.INSTANCE.getGRADUATE_A1(), higherGradeEcducated)) {
                level = "graduate_a1";
            } else if (TextUtils.equals(OcrUtils.INSTANCE.getGRADUATE_A2(), higherGradeEcducated)) {
                level = "graduate_a2";
            } else if (TextUtils.equals(OcrUtils.INSTANCE.getGRADUATE_B2(), higherGradeEcducated)) {
                level = "graduate_b2";
            } else {
                return;
            }

        } else {
            level = "high";
        }

        CompositionCorrection.Companion.correctionEnglishText(content, level, title, false, "advanced", true, new CorrectListener() {
            @Override
            public void onResult(@NonNull Serializable res, @NonNull String requestId) {
                // The result object is stored as JSON in the essay row's Youdao column for id;
                // errors are only logged.
                String json = JSON.toJSONString(res);
                LogUtil.d(" CompositionCorrection onResult: " + json);

                ShortEssayCacheDao shortEssayLengthDao = DbHelp.Companion.newInstance().getShortEssayCacheDao();
                if (shortEssayLengthDao != null) {
                    shortEssayLengthDao.upDateYouDaoWithId(json, id);
                }
            }

            @Override
            public void onError(@Nullable Integer errorType, @Nullable String errorCode, @Nullable String errorMsg) {
                LogUtil.d("CompositionCorrection onError integer: " + errorType + " s: " + errorCode + "  s1: " + errorMsg);
            }
        });
    }
}
