package com.pririvan.micah.camerax.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.pririvan.micah.R;

/**
 * The focus frame of the camera screen: shown centred on the tapped point while focusing, then as
 * success or error for a second. Without the focus_* drawables, plain square frames in white,
 * green and red are used.
 */
public class FocusImageView extends AppCompatImageView {
    private static final long HIDE_DELAY = 1000L;

    private final Drawable focusing;
    private final Drawable success;
    private final Drawable error;
    private final Runnable hide = () -> setVisibility(View.GONE);

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusImageView);
        focusing = orFrame(a.getDrawable(R.styleable.FocusImageView_focus_focusing), Color.WHITE);
        success = orFrame(a.getDrawable(R.styleable.FocusImageView_focus_success), Color.GREEN);
        error = orFrame(a.getDrawable(R.styleable.FocusImageView_focus_error), Color.RED);
        a.recycle();
        setVisibility(View.GONE);
    }

    private Drawable orFrame(Drawable drawable, int color) {
        if (drawable != null) {
            return drawable;
        }
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), color);
        return frame;
    }

    /**
     * point is in the parent's coordinates.
     */
    public void startFocus(Point point) {
        removeCallbacks(hide);
        setTranslationX(point.x - getLeft() - getWidth() / 2f);
        setTranslationY(point.y - getTop() - getHeight() / 2f);
        setImageDrawable(focusing);
        setVisibility(View.VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show));
    }

    public void onFocusSuccess() {
        showResult(success);
    }

    public void onFocusFailed() {
        showResult(error);
    }

    private void showResult(Drawable drawable) {
        setImageDrawable(drawable);
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY);
    }
}
