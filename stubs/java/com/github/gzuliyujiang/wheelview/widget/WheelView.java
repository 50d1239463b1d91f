// Stand-in for AndroidPicker's WheelView (not served here): a vertical wheel drawing the items around the selected
// one; dragging turns it item by item and reports the selection when the finger lifts.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int position;
    private float downY;
    private int downPosition;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight() * VISIBLE));
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        position = Math.max(0, Math.min(position, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        this.position = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setDefaultValue(Object value) {
        int i = getPosition(value);
        if (i >= 0) setDefaultPosition(i);
    }

    public int getPosition(Object item) {
        return item == null ? -1 : data.indexOf(item);
    }

    public int getCurrentPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(position);
    }

    /**
     * Does nothing: the real WheelView reads this style resource for its look.
     */
    public void setStyle(int styleRes) {
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        for (int i = Math.max(0, position - VISIBLE / 2); i <= Math.min(data.size() - 1, position + VISIBLE / 2); i++) {
            paint.setColor(i == position ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, cy + (i - position) * h - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                // Only states 1 (dragging) and 0 (idle) occur here, as there is no fling or
                // settling; the real wheel also reports a scrolling state.
                if (listener != null) listener.onWheelScrollStateChanged(this, 1);
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = Math.round((downY - event.getY()) / itemHeight());
                int p = Math.max(0, Math.min(data.size() - 1, downPosition + offset));
                if (p != position) {
                    position = p;
                    // The offset counts items here, whereas the real wheel passes its scroll
                    // offset in pixels.
                    if (listener != null) listener.onWheelScrolled(this, offset);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, 0);
                    // onWheelLoopFinished is never called, as this wheel has no cyclic mode.
                    listener.onWheelSelected(this, position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
