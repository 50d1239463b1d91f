/*
 * Shows a consent dialog whose body holds HTML links; tapping a link opens WebActivity with that
 * url. Agree closes the dialog, submits the grant through AuthUtils, then calls the listener's ok.
 * Disagree leaves the dialog open and either calls the listener's cancel or, with no listener,
 * logs out the current BaseActivity. Whether a listener is set also picks which string resource
 * the body uses, so it must be set before the dialog is built. The back key is swallowed, so a
 * button must be pressed.
 */
package com.pririvan.micah.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.OkAndCancelListener;
import com.pririvan.micah.ui.WebActivity;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.AuthUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.Utils;

public class PrivacyDialogFragment extends DialogFragment
        implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "PrivacyDialogFragment";
    private Context mContext;
    private OkAndCancelListener mOkAndCancelListener;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.agree).setOnClickListener(this);
        dialog.findViewById(R.id.disagreen).setOnClickListener(this);
        TextView content = dialog.findViewById(R.id.content);

        // LinkMovementMethod makes the clickable spans react to taps, and the transparent
        // highlight hides the colored flash on a tapped link.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(this.getResources().getColor(R.color.transparent));
        String text = this.getString(R.string.eula_terms_of_service_dialog);

        // The listener picks the text; if it is set only after onCreateDialog, the default string
        // has already been used.
        if (null != mOkAndCancelListener) {
            text = this.getString(R.string.eula_terms_of_service_dialog1);
        }

        // Each link launches WebActivity with the tapped url under the "url" extra.
        content.setText(Utils.INSTANCE.getClickableHtml(text, url -> {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }));
    }

    public static PrivacyDialogFragment show(FragmentManager fm) {
        return showUpNickDialog(fm, null);
    }

    /**
     * Returns null for a null fm, for an already shown TAG fragment, or when the transaction
     * throws. Otherwise it returns the new fragment.
     */
    public static PrivacyDialogFragment showUpNickDialog(FragmentManager fm, Bundle bundle) {
        if (fm == null) {
            return null;
        }
        if (fm.findFragmentByTag(TAG) != null) {
            return null;
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            PrivacyDialogFragment fragment = new PrivacyDialogFragment();

            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            ft.add(fragment, TAG);
            ft.commitAllowingStateLoss();
            return fragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog is dismissed first, then the grant is submitted, then the listener is
            // told.
            case R.id.agree:
                this.dismiss();

                AuthUtils.INSTANCE.submitPolicyGrantResult();

                if (null != mOkAndCancelListener) {
                    mOkAndCancelListener.ok();
                }
                break;

            // Disagree never dismisses the dialog.
            case R.id.disagreen:
                if (null != mOkAndCancelListener) {
                    mOkAndCancelListener.cancel();
                } else {
                    // With no listener, logout runs only when the current activity is a
                    // BaseActivity.
                    if (ActivityLifecycleHandler.instance().getCurrentActivity() != null &&
                            ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                        ((BaseActivity)ActivityLifecycleHandler.instance().getCurrentActivity()).logout();
                    }
                }
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.mContext, R.style.DialogFragmentTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_privacy);
        dialog.setOnKeyListener(this);

        Window win = dialog.getWindow();

        // mContext is cast to Activity to read the visible frame, so the host must be an Activity.
        if (win != null && this.getActivity() != null) {
            win.setBackgroundDrawable(ContextCompat.getDrawable(this.mContext,
                    android.R.color.transparent));

            Rect rectangle = new Rect();

            ((Activity) this.mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);

            int height = rectangle.height();

            // A zero height becomes MATCH_PARENT, which is -1, so the window still fills the
            // screen.
            if(height == 0) {
                height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

            // 取消窗口遮罩
            WindowManager.LayoutParams lp = win.getAttributes();

            // A dim amount of 0 removes the shade behind the dialog.
            lp.dimAmount = 0f;
            win.setAttributes(lp);

            View view = dialog.findViewById(R.id.content_sv);
            ViewGroup.LayoutParams params = view.getLayoutParams();

            // The scroll area gets two fifths of the frame height, e.g. 2000 * 2 / 5 = 800.
            // Multiplying before dividing limits truncation (1999 gives 799). When height is
            // MATCH_PARENT (-1), the screen's heightPixels is used instead.
            params.height = (height > 0 ? height : this.getResources().getDisplayMetrics().heightPixels) * 2 / 5;
            view.setLayoutParams(params);
        }

        this.initView(dialog);
        return dialog;
    }

    /**
     * Every back-key event is consumed; other keys fall through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Must be called before the dialog is created to affect the body text.
     */
    public void setOkAndCancelListener(OkAndCancelListener okAndCancelListener) {
        this.mOkAndCancelListener = okAndCancelListener;
    }
}
