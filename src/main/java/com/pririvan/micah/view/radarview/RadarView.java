package com.pririvan.micah.view.radarview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pririvan.micah.R;
import com.pririvan.micah.vo.RadarDataVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: radar_layer concentric webs (web_mode 1 polygons, 2 circles), one spoke per axis with
 * the vertex_text labels outside, and one filled polygon per added data set, each grown from the
 * centre over the duration it was added with. Values are scaled to max_value (else the largest
 * value). With rotation enabled a drag turns the chart.
 */
public class RadarView extends View {
    private static final int WEB_MODE_CIRCLE = 2;

    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<RadarDataVo> data = new ArrayList<>();
    private final List<Float> fractions = new ArrayList<>();
    private final int layers;
    private final int webMode;
    private final float vertexTextOffset;
    private final CharSequence[] vertexTexts;
    private final String centerText;
    private boolean rotationEnable;
    private float maxValue;
    private float rotation;
    private double lastTouchAngle;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        layerPaint.setColor(a.getColor(R.styleable.RadarView_layer_line_color, Color.LTGRAY));
        layerPaint.setStrokeWidth(a.getDimension(R.styleable.RadarView_layer_line_width, density));
        vertexPaint.setColor(a.getColor(R.styleable.RadarView_vertex_line_color, Color.LTGRAY));
        vertexPaint.setStrokeWidth(a.getDimension(R.styleable.RadarView_vertex_line_width, density));
        vertexTextPaint.setColor(a.getColor(R.styleable.RadarView_vertex_text_color, Color.DKGRAY));
        vertexTextPaint.setTextSize(a.getDimension(R.styleable.RadarView_vertex_text_size, 12 * sp));
        vertexTextOffset = a.getDimension(R.styleable.RadarView_vertex_text_offset, 6 * density);
        int textsId = a.getResourceId(R.styleable.RadarView_vertex_text, 0);
        centerText = a.getString(R.styleable.RadarView_center_text);
        centerTextPaint.setColor(a.getColor(R.styleable.RadarView_center_text_color, Color.DKGRAY));
        centerTextPaint.setTextSize(a.getDimension(R.styleable.RadarView_center_text_size, 14 * sp));
        maxValue = a.getFloat(R.styleable.RadarView_max_value, 0);
        layers = a.getInt(R.styleable.RadarView_radar_layer, 5);
        rotationEnable = a.getBoolean(R.styleable.RadarView_rotation_enable, true);
        webMode = a.getInt(R.styleable.RadarView_web_mode, 1);
        a.recycle();

        vertexTexts = textsId == 0 ? new CharSequence[0] : getResources().getTextArray(textsId);
        layerPaint.setStyle(Paint.Style.STROKE);
        vertexTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(10 * sp);
    }

    public void setRotationEnable(boolean enable) {
        rotationEnable = enable;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setVertexLineColor(int color) {
        vertexPaint.setColor(color);
        invalidate();
    }

    public void setLayerLineColor(int color) {
        layerPaint.setColor(color);
        invalidate();
    }

    /**
     * Adds a data set, growing it from the centre over duration ms (0 shows it at once).
     */
    public void addData(RadarDataVo vo, int duration) {
        data.add(vo);
        int index = fractions.size();
        fractions.add(duration > 0 ? 0f : 1f);
        if (duration > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.addUpdateListener(animation -> {
                fractions.set(index, (float) animation.getAnimatedValue());
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    private int axisCount() {
        int count = vertexTexts.length;
        for (RadarDataVo vo : data) {
            count = Math.max(count, vo.getValue().size());
        }
        return count;
    }

    private float scaleMax() {
        if (maxValue > 0) {
            return maxValue;
        }
        float max = 0;
        for (RadarDataVo vo : data) {
            for (Float v : vo.getValue()) {
                max = Math.max(max, v);
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) Math.min(width, 260 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotation += (float) (angle - lastTouchAngle);
            invalidate();
        }
        lastTouchAngle = angle;
        return true;
    }

    /**
     * The point at distance r on axis i of n, from the centre (cx, cy).
     */
    private float[] point(int i, int n, float r, float cx, float cy) {
        double angle = Math.toRadians(rotation - 90 + 360.0 * i / n);
        return new float[]{cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = axisCount();
        if (n < 3) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float labelRoom = vertexTexts.length > 0 ? vertexTextPaint.getTextSize() * 2 + vertexTextOffset : 0;
        float radius = Math.min(cx - getPaddingLeft(), cy - getPaddingTop()) - labelRoom - layerPaint.getStrokeWidth();
        for (int layer = 1; layer <= layers; layer++) {
            float r = radius * layer / layers;
            if (webMode == WEB_MODE_CIRCLE) {
                canvas.drawCircle(cx, cy, r, layerPaint);
            } else {
                polygon(n, cx, cy, i -> r);
                canvas.drawPath(path, layerPaint);
            }
        }
        for (int i = 0; i < n; i++) {
            float[] p = point(i, n, radius, cx, cy);
            canvas.drawLine(cx, cy, p[0], p[1], vertexPaint);
            if (i < vertexTexts.length) {
                float[] t = point(i, n, radius + vertexTextOffset + vertexTextPaint.getTextSize(), cx, cy);
                canvas.drawText(vertexTexts[i].toString(), t[0], t[1] - (vertexTextPaint.descent() + vertexTextPaint.ascent()) / 2, vertexTextPaint);
            }
        }
        float max = scaleMax();
        for (int d = 0; d < data.size(); d++) {
            RadarDataVo vo = data.get(d);
            List<Float> values = vo.getValue();
            float fraction = fractions.get(d);
            RadiusOf radiusOf = i -> i < values.size() && max > 0 ? radius * values.get(i) / max * fraction : 0;
            polygon(n, cx, cy, radiusOf);
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(vo.getColor());
            dataPaint.setAlpha(0x66);
            canvas.drawPath(path, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setAlpha(0xFF);
            dataPaint.setStrokeWidth(vo.getLineWidth());
            canvas.drawPath(path, dataPaint);
            if (vo.isValueTextEnable()) {
                valuePaint.setColor(vo.getColor());
                for (int i = 0; i < values.size(); i++) {
                    float[] p = point(i, n, radiusOf.at(i), cx, cy);
                    canvas.drawText(String.valueOf(values.get(i)), p[0], p[1] - valuePaint.descent(), valuePaint);
                }
            }
        }
        if (centerText != null) {
            canvas.drawText(centerText, cx, cy - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2, centerTextPaint);
        }
    }

    private interface RadiusOf {
        float at(int axis);
    }

    private void polygon(int n, float cx, float cy, RadiusOf radiusOf) {
        path.reset();
        for (int i = 0; i < n; i++) {
            float[] p = point(i, n, radiusOf.at(i), cx, cy);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
    }
}
