/*
 * Draws a percentage as a round indicator of ticks, a filled sector or a stroked arc, with the
 * truncated value as text in the centre. The constructor reads every attribute once and configures
 * the three paints; onSizeChanged works out the square bounds and builds the gradient shader,
 * which depends on the size; onDraw only reads this state and the current progress. setProgress is
 * the single mutator, and it triggers a redraw only, since neither the size nor the shader depends
 * on progress.
 */
package com.pririvan.micah.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.pririvan.micah.R;

/**
 * Round progress indicator for a percentage (0..100) with the value written in the middle.
 * progress_style: 0 a ring of line_count ticks, 1 a filled sector, 2 a stroked arc.
 */
public class CircleProgressBar extends View {
    /**
     * Values of the progress_style attribute; any other value falls through to the arc branch in
     * onDraw with a stroke paint.
     */
    private static final int LINE = 0;
    private static final int SOLID = 1;
    private static final int SOLID_LINE = 2;
    /**
     * Values of the progress_shader attribute; they reuse 0 to 2 but apply to a different
     * attribute from the style constants, and anything other than RADIAL or SWEEP gives a linear
     * gradient.
     */
    private static final int LINEAR = 0;
    private static final int RADIAL = 1;
    private static final int SWEEP = 2;
    /**
     * The progress value that maps to a full turn and to all ticks reached.
     */
    private static final float MAX = 100f;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int style;
    private final int lineCount;
    /**
     * Length of each tick in LINE style, measured inward from the outer radius; tick thickness
     * comes from the paints' stroke width.
     */
    private final float lineWidth;
    private final int startColor;
    private final int endColor;
    private final int shader;
    private final float startDegree;
    /**
     * When true the background arc covers only the part the progress does not, instead of a full
     * circle drawn underneath.
     */
    private final boolean drawBackgroundOutsideProgress;
    /**
     * Percentage in the same units as MAX; 50 means half a turn.
     */
    private float progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        style = a.getInt(R.styleable.CircleProgressBar_progress_style, LINE);
        lineCount = a.getInt(R.styleable.CircleProgressBar_line_count, 45);
        lineWidth = a.getDimension(R.styleable.CircleProgressBar_line_width, 4 * density);
        startColor = a.getColor(R.styleable.CircleProgressBar_progress_start_color, Color.parseColor("#fff2a670"));
        // Defaults to the start colour, so no gradient is built unless an end colour is given.
        endColor = a.getColor(R.styleable.CircleProgressBar_progress_end_color, startColor);
        shader = a.getInt(R.styleable.CircleProgressBar_progress_shader, LINEAR);
        // Read as an integer number of degrees; -90 starts at twelve o'clock because canvas angles
        // begin at three o'clock and run clockwise.
        startDegree = a.getInt(R.styleable.CircleProgressBar_progress_start_degree, -90);
        drawBackgroundOutsideProgress = a.getBoolean(R.styleable.CircleProgressBar_drawBackgroundOutsideProgress, false);
        float strokeWidth = a.getDimension(R.styleable.CircleProgressBar_progress_stroke_width, density);
        // The attribute is an index into Paint.Cap's values in declaration order: BUTT, ROUND,
        // SQUARE.
        Paint.Cap cap = Paint.Cap.values()[a.getInt(R.styleable.CircleProgressBar_progress_stroke_cap, 0)];
        backgroundPaint.setColor(a.getColor(R.styleable.CircleProgressBar_progress_background_color, Color.parseColor("#ffe3e3e5")));
        // The text follows the start colour unless it has its own.
        textPaint.setColor(a.getColor(R.styleable.CircleProgressBar_progress_text_color, startColor));
        textPaint.setTextSize(a.getDimension(R.styleable.CircleProgressBar_progress_text_size, 11 * getResources().getDisplayMetrics().scaledDensity));
        float blurRadius = a.getDimension(R.styleable.CircleProgressBar_progress_blur_radius, 0);
        int blurStyle = a.getInt(R.styleable.CircleProgressBar_progress_blur_style, 0);
        a.recycle();

