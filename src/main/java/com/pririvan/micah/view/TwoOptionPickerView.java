/*
 * Shows a two-wheel picker as a dialog fragment, with the same calling order as the single-wheel
 * picker: set the arguments bundle, then call show, which stores the listeners in fields and shows
 * the fragment using the current activity from ActivityLifecycleHandler. onCreateDialog fills each
 * wheel of a new TwoPicker from its own argument keys. The optional wheel-change listener is
 * attached only to the first wheel and is also called once with the first wheel's default
 * position.
 */
package com.pririvan.micah.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.R;
import com.pririvan.micah.ui.base.BaseActivity;

import java.util.Arrays;

public class TwoOptionPickerView extends DialogFragment {


    OnLinkagePickedListener onOptionPickedListener;
    OnWheelChangedListener onWheelChangedListener;
    TwoPicker picker;

    public void show(OnLinkagePickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(),
                TwoOptionPickerView.class.getSimpleName());
    }

    public void show(OnLinkagePickedListener onOptionPickedListener, OnWheelChangedListener onWheelChangedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.onWheelChangedListener = onWheelChangedListener;
        this.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(),
                TwoOptionPickerView.class.getSimpleName());
    }

    /**
     * Returns null until onCreateDialog has run.
     */
    public TwoPicker getOptionPicker() {
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        picker = new TwoPicker(requireActivity());
        Bundle bundle = getArguments();
        // Without arguments the picker is returned empty and with no listeners attached.
        if (bundle == null) {
            return picker;
        }
        if (null != onWheelChangedListener)
            picker.getFirstWheelView().setOnWheelChangedListener(onWheelChangedListener);
        picker.setTitle(bundle.getString("title", ""));//标题
        // When arguments are present, both "data" and "secondData" must be set, because
        // Arrays.asList below needs non-null arrays; "default" and "secondDefault" fall back to 0.
        String[] data = bundle.getStringArray("data");
        String[] secondData = bundle.getStringArray("secondData");
        int defaultScrollPosition = bundle.getInt("default", 0);
        int secondDefaultScrollPosition = bundle.getInt("secondDefault", 0);
        picker.getFirstWheelView().setData(Arrays.asList(data));
        picker.getFirstWheelView().setDefaultPosition(defaultScrollPosition);
        picker.getSecondWheelView().setData(Arrays.asList(secondData));
        picker.getSecondWheelView().setDefaultPosition(secondDefaultScrollPosition);
        picker.setOnLinkagePickedListener(onOptionPickedListener);
        picker.getFirstWheelView().setStyle(R.style.WheelStyleDemo); // 给数据wheelView指定自定义样式
        picker.getSecondWheelView().setStyle(R.style.WheelStyleDemo); // 给数据wheelView指定自定义样式
        picker.getTitleView().setTextSize(18);
        // Calls the listener by hand with the first wheel's starting position, so the caller
        // reacts to the initial selection just as it would to a scroll, for example by refilling
        // the second wheel.
        if (null != onWheelChangedListener)
            onWheelChangedListener.onWheelSelected(picker.getFirstWheelView(), defaultScrollPosition);
        return picker;
    }
}
