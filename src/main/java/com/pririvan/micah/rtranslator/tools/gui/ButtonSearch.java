package com.pririvan.micah.rtranslator.tools.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The search button of the translator's pairing and conversation screens.
 */
public class ButtonSearch extends AppCompatImageButton {
    public ButtonSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
