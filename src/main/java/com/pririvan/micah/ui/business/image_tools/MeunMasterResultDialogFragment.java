/*
 * Shows an order's result text in a full-height transparent dialog and speaks it on demand.
 * onCreateDialog builds the window and calls initView, which parses the "data" JSON argument,
 * fills the text and wires the speaker and translate buttons. Speaking tries these in turn: a
 * local mp3 named by a per-dialog UUID, a cached TTS file from the database, a streamed WebSocket
 * voice, and finally speakMicrosoft. The streaming path also falls back to speakMicrosoft when it
 * fails. onDestroy closes the latest socket client, deletes the UUID mp3 and calls
 * TextToSpeakUtils.destroy, and back-key presses are swallowed so only the back view closes the
 * dialog.
 */
package com.pririvan.micah.ui.business.image_tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.listener.OkAndCancelListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.main.MainChatTranslateActivity;
import com.pririvan.micah.utils.FileUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.TextToSpeakUtils;
import com.pririvan.micah.vo.MeunMasterOrderResponseVO;
import com.pririvan.micah.vo.room.TtsCacheVO;
import com.pririvan.micah.webSocket.AudioStreamCallback;
import com.pririvan.micah.webSocket.AudioWebSocketClient;
import com.pririvan.micah.webSocket.WebSocketOpenListener;

import java.io.File;

public class MeunMasterResultDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener,View.OnClickListener {

    private static final String TAG = "MeunMasterResultDialogFragment";
    private OkAndCancelListener mOkAndCancelListener;
    /**
     * Set in onAttach and later cast to both Activity and BaseActivity, so the host must be a
     * BaseActivity.
     */
    Context mContext;
    String audioPath;
    /**
     * Holds the client from the most recent speaker tap that reached streaming; onDestroy closes
     * it.
     */
    private AudioWebSocketClient audioWebSocketClient;
    /**
     * Generated once per initView; it tags the streaming request and names the mp3 that is checked
     * on each tap and deleted in onDestroy.
     */
    String openAiShortEssayRandomUUID;

