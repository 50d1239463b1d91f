/*
 * Shows a modal dialog whose body is a two-wheel linkage picker, and on confirm passes the two
 * selected items to a registered listener. Every getter and setter forwards to the wheel layout,
 * which is built only in createBodyView, so they work only after that body view exists.
 */
package com.pririvan.micah.view;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class TwoPicker extends ModalDialog {

    /**
     * Assigned only by createBodyView and null until then.
     */
    protected TwoWheelLayout wheelLayout;
    /**
     * Optional; while null, confirming the dialog reports nothing.
     */
    private OnLinkagePickedListener onLinkagePickedListener;

    public TwoPicker(@NonNull Activity activity) {
        super(activity);
    }

    public TwoPicker(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
    }
    
    @Override
    @NonNull
    protected View createBodyView() {
        wheelLayout = new TwoWheelLayout(activity);
        return wheelLayout;
    }

    public final TextView getFirstLabelView() {
        return wheelLayout.getFirstLabelView();
    }

    public final WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public final ProgressBar getLoadingView() {
        return wheelLayout.getLoadingView();
    }

    public final TextView getSecondLabelView() {
        return wheelLayout.getSecondLabelView();
    }

    public final WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public final TwoWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    /**
     * Cancelling needs no cleanup or callback here.
     */
    @Override
    protected void onCancel() {
    }

    @Override
    protected void onOk() {
        // Items are read at confirm time, so the listener gets what the wheels show at that
        // moment, not values cached earlier.
        if (onLinkagePickedListener != null) {
            Object first = wheelLayout.getFirstWheelView().getCurrentItem();
            Object second = wheelLayout.getSecondWheelView().getCurrentItem();
            // Only two wheels, so there is no third item
            onLinkagePickedListener.onLinkagePicked(first, second, null);
        }
    }

    public void setData(@NonNull LinkageProvider data) {
        wheelLayout.setData(data);
    }

    public void setDefaultValue(Object first, Object second) {
        wheelLayout.setDefaultValue(first, second);
    }

    /**
     * Passing null stops selections from being reported.
     */
    public void setOnLinkagePickedListener(OnLinkagePickedListener onLinkagePickedListener) {
        this.onLinkagePickedListener = onLinkagePickedListener;
    }

}