        textPaint.setTextAlign(Paint.Align.CENTER);
        // SOLID fills a pie wedge; the tick and arc styles need stroked paints. Both paints share
        // width and cap, so the background track lines up under the progress.
        progressPaint.setStyle(style == SOLID ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStyle(style == SOLID ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);
        if (blurRadius > 0) {
            // The style attribute indexes BlurMaskFilter.Blur's values in order: NORMAL, SOLID,
            // OUTER, INNER.
            progressPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.values()[blurStyle]));
            // Blur needs the software pipeline.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The value is stored as given; invalidate redraws without a new layout pass, since the
        // measured size does not depend on progress.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size the ring is 100dp across.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // resolveSize uses the spec size when it is exact, the smaller of the two under AT_MOST,
        // and the 100dp default when unspecified.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        // The square is centred on the whole view, with a radius of half the smaller padded side;
        // a 200x150 view with 10px padding all round gives radius 65 around (100, 75).
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The stroke is centred on the path, so arcs are inset by half its width.
        float inset = style == SOLID ? 0 : progressPaint.getStrokeWidth() / 2;
        bounds.inset(inset, inset);
        // Equal colours need no shader, and clearing it stops a gradient from an earlier pass from
        // overriding the plain colour.
        if (startColor == endColor) {
            progressPaint.setShader(null);
            progressPaint.setColor(startColor);
            return;
        }
        Shader s;
        if (shader == RADIAL) {
            s = new RadialGradient(cx, cy, radius, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (shader == SWEEP) {
            // A sweep gradient begins at three o'clock, so rotating it by startDegree puts the
            // start colour where the arc begins and shades toward the end colour clockwise around
            // the circle.
            s = new SweepGradient(cx, cy, new int[]{startColor, endColor}, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(startDegree, cx, cy);
            s.setLocalMatrix(matrix);
        } else {
            // A vertical gradient from the top of the bounds to the bottom, clamped beyond them.
            s = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, startColor, endColor, Shader.TileMode.CLAMP);
        }
        progressPaint.setShader(s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts the percentage to degrees: 25 gives 90.
        float sweep = 360f * progress / MAX;
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        if (style == LINE) {
            float outer = bounds.width() / 2;
            // Ticks reached are truncated: 45 ticks at 50% gives 22.5, so 22 ticks are coloured.
            int reached = (int) (lineCount * progress / MAX);
            canvas.save();
            // Ticks are drawn pointing to twelve o'clock, which is -90 degrees, so rotating by
            // startDegree + 90 puts the first tick at startDegree; the default -90 needs no
            // rotation.
            canvas.rotate(startDegree + 90, cx, cy);
            for (int i = 0; i < lineCount; i++) {
                // Tick i points at angle i * 360 / lineCount, measured clockwise from the start.
                canvas.drawLine(cx, cy - outer, cx, cy - outer + lineWidth, i < reached ? progressPaint : backgroundPaint);
                // Turning the canvas after each tick spaces the ticks evenly; the save and restore
                // around the loop undo the whole turn.
                canvas.rotate(360f / lineCount, cx, cy);
            }
            canvas.restore();
        } else {
            if (drawBackgroundOutsideProgress) {
                // The remaining part starts where the progress ends: at 25% from -90 it runs from
                // 0 degrees for 270.
                canvas.drawArc(bounds, startDegree + sweep, 360 - sweep, style == SOLID, backgroundPaint);
            } else {
                canvas.drawArc(bounds, 0, 360, style == SOLID, backgroundPaint);
            }
            // useCenter is true only for SOLID, which makes the arc a wedge back to the centre.
            canvas.drawArc(bounds, startDegree, sweep, style == SOLID, progressPaint);
        }
        // The cast truncates, so 99.9 is shown as 99%.
        String text = (int) progress + "%";
        // Adding half of minus (ascent + descent) to the centre puts the text's vertical middle on
        // the centre line rather than its baseline.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
