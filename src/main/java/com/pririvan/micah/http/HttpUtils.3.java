package com.pririvan.micah.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BaiduTextTransWithDict;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.EmailReplyRequestVO;
import com.pririvan.micah.vo.EnEnDictionaryIdiomRequestVO;
import com.pririvan.micah.vo.EnEnDictionaryRequestVO;
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerRequestVO;
import com.pririvan.micah.vo.ExplanationTrendyWordsRequestVO;
import com.pririvan.micah.vo.GetAbbreviationRequestVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.TextContentRequestVO;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Static helpers that build and send AI and translation requests, plus their callbacks.
 */
public class HttpUtils {
    /**
     * Fails through the callback when the business config has not loaded yet or the text is null.
     * Otherwise the request path is registered before posting.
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
        // The request JSON goes both into the message and after two newlines as extra text.
        postAi(vm.getExerciseTutorExtractExerciseFromTextBusinessVo().getValue(), path, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", httpStringCallBack);
    }

    /**
     * Picks the business config from question_field, main_type and sub_type. Branch order matters:
     * a phonic main_type wins over every other English rule, and only unmatched fields fall
     * through to the common tutor config. The chosen tag becomes part of the request id.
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
                // A usable image sends its path as a "file" prompt entry. An expired image falls
                // back to a text-only config. With no image at all, a different tag is also used.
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
            // This mutates the caller's requestVO, and it happens before the null and dbID check,
            // so the fields are cleared even when the call fails. It must stay after the routing
            // above, which reads these fields.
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
            // Serialized here, before the concept swap below, so the message always carries
            // "questions". The text appended in postAi is serialized after the swap and carries
            // "concept" instead.
            OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO), null, OcrUtils.INSTANCE.openAiRole());
            openAiMessages.add(openAiMessage);
            List<String> prompts = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
            // For a scientific concept the question object is moved under "concept" and
            // "questions" becomes null.
            if (isScienticConcept){
                requestVO.setConcept(requestVO.getQuestions());
                requestVO.setQuestions(null);
            }
            // For example, businessId "12", the default tag and dbID "a1" give
            // "12_exerciseTutorExtractExerciseAnswer/a1".
            final String id = businessVO.getBusinessId() + "_" + tag + "/" + dbID;
            // The id is registered before the request is sent, and again on success.
            SettingConfig.instance().setOpenAiHttpIds(id);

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
     * Same flow as exerciseTutorExtract, but the business config comes from the caller and the tag
     * is fixed. requestVO is mutated the same way, even on failure.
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
     * Each reply gets a fresh UUID path. That path is registered only after a successful response,
     * not before sending.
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
     * Same flow as emailReply, keyed by the word under "_enEnDictionary".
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
     * Same flow as enEnDictionary, sending the word as an idiom under "_enEnDictionaryIdiom".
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
     * Same as fetchBaiduTranWithFrom with the source language fixed to "en".
     */
    public static void fetchBaiduTran(String ling, String dbId, String type, HttpStringCallBack callBack){
        fetchBaiduTranWithFrom(ling, dbId, type, "en", callBack);
    }

    public static void fetchBaiduTranWithFrom(String ling, String dbId, String type, String from, HttpStringCallBack callBack){
        LogUtil.d("fetchBaiduTran $word: " + ling);
        // Empty text fails immediately with an empty message, and nothing is cached or sent.
        if (TextUtils.isEmpty(ling)){
            if (callBack != null){
                callBack.onFailure(new HttpException(""));
            }
            return;
        }
        // A dbId holding "&&&&" keys the cache row by the part before the first separator, while
        // the request path keeps the full dbId. For example, "abc&&&&2" gives the cache id "abc"
        // and the path "word_word/abc&&&&2" for type "word".
        String tmpDbId = dbId;
        if (dbId.contains("&&&&")){
            String[] arr = dbId.split("&&&&");
            tmpDbId = arr[0];
        }
        // A cache row with an empty result and the current time is written before the request is
        // sent.
        DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().insert(new BaiduTranslateCacheVO(tmpDbId, ling, "", System.currentTimeMillis()));
        String path = type + "_" + type + "/" + dbId;
        // The target language is always "zh". Only the source language varies.
        BaiduTextTransWithDict baiduTextTransWithDict = new BaiduTextTransWithDict(ling, path, "txt", from, "zh");
        SettingConfig.instance().setOpenAiHttpIds(path);
        post().url("https://api.example/biz/translate/textTransWithDict").params(baiduTextTransWithDict).enqueue(callBack);
    }

    /**
     * openAi chooses between the OpenAi and Claude explanation configs. A missing config or a null
     * word list fails immediately.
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
        // With an empty path each word gets its own UUID key. With a non-empty path every word
        // shares that one key, so requestList ends up holding only the last word, while the vm map
        // keeps whichever word was stored under the key first.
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
        // The pending map is published before any request is sent.
        vm.getExplanationTrendyWordsRequestId().postValue(finalRequestListFromVm);
        // callBack is used only for the early failure above. Completion of the word requests is
        // not reported back to it.
        fetchExplanationTrendyWords(openAi, businessVO, requestList, new HttpStringCallBack() {
        });
    }

    /**
     * Sends one word at a time. Each call posts the first remaining entry, and onFinish removes it
     * and recurses, so the next word goes out only after the previous request finishes. An empty
     * map reports onSuccess("") and stops. The map must not be changed elsewhere while a request
     * is in flight, or iterator.remove fails.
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

        final String id = businessVO.getBusinessId() + "_" + (openAi ? "explanationTrendyWordOpenAi" : "explanationTrendyWordClaude") + "/" + entry.getKey();

        postAi(businessVO, id, prompts, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                // Only the entry key (the UUID or the caller's path) is registered here, not the
                // full id built above.
                SettingConfig.instance().setOpenAiHttpIds(entry.getKey());
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed word is dropped from the shared pending map, and the map is then
                // reposted even if it is null.
                Map<String, String> vmRequestList = App.instance.getVm(TextToolVm.class).getExplanationTrendyWordsRequestId().getValue();
                if (vmRequestList != null) {
                    vmRequestList.remove(entry.getKey());
                }
                App.instance.getVm(TextToolVm.class).getExplanationTrendyWordsRequestId().postValue(vmRequestList);
            }
            // Process the remaining entries one after another
            @Override
            public void onFinish() {
                // The iterator's last next() returned this entry, so this removes exactly the word
                // just sent.
                iterator.remove();
                fetchExplanationTrendyWords(openAi, businessVO, requestList, pHttpCallback);
            }
        });
    }

    /**
     * Returns a new builder on every call, so request settings are never shared between calls.
     */
    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    /**
     * The caller supplies the id, and this method never registers it with setOpenAiHttpIds.
     */
    public static void getAbbreviation(BusinessVO businessVO, String id, List<String> prompts, GetAbbreviationRequestVO requestVO, HttpStringCallBack pHttpCallback) {
        List<OpenAiMessage> openAiMessages = new ArrayList<>();
        // WriteMapNullValue keeps null fields as explicit nulls in the message. The appended text
        // below uses default serialization, which omits them.
        OpenAiMessage openAiMessage = new OpenAiMessage(JSON.toJSONString(requestVO, SerializerFeature.WriteMapNullValue), null, OcrUtils.INSTANCE.openAiRole());
        openAiMessages.add(openAiMessage);
        List<String> prompt = OcrUtils.INSTANCE.getPromptArr(prompts, SettingConfig.instance().getGrade());
        postAi(businessVO, id, prompt, openAiMessages, "\n\n" + JSON.toJSONString(requestVO), "en", pHttpCallback );
    }
}
