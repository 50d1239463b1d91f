/*
 * Shows a full-width, undimmed informational dialog from a fixed layout that can be closed only
 * through its back view. The static show helpers add a single instance under a fixed tag, onAttach
 * keeps the context, and onCreateDialog builds and sizes the window before initView wires the
 * close view. There is no input or network work.
 */
package com.pririvan.micah.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.utils.LogUtil;

public class ProtectionLawDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Used as the fragment tag that keeps a second copy from being added.
     */
    private static final String TAG = "ProtectionLawDialogFragment";

    /**
     * Set in onAttach and cast to Activity in onCreateDialog, so the host must be an Activity.
     */
    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initView(Dialog dialog){
        // The back view is the only control wired, and the only way to close the dialog.
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
    }

    public static void show(FragmentManager fm) {
        showUpNickDialog(fm, null);
    }

    public static void showUpNickDialog(FragmentManager fm, Bundle data) {
        if (fm == null) {
            return;
        }

        // An existing fragment with this tag means the dialog is already on screen, so nothing is
        // added.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            return;
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            ProtectionLawDialogFragment dialogFragment = new ProtectionLawDialogFragment();
            if (data != null) dialogFragment.setArguments(data);
            ft.add(dialogFragment, TAG);
            // Allows the commit even after the host saved its state, where a plain commit would
            // throw.
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            LogUtil.e("CodeExchangeDialogFragment, " + ex.getMessage());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.fragment_dialog_project_law);
        dialog.setOnKeyListener(this);

        final Window window = dialog.getWindow();

        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            // Uses the visible display frame height of the host, e.g. top 80 and bottom 1500 gives
            // 1420, with 0 falling back to MATCH_PARENT.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int softHeight = rect.height();

            int height = softHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : softHeight;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Keeps the screen behind from being darkened.
            lp.dimAmount = 0;
            window.setAttributes(lp);
        }

        initView(dialog);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallowing the back key on both down and up means only the back view dismisses this
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
