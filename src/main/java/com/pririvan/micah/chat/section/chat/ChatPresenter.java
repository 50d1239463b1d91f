/*
 * Routes the AI answers that come back over the IM connection to the screens waiting for them.
 * onMessageReceived and the catch-up POSTs in fetchCacheMessages both feed onAnswer, which drops
 * repeats using the handled set and the pending ids in SettingConfig, parses the body through
 * Answer, counts token usage and then hands the result to route. route picks a branch from the
 * action segment of the businessNo and posts to a ViewModel LiveData, writes a Room row through a
 * DAO or a raw SQL update, or does both. One branch, dictionary, sends a follow-up request whose
 * answer, SHORT_ESSAY_DICTIONARY_LITE, comes back through this same path.
 */
package com.pririvan.micah.chat.section.chat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.Constants;
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao;
import com.pririvan.micah.db.dao.ImageClickReadCacheDao;
import com.pririvan.micah.db.dao.ImageRangeCacheDao;
import com.pririvan.micah.db.dao.VideoInfoCacheDao;
import com.pririvan.micah.db.dao.VoiceToTextCacheDao;
import com.pririvan.micah.utils.FileUtils;
import com.pririvan.micah.vm.AiDictationVm;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.ImageClickReadVm;
import com.pririvan.micah.vm.VideoVm;
import com.pririvan.micah.vm.Voice2TextVm;
import com.pririvan.micah.vo.AiDictationResponseVO;
import com.pririvan.micah.vo.AiDictationWordDetailVO;
import com.pririvan.micah.vo.ChatTranslateText2TextResponseVO;
import com.pririvan.micah.vo.DictionarySentenceRequestVO;
import com.pririvan.micah.vo.DictionaryWordRequestVO;
import com.pririvan.micah.vo.EasierRewriteResponseVo;
import com.pririvan.micah.vo.HttpState;
import com.pririvan.micah.vo.ImmersiveReaderExtractSentenceResponseVO;
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO;
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateResponseVO2;
import com.pririvan.micah.vo.ImmersiveReaderTalkToContentResponseVO;
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO;
import com.pririvan.micah.vo.VideoSearchResponseVO;
import com.pririvan.micah.vo.VocabularyExplanationResponseVO;
import com.pririvan.micah.vo.WordCheckAiResponseVO;
import com.pririvan.micah.vo.WordSentenceEvaluateResponseVO;
import com.pririvan.micah.vo.WordToIdiomEnResponseVO;
import com.pririvan.micah.vo.room.TranslateCacheVO;
import com.pririvan.micah.vo.room.VoiceToTextCacheVO;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.http.HttpException;
import com.pririvan.micah.http.HttpStringCallBack;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.http.PostRequestBuilder;
import com.pririvan.micah.listener.BaiDuTranListener;
import com.pririvan.micah.listener.InterContentReviewCheckListener;
import com.pririvan.micah.notify.NotificationCenter;
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.ui.business.voice_score.VoiceSplitWaitingDialogFragment;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vm.ChatVm;
import com.pririvan.micah.vm.DictationVm;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.FreeVoiceVm;
import com.pririvan.micah.vm.ImageCalledVm;
import com.pririvan.micah.vm.ImageVm;
import com.pririvan.micah.vm.LoginVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vm.TopUpVm;
import com.pririvan.micah.vm.VoiceScoreVm;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ChatResponseVO;
import com.pririvan.micah.vo.EmailProofreadResponseVO;
import com.pririvan.micah.vo.EmailReplyResponseVO;
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO;
import com.pririvan.micah.vo.EnEnDictionaryResponseVO;
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerResponseVO;
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO;
import com.pririvan.micah.vo.ExerciseTutorExtractMathAnswerRequestVO;
import com.pririvan.micah.vo.ExplanationTrendyWordsResponseVO;
import com.pririvan.micah.vo.GeminiImageResponseVO;
import com.pririvan.micah.vo.GetCacheMessage;
import com.pririvan.micah.vo.GetAbbreviationResponseVO;
import com.pririvan.micah.vo.GetCollocationsByDefinitionResponseO;
import com.pririvan.micah.vo.GetWordSentenceResponseVO;
import com.pririvan.micah.vo.ImageCalledResponseVO;
import com.pririvan.micah.vo.ImageClickReadResponseVO;
import com.pririvan.micah.vo.ImageRangeWordDescResponseVO;
import com.pririvan.micah.vo.ImageToIrregularTextResponseVO;
import com.pririvan.micah.vo.ImageToSeekResponseVO;
import com.pririvan.micah.vo.InterContentReviewResponseVO;
import com.pririvan.micah.vo.InterFileReviewResponseVO;
import com.pririvan.micah.vo.ListTrendyWordsResponseVO;
import com.pririvan.micah.vo.MenuMasterResponseVO;
import com.pririvan.micah.vo.MeunMasterOrderResponseVO;
import com.pririvan.micah.vo.MultiTranslateProofreadResponseVO;
import com.pririvan.micah.vo.MultilingualTranslationResponseVO;
import com.pririvan.micah.vo.NaturalLanguageExcueListWordsResponseVO;
import com.pririvan.micah.vo.NaturalLanguageToListWordsResponseVO;
import com.pririvan.micah.vo.OpenAiVoice2TextVO;
import com.pririvan.micah.vo.PickUpSpellingWordsResponseVO;
import com.pririvan.micah.vo.RemoveAiTranceResponseVO;
import com.pririvan.micah.vo.ScanImgToWordsResponseVO;
import com.pririvan.micah.vo.SplitShortEssayImgVO;
import com.pririvan.micah.vo.Subtitle;
import com.pririvan.micah.vo.SummaryInEnAndChResponseVO;
import com.pririvan.micah.vo.SummaryUrlContentResponseVO;
import com.pririvan.micah.vo.TopUpImResultVO;
import com.pririvan.micah.vo.VideoDescResponseVO;
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseEvent;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the AI answers. Each request the app sends carries a businessNo
 * "<businessId>_<action>/<localDbId>" and is kept in SettingConfig.openAiHttpIds until its answer
 * comes back as an IM message (attribute httpId = businessNo, body = the model's reply). The action
 * decides where the answer goes: the ViewModel LiveData or the Room row the waiting screen watches.
 * Answers missed while the app was away are fetched again from /biz/openai/getCacheMessage on
 * every (re)connect.
 */
public class ChatPresenter implements EMMessageListener, EMConnectionListener {
    /**
     * Built eagerly when the class loads, so getInstance needs no lock and every caller shares the
     * same listener lists and handled set.
     */
    private static final ChatPresenter instance = new ChatPresenter();
    /**
     * Copy-on-write: the loops in route iterate over a snapshot, so a listener may remove itself
     * from inside correct() without breaking the loop. Every registered listener hears every
     * review result, whichever request it came from.
     */
    private final List<InterContentReviewCheckListener> contentReviewListeners = new CopyOnWriteArrayList<>();
    /**
     * Told only for BAIDU_WORD_TRAN_LISTENER answers, through baidu(); the other Baidu actions go
     * to OcrVm LiveData instead.
     */
    private final List<BaiDuTranListener> baiDuTranListeners = new CopyOnWriteArrayList<>();
    /** Answers already routed in this process, so one that comes twice (IM and catch-up) counts once. */
    private final Set<String> handled = new HashSet<>();

    public static ChatPresenter getInstance() {
        return instance;
    }

    /**
     * The list keeps duplicates, so a listener added twice is called twice per result until it is
     * removed twice.
     */
    public void addInterContentReviewCheckListener(InterContentReviewCheckListener listener) {
        contentReviewListeners.add(listener);
    }

    public void removeInterContentReviewCheckListener(InterContentReviewCheckListener listener) {
        contentReviewListeners.remove(listener);
    }

    /**
     * Compared with equals; lets a screen check before adding so it is not called twice for one
     * result.
     */
    public boolean hasContentReviewCheckListener(InterContentReviewCheckListener listener) {
        return contentReviewListeners.contains(listener);
    }

    /**
     * Same duplicate rule as the review listeners: each add means one more call per result.
     */
    public void addBaiDuTranListenersListener(BaiDuTranListener listener) {
        baiDuTranListeners.add(listener);
    }

    public void removeBaiDuTranListenersListener(BaiDuTranListener listener) {
        baiDuTranListeners.remove(listener);
    }

    /**
     * The value of key in a text such as a server message: "key":"a,b" or key=a,b gives a,b; "" when
     * the key is absent.
     */
    public static String parseContentUsingRegex(String content, String key) {
        // Null content or a null key gives "" without running the pattern.
        if (content == null || key == null) return "";
        // The key is quoted literally, then comes an optional quote, optional spaces, ':' or '=',
        // and an optional opening quote; the group takes everything up to the next '"', '}' or
        // ']'. Example: for {"n":5,"m":2} and key n the capture is "5," because the comma is not a
        // stop character.
        Matcher m = Pattern.compile("\"?" + Pattern.quote(key) + "\"?\\s*[:=]\\s*\"?([^\"}\\]]*)").matcher(content);
        // find() uses only the first match in the text; trim strips spaces around the value but
        // not a trailing comma such as the one in that example.
        return m.find() ? m.group(1).trim() : "";
    }

    @Override
    public void onConnected() {
        // Posts the connected state to LoginVm before the catch-up requests are enqueued.
        App.instance.getVm(LoginVm.class).getEmLoginSate().postValue(LoginVm.IM_LOG_SUCCESS);
        fetchCacheMessages();
    }

    @Override
    public void onDisconnected(int errorCode) {
        // Only the login state changes here; pending ids stay in SettingConfig and are asked for
        // again on the next onConnected.
        App.instance.getVm(LoginVm.class).getEmLoginSate().postValue(LoginVm.IM_DISCONNECT);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Only text bodies can carry an answer; every other message type is skipped.
            if (!(message.getBody() instanceof EMTextMessageBody)) continue;
            String body = ((EMTextMessageBody) message.getBody()).getMessage();
            // An answer is recognised by its httpId attribute alone; the businessNo it holds
            // drives all routing, and the message's sender or conversation is not read.
            String httpId = message.getStringAttribute("httpId", null);
            if (!TextUtils.isEmpty(httpId)) {
                onAnswer(httpId, body);
            } else if (TextUtils.equals(Constants.ALI_TOP_UP, message.getStringAttribute("type", null))) {
                // A message without httpId counts only when its type attribute equals
                // Constants.ALI_TOP_UP; its body is parsed as TopUpImResultVO and posted, and any
                // other message is ignored.
                App.instance.getVm(TopUpVm.class).getAliTopUp().postValue(StringUtils.INSTANCE.parseObject(body, TopUpImResultVO.class));
            }
        }
    }

    /** Asks the server again for every answer still pending. */
    void fetchCacheMessages() {
        // One POST per id pending at this moment, each with its own callback. The pending set is
        // read again in onAnswer, so an id that is answered over IM meanwhile is skipped there.
        for (String httpId : SettingConfig.instance().getOpenAiHttpIds()) {
            ((PostRequestBuilder) ((PostRequestBuilder) HttpUtils.post().url(Constants.GET_CACHE_MESSAGE)).params(new GetCacheMessage(httpId)))
                    .enqueue(new HttpStringCallBack() {
                        @Override
                        public void onSuccess(String body) {
                            // An empty body leaves the id pending until the next connect; this
                            // callback overrides only onSuccess. A non-empty body goes through the
                            // same dedupe as an IM answer.
                            if (!TextUtils.isEmpty(body)) onAnswer(httpId, body);
                        }
                    });
        }
    }

    /**
     * One answer: clears its pending id, counts its usage, then routes it by its action. An answer
     * already routed counts again only when its businessNo was sent again (pending once more).
     */
    public void onAnswer(String businessNo, String body) {
        // Reading the pending set, adding to handled and clearing the id happen under one lock, so
        // if an IM answer and its catch-up copy arrive on two threads only one of them passes.
        synchronized (handled) {
            boolean pending = SettingConfig.instance().getOpenAiHttpIds().contains(businessNo);
            // Trace: the first arrival is pending and new to handled, so it is routed. A second
            // copy finds the id no longer pending and already handled, so it returns. If the same
            // businessNo is later sent again it is pending once more and routes even though
            // handled already holds it.
            if (!handled.add(businessNo) && !pending) return;
            // Cleared before routing, so an exception thrown in route still leaves the id removed
            // and it is not fetched again.
            SettingConfig.instance().removeOpenAiHttpIds(businessNo);
        }
        // Everything after the lock runs unsynchronised; two different businessNos can be parsed
        // and routed at the same time.
        Answer answer = new Answer(body);
        LogUtil.d("ChatPresenter answer " + businessNo + " ok: " + answer.ok());
        // Usage is counted for every answer that passes the dedupe, failed ones included, with 0
        // tokens when the body reports no usage block.
        HttpDbUtils.INSTANCE.upTodayTokenUsage(answer.tokens, businessNo, null);
        // Looks up the configured business by the part of the businessNo before the first '_'.
        BusinessVO business = business(businessNo);
        // The VIP free count drops only for a successful answer whose service name ends in "_vip";
        // a null anywhere along business, des or service_name skips it.
        if (answer.ok() && business != null && business.getDes() != null && business.getDes().getService_name() != null
                && business.getDes().getService_name().endsWith("_vip")) {
            HttpDbUtils.INSTANCE.minusOneCountVipFreesRemain(null);
        }
        // Worked example: "7_chat/42" gives us=1, rest "chat/42", slash=4, action "chat" and dbId
        // "42". Without '/', dbId is "" and the whole rest is the action; without '_', rest is the
        // whole businessNo. Only the first '_' and the first '/' split, so the dbId may itself
        // contain further '_' or '/'.
        int us = businessNo.indexOf('_');
        String rest = us < 0 ? businessNo : businessNo.substring(us + 1);
        int slash = rest.indexOf('/');
        String action = slash < 0 ? rest : rest.substring(0, slash);
        String dbId = slash < 0 ? "" : rest.substring(slash + 1);
        // Any runtime exception from a branch, such as a VO type without a public no-argument
        // constructor in vo(), is logged and dropped; the pending id was already cleared.
        try {
            route(businessNo, action, dbId, answer);
        } catch (Exception e) {
            LogUtil.e("ChatPresenter route " + businessNo + ": " + e);
        }
    }

    /**
     * Each branch posts with postValue and writes through DAOs or sql, except the
     * EXPLANATION_TRENDY_WORD branch, which sets its value on the main thread.
     */
    private void route(String businessNo, String action, String dbId, Answer a) {
        String c = a.content;
        // action is matched with equals against the Constants values and two literals; an unknown
        // action reaches default and is only logged.
        switch (action) {
            // ---- AI tutor chat ----
            case Constants.CHAT_001:
            case Constants.CHAT_001_02: {
                // chatResponse never returns null; a failed answer gives a VO with a null
                // response, so the row update below is skipped while the LiveData still gets the
                // VO.
                ChatResponseVO vo = chatResponse(dbId, a);
                if (vo.getResponse() != null && !TextUtils.isEmpty(vo.getResponse().getMessage())) {
                    // For CHAT_001 the message is used as it came; for CHAT_001_02 the message
                    // itself is passed to getJsonValueOrString with the key "message".
                    String message = Constants.CHAT_001.equals(action) ? vo.getResponse().getMessage()
                            : StringUtils.INSTANCE.getJsonValueOrString(vo.getResponse().getMessage(), "message");
                    // The AI reply row is the request's dbId plus "_2"; for example dbId "42"
                    // updates history row "42_2", first its text, then its state to 1.
                    DbHelp.Companion.newInstance().getHistoryMsgDao().upDateText(message, dbId + "_2");
                    DbHelp.Companion.newInstance().getHistoryMsgDao().upDateState(1, dbId + "_2");
                }
                // The action chooses which of ChatVm's two reply LiveData gets the VO.
                ChatVm chatVm = App.instance.getVm(ChatVm.class);
                (Constants.CHAT_001.equals(action) ? chatVm.getChatResponse01VO() : chatVm.getChatResponse02VO()).postValue(vo);
                break;
            }
            case Constants.CHAT_EXERCISE_TUTOR_EXTRACT_MATH_ANSWER:
            case Constants.CHAT_SEARCH_EXTERNAL_DATA: {
                // Only the math-answer action parses JSON; CHAT_SEARCH_EXTERNAL_DATA always takes
                // the fallback below, with the raw reply as the explanation.
                ExerciseTutorExtractMathAnswerRequestVO vo = a.ok() && action.equals(Constants.CHAT_EXERCISE_TUTOR_EXTRACT_MATH_ANSWER)
                        ? StringUtils.INSTANCE.parseObject(c, ExerciseTutorExtractMathAnswerRequestVO.class) : null;
                // Fallback for a failed or unparsed answer: an empty solution whose explanation is
                // the raw content on success and "" on failure, so the screen always gets a VO
                // that has a solution.
                if (vo == null) {
                    vo = new ExerciseTutorExtractMathAnswerRequestVO();
                    vo.setSolution(new ExerciseTutorExtractMathAnswerRequestVO.SolutionDTO());
                    vo.getSolution().setExplanation(a.ok() ? c : "");
                }
                // The VO carries the request's dbId whichever way it was built.
                vo.setDbID(dbId);
                App.instance.getVm(ChatVm.class).getExercisetutorMathResponseVOs().postValue(vo);
                break;
            }
            case Constants.MULTI_TRANSLATE_PROOFREAD: {
                MultiTranslateProofreadResponseVO vo = StringUtils.INSTANCE.parseObject(c, MultiTranslateProofreadResponseVO.class);
                String translation = null;
                // The translator block is used only when act_as is exactly "translator"; otherwise
                // the proofreader's final_version is tried, even when a translator block is
                // present.
                if (vo != null && vo.getAct_as_translator() != null && "translator".equals(vo.getAct_as())) {
                    translation = vo.getAct_as_translator().getTranslation();
                } else if (vo != null && vo.getAct_as_proofreader() != null) {
                    translation = vo.getAct_as_proofreader().getFinal_version();
                }
                // With no text from either block, neither the row dbId + "_1" nor the LiveData is
                // touched, so nothing is posted for this answer.
                if (!TextUtils.isEmpty(translation)) {
                    DbHelp.Companion.newInstance().getHistoryMsgDao().upDateTranslation(translation, dbId + "_1");
                    App.instance.getVm(ChatVm.class).getMultiTranslateProofreadResponseVO().postValue(dbId);
                }
                break;
            }
            case Constants.CHAT_GEMINI_VOICE_TO_TRANSCRIBE: {
                // A failed or unparseable reply becomes an empty VO, whose transcription is null
                // when the review check runs.
                ChatTranslateVoice2TextResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, ChatTranslateVoice2TextResponseVO.class) : null;
                if (vo == null) vo = new ChatTranslateVoice2TextResponseVO();
                // hasTaiWanAndCountries sets the review flag from the transcription; a flagged
                // transcription is cleared before posting, so the screen receives the flag without
                // the text.
                vo.setContentReview(App.instance.getVm(ChatVm.class).hasTaiWanAndCountries(vo.getTranscription()));
                if (vo.isContentReview()) vo.setTranscription(null);
                App.instance.getVm(ChatVm.class).getTranscribeResponseStr().postValue(vo);
                break;
            }
            // ---- essay correction, guide, model essays ----
            case Constants.SHORT_ESSAY_EVALUATION_RESULT:
            case Constants.SHORT_ESSAY_IMPROVED_RESULT:
                // Both essay parts go to essayPart, where the action picks the column to fill.
                essayPart(action, dbId, a);
                break;
            case Constants.SHORT_ESSAY_GET_CSS:
                // The stored CSS is replaced only on success; a failure keeps the earlier value
                // and posts nothing.
                if (a.ok()) SettingConfig.instance().setHtmlCss(c);
                break;
            case Constants.SHORT_ESSAY_PRE_SPLIT: {
                ShortEssayCacheDao dao = DbHelp.Companion.newInstance().getShortEssayCacheDao();
                // Success posts ["y", reply]; failure posts ["n", the essay text stored under
                // dbId], or "n" with "" when there is no DAO.
                App.instance.getVm(OcrVm.class).getPreAnalyzeResultStr().postValue(a.ok() ? list("y", c)
                        : list("n", dao == null ? "" : dao.getContentWithId(dbId)));
                break;
            }
            case Constants.SHORT_ESSAY_CHECK_GUIDE_RESULT:
                // Shape shared by many branches: [dbId, "y" or "n", reply or error text], where
                // the error text is the provider's message or the generic request_failed string.
                App.instance.getVm(OcrVm.class).getCheckCompositionPromptResultStr().postValue(list(dbId, a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            case Constants.SHORT_ESSAY_GUIDE_RESULT:
            case Constants.GUIDE_CREATE_SHORT_ESSAY:
            case Constants.WITHOUT_GUIDE_CREATE_SHORT_ESSAY:
                // The guide action and the two model-essay actions share guidePart, which tells
                // them apart by action.
                guidePart(action, dbId, a);
                break;
            case Constants.SHORT_ESSAY_EXTRACT_COMPOSITION: {
                SplitShortEssayImgVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, SplitShortEssayImgVO.class) : null;
                if (vo == null) vo = new SplitShortEssayImgVO();
                // The entry kept for this dbId in OcrUtils' extract paths is removed there, and
                // the value that removal returns becomes the VO's path.
                vo.setPath(OcrUtils.INSTANCE.getExtractPhotoPaths().remove(dbId));
                // The loader is told "n" for success and failure alike, before the result is
                // posted.
                App.instance.getVm(OcrVm.class).getShowLoad().postValue("n");
                App.instance.getVm(OcrVm.class).getExtractCompositionElementsResponseVo().postValue(vo);
                break;
            }
            // ---- pronunciation assessment ----
            case Constants.CHECK_SPELLING_ERROR:
                // The spelling check is saved to the split row only on success; the LiveData
                // always gets the common three-item list.
                if (a.ok()) DbHelp.Companion.newInstance().getVoiceScoreSplitCacheDao().upDateCheckSpellingError(c, dbId);
                App.instance.getVm(VoiceScoreVm.class).getCheckSpellingErrorReturnJson().postValue(list(dbId, a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            case Constants.PARSE_TO_SENTENCE:
                if (a.ok()) DbHelp.Companion.newInstance().getVoiceScoreSplitCacheDao().upDateSentence(c, dbId);
                // A waiting dialog that is found is told of success only; on failure it is not
                // called and only the LiveData carries "n".
                VoiceSplitWaitingDialogFragment waiting = VoiceSplitWaitingDialogFragment.findFragment();
                if (waiting != null && a.ok()) waiting.setSuccess(dbId);
                App.instance.getVm(VoiceScoreVm.class).getParseToSentenceReturnJson().postValue(list(dbId, a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            case Constants.CREATE_SHORT_STORY:
                // Two items only, ["y" or "n", story or error]; no dbId travels with this result.
                App.instance.getVm(VoiceScoreVm.class).getCreateShortStoryReturnVO().postValue(list(a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            // ---- speech to text ----
            case Constants.AUDIO_TRANSCRIPTIONS:
            case Constants.AUDIO_TRANSCRIPTIONS2:
                // Both transcription actions post to the same FreeVoiceVm LiveData; voice2Text
                // builds the VO and decides its success flag.
                App.instance.getVm(FreeVoiceVm.class).getVoice2Text().postValue(voice2Text(dbId, a));
                break;
            case Constants.SPEECH_TO_TEXT_001:
            case Constants.AUDIO_TRANSCRIPTIONS3:
                // Same VO building as above, sent to DictationVm's speech-to-text LiveData for
                // both actions.
                App.instance.getVm(DictationVm.class).getSpeechToText001Return().postValue(voice2Text(dbId, a));
                break;
            case Constants.WORD_SPELL_AUDIO_TRANSCRIPTIONS:
                // Same VO building, sent to the dictation screen's own LiveData.
                App.instance.getVm(DictationVm.class).getDictationVoice2Text().postValue(voice2Text(dbId, a));
                break;
            case Constants.CHECK_TRANSCRIPTION:
                // Only a successful check is posted, as [dbId, reply]; a failure posts nothing.
                if (a.ok()) App.instance.getVm(FreeVoiceVm.class).getCheckTranscriptionReturn().postValue(list(dbId, c));
                break;
            // ---- word lists ----
            case Constants.NATURAL_LANGUAGE_TO_LIST_WORDS: {
                // Success here means the result DTO parsed, not just a.ok(): a reply that is not
                // that JSON counts as failed.
                NaturalLanguageToListWordsResponseVO vo = new NaturalLanguageToListWordsResponseVO();
                vo.setDbId(dbId);
                vo.setResult(a.ok() ? StringUtils.INSTANCE.parseObject(c, NaturalLanguageToListWordsResponseVO.ResultDTO.class) : null);
                vo.setSuccess(vo.getResult() != null);
                App.instance.getVm(DictationVm.class).getNaturalLanguageToListWordsReturnVo().postValue(vo);
                break;
            }
            case Constants.NATURAL_LANGUAGE_EXCUTE_LIST_WORDS: {
                NaturalLanguageExcueListWordsResponseVO vo = new NaturalLanguageExcueListWordsResponseVO();
                vo.setDbId(dbId);
                vo.setResult(a.ok() ? StringUtils.INSTANCE.parseObject(c, NaturalLanguageExcueListWordsResponseVO.ResultDTO.class) : null);
                vo.setSuccess(vo.getResult() != null);
                App.instance.getVm(DictationVm.class).getNaturalLanguageExcuteListWordsReturnVo().postValue(vo);
                break;
            }
            case Constants.PICK_UP_SPELLING_WORDS: {
                // Unlike the word-list cases, success is a.ok(): a reply that is not the expected
                // JSON still counts as successful, with an empty VO.
                PickUpSpellingWordsResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, PickUpSpellingWordsResponseVO.class) : null;
                if (vo == null) vo = new PickUpSpellingWordsResponseVO();
                vo.setDbId(dbId);
                vo.setSuccess(a.ok());
                App.instance.getVm(DictationVm.class).getPickUpSpellingWordsResponse().postValue(vo);
                break;
            }
            case Constants.MICROSOFT_OCR: {
                // The OCR has started: its 15 s timeout gives way to polling for the analysis.
                MicrosoftOCRAnalyzeHandle h = OcrUtils.INSTANCE.getMicrosoftOCRAnalyzeHandle();
                // The request id is read from the reply's top-level JSON; with no JSON object or
                // no such key nothing is posted to the handler.
                String apimRequestId = a.json == null ? null : a.json.getString("apimRequestId");
                // Both steps run in the one task posted to h, so the pending messages are removed
                // and the new one is sent with nothing from the handler's queue running in
                // between.
                if (h != null && apimRequestId != null) h.post(() -> { h.removeMicrosoftOcrMessages(); h.sendMsg(apimRequestId); });
                break;
            }
            // Matched on a literal string here rather than a Constants value.
            case "scanImgToWords": {
                ScanImgToWordsResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, ScanImgToWordsResponseVO.class) : null;
                if (vo == null) vo = new ScanImgToWordsResponseVO();
                vo.setDbId(dbId);
                vo.setSuccess(a.ok());
                // The loader is told "n" whether or not the scan succeeded.
                App.instance.getVm(DictationVm.class).getShowLoad().postValue("n");
                App.instance.getVm(DictationVm.class).getScanImgToWordsResponseVOResponseVO().postValue(vo);
                break;
            }
            case Constants.WORD_SPELL_GENERATE_SENTENCE:
            case Constants.LOADING_WORD_SPELL_GENERATE_SENTENCE: {
                GetWordSentenceResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, GetWordSentenceResponseVO.class) : null;
                // The part before the first EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT (a regex, as
                // String.split takes one) is the sentence row. Example: "r5<sep>w2" updates row
                // "r5" and posts the whole "r5<sep>w2"; a failure posts "".
                String rowId = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT)[0];
                if (vo != null) {
                    DbHelp.Companion.newInstance().getStudyWriteSentenceDao().upEnglishExample(vo.getExample_sentence(), rowId);
                    DbHelp.Companion.newInstance().getStudyWriteSentenceDao().upChineseExample(vo.getTranslation(), rowId);
                }
                App.instance.getVm(DictationVm.class).getGetWordSentenceReturnId().postValue(vo == null ? "" : dbId);
                break;
            }
            case Constants.WORD_SPELL_EVALUATE_TRANSLATION:
                // Same split as above; the evaluation is saved only on success, and "" is posted
                // on failure.
                if (a.ok()) DbHelp.Companion.newInstance().getStudyWriteSentenceDao().upResultExample(c, dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT)[0]);
                App.instance.getVm(DictationVm.class).getEvaluateTranslationReturnId().postValue(a.ok() ? dbId : "");
                break;
            // ---- text tools ----
            case Constants.MORE_AUTHENTIC_EN_EXPRESSION:
                // Posted as the common three-item list, without a VO.
                App.instance.getVm(TextToolVm.class).getCheckSentenceOpenAiReturnStr().postValue(list(dbId, a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            case Constants.SUMMARY_IN_EN_AND_ZH:
                // vo() returns an empty VO on failure, so these text-tool screens always receive
                // an object, never null.
                App.instance.getVm(TextToolVm.class).getSummaryInEnAndChBusinessResponseVo().postValue(vo(a, SummaryInEnAndChResponseVO.class));
                break;
            case Constants.EMAIL_REPLY_EN:
                App.instance.getVm(TextToolVm.class).getEmailReplyEnResponseVo().postValue(vo(a, EmailReplyResponseVO.class));
                break;
            case Constants.EMAIL_PROOFREAD_EN:
                App.instance.getVm(TextToolVm.class).getEmailProofreadREnResponseVo().postValue(vo(a, EmailProofreadResponseVO.class));
                break;
            case Constants.REMOVE_AI_TRACE:
                App.instance.getVm(TextToolVm.class).getRemoveAiTraceResponseVo().postValue(vo(a, RemoveAiTranceResponseVO.class));
                break;
            case Constants.MULTILINGUAL_TRANSLATION:
                App.instance.getVm(TextToolVm.class).getMultilingualTranslationResponseVo().postValue(vo(a, MultilingualTranslationResponseVO.class));
                break;
            case Constants.SUMMARY_URL_CONTENT: {
                // Only the summary string is posted, "" when it is missing or the answer failed.
                String summary = vo(a, SummaryUrlContentResponseVO.class).getOriginal_content_summary();
                App.instance.getVm(TextToolVm.class).getSummaryUrlContentResponseVo().postValue(summary == null ? "" : summary);
                break;
            }
            case Constants.EN_EN_DICTIONARY:
                App.instance.getVm(TextToolVm.class).getEnToEnDictionaryResponseVo().postValue(vo(a, EnEnDictionaryResponseVO.class));
                break;
            case Constants.EN_EN_DICTIONARY_IDIOM:
                App.instance.getVm(TextToolVm.class).getEnToEnDictionaryIdiomResponseVo().postValue(vo(a, EnEnDictionaryIdiomResponseVO.class));
                break;
            case Constants.GET_COLLOCATIONS_BY_DEFINITION:
                App.instance.getVm(TextToolVm.class).getGetCollocationsByDefinitionResponseVo().postValue(vo(a, GetCollocationsByDefinitionResponseO.class));
                break;
            case Constants.LIST_TRENDY_WORDS: {
                ListTrendyWordsResponseVO vo = vo(a, ListTrendyWordsResponseVO.class);
                // Gen Z terms come first, then memes; either list may be absent, and a failure
                // gives an empty list.
                List<String> words = new ArrayList<>();
                if (vo.getGen_z_term() != null) words.addAll(vo.getGen_z_term());
                if (vo.getMeme() != null) words.addAll(vo.getMeme());
                App.instance.getVm(TextToolVm.class).getListTrendyWordsResponse().postValue(words);
                break;
            }
            case Constants.EXPLANATION_TRENDY_WORD_OPENAI:
            case Constants.EXPLANATION_TRENDY_WORD_CLAUDE: {
                TextToolVm vm = App.instance.getVm(TextToolVm.class);
                // The request map ties a dbId to its word; when it has no entry, the dbId itself
                // becomes the key.
                Map<String, String> requests = vm.getExplanationTrendyWordsRequestId().getValue();
                String word = requests == null || requests.get(dbId) == null ? dbId : requests.get(dbId);
                ExplanationTrendyWordsResponseVO vo = vo(a, ExplanationTrendyWordsResponseVO.class);
                // Gathered on the main thread, where the value already holds every answer set before this one.
                Utils.INSTANCE.runOnUiThreadDelayed(() -> {
                    LinkedHashMap<String, ExplanationTrendyWordsResponseVO> all = vm.getExplanationTrendyWordsResponseVo().getValue() == null
                            ? new LinkedHashMap<>() : new LinkedHashMap<>(vm.getExplanationTrendyWordsResponseVo().getValue());
                    // LinkedHashMap keeps the order answers arrive in; a word answered twice keeps
                    // its first position and takes the newer VO.
                    all.put(word, vo);
                    // A fresh map is set each time, holding the earlier entries plus this one.
                    vm.getExplanationTrendyWordsResponseVo().setValue(all);
                }, 0);
                break;
            }
            // ---- content review ----
            case Constants.INTER_CONTENT_REVIEW: {
                InterContentReviewResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, InterContentReviewResponseVO.class) : null;
                // Passing needs a parsed result whose flags all satisfy contentReviewPass; a
                // failed or unparseable answer is stored as "n".
                boolean pass = vo != null && vo.getResult() != null && contentReviewPass(vo.getResult());
                // The row is written before any listener is called.
                DbHelp.Companion.newInstance().getInterContentReviewCacheDao().upDateResultWithId(pass ? "y" : "n", dbId);
                // Each registered listener is called with a null VO and the pass flag; the dbId is
                // not passed on.
                for (InterContentReviewCheckListener l : contentReviewListeners) l.correct(null, pass);
                break;
            }
            case Constants.INTER_FILE_REVIEW: {
                InterFileReviewResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, InterFileReviewResponseVO.class) : null;
                // The VO, null on failure, goes to interFileReview, which decides the pass;
                // listeners receive the same VO.
                boolean pass = StringUtils.INSTANCE.interFileReview(vo);
                for (InterContentReviewCheckListener l : contentReviewListeners) l.correct(vo, pass);
                break;
            }
            // ---- word dictionary (DictionaryUtils.fetch): the word's dictionary form and part of speech, then its entry ----
            case Constants.SHORT_ESSAY_GET_ABBREVIATION:
                // dictionary stores the word's form and part of speech, then sends the second
                // request.
                dictionary(dbId, a);
                break;
            case Constants.SHORT_ESSAY_DICTIONARY_LITE:
                // Second dictionary step: the entry is written to translate_cache only on success,
                // and the wait ends with [y or n, dbId] either way.
                if (a.ok()) sql("update translate_cache set translate = ? where id = ?", c, dbId);
                App.instance.getVm(OcrVm.class).getTranslateResult().postValue(list(a.ok() ? "y" : "n", dbId));
                break;
            // ---- Baidu word translation ----
            case Constants.BAIDU_TRAN:
            case Constants.BAIDU_NEW_WORD_TRAN:
            case Constants.BAIDU_ADD_NEW_WORD_TRAN:
            case Constants.BAIDU_WORD_TRAN_LISTENER:
                // Four actions share baidu(), which stores the reply and picks where to report it.
                baidu(action, dbId, a);
                break;
            // ---- smart lens ----
            case Constants.Image_TO_TEXT_RANGE: {
                // imageResult writes the reply into the image's row and returns the parsed VO,
                // empty on failure.
                GeminiImageResponseVO vo = imageResult(dbId, a, GeminiImageResponseVO.class);
                // The image path is read back from the row rather than from the answer.
                vo.setPath(DbHelp.Companion.newInstance().getImageRangeCacheDao().findPathWithId(dbId));
                App.instance.getVm(ImageVm.class).getImgToTextRangeResponseVO().postValue(vo);
                // Word descriptions are fetched only when the range answer has at least one item.
                if (vo.getItems() != null && !vo.getItems().isEmpty()) App.instance.getVm(ImageVm.class).fetchWordDescData(dbId);
                break;
            }
            case Constants.Image_TO_CALLED:
                App.instance.getVm(ImageVm.class).getImgCalledResponseVO().postValue(imageResult(dbId, a, ImageCalledResponseVO.class));
                break;
            case Constants.IMAGE_IRREGULAR_TEXT:
                App.instance.getVm(ImageVm.class).getIrregularTextResponseVO().postValue(imageResult(dbId, a, ImageToIrregularTextResponseVO.class));
                break;
            case Constants.MENU_MASTER_IN_IMAGE:
                App.instance.getVm(ImageVm.class).getMenuMasterResponseVO().postValue(imageResult(dbId, a, MenuMasterResponseVO.class));
                break;
            case Constants.MENU_MASTER_RESULT_IN_IMAGE:
                App.instance.getVm(ImageVm.class).getMenuMasterResultResponseVO().postValue(vo(a, MeunMasterOrderResponseVO.class));
                break;
            case Constants.IMAGE_TO_SEEK:
                App.instance.getVm(ImageVm.class).getSeekResponseVO().postValue(imageResult(dbId, a, ImageToSeekResponseVO.class));
                break;
            case Constants.VIDEO_DESC_TEXT:
                App.instance.getVm(ImageVm.class).getVideoDescResponseVO().postValue(imageResult(dbId, a, VideoDescResponseVO.class));
                break;
            case Constants.TEXT_BY_DETECTED_IN_IMAGE: {
                String[] ids = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT);
                ImageRangeWordDescResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, ImageRangeWordDescResponseVO.class) : null;
                // ids[0] is the image row and ids[1] the item, "" when absent; the state is "2"
                // when the reply parsed and "3" otherwise.
                App.instance.getVm(ImageVm.class).setGeminiImageResponseVOStateData(ids[0], ids.length > 1 ? ids[1] : "", vo != null ? "2" : "3", vo);
                // Posts only the row id; the screen reads the state set just above.
                App.instance.getVm(ImageVm.class).getGeTextByDetectedObjectInImageResponseStr().postValue(ids[0]);
                break;
            }
            case Constants.INTENDED_ANSWER_BY_VOICE:
                // "" on failure, so the screen gets a value either way.
                App.instance.getVm(ImageCalledVm.class).getIntendedAnswerByVoiceResponseVO().postValue(a.ok() ? c : "");
                break;
            // ---- exercise explanation ----
            case Constants.EXERCISE_TUTOR_EXTRACT_EXERCISE:
                exerciseExtract(dbId, a);
                break;
            case Constants.EXERCISE_TUTOR_EXTRACT_ANSWER:
            case Constants.EXERCISE_TUTOR_EXTRACT_MATH_ANSWER: {
                // The empty VO from vo() on failure still carries the error text and the question
                // id.
                ExerciseTutorExtractAnswerResponseVO vo = vo(a, ExerciseTutorExtractAnswerResponseVO.class);
                // The first segment is the exercise row and the last the question's id. Example:
                // "r9<sep>q3" gives row r9 and question q3; with no separator both are the whole
                // dbId.
                String[] ids = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT);
                vo.setDbId(ids[ids.length - 1]);
                if (!a.ok()) vo.setErrorStr(a.error());
                // The row is rewritten only when the answer holds at least one analysis.
                if (vo.getAnalyze_and_answers() != null && !vo.getAnalyze_and_answers().isEmpty()) {
                    // The answer screen reads the answer from its question in the row.
                    JSONArray items = JSON.parseArray(DbHelp.Companion.newInstance().getExerciseTutorExtractCacheDao().getContent(ids[0]));
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONArray questions = items.getJSONObject(i).getJSONArray("questions");
                        for (int k = 0; questions != null && k < questions.size(); k++) {
                            // Matched by the question's stored "dbId" string; the answer is kept
                            // inside the question as a JSON string, not a nested object.
                            if (vo.getDbId().equals(questions.getJSONObject(k).getString("dbId"))) questions.getJSONObject(k).put("answer", JSON.toJSONString(vo));
                        }
                    }
                    // The whole content array goes back under the row id, changed or not.
                    if (items != null) DbHelp.Companion.newInstance().getExerciseTutorExtractCacheDao().upDateContentString(items.toJSONString(), ids[0]);
                }
                App.instance.getVm(ExerciseExplanationVm.class).getExerciseTutorCommonResponseVO().postValue(vo);
                break;
            }
            case Constants.EXERCISE_TUTOR_EXTRACT_SCIENTIFIC_CONCEPT:
                // Common three-item list, keyed by the full dbId.
                App.instance.getVm(ExerciseExplanationVm.class).getScientificConceptResponseStr().postValue(list(dbId, a.ok() ? "y" : "n", a.ok() ? c : a.error()));
                break;
            case Constants.SCIENTIFIC_CONCEPT_TEXT_TO_MATHJAX: {
                String[] ids = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT);
                // Posted under the last segment only, with "" on failure.
                App.instance.getVm(ExerciseExplanationVm.class).getScientificTextToMathjaxResponseStr().postValue(list(ids[ids.length - 1], a.ok() ? c : ""));
                break;
            }
            case Constants.TEXT_TO_MATHJAX: {
                String[] ids = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT);
                // Needs success and exactly three segments: ids[0] is the row and ids[2] the item
                // id, the middle one is not read. Example: "r1<sep>x<sep>i7" updates every review
                // item whose itemId is "i7".
                if (a.ok() && ids.length == 3) {
                    JSONArray reviews = JSON.parseArray(DbHelp.Companion.newInstance().getExerciseTutorExtractCacheDao().getReview(ids[0]));
                    for (int i = 0; reviews != null && i < reviews.size(); i++) {
                        // Each review entry has up to three items and all three are checked, so
                        // one id can match more than one item.
                        for (String key : new String[]{"questionItem", "answerItem", "explainItem"}) {
                            JSONObject item = reviews.getJSONObject(i).getJSONObject(key);
                            if (item != null && ids[2].equals(item.getString("itemId"))) {
                                item.put("review", c);
                                item.put("state", 2);
                            }
                        }
                    }
                    if (reviews != null) DbHelp.Companion.newInstance().getExerciseTutorExtractCacheDao().upDateReviewString(reviews.toJSONString(), ids[0]);
                }
                // Posts only whether the reply succeeded, even when no item matched or the id had
                // another shape.
                App.instance.getVm(ExerciseExplanationVm.class).getTextToMathjaxResponseStr().postValue(a.ok());
                break;
            }
            case Constants.QUESTION_TEXT_TO_MATHJAX:
            case Constants.QUESTION_TEXT_TO_MATHJAX_NEED_TO_DB:
                // Both actions post [dbId, reply or ""].
                App.instance.getVm(ExerciseExplanationVm.class).getQuestionTextToMathjaxResponseStr().postValue(list(dbId, a.ok() ? c : ""));
                break;
            // ---- vocabulary challenge and vocabulary-size check ----
            case Constants.CHAT_DICTATION:
                aiDictation(dbId, a);
                break;
            case Constants.CHAT_WORD_CHECK: {
                // vo() gives an empty VO on failure; the id is set either way.
                AiDictationResponseVO vo = vo(a, AiDictationResponseVO.class);
                vo.setId(dbId);
                App.instance.getVm(AiDictationVm.class).getWordCheckResponseBusinessVO().postValue(vo);
                break;
            }
            case Constants.LEXICON_ASSESSMENTS: {
                String comments = vo(a, WordCheckAiResponseVO.class).getComments_in_chinese();
                // "-1" is posted when there is no Chinese comment, whether from failure, an
                // unparseable reply or a missing field.
                App.instance.getVm(AiDictationVm.class).getLexiconAssessmentsResponseVO().postValue(comments == null ? "-1" : comments);
                break;
            }
            case Constants.WORD_TO_IDIOM: {
                WordToIdiomEnResponseVO vo = vo(a, WordToIdiomEnResponseVO.class);
                // The task's word list is stored as JSON in its cache row.
                String details = DbHelp.Companion.newInstance().getAiDictationCacheDao().getWordsDetailWithId(dbId);
                List<AiDictationWordDetailVO> words = details == null ? null : JSON.parseArray(details, AiDictationWordDetailVO.class);
                // With no word list or no results the row is left as it was and, unlike most
                // branches, nothing is posted.
                if (words == null || vo.getResults() == null) break;
                for (AiDictationWordDetailVO word : words) {
                    for (WordToIdiomEnResponseVO.ResultsDTO result : vo.getResults()) {
                        // A word takes its first idiom's example sentence; if several results
                        // share the word, the last one wins.
                        if (TextUtils.equals(word.getWord(), result.getWord()) && result.getIdioms() != null && !result.getIdioms().isEmpty()) {
                            word.setExample_sentence(result.getIdioms().get(0).getExample_sentence());
                        }
                    }
                }
                DbHelp.Companion.newInstance().getAiDictationCacheDao().upDateWordsDetail(JSON.toJSONString(words), dbId);
                break;
            }
            // ---- conversation translator ----
            case Constants.GEMINI_VOICE_TO_TRANSCRIBE:
            case Constants.WHISPER_VOICE_TO_TRANSCRIBE: {
                ChatTranslateVoice2TextResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(c, ChatTranslateVoice2TextResponseVO.class) : null;
                // The transcript comes from the parsed VO, or otherwise from a top-level "text" in
                // the reply; with neither it is null.
                String original = vo != null ? vo.getTranscription() : a.json != null && a.json.containsKey("text") ? a.json.getString("text") : null;
                // A transcript on the risk list is stored as "".
                if (App.instance.getVm(ChatTranslateVm.class).hasVoiceResponseRiskList(original)) original = "";
                ChatTranslateCacheDao dao = DbHelp.Companion.newInstance().getChatTranslateCacheDao();
                // Stored trimmed; null becomes "".
                dao.updateOriginalWithId(original == null ? "" : original.trim(), dbId);
                if (vo != null) {
                    // Language and translation fields are written only when the reply parsed as
                    // the VO.
                    dao.updateResponseOriginalLanguageWithId(vo.getDetected_speech_language(), dbId);
                    if (!TextUtils.isEmpty(vo.getTranslation())) {
                        dao.updateTranslateWithId(vo.getTranslation(), dbId);
                        // the translation is in the language the row asked for
                        dao.updateResponseTranslateLanguageWithId(dao.getTranslateLanguage(dbId), dbId);
                    }
                    // Stored as the JSON of the process object, only when the reply has one.
                    if (vo.getUnderstand_transcription_process() != null) {
                        sql("update chat_translate_cache set ai_file = ? where id = ?", JSON.toJSONString(vo.getUnderstand_transcription_process()), dbId);
                    }
                }
                // dbId is posted whether or not anything was parsed.
                App.instance.getVm(ChatTranslateVm.class).getTranscribeResponseId().postValue(dbId);
                break;
            }
            case Constants.TRANSCRIBE_TO_TRANSLATE:
            case Constants.TEXT_TO_TRANSLATE: {
                ChatTranslateText2TextResponseVO vo = vo(a, ChatTranslateText2TextResponseVO.class);
                // Null fields are stored as "", so a failed answer blanks the translation and both
                // language columns.
                DbHelp.Companion.newInstance().getChatTranslateCacheDao().updateTranslateWithId(vo.getTranslation() == null ? "" : vo.getTranslation(), dbId);
                DbHelp.Companion.newInstance().getChatTranslateCacheDao().updateResponseOriginalLanguageWithId(vo.getOriginal_lan() == null ? "" : vo.getOriginal_lan(), dbId);
                DbHelp.Companion.newInstance().getChatTranslateCacheDao().updateResponseTranslateLanguageWithId(vo.getTarget_lan() == null ? "" : vo.getTarget_lan(), dbId);
                App.instance.getVm(ChatTranslateVm.class).getTranslateResponseId().postValue(dbId);
                break;
            }
            case Constants.ISO_639:
            case Constants.LOCAL_ISO_639: {
                // The code is read with getJsonValueOrString under "iso639" and trimmed; "" on
                // failure; the action picks the LiveData.
                String code = a.ok() ? StringUtils.INSTANCE.getJsonValueOrString(c, "iso639").trim() : "";
                ChatTranslateVm vm = App.instance.getVm(ChatTranslateVm.class);
                (Constants.ISO_639.equals(action) ? vm.getIso639Response() : vm.getLocalIso639Response()).postValue(code);
                break;
            }
            // ---- file transcription ----
            case Constants.TRANSCRIBE:
                // Here the dbId segment is an audio part's file name, and the full businessNo is
                // used to find the row.
                transcribe(businessNo, dbId, a);
                break;
            // ---- point-and-read ----
            case Constants.IMAGE_CLICK_READER: {
                // The page info is written only on success, while the three signals go out either
                // way.
                if (a.ok()) DbHelp.Companion.newInstance().getImageClickReadCacheDao().upDateInfo(c, dbId);
                App.instance.getVm(OcrVm.class).getRefreshHistoryList().postValue(true);
                App.instance.getVm(ImageClickReadVm.class).getImageInfoResponseVo().postValue(dbId);
                App.instance.getVm(ImageClickReadVm.class).getHttpSuccess().postValue(dbId);
                break;
            }
            // ---- reading tutor ----
            case Constants.IMG_TO_TXT:
                // The loader is told "n" for both outcomes; the text is posted only on success.
                App.instance.getVm(DictationVm.class).getShowLoad().postValue("n");
                if (a.ok()) App.instance.getVm(VoiceScoreVm.class).getOcrImgToStr().postValue(c);
                break;
            case Constants.IMG_TXT_AND_SPLIT:
            case Constants.IMMERSIVE_READER_EXTRACT_SENTENCE: {
                ImmersiveReaderExtractSentenceResponseVO vo = vo(a, ImmersiveReaderExtractSentenceResponseVO.class);
                // Only the immersive-reader action has a row: it stores the sentences and tags the
                // VO; the image action just hides the loader.
                if (Constants.IMMERSIVE_READER_EXTRACT_SENTENCE.equals(action)) {
                    vo.setDbId(dbId);
                    if (a.ok()) DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().upDateSentencesWithId(c, dbId);
                } else {
                    App.instance.getVm(DictationVm.class).getShowLoad().postValue("n");
                }
                App.instance.getVm(TextToolVm.class).getImmersiveReaderExtractSentenceResponseVo().postValue(vo);
                break;
            }
            case Constants.IMMERSIVE_READER_SENTENCE_TRANSLATION:
                App.instance.getVm(TextToolVm.class).getImmersiveReaderSentenceTranslationResponseVo().postValue(vo(a, ImmersiveReaderSentenceTranslateResponseVO2.class));
                break;
            case Constants.SRT_SENTENCE_TRANSLATION: {
                // Each line's translation is kept in the video's subtitle rows by its seq; the player reads the rows back.
                ImmersiveReaderSentenceTranslateResponseVO2 vo = vo(a, ImmersiveReaderSentenceTranslateResponseVO2.class);
                VideoInfoCacheDao dao = DbHelp.Companion.newInstance().getVideoInfoCacheDao();
                // Rows are loaded only when the answer has refined translations.
                List<Subtitle> rows = vo.getResult() == null || vo.getResult().getRefined_translation() == null ? null
                        : JSON.parseArray(dao.findSrtListWithId(dbId), Subtitle.class);
                if (rows != null) {
                    for (ImmersiveReaderSentenceTranslateResponseVO2.ResultDTO.RefinedTranslationDTO t : vo.getResult().getRefined_translation()) {
                        // Matched by seq against the row id; rows with no matching seq keep
                        // whatever translation they had.
                        for (Subtitle row : rows) if (t.getSeq() != null && row.id == t.getSeq()) row.translate = t.getRefined_translation();
                    }
                    // Written back only when rows were loaded.
                    dao.upDateSrtListWithId(JSON.toJSONString(rows), dbId);
                }
                App.instance.getVm(TextToolVm.class).getImmersiveReaderSentenceTranslationResponseVo().postValue(vo);
                break;
            }
            case Constants.IMAGE_CLICK_READER_TRANSLATE: {
                // Each block's translation is kept in the page's row by its id; the point-and-read screen reads the row back.
                ImmersiveReaderSentenceTranslateResponseVO2 vo = vo(a, ImmersiveReaderSentenceTranslateResponseVO2.class);
                ImageClickReadCacheDao dao = DbHelp.Companion.newInstance().getImageClickReadCacheDao();
                // The page is loaded only when the answer has refined translations.
                ImageClickReadResponseVO page = vo.getResult() == null || vo.getResult().getRefined_translation() == null ? null
                        : JSON.parseObject(dao.getInfoWithId(dbId), ImageClickReadResponseVO.class);
                if (page != null && page.getText_blocks() != null) {
                    for (ImmersiveReaderSentenceTranslateResponseVO2.ResultDTO.RefinedTranslationDTO t : vo.getResult().getRefined_translation()) {
                        // Matched by seq against each block's id; unmatched blocks keep their old
                        // translation.
                        for (ImageClickReadResponseVO.TextBlocksDTO block : page.getText_blocks()) if (t.getSeq() != null && block.getId() == t.getSeq()) block.translate = t.getRefined_translation();
                    }
                    // Written back only when the page and its blocks were present.
                    dao.upDateInfo(JSON.toJSONString(page), dbId);
                }
                App.instance.getVm(TextToolVm.class).getImmersiveReaderSentenceTranslationResponseVo().postValue(vo);
                break;
            }
            case Constants.IMMERSIVE_READER_GET_PHRASES:
            case Constants.SRT_GET_PHRASES:
                // Both actions share one LiveData.
                App.instance.getVm(TextToolVm.class).getImmersiveReaderGetPhrasesResponseVo().postValue(vo(a, ImmersiveReaderGetPhrasesInSentenceResponseVO.class));
                break;
            case Constants.IMMERSIVE_READER_EASIER_REWRITE:
            case Constants.SRT_EASIER_REWRITE:
                App.instance.getVm(TextToolVm.class).getEasierRewriteResponseVo().postValue(vo(a, EasierRewriteResponseVo.class));
                break;
            case Constants.IMMERSIVE_READER_VOCABULARY_EXPLANATION:
                App.instance.getVm(TextToolVm.class).getImmersiveReaderVocabularyExplanationResponseVo().postValue(vo(a, VocabularyExplanationResponseVO.class));
                break;
            case Constants.IMMERSIVE_READER_TALK_TO_CONTENT:
                App.instance.getVm(TextToolVm.class).getImmersiveReaderTalkAboutContentResponseVo().postValue(vo(a, ImmersiveReaderTalkToContentResponseVO.class));
                break;
            // ---- videos ----
            case Constants.SEARCH_VIDEO_BY_CHAT:
                App.instance.getVm(VideoVm.class).getSearchVideoResponseVO().postValue(vo(a, VideoSearchResponseVO.class));
                break;
            case Constants.PRE_VIDEO_SRT:
                // The vocabulary list is stored only on success; the http state is updated before
                // dbId is posted.
                if (a.ok()) DbHelp.Companion.newInstance().getVideoInfoCacheDao().upDateVocabularyList(c, dbId);
                App.instance.getVm(VideoVm.class).upHttpState(action, dbId);
                App.instance.getVm(VideoVm.class).getPreBySrtResponseVO().postValue(dbId);
                break;
            case Constants.MULTIPLE_CHOICE:
            case Constants.FILL_BLANK:
            case "sentenceCompletion": {
                VideoVm vm = App.instance.getVm(VideoVm.class);
                // Multiple choice never parses here, so its vo is null when passed to the filter;
                // for the other two a failure also gives null.
                VideoFillBankOrSentenceCompletionVO vo = a.ok() && !Constants.MULTIPLE_CHOICE.equals(action) ? StringUtils.INSTANCE.parseObject(c, VideoFillBankOrSentenceCompletionVO.class) : null;
                // Sentence completion uses its own filter; fill blank and multiple choice go
                // through filterAndProcessQuestions.
                vo = "sentenceCompletion".equals(action) ? vm.filterSentenceCompletion(vo) : vm.filterAndProcessQuestions(vo);
                // Multiple choice keeps the answer as it came (VideoChoiceQuestionVO, read by the questions screen).
                String json = Constants.MULTIPLE_CHOICE.equals(action) ? (a.ok() ? c : "") : vo == null ? "" : JSON.toJSONString(vo);
                VideoInfoCacheDao dao = DbHelp.Companion.newInstance().getVideoInfoCacheDao();
                // Each action has its own column; an empty string is stored on failure.
                if (Constants.MULTIPLE_CHOICE.equals(action)) dao.upDateMultipleChoice(json, dbId);
                else if (Constants.FILL_BLANK.equals(action)) dao.upDateFillBlank(json, dbId);
                else dao.upDateSentenceCompletion(json, dbId);
                // The http state is updated before the action's LiveData receives dbId.
                vm.upHttpState(action, dbId);
                (Constants.MULTIPLE_CHOICE.equals(action) ? vm.getMultipleChoiceResponseVO()
                        : Constants.FILL_BLANK.equals(action) ? vm.getFillBlankResponseVO() : vm.getSentenceCompletionResponseVO()).postValue(dbId);
                break;
            }
            case Constants.SENTENCE_COMPLETION_ANSWER:
                // Takes the parsed list of evaluations, or null on failure.
                App.instance.getVm(VideoVm.class).upVideoSentenceCompletionAnswer(dbId,
                        a.ok() ? StringUtils.INSTANCE.parseArray(c, WordSentenceEvaluateResponseVO.class) : null);
                break;
            case "shortAnswer":
                // Stored only on success; the screen gets dbId or "".
                if (a.ok()) DbHelp.Companion.newInstance().getVideoInfoCacheDao().upDateShortAnswer(c, dbId);
                App.instance.getVm(VideoVm.class).getEvaluateShortAnswerResponseVO().postValue(a.ok() ? dbId : "");
                break;
            case Constants.DICTATION_FILL_BLANK: {
                DictationVm vm = App.instance.getVm(DictationVm.class);
                // The filter is given null on failure as well.
                VideoFillBankOrSentenceCompletionVO vo = vm.filterSentenceCompletion(a.ok() ? StringUtils.INSTANCE.parseObject(c, VideoFillBankOrSentenceCompletionVO.class) : null);
                DbHelp.Companion.newInstance().getDictationCacheDao().upQuestion(vo == null ? "" : JSON.toJSONString(vo), dbId);
                // State set to the end value before the id is posted, "" when no VO.
                vm.upState(HttpState.VideoHttpState.DICTATION_FILL_BLANK_END, dbId);
                vm.getFillBlankBywordListReturnId().postValue(vo == null ? "" : dbId);
                break;
            }
            default:
                // Unknown actions are logged only; nothing is posted, and the id is already
                // cleared.
                LogUtil.d("ChatPresenter, no route for action " + action);
        }
    }

    /** The chat reply as ChatResponseVO: the model's JSON, its review flags checked. */
    private ChatResponseVO chatResponse(String dbId, Answer a) {
        // First try: the whole reply as ChatResponseVO with its response wrapper.
        ChatResponseVO vo = a.ok() ? StringUtils.INSTANCE.parseObject(a.content, ChatResponseVO.class) : null;
        if (vo == null || vo.getResponse() == null) {
            ChatResponseVO.ResponseDTO response = null;
            // On success, a reply without the wrapper is tried as the inner DTO, and a reply that
            // yields no message becomes the message as it is; for example "Hello" becomes a DTO
            // with message "Hello". On failure the response stays null.
            if (a.ok()) {
                response = StringUtils.INSTANCE.parseObject(a.content, ChatResponseVO.ResponseDTO.class);
                if (response == null || response.getMessage() == null) {
                    response = new ChatResponseVO.ResponseDTO();
                    response.setMessage(a.content);
                }
            }
            if (vo == null) vo = new ChatResponseVO();
            vo.setResponse(response);
        }
        vo.setDbId(dbId);
        // messageContentReview decides; the message is then removed so only the flag reaches the
        // screen.
        if (App.instance.getVm(ChatVm.class).messageContentReview(vo)) {
            vo.setContentReview(true);
            vo.getResponse().setMessage(null);
        }
        return vo;
    }

    /** An essay's evaluation or improved version; the essay is done when both are in. */
    private void essayPart(String action, String id, Answer a) {
        ShortEssayCacheDao dao = DbHelp.Companion.newInstance().getShortEssayCacheDao();
        // With no DAO the answer is dropped and nothing is posted.
        if (dao == null) return;
        // Failure sets state 4, tells the waiting dialog and refreshes the history list.
        if (!a.ok()) {
            dao.upDateStateWithId(4, id);
            waiting(ShortEssayWaitingDialogFragment::setFailed);
            App.instance.getVm(OcrVm.class).getRefreshHistoryList().postValue(true);
            return;
        }
        // The column is chosen from the action; the reply goes in as a bound parameter.
        sql("update short_essay_cache set " + (Constants.SHORT_ESSAY_EVALUATION_RESULT.equals(action) ? "evaluation" : "improve")
                + " = ? where id = ?", a.content, id);
        // Example: the evaluation arrives first and the improved text is still empty, so only a
        // background notification may go out and the state is left unchanged; when the improved
        // text arrives both are present and the essay is finished.
        if (TextUtils.isEmpty(dao.getEvaluation(id)) || TextUtils.isEmpty(dao.getImprove(id))) {
            if (!ActivityLifecycleHandler.instance().isAppInForeground()) NotificationCenter.sendShortEssayRequestNotification(App.instance);
            return;
        }
        // Both parts present: state 3, unread flag "n", then finished with type 0.
        dao.upDateStateWithId(3, id);
        dao.upDateIsRead("n", id);
        finished(0, id);
    }

    /** A writing guide, or one of the two model essays written from it. */
    private void guidePart(String action, String id, Answer a) {
        ShortEssayGuideCacheDao dao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        if (dao == null) return;
        // The guide itself has its own states: 2 on failure, 0 on success.
        if (Constants.SHORT_ESSAY_GUIDE_RESULT.equals(action)) {
            if (!a.ok()) {
                dao.upDateStateWithId(2, id);
                waiting(ShortEssayWaitingDialogFragment::setFailed);
                App.instance.getVm(OcrVm.class).getRefreshHistoryList().postValue(true);
                return;
            }
            // The guide text is stored before the state, then finished with type 1.
            dao.upDateGuideWithId(a.content, id);
            dao.upDateStateWithId(0, id);
            finished(1, id);
            return;
        }
        // Any action other than GUIDE_CREATE_SHORT_ESSAY fills the without-guide column.
        String column = Constants.GUIDE_CREATE_SHORT_ESSAY.equals(action) ? "guide_short_essay" : "without_guide_short_essay";
        // A failed essay is stored as "-1" in its column.
        sql("update short_essay_guide_cache set " + column + " = ? where id = ?", a.ok() ? a.content : "-1", id);
        // Only an open result screen takes the refresh: one left behind with no screen would reach the next screen opened as it
        // builds its list, and that list would be built twice at once (each essay shown twice).
        MutableLiveData<Boolean> refresh = App.instance.getVm(OcrVm.class).getRefreshWebResult();
        // Checked once, before posting, and reused for the dismissal below.
        boolean onScreen = refresh.hasObservers();
        if (onScreen) refresh.postValue(true);
        // A failure still refreshes an open result screen before the dialog is told.
        if (!a.ok()) {
            waiting(ShortEssayWaitingDialogFragment::setFailed);
            return;
        }
        // Model essays finish with type 2.
        finished(2, id);
        // The open result screen lists the essay at once: its waiting dialog closes (its check-result button would only close
        // it, as the screen is open); with no result screen, that button opens one.
        if (onScreen) Utils.INSTANCE.runOnUiThreadDelayed(ShortEssayWaitingDialogFragment::dissmiss, 0);
    }

    /**
     * The essay waiting dialog, looked up on the main thread behind what is queued there: it opens when the request is
     * accepted, and an answer can come before its fragment is added and its dialog made.
     */
    private static void waiting(java.util.function.Consumer<ShortEssayWaitingDialogFragment> act) {
        Utils.INSTANCE.runOnUiThreadDelayed(() -> {
            ShortEssayWaitingDialogFragment waiting = ShortEssayWaitingDialogFragment.findFragment();
            // When no dialog is found, the action is dropped; nothing retries it later.
            if (waiting != null) act.accept(waiting);
        }, 0);
    }

    /**
     * fromType 0 is an essay correction, 1 a guide and 2 a model essay; it picks the notification
     * text below.
     */
    private void finished(int fromType, String id) {
        // The dialog is told through waiting(), so it runs on the main thread after what is
        // already queued.
        waiting(w -> w.setSuccess(fromType, id));
        App.instance.getVm(OcrVm.class).getRefreshHistoryList().postValue(true);
        LiveDataBus.get().with("short_essay_result").postValue(EaseEvent.create("short_essay_result", EaseEvent.TYPE.MESSAGE));
        // The notification goes out only while the app is in the background.
        if (!ActivityLifecycleHandler.instance().isAppInForeground()) {
            NotificationCenter.sendShortEssayResultNotification(App.instance, fromType, id,
                    App.instance.getString(fromType == 0 ? R.string.composition_revision_completed
                            : fromType == 1 ? R.string.composition_revision_guide_completed : R.string.composition_revision_gen_guide_completed));
        }
    }

    /**
     * The word's row takes its dictionary form and part of speech (result[0], result[1]); its entry in that sense is then
     * asked for (dictionaryLite) under the same row id. A failure ends the wait as ["n", row id].
     */
    private void dictionary(String dbId, Answer a) {
        // result[0] must be the dictionary form and result[1] the part of speech.
        List<String> result = vo(a, GetAbbreviationResponseVO.class).getResult();
        TranslateCacheVO row = DbHelp.Companion.newInstance().getTranslateCacheDao().getTranslateCacheVO(dbId);
        BusinessVO business = App.instance.getVm(OcrVm.class).getDictionaryLite().getValue();
        // Any of the four conditions ends the wait with ["n", dbId] and sends nothing.
        if (result == null || result.size() < 2 || row == null || business == null) {
            App.instance.getVm(OcrVm.class).getTranslateResult().postValue(list("n", dbId));
            return;
        }
        // Both columns are written before the second request is sent.
        sql("update translate_cache set abbreviation = ?, part = ? where id = ?", result.get(0), result.get(1), dbId);
        DictionarySentenceRequestVO sentence = new DictionarySentenceRequestVO();
        sentence.setExample_sentence(row.getSentence());
        DictionaryWordRequestVO word = new DictionaryWordRequestVO();
        word.setTarget_word(result.get(0));
        word.setPart_of_speech(result.get(1));
        // The new businessNo reuses this business's id and the same dbId, so its answer returns
        // through onAnswer to the SHORT_ESSAY_DICTIONARY_LITE branch, which writes the entry into
        // this same row.
        HttpUtils.posDictionary(business, business.getBusinessId() + "_" + Constants.SHORT_ESSAY_DICTIONARY_LITE + "/" + dbId,
                business.getDes().getPrompt_var(), sentence, word, new HttpStringCallBack() {
                    @Override
                    public void onFailure(HttpException e) {
                        App.instance.getVm(OcrVm.class).getTranslateResult().postValue(list("n", dbId));
                    }
                });
    }

    /** A vocabulary-challenge reply: shown in its AI row; the word in play is marked, the next one starts. */
    private void aiDictation(String dbId, Answer a) {
        // Example: "t1<sep>m5" gives task "t1" and AI row "m5_2"; with a single segment the AI row
        // is "_2".
        String[] ids = dbId.split(Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT);
        String taskId = ids[0], aiMsgId = (ids.length > 1 ? ids[1] : "") + "_2";
        AiDictationResponseVO vo = vo(a, AiDictationResponseVO.class);
        // The AI row is written even on failure, with "" as its message, and its state is 1 either
        // way.
        sql("update ai_dictation_child_cache set ai_msg = ?, correct_result = ?, state = 1 where id = ?",
                a.ok() ? a.content : "", vo.getEvaluation() == null ? "" : vo.getEvaluation(), aiMsgId);
        String details = DbHelp.Companion.newInstance().getAiDictationCacheDao().getWordsDetailWithId(taskId);
        List<AiDictationWordDetailVO> words = details == null ? null : JSON.parseArray(details, AiDictationWordDetailVO.class);
        if (a.ok() && words != null) {
            for (int i = 0; i < words.size(); i++) {
                // Only the first word in state 1 moves on: 3 when the evaluation is "correct" in
                // any case, 2 otherwise, and the next word, if any, becomes 1. Example: states
                // [3,1,0] with "Correct" become [3,3,1].
                if (words.get(i).getState() != 1) continue;
                words.get(i).setState("correct".equalsIgnoreCase(vo.getEvaluation()) ? 3 : 2);
                if (i + 1 < words.size()) words.get(i + 1).setState(1);
                break;
            }
            // Word states are written back only on success.
            DbHelp.Companion.newInstance().getAiDictationCacheDao().upDateWordsDetail(JSON.toJSONString(words), taskId);
        }
        // Posts the AI row id as a one-item list.
        App.instance.getVm(AiDictationVm.class).getAddItemVO().postValue(list(aiMsgId));
    }

    /**
     * One transcribed part of an audio file: its text goes to a file of its own, its timed segments
     * to the result table; when every part is in, the parts are merged into the result file.
     */
    private void transcribe(String businessNo, String fileName, Answer a) {
        VoiceToTextCacheDao dao = DbHelp.Companion.newInstance().getVoiceToTextCacheDao();
        String dbId = null;
        // Every row is scanned; the last one whose request JSON contains the businessNo wins.
        for (VoiceToTextCacheVO row : dao.getVOs()) {
            if (row.getRequestVo() != null && row.getRequestVo().contains(businessNo)) dbId = row.getId();
        }
        // With no matching row the part is ignored and no file is written.
        if (dbId == null) return;
        // Example: "part_03.mp3" becomes "part_03.txt" on success or "part_03" + ERROR_TXT on
        // failure, in the split-text folder.
        String base = fileName.replace(".mp3", "");
        File part = new File(FileUtils.Companion.getSplitTxtPath(), base + (a.ok() ? ".txt" : Constants.ERROR_TXT));
        try (java.io.FileWriter w = new java.io.FileWriter(part)) {
            // A failed part's file holds the error text; a write error is logged and the path is
            // still listed.
            w.write(a.ok() ? a.content : a.error());
        } catch (java.io.IOException e) {
            LogUtil.e("transcribe write " + part + ": " + e);
        }
        List<String> parts = JSON.parseArray(dao.getTxtList(dbId), String.class);
        if (parts == null) parts = new ArrayList<>();
        // A path already listed is not added again.
        if (!parts.contains(part.getPath())) parts.add(part.getPath());
        dao.updateTxtList(JSON.toJSONString(parts), dbId);
        // Timed segments are taken only when the reply's top-level JSON has "segments".
        OpenAiVoice2TextVO vo = a.json != null && a.json.containsKey("segments") ? a.json.toJavaObject(OpenAiVoice2TextVO.class) : null;
        final String id = dbId;
        final List<String> done = parts;
        // The merge check is the callback passed to insertResultToDb, with the row id and the part
        // list captured here.
        App.instance.getVm(Voice2TextVm.class).insertResultToDb(id, part.getPath(), vo == null ? null : vo.getSegments(), () -> {
            Long count = dao.getSplitCount(id);
            // Example: a split count of 3 with two parts listed returns; the third part's answer
            // goes on to merge.
            if (count == null || done.size() < count) return Unit.INSTANCE;
            List<File> files = new ArrayList<>();
            boolean failed = false;
            // Parts are merged in file-name order; a single error file marks the whole result as
            // failed.
            for (String p : StringUtils.INSTANCE.sortByFileName(done)) {
                files.add(new File(p));
                failed |= p.endsWith(Constants.ERROR_TXT);
            }
            File result = new File(FileUtils.Companion.getTxtPath(), id + ".txt");
            boolean anyFailed = failed;
            FileUtils.Companion.mergeTextFiles(files, result, ok -> {
                // The result file is recorded only when the merge worked and no part failed; state
                // 3 then, 2 otherwise.
                if (ok && !anyFailed) dao.updateResultFile(result.getPath(), id);
                dao.updateState(ok && !anyFailed ? 3 : 2, id);
                App.instance.getVm(Voice2TextVm.class).getRefreshHistoryList().postValue(true);
                App.instance.getVm(Voice2TextVm.class).getVoice2TxtResult().postValue(id);
                // The notification and floating result are shown only on full success, the
                // notification only in the background.
                if (ok && !anyFailed && !ActivityLifecycleHandler.instance().isAppInForeground()) {
                    NotificationCenter.sendShortEssayResultNotification(App.instance, Constants.VOICE_TO_TXT, id,
                            App.instance.getString(R.string.please_look_transcribe));
                }
                if (ok && !anyFailed) OcrUtils.INSTANCE.showResultEasyFloat(Constants.VOICE_TO_TXT, id);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /** Exercises read from a photo or a text: each question gets its own id, the whole set a row. */
    private void exerciseExtract(String dbId, Answer a) {
        ExerciseTutorExtractExerciseImageResponseVO vo = vo(a, ExerciseTutorExtractExerciseImageResponseVO.class);
        vo.setDbId(dbId);
        if (!a.ok()) vo.setErrorStr(a.error());
        if (vo.getResults() != null) {
            // The row keeps the input's text as its cache key (and the math review items), so the same input opens it again.
            String rowId = ExerciseExplanationInputActivity.Companion.insert(vo, "");
            if (!TextUtils.isEmpty(rowId)) vo.setDbId(rowId);
        }
        App.instance.getVm(ExerciseExplanationVm.class).getShowLoad().postValue("n");
        App.instance.getVm(ExerciseExplanationVm.class).getExercisetutorExtractExerciseResponseVO().postValue(vo);
    }

    /** Baidu translation: the reply is kept in the word cache, and the screen that asked is told. */
    private void baidu(String action, String dbId, Answer a) {
        // The part before BUSINESS_NO_SPLIT (a regex for String.split) is the cache row id; the
        // whole dbId is what goes back to the screen.
        String cacheId = dbId.split(Constants.BUSINESS_NO_SPLIT)[0];
        BaiduTranslateCacheVO row = DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().getBaiduTranslateCacheVOWithId(cacheId);
        String word = row == null ? "" : row.getWord();
        // Judged on the raw JSON rather than Answer.ok(): the reply counts only with no error and
        // a result or trans_result key.
        boolean ok = a.error == null && a.json != null && (a.json.containsKey("result") || a.json.containsKey("trans_result"));
        if (ok) {
            // The whole raw body is stored with the current time, under the cache id.
            DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().insert(new BaiduTranslateCacheVO(cacheId, word, a.body, System.currentTimeMillis()));
        }
        OcrVm vm = App.instance.getVm(OcrVm.class);
        switch (action) {
            case Constants.BAIDU_TRAN:
                vm.getBaiDuTranslateResult().postValue(list(ok ? "y" : "n", ok ? dbId : a.error()));
                break;
            case Constants.BAIDU_NEW_WORD_TRAN:
                vm.getBaiDuNewWordTranslateResult().postValue(list(ok ? "y" : "n", ok ? dbId : a.error()));
                break;
            case Constants.BAIDU_ADD_NEW_WORD_TRAN:
                vm.getAddNewWord().postValue(list(ok ? "y" : "n", ok ? dbId : a.error()));
                break;
            default:
                // Reached only by BAIDU_WORD_TRAN_LISTENER; each listener gets the full dbId, the
                // cached word and the outcome.
                for (BaiDuTranListener l : baiDuTranListeners) l.result(dbId, word, ok);
        }
    }

    /**
     * A smart-lens answer: kept in the image's row, then handed to its screen. A video's row is written on the main thread
     * only after the request's reply and the video's local copy, and httpSuccess then names it: an answer that comes
     * first waits there for it.
     */
    private <T> T imageResult(String dbId, Answer a, Class<T> type) {
        ImageRangeCacheDao dao = DbHelp.Companion.newInstance().getImageRangeCacheDao();
        // upDateInfo's return is treated as the count of rows written: 0 means no row with that id
        // exists yet.
        if (a.ok() && dao.upDateInfo(a.content, dbId) == 0) Utils.INSTANCE.runOnUiThreadDelayed(() -> {
            MutableLiveData<String> made = App.instance.getVm(ImageVm.class).getHttpSuccess();
            // Retried once on the main thread; if still 0, it observes httpSuccess until it names
            // this dbId and a write reaches a row.
            if (dao.upDateInfo(a.content, dbId) == 0) made.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String id) {
                    if (dbId.equals(id) && dao.upDateInfo(a.content, dbId) > 0) made.removeObserver(this);
                }
            });
        }, 0);
        // The refresh is posted whatever the outcome.
        App.instance.getVm(ImageVm.class).getRefresh().postValue(dbId);
        return vo(a, type);
    }

    private static OpenAiVoice2TextVO voice2Text(String dbId, Answer a) {
        // A JSON body with "text" maps onto the VO as a whole; otherwise a fresh VO is used.
        OpenAiVoice2TextVO vo = a.json != null && a.json.containsKey("text") ? a.json.toJavaObject(OpenAiVoice2TextVO.class) : new OpenAiVoice2TextVO();
        // Fallback on success: the "text" value from the content, or the content itself.
        if (vo.getText() == null && a.ok()) {
            String text = StringUtils.INSTANCE.getJsonValueOrString(a.content, "text");
            vo.setText(TextUtils.isEmpty(text) ? a.content : text);
        }
        vo.setDbId(dbId);
        // Success needs no provider error and non-empty text; a non-JSON reply can still succeed.
        vo.setSuccess(a.error == null && !TextUtils.isEmpty(vo.getText()));
        return vo;
    }

    /** All political flags "no" and no sensitive statement. */
    private static boolean contentReviewPass(InterContentReviewResponseVO.ResultDTO r) {
        // All seven flags must satisfy StringUtils.isNo; one failing flag fails the review.
        return StringUtils.INSTANCE.isNo(r.getChallenge_one_china_principle()) && StringUtils.INSTANCE.isNo(r.getChina_leaders_discussion())
                && StringUtils.INSTANCE.isNo(r.getHuman_rights_discussion()) && StringUtils.INSTANCE.isNo(r.getPolitical_system_discussion())
                && StringUtils.INSTANCE.isNo(r.getSensitive_statements()) && StringUtils.INSTANCE.isNo(r.getSeparation_statements())
                && StringUtils.INSTANCE.isNo(r.getTaiwan_is_an_independent_country_statements());
    }

    /** The answer parsed as the screen's VO; an empty one when the answer failed, so the screen ends its wait. */
    private static <T> T vo(Answer a, Class<T> type) {
        // Parsed only on success; a null parse falls through to an empty instance.
        T vo = a.ok() ? StringUtils.INSTANCE.parseObject(a.content, type) : null;
        if (vo != null) return vo;
        try {
            // Needs a public no-argument constructor; otherwise the IllegalStateException is
            // caught and logged in onAnswer.
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ArrayList<String> list(String... items) {
        // A new, mutable ArrayList holding the items in the order given.
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private static BusinessVO business(String businessNo) {
        // Example: "7_chat/42" gives "7".
        String businessId = businessNo.split("_")[0];
        // The business configuration is parsed from its JSON text on every call; no data or no
        // match gives null.
        List<BusinessVO> all = JSON.parseArray(SettingConfig.instance().getBusinessData(), BusinessVO.class);
        if (all != null) for (BusinessVO vo : all) if (TextUtils.equals(businessId, vo.getBusinessId())) return vo;
        return null;
    }

    /** An update no DAO method covers; values go in as parameters. */
    private static void sql(String sql, Object... args) {
        DbHelp help = DbHelp.Companion.newInstance();
        // The DAO lookup comes first; the statement runs only when getAppDatabase returns a
        // database, otherwise it is dropped without error.
        help.getHistoryMsgDao();
        // execSQL binds the values in order to the '?' marks.
        if (help.getAppDatabase() != null) help.getAppDatabase().getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /** A model reply in any provider's shape (OpenAI, Claude, Gemini, Whisper, Baidu): its text, error and tokens. */
    static final class Answer {
        /**
         * Never null; a null body becomes "".
         */
        final String body;
        /**
         * Null unless the body parsed as a JSON object.
         */
        JSONObject json;
        String content = "";
        String error;
        int tokens;

        Answer(String body) {
            this.body = body == null ? "" : body;
            try {
                // Arrays, plain values and parse errors all leave json null.
                Object parsed = JSON.parse(this.body);
                if (parsed instanceof JSONObject) json = (JSONObject) parsed;
            } catch (Exception ignored) {
            }
            if (json == null) {
                // A non-object body is the content as it came, with no error and 0 tokens.
                content = this.body;
                return;
            }
            Object err = json.get("error");
            // An error object gives its "message"; any other error value is turned into a string.
            if (err != null) error = err instanceof JSONObject ? ((JSONObject) err).getString("message") : String.valueOf(err);
            StringBuilder text = new StringBuilder();
            // Chat-completion shape: the first choice's message content, or its text when there is
            // no message.
            JSONArray choices = json.getJSONArray("choices");
            if (choices != null && !choices.isEmpty()) {
                JSONObject first = choices.getJSONObject(0);
                text.append(first.getJSONObject("message") != null ? first.getJSONObject("message").getString("content") : first.getString("text"));
            }
            Object claude = json.get("content");
            // Content-array shape: the text of every part, joined in order.
            if (claude instanceof JSONArray) {
                for (Object part : (JSONArray) claude) if (part instanceof JSONObject && ((JSONObject) part).getString("text") != null) text.append(((JSONObject) part).getString("text"));
            }
            // Candidates shape: the first candidate's parts, joined in order.
            JSONArray candidates = json.getJSONArray("candidates");
            if (candidates != null && !candidates.isEmpty() && candidates.getJSONObject(0).getJSONObject("content") != null) {
                JSONArray parts = candidates.getJSONObject(0).getJSONObject("content").getJSONArray("parts");
                for (int i = 0; parts != null && i < parts.size(); i++) if (parts.getJSONObject(i).getString("text") != null) text.append(parts.getJSONObject(i).getString("text"));
            }
            // A top-level "text" is used only when no other shape gave text.
            if (text.length() == 0 && json.getString("text") != null) text.append(json.getString("text"));
            // With no text, a reply with a result or trans_result key keeps the whole body as
            // content; otherwise content is "".
            content = text.length() > 0 ? text.toString() : json.containsKey("result") || json.containsKey("trans_result") ? this.body : "";
            JSONObject usage = json.getJSONObject("usage");
            if (usage != null) {
                // Example: input_tokens 10 and output_tokens 5 give 15; total_tokens wins when
                // present.
                tokens = usage.containsKey("total_tokens") ? usage.getIntValue("total_tokens") : usage.getIntValue("input_tokens") + usage.getIntValue("output_tokens");
            }
            JSONObject meta = json.getJSONObject("usageMetadata");
            // usageMetadata, when present, overrides any usage count read above.
            if (meta != null) tokens = meta.getIntValue("totalTokenCount");
        }

        boolean ok() {
            // Both an absent error and non-empty content are needed.
            return error == null && !TextUtils.isEmpty(content);
        }

        String error() {
            // The generic request_failed string when the reply named no error.
            return error != null ? error : App.instance.getString(R.string.request_failed);
        }
    }
}
