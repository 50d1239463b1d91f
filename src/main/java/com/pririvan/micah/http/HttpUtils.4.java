package com.pririvan.micah.http;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vm.VoiceScoreVm;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.CluadeHistoryVO;
import com.pririvan.micah.vo.GeminiHistoryVO;
import com.pririvan.micah.vo.GetCollocationsByDefinitionRequestVO;
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceRequestVO;
import com.pririvan.micah.vo.MyBalanceVO;
import com.pririvan.micah.vo.OpenAiHistoryVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.SdkKeyListVO;
import com.pririvan.micah.vo.StoryTopicVO;
import com.pririvan.micah.vo.TextContentRequestVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * The holder class loads only on the first getInstance call, so the client is built lazily,
     * and JVM class initialization builds it exactly once even when threads race.
     */
    private static class SingletonHolder {

        /**
         * The 15 second limits apply to connect, read and write separately, not as one total, so a
         * slow request can run well past 15 seconds overall.
         */
        private static final OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();

    }


    /**
     * Every caller shares this one client and its connection pool, so shutting it down or changing
     * it affects all requests in the app.
     */
    public static OkHttpClient getInstance() {
        return SingletonHolder.httpClient;
    }

    /**
     * The callback may be null. Failures and onFinish are always forwarded, but onSuccess is
     * forwarded only when the server returns at least one key entry.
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
                // A null or empty key list is reported as internal_error through onFailure. A
                // non-empty list whose names are all unrecognised still reports success.
                if (sdkKeyList != null && !sdkKeyList.isEmpty()) {
                    // Names not matched below are ignored. If a name appears twice, the later
                    // entry overwrites the earlier one in CommonConfig.
                    for (SdkKeyListVO sdkKeyListVO : sdkKeyList) {
                        if (TextUtils.equals(sdkKeyListVO.getName(), "azure_voice_key")) {
                            CommonConfig.instance().setKeyAzureVoice(sdkKeyListVO.getClientKey());
                            CommonConfig.instance().setKeyAzureVoiceSecret(sdkKeyListVO.getClientSecret());
                        } else if (TextUtils.equals(sdkKeyListVO.getName(), "http_proxy")) {
                            // The proxy entry is stored whole as JSON rather than split into key
                            // and secret, so readers of this setting must parse the full entry.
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
     * The callback is handed straight to the request with no null check, so it must not be null.
     */
    public static void getBalance(@NonNull HttpVoCallBack<MyBalanceVO> httpStringCallBack) {
        PostRequestBuilder postRequestBuilder = (PostRequestBuilder) HttpUtils.post().url("https://backend.example/biz/user/getBalance");
        postRequestBuilder.params(new BaseAccountRequestVo());
        postRequestBuilder.enqueue(httpStringCallBack);
    }

    /**
     * Nothing is sent while the business config in VoiceScoreVm is not loaded. The caller gets
     * request_failed instead.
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
        // WriteMapNullValue keeps null map entries in the message. The text passed to postAi below
        // uses the default serializer and drops them, so the two can differ for the same typeArr.
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(typeArr, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        // The config id and the caller's id are joined with an underscore, e.g. config id "a" and
        // businessId "b" give "a_b".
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
     * sentenceLevel is sent both as the message content and as the appended text, with no null
     * check.
     */
    public static void getWordSentence(
            @NonNull BusinessVO businessVO,
            @NonNull String businessId,
            String sentenceLevel,
            @Nullable HttpStringCallBack httpStringCallBack) {

        // The config is passed in directly here, so there is no not-loaded check as in the other
        // methods.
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
                    // The id is recorded only after a successful response. Only onSuccess and
                    // onFailure reach the caller's callback.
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

    public static void getCollocationsByDefinition(
            @NonNull GetCollocationsByDefinitionRequestVO vo,
            @Nullable HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        // Without a loaded config nothing is sent and the caller gets request_failed.
        if (textToolVm.getGetCollocationsByDefinitionBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        ArrayList<OpenAiMessage> openAiMessages = new ArrayList<>();
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(vo), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        // The random suffix is new on every call, so each request gets a distinct id of the form
        // "<config id>_getCollocationsByDefinition/<random>".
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

                        // The id is recorded only when the request succeeds.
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

    public static void getCreateShortStory(@NonNull StoryTopicVO storyTopicVO,
                                           @Nullable HttpStringCallBack httpStringCallBack) {
        // This fails with request_failed and sends nothing until the short-story config is loaded.
        VoiceScoreVm voiceScoreVm = App.instance.getVm(VoiceScoreVm.class);
        if (voiceScoreVm.getCreateShortStoryBusinessVo().getValue() == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        // The message list comes from dataMessage instead of a single serialized message like the
        // other calls.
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

    public static void immersiveReaderExtractSentence(
            @NonNull String originalContent,
            @Nullable HttpStringCallBack httpStringCallBack
    ) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        // originalContent is checked for null despite the annotation, so a null from a caller
        // fails cleanly instead of being serialized.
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
        // proofreadId is kept on its own because it becomes the cache key stored on success.
        String proofreadId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        String businessId = ((BusinessVO) textToolVm.getImmersiveReaderExtractSentenceBusinessVo().getValue()).getBusinessId() + "_immersiveReaderExtractSentence/" + proofreadId;
        // The id is recorded before the request and again on success, so it is set even if the
        // request fails.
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

                        // This row ties proofreadId to originalContent, so later phrase and
                        // rewrite calls on the same text reuse the same id. Its other fields start
                        // empty or zero, and the current time is stored.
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
        // This reuses the id stored by immersiveReaderExtractSentence for the same text. Otherwise
        // a random id is made and not saved, so repeated calls on unseen text each get a different
        // id.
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
        // The id is recorded before sending and again on success.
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
        // This uses the same id lookup as the phrase request, so both calls on one text share the
        // cached id.
        String proofreadId = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(originalContent);
        if (TextUtils.isEmpty(proofreadId)) {
            proofreadId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        }

        // The request has the same shape as the phrase lookup. Only the business config and the id
        // label differ.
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
     * Type 1 maps to "user" and every other type maps to "assistant". An empty list gives an empty
     * result. The list must not be null, since the for-each loop would throw.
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
     * Roles map as in getOpenAiHistoryVOS, but each message's text is wrapped in a one-element
     * content list whose block type is "text".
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
     * Non-user messages take the role "model" rather than "assistant", and the text goes into a
     * one-element parts list.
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
}
