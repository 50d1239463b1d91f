/*
 * Lays children out in wrapping rows, and a long press lets the user move one to a new place.
 * onTouchEvent passes every event to the GestureDetector. A tap goes to the click listener, and a
 * long press records dragView and switches to DRAGGING. While dragging, onInterceptTouchEvent
 * claims events from the children. Each move reorders the child list and shifts dragView by
 * translation so it follows the finger. Up or cancel restores the view and leaves the state at
 * DRAGGABLE. Measuring and layout share flow(). The item order is the child order, and
 * DragItemManager inflates and reads items through the adapter.
 */
package com.pririvan.micah.view.dragflowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pririvan.micah.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of adapter-made items (rows wrap at the right edge, at most flowLayout_maxLine rows)
 * that the user can reorder: a long press picks an item up, dragging it over another item moves it
 * to that item's place, and lifting the finger drops it. A tap reports the item to the
 * OnItemClickListener.
 */
public class DragFlowLayout extends ViewGroup {
    /**
     * Only finishDrag returns to IDLE; lifting the finger after a drag leaves DRAGGABLE.
     */
    public static final int DRAG_STATE_IDLE = 1;
    public static final int DRAG_STATE_DRAGGING = 2;
    public static final int DRAG_STATE_DRAGGABLE = 3;

    public interface OnItemClickListener {
        boolean performClick(DragFlowLayout layout, View child, MotionEvent event, int index);
    }

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int maxLine;
    private final DragItemManager dragItemManager = new DragItemManager();
    private final GestureDetector gestureDetector;
    private DragAdapter<?> dragAdapter;
    private OnItemClickListener onItemClickListener;
    private int dragState = DRAG_STATE_IDLE;
    private View dragView;
    /**
     * The finger's offset inside the view at pick-up, kept so the same point of the item stays
     * under the finger while it moves.
     */
    private float grabX;
    private float grabY;

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalSpace = a.getDimensionPixelSize(R.styleable.FlowLayout_flowLayout_horizontal_space, 0);
        verticalSpace = a.getDimensionPixelSize(R.styleable.FlowLayout_flowLayout_vertical_space, 0);
        maxLine = a.getInt(R.styleable.FlowLayout_flowLayout_maxLine, Integer.MAX_VALUE);
        a.recycle();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildAt(e.getX(), e.getY());
                // Without a listener, or when the tap misses every item, the tap is not consumed.
                return child != null && onItemClickListener != null
                        && onItemClickListener.performClick(DragFlowLayout.this, child, e, indexOfChild(child));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildAt(e.getX(), e.getY());
                if (child == null) {
                    return;
                }
                dragView = child;
                grabX = e.getX() - child.getLeft();
                grabY = e.getY() - child.getTop();
                child.setAlpha(0.7f);
                // Drawn above the other items while it is carried.
                child.setTranslationZ(8 * getResources().getDisplayMetrics().density);
                dragState = DRAG_STATE_DRAGGING;
                // Keeps a parent, such as a scrolling container, from taking the gesture while an
                // item is carried.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    public void setDragAdapter(DragAdapter<?> adapter) {
        dragAdapter = adapter;
    }

    public DragItemManager getDragItemManager() {
        return dragItemManager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getDragState() {
        return dragState;
    }

    /**
     * Restores any carried view and is the only way back to IDLE.
     */
    public void finishDrag() {
        endDrag();
        dragState = DRAG_STATE_IDLE;
    }

    private View findChildAt(float x, float y) {
        // Walks backwards so the child added last, which is drawn on top, wins. The carried view
        // is skipped so the finger finds the item beneath it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != dragView && child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void endDrag() {
        if (dragView != null) {
            dragView.setTranslationX(0);
            dragView.setTranslationY(0);
            dragView.setTranslationZ(0);
            dragView.setAlpha(1f);
            dragView = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only an active drag takes events away from the children.
        return dragState == DRAG_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector before the state check, so taps and long presses are
        // recognised in any state.
        gestureDetector.onTouchEvent(event);
        // Outside a drag, or after removeItem has cleared dragView, the event is consumed and
        // ignored.
        if (dragState != DRAG_STATE_DRAGGING || dragView == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View target = findChildAt(event.getX(), event.getY());
                if (target != null) {
                    // The dragged item takes the place of the item under the finger.
                    int index = indexOfChild(target);
                    // The index is read before removal. Dragging B over D in A B C D E gives A C D
                    // B E; dragging D over B gives A D B C E.
                    removeView(dragView);
                    addView(dragView, index);
                }
                // The translation is measured from the view's own frame. With the finger at x 300,
                // grabX 20 and left 200, the translation is 80, so the view's left edge is drawn
                // at 280.
                dragView.setTranslationX(event.getX() - grabX - dragView.getLeft());
                dragView.setTranslationY(event.getY() - grabY - dragView.getTop());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                dragState = DRAG_STATE_DRAGGABLE;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit is the right edge content may reach; an unspecified width never wraps.
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int[] size = flow(limit, false);
        // size[0] is an absolute x that already includes the left padding, so only the right
        // padding is added.
        setMeasuredDimension(resolveSize(size[0] + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingRight(), true);
    }

    /**
     * Walks the children row by row and, when place is set, lays each out; children past maxLine
     * rows get an empty frame. Returns the right-most edge and the bottom of the last shown row.
     */
    private int[] flow(int limit, boolean place) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = 0;
        int rowHeight = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds an item, so a child wider than the limit gets
            // its own row instead of leaving an empty one.
            if (x > getPaddingLeft() && x + w > limit) {
                row++;
                x = getPaddingLeft();
                // Past maxLine, y stops moving, so the returned height ends at the last row shown.
                if (row < maxLine) {
                    y += rowHeight + verticalSpace;
                    rowHeight = 0;
                }
            }
            if (row >= maxLine) {
                if (place) {
                    // An empty frame hides the child and keeps findChildAt from hitting it,
                    // because x < right can never hold when left equals right.
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            right = Math.max(right, x + w);
            // Spacing follows every item, but it is added after right is taken, so a trailing gap
            // never widens the view.
            x += w + horizontalSpace;
            rowHeight = Math.max(rowHeight, h);
        }
        return new int[]{right, y + rowHeight};
    }

    /**
     * Adds, removes and reads the items; the order of the items is the order of the views.
     */
    public class DragItemManager {

        @SuppressWarnings("unchecked")
        public void addItems(List<?> items) {
            if (items == null) {
                return;
            }
            // The adapter must be set before items are added; each item is handed to it as an
            // Object.
            DragAdapter<Object> adapter = (DragAdapter<Object>) dragAdapter;
            for (Object item : items) {
                View child = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), DragFlowLayout.this, false);
                // The position passed is the index the new view is about to take.
                adapter.onBindData(child, getChildCount(), item);
                addView(child);
            }
        }

        public void removeItem(View child) {
            // Restores the carried view and clears dragView first; the state stays DRAGGING, but
            // onTouchEvent then ignores the gesture because dragView is null.
            if (child == dragView) {
                endDrag();
            }
            removeView(child);
        }

        public List<Object> getItems() {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                // Each item is read back from its view, so the list follows the current, possibly
                // dragged, order.
                items.add(dragAdapter.getData(getChildAt(i)));
            }
            return items;
        }
    }
}
