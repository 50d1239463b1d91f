/*
 * Shows a single-wheel option picker as a dialog fragment. A caller sets the arguments bundle
 * (title, string array data, default position) and then calls one of the show overloads, which
 * store the listeners in fields before showing the fragment. onCreateDialog later builds a new
 * OptionPicker from those arguments and listeners. The overloads without an activity parameter
 * show the dialog through the current activity from ActivityLifecycleHandler, which must be a
 * BaseActivity for the cast to work.
 */
package com.pririvan.micah.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.R;
import com.pririvan.micah.ui.base.BaseActivity;

public class OptionPickerView extends DialogFragment {


    OnOptionPickedListener onOptionPickedListener;
    OnWheelChangedListener onWheelChangedListener;
    OptionPicker picker;

    /**
     * The listener has to be stored before show because onCreateDialog runs later and reads it
     * from this field.
     */
    public void show(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(),
                OptionPickerView.class.getSimpleName());
    }

    public void show(BaseActivity baseActivity, OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.show(baseActivity.getSupportFragmentManager(),
                OptionPickerView.class.getSimpleName());
    }

    public void show(OnOptionPickedListener onOptionPickedListener, OnWheelChangedListener onWheelChangedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.onWheelChangedListener = onWheelChangedListener;
        this.show(((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).getSupportFragmentManager(),
                OptionPickerView.class.getSimpleName());
    }

    public void show(BaseActivity baseActivity, OnOptionPickedListener onOptionPickedListener, OnWheelChangedListener onWheelChangedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
        this.onWheelChangedListener = onWheelChangedListener;
        this.show(baseActivity.getSupportFragmentManager(),
                OptionPickerView.class.getSimpleName());
    }

    /**
     * Returns null until onCreateDialog has run, and a new instance each time the dialog is
     * created.
     */
    public OptionPicker getOptionPicker() {
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        picker = new OptionPicker(requireActivity());
        Bundle bundle = getArguments();
        // Without arguments the picker is returned with no title, data or listeners attached.
        if (bundle == null) {
            return picker;
        }
        if (null != onWheelChangedListener) picker.getWheelView().setOnWheelChangedListener(onWheelChangedListener);
        picker.setTitle(bundle.getString("title", ""));//标题
        String[] years = bundle.getStringArray("data");
        // The "data" key supplies the wheel entries, and "default" selects the starting index,
        // falling back to 0.
        picker.setData(years);
        picker.setDefaultPosition(bundle.getInt("default", 0));
        picker.setOnOptionPickedListener(onOptionPickedListener);
        picker.getWheelView().setStyle(R.style.WheelStyleDemo); // 给数据wheelView指定自定义样式
        picker.getTitleView().setTextSize(18);
        return picker;
    }
}
