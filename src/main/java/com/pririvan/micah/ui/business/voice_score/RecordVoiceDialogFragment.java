/*
 * Shows a full-window dialog that records the user reading a reference text aloud, stops recording
 * after a length-based timeout or a button tap, and passes the recorded result to a
 * caller-supplied listener. The static show method asks for microphone permission, then adds the
 * fragment with the text, cache path and id as arguments. On dialog creation, the views are bound
 * and the shared RecordManager gets its listeners, then recording starts. If a cached scoring
 * result exists for the path, the text is rebuilt with stress marks, plosion highlights, a rising
 * or falling tone icon and liaison ranges. The timer, the listeners and any running recording are
 * torn down when the view is destroyed.
 */
package com.pririvan.micah.ui.business.voice_score;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.FileUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.view.UnderlineTextViews;
import com.pririvan.micah.view.WaveLine.WaveLineView;
import com.pririvan.micah.vo.StkouyuVO;
import com.pririvan.micah.vo.VoiceScoreSpeakerWordInfo;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for dialog keys to block the back key, and handles taps on the control button that ends
 * recording.
 */
public class RecordVoiceDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener
      , View.OnClickListener {

    private static final String TAG = "RecordVoiceDialogFragment";
    private UnderlineTextViews mTextTv;

    private ImageView mControlBtn;
    private WaveLineView mAudiorecordView;
    /**
     * Starts as the "data" argument; when cached words exist it is replaced by the rebuilt text
     * with stress marks and a trailing space, and every later index is taken from that rebuilt
     * string.
     */
    private String referenceText;
    private String dbId;
    private RecordManager recordManager;
    private File mAudioDir;
    private RecordResultListener mRecordResultListener;
    /**
     * Timeout runnable posted in initData; it is removed on a delivered result and in
     * onDestroyView, so it never fires after teardown.
     */
    private MyRun mMyRun;
    private Context mContext;
    /**
     * Key for the cached scoring result; it is read from the arguments and used only for the cache
     * lookup.
     */
    private String azureFilePath;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the dialog and loading drawables; onCreateDialog casts it to Activity,
        // so the host must be an Activity.
        this.mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters here: the window is sized and the views are bound before initData, because
        // initData starts recording and writes to those views.
        Dialog dialog = new Dialog(mContext,
              R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_record_voice);
        dialog.setOnKeyListener(this);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null && getActivity() != null) {
            dialogWindow.setBackgroundDrawable(
                  ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // 设置宽高
            Rect rect = new Rect();
            // Height comes from the host activity's visible display frame, so the dialog covers
            // the area not taken by system bars; a zero height, for example before layout, falls
            // back to MATCH_PARENT.
            View view = ((Activity) mContext).getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            int rectHeight = rect.height();
            if (rectHeight == 0) {
                rectHeight = WindowManager.LayoutParams.MATCH_PARENT;
            }
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, rectHeight);
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            // A dim amount of zero keeps the activity behind the transparent background from being
            // darkened.
            wl.dimAmount = 0f;
            dialogWindow.setAttributes(wl);
        }
        initView(dialog);
        initData();
        return dialog;
    }

    private void initData() {
        String subscriptionKey = CommonConfig.instance().getKeyAzureVoice();
        // Without an Azure voice key or arguments, no recording starts; the dialog shows a failure
        // toast and dismisses itself.
        if (TextUtils.isEmpty(subscriptionKey) || getArguments() == null) {
            ToastUtil.showShortToast(R.string.request_failed);
            dismiss();
            return;
        }
        referenceText = getArguments().getString("data");
        dbId = getArguments().getString("dbId");
        azureFilePath = getArguments().getString("azureFilePath");
        LogUtil.d(TAG + " dbId: " + dbId);
        StringUtils stringUtils = StringUtils.INSTANCE;
        // Looks up a cached scoring result by the file path; a missing or unparsable entry leaves
        // resultVO null, and then only the plain text is shown.
        StkouyuVO resultVO = stringUtils.parseObject(DbHelp.Companion.newInstance().getVoiceScoreCacheDao()
              .geStkouyuScoreWithPath(azureFilePath), StkouyuVO.class);
        // Recording and the wave animation start before any text processing, so they run even when
        // no cached result exists.
        mAudiorecordView.startAnim();
        recordManager.start();
        runningRecordView();
        // The timeout scales with the English word count. For example, 30 words give 30000 ms in
        // split-sentence mode and 40000 ms otherwise; a single word always gets 6000 ms.
        int length = stringUtils.getEnWordCount(referenceText);
        int duration = 0;
        if (length == 1) {
            duration = 6000;
        } else if (VoiceScoreControlActivity.Companion.getSIsSplitSentence()) {
            if (length <= 20) {
                duration = 15000;
            } else if (length <= 50) {
                duration = 30000;
            } else {
                duration = 60000;
            }
        } else {
            if (length <= 20) {
                duration = 20000;
            } else if (length <= 50) {
                duration = 40000;
            } else if (length <= 100) {
                duration = 80000;
            } else {
                duration = 120000;
            }
        }
        mMyRun = new MyRun();
        // When this delay elapses, MyRun stops a recording that is still running, the same way as
        // a tap on the control button.
        Utils.INSTANCE.runOnUiThreadDelayed(mMyRun, duration);
        mTextTv.setText(referenceText);
        if (resultVO == null || resultVO.getResult() == null) {
            return;
        }
        List<StkouyuVO.ResultDTO.WordsDTO> wordsDTOS = resultVO.getResult().getWords();
        List<StkouyuVO.ResultDTO.LiaisonDTO> liaisonDTOS = resultVO.getResult().getLiaison();

        // 重音只需要在英文单词中查找即可
        if (wordsDTOS != null) {
            // For each word marked prominent, every English part gets a leading apostrophe as a
            // stress mark. Each insertion lengthens the text by one, so begin and end indexes of
            // all parts from this word onward move up by one per inserted mark.
            for (int i = 0; i < wordsDTOS.size(); i++) {
                StkouyuVO.ResultDTO.WordsDTO word = wordsDTOS.get(i);
                if (word != null && word.getScores() != null && word.getWord_parts() != null
                      && word.getScores().getProminence() == 1) {
                    for (int j = 0; j < word.getWord_parts().size(); j++) {
                        if (word.getWord_parts().get(j).getCharType() == 0) {
                            // 说明是英文，设置后面为重音
                            word.getWord_parts().get(j).setPart("'" + word.getWord_parts().get(j).getPart());
                            // 加一个'后index会后移1位，所以从这个单词开始之后的所有部分的startIndex和endIndex都要加一。
                            for (int k = i; k < wordsDTOS.size(); k++) {
                                // The shift starts at word i, not i + 1, so the current word's own
                                // parts also move past the inserted apostrophe. Example: a
                                // stressed word with parts at 4..7 ends up at 5..8.
                                StkouyuVO.ResultDTO.WordsDTO w1 = wordsDTOS.get(k);
                                if (w1.getWord_parts() != null) {
                                    for (int l = 0; l < w1.getWord_parts().size(); l++) {
                                        w1.getWord_parts().get(l).setBeginIndex(w1.getWord_parts().get(l).getBeginIndex() + 1);
                                        w1.getWord_parts().get(l).setEndIndex(w1.getWord_parts().get(l).getEndIndex() + 1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Rebuilds the display text from the parts: each English part after the first is
            // preceded by a space, and non-English parts are appended with no separator. This
            // keeps the text in line with the shifted indexes.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < wordsDTOS.size(); i++) {
                StkouyuVO.ResultDTO.WordsDTO word = wordsDTOS.get(i);
                if (word.getWord_parts() != null) {
                    for (int j = 0; j < word.getWord_parts().size(); j++) {
                        if (stringBuilder.length() == 0) {
                            stringBuilder.append(word.getWord_parts().get(j).getPart());
                        } else {
                            if (word.getWord_parts().get(j).getCharType() == 0) {
                                stringBuilder.append(" ").append(word.getWord_parts().get(j).getPart());
                            } else {
                                stringBuilder.append(word.getWord_parts().get(j).getPart());
                            }
                        }
                    }
                }
            }
            // 末尾留一个空格，用于放置语调图标
            referenceText = stringBuilder + " ";
            LogUtil.d("referenceText-----------> " + referenceText);
        }


        Drawable drawable = null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(referenceText);

        List<StkouyuVO.ResultDTO.LiaisonDTO> plosionDTOS = resultVO.getResult().getPlosion();
        // Plosion entries index words after those with read type 4 are dropped, so the filtered
        // list is built first and then indexed.
        if (wordsDTOS != null && plosionDTOS != null && !plosionDTOS.isEmpty()) {
            // 跳过阅读类型为 4 的单词
            List<StkouyuVO.ResultDTO.WordsDTO> wordsDTOS1 = new ArrayList<>();
            for (int i = 0; i < wordsDTOS.size(); i++) {
                if (wordsDTOS.get(i).getReadType() != 4) {
                    wordsDTOS1.add(wordsDTOS.get(i));
                }
            }
            for(int i = 0; i < wordsDTOS1.size(); i++) {
                LogUtil.d("i: " + i + " word: " + wordsDTOS1.get(i).toString());
            }
            for (int i = 0; i < plosionDTOS.size(); i++) {

                int plosionIndex = plosionDTOS.get(i).getFirst().getIndex();
                LogUtil.d("plosionIndex: " + plosionIndex + " wordsDTOS.size: " + wordsDTOS1.size());
                // An index beyond the filtered list is skipped instead of throwing.
                if (wordsDTOS1.size() <= plosionIndex) {
                    continue;
                }
                StkouyuVO.ResultDTO.WordsDTO wordsDTO = wordsDTOS1.get(plosionIndex);
                LogUtil.d("wordsDTO: " + wordsDTO);
                // Only a word's last phonic can be a plosion: the word needs more than one phonic,
                // and that last phonic must hold exactly one phoneme from the plosion set.
                StkouyuVO.ResultDTO.WordsDTO.PhonicsDTO phonicsDTO = wordsDTO.getPhonics().get(wordsDTO.getPhonics().size() - 1);
                if (wordsDTO.getPhonics().size() > 1 && phonicsDTO.getPhoneme().size() == 1
                      && OcrUtils.INSTANCE.containsPlosionArr(phonicsDTO.getPhoneme().get(0))
                      && wordsDTO.getWord_parts() != null) {
                    for (int j = 0; j < wordsDTO.getWord_parts().size(); j++) {
                        if (wordsDTO.getWord_parts().get(j).getCharType() == 0) {
                            // 说明是英文
                            int plosionLength = phonicsDTO.getSpell().length();
                            // The end index is treated as inclusive, so one is added for the
                            // exclusive span end, and the start is that end minus the spelling
                            // length, clamped at 0. Example: end index 9 and spelling "t" colour
                            // the range 9..10 red.
                            int endIndex = wordsDTO.getWord_parts().get(j).getEndIndex() + 1;
                            int startIndex = 0;
                            if (endIndex > plosionLength) {
                                startIndex = endIndex - plosionLength;
                            }
                            LogUtil.d("startIndex: " + startIndex + " wordPartEndIndex: " + endIndex);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red, null)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        // Any rear tone other than "rise", including null, gets the falling icon.
        if (TextUtils.equals(resultVO.getResult().getRear_tone(), "rise") ) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.vector_rise);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.vector_fall);
        }
        if (drawable != null) {
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan drawableSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            // The icon replaces the last character, which is the trailing space added during the
            // rebuild, and the styled text is set only when the drawable loads.
            spannableStringBuilder.setSpan( drawableSpan, referenceText.length() - 1, referenceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextTv.setText(spannableStringBuilder);
        }

        if (liaisonDTOS != null) {
            // 说明有连读输出
            List<VoiceScoreSpeakerWordInfo> voiceScoreSpeakerWordInfos = StringUtils.INSTANCE.spiltSentenceToWords(referenceText);
            // Holds {end, start} pairs, one per liaison found. The list grows across liaisons, and
            // the text view gets the whole list again after each one.
            List<Integer[]> list = new ArrayList<>();
            for (int i = 0; i < liaisonDTOS.size(); i++) {
                String word1 = liaisonDTOS.get(i).getFirst().getWord();
                String word2 = liaisonDTOS.get(i).getSecond().getWord();
                int word1Index = liaisonDTOS.get(i).getFirst().getIndex();
                int word2Index = liaisonDTOS.get(i).getSecond().getIndex();
                // count tracks the position of each word in the split text, so a liaison word
                // matches only when both its text and its position agree with the entry.
                int count = -1;
                int end = -1;
                int start = -1;
                for (int j = 0; j < voiceScoreSpeakerWordInfos.size(); j++) {
                    VoiceScoreSpeakerWordInfo voiceScoreSpeakerWordInfo = voiceScoreSpeakerWordInfos.get(j);
                    count++;
                    // The range runs from one before the end of the first word to one after the
                    // start of the second; the pair is stored once both are found and start lies
                    // past end.
                    if (TextUtils.equals(voiceScoreSpeakerWordInfo.word, word1) && count == word1Index) {
                        end = voiceScoreSpeakerWordInfo.endIndex - 1;
                    }
                    if (TextUtils.equals(voiceScoreSpeakerWordInfo.word, word2) && count == word2Index) {
                        start = voiceScoreSpeakerWordInfo.startIndex + 1;
                    }
                    if (end >= 0 && start > end) {
                        list.add(new Integer[]{end, start});
                        break;
                    }
                }
                mTextTv.setStartEnds(list);
            }
        }
    }

    private void runningRecordView() {
        mAudiorecordView.setVisibility(View.VISIBLE);
        mControlBtn.setVisibility(View.VISIBLE);
    }

    private void scoreView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudiorecordView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAudiorecordView.onResume();
    }

    private void initRecordManager() {
        // Each new fragment has a null manager, so the shared singleton is initialised and pointed
        // at the voice-score directory again. The listeners below are replaced on every call.
        if (recordManager == null) {
            //初始化录音管理类
            recordManager = RecordManager.getInstance();
            recordManager.init(App.instance, false);
            mAudioDir = new File(FileUtils.Companion.getVoiceScorePath());
            if (!mAudioDir.exists()) {
                mAudioDir.mkdirs();
            }
            // The directory is created if missing before it is handed to the recorder, and the
            // path gets a trailing slash.
            recordManager.changeRecordDir(mAudioDir.getPath() + "/");
        }
        //录音状态
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(String error) {
                LogUtil.d("recordManager, onError: " + error);
                ToastUtil.showShortToast(error);
                // A recorder error closes the dialog after showing the message, so no result
                // reaches the caller.
                dismiss();
            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtil.d("recordManager, onStateChange: " + state.toString());
            }
        });
        recordManager.setRecordResultListener((result, duration)->{
            LogUtil.d("recordManager, result: " + result + " #### duration: " + duration);
            // On a finished recording, the dialog closes, the pending timeout is cancelled, and
            // the result is forwarded if a listener is set.
            dismiss();
            Utils.INSTANCE.removeOnUiThreadDelayed(mMyRun);
            if (mRecordResultListener != null) {
                mRecordResultListener.onResult(result, duration);
            }
        });
        recordManager.setRecordSoundSizeListener(soundSize -> {
            LogUtil.d("setRecordSoundSizeListener: " + soundSize);
            mAudiorecordView.setVisibility(View.VISIBLE);
            // The reported sound size is doubled before it drives the wave view.
            mAudiorecordView.setVolume(soundSize * 2);

        });

    }

    private void initView(Dialog dialog) {
        mTextTv = dialog.findViewById(R.id.text_tv);
        mControlBtn = dialog.findViewById(R.id.control_btn);
        mAudiorecordView = dialog.findViewById(R.id.audioRecordView);
        mTextTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mControlBtn.setOnClickListener(this);
        // Called from onCreateDialog before initData, so the listeners are in place before
        // recordManager.start().
        initRecordManager();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open; recording ends only through the button,
        // the timeout, an error or a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public static RecordVoiceDialogFragment showRecordVoiceDialog(BaseActivity activity,
                                                                  String data, String azureFilePath, String dbId) {
        // An empty text or a fragment already shown under TAG returns null, so only one recording
        // dialog exists at a time.
        if (activity == null || TextUtils.isEmpty(data)) {
            return null;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        }
        RecordVoiceDialogFragment dialogFragment = new RecordVoiceDialogFragment();
        OcrUtils.INSTANCE.showPermissionAgreeDialog(activity,
              Manifest.permission.RECORD_AUDIO,
              "\u53d1\u97f3\u8bc4\u4f30\u9700\u8981\u4f7f\u7528\u9ea6\u514b\u98ce\u5f55\u97f3\uff0c\u8bf7\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\u4ee5\u7ee7\u7eed\u4f7f\u7528\u6b64\u529f\u80fd\u3002\u4f60\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201d\u8bbe\u7f6e\u201c\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406\u3002",
              () -> {
                  // The fragment is added only after every requested permission is granted; on
                  // denial nothing is shown, yet the caller still gets the unattached instance.
                  PermissionX.init(activity)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .onExplainRequestReason((scope, deniedList) -> {
                            ExplainScope explainScope = scope;
                            explainScope.showRequestReasonDialog(deniedList,
                                  App.instance.getString(R.string.need_record_permissions),
                                  App.instance.getString(R.string.ok));
                        }).request((allGranted, grantedList, deniedList) -> {
                      if (!allGranted) {
                          return;
                      }
                      try {
                          FragmentTransaction ft = fragmentManager.beginTransaction();
                          Bundle bundle = new Bundle();
                          bundle.putString("data", data);
                          bundle.putString("azureFilePath", azureFilePath);
                          // The id is put in the bundle only when it is non-empty, so the fragment
                          // may read null for it.
                          if (!TextUtils.isEmpty(dbId)) {
                              bundle.putString("dbId", dbId);
                          }
                          dialogFragment.setArguments(bundle);
                          ft.add(dialogFragment, TAG);
                          // The commit runs later, so a listener set on the returned instance
                          // right after this method returns is in place before the dialog is
                          // created.
                          ft.commitAllowingStateLoss();
                      } catch (Exception e) {
                          LogUtil.e(TAG + ", " + e.getMessage());
                      }
                  });
                  return null;
              }
        );
        // The instance is returned at once, whether or not permission is later granted.
        return dialogFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAudiorecordView.release();
        if (mMyRun != null) {
            Utils.INSTANCE.removeOnUiThreadDelayed(mMyRun);
        }
        // Listeners are detached before any running recording is stopped here, so this stop comes
        // after they are removed.
        recordManager.destroyListener();
        if (recordManager.getState() == RecordHelper.RecordState.RECORDING) {
            recordManager.stop();
        }
        mRecordResultListener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stopping the recorder is what leads to the result listener, which dismisses the dialog
        // and forwards the result.
        if (id == R.id.control_btn) {
            recordManager.stop();
            mAudiorecordView.stopAnim();
            scoreView();
        }
    }

    private class MyRun implements Runnable {
        @Override
        public void run() {
            // Clicking only while still recording keeps the timeout from stopping a recorder that
            // has already finished or failed.
            if (recordManager != null && mControlBtn != null) {
                if (recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                    mControlBtn.performClick();
                }
            }
        }
    }

    /**
     * Must be set before recording ends; the reference is cleared in onDestroyView.
     */
    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.mRecordResultListener = recordResultListener;
    }
}
