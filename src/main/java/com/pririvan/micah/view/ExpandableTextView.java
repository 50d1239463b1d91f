/*
 * Cuts a child TextView to a set number of lines and lets a child toggle switch between the cut
 * and the whole text. setText and setMaxCollapsedLines only raise the relayout flag; the next
 * onMeasure then measures the full text, and only if it is longer than the limit does it cut it
 * and show the toggle. onClick flips the collapsed state directly, and the TextView's own relayout
 * then takes the plain measure path. Both children must exist by the end of inflation, and setText
 * needs them.
 */
package com.pririvan.micah.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririvan.micah.R;

/**
 * Vertical container around a text child (expandableTextId) and a toggle child
 * (expandCollapseToggleId). Text longer than maxCollapsedLines is cut to that many lines and the
 * toggle switches between the cut and the whole text. expandToggleType: 0 the toggle is an
 * ImageButton showing expandIndicator/collapseIndicator, 1 a TextView showing them as text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int TOGGLE_IMAGE_BUTTON = 0;

    private final int textId;
    private final int toggleId;
    private final int toggleType;
    /**
     * When true, a tap on the text behaves like a tap on the toggle.
     */
    private final boolean toggleOnTextClick;
    private final float animAlphaStart;
    private final int animDuration;
    private final Drawable expandDrawable;
    private final Drawable collapseDrawable;
    private final CharSequence expandText;
    private final CharSequence collapseText;
    /**
     * Line limit applied while collapsed; it only matters once the text has more lines than this.
     */
    private int maxCollapsedLines;
    private TextView mTv;
    private View mToggle;
    /**
     * Starts collapsed, and setText does not reset it, so an expanded view shows new long text
     * expanded.
     */
    private boolean collapsed = true;
    /**
     * Set by setText and setMaxCollapsedLines and cleared by the next visible measure, so the
     * full-text check runs once per change instead of on every layout.
     */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        // These ids fall back to the library ids, so a layout using those ids needs no attributes.
        textId = a.getResourceId(R.styleable.ExpandableTextView_expandableTextId, R.id.expandable_text);
        toggleId = a.getResourceId(R.styleable.ExpandableTextView_expandCollapseToggleId, R.id.expand_collapse);
        toggleType = a.getInt(R.styleable.ExpandableTextView_expandToggleType, TOGGLE_IMAGE_BUTTON);
        toggleOnTextClick = a.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, true);
        // Only the pair matching the toggle type is read; the other pair stays null.
        if (toggleType == TOGGLE_IMAGE_BUTTON) {
            expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandIndicator);
            collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseIndicator);
            expandText = null;
            collapseText = null;
        } else {
            expandDrawable = null;
            collapseDrawable = null;
            expandText = a.getText(R.styleable.ExpandableTextView_expandIndicator);
            collapseText = a.getText(R.styleable.ExpandableTextView_collapseIndicator);
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = findViewById(textId);
        mToggle = findViewById(toggleId);
        // The toggle listens in every case; the text listens only when toggleOnTextClick is set,
        // and both share onClick.
        mToggle.setOnClickListener(this);
        if (toggleOnTextClick) {
            mTv.setOnClickListener(this);
        }
        // Shows the indicator for the starting collapsed state before any text is set.
        updateToggle();
    }

    @Override
    public void onClick(View v) {
        // A hidden toggle means the text fits within the limit, so taps on the text are ignored.
        if (mToggle.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        updateToggle();
        // setMaxLines requests a new layout; relayout is already false then, so onMeasure keeps
        // the chosen limit.
        mTv.setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
        // Only the text's alpha is animated, from animAlphaStart back to fully opaque; the height
        // changes at once.
        ObjectAnimator.ofFloat(mTv, View.ALPHA, animAlphaStart, 1f).setDuration(animDuration).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // GONE covers empty text: relayout stays set, so the check runs once non-empty text makes
        // the view visible.
        if (!relayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the whole text first to learn whether it needs cutting at all.
        mToggle.setVisibility(View.GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text at or under the limit keeps the toggle hidden and no line limit, and the first
        // measure stands.
        if (mTv.getLineCount() <= maxCollapsedLines) {
            return;
        }
        // An expanded view keeps the whole text but still shows the toggle so it can be collapsed
        // again; with a limit of 8 and 12 lines, the collapsed view shows 8.
        if (collapsed) {
            mTv.setMaxLines(maxCollapsedLines);
        }
        mToggle.setVisibility(View.VISIBLE);
        // Measured again because the line limit and the toggle's visibility both changed the
        // children's sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateToggle() {
        // The branch follows the toggle child's class, not toggleType, so a child of the other
        // kind shows the null indicator left by the constructor.
        if (mToggle instanceof ImageButton) {
            ((ImageButton) mToggle).setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        } else if (mToggle instanceof TextView) {
            ((TextView) mToggle).setText(collapsed ? expandText : collapseText);
        }
    }

    public void setText(CharSequence text) {
        // Raised before setText so the measure that the text change triggers runs the full-text
        // check.
        relayout = true;
        mTv.setText(text);
        // Empty or null text hides the whole container, toggle included.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        // Returns an empty string before inflation has found the text child.
        return mTv == null ? "" : mTv.getText();
    }

    public int getMaxCollapsedLines() {
        return maxCollapsedLines;
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        // A new limit can change whether the toggle is needed, so the full-text check runs again.
        relayout = true;
        requestLayout();
    }
}
