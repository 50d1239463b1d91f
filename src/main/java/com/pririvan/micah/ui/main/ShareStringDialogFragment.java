/*
 * Shows a dialog that displays shared text and offers three options. Each option opens
 * TextToolInputActivity with the text under "shareContent" and an action under "shareAction":
 * "textSummary", "multilingualTranslation", or an empty string for the other option. The text
 * travels in the fragment arguments under "data", so a recreated fragment still has it. Picking an
 * option starts the activity but does not dismiss this dialog. No key listener is set, so the back
 * key keeps its default handling.
 */
package com.pririvan.micah.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity;

public class ShareStringDialogFragment extends DialogFragment {
    private static final String TAG = "ShareStringDialogFragment";
    private Context mContext;

    /**
     * getArguments is expected to be set by showRecordVoiceDialog; a fragment created without
     * arguments would fail here.
     */
    private void initView(Dialog dialog) {
        TextView contentTV = dialog.findViewById(R.id.content_tv);
        String data = getArguments().getString("data");
        contentTV.setText(data);

        dialog.findViewById(R.id.text_summary_hv).setOnClickListener((view) -> {
            startShareStringActivity("textSummary", data);
        });

        dialog.findViewById(R.id.multilingual_translation_hv).setOnClickListener((view) -> {
            startShareStringActivity("multilingualTranslation", data);
        });

        dialog.findViewById(R.id.other_hv).setOnClickListener((view) -> {
            startShareStringActivity("", data);
        });
    }

    /**
     * Returns null for a null fm, for empty or null data, or when a TAG fragment is already shown;
     * otherwise it stores data in the arguments and adds the dialog.
     */
    public static ShareStringDialogFragment showRecordVoiceDialog(FragmentManager fm, String data) {
        if (fm == null || TextUtils.isEmpty(data)) {
            return null;
        }

        ShareStringDialogFragment fragment = null;

        if (fm.findFragmentByTag(TAG) != null) {
            return null;
        }

        fragment = new ShareStringDialogFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        ft.add(fragment, TAG);
        ft.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Only a null content is rejected; the factory already rules out empty text.
     */
    private void startShareStringActivity(String action, String content) {
        if (content == null) {
            return;
        }

        Intent intent = new Intent(mContext, TextToolInputActivity.class);
        intent.putExtra("shareAction", action);
        intent.putExtra("shareContent", content);
        startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is set before initView, so the option views can be found.
        Dialog dialog = new Dialog(this.mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_share_string);

        Window win = dialog.getWindow();

        // mContext is cast to Activity to measure the visible frame, so the host must be an
        // Activity.
        if (win != null && this.getActivity() != null) {
            win.setBackgroundDrawable(ContextCompat.getDrawable(this.mContext, android.R.color.transparent));

            Rect rectangle = new Rect();

            ((Activity) this.mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);

            int height = rectangle.height();

            // A zero frame height falls back to MATCH_PARENT, which is -1.
            if (height == 0) {
                height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

            // 取消窗口遮罩
            WindowManager.LayoutParams lp = win.getAttributes();
            // A dim amount of 0 keeps the screen behind the dialog undimmed.
            lp.dimAmount = 0f;
            win.setAttributes(lp);
        }

        this.initView(dialog);

        return dialog;
    }
}
