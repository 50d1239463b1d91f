/*
 * Both onMeasure and onLayout run the same flow walk, so tags are laid out where they were
 * measured. onMeasure keeps the furthest right edge, and onLayout places each child at its corner.
 * Children come only from the adapter setter, which rebuilds them all and wires each one to
 * onTagClick. Selection is kept only in the children's isSelected flags.
 */
package com.pririvan.micah.view.tagflowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.pririvan.micah.R
import kotlin.math.max

/**
 * Lays its tags out left to right and wraps to a new row when the next tag would pass the right
 * edge (never with singleLine). Tags are spaced by tagSpacingHorizontal / tagSpacingVertical
 * (both default to tagSpacing). With singleSelection, or selectMax above 0, a tap also toggles the
 * tag's selected state, keeping at most that many selected.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    private val spacingHorizontal: Int
    private val spacingVertical: Int
    private val singleLine: Boolean
    private val singleSelection: Boolean
    private val selectionRequired: Boolean
    private val selectMax: Int
    private var onTagClickListener: ((view: View, position: Int, parent: TagFlowLayout) -> Unit)? = null

    /**
     * Setting this, even to the same adapter, removes every child and creates one tag per item.
     * Null leaves the layout empty. Each click handler keeps the position the tag had when it was
     * created.
     */
    var adapter: TagFlowAdapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            if (value == null) return
            for (position in 0 until value.count) {
                val tag = value.getView(this, position)
                tag.setOnClickListener { onTagClick(it, position) }
                addView(tag)
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout, defStyle, 0)
        val spacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout_tagSpacing, 0)
        spacingHorizontal = a.getDimensionPixelSize(R.styleable.TagFlowLayout_tagSpacingHorizontal, spacing)
        spacingVertical = a.getDimensionPixelSize(R.styleable.TagFlowLayout_tagSpacingVertical, spacing)
        singleLine = a.getBoolean(R.styleable.TagFlowLayout_singleLine, false)
        singleSelection = a.getBoolean(R.styleable.TagFlowLayout_singleSelection, false)
        selectionRequired = a.getBoolean(R.styleable.TagFlowLayout_selectionRequired, false)
        // singleSelection forces a limit of 1 and overrides selectMax. Zero or below turns
        // toggling off.
        selectMax = if (singleSelection) 1 else a.getInt(R.styleable.TagFlowLayout_selectMax, 0)
        a.recycle()
    }

    fun setOnTagClickListener(listener: ((view: View, position: Int, parent: TagFlowLayout) -> Unit)?) {
        onTagClickListener = listener
    }

    private fun onTagClick(view: View, position: Int) {
        if (selectMax > 0) {
            // The selected set is counted from the children's flags on every tap, so flags set
            // from outside also count.
            val selected = (0 until childCount).map { getChildAt(it) }.filter { it.isSelected }
            if (view.isSelected) {
                // With selectionRequired the last selected tag stays selected. For example, if
                // only this tag is selected, size is 1 and the tap changes nothing.
                if (!selectionRequired || selected.size > 1) view.isSelected = false
            } else {
                // With one allowed, the new tag takes over; otherwise a full set refuses more.
                if (selectMax == 1) selected.forEach { it.isSelected = false }
                if (selectMax == 1 || selected.size < selectMax) view.isSelected = true
            }
        }
        // The listener runs on every tap, including a refused one or one made while selection is
        // off.
        onTagClickListener?.invoke(view, position, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // singleLine or an UNSPECIFIED width leaves no wrap limit, so every tag stays in one row.
        val limit = if (singleLine || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingRight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are skipped here and in flow, so they take no space.
            if (child.visibility != View.GONE) measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
        var right = 0
        // Child x values already include paddingLeft, so only paddingRight is added to right
        // below.
        val bottom = flow(limit) { child, x, _ ->
            right = max(right, x + child.measuredWidth)
        }
        setMeasuredDimension(
            resolveSize(right + paddingRight, widthMeasureSpec),
            resolveSize(bottom + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Coordinates are relative to this view, so the limit is the width minus paddingRight, as
        // in onMeasure.
        val limit = if (singleLine) Int.MAX_VALUE else r - l - paddingRight
        flow(limit) { child, x, y -> child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight) }
    }

    /**
     * Walks the visible children row by row, handing each its top-left corner; returns the bottom
     * of the last row.
     */
    private inline fun flow(limit: Int, place: (child: View, x: Int, y: Int) -> Unit): Int {
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The x > paddingLeft test keeps a tag wider than the limit alone on its row instead
            // of wrapping it again. For example, with limit 300, x 250 and width 80, the sum 330
            // is over 300, so the tag wraps.
            if (x > paddingLeft && x + child.measuredWidth > limit) {
                x = paddingLeft
                y += rowHeight + spacingVertical
                rowHeight = 0
            }
            place(child, x, y)
            // The gap is added after each tag, so the wrap test counts it before the next tag and
            // never checks a row's trailing gap.
            x += child.measuredWidth + spacingHorizontal
            rowHeight = max(rowHeight, child.measuredHeight)
        }
        // paddingBottom is not included here. With no visible child the result is paddingTop.
        return y + rowHeight
    }
}
