/*
 * Shows a one-button information dialog about voice scoring that the back key cannot close; only a
 * click on knew_btn dismisses it. showAboutVoiceScore adds it under TAG and does nothing if one is
 * already attached. onAttach stores the context that onCreateDialog later uses to size the window.
 */
package com.pririvan.micah.ui.business.voice_score;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.utils.LogUtil;

public class AboutVoiceScoreDialogFragment extends DialogFragment implements Dialog.OnKeyListener, View.OnClickListener{

    private static final String TAG = "AboutVoiceScoreDialogFragment";

    /**
     * Set in onAttach. onCreateDialog casts it to Activity to read the host window's visible
     * frame.
     */
    private Context mContext;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.knew_btn).setOnClickListener(this);
    }

    /**
     * Returns nothing, so callers cannot tell whether the dialog was added. A null manager, an
     * existing TAG fragment or an exception all end quietly, and only the exception is logged.
     */
    public static void showAboutVoiceScore(FragmentManager fragmentManager) {
        if (null == fragmentManager) {
            return;
        }

        if (null != fragmentManager.findFragmentByTag(TAG)) {
            return;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AboutVoiceScoreDialogFragment dialogFragment = new AboutVoiceScoreDialogFragment();
            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e("AboutVoiceScoreDialogFragment, " + e.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.knew_btn) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.framgent_dialog_about_voice_score);
        // Registering this fragment as the key listener lets onKey swallow the back key, so the
        // user has to press knew_btn.
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (null != window && null != this.getActivity()) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            Rect rectangle = new Rect();
            Window activityWindow = ((Activity) mContext).getWindow();
            activityWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int windowHeight = rectangle.height();
            // The dialog takes the height of the host's visible frame, with MATCH_PARENT used when
            // that height is 0.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : windowHeight);


            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0F;
            window.setAttributes(layoutParams);
        }
        initView(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every back-key event, both down and up, so the dialog stays
        // open. Other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else return false;
    }


}
