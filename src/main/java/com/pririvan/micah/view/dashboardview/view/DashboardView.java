/*
 * Reads every colour, size and number from the view's attributes once in the constructor, so these
 * fields never change afterwards. onMeasure takes the height from the width, and onSizeChanged
 * turns the final size into the arc's bounding square and the sweep gradients centred on it.
 * onDraw then needs only arcRect, the paints and percent. setPercent animates percent. onDraw
 * clamps that value to 0..100 for the arc, but uses it unclamped for the centre number.
 */
package com.pririvan.micah.view.dashboardview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.pririvan.micah.R;
import com.pririvan.micah.view.dashboardview.Interpolator.SpringInterpolator;

/**
 * Gauge: a 270 degree track with a coloured arc for the percentage, the tick labels of tikeStrArray
 * spread along it, and in the middle the value (startNumber..maxNumber at 0..100 %) with its unit
 * over the label text.
 */
public class DashboardView extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left; 135 + 270 = 405, which
     * is 45 degrees at lower right, and that leaves the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final int startProgressColor;
    private final int endProgressColor;
    private final int startDefaultColor;
    private final int endDefaultColor;
    private final boolean showDefault;
    private final float startNumber;
    private final float maxNumber;
    private final float arcPadding;
    private final CharSequence text;
    private final String unit;
    private final CharSequence[] ticks;
    private float percent;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardView);
        float textSize = a.getDimension(R.styleable.DashboardView_android_textSize, 14 * sp);
        text = a.getText(R.styleable.DashboardView_android_text);
        trackPaint.setColor(a.getColor(R.styleable.DashboardView_backgroundColor, Color.parseColor("#E9E9E9")));
        centerPaint.setColor(a.getColor(R.styleable.DashboardView_centerCircleColor, Color.TRANSPARENT));
        int progressColor = a.getColor(R.styleable.DashboardView_progressColor, Color.parseColor("#FCBF31"));
        // Both ends fall back to progressColor, so setting only that colour gives a flat arc.
        startProgressColor = a.getColor(R.styleable.DashboardView_startProgressColor, progressColor);
        endProgressColor = a.getColor(R.styleable.DashboardView_endProgressColor, progressColor);
        // These default to the track colour, so with showDefault the track stays one flat colour
        // unless these attributes are set.
        startDefaultColor = a.getColor(R.styleable.DashboardView_startDefaultProgressColor, trackPaint.getColor());
        endDefaultColor = a.getColor(R.styleable.DashboardView_endDefaultProgressColor, trackPaint.getColor());
        showDefault = a.getBoolean(R.styleable.DashboardView_showDefalut, false);
        startNumber = a.getFloat(R.styleable.DashboardView_startNumber, 0);
        maxNumber = a.getFloat(R.styleable.DashboardView_maxNumber, 100);
        arcPadding = a.getDimension(R.styleable.DashboardView_padding, 10 * density);
        float strokeWidth = a.getDimension(R.styleable.DashboardView_progressStrokeWidth, 10 * density);
        numberPaint.setColor(a.getColor(R.styleable.DashboardView_textColor, Color.BLACK));
        tickPaint.setColor(a.getColor(R.styleable.DashboardView_tikeStrColor, Color.GRAY));
        tickPaint.setTextSize(a.getDimension(R.styleable.DashboardView_tikeStrSize, 10 * sp));
        int ticksId = a.getResourceId(R.styleable.DashboardView_tikeStrArray, 0);
        unit = a.getString(R.styleable.DashboardView_unit);
        a.recycle();

        // With no array the list is empty and onDraw draws no tick labels.
        ticks = ticksId == 0 ? new CharSequence[0] : getResources().getTextArray(ticksId);
        for (Paint p : new Paint[]{trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        progressPaint.setColor(startProgressColor);
        // The number is 2.5 times the label size; with the default 14sp label it is 35sp.
        numberPaint.setTextSize(textSize * 2.5f);
        numberPaint.setFakeBoldText(true);
        labelPaint.setColor(numberPaint.getColor());
        labelPaint.setTextSize(textSize);
        for (Paint p : new Paint[]{tickPaint, numberPaint, labelPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Moves the gauge to percent (0..100) with a springy swing from where it stands.
     */
    public void setPercent(int percent) {
        // Cancels a running swing so that two animators never write percent at once; the new one
        // starts from the value now on screen, even if that is mid-swing.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.percent, percent).setDuration(1500);
        animator.setInterpolator(new SpringInterpolator());
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The dial is at most 220dp across; the open bottom of the 270 degree arc needs about
        // 85 % of its height.
        float diameter = Math.min(width - getPaddingLeft() - getPaddingRight(), 220 * getResources().getDisplayMetrics().density);
        // Example at density 3 with no padding and a 1080px width: diameter = min(1080, 660) =
        // 660, so the wanted height is 561.
        setMeasuredDimension(width, resolveSize((int) (diameter * 0.85f) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reverses onMeasure: a 561px height divided by 0.85 gives back 660, so the dial fits
        // whichever side is tighter.
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), (h - getPaddingTop() - getPaddingBottom()) / 0.85f);
        // Insets by the padding attribute and half the stroke so the stroke stays inside the
        // square; with the defaults at density 3, 330 - 30 - 15 = 285.
        float radius = diameter / 2 - arcPadding - progressPaint.getStrokeWidth() / 2;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        // The centre sits one radius below the top; the open bottom takes less height than the
        // full circle.
        float cy = getPaddingTop() + diameter / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The shaders depend on the centre, so they are rebuilt on every size change.
        progressPaint.setShader(gradient(cx, cy, startProgressColor, endProgressColor));
        // With a null shader the track is drawn in its plain colour.
        trackPaint.setShader(showDefault ? gradient(cx, cy, startDefaultColor, endDefaultColor) : null);
    }

    private SweepGradient gradient(float cx, float cy, int start, int end) {
        // The sweep starts at the arc's start so the colours run along the 270 degrees.
        SweepGradient gradient = new SweepGradient(cx, cy, new int[]{start, end, end}, new float[]{0, SWEEP_ANGLE / 360f, 1});
        Matrix matrix = new Matrix();
        // Rotating by START_ANGLE lines gradient position 0 up with the arc's start.
        matrix.setRotate(START_ANGLE, cx, cy);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        float radius = arcRect.width() / 2;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float shown = Math.max(0, Math.min(percent, 100));
        // At zero only the track is drawn.
        if (shown > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * shown / 100, false, progressPaint);
        }
        if (centerPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius / 3, centerPaint);
        }
        // Tick labels sit inside the arc, pulled in by one stroke width plus one text size.
        float tickRadius = radius - progressPaint.getStrokeWidth() - tickPaint.getTextSize();
        for (int i = 0; i < ticks.length; i++) {
            // Labels are spread evenly; with five labels the step is 270 / 4 = 67.5, giving 135,
            // 202.5, 270, 337.5 and 405 degrees. A single label sits at the start angle.
            double angle = Math.toRadians(START_ANGLE + (ticks.length == 1 ? 0 : SWEEP_ANGLE * i / (ticks.length - 1)));
            float x = cx + (float) (tickRadius * Math.cos(angle));
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centres the text on the point.
            float y = cy + (float) (tickRadius * Math.sin(angle)) - (tickPaint.descent() + tickPaint.ascent()) / 2;
            canvas.drawText(ticks[i].toString(), x, y, tickPaint);
        }
        // Uses the unclamped percent; with startNumber 300, maxNumber 900 and percent 50 the value
        // is 300 + 600 * 0.5 = 600.
        int value = Math.round(startNumber + (maxNumber - startNumber) * percent / 100);
        // The unit is joined directly, with no space, as in "600km".
        canvas.drawText(unit == null ? String.valueOf(value) : value + unit, cx, cy, numberPaint);
        if (text != null) {
            // The label's baseline sits 1.6 label sizes below the number's baseline.
            canvas.drawText(text.toString(), cx, cy + labelPaint.getTextSize() * 1.6f, labelPaint);
        }
    }
}
