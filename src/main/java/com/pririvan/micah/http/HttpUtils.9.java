package com.pririvan.micah.http;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao;
import com.pririvan.micah.listener.RefreshWxTokenListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.ui.main.MainShorEssayFragment;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OAuthUtils;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceRequestVO;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.ShareDictationRequestVO;
import com.pririvan.micah.vo.ShareResponseVO;
import com.pririvan.micah.vo.ShareVoiceScore;
import com.pririvan.micah.vo.ShareVoiceScore2AppVO;
import com.pririvan.micah.vo.ShareVoiceScoreVO;
import com.pririvan.micah.vo.ShareVoiceShareEssay;
import com.pririvan.micah.vo.ShortEssayIeltsVO;
import com.pririvan.micah.vo.ShortEssayVO;
import com.pririvan.micah.vo.TextNeedFormatRequestVO;
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpUtils {

    /**
     * Fetches a new access token from the WeChat refresh_token endpoint. The listener hears
     * expired(true) only for errcode 40030; every other outcome, including success, network
     * failure and a parse error, gives expired(false).
     */
    public static void refreshWxToken(RefreshWxTokenListener listener) {
        // With no stored refresh token the method returns without calling the listener at all, so
        // callers must not wait on it.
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
                    // The body can be read only once, so keep this single string() call and reuse
                    // result.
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

                            // onResponse runs on an OkHttp worker thread, so the dialog has to be
                            // posted to the UI thread. It is attached to whichever activity is
                            // current when it runs.
                            Utils.INSTANCE.runOnUiThread(() -> MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip).setMessage(R.string.login_timeout).setCancelable(false).setOkButton(R.string.login_restart).setOkButton((dialog, v) -> {
                                // Logout is available only on BaseActivity. If another activity is
                                // in front, the button just closes the dialog.
                                if (ActivityLifecycleHandler.instance().getCurrentActivity() != null && ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                                    ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).logout();
                                }
                                return false;
                            }).show(ActivityLifecycleHandler.instance().getCurrentActivity()));
                            // Returning here stops the expired(false) below from also firing after
                            // expired(true).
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
     * Sends text to the AI service using the remove-AI-trace business config. If that config is
     * not loaded yet, the call fails at once with the generic request_failed message.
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

        // The request id is "<businessId>_removeAiTrace/<random uuid>", for example
        // "12_removeAiTrace/ab12…". Each call therefore gets a fresh id.
        String room_id = ((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue()).getBusinessId() + "_removeAiTrace" + "/" + OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        postAi((BusinessVO) textToolVm.getRemoveAiTraceBusinessVo().getValue(), room_id, promopts, openAiMessages, "\n\n" + text, "en", new HttpStringCallBack() {
            @Override
            public void onSuccess(String content) {
                // The id is stored only after a successful reply. A failed request leaves no
                // record.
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

    public static void scientificConceptTextToMathjax(String dbID, String text, final HttpStringCallBack httpStringCallBack) {
        ExerciseExplanationVm exerciseExplanationVm = App.instance.getVm(ExerciseExplanationVm.class);
        // Fails fast when the config is missing or text is null. An empty string is still sent.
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

        // The id is keyed on dbID rather than a random value, so repeated calls for the same row
        // reuse the same id.
        String room_id = ((BusinessVO) exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue()).getBusinessId() + "_scientificConceptTextToMathjax" + "/" + dbID;

        // Unlike removeAiTrace, the id is stored before the request, so it is recorded even if the
        // request fails.
        SettingConfig.instance().setOpenAiHttpIds(room_id);
        postAi((BusinessVO) exerciseExplanationVm.getTextToMathjaxBusinessVo().getValue(), room_id, promopts, openAiMessages, "\n\n" + JSON.toJSONString(textNeedFormatRequestVO), "en", httpStringCallBack);
    }

    /**
     * Shows a loading indicator on the current activity, which must be a BaseActivity or the cast
     * throws.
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
                        // Both buttons share the same URL and texts. They differ only in the first
                        // wXShare flag.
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
     * Returns silently, before any loading indicator is shown, when the DAO or the cached row for
     * dbId is missing.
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
        // Without a nickname the shared card uses an anonymous name and a generic invite line.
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
        // Worked example: overall 85 gives "85分\n" followed by the invite line, which becomes the
        // share description.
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

    private static void shortEssayImproved(BusinessVO removeAiTraceBusinessVo, String improvedId, @Nullable ShortEssayVO.CompositionVO compositionVo, @Nullable ShortEssayVO shortEssayVO, @Nullable ShortEssayIeltsVO shortEssayIeltsVO, @Nullable ShortEssayIeltsVO.EssayVO essayVO, ArrayList<Object> messages, String prompt_language, List<String> promopts, ShortEssayCacheDao shortEssayCacheDao, final HttpStringCallBack httpStringCallBack) {
        // The Chinese composition pair wins if both pairs are given. When neither pair is
        // complete, messages goes through unchanged.
        if (compositionVo != null && shortEssayVO != null) {
            // The word count is nulled and then serialized with WriteMapNullValue, so the key is
            // sent as null instead of being dropped.
            compositionVo.setNumber_of_words(null);
            shortEssayVO.setComposition(compositionVo);
            // clear() also empties the caller's list, because the reassignment below changes only
            // the local reference.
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

        // The trailing text is the non-null essay object, with the composition one preferred.
        postAi(removeAiTraceBusinessVo, improvedId, promopts, messages, "\n\n" + JSON.toJSONString(shortEssayVO == null ? shortEssayIeltsVO : shortEssayVO), prompt_language, new HttpStringCallBack() {
            @Override
            public void onSuccess(String content) {
                shortEssayUpSuccess(shortEssayCacheDao, improvedId, content, httpStringCallBack);
            }

            @Override
            public void onFailure(HttpException e) {
                // Error code "55555" additionally flags the row's error column as 1. Every failure
                // sets state 4.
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
     * Marks the essay done as state 2, keyed by improvedId. The success state is written before
     * the shared OCR essay and the fragment id are cleared, and before the caller is told.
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
        // Opens the waiting dialog with fromType 0. The current activity must be a BaseActivity.
        ShortEssayWaitingDialogFragment.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(), bundle);
    }

    public static void srtEasierRewrite(String room_id, String original_sentence, String context, final HttpStringCallBack httpStringCallBack) {
        TextToolVm textToolVm = App.instance.getVm(TextToolVm.class);
        // Fails fast when the easier-rewrite config is missing or there is no sentence. A null
        // context is still sent.
        if (textToolVm.getImmersiveEasierRewriteBusinessVo().getValue() == null || original_sentence == null) {
            if (httpStringCallBack != null) {
                httpStringCallBack.onFailure(new HttpException(App.instance.getResources().getString(R.string.request_failed)));
            }
            return;
        }

        // An empty or null room_id is replaced with a random UUID, so the final id is never just
        // the prefix and "/".
        if (TextUtils.isEmpty(room_id)) {
            room_id = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
        }

        ImmersiveReaderGetPhrasesInSentenceRequestVO immersiveReaderGetPhrasesInSentenceRequestVO = new ImmersiveReaderGetPhrasesInSentenceRequestVO();
        immersiveReaderGetPhrasesInSentenceRequestVO.setOriginal_sentence(original_sentence);
        immersiveReaderGetPhrasesInSentenceRequestVO.setContext(context);

        ArrayList<Object> openAiMessages = new ArrayList<>();
        openAiMessages.add(new OpenAiMessage(JSON.toJSONString(immersiveReaderGetPhrasesInSentenceRequestVO), null, OcrUtils.INSTANCE.openAiRole()));

        List<String> promopts = OcrUtils.INSTANCE.getPromptArr(((BusinessVO) textToolVm.getImmersiveEasierRewriteBusinessVo().getValue()).getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);

        // For example, businessId "7" and room "abc" give "7_srtEasierRewrite/abc". This id is
        // stored only on success.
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
}
