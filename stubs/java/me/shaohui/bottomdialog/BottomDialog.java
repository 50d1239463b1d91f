// Stand-in for shaohui's BottomDialog (not served here): a dialog fragment at the bottom of the screen showing the
// given layout at the given height, handing its view to the listener.
package me.shaohui.bottomdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomDialog extends DialogFragment {
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager fragmentManager;
    private String tag = "BottomDialog";
    private int layoutRes;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewListener viewListener;
    private boolean cancelOutside = true;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setTag(String tag) { this.tag = tag; return this; }

    public BottomDialog setLayoutRes(int layoutRes) { this.layoutRes = layoutRes; return this; }

    public BottomDialog setHeight(int heightPx) { this.height = heightPx; return this; }

    public BottomDialog setCancelOutside(boolean cancel) { this.cancelOutside = cancel; return this; }

    public BottomDialog setViewListener(ViewListener listener) { this.viewListener = listener; return this; }

    public BottomDialog show() {
        show(fragmentManager, tag);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) viewListener.bindView(v);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog() == null ? null : getDialog().getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            // The height is passed to the window as given, so a height of 0 gives a window with no
            // height in this stub. The library's BottomDialog instead falls back to wrap-content
            // for any height of 0 or less.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public String toString() {
        return tag;
    }
}
