/*
 * Shows a dialog with the scoring result for one recorded word: it reads the cached scoring JSON
 * by the recording's file path, parses it, and fills in syllables coloured by score, a horizontal
 * phoneme list, a stress hint and the overall score. The phonetic transcription arrives through a
 * LiveData shared via OcrVm. initView posts a cached translation id marked "y", or calls
 * baiduTran, which posts "n" with the error message on a failed request. MyObserver consumes that
 * two-element list, fills partTv and resets the LiveData to null. The observer is attached to the
 * host activity in initView and removed in onDestroy. showRecordVoiceDialog adds at most one
 * instance under TAG, passing the file path as an argument.
 */
package com.pririvan.micah.ui.business.voice_score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.BaiduTranslateCacheDao;
import com.pririvan.micah.http.HttpException;
import com.pririvan.micah.http.HttpStringCallBack;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.VoiceScoreUtils;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vo.BaiduTransVO;
import com.pririvan.micah.vo.StkouyuResponseWordVO;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import com.pririvan.micah.vo.room.VoiceScoreCacheVO;

import java.util.ArrayList;
import java.util.List;

public class RecordVoiceWordResultFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener{
    private static final String TAG = "RecordVoiceWordResultFragment";

    /**
     * Host context saved in onAttach, which runs before onCreateDialog uses it. It is cast to
     * Activity for window sizing and to VoiceScoreControlActivity as the LiveData owner, so the
     * host must be that activity.
     */
    private Context mContext;

    /**
     * Reference text of the scored word, taken from the parsed response in initView. It is used as
     * the translation lookup key and as uncoloured fallback text.
     */
    private String mWord;

    /**
     * Kept so onDestroy can remove the same observer instance from the shared LiveData.
     */
    private MyObserver mMyObserver;

