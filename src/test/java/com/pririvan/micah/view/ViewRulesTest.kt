/*
 * Builds most views straight from the application context and sizes them through layOut or render
 * with explicit measure specs. It then checks either child frames as [left, top, right, bottom]
 * lists or pixels drawn into an ARGB bitmap. Native graphics mode makes those bitmaps hold real
 * rendering, and a new bitmap is fully transparent, so an alpha of 0 at a point means nothing was
 * drawn there. Touch gestures go through touch() with one shared down time, and delayed work such
 * as long presses, fades and PDF loading is driven by idling the main looper. The markdown test
 * runs in MarkHost, a bare BaseActivity, because its edit dialog is found through a fragment
 * manager.
 */
package com.pririvan.micah.view

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.pririvan.micah.R
import com.pririvan.micah.rtranslator.tools.gui.AnimatedTextView
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.image_tools.EditMarkDialogFragment
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.view.down_progress.NumberProgressBar
import com.pririvan.micah.view.dragflowlayout.DragAdapter
import com.pririvan.micah.view.dragflowlayout.DragFlowLayout
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.view.tooltipopwordtv.utils.WordUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Rules held by the app's own views: how the flow layouts measure, wrap and reorder their items,
 * the progress bars' arithmetic, and how text is split into words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    /**
     * Height defaults to UNSPECIFIED so a view takes the height it asks for; laying out at (0, 0)
     * with the measured size puts child frames in the view's own coordinates.
     */
    private fun layOut(view: View, widthSpec: Int, heightSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)) {
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * A frame as one list lets a whole rectangle be compared in a single assert.
     */
    private fun frame(view: View) = listOf(view.left, view.top, view.right, view.bottom)

    @Test
    fun tagFlowLayoutWrapsTagsIntoSpacedRows() {
        // Tags in a row are spaced 10 px apart, and rows are spaced 5 px apart.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tagSpacingHorizontal, "10px")
            .addAttribute(R.attr.tagSpacingVertical, "5px")
            .build()
        val layout = TagFlowLayout(context, attrs)
        layout.setPadding(4, 2, 4, 2)
        // Each pair is a tag's width to height in px; the adapter gives each tag's view exactly
        // that size.
        val sizes = listOf(40 to 20, 30 to 16, 50 to 20, 20 to 20, 90 to 12)
        layout.adapter = TagFlowAdapter.create(sizes) {
            setView { parent, _, size -> View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size.first, size.second) } }
        }
        // Setting the adapter adds one child per item at once, before any layout.
        assertEquals(5, layout.childCount)

        // 120 wide: the right edge is at 116, so a tag that would pass it starts a new row.
        layOut(layout, exactly(120))
        // Row 1 holds tags 0 and 1 (4 to 44, a gap, 54 to 84); tag 2 would end at 144, past 116,
        // so it opens row 2 at top 2 + 20 + 5 = 27, and tag 4, which would end at 184 after tag 3,
        // opens row 3 at 52.
        assertEquals(120, layout.measuredWidth)
        // Each row is as tall as its tallest tag: rows of 20, 20 and 12, plus two 5 px gaps and
        // the padding, give 66.
        assertEquals(2 + 20 + 5 + 20 + 5 + 12 + 2, layout.measuredHeight)
        assertEquals(listOf(4, 2, 44, 22), frame(layout.getChildAt(0)))
        // A shorter tag sits at the top of its row, not centred: 16 tall gives a bottom of 18.
        assertEquals(listOf(54, 2, 84, 18), frame(layout.getChildAt(1)))
        assertEquals(listOf(4, 27, 54, 47), frame(layout.getChildAt(2)))
        assertEquals(listOf(64, 27, 84, 47), frame(layout.getChildAt(3)))
        assertEquals(listOf(4, 52, 94, 64), frame(layout.getChildAt(4)))

        // With room for everything it is one row, as wide as the tags and their gaps.
        layOut(layout, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        // 4 + 230 of tags + 4 gaps of 10 + 4 = 278; the width is measured to the content, not to
        // the 1000 limit.
        assertEquals(4 + 40 + 30 + 50 + 20 + 90 + 4 * 10 + 4, layout.measuredWidth)
        // One row: 2 + 20 + 2.
        assertEquals(2 + 20 + 2, layout.measuredHeight)
        // Tag 4 starts after four tags and four gaps: 4 + 40 + 10 + 30 + 10 + 50 + 10 + 20 + 10 =
        // 184.
        assertEquals(listOf(184, 2, 274, 14), frame(layout.getChildAt(4)))

        // A gone tag takes no place.
        layout.getChildAt(1).visibility = View.GONE
        layOut(layout, exactly(120))
        // With tag 1 gone, neither its width nor its gap counts: tag 2 follows tag 0 at 44 + 10 =
        // 54 and, ending at 104, now fits before 116.
        assertEquals(listOf(54, 2, 104, 22), frame(layout.getChildAt(2)))
    }

    @Test
    fun tagFlowLayoutReportsTapsAndKeepsOneSelection() {
        // singleSelection lets at most one tag be selected.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.singleSelection, "true").build()
        val layout = TagFlowLayout(context, attrs)
        layout.adapter = TagFlowAdapter.create(listOf("a", "b", "c")) { adapter ->
            adapter.setView { parent, _, _ -> View(parent.context) }
        }
        val taps = ArrayList<Int>()
        // The listener is handed the tapped position and the layout itself as parent.
        layout.setOnTagClickListener { _, position, parent ->
            assertTrue(parent === layout)
            taps.add(position)
        }
        // Taps go through performClick on each child, so the layout's tap handling has to be set
        // on the child views.
        layout.getChildAt(0).performClick()
        layout.getChildAt(2).performClick()
        assertEquals(listOf(0, 2), taps)
        // Selecting tag 2 cleared tag 0.
        assertFalse(layout.getChildAt(0).isSelected)
        assertTrue(layout.getChildAt(2).isSelected)
        // Tapping the selected tag again clears it, since no selection is required.
        layout.getChildAt(2).performClick()
        assertFalse(layout.getChildAt(2).isSelected)
    }

    private fun touch(view: View, action: Int, downTime: Long, x: Float, y: Float) {
        // obtain(downTime, eventTime, action, x, y, metaState): every event of one gesture shares
        // the down time.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // recycle gives the event back to the pool once it has been dispatched.
        event.recycle()
    }

    @Test
    fun dragFlowLayoutFlowsItemsAndMovesTheDraggedOne() {
        val drag = DragFlowLayout(context)
        // The layout is given a parent first, though neither is attached to a window.
        FrameLayout(context).addView(drag)
        drag.setDragAdapter(object : DragAdapter<String>() {
            override fun getItemLayoutId() = R.layout.item_drag_flow

            override fun onBindData(child: View?, position: Int, item: String?) {
                // The item string lives in the child's tag and getData reads it back from there;
                // forcing 50 × 30 keeps the positions predictable.
                child!!.tag = item
                child.layoutParams = ViewGroup.LayoutParams(50, 30)
            }

            override fun getData(child: View?) = child!!.tag as String
        })
        // Four items 50 wide fit two to a row at 120 (a third would need 150), with no spacing, so
        // two rows of 30 give 60.
        drag.dragItemManager.addItems(listOf("a", "b", "c", "d"))
        layOut(drag, exactly(120))
        assertEquals(60, drag.measuredHeight)
        assertEquals(listOf(50, 0, 100, 30), frame(drag.getChildAt(1)))
        assertEquals(listOf(0, 30, 50, 60), frame(drag.getChildAt(2)))
        assertEquals(listOf(50, 30, 100, 60), frame(drag.getChildAt(3)))

        // A tap reports the item under the finger.
        var tapped: Pair<Any?, Int>? = null
        drag.setOnItemClickListener { _, child, _, index ->
            tapped = child.tag to index
            true
        }
        // (75, 45) lies in row 2, column 2, which holds child 3, d.
        var down = SystemClock.uptimeMillis()
        touch(drag, MotionEvent.ACTION_DOWN, down, 75f, 45f)
        touch(drag, MotionEvent.ACTION_UP, down, 75f, 45f)
        assertEquals("d" to 3, tapped)
        // A plain tap leaves the layout idle, not in drag mode.
        assertEquals(DragFlowLayout.DRAG_STATE_IDLE, drag.dragState)

        // Long-press "a", carry it over "d", let go: "a" takes d's place.
        down = SystemClock.uptimeMillis()
        // (25, 15) lies inside a, child 0.
        touch(drag, MotionEvent.ACTION_DOWN, down, 25f, 15f)
        // Idling the main looper for the long-press timeout plus 100 ms lets a delayed long press
        // fire while the finger stays down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        assertEquals(DragFlowLayout.DRAG_STATE_DRAGGING, drag.dragState)
        touch(drag, MotionEvent.ACTION_MOVE, down, 75f, 45f)
        touch(drag, MotionEvent.ACTION_UP, down, 75f, 45f)
        // After the finger lifts, the layout stays draggable rather than idle; only finishDrag
        // brings it back to idle.
        assertEquals(DragFlowLayout.DRAG_STATE_DRAGGABLE, drag.dragState)
        // Dropping a on d's place puts a at index 3 and moves b, c and d up one.
        assertEquals(listOf("b", "c", "d", "a"), drag.dragItemManager.items)
        drag.finishDrag()
        assertEquals(DragFlowLayout.DRAG_STATE_IDLE, drag.dragState)

        // Child 0 is b after the reorder, so removing it leaves c, d and a.
        drag.dragItemManager.removeItem(drag.getChildAt(0))
        assertEquals(listOf("c", "d", "a"), drag.dragItemManager.items)
    }

    /**
     * Exact specs in both directions give the drawing a known size; the bitmap matches that size
     * and starts transparent.
     */
    private fun render(view: View, width: Int, height: Int): Bitmap {
        layOut(view, exactly(width), exactly(height))
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun assertRgb(expected: Int, actual: Int) {
        // Each colour channel may be off by up to 7 to allow for anti-aliasing, and the pixel must
        // not be fully transparent.
        val near = abs(Color.red(expected) - Color.red(actual)) < 8 && abs(Color.green(expected) - Color.green(actual)) < 8 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 8 && Color.alpha(actual) > 0
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", near)
    }

    @Test
    fun numberProgressBarSplitsTheLineAtTheReachedShare() {
        // The reached and unreached line colours the bar is expected to draw without any being
        // set.
        val reached = Color.rgb(66, 145, 241)
        val unreached = Color.rgb(204, 204, 204)
        val bar = NumberProgressBar(context)
        bar.progress = 25
        var bitmap = render(bar, 200, 20)
        // 25 of 100 ends the reached part a text offset (3px) before x = 50, where "25%" starts.
        assertRgb(reached, bitmap.getPixel(45, 10))
        // x = 48 lies in the gap between the reached line's end at 47 and the text at 50, so
        // nothing is drawn there.
        assertEquals(0, Color.alpha(bitmap.getPixel(48, 10)))
        // Past the percentage text, the rest of the line is in the unreached colour.
        assertRgb(unreached, bitmap.getPixel(120, 10))
        assertRgb(unreached, bitmap.getPixel(190, 10))

        bar.progress = 75
        // 75 of 100 on 200 px puts the split at 150: the reached part ends at 147, so 148 is again
        // in the gap before "75%".
        bitmap = render(bar, 200, 20)
        assertRgb(reached, bitmap.getPixel(120, 10))
        assertEquals(0, Color.alpha(bitmap.getPixel(148, 10)))
        assertRgb(unreached, bitmap.getPixel(190, 10))
        // Near the top edge, row 2 of 20, the bar draws nothing.
        assertEquals(0, Color.alpha(bitmap.getPixel(20, 2)))
    }

    @Test
    fun roundCornerProgressBarFillsItsShareOfTheTrack() {
        // setProgress takes a fraction from 0 to 1.
        val bar = RoundCornerProgressBar(context)
        bar.setProgress(0.25f)
        // 0.25 of 200 fills to x = 50: x = 30 is filled and x = 60 is untouched, with no track
        // drawn there.
        var bitmap = render(bar, 200, 20)
        val fill = context.getColor(R.color.colorPrimary)
        assertRgb(fill, bitmap.getPixel(30, 10))
        assertEquals(0, Color.alpha(bitmap.getPixel(60, 10)))

        bar.setProgress(0.8f)
        // 0.8 fills to x = 160, so 150 is filled and 170 is clear.
        bitmap = render(bar, 200, 20)
        assertRgb(fill, bitmap.getPixel(150, 10))
        assertEquals(0, Color.alpha(bitmap.getPixel(170, 10)))
    }

    @Test
    fun circleProgressBarColoursTheReachedTicks() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progress_stroke_width, "6px").addAttribute(R.attr.line_width, "10px").build()
        val bar = CircleProgressBar(context, attrs)
        // The reached and unreached tick colours expected without any being set.
        val reached = Color.parseColor("#f2a670")
        val unreached = Color.parseColor("#e3e3e5")
        // 45 ticks 8 degrees apart from 12 o'clock: 25 % reaches ticks 0..10, 75 % ticks 0..32; tick 22 sits at 176 degrees.
        bar.progress = 25f
        var bitmap = render(bar, 200, 200)
        // (100, 8) is straight up from the centre (100, 100), 92 px out, on tick 0.
        assertRgb(reached, bitmap.getPixel(100, 8))
        // (106, 192) is about 92 px from the centre at 176 degrees clockwise from 12 o'clock: 100
        // + 92·sin 176° ≈ 106 and 100 − 92·cos 176° ≈ 192, on tick 22, past the ticks reached at
        // 25 %.
        assertRgb(unreached, bitmap.getPixel(106, 192))
        bar.progress = 75f
        bitmap = render(bar, 200, 200)
        // At 75 % ticks up to 32 are reached, so tick 22 changes colour.
        assertRgb(reached, bitmap.getPixel(106, 192))
    }

    @Test
    fun wordIndicesCoverEachRunOfNonSpaces() {
        // Two spaces, a newline and a trailing space all separate words, while punctuation stays
        // part of its word.
        val text = "Hello,  big\nworld. "
        val indices = WordUtils.getWordIndices(text)
        assertEquals(listOf("Hello,", "big", "world."), indices.map { text.substring(it.start, it.end) })
        // Ranges are start-inclusive and end-exclusive as substring uses them: Hello, is 0 to 6,
        // and big starts at 8 after both spaces.
        assertEquals(listOf(0 to 6, 8 to 11, 12 to 18), indices.map { it.start to it.end })
        // Leading spaces are skipped, so the only word starts at 2.
        assertEquals(listOf("end"), WordUtils.getWordIndices("  end").map { "  end".substring(it.start, it.end) })
    }
    /** A text set plainly while an animated change still fades out stays, shown in full, when that fade ends. */
    @Test
    fun animatedTextViewKeepsTheNewerPlainText() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Built from an activity and set as its content, so the view is attached while it
        // animates.
        val view = AnimatedTextView(activity, null)
        activity.setContentView(view)
        // true asks for an animated change, false for an immediate one made while the first is
        // still running.
        view.setText("English", true)
        view.setText("Chinese", false)
        // One second of main looper time lets the pending animation reach its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("Chinese", view.text.toString())
        assertEquals(1f, view.alpha)
    }

    @Test
    fun pdfViewShowsEachPageOfTheFile() {
        // A one-page PDF is written to a temp file with PDFBox.
        val file = java.io.File.createTempFile("essay", ".pdf")
        org.apache.pdfbox.pdmodel.PDDocument().use { doc ->
            val page = org.apache.pdfbox.pdmodel.PDPage(org.apache.pdfbox.pdmodel.common.PDRectangle.A4)
            doc.addPage(page)
            // PDF coordinates start at the bottom left, so a 298 × 421 rectangle at y = 421 on the
            // 595 × 842 A4 page covers the page's upper left part.
            org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page).use { it.addRect(0f, 421f, 298f, 421f); it.fill() }
            doc.save(file)
        }
        val view = com.pririvan.micah.view.pdfviewer.PDFView(context)
        // 300 × 600 gives the viewer a fixed width to render the page at.
        layOut(view, exactly(300), exactly(600))
        var rendered = -1
        // onRender reports a count into rendered, which must come out as the file's one page;
        // onError rethrows, so a failed load fails the test.
        view.fromFile(file).onRender { rendered = it }.onError { throw it }.load()
        // Up to 20 s of wall-clock time, idling the main looper 50 ms at a time until a render is
        // reported.
        val end = System.currentTimeMillis() + 20_000
        while (rendered < 0 && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(1, rendered)
        // The pages sit two levels down: the viewer's first child holds a group whose children are
        // one ImageView per page.
        val pages = (view.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val bitmap = ((pages.getChildAt(0) as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The page bitmap is rendered at the view's 300 px width.
        assertEquals(300, bitmap.width)
        // The page's upper left quarter is filled black, the rest is blank paper.
        assertEquals(Color.BLACK, bitmap.getPixel(40, 40))
        // Scaled by 300 / 595, the page is about 424 px tall and the black part ends near x = 150,
        // y = 212, so (40, 40) is black and (260, 380) is white paper.
        assertEquals(Color.WHITE, bitmap.getPixel(260, 380))
    }

    /** UnderLineSelectableTextView's data is HTML: what getData gives, setData shows again as it was. */
    @Test
    fun underlineDataReadsBackAsTheSameText() {
        // What the HTML below shows once tags are dropped and entities decoded, with <br> turned
        // into a newline.
        val shown = "A. cake <noun> & more\n/keɪk/"
        val view = UnderLineSelectableTextView(context)
        // The input underlines the single a of cake and escapes <, > and &.
        view.setData("A. c<u>a</u>ke &lt;noun&gt; &amp; more<br>/keɪk/")
        assertEquals(shown, view.text.toString())
        val again = UnderLineSelectableTextView(context)
        // getData's HTML, fed to a new view, must give the same text and the same underline.
        again.setData(view.getData()!!)
        assertEquals(shown, again.text.toString())
        // The underline covers index 4 to 5, since A, the dot, the space and c take 0 to 3.
        assertEquals(listOf(4 to 5), again.underLines.toList())
        // clear leaves the text itself unchanged.
        view.clear()
        assertEquals(shown, view.text.toString())
    }

    /**
     * A minimal BaseActivity with empty hooks, enough to be built and to host the edit dialog
     * fragment.
     */
    class MarkHost : BaseActivity() {
        override fun initData() {}
        override fun initView() {}
        override fun onClick(v: View?) {}
    }

    /** A word edited in a CustomMarkEditTextView leaves the markdown formatting of the rest as it was shown. */
    @Test
    fun anEditedWordKeepsTheFormattingAroundIt() {
        val host = Robolectric.buildActivity(MarkHost::class.java).setup().get()
        val view = CustomMarkEditTextView(host)
        // The view is made selectable so a selection range can be set on its text.
        view.setTextIsSelectable(true)
        host.setContentView(view)
        // The markdown **hello** world shows as hello world, with hello bold.
        MarkDownUtils.setMarkdown(view, "**hello** world")
        // Selects 6 to 11, the word world.
        android.text.Selection.setSelection(view.text as Spannable, 6, 11)
        // The selection action callback is invoked directly with menu item id 111, after which the
        // edit dialog is looked up.
        view.customSelectionActionModeCallback.onActionItemClicked(null, RoboMenuItem(111))
        // Idling runs the pending fragment transaction, so the dialog fragment can be found by its
        // tag.
        ShadowLooper.idleMainLooper()
        val dialog = (host.supportFragmentManager.findFragmentByTag("EditMarkDialogFragment") as EditMarkDialogFragment).dialog!!
        dialog.findViewById<EditText>(R.id.et_input_nickname).setText("there")
        // Confirming replaces the selected world with there.
        dialog.findViewById<View>(R.id.btn_confire).performClick()
        val text = view.text as Spanned
        assertEquals("hello there", text.toString())
        // Exactly one StyleSpan remains and it still covers hello, 0 to 5, so the edit neither
        // dropped nor stretched the bold.
        assertEquals(listOf(0 to 5), text.getSpans(0, text.length, StyleSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }
}
