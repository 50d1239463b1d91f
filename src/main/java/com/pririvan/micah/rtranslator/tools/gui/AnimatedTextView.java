package com.pririvan.micah.rtranslator.tools.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can change its text with a fade: out with the old text, in with the new one.
 */
public class AnimatedTextView extends AppCompatTextView {
    private static final long FADE_MS = 150;

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, boolean animated) {
        animate().cancel();
        if (!animated || !isShown()) {
            setAlpha(1f);
            setText(text);
            return;
        }
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            setText(text);
            animate().alpha(1f).setDuration(FADE_MS);
        });
    }
}
