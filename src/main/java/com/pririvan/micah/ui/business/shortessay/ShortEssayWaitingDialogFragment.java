/*
 * Shows a transparent full-height waiting dialog while an essay result is being prepared, with a
 * progress bar that only simulates progress and a randomly picked quote. Callers open it with the
 * static show(), which adds at most one instance per fragment manager under TAG. Later they reach
 * that instance through findFragment() to call setSuccess() or setFailed(), or they close it with
 * dissmiss(). The static mFragmentManager and sIsShowing are shared by all instances:
 * onCreateDialog sets them and onDestroy clears them. The progress runnable runs on the main
 * looper and keeps going until setSuccess or onDestroy removes it.
 */
package com.pririvan.micah.ui.business.shortessay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vo.UserSpeakerVO;

import java.util.List;

public class ShortEssayWaitingDialogFragment extends DialogFragment {
    private static final String TAG = "ShortEssayWaitingDialogFragment";
    private Context mContext;
    private ProgressBar mProgressBar;
    private TextView mProgressBarTv;
    private Button btn;
    private TextView composition_revision_tv;
    private Dialog dialog;
    /**
     * Bound to the main looper, so every runnable posted here touches views on the UI thread, even
     * when setSuccess or setFailed is called from another thread.
     */
    private Handler mHandler;
    /**
     * Starts at 0 and only increases; the runnable clamps it at 99, and the 100% shown on success
     * is written to the views only, not to this field.
     */
    private int currentProgress;
    /**
     * True from onCreateDialog until onDestroy, across all instances, since it is static.
     */
    private static boolean sIsShowing = false;
    private Runnable progressRunnable;
    /**
     * Saved by show() and onCreateDialog, cleared in onDestroy. findFragment returns null whenever
     * this is null.
     */
    private static FragmentManager mFragmentManager = null;

    /**
     * Looks up TAG in the last saved manager and casts the result; it returns null when no
     * fragment with that tag is attached.
     */
    public static ShortEssayWaitingDialogFragment findFragment() {
        if (mFragmentManager == null) {
            return null;
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        LogUtil.d("ShortEssayWaitingDialogFragment, findFragment: " + fragment);
        if (fragment == null) {
            return null;
        }
        return (ShortEssayWaitingDialogFragment) fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext comes from onAttach, which the fragment lifecycle always calls before
        // onCreateDialog.
        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_short_essay_waiting);
        dialog.setCancelable(true);

        final Window window = dialog.getWindow();

        // Window sizing is skipped when the dialog has no window or the fragment is no longer
        // attached to an activity.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            // Measures the part of the host activity window that is actually visible, so the
            // dialog can take that height. The cast assumes the attached context is an Activity.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // A zero height means the frame has not been measured yet, so the dialog falls back to
            // MATCH_PARENT.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.0f;//完全透明
            window.setAttributes(wlp);
        }

        initView();

        mHandler = new Handler(Looper.getMainLooper());
        // Simulated progress that slows down as it approaches 99%
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The step stays 1 in the above-90 band, so the last stretch moves one percent at
                // a time.
                int i = 1;
                // The check runs before the increment, so the chain ends one run late. At 98 it
                // reposts and moves to 99. The next run sees 99, does not repost, adds 1 and is
                // clamped back to 99.
                if (currentProgress > 90) {
                    if (currentProgress < 99) {
                        mHandler.postDelayed(this, 3000);
                    }
                } else if (currentProgress > 60) {
                    i = Utils.INSTANCE.getRandomNumber(1, 2);
                    mHandler.postDelayed(this, 2000);
                } else if (currentProgress > 30) {
                    i = Utils.INSTANCE.getRandomNumber(1, 3);
                    mHandler.postDelayed(this, 1500);
                } else {
                    i = Utils.INSTANCE.getRandomNumber(1, 4);
                    mHandler.postDelayed(this, 1000);
                }