    /**
     * Held as a field because MyObserver fills it later, when the translation result arrives.
     */
    private TextView partTv;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_record_word_result);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // The dialog height matches the visible display frame of the host window. If that
            // frame measures 0, the height falls back to MATCH_PARENT instead of a zero-height
            // window.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 together with the transparent background leaves the content behind
            // the dialog undimmed.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // The filePath argument is set by showRecordVoiceDialog and keys the cached scoring
        // result. Without a cached row, or with empty score JSON, the dialog is dismissed before
        // any view is bound.
        String filePath = getArguments().getString("filePath");
        VoiceScoreCacheVO voiceScoreCacheVO = DbHelp.Companion.newInstance().getVoiceScoreCacheDao().geStkouyuScoreVoWithPath(filePath);
        if (voiceScoreCacheVO == null || TextUtils.isEmpty(voiceScoreCacheVO.getStkouyuScore())) {
            LogUtil.w("RecordVoiceWordResultFragment, geStkouyuScoreVoWithPath is null ");
            dismiss();
            return;
        }

        dialog.findViewById(R.id.close_iv).setOnClickListener(this);
        TextView wordTv = dialog.findViewById(R.id.word_tv);
        TextView scoreTv = dialog.findViewById(R.id.score_tv);
        partTv = dialog.findViewById(R.id.part_tv);
        RecyclerView pointsRv = dialog.findViewById(R.id.rv);
        TextView stressTv = dialog.findViewById(R.id.stress_tv);

        StkouyuResponseWordVO responseVO = StringUtils.INSTANCE.parseObject(voiceScoreCacheVO.getStkouyuScore(), StkouyuResponseWordVO.class);
        mWord = responseVO.getRefText();

        // A cached translation skips the network: its id is posted with the marker "y", and
        // MyObserver reads the row back by that id. Otherwise baiduTran is asked to fetch it.
        BaiduTranslateCacheVO baiduTranslateCacheVO = DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().getBaiduTranslateCacheVoWithWord(mWord);
        if (baiduTranslateCacheVO == null) {
            baiduTran(mWord);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add("y");
            result.add(baiduTranslateCacheVO.getId());
            App.instance.getVm(OcrVm.class).getBaiDuTranslateResult().postValue(result);
        }

        // 音节
        StkouyuResponseWordVO.ResultDTO.WordsDTO.ScoresDTO scoresDTO = null;

        // Posting before observing still reaches this observer, because LiveData hands its latest
        // value to an observer once the owner is active. The owner is the host activity rather
        // than this fragment, which is why onDestroy removes the observer explicitly.
        mMyObserver = new MyObserver();
        App.instance.getVm(OcrVm.class).getBaiDuTranslateResult().observe((VoiceScoreControlActivity)mContext, mMyObserver);

        if (responseVO.getResult() != null && responseVO.getResult().getWords() != null) {
            for (int i = 0; i < responseVO.getResult().getWords().size(); i++) {
                // Only the first word whose charType is 0 is used: its scores feed the coloured
                // word text, its phonemes fill the horizontal list, and the loop then breaks. If
                // no word matches, scoresDTO stays null and the plain word is shown.
                if (responseVO.getResult().getWords().get(i).getCharType() == 0) {
                    scoresDTO = responseVO.getResult().getWords().get(i).getScores();

                    pointsRv.setLayoutManager(new LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false));
                    pointsRv.setAdapter(new ScoreResultResultPhonemesAdapter(responseVO.getResult().getWords().get(i).getPhonemes()));
                    // 解析重读与应被重读的音节索引
                    List<StkouyuResponseWordVO.ResultDTO.WordsDTO.ScoresDTO.StressDTO> scoresDTOList = responseVO.getResult().getWords().get(i).getScores().getStress();
                    StringBuilder stressBuilder = new StringBuilder();
                    // The hint is built only when the result's stress flag is 0 and the word has
                    // at least two syllables. It names, 1-based, the first syllable with stress 1
                    // and then the first with ref_stress 1. For example, stress at index 1 and
                    // ref_stress at index 0 produce a message naming syllable 2, then syllable 1.
                    // If neither flag is found, the text becomes an empty string.
                    if (responseVO.getResult().getStress() == 0 && scoresDTOList != null && scoresDTOList.size() > 1) {
                        // 第 n 个
                        for (int j = 0; j < scoresDTOList.size(); j++) {
                            if (scoresDTOList.get(j).getStress() == 1) {
                                stressBuilder.append("· 您重读了单词第 ").append((j + 1)).append(" 个音节");
                                break;
                            }
                        }
                        for (int j = 0; j < scoresDTOList.size(); j++) {
                            if (scoresDTOList.get(j).getRef_stress() == 1) {
                                stressBuilder.append("，应该重读第 ").append((j + 1)).append(" 个音节喔~");
                                break;
                            }
                        }
                        stressTv.setText(stressBuilder.toString());
                    }
                    break;
                }
            }
        }

        if (scoresDTO != null && scoresDTO.getStress() != null) {
            // 字符串拼接
            StringBuilder stringBuilder = new StringBuilder();
            // Each syllable's spelling is wrapped in a font tag coloured by its overall score: 90
            // and up green, 75 to 89 black, below 75 red. A syllable scoring 80 is therefore
            // black, and Html.fromHtml turns the joined tags into styled text.
            for (int i = 0; i < scoresDTO.getStress().size(); i++) {
                StkouyuResponseWordVO.ResultDTO.WordsDTO.ScoresDTO.StressDTO currendScore = scoresDTO.getStress().get(i);
                int score = currendScore.getOverall();
                if (score >= 90) {
                    stringBuilder.append("<font color='").append("#008000").append("'>").append(currendScore.getSpell()).append("</font>");
                } else if (score >= 75) {
                    stringBuilder.append("<font color='").append("#000000").append("'>").append(currendScore.getSpell()).append("</font>");
                } else {
                    stringBuilder.append("<font color='").append("#ff0000").append("'>").append(currendScore.getSpell()).append("</font>");
                }
            }
            wordTv.setText(Html.fromHtml(stringBuilder.toString()));
        } else {
            wordTv.setText(mWord);
        }

        // The number and its colour are applied only when the response carries a result; otherwise
        // the score view keeps its layout text.
        if (responseVO.getResult() != null) {
            scoreTv.setText(String.valueOf(responseVO.getResult().getOverall()));
            VoiceScoreUtils.INSTANCE.setScoreTvColor(scoreTv, responseVO.getResult().getOverall());
        }
    }

    /**
     * Looks up the cached translation string by word. Only when that string is empty or missing
     * does it request the translation over the network, with a fresh id from
     * openAiShortEssayRandomUUID and the tag baiduTran. When a string is found, nothing is posted
     * from here.
     */
    private void baiduTran(String text) {
        // 先去数据库找，没有再网络请求
        String baiduTranslateString = null;
        BaiduTranslateCacheDao baiduTranslateCacheDao = DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao();
        if (baiduTranslateCacheDao != null) {
            baiduTranslateString = baiduTranslateCacheDao.findTranslateStringWithWord(text);
        }
        LogUtil.d("baiduTranslateString: " + baiduTranslateString);

        if (TextUtils.isEmpty(baiduTranslateString)) {
            String md5 = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
            HttpUtils.fetchBaiduTran(text, md5, "baiduTran", new HttpStringCallBack() {
                @Override
                public void onFailure(HttpException e) {
                    // 给 变量 赋值, 通知观察者
                    ArrayList<String> result = new ArrayList<>();
                    // A failure posts ["n", message], which MyObserver shows as a toast.
                    result.add("n");
                    result.add(e.getMessage());
                    App.instance.getVm(OcrVm.class).getBaiDuTranslateResult().postValue(result);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes both its down and up events, so back does not
        // close the dialog and close_iv is the way out.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroy() {
        // The observer was registered against the activity's lifecycle, so without this removal it
        // would outlive the fragment and keep writing to its partTv.
        App.instance.getVm(OcrVm.class).getBaiDuTranslateResult().removeObserver(mMyObserver);

        super.onDestroy();
    }

    /**
     * Ignores a null activity or an empty path, and adds a new instance only when no fragment is
     * already registered under TAG, so repeated calls yield one dialog. commitAllowingStateLoss
     * lets the add proceed even after the activity has saved its state.
     */
    public static void showRecordVoiceDialog(BaseActivity activity, String filePath) {
        if (activity == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment prevTextDialogFragment = fragmentManager.findFragmentByTag(TAG);
        if (prevTextDialogFragment == null) {
            FragmentTransaction transaction =  fragmentManager.beginTransaction();
            DialogFragment recordVoiceWordResultFragment = new RecordVoiceWordResultFragment();

            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            recordVoiceWordResultFragment.setArguments(bundle);

            transaction.add(recordVoiceWordResultFragment, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Consumes the list [marker, payload] from the shared LiveData. Any other shape, including the
     * null it posts itself, is ignored, as is a value that arrives before partTv is bound.
     */
    private class MyObserver implements Observer<ArrayList<String>> {

        @Override
        public void onChanged(ArrayList<String> arrayList) {
            LogUtil.w("RecordVoiceWordResultFragment, baiDuTranslateResult: " + arrayList);

            if (arrayList != null && arrayList.size() == 2 && partTv != null) {
                // After either branch the value is reset to null, so a later observer such as the
                // next dialog does not receive the consumed result again. The null change this
                // triggers is filtered out by the size check.
                if (TextUtils.equals(arrayList.get(0), "y")) {
                    // For "y" the payload is a cache row id. The stored translation JSON is parsed
                    // for phonetic symbols, and the first symbol's British form is shown when the
                    // conventions setting is 0, the American form otherwise.
                    BaiduTranslateCacheVO baiduTranslateCacheVO = DbHelp.Companion.newInstance().getBaiDuTranslateCacheDao().getBaiduTranslateCacheVOWithId(arrayList.get(1));

                    // 解析百度翻译服务返回值
                    List<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO> symbols = OcrUtils.INSTANCE.getBaiduTranSymbolsVO(baiduTranslateCacheVO.getTranslate());
                    if (symbols != null && !symbols.isEmpty()) {
                        if (SettingConfig.instance().getConventions() == 0) {
                            partTv.setText(String.format(App.instance.getResources().getString(R.string.british_ipa), OcrUtils.INSTANCE.ipadStr(symbols.get(0).getPh_en())));
                        } else {
                            partTv.setText(String.format(App.instance.getResources().getString(R.string.american_ipa), OcrUtils.INSTANCE.ipadStr(symbols.get(0).getPh_am())));
                        }
                    }

                } else {
                    // For any other marker the payload is an error message, shown as a toast.
                    ToastUtil.showShortToast(arrayList.get(1));
                }
                // 释放 属性
                App.instance.getVm(OcrVm.class).getBaiDuTranslateResult().postValue(null);
            }
        }
    }
}
