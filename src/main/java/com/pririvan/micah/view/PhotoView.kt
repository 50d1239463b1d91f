// The listener types IPhotoView names are nested in ease-im-kit's package-private PhotoViewAttacher.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.pririvan.micah.view

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.hyphenate.easeui.utils.LogUtil
import com.hyphenate.easeui.widget.photoview.IPhotoView
import com.hyphenate.easeui.widget.photoview.PhotoViewAttacher
import com.hyphenate.easeui.widget.photoview.PublicPhotoViewAttacher

/**
 * Image view whose zooming, panning and tap handling are passed to a PublicPhotoViewAttacher when
 * one exists; with mAttacher null, the getters return fixed defaults and the setters do nothing.
 * No attacher exists until setAttacher is called, and onAttachedToWindow only recreates one that a
 * detach cleaned up.
 */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr), IPhotoView {

    private var mAttacher: PublicPhotoViewAttacher? = null
    /**
     * True only between a detach that cleaned up an attacher and the next attach, so a view that
     * never had setAttacher called does not gain one on attach.
     */
    private var mAttacherCleanedUp = false
    /**
     * Scale type asked for while no attacher exists; setAttacher hands it to the new attacher and
     * then clears it.
     */
    private var mPendingScaleType: ScaleType? = null

    /**
     * With no attacher, the view reports zoomable, a scale of 1, min and mid scale 1 and max scale
     * 2.
     */
    override fun canZoom(): Boolean {
        mAttacher?.let {
            return it.canZoom()
        }
        return true
    }

    override fun getDisplayRect(): RectF {
        mAttacher?.let {
            // An empty RectF is returned instead of null, so callers never need a null check.
            return it.getDisplayRect() ?: RectF()
        }
        return RectF()
    }

    override fun getMaxScale(): Float {
        mAttacher?.let {
            return it.getMaxScale()
        }
        return 2f
    }

    override fun getMidScale(): Float {
        mAttacher?.let {
            return it.getMidScale()
        }
        return 1f
    }

    override fun getMinScale(): Float {
        mAttacher?.let {
            return it.getMinScale()
        }
        return 1f
    }

    override fun getScale(): Float {
        mAttacher?.let {
            return it.getScale()
        }
        return 1f
    }

    override fun onDetachedFromWindow() {
        // The attacher is cleaned up on every detach and replaced on the next attach.
        mAttacher?.cleanup()
        // Set before mAttacher is nulled; it stays false when no attacher existed, so the next
        // attach does not create one.
        mAttacherCleanedUp = mAttacher != null
        mAttacher = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAttacherCleanedUp) {
            mAttacherCleanedUp = false
            setAttacher()
        }
    }

    override fun setAllowParentInterceptOnEdge(allow: Boolean) {
        mAttacher?.let {
            it.setAllowParentInterceptOnEdge(allow)
        }
    }

    fun setAttacher() {
        // The attacher's constructor sets MATRIX through setScaleType, which would replace the
        // pending type, so it is read first.
        val pendingScaleType = mPendingScaleType
        // The constructor's setScaleType call runs while mAttacher is still null, so it lands in
        // the fallback branch of setScaleType and overwrites mPendingScaleType.
        mAttacher = PublicPhotoViewAttacher(this)
        // Apply the previously applied scale type
        pendingScaleType?.let {
            scaleType = it
        }
        // Cleared after use so a later recreate does not reapply a stale type, including the
        // MATRIX stored during construction.
        mPendingScaleType = null
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // The base view takes the new drawable first, so update sees the current image.
        super.setImageDrawable(drawable)
        mAttacher?.let {
            mAttacher?.update()
        }
    }

    override fun setImageResource(resourceId: Int) {
        super.setImageResource(resourceId)
        mAttacher?.let {
            mAttacher?.update()
        }
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        mAttacher?.let {
            mAttacher?.update()
        }
    }

    /**
     * Scale limits and listeners reach only the current attacher; with none, they are ignored.
     */
    override fun setMaxScale(maxScale: Float) {
        mAttacher?.let {
            it.setMaxScale(maxScale)
        }
    }

    override fun setMidScale(midScale: Float) {
        mAttacher?.let {
            it.setMidScale(midScale)
        }
    }

    override fun setMinScale(minScale: Float) {
        mAttacher?.let {
            it.setMinScale(minScale)
        }
    }

    override fun setOnMatrixChangeListener(listener: PhotoViewAttacher.OnMatrixChangedListener?) {
        mAttacher?.setOnMatrixChangeListener(listener)
    }

    override fun setOnPhotoTapListener(listener: PhotoViewAttacher.OnPhotoTapListener?) {
        mAttacher?.setOnPhotoTapListener(listener)
    }

    override fun setOnViewTapListener(listener: PhotoViewAttacher.OnViewTapListener?) {
        mAttacher?.setOnViewTapListener(listener)
    }

    override fun setScaleType(scaleType: ScaleType) {
        LogUtil.d("setScaleType--> ${scaleType.name}")
        mAttacher?.let {
            // MATRIX is turned into FIT_CENTER before it reaches an attacher. Without one, the
            // type is saved and shown by the base view; for example, CENTER_CROP set before
            // setAttacher is later handed to the new attacher.
            if (ScaleType.MATRIX == scaleType) it.setScaleType(ScaleType.FIT_CENTER)
            else it.setScaleType(scaleType)
        } ?: run {
            mPendingScaleType = scaleType
            super.setScaleType(scaleType)
        }
    }

    override fun setZoomable(zoomable: Boolean) {
        mAttacher?.let {
            it.setZoomable(zoomable)
        }
    }

    override fun zoomTo(scale: Float, x: Float, y: Float) {
        mAttacher?.let {
            it.zoomTo(scale, x, y)
        }
    }

    init {
        // A scale type set by the base constructor is kept only by the base view, so take it back here.
        mPendingScaleType = scaleType
        // The base view stays in MATRIX while the type it was given waits in mPendingScaleType for
        // setAttacher.
        super.setScaleType(ScaleType.MATRIX)
    }
}
