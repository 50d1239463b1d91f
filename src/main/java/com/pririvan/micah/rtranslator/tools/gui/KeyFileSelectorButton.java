package com.pririvan.micah.rtranslator.tools.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button of the translator's credit screen that picks a key file.
 */
public class KeyFileSelectorButton extends AppCompatButton {
    public KeyFileSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
