/*
 * Shows a full-screen waiting dialog with an animated dots label and a quote picked at random from
 * the speaker list held by ShortEssayWaitingDialogFragment. Static fields carry state across
 * instances: the manager from the last show call and a showing flag set in onCreateDialog. Both
 * are cleared in onDestroy, so findFragment and isShowing reflect the live dialog. A main-looper
 * Handler drives the dots every 500 ms from onCreateDialog until onDestroy removes it. Callers
 * open it with show or showUpNickDialog, locate it with findFragment and close it with
 * dismissFragment.
 */
package com.pririvan.micah.ui.business.voice_score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.R;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vo.UserSpeakerVO;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.List;

public class VoiceSplitWaitingDialogFragment extends DialogFragment {

    /**
     * findFragment and the duplicate check in showUpNickDialog both go through this tag string, so
     * any fragment added under the same string counts as this dialog.
     */
    private static final String TAG = "ShortEssayWaitingDialogFragment";

    private Dialog dialog;

    private Context mContext;

    /**
     * Static, so it reflects the most recently created instance: set true at the end of
     * onCreateDialog and false in onDestroy.
     */
    private static boolean sIsShowing = false;

    /**
     * Manager from the last show call, kept so the static findFragment can locate the dialog. It
     * is cleared in onDestroy, after which findFragment returns null.
     */
    private static FragmentManager mFragmentManager;

    private TextView mWaitTv;

    private Handler mHandler;

    private Runnable progressRunnable;

    private int dotCount = 0;

    /**
     * Returns null before any show, after onDestroy, or when nothing is registered under TAG.
     * Otherwise whatever fragment is there is cast to this class.
     */
    public static VoiceSplitWaitingDialogFragment findFragment() {
        if (mFragmentManager == null) {
            return null;
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        LogUtil.d("ShortEssayWaitingDialogFragment, findFragment: " + fragment);
        if (fragment == null) {
            return null;
        }
        return (VoiceSplitWaitingDialogFragment) fragment;
    }

    private void initView() {
        mWaitTv = dialog.findViewById(R.id.wait_tv);
        TextView descTv = dialog.findViewById(R.id.desc_tv);
        TextView descFromTv = dialog.findViewById(R.id.desc_from_tv);

        // An index is drawn with getRandomNumber(0, 48). The quote and its author are shown only
        // when the parsed list is longer than that index, so a shorter list leaves both views as
        // laid out.
        List<UserSpeakerVO> userSpeakerVOList = JSON.parseArray(ShortEssayWaitingDialogFragment.userSpeakerData, UserSpeakerVO.class);
        int index = Utils.INSTANCE.getRandomNumber(0, 48);
        if (userSpeakerVOList.size() > index) {
            descTv.setText(userSpeakerVOList.get(index).getSentence());
            descFromTv.setText(" —— " + userSpeakerVOList.get(index).getName());
        }
    }

    public static boolean isShowing() {
        return sIsShowing;
    }

    public static void show(FragmentManager fragmentManager) {
        showUpNickDialog(fragmentManager, null);
    }

    /**
     * Does nothing for a null manager or when a fragment already sits under TAG, which keeps one
     * waiting dialog per manager. The bundle, when given, becomes the fragment arguments, and
     * exceptions from the transaction are logged rather than thrown.
     */
    public static void showUpNickDialog(FragmentManager fragmentManager, Bundle bundle) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }

        try {
            mFragmentManager = fragmentManager;

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment shortEssayWaitingDialogFragment = new VoiceSplitWaitingDialogFragment();
            if (bundle != null) {
                shortEssayWaitingDialogFragment.setArguments(bundle);
            }
            fragmentTransaction.add(shortEssayWaitingDialogFragment, TAG);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
    }

    public void dismissFragment() {
        try {
            // Skips dismissal when no instance is marked showing, the activity is missing or
            // finishing, or the fragment is not added. dismissAllowingStateLoss then works even
            // after state has been saved, and any exception is only logged.
            if (!isShowing() || getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d("dismissFragment: " + e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LiveDataBus.get().with("short_essay_result", EaseEvent.class).observe(getViewLifecycleOwner(), easeEvent -> {});
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_voice_split_waiting);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }

        initView();

        mHandler = new Handler(Looper.getMainLooper());
        // The runnable reposts itself every 500 ms on the main looper, cycling the label through
        // empty, one, two and three dots. One full cycle therefore takes 2 seconds, and the first
        // tick comes 500 ms after creation.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (dotCount == 0) {
                    mWaitTv.setText("");
                    dotCount++;
                } else if (dotCount == 1) {
                    mWaitTv.setText(".");
                    dotCount++;
                } else if (dotCount == 2) {
                    mWaitTv.setText(". .");
                    dotCount++;
                } else if (dotCount == 3) {
                    mWaitTv.setText(". . .");
                    dotCount = 0;
                }
                mHandler.postDelayed(this, 500);
            }
        };
        mHandler.postDelayed(progressRunnable, 500);

        // Set only after the view and the ticker are set up, so isShowing reports true once the
        // dialog is fully built.
        sIsShowing = true;

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("ShortEssayWaitingDialogFragment, onDestroy");
        sIsShowing = false;
        dialog = null;
        mFragmentManager = null;

        // Removing the callbacks stops the self-reposting ticker, which would otherwise keep
        // running and updating mWaitTv after the fragment is gone. Resetting the static fields
        // makes isShowing and findFragment report no dialog until the next show.
        mHandler.removeCallbacks(progressRunnable);
    }

    public void setSuccess(String id) {
        LogUtil.d("ShortEssayWaitingDialogFragment, setSuccess");
        mHandler.post(() -> {
        });
    }
}
