package com.pririvan.micah.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.ChatVm;
import com.pririvan.micah.vm.DictationVm;
import com.pririvan.micah.vm.ImageVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.DictionarySentenceRequestVO;
import com.pririvan.micah.vo.DictionaryWordRequestVO;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo1;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo2;
import com.pririvan.micah.vo.NaturalLanguageExcuteListWordResponseVO;
import com.pririvan.micah.vo.OpenAiCompletions;
import com.pririvan.micah.vo.OpenAiHistoryVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.TextContentRequestVO;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points for the AI-backed features. Each method reads its BusinessVO from a view
 * model and wraps the input as an OpenAiMessage. It builds prompts from the business prompt_var
 * and the configured grade, then posts. When the BusinessVO is not loaded yet, the method reports
 * request_failed through the callback instead of posting.
 */
public class HttpUtils {

    /**
     * Returns the postId so the caller can match the response, or null when the business config or
     * the text is missing. The callback, when present, is notified before returning.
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
        // Builds the id as businessId + "_listTrendyWords/" + resultId. For example, business "B1"
        // and result "42" give "B1_listTrendyWords/42". The id is registered before the request is
        // sent.
        String postId = textToolVm.getListTrendyWordsBusinessVo().getValue().getBusinessId() + "_listTrendyWords/" + resultId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(textToolVm.getListTrendyWordsBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", httpStringCallBack);
        return postId;
    }

    /**
     * Same flow as listTrendyWords. The raw local value is sent as the message instead of a
     * JSON-wrapped text_content.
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
     * Only a missing BusinessVO is rejected here. The file at filePath is sent as an image with
     * the prompt.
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
        // No caller id exists for this request, so the postId ends in a random id from
        // openAiShortEssayRandomUUID.
        postGoogleFileOrImgAi(businessVO, businessVO.getBusinessId() + "_menuMasterResultInImage/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID(), promopts, "\n\n" + text_content, filePath, "image", null, httpStringCallBack);
    }

    /**
     * The caller supplies postId, and the same value is returned. It is null only when the
     * business config or the text is missing.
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
        // Registered before posting, so the id is recorded even if the request later fails.
        SettingConfig.instance().setOpenAiHttpIds(postId);
        // Uses the long postAi overload with a leading false and the optional arguments left null.
        postAi(false, textToolVm.getMoreAuthenticRnExpressionBusinessVo().getValue(), postId, listTrendyWordsDes, openAiMessages, "\n\n" + JSON.toJSONString(textContentRequestVO), "en", null, null, null, null, null, httpStringCallBack);
        return postId;
    }

    /**
     * Rejects the request before the business config is read: empty text, text made only of
     * punctuation, or text over 200 bytes each end in onFailure with the generic request_failed
     * message.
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
        // The chat uid makes the id stable per chat message. Because of this, an empty chat_uid is
        // rejected above.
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
                // The postId is registered only after a successful response, so a failed proofread
                // leaves no id behind. Most other calls in this class register their id before
                // posting.
                SettingConfig.instance().setOpenAiHttpIds(postId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(body);
                }
            }
        });
    }

    /**
     * Only a missing business config is rejected. original_content is sent as is, and each call
     * gets a fresh random postId.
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
        // Maps the localized display names of the UI to English language names. Simplified and
        // traditional Chinese use entries 0 and 1 of getTargetLanguageTranslateEnArray. Any other
        // value is sent unchanged.
        if (TextUtils.equals(App.instance.getString(R.string.simplified_chinese), target_lan)) {
            target_lan = OcrUtils.INSTANCE.getTargetLanguageTranslateEnArray()[0];
        } else if (TextUtils.equals(App.instance.getString(R.string.traditional_chinese), target_lan)) {
            target_lan = OcrUtils.INSTANCE.getTargetLanguageTranslateEnArray()[1];
        } else if (TextUtils.equals(App.instance.getString(R.string.english), target_lan)) {
            // A conventions value of 0 selects British English. Every other value selects American
            // English.
            if (SettingConfig.instance().getConventions() == 0) {
                target_lan = "British English";
            } else {
                target_lan = "American English";
            }
        }
        MultilingualTranslationRequestVo2 multilingualTranslationRequestVo2 = new MultilingualTranslationRequestVo2();
        multilingualTranslationRequestVo2.setTarget_lan(target_lan);
        // The payload is a JSON array of two objects, the content first and the target language
        // second. Changing the order changes what the prompt receives.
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
                // As in multiTranslateProofread, the id is registered only once the request
                // succeeds.
                SettingConfig.instance().setOpenAiHttpIds(postId);
                if (httpStringCallBack != null) {
                    httpStringCallBack.onSuccess(body);
                }
            }
        });
    }

    /**
     * dbId becomes the suffix of the postId. request must not be null.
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
        // Clamps the requested word count. Zero or negative becomes 10 and anything above 50 is
        // capped, so 0→10, 30→30, 80→50.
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
     * Same flow as listTrendyWords, keyed by dbId. The text is wrapped in a TextContentRequestVO
     * before sending.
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
     * Same flow as naturalLanguageToListword, using the pick-up-spelling-words business config.
     */
    public static void pickUpSpellingWords(String dbId, String text_content, HttpStringCallBack httpStringCallBack) {
        DictationVm dictationVm = App.instance.getVm(DictationVm.class);
        if (dictationVm.getPickUpSpellingWordsBusinessVo().getValue() == null || text_content == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        // Logs the full text content at debug level.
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
     * Posts to the aliai completions endpoint. Lifecycle and result callbacks are forwarded to
     * httpStringCallBack when it is not null.
     */
    private static void posAliCompletions(String bid, List<String> promopts, String originalText, ArrayList<Object> dataMessages,
                                          HttpStringCallBack httpStringCallBack) {
        OpenAiCompletions openAiCompletions = new OpenAiCompletions(bid, "", "txt", promopts, dataMessages, originalText, null);
        // Registers bid only when getOpenAiHttpIds does not already contain it, so a caller that
        // registered the id beforehand does not add it a second time.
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
                        // The loading indicator is closed on failure only. This works only when
                        // the current activity is a BaseActivity; any other activity is left
                        // untouched.
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).dissLoading();
                        }
                        // Risk-control rejection is reported with its own message
                        if (TextUtils.equals("3110", exception.getErrorCode())) {
                            // Callers never see code 3110. They get code 55555 with the risk_error
                            // text instead.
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
     * Posts to the openai completions endpoint. The callback forwarding is the same as in
     * posAliCompletions.
     */
    private static void posChatCompletionsOpenAi(String bid, List<String> promopts, String originalText, ArrayList<Object> dataMessages,
                                                 ArrayList<OpenAiHistoryVO> questionsAndAnsHistory, HttpStringCallBack httpStringCallBack) {
        // Unlike posAliCompletions, this variant also sends the question-and-answer history with
        // the request.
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
                        // The same failure handling as posAliCompletions. The loading indicator is
                        // closed only when the current activity is a BaseActivity, and only on
                        // failure.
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
     * The caller provides the BusinessVO, the id and the prompt variables. Nothing is checked here
     * before posting.
     */
    public static void posDictionary(BusinessVO businessVO, String bid, List<String> promptVar, DictionarySentenceRequestVO dictionarySentenceRequestVO,
                                     DictionaryWordRequestVO dictionaryWordRequestVO, HttpStringCallBack httpStringCallBack) {
        ArrayList<Object> openAiMessages = new ArrayList<>();
        ArrayList<Object> requestVOS = new ArrayList<>();
        requestVOS.add(dictionarySentenceRequestVO);
        requestVOS.add(dictionaryWordRequestVO);
        // WriteMapNullValue keeps null fields in the JSON, so the sentence and word entries always
        // carry every key even when unset. The sentence entry always comes before the word entry.
        String requestText = JSON.toJSONString(requestVOS, SerializerFeature.WriteMapNullValue);
        openAiMessages.add(new OpenAiMessage(requestText, null, OcrUtils.INSTANCE.openAiRole()));
        // Uses the two-argument getPromptArr overload, unlike the other callers here, which pass
        // false as a third argument.
        postAi(businessVO, bid , OcrUtils.INSTANCE.getPromptArr(promptVar, SettingConfig.instance().getGrade()), openAiMessages,
                "\n\n" + requestText, "en", httpStringCallBack);
    }
}
