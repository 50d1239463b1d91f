// Stand-in for LoaderTextView (not served here): a text view drawn as a grey placeholder bar while it has no text.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoaderTextView extends TextView {
    private final Paint paint = new Paint();

    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().length() == 0) canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        else super.onDraw(canvas);
    }
}
