/*
 * Draws the image clipped to a circle centred in the padded content area, with an optional solid
 * disc behind it and an optional stroked ring around it, all read once from styled attributes in
 * init. onDraw paints in a fixed order: the disc, then the image through a circular clip, then the
 * ring, so the ring covers the image's edge.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pririvan.micah.R
import kotlin.math.min

/**
 * ImageView drawn as a centre-cropped circle, with an optional ring and a fill behind the image.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()
    /**
     * Decides whether the ring is drawn over the image's outer edge or the image is shrunk to
     * leave room for it; fixed after construction.
     */
    private val borderOverlay: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0)
        borderPaint.strokeWidth = a.getDimension(R.styleable.CircleImageView_civ_border_width, 0f)
        borderPaint.color = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK)
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false)
        fillPaint.color = a.getColor(R.styleable.CircleImageView_civ_circle_background_color, Color.TRANSPARENT)
        a.recycle()
        // Set after the attributes are read, so it replaces any scaleType from XML, and the image
        // fills the whole circle with no empty corners inside it.
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onDraw(canvas: Canvas) {
        val contentW = width - paddingLeft - paddingRight
        val contentH = height - paddingTop - paddingBottom
        val cx = paddingLeft + contentW / 2f
        val cy = paddingTop + contentH / 2f
        // The circle uses the shorter content side, so a 100x60 content area gives an outer radius
        // of 30 around the content centre.
        val outer = min(contentW, contentH) / 2f
        // Unless the ring overlays the image, the image shrinks to sit inside the ring.
        val inner = if (borderOverlay) outer else outer - borderPaint.strokeWidth
        // The disc is skipped when its colour equals Color.TRANSPARENT, which is the default, so
        // nothing is drawn behind the image unless a background colour is set.
        if (fillPaint.color != Color.TRANSPARENT) canvas.drawCircle(cx, cy, inner, fillPaint)
        clipPath.reset()
        clipPath.addCircle(cx, cy, inner, Path.Direction.CW)
        // save and restore keep the clip to the image alone, so the ring drawn next is not cut to
        // the inner circle.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderPaint.strokeWidth > 0) {
            // A stroke straddles its path, so the path sits half a width inside the outer radius:
            // width 4 and outer 30 give a path radius of 28 and a ring spanning 26 to 30.
            canvas.drawCircle(cx, cy, outer - borderPaint.strokeWidth / 2, borderPaint)
        }
    }
}