    /**
     * Runs from onCreateDialog, after onAttach has set mContext. If the result cannot be parsed or
     * its final text is empty, the dialog dismisses itself and no click listeners are wired.
     */
    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);

        TextView contentTv = dialog.findViewById(R.id.content);
        TextView desc_tv4 = dialog.findViewById(R.id.desc_tv3);

        openAiShortEssayRandomUUID =  OcrUtils.INSTANCE.openAiShortEssayRandomUUID();

        // Requires a "data" argument holding the order response as JSON.
        MeunMasterOrderResponseVO responseVO = JSON.parseObject(getArguments().getString("data"), MeunMasterOrderResponseVO.class);

        if (responseVO == null || TextUtils.isEmpty(responseVO.getFinal_text())) {
            dismiss();
            return;
        }

        contentTv.setText(responseVO.getFinal_text());

        dialog.findViewById(R.id.speak_iv).setOnClickListener(v -> {
            // First choice is a file already stored under this dialog's UUID, played from local
            // storage.
            File voiceFile = new File(FileUtils.Companion.getVoicePath(), openAiShortEssayRandomUUID + ".mp3");
            if (voiceFile.exists()) {
                LogUtil.d("AudioStreamCallback play local");
                TextToSpeakUtils.INSTANCE.speakLocal(voiceFile.getPath(), null, true);
                return;
            }
            // Second choice is a TTS cache row matched on the text, the configured speaker and the
            // target language. Its audio is used only if the file still exists; otherwise control
            // falls through to streaming.
            TtsCacheVO ttsCacheVO = DbHelp.Companion.newInstance().getTtsCacheDao().findTtsCacheVO("2", responseVO.getFinal_text(), SettingConfig.instance().getSpeaker(), responseVO.getTarget_language(), "1");
            if (ttsCacheVO != null) {
                File file = FileUtils.Companion.getTtsVoiceFile(ttsCacheVO.getAudio());
                if (file != null && file.exists()) {
                    LogUtil.d("AudioStreamCallback play local");
                    TextToSpeakUtils.INSTANCE.speakLocal(file.getPath(), null, true);
                    return;
                }
            }

            // The field keeps the latest client so onDestroy can close it; an earlier one is closed first.
            if (audioWebSocketClient != null) audioWebSocketClient.close();
            audioWebSocketClient = new AudioWebSocketClient();
            // Streaming is tried only for a non-empty target language that the client reports as
            // supported; any other case goes straight to speakMicrosoft.
            if (TextUtils.isEmpty(responseVO.getTarget_language()) || !audioWebSocketClient.isSupportedLanguages(responseVO.getTarget_language())) {
                speakMicrosoft(responseVO);
                return;
            }

            ((BaseActivity) mContext).showProgress();

            audioWebSocketClient.connect(new WebSocketOpenListener() {

                @Override
                public void onClosed(@NonNull AudioWebSocketClient webSocketClient, int code, @NonNull String reason) {

                }

                @Override
                public void onFailure(@NonNull AudioWebSocketClient webSocketClient, @NonNull Throwable t) {
                    // A failed connection falls back to speakMicrosoft with the same response.
                    speakMicrosoft(responseVO);
                    ((BaseActivity) mContext).dissLoading();

                }

                @Override
                public void open(@NonNull AudioWebSocketClient webSocketClient) {

                    // The instruction prefix is sent together with the final text, and the UUID
                    // passed below tags this request.
                    String textContent = "I'm ordering food at a restaurant. Please read this naturally with an appropriate tone:" + responseVO.getFinal_text();

                    webSocketClient.sendText(
                            openAiShortEssayRandomUUID,
                            textContent,
                            new AudioStreamCallback() {
                                @Override
                                public void onAllStreamsDataDone() {
                                    // 全部流数据接收完成
                                    LogUtil.d("AudioStreamCallback , onAllStreamsDataDone");
                                    // Closes the client that carried this stream once all of its
                                    // data has arrived.
                                    webSocketClient.close();

                                }

                                @Override
                                public void onError(@NonNull String status, String id) {
                                    // 服务器可能会返回一些错误码
                                    LogUtil.d("AudioStreamCallback , onError: " + status);
                                    ((BaseActivity) mContext).dissLoading();
                                    // Server-reported errors take the same fallback as a failed
                                    // connection.
                                    speakMicrosoft(responseVO);
                                }

                                @Override
                                public void onResult(@NonNull String filePath, String id) {
                                    // 每次收到一个音频文件结果，将该音频文件本地路径返回
                                    LogUtil.d("AudioStreamCallback , onResult: " + filePath);
                                }

                                @Override
                                public void onStart(String id) {
                                    // 服务器开始进行音频流数据传输，您将听到音频
                                    LogUtil.d("AudioStreamCallback , onStart: " + id);
                                    ((BaseActivity) mContext).dissLoading();
                                }
                            }
                    );
                }
            });
        });

        // Opens the translate chat screen and passes the result's target language under the
        // "language" extra.
        desc_tv4.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MainChatTranslateActivity.class);
            intent.putExtra("language", responseVO.getTarget_language());
            startActivity(intent);
        });
    }

    public void setOkAndCancelListener(OkAndCancelListener listener) {
        this.mOkAndCancelListener = listener;
    }

    /**
     * 显示Fragment
     */
    public static MeunMasterResultDialogFragment showUpNickDialog(FragmentManager fm, Bundle bundle) {
        // Returns null when there is no manager, when a fragment with this tag is already
        // attached, or when the transaction throws, so callers must null-check the result before
        // setting a listener.
        if (fm == null) {
            return null;
        }
        Fragment meunMasterReusltDialogFragment = fm.findFragmentByTag(TAG);
        if (meunMasterReusltDialogFragment != null){
            return null;
        }
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            meunMasterReusltDialogFragment = new MeunMasterResultDialogFragment();
            if (bundle != null){
                meunMasterReusltDialogFragment.setArguments(bundle);
            }
            transaction.add(meunMasterReusltDialogFragment, TAG);
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, but the transaction is not kept if that state is restored.
            transaction.commitAllowingStateLoss();
            return (MeunMasterResultDialogFragment) meunMasterReusltDialogFragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_back){
            dismiss();
        }
    }

    /**
     * Builds a dialog that covers the visible window height with a transparent, undimmed
     * background, then fills it through initView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //定义 Dialog
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_meun_master_result);
        dialog.setOnKeyListener(this);
        //获得 Window
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置背景为透明
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            int screenHeight;
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //窗口的高度
            screenHeight = rect.height();
            //窗口高度
            if (screenHeight == 0) {
                screenHeight = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }

            //设置对话框布局
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, screenHeight);
            //设置弹窗文字背后的透明度
            lp.dimAmount = 0;
            window.setAttributes(lp);
        }
        //初始化界面
        initView(dialog);

        return dialog;
    }

    /**
     * Used when streaming is unavailable, fails or reports an error. The completion lambda does
     * nothing and returns null only because the callback requires a result.
     */
    public void speakMicrosoft(MeunMasterOrderResponseVO responseVO)
    {
        TextToSpeakUtils.INSTANCE.speak(responseVO.getFinal_text() , "2" , SettingConfig.instance().getSpeaker() ,"1" , responseVO.getTarget_language(), () -> {
            return null;
        });
    }

    /**
     * Closes the socket client, deletes this dialog's UUID mp3 if one was stored, then calls
     * TextToSpeakUtils.destroy before the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        LogUtil.d("onDestroy onDestroy");
        if (audioWebSocketClient != null) {
            audioWebSocketClient.close();
        }
        File voiceFile = new File(FileUtils.Companion.getVoicePath(), openAiShortEssayRandomUUID + ".mp3");
        if (voiceFile.exists()) {
            FileUtils.Companion.deleteFile(voiceFile.getPath());
        }

        TextToSpeakUtils.INSTANCE.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for every back-key event, both down and up, so back never dismisses the
        // dialog. Other keys return false and are handled normally.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
