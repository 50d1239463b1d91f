/*
 * Shows a full-width, undimmed dialog where the user types text. On confirm, English words are
 * pulled from the text and passed with the bookId argument to StudyPlanVm.addSearchPlan. A
 * non-empty plan id then opens StudyVocabularyListActivity. The static showUpNickDialog is the
 * entry point: it packs bookId into the arguments that initView later reads. The fragment's own
 * key listener keeps the back key from closing the dialog, so only the confirm and back buttons
 * close it.
 */
package com.pririvan.micah.ui.business.study;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vm.StudyPlanVm;

import java.util.ArrayList;

public class StudySearchVocabularyDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "StudySearchVocabularyDialogFragment";
    /**
     * Set in onAttach, which runs before onCreateDialog. onCreateDialog casts it to Activity, so
     * the host must be an Activity.
     */
    private Context mContext;
    private EditText mEt;
    private String bookId;

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_search_vocabulary);
        // 用于设置按键监听
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // 按当前可见区域的高度设置dialog的高度
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The visible frame height leaves out areas such as the status bar or an open
            // keyboard. A zero height falls back to MATCH_PARENT, so the window never gets a
            // height of zero.
            int h = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h);

            WindowManager.LayoutParams windowParams = window.getAttributes();
            // 设置背景透明
            windowParams.dimAmount = 0f;
            window.setAttributes(windowParams);
        }

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);

        mEt = dialog.findViewById(R.id.et_input_nickname);

        // The arguments are expected to come from showUpNickDialog; a missing bookId key yields an
        // empty string.
        bookId = getArguments().getString("bookId", "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confire) {
            // Trimming makes whitespace-only input count as empty, which shows the toast and keeps
            // the dialog open.
            String content = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }

            // 提取输入中的英文单词
            ArrayList<String> enWords = StringUtils.INSTANCE.getEnWords(content);
            String planId = App.instance.getVm(StudyPlanVm.class).addSearchPlan(bookId, enWords);
            // If addSearchPlan returns null or an empty id, nothing is started and the dialog
            // stays open without further feedback.
            if (!TextUtils.isEmpty(planId)) {
                Intent intent = new Intent(mContext, StudyVocabularyListActivity.class);
                intent.putExtra("planId", planId);
                startActivity(intent);

                dismiss();
            }
        } else if (id == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes both the down and up events of the back key, so the system back action never
        // dismisses this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Adds at most one instance under TAG. A null manager, or a second call while one is attached,
     * returns without effect. Any exception from building or committing the transaction is only
     * logged.
     */
    public static void showUpNickDialog(FragmentManager manager, String bookId) {
        if (manager == null) {
            return;
        }
        // 如果已经添加过
        if (manager.findFragmentByTag(TAG) != null) {
            return;
        }
        try {
            StudySearchVocabularyDialogFragment dialogFragment = new StudySearchVocabularyDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookId);
            dialogFragment.setArguments(bundle);
            // 使用commitAllowingStateLoss，避免在onSaveInstanceState之后提交时抛出异常
            manager.beginTransaction()
                    .add(dialogFragment, TAG)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
    }

}
