package com.pririvan.micah.view.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.pririvan.micah.view.pdfviewer.link.DefaultLinkHandler
import java.io.File
import kotlin.math.min

/**
 * Shows the pages of a PDF file one after another, rendered with Android's PdfRenderer at the
 * view's width (or, with fitEachPage, so a whole page fits the view). Pages are rendered off the
 * main thread; a tap on a link goes to the link handler.
 */
class PDFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val pages = LinearLayout(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var config: Configurator? = null
    private val links = ArrayList<Link>()
    private var loadId = 0

    private class Link(val page: Int, val bounds: List<RectF>, val uri: String?, val target: Int?)

    fun fromFile(file: File) = Configurator(file)

    /**
     * Scrolls so that the page (0-based) starts at the top, or at the left when swiping sideways.
     */
    fun jumpTo(page: Int) {
        val child = pages.getChildAt(page) ?: return
        (getChildAt(0) as? ViewGroup)?.scrollTo(child.left, child.top)
    }

    inner class Configurator(internal val file: File) {
        internal var enableSwipe = true
        internal var swipeHorizontal = false
        internal var antialiasing = true
        internal var spacing = 0
        internal var fitEachPage = false
        internal var onError: ((Throwable) -> Unit)? = null
        internal var onRender: ((Int) -> Unit)? = null
        internal var linkHandler: DefaultLinkHandler? = null

        fun enableSwipe(enable: Boolean) = apply { enableSwipe = enable }

        fun swipeHorizontal(horizontal: Boolean) = apply { swipeHorizontal = horizontal }

        fun onError(listener: (Throwable) -> Unit) = apply { onError = listener }

        fun onRender(listener: (Int) -> Unit) = apply { onRender = listener }

        /**
         * PdfRenderer draws a page's content only; a form or comment layer is not drawn either way.
         */
        fun enableAnnotationRendering(enable: Boolean) = this

        fun enableAntialiasing(enable: Boolean) = apply { antialiasing = enable }

        /**
         * No scroll handle is drawn; only the default (none) is offered.
         */
        fun scrollHandle(handle: View?) = this

        fun linkHandler(handler: DefaultLinkHandler) = apply { linkHandler = handler }

        /**
         * Pages are separated by the fixed spacing only.
         */
        fun autoSpacing(enable: Boolean) = this

        /**
         * spacing is the gap between pages, in dp.
         */
        fun spacing(dp: Int) = apply { spacing = (dp * resources.displayMetrics.density).toInt() }

        fun fitEachPage(fit: Boolean) = apply { fitEachPage = fit }

        /**
         * Pages scroll freely; snapping page by page is not offered.
         */
        fun pageFling(fling: Boolean) = this

        fun load() {
            config = this
            if (width == 0) post { render(this) } else render(this)
        }
    }

    private fun render(config: Configurator) {
        removeAllViews()
        pages.removeAllViews()
        links.clear()
        pages.orientation = if (config.swipeHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        val scroller: ViewGroup = if (config.swipeHorizontal) HorizontalScrollView(context) else ScrollView(context)
        scroller.addView(pages)
        scroller.isEnabled = config.enableSwipe
        addView(scroller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val viewWidth = width
        val viewHeight = height
        val id = ++loadId
        Thread {
            try {
                val bitmaps = ArrayList<Bitmap>()
                val found = ArrayList<Link>()
                try { ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd -> PdfRenderer(fd).use { renderer ->
                    for (i in 0 until renderer.pageCount) {
                        renderer.openPage(i).use { page ->
                            var scale = viewWidth.toFloat() / page.width
                            if (config.fitEachPage && viewHeight > 0) scale = min(scale, viewHeight.toFloat() / page.height)
                            val bitmap = Bitmap.createBitmap((page.width * scale).toInt().coerceAtLeast(1), (page.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmaps.add(bitmap)
                            if (Build.VERSION.SDK_INT >= 35) {
                                val scaled = { r: RectF -> RectF(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale) }
                                page.linkContents.forEach { found.add(Link(i, it.bounds.map(scaled), it.uri.toString(), null)) }
                                page.gotoLinks.forEach { found.add(Link(i, it.bounds.map(scaled), null, it.destination.pageNumber)) }
                            }
                        }
                    }
                } } } catch (e: Throwable) {
                    // Where the platform's PdfRenderer can't work (no native renderer), PDFBox draws the pages.
                    bitmaps.clear()
                    found.clear()
                    renderWithPdfBox(config, viewWidth, viewHeight, bitmaps)
                }
                mainHandler.post { if (id == loadId) show(config, bitmaps, found) }
            } catch (t: Throwable) {
                mainHandler.post { config.onError?.invoke(t) }
            }
        }.start()
    }

    private fun renderWithPdfBox(config: Configurator, viewWidth: Int, viewHeight: Int, bitmaps: MutableList<Bitmap>) {
        org.apache.pdfbox.Loader.loadPDF(config.file).use { doc ->
            val renderer = org.apache.pdfbox.rendering.PDFRenderer(doc)
            for (i in 0 until doc.numberOfPages) {
                val box = doc.getPage(i).cropBox
                var scale = viewWidth / box.width
                if (config.fitEachPage && viewHeight > 0) scale = min(scale, viewHeight / box.height)
                val image = renderer.renderImage(i, scale)
                val argb = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
                bitmaps.add(Bitmap.createBitmap(argb, image.width, image.height, Bitmap.Config.ARGB_8888))
            }
        }
    }

    private fun show(config: Configurator, bitmaps: List<Bitmap>, found: List<Link>) {
        links.addAll(found)
        bitmaps.forEachIndexed { i, bitmap ->
            val image = PageView(i)
            image.setImageBitmap(bitmap)
            (image.drawable as? android.graphics.drawable.BitmapDrawable)?.isFilterBitmap = config.antialiasing
            val params = LinearLayout.LayoutParams(bitmap.width, bitmap.height)
            if (i > 0) {
                if (config.swipeHorizontal) params.leftMargin = config.spacing else params.topMargin = config.spacing
            }
            pages.addView(image, params)
        }
        config.onRender?.invoke(bitmaps.size)
    }

    private inner class PageView(private val page: Int) : ImageView(context) {
        private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = links.any { it.page == page }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val link = links.firstOrNull { l -> l.page == page && l.bounds.any { it.contains(e.x, e.y) } } ?: return false
                config?.linkHandler?.handleLinkEvent(link.uri, link.target)
                return true
            }
        })

        override fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)
    }
}