                currentProgress += i;
                // The clamp keeps a random step from overshooting. For example, 89 plus a step of
                // 4 gives 93, not something past 99, and 100% is left for setSuccess alone.
                if (currentProgress >= 99) {
                    currentProgress = 99;
                }
                mProgressBar.setProgress(currentProgress);
                mProgressBarTv.setText(currentProgress + "%");
            }
        };
        // The bar stays at 0% for the first 1.5s before the first step.
        mHandler.postDelayed(progressRunnable, 1500);

        sIsShowing = true;
        // Saved here as well as in show(), so findFragment works for any instance whose dialog was
        // created, not only one added through show().
        mFragmentManager = getParentFragmentManager();
        return dialog;
    }

    private void initView() {
        mProgressBar = dialog.findViewById(R.id.progress);
        mProgressBarTv = dialog.findViewById(R.id.progress_tv);
        btn = dialog.findViewById(R.id.btn);

        mProgressBar.setMax(100);
        mProgressBarTv.setText("0%");

        composition_revision_tv = dialog.findViewById(R.id.composition_revision_tv);

        TextView descTv = dialog.findViewById(R.id.desc_tv);
        TextView descFromTv = dialog.findViewById(R.id.desc_from_tv);

        // The quotes come from the JSON in userSpeakerData, with each object's sentence and name
        // read through UserSpeakerVO.
        List<UserSpeakerVO> list = JSON.parseArray(userSpeakerData, UserSpeakerVO.class);
        int i = Utils.INSTANCE.getRandomNumber(0, 48);
        // The size check guards the random index: if the pick is past the end of the list, both
        // quote TextViews keep their layout text.
        if (list.size() > i) {
            descTv.setText(list.get(i).getSentence());
            descFromTv.setText(" —— " + list.get(i).getName());
        }

        // Bold 16sp is set first as the default. Type 2 overrides it with 14sp normal text, and
        // setSuccess sets bold 16sp again.
        composition_revision_tv.setTextSize(16);
        composition_revision_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // fromType picks the title and button label: 1 and 0 each use a fixed string resource.
        // With no arguments or any other value, the title and button keep their layout text.
        if (getArguments() != null && getArguments().getInt("fromType") == 1) {
            composition_revision_tv.setText(R.string.composition_revision_guide);
            btn.setText("指导中");
        } else if (getArguments() != null && getArguments().getInt("fromType") == 0) {
            composition_revision_tv.setText(R.string.composition_revision);
            btn.setText("评估中");
        } else if (getArguments() != null && getArguments().getInt("fromType") == 2) {
            composition_revision_tv.setTextSize(14);
            composition_revision_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // For type 2 the title is a format string filled with the "count" argument, which
            // defaults to "2" when the bundle has none.
            composition_revision_tv.setText(String.format(App.instance.getString(R.string.composition_revision_gen_guide), getArguments().getString("count", "2")));
            btn.setText("准备中");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("ShortEssayWaitingDialogFragment, onDestroy");
        // The static state is cleared so isShowing() turns false and findFragment() returns null
        // once this instance is gone.
        sIsShowing = false;
        dialog = null;
        mFragmentManager = null;
        // Removing the runnable stops the progress chain, which would otherwise keep reposting
        // itself and writing into views of a destroyed dialog.
        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static boolean isShowing() {
        return sIsShowing;
    }

    public void setFailed() {
        LogUtil.d("ShortEssayWaitingDialogFragment, setFailed");
        // btn and mHandler are set only in onCreateDialog, so a call made before the dialog exists
        // does nothing. The dismiss is posted to the main thread.
        if (btn != null && mHandler != null) {
            mHandler.post(() -> {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
            });
        }

    }

    /**
     * from uses the same 0/1/2 meanings as the fromType argument; for any other value the title
     * keeps its current text. id is passed through unchanged to the result screen.
     */
    public void setSuccess(int from, String id) {
        LogUtil.d("ShortEssayWaitingDialogFragment, setSuccess");
        if (btn != null && mHandler != null) {
            mHandler.post(() -> {
                this.btn.setText(R.string.check_result);
                this.btn.setEnabled(true);
                this.composition_revision_tv.setTextSize(16);
                this.composition_revision_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (from == 1) {
                    this.composition_revision_tv.setText(R.string.composition_revision_guide_completed);
                } else if (from == 0) {
                    this.composition_revision_tv.setText(R.string.composition_revision_completed);
                } else if (from == 2) {
                    this.composition_revision_tv.setText(R.string.composition_revision_gen_guide_completed);
                }
                // The simulated progress stops before the bar is forced to 100%, so a pending run
                // cannot set it back to 99.
                mHandler.removeCallbacks(this.progressRunnable);
                this.mProgressBar.setProgress(100);
                this.mProgressBarTv.setText("100%");

                // Until this listener is set the button does nothing. Tapping it opens the result
                // screen for from and id, then closes this dialog.
                this.btn.setOnClickListener(view -> {
                    ShortEssayResultActivity.Companion.start(from, id);
                    dialog.dismiss();
                });
            });

        }
    }


    public static void show(FragmentManager fm, Bundle arguments) {
        // A null manager is ignored, and so is a manager that already holds a fragment under TAG,
        // so repeat calls never stack dialogs.
        if (fm == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            return;
        }

        try {
            // The manager is saved before the commit, so findFragment can see it as soon as the
            // add has run.
            mFragmentManager = fm;
            FragmentTransaction ft = fm.beginTransaction();
            DialogFragment fragmentInstance = new ShortEssayWaitingDialogFragment();
            if (arguments != null) {
                fragmentInstance.setArguments(arguments);
            }
            ft.add(fragmentInstance, TAG);

            // commitNowAllowingStateLoss runs the add at once, so a second call finds it by tag. It
            // lets this be called after the host saved its state; the add is lost if the state is
            // restored.
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            // Any exception from the transaction is logged and swallowed, so show() never throws
            // to its caller.
            LogUtil.e(TAG + ", " + e.getMessage());
        }
    }

    /**
     * This does nothing when no instance is found. It uses dismissAllowingStateLoss, so it can be
     * called after the host has saved its state.
     */
    public static void dissmiss() {
        if (findFragment() == null) {
            return;
        }
        findFragment().dismissAllowingStateLoss();
    }

    /**
     * This is a JSON array of objects with "sentence" and "name" fields, read into UserSpeakerVO
     * by initView; one entry is shown per dialog.
     */
    public static String userSpeakerData = "[{\"sentence\":\"The art of writing is the art of discovering what you believe.\",\"name\":\"Gustave Flaubert\"},{\"sentence\":\"You can't wait for inspiration. You have to go after it with a club.\",\"name\":\"Jack London\"},{\"sentence\":\"The scariest moment is always just before you start.\",\"name\":\"Stephen King\"},{\"sentence\":\"Writing is the painting of the voice.\",\"name\":\"Voltaire\"},{\"sentence\":\"The first draft is just you telling yourself the story.\",\"name\":\"Terry Pratchett\"},{\"sentence\":\"The only way to do great work is to love what you do.\",\"name\":\"Steve Jobs\"},{\"sentence\":\"The beautiful part of writing is that you don't have to get it right the first time.\",\"name\":\"Jodi Picoult\"},{\"sentence\":\"Start writing, no matter what. The water does not flow until the faucet is turned on.\",\"name\":\"Louis L'Amour\"},{\"sentence\":\"Writing is an exploration. You start from nothing and learn as you go.\",\"name\":\"E.L. Doctorow\"},{\"sentence\":\"The more you write, the more you have to write about.\",\"name\":\"Ralph Fletcher\"},{\"sentence\":\"Writing is the best way to talk without being interrupted.\",\"name\":\"Jules Renard\"},{\"sentence\":\"The secret of getting ahead is getting started.\",\"name\":\"Mark Twain\"},{\"sentence\":\"Writing is a way to escape from a world that doesn't always make sense.\",\"name\":\"Paulo Coelho\"},{\"sentence\":\"The hardest part about writing is starting to write.\",\"name\":\"Harlan Coben\"},{\"sentence\":\"You don't write because you want to say something, you write because you have something to say.\",\"name\":\"F. Scott Fitzgerald\"},{\"sentence\":\"The more you write, the clearer your voice becomes.\",\"name\":\"Joan Didion\"},{\"sentence\":\"Writing is a way to make sense of the world.\",\"name\":\"Anne Lamott\"},{\"sentence\":\"The only way to learn to write is to write.\",\"name\":\"William Zinsser\"},{\"sentence\":\"Writing is a journey of self-discovery.\",\"name\":\"Natalie Goldberg\"},{\"sentence\":\"The more you write, the more you realize how much more there is to learn.\",\"name\":\"Maya Angelou\"},{\"sentence\":\"Writing is a way to give life to your thoughts.\",\"name\":\"Margaret Atwood\"},{\"sentence\":\"The best way to predict the future is to create it.\",\"name\":\"Peter Drucker\"},{\"sentence\":\"Writing is a way to leave a legacy.\",\"name\":\"John Green\"},{\"sentence\":\"The more you write, the more you understand yourself.\",\"name\":\"Virginia Woolf\"},{\"sentence\":\"Writing is a way to connect with others.\",\"name\":\"Ernest Hemingway\"},{\"sentence\":\"The only limit to your impact is your imagination and commitment.\",\"name\":\"Tony Robbins\"},{\"sentence\":\"Writing is a way to express your innermost thoughts and emotions.\",\"name\":\"Sylvia Plath\"},{\"sentence\":\"The more you write, the more you discover your own unique voice.\",\"name\":\"Neil Gaiman\"},{\"sentence\":\"Writing is a way to create something out of nothing.\",\"name\":\"Margaret Mead\"},{\"sentence\":\"The only way to do great work is to love what you do.\",\"name\":\"Steve Jobs\"},{\"sentence\":\"Writing is a way to leave a mark on the world.\",\"name\":\"Maya Angelou\"},{\"sentence\":\"The more you write, the more you learn about yourself.\",\"name\":\"Paulo Coelho\"},{\"sentence\":\"Writing is a way to make sense of the chaos within.\",\"name\":\"Virginia Woolf\"},{\"sentence\":\"The only way to find your voice is to use it.\",\"name\":\"Jodi Picoult\"},{\"sentence\":\"Writing is a way to inspire and be inspired.\",\"name\":\"Ralph Waldo Emerson\"},{\"sentence\":\"The more you write, the more you realize the power of words.\",\"name\":\"Margaret Atwood\"},{\"sentence\":\"Writing is a way to create your own reality.\",\"name\":\"Haruki Murakami\"},{\"sentence\":\"The only way to improve your writing is to keep writing.\",\"name\":\"Ernest Hemingway\"},{\"sentence\":\"Writing is a way to explore the depths of your imagination.\",\"name\":\"J.K. Rowling\"},{\"sentence\":\"The more you write, the more you understand the world around you.\",\"name\":\"Albert Einstein\"},{\"sentence\":\"Writing is a way to capture the essence of life.\",\"name\":\"Sylvia Plath\"},{\"sentence\":\"Writing is a way to find solace in a chaotic world.\",\"name\":\"Anne Frank\"},{\"sentence\":\"The more you write, the more you realize the power of storytelling.\",\"name\":\"Neil Gaiman\"},{\"sentence\":\"Writing is a way to leave a piece of yourself behind.\",\"name\":\"John Green\"},{\"sentence\":\"The only way to overcome fear is to face it head-on.\",\"name\":\"Eleanor Roosevelt\"},{\"sentence\":\"Writing is a way to create something that will outlive you.\",\"name\":\"Maya Angelou\"},{\"sentence\":\"The more you write, the more you discover the depths of your own creativity.\",\"name\":\"Margaret Atwood\"},{\"sentence\":\"Writing is a way to find your own voice in a noisy world.\",\"name\":\"Jodi Picoult\"},{\"sentence\":\"The only way to achieve greatness is to believe in yourself.\",\"name\":\"Oprah Winfrey\"}]";
}
