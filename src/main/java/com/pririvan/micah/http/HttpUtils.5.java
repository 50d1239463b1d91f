package com.pririvan.micah.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.section.chat.ChatPresenter;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.HistoryMsgDao;
import com.pririvan.micah.db.dao.InterContentReviewCacheDao;
import com.pririvan.micah.listener.InterContentReviewCheckListener;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vm.VideoVm;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2;
import com.pririvan.micah.vo.ImmersiveReaderTalkToContentRequestVO;
import com.pririvan.micah.vo.InterFileReviewResponseVO;
import com.pririvan.micah.vo.Iso639RequestVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.TextContentRequestVO;
import com.pririvan.micah.vo.VocabularyExplanationRequestVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import com.pririvan.micah.vo.room.InterContentReviewCacheVO;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class HttpUtils {
    /**
     * 句子翻译
     */
    public static void immersiveReaderSentenceTranslation(String originalContent, ImmersiveReaderSentenceTranslateRequestVO2 requestContent, HttpStringCallBack httpStringCallBack){
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        final BusinessVO aihelpBusinessVO = textToolVm.getImmersiveReaderSentenceTranslationBusinessVo().getValue();
        // requestContent must be non-null because it is serialized into both the message and the
        // extra text. Only a null check is made, so empty content is still sent.
        if(aihelpBusinessVO == null || originalContent == null || requestContent == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        LogUtil.d("originalContent: " + originalContent);
        String tempIds = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(originalContent);
        // Reuse the stored id when this content is already cached, so repeated translations of the
        // same sentence post under the same id. New content gets a fresh random id.
        final String addPre2 = TextUtils.isEmpty(tempIds) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : tempIds;
        ArrayList dataMessages = new ArrayList<>();
        dataMessages.add(new
                OpenAiMessage(JSON.toJSONString(requestContent), null,
                OcrUtils.INSTANCE.openAiRole()));
        final List promopts = OcrUtils.INSTANCE.getPromptArr(aihelpBusinessVO.getDes().getPrompt_var(),
                SettingConfig.instance().getGrade(), false);
        // postId has the form "<businessId>_immersiveReaderSentenceTranslation/<id>". For example,
        // business "B1" and id "u7" give "B1_immersiveReaderSentenceTranslation/u7".
        final String postId = aihelpBusinessVO.getBusinessId() + "_immersiveReaderSentenceTranslation/" + addPre2;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(aihelpBusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(requestContent), "en", new
                        HttpStringCallBack() {
                            @Override
                            public void onSuccess(String aihelpSendAnswer) {
                                // The shared SettingConfig id is written again on success. Any
                                // request started meanwhile overwrites it, and this puts back the
                                // id of the request that just finished.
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
        // Only parentText is checked. A null myQuestion is still sent and, on success, stored in
        // history.
        if(chatBusinessVO == null || parentText == null){
            if(httpStringCallBack != null){
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }
        String dbId = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao().getId(parentText);
        final String addPre2 = TextUtils.isEmpty(dbId) ? OcrUtils.INSTANCE.openAiShortEssayRandomUUID() : dbId;
        final String dbID2 = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        // The id joins the content id and a per-question id with "&%&". For example, "c1" and "q9"
        // give "c1&%&q9". The content part stays stable for the same text, and the question part
        // is new on every call.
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
                        // The question is saved to history only on success, under dbID2, which
                        // matches the second half of postId. A failed call leaves no history row.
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
        // Empty strings are rejected here as well as null. The other entry points only reject null
        // content.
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
        // Every explanation gets a fresh random id, with no cache lookup, so asking twice posts
        // under two different ids.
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
        // The cache key has punctuation removed and is lower-cased. "Hello, World!" and "hello
        // world" therefore share one entry.
        String lowerSendStr = StringUtils.INSTANCE.removePunctuation1(aihelpSendContent).toLowerCase();
        if(interContentReviewCacheDao != null){
            LogUtil.d("start interContentReview");
            List<String> correctResult = interContentReviewCacheDao.findResult(lowerSendStr);
            LogUtil.d("interContentReview local correctResult: " + JSON.toJSONString(correctResult));
            // A cached "n" verdict for the same normalized text rejects at once with code "55555"
            // and calls onFinish. No request is posted.
            if(httpStringCallBack != null && correctResult != null && correctResult.contains("n")){
                httpStringCallBack.onFailure(new HttpException("55555", App.instance.getString(R.string.risk_error1)));
                httpStringCallBack.onFinish();
                return;
            }
        }
        // Any earlier row for this text is deleted before inserting, so each normalized text keeps
        // a single row. The new row holds dbId and an empty result until the review answers.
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
        // The raw callback is passed straight through. Success and failure of the review reach the
        // caller without being wrapped.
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
        // The callback must be non-null. These early exits and onFailure below call it without a
        // check, even though the listener paths test for null.
        if(interFileReviewerBusinessVo == null){
            httpStringCallBack.onFailure(new HttpException(App.instance.getString(R.string.internal_error)));
            return;
        }
        //判断额度
        if(!HttpDbUtils.INSTANCE.checkTokesLimitCanUse(interFileReviewerBusinessVo, true)){
            // The quota failure carries an empty message, while the balance failure below uses a
            // string resource.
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
        // The review itself uses the quota- and balance-checked review business with a fixed
        // English target language. The caller's business is only used after a pass.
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
                        // Arm the timeout only after the listener is registered, so the 20000 ms
                        // check can tell whether correct() has already run. correct() removes the
                        // listener first. Once it is gone, this block does nothing, and the caller
                        // never gets both a verdict and a timeout failure.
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
                                // A pass calls onSuccess with an empty answer first, then
                                // onInterSuccess with the review result. This runs on whatever
                                // thread delivers correct(). Only the failure paths are moved to
                                // the UI thread.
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
                        // Same 20-second limit as interFileReviewer. A verdict that arrives later
                        // finds no listener and is dropped.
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
        // Both the field and the main type must match one of the listed values. TextUtils.equals
        // treats null as unequal to these literals, so a null argument gives false.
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
     * Only interfaces that are up and have at least one address count. Matching is by the names
     * "tun0" and "ppp0" only, so a VPN exposed under any other name returns false.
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
        // A null dbId is not checked here. The request still goes out under an id ending in
        // "null".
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
        // dbId is appended as is, so a null dbId becomes the text "null" in postId through Java
        // string concatenation.
        final String postId = chatTranslateVm.getIso639BusinessVO().getValue().getBusinessId() + "_iso639/" + dbId;
        SettingConfig.instance().setOpenAiHttpIds(postId);
        postAi(iso639BusinessVO, postId, promopts, dataMessages,
                "\n\n" + JSON.toJSONString(iso639RequestVO),
                "en", httpStringCallBack);
    }
}
