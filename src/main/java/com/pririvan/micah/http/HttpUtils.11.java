package com.pririvan.micah.http;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.vm.AiDictationVm;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO;
import com.pririvan.micah.vo.GeminiTranslateRequestVO;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo1;
import com.pririvan.micah.vo.MultilingualTranslationRequestVo2;
import com.pririvan.micah.vo.OpenAiMessage;
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import com.youdao.composition.correction.online.CompositionCorrection;
import com.youdao.composition.correction.online.CorrectListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpUtils {
    /**
     * Translates the cached chat entry with id dbId. A missing cache row or a missing business
     * config reports request_failed through onFailure instead of sending a request.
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
        // When the cached aiFile parses to a transcription-process DTO, the Gemini translate
        // business config is used. Otherwise the plain transcribe-to-translate config is used, and
        // the same check picks the request shape below.
        if (understandTranscriptionProcessDTO != null) {
            businessVO = (BusinessVO) vm.getGeminiTranslateBusinessVO().getValue();
        } else {
            businessVO = (BusinessVO) vm.getTranscribeToTranslateBusinessVO().getValue();
        }
        if (businessVO != null) {
            // The order of the list is kept: the source entry (Gemini transcription or original
            // text) comes first and the target-language entry second. The whole list is sent as
            // one JSON array in a single message.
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
                    // The reply id is recorded only after a successful response, so failed
                    // requests leave no id behind.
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
     * Fails with request_failed when businessConfig is null or text is empty. This is the only
     * method here that forwards onStart.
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

    public static void vipProject(HttpStringCallBack callBack) {
        post().url("https://api.example/biz/vipProject/list").params(new BaseAccountRequestVo())
                .enqueue(callBack);
    }

    public static void wordToIdiom(String id, String content, HttpStringCallBack httpStringCallBack) {
        // Grades 5 and below return here without calling either callback, so the caller gets
        // neither success nor failure.
        if (SettingConfig.instance().getGrade() <= 5) {
            return;
        }
        AiDictationVm vm = App.instance.getVm(AiDictationVm.class);
        // A null business config or null content reports request_failed instead of sending a
        // request.
        BusinessVO businessVO = (BusinessVO) vm.getWordToIdiomEnBusinessVO().getValue();
        if (businessVO != null && content != null) {

            // ai模型数据
            ArrayList<OpenAiMessage> messages = new ArrayList<>();
            messages.add(new OpenAiMessage(content, null, OcrUtils.INSTANCE.openAiRole()));
            List promptArr = OcrUtils.INSTANCE.getPromptArr(businessVO.getDes().getPrompt_var(), SettingConfig.instance().getGrade(), false);
            // ai模型唯一id
            String replyId = businessVO.getBusinessId() + "_wordToIdiom/" + id;
            // The id is recorded before the request as well as again on success, so it is set even
            // when the request fails.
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

    private static void youDao(BusinessVO businessVO, String id, String title, String content, int grade, int gradeHigherEducated) {
        // Grades above 12, or a failed token-limit check, return silently with no correction and
        // nothing stored.
        if (grade > 12 || !HttpDbUtils.INSTANCE.checkTokesLimitCanUse(businessVO, false)) {
            return;
        }
        String level;

        // Map the grade to a Youdao correction level
        if (grade <= 5) {
            level = "elementary";
        } else if (grade <= 8) {
            level = "junior";
        } else if (grade == 12) {
            // gradeHigherEducated indexes this array directly, so a value outside its bounds
            // throws ArrayIndexOutOfBoundsException.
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
                // A higher-education option that matches none of the known levels skips the
                // correction entirely.
                return;
            }

        } else {
            level = "high";
        }

        CompositionCorrection.Companion.correctionEnglishText(content, level, title, false, "advanced", true, new CorrectListener() {
            @Override
            public void onResult(@NonNull Serializable res, @NonNull String requestId) {
                // The correction result is stored as JSON in the short-essay cache row with this
                // id. Errors are only logged, and the row is left unchanged.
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

    /**
     * The holder class is initialised on first access, and JVM class initialisation builds the
     * client exactly once even across threads.
     */
    private static class SingletonHolder {
        private static final OkHttpClient httpClient;

        static {
            // All three timeouts are 15 seconds. Connection failures are retried by OkHttp.
            OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            httpClient = httpBuilder.build();
        }
    }


}
