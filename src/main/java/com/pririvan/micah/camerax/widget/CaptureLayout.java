package com.pririvan.micah.camerax.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pririvan.micah.R;

/**
 * Bottom bar of the camera screen. Before a shot: a round shutter in the middle, a back button
 * on the left and, once it has a listener, an album button on the right. After a shot: "cancel"
 * on the left (take it again) and "ok" on the right.
 */
public class CaptureLayout extends FrameLayout {

    public interface CaptureListener {
        void takePictures();
    }

    public interface TypeListener {
        void cancel();

        void confirm();
    }

    private final View captureButton;
    private final TextView leftButton;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final TextView rightButton;
    private CaptureListener captureListener;
    private TypeListener typeListener;

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (72 * density);
        setMinimumHeight((int) (120 * density));

        // The shutter shows its word in the middle of the ring.
        TextView shutterWord = new TextView(context);
        shutterWord.setText(R.string.take_photo);
        shutterWord.setGravity(Gravity.CENTER);
        shutterWord.setTextColor(Color.DKGRAY);
        shutterWord.setTextSize(12);
        captureButton = shutterWord;
        GradientDrawable shutter = new GradientDrawable();
        shutter.setShape(GradientDrawable.OVAL);
        shutter.setColor(Color.WHITE);
        shutter.setStroke((int) (6 * density), Color.LTGRAY);
        captureButton.setBackground(shutter);
        captureButton.setContentDescription(context.getString(R.string.take_photo));
        captureButton.setOnClickListener(v -> {
            // One shot at a time: the shutter stays off until the layout is reset.
            captureButton.setEnabled(false);
            if (captureListener != null) {
                captureListener.takePictures();
            }
        });
        addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));

        // The back button shows its word, as the others do.
        leftButton = button(context, R.string.close, Gravity.CENTER_VERTICAL | Gravity.START, size);
        leftButton.setVisibility(VISIBLE);
        cancelButton = button(context, R.string.cancel, Gravity.CENTER_VERTICAL | Gravity.START, size);
        confirmButton = button(context, R.string.ok, Gravity.CENTER_VERTICAL | Gravity.END, size);
        rightButton = button(context, R.string.album, Gravity.CENTER_VERTICAL | Gravity.END, size);
        cancelButton.setOnClickListener(v -> {
            resetCaptureLayout();
            if (typeListener != null) {
                typeListener.cancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.confirm();
            }
        });
    }

    private TextView button(Context context, int text, int gravity, int size) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x66000000);
        button.setBackground(background);
        button.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.leftMargin = size / 2;
        params.rightMargin = size / 2;
        addView(button, params);
        return button;
    }

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    public void setTypeListener(TypeListener listener) {
        typeListener = listener;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * Swaps the shutter for the cancel / ok pair once a picture is taken.
     */
    public void startTypeBtnAnimator() {
        captureButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        for (View button : new View[]{cancelButton, confirmButton}) {
            button.setAlpha(0f);
            button.setVisibility(VISIBLE);
            button.animate().alpha(1f).setDuration(200).start();
        }
    }

    public void resetCaptureLayout() {
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
        captureButton.setVisibility(VISIBLE);
        captureButton.setEnabled(true);
        leftButton.setVisibility(VISIBLE);
        rightButton.setVisibility(rightButton.hasOnClickListeners() ? VISIBLE : GONE);
    }
}
