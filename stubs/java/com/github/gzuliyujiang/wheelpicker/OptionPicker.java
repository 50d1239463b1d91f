// Stand-in for AndroidPicker's option picker (not served here): one wheel of options; OK reports the one selected.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends ModalDialog {
    protected WheelView wheelView;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        // The body is the bare wheel; the real picker wraps it in an OptionWheelLayout with a
        // label and a loading view.
        wheelView = new WheelView(activity);
        return wheelView;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null) onOptionPickedListener.onOptionPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
    }

    public void setData(Object... data) {
        setData(Arrays.asList(data));
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    public final WheelView getWheelView() {
        return wheelView;
    }
}
