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

/**
 * Static entry points that build AI requests for the chat, dictation, word-check and lexicon
 * features. Each request goes through optional content review, then the token-limit and balance
 * checks, and is then sent to the provider named in the business config.
 */
public class HttpUtils {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private HttpUtils() {

    }

    /**
     * 以POST形式进行网络请求
     */
    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    /**
     * The needDefaultHeaders flag is handed straight to the builder; the no-argument form leaves
     * the choice to the builder's own constructor.
     */
    public static PostRequestBuilder post(boolean needDefaultHeaders) {
        return new PostRequestBuilder(needDefaultHeaders);
    }


    /**
     * Both overloads send the same body to the same endpoint and differ only in whether the reply
     * is parsed into AliOssKeyResponseVO or delivered as a raw string.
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
        // The business config is read from ChatVm each call. Before it is loaded the value is
        // null, and the caller gets request_failed without any request being sent.
        BusinessVO businessVO = App.instance.getVm(ChatVm.class).chatBusinessVO().getValue();
        if (businessVO == null || text == null) {
            if (httpStringCallBack != null)
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            return;
        }
        // The XXX pattern writes the device's zone offset as "+08:00", or "Z" when the offset is
        // zero.
        String mineFormatDateStr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(new Date());
        ChatRequestVO chatRequestVO = new ChatRequestVO();
        ChatRequestVO.UserMessageDTO userMessage = new ChatRequestVO.UserMessageDTO();
        ChatRequestVO.UserMessageDTO.ReferenceInfoDTO referenceInfo = new ChatRequestVO.UserMessageDTO.ReferenceInfoDTO();

        chatRequestVO.setUser_message(userMessage);
        userMessage.setMessage(text);
        userMessage.setReference_info(referenceInfo);
        // need_promote is "no" for VIP users and "yes" for non-VIP users past the token limit.
        // Otherwise it is not set and keeps the DTO's default.
        if (SettingConfig.instance().sIsVip()) {
            userMessage.setNeed_promote("no");
        } else {
            if (!HttpDbUtils.INSTANCE.checkTokenNotLimit()) {
                userMessage.setNeed_promote("yes");
            }
        }
        referenceInfo.setMy_location(LocalUtils.INSTANCE.getLocalAndCity());
        referenceInfo.setCurrent_time(mineFormatDateStr);
        // The whole request object becomes the text of one user message. The same JSON, prefixed
        // with two newlines, is also passed on as the plain text.
        String jsonString = JSON.toJSONString(chatRequestVO);
        ArrayList<Object> dataMessage = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(jsonString, null, OcrUtils.INSTANCE.openAiRole());
        dataMessage.add(openAiMessage);
        List<String> promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
        // For business "42" and id "abc" this gives "42_chat001/abc". The same key is stored again
        // on success.
        String businessId = businessVO.getBusinessId() + "_chat001/" + id;
        SettingConfig.instance().setOpenAiHttpIds(businessId);
        String sendText = "\n\n" + jsonString;

        postAiChatHistory(businessVO, businessId, promptArr, dataMessage, sendText, HistoryMsgDao.Companion.chatFrom(), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String response) {
                // On success two history rows are upserted under the caller's id, and the caller
                // is told the id rather than the response body.
                SettingConfig.instance().setOpenAiHttpIds(businessId);
                // When the DAO is null, no rows are written and ChatVm is not notified, but the
                // caller still gets onSuccess.
                HistoryMsgDao myHistoryMsgDatabase = DbHelp.Companion.newInstance().getHistoryMsgDao();
                if (myHistoryMsgDatabase != null) {
                    // "_1" 为用户消息，"_2" 为待填充的回复
                    String userId = id + "_" + 1;
                    // A repeated id overwrites every field of the existing user row instead of
                    // inserting a duplicate.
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
                    // The reply row always ends with empty text and translation and state 0, so a
                    // repeated id clears any earlier reply.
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
                    // The list holds the user id first, then the reply id. postValue lets this run
                    // off the main thread.
                    App.instance.getVm(ChatVm.class).getAddItemVO().postValue(addData);
                }
                if (httpStringCallBack != null) {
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
     * Checks run in a fixed order: token limit, then balance, then provider choice. The "claude",
     * "gemini" and "aliai" app methods are matched exactly; anything else, including null, goes to
     * the OpenAI path. Each provider gets only its own history list, and videoUri and s reach only
     * the Gemini path.
     */
    private static void post(BusinessVO businessVO, String businessId, List<String> promptArr, ArrayList<Object> dataMessage, String text, String languageIsEn, String videoUri, String s, ArrayList<OpenAiHistoryVO> openAiHistoryVOS, ArrayList<CluadeHistoryVO> cluadeHistoryVOS, ArrayList<GeminiHistoryVO> geminiHistoryVOS, HttpStringCallBack httpStringCallBack) {
        if (!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, true)) {
            // This failure carries an empty message, unlike the balance failure below.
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
            postGoogleAi(businessVO, businessId, promptArr, text, videoUri, s, languageIsEn, geminiHistoryVOS, httpStringCallBack);
        } else if (TextUtils.equals(businessVO.getDes().getApp_method(), "aliai")) {
            posAliCompletions(businessId, promptArr, languageIsEn, dataMessage, httpStringCallBack);
        } else {
            posChatCompletionsOpenAi(businessId, promptArr, languageIsEn, dataMessage, openAiHistoryVOS, httpStringCallBack);
        }
    }

    /**
     * Content review runs only when isAiFileRiskManagement is true and app_review is "y". A review
     * reply of "y" sends at once. Any other reply waits for a verdict from ChatPresenter for up to
     * 15 s, and a missing verdict is reported as a failure. Failures from review call onFinish as
     * well as onFailure.
     */
    private static void postAi(boolean isAiFileRiskManagement, BusinessVO businessVO, String businessId, List<String> promptArr, ArrayList<Object> dataMessage, String text, String languageIsEn, String videoUri, String s, ArrayList<OpenAiHistoryVO> openAiHistoryVOS, ArrayList<CluadeHistoryVO> cluadeHistoryVOS, ArrayList<GeminiHistoryVO> geminiHistoryVOS, HttpStringCallBack httpStringCallBack) {
        if (isAiFileRiskManagement && TextUtils.equals(businessVO.getDes().getApp_review(), "y")) {
            // For ids containing "correctJson", only the part before the first "&&&&" is kept. For
            // example "a&&&&b" becomes "a".
            String dbId = OcrUtils.INSTANCE.spitIdDbId(businessId);
            if (businessId.contains("correctJson"))
                dbId = dbId.split("&&&&")[0];
            interContentReview(text, dbId, new HttpStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    if (TextUtils.equals(response, "y")) {
                        post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
                    } else {


                        // The listener unregisters itself on its first verdict. This lets the
                        // timeout below see that a verdict arrived and skip its own failure.
                        InterContentReviewCheckListener listener = new InterContentReviewCheckListener() {
                            @Override
                            public void correct(InterFileReviewResponseVO interFileReviewResponseVO, boolean correctContent) {
                                LogUtil.d("InterContentReviewCheckListener correct: " + correctContent);
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(this);
                                if (correctContent) {
                                    post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
                                } else {
                                    if (httpStringCallBack != null)
                                        Utils.INSTANCE.runOnUiThread(() -> {
                                            httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                                            httpStringCallBack.onFinish();
                                        });
                                }
                            }

                        };
                        LogUtil.d("interContentReview listener: " + listener);
                        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener);
                        // 超时仍未收到审核结果则按审核失败处理
                        Utils.INSTANCE.runOnUiThreadDelayed(() -> {
                            // The presence check keeps the caller from getting a second failure
                            // after correct() has already run. Removing the listener afterwards
                            // ends the wait.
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
                    // This path uses the callback without a null check.
                    httpStringCallBack.onFailure(hE);
                    httpStringCallBack.onFinish();
                }
            });
        } else {
            post(businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
        }
    }

    /**
     * Overload without history lists; review is always requested.
     */
    private static void postAi(BusinessVO businessVO, String businessId, List<String> promptArr, ArrayList<Object> dataMessage, String text, String languageIsEn, String videoUri, String s, HttpStringCallBack httpStringCallBack) {
        ArrayList<GeminiHistoryVO> geminiHistoryVOS = null;
        ArrayList<OpenAiHistoryVO> openAiHistoryVOS = null;

        ArrayList<CluadeHistoryVO> cluadeHistoryVOS = null;
        postAi(true, businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
    }

    /**
     * Text-only overload: no video, no extra string and no history. Review is always requested.
     */
    private static void postAi(BusinessVO businessVO, String businessId, List<String> promptArr, ArrayList<Object> dataMessage, String text, String languageIsEn, HttpStringCallBack httpStringCallBack) {
        ArrayList<GeminiHistoryVO> geminiHistoryVOS = null;
        ArrayList<OpenAiHistoryVO> openAiHistoryVOS = null;
        ArrayList<CluadeHistoryVO> cluadeHistoryVOS = null;
        String videoUri = null;
        String s = null;
        postAi(true, businessVO, businessId, promptArr, dataMessage, text, languageIsEn, videoUri, s, openAiHistoryVOS, cluadeHistoryVOS, geminiHistoryVOS, httpStringCallBack);
    }

    /**
     * The file is deleted with a GET request that sends the key as a Bearer token. The result is
     * only logged, and no caller is told whether it succeeded.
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
     * With no stored key, the SDK list is fetched first and the delete runs only if that fetch
     * succeeds. It uses whatever key is stored at that point.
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
     * The callback overrides nothing, so the response is not used here.
     */
    public static void azureOcr2(String uri) {
        AudioTranscriptions2 audioTranscriptions2 = new AudioTranscriptions2(uri);
        HttpUtils.post().url("https://api.service.example/biz/openai/microsoftOCRAnalyze")
                .params(audioTranscriptions2).enqueue(new HttpStringCallBack() {


        });
    }

    /**
     * With empty or null history, the text-only overload is used and the id is stored on success.
     * With history, a provider-specific list is built and the caller's callback is passed straight
     * through, so the id is not stored on that path. For "aliai" the OpenAI-format list is built,
     * but the dispatcher does not pass it to the Ali path.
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
        // Gives "<businessId>_chatDictation/<id>", used as the request key for both branches.
        String dbId = businessVO.getBusinessId() + "_chatDictation/" + id;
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
     * This uses the same vocabulary-challenge business config as chatAiDictation.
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

        // This changes the object returned by the view model's LiveData, not a copy. Review stays
        // off for later requests that read the same object, including chatAiDictation, until the
        // value is replaced.
        businessVO.getDes().setApp_review("n");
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
     * The request object is sent as one JSON message, and review follows the business config as
     * loaded.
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
     * Same need_promote rule as the text chat, but here it is written onto the caller's object. No
     * history rows are written, and the caller gets the response body, not the id.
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
        // The "_chat00102/" key keeps these requests apart from the "_chat001/" ones.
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

}
