/*
 * onDraw works out the square again from the view's size on every pass. It then paints the mask,
 * outline, corner marks, laser and hint in that order with one shared Paint, each step setting the
 * style and colour it needs. Each pass ends by scheduling the next redraw of the square's area, so
 * the laser keeps moving as long as the view is drawn. laserTop is the only value carried from one
 * pass to the next, and drawViewfinder puts it back to zero.
 */
package com.pririvan.micah.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pririvan.micah.R;

/**
 * Overlay of the scan screen: darkens all but a centred square (moved by qr_offsetX/qr_offsetY),
 * marks its corners in qr_angleColor, sweeps a laser line down it while scanning, and writes
 * qr_hint under it.
 */
public final class ViewfinderView extends View {
    /**
     * Delay in milliseconds between redraws; 16 ms gives about 60 frames a second.
     */
    private static final long ANIMATION_DELAY = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;
    private final int angleColor;
    private final int hintColor;
    private final String hint;
    private final float offsetX;
    private final float offsetY;
    private final float density;
    private int laserTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Each attribute not set in the layout falls back to the default given in its get call;
        // the typed array is recycled once all of them are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.qr_ViewfinderView);
        angleColor = a.getColor(R.styleable.qr_ViewfinderView_qr_angleColor, context.getColor(R.color.qr_blue));
        hint = a.getString(R.styleable.qr_ViewfinderView_qr_hint);
        hintColor = a.getColor(R.styleable.qr_ViewfinderView_qr_textHintColor, context.getColor(R.color.white));
        offsetX = a.getDimension(R.styleable.qr_ViewfinderView_qr_offsetX, 0);
        offsetY = a.getDimension(R.styleable.qr_ViewfinderView_qr_offsetY, 0);
        a.recycle();
        maskColor = context.getColor(R.color.viewfinder_mask);
        frameColor = context.getColor(R.color.viewfinder_frame);
        laserColor = context.getColor(R.color.viewfinder_laser);
        // 14 scaled pixels, so the hint follows the user's font size; with a scaledDensity of 3
        // the text is 42 px.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Starts the overlay again from the top of the square.
     */
    public void drawViewfinder() {
        laserTop = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The side is five eighths of the shorter dimension, with integer division; a 1080 by 1920
        // view gives 1080 * 5 / 8 = 675.
        int side = Math.min(width, height) * 5 / 8;
        // The square is centred first and then shifted by the offset; for a width of 1080 and a
        // side of 675, left is (1080 - 675) / 2 = 202 plus offsetX, cut to an int.
        int left = (int) ((width - side) / 2 + offsetX);
        int top = (int) ((height - side) / 2 + offsetY);
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four bands, above, left, right and below, cover the whole view except the square, so
        // only the square stays undarkened.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Outline one density-independent pixel wide.
        paint.setStrokeWidth(density);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(angleColor);
        int length = (int) (16 * density);
        int thick = (int) (4 * density);
        // Each row is a corner point and the direction (+1 or -1 in x and y) in which its two
        // marks extend into the square. min and max put each rectangle's edges in order whatever
        // the sign. For the top-right corner at x = 877, with length 48 at density 3, the
        // horizontal mark spans x 829 to 877.
        for (int[] corner : new int[][]{{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}}) {
            int x = corner[0];
            int y = corner[1];
            canvas.drawRect(Math.min(x, x + corner[2] * length), Math.min(y, y + corner[3] * thick),
                    Math.max(x, x + corner[2] * length), Math.max(y, y + corner[3] * thick), paint);
            canvas.drawRect(Math.min(x, x + corner[2] * thick), Math.min(y, y + corner[3] * length),
                    Math.max(x, x + corner[2] * thick), Math.max(y, y + corner[3] * length), paint);
        }

        // The laser moves 2dp per frame and starts over at the top.
        laserTop = laserTop + (int) (2 * density) > side ? 0 : laserTop + (int) (2 * density);
        paint.setColor(laserColor);
        // The laser is inset by the corner thickness on each side and is 2dp tall, and it is drawn
        // from frame.top + laserTop.
        canvas.drawRect(frame.left + thick, frame.top + laserTop, frame.right - thick, frame.top + laserTop + 2 * density, paint);

        if (hint != null) {
            paint.setColor(hintColor);
            // Centred under the square because the paint's text alignment is CENTER; the baseline
            // is 30dp below the square's bottom edge.
            canvas.drawText(hint, frame.centerX(), frame.bottom + 30 * density, paint);
        }
        // Only the square's area is invalidated, after ANIMATION_DELAY, and the next onDraw posts
        // the next one, which keeps the loop going.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
