/*
 * Lets the user rename a PDF file. showUpNickDialog passes the file's path and name as arguments
 * and adds the dialog under a fixed tag unless it is already present. onCreateDialog builds a
 * transparent window as tall as the visible screen, and initView fills in the old name and opens
 * the soft keyboard. The confirm button checks the name, renames the file through FileUtils, hands
 * the new path to the RenameListener and dismisses. The back key is consumed, so only the two
 * buttons close the dialog.
 */
package com.pririvan.micah.ui.business.shortessay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.RenameListener;
import com.pririvan.micah.utils.FileUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;

public class RenameDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "RenameDialogFragment";

    private EditText mEt;
    private Context mContext;

    private RenameListener mRenameListener;
    /**
     * Both come from the arguments. oldFilePath is the source of the rename, and oldFileName only
     * pre-fills the input.
     */
    private String oldFileName,oldFilePath;

    private void initView(Dialog dialog){
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et_input_nickname);
        // Assumes arguments exist, which showUpNickDialog always sets. An instance created without
        // them throws NullPointerException here.
        oldFileName = getArguments().getString("fileName");
        oldFilePath = getArguments().getString("filePath");

        mEt.setText(oldFileName);
        // Places the cursor at the end. For example, "report.pdf" puts it at index 10.
        mEt.setSelection(mEt.getText().length());
        Utils.INSTANCE.showSoftKeyboard(App.instance,mEt);
    }

    /**
     * Returns null for a null manager, an already-shown dialog or a failed transaction. The
     * listener must be set on the returned instance.
     */
    public static RenameDialogFragment showUpNickDialog(FragmentManager fragmentManager, String filePath,String fileName) {

        if (fragmentManager == null) {
            return null;
        }

        String tag = "RenameDialogFragment";

        // 检查是否已经存在该 Fragment
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        if (existingFragment != null) {
            return null;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            RenameDialogFragment f = new RenameDialogFragment();

            Bundle bundle = new Bundle();
            bundle.putString("fileName", fileName);
            bundle.putString("filePath", filePath);
            f.setArguments(bundle);

            transaction.add(f, tag);
            // Allows a commit after the host's state is saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();

            return f;

        } catch (Exception e) {
            String errorMsg = "UpNickNameDialogFragment, " + e.getMessage();
            LogUtil.e(errorMsg);
            return null;
        }
    }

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
        dialog.setContentView(R.layout.fragment_dialog_rename);
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();
        // Same sizing as the guide dialog: the height of the visible display frame, or
        // MATCH_PARENT when it reads 0, with no dimming.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            Rect rect = new Rect();
            View view = ((Activity) mContext).getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        initView(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for back on both key down and key up, which consumes it. Other keys pass
        // through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setRenameListener(RenameListener renameListener) {
        mRenameListener = renameListener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_confire){
            String fileName = mEt.getText().toString().trim();

            FileUtils.Companion companion = FileUtils.Companion;

            // The trimmed name must pass isValidFileName and end with ".pdf", which is
            // case-sensitive, so "a.PDF" is rejected and the dialog stays open.
            if(!companion.isValidFileName(fileName) || !fileName.endsWith(".pdf")){
                ToastUtil.showShortToast("格式有误");
                return;
            }

            String newFilePath = companion.renameFileAndGetNewPath(oldFilePath, fileName);

            // A null or empty path means the rename failed. The dialog stays open so the user can
            // try again.
            if(TextUtils.isEmpty(newFilePath)){
                //文件修改失败
                ToastUtil.showShortToast(App.instance.getString(R.string.modification_failed));
                return;
            }

            // The listener gets the full new path, not just the name. The dialog is dismissed
            // whether or not a listener is set.
            if(mRenameListener != null)
                mRenameListener.rename(newFilePath);
            this.dismiss();

        }else if(v.getId() == R.id.tv_back){
            // Closes without renaming.
            this.dismiss();
        }

    }

}
