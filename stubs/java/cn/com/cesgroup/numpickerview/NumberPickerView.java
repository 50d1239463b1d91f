// Stand-in for NumberPickerView (not served here): minus button, number field, plus button, kept between the minimum
// and the lesser of the maximum and the inventory; going past a limit tells the click listener which one.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {
    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);
    }

    public interface OnInputNumberListener extends TextWatcher {
    }

    private final EditText numText;
    private int maxValue = Integer.MAX_VALUE, minDefaultNum = 0, currentInventory = Integer.MAX_VALUE;
    private OnClickInputListener clickInputListener;
    private OnInputNumberListener inputNumberListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button(context, "－");
        numText = new EditText(context);
        numText.setInputType(InputType.TYPE_CLASS_NUMBER);
        numText.setGravity(Gravity.CENTER);
        numText.setMinEms(2);
        TextView plus = button(context, "＋");
        addView(minus);
        addView(numText);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
        numText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (inputNumberListener != null) inputNumberListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputNumberListener != null) inputNumberListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputNumberListener != null) inputNumberListener.afterTextChanged(s);
            }
        });
        setCurrentNum(minDefaultNum);
    }

    private static TextView button(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        return t;
    }

    private void step(int delta) {
        int next = getNumText() + delta;
        if (next < minDefaultNum) {
            if (clickInputListener != null) clickInputListener.onWarningMinInput(minDefaultNum);
        } else if (next > currentInventory) {
            if (clickInputListener != null) clickInputListener.onWarningForInventory(currentInventory);
        } else if (next > maxValue) {
            if (clickInputListener != null) clickInputListener.onWarningMaxInput(maxValue);
        } else {
            setCurrentNum(next);
        }
    }

    public int getNumText() {
        try {
            return Integer.parseInt(numText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return minDefaultNum;
        }
    }

    public NumberPickerView setMaxValue(int maxValue) { this.maxValue = maxValue; return this; }

    public NumberPickerView setMinDefaultNum(int minDefaultNum) { this.minDefaultNum = minDefaultNum; return this; }

    public NumberPickerView setCurrentInventory(int inventory) { this.currentInventory = inventory; return this; }

    public NumberPickerView setCurrentNum(int num) {
        numText.setText(String.valueOf(Math.max(minDefaultNum, Math.min(num, Math.min(maxValue, currentInventory)))));
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener listener) { this.clickInputListener = listener; return this; }

    public NumberPickerView setOnInputNumberListener(OnInputNumberListener listener) { this.inputNumberListener = listener; return this; }
}
