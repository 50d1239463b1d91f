/*
 * Exercises quiz question views and adapters placed in a bare AppCompatActivity: a fill-in adapter
 * whose blanks live in a page view read through ShadowDeviceWebView, the choice view's drawn
 * colours and its rebinding, the short-answer adapter's row reuse, and CustomFillTextView's
 * underlines. Native graphics mode makes draw() into a Bitmap paint real pixels, which the colour
 * and underline tests sample. Questions are built by parsing JSON with fastjson into the app's
 * question classes, so the field names in the JSON literals must match what those classes read.
 */
package com.pririvan.micah.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.shadows.DeviceRunner
import com.pririvan.micah.shadows.ShadowDeviceWebView
import com.pririvan.micah.ui.business.video.VideoFillBankAdapter
import com.pririvan.micah.ui.business.video.VideoShortAnswerAdapter
import com.pririvan.micah.vo.VideoChoiceQuestionVO
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow

/** B29: a submitted multiple-choice question shows the wrong pick in red and the right answer in green; a blank typed
 * into a fill-in question's page reaches the submit, which marks it. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowDeviceWebView::class])
class QuizJobsTest {
    @Test
    fun aBlankTypedInThePageReachesTheSubmit() {
        // A plain AppCompatActivity is enough as host; each view under test is set straight into
        // it.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = VideoFillBankAdapter()
        // A RecyclerView without a layout manager lays out no rows, so the adapter would never be
        // bound.
        screen.setContentView(RecyclerView(screen).also { it.layoutManager = LinearLayoutManager(screen); it.adapter = adapter })
        // One question whose sentence holds a single [BLANK] marker and whose answer list holds
        // the single entry big.
        adapter.submitList(listOf(JSON.parseObject("""{"sentence_with_blank":"It is [BLANK].","correct_answer":["big"]}""",
            VideoFillBankOrSentenceCompletionVO.QuestionsDTO::class.java)))
        // Idling runs the pending layout, so the row and its page view exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = Shadow.extract<ShadowDeviceWebView>(screen.findViewById(R.id.fill_text))
        // Types small into the page field with id input0.
        page.type("input0", "small")
        adapter.submitAnswer()
        shadowOf(Looper.getMainLooper()).idle()
        // The typed wrong answer comes back struck and bracketed before the right one, with the
        // question numbered from 1: It is [BLANK]. with small and big becomes 1. It is
        // ~~[small]~~big.
        assertEquals("1. It is ~~[small]~~big.", page.text())
    }

    @Test
    fun aSubmittedChoiceMarksTheWrongPickAndTheRightAnswer() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ChoiceQuestionView(screen)
        screen.setContentView(view)
        // The right answer is B; option_ll1 is clicked, and its box option_cb1 is expected red
        // while option_cb2, for B, is expected green.
        view.setQuestions(JSON.parseObject("""{"number":1,"question":"Which one?","correct_answer":"B","options":[{"seq":"A","option":"a"},
            {"seq":"B","option":"b"},{"seq":"C","option":"c"},{"seq":"D","option":"d"}]}""", VideoChoiceQuestionVO.QuestionsDTO::class.java))
        view.findViewById<View>(R.id.option_ll1).performClick()
        view.submitAnswer()
        // Measuring 1080 px wide with free height and laying out at the origin gives every box a
        // real size; Bitmap.createBitmap throws for a box still 0 wide.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        fun shown(id: Int): Int {
            val box = view.findViewById<View>(id)
            // Each box is drawn alone into its own bitmap, so the colours of neighbouring views
            // cannot mix in.
            val picture = Bitmap.createBitmap(box.width, box.height, Bitmap.Config.ARGB_8888)
            // At density 2.0 the sampled pixel falls at paddingLeft + 24 px, halfway down the box.
            box.draw(Canvas(picture))
            // the button's shape is 24dp wide at the box's left, centred in its height
            return picture.getPixel(box.paddingLeft + (12 * box.resources.displayMetrics.density).toInt(), box.height / 2)
        }
        // Exact equality with the resource colour, so any blending at the sampled pixel fails it.
        assertEquals(App.instance.getColor(R.color.red), shown(R.id.option_cb1))
        assertEquals(App.instance.getColor(R.color.green), shown(R.id.option_cb2))
    }

    /** A short-answer row bound again to an unanswered question shows an empty field, and the answer it held stays. */
    @Test
    fun aReusedAnswerRowShowsOnlyItsOwnAnswer() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = VideoShortAnswerAdapter()
        // Only the first question carries a typed answer, so binding the second is expected to
        // leave the field empty.
        val questions = JSON.parseArray("""[{"completed_sentence":"I get up.","inputContents":["I wake up early"]},
            {"completed_sentence":"I eat."}]""", VideoFillBankOrSentenceCompletionVO.QuestionsDTO::class.java)
        adapter.submitList(questions)
        // One holder is made by hand with a FrameLayout parent and then bound to position 0 and
        // then 1, as a recycled row is.
        val row = adapter.onCreateViewHolder(FrameLayout(screen), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("", row.itemView.findViewById<EditText>(R.id.custom_fill_tv).text.toString())
        // If clearing the field for the second question were written back into the first, this
        // list would change.
        assertEquals(listOf("I wake up early"), questions[0].inputContents)
    }

    @Test
    fun aRowBoundToTheNextQuestionTakesItsPick() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ChoiceQuestionView(screen)
        screen.setContentView(view)
        // Both questions have the same options with A right; only the number differs.
        fun question(number: Int) = JSON.parseObject("""{"number":$number,"question":"Which one?","correct_answer":"A","options":[{"seq":"A","option":"a"},
            {"seq":"B","option":"b"},{"seq":"C","option":"c"},{"seq":"D","option":"d"}]}""", VideoChoiceQuestionVO.QuestionsDTO::class.java)
        view.setQuestions(question(1))
        view.findViewById<View>(R.id.option_ll2).performClick()
        // Question 1 is submitted with option_ll2 picked, before the view is bound again.
        view.submitAnswer()
        // The row is bound again to an unanswered question, as a recycled list row is.
        val next = question(2)
        // setQuestions on the same view with question 2 must drop question 1's submitted state.
        view.setQuestions(next)
        view.findViewById<View>(R.id.option_ll3).performClick()
        // Clicking option_ll3 stores index 2 on the new question object.
        assertEquals(2, next.selectedIndex)
        // The explanation text must be gone for the unanswered question 2.
        assertEquals(View.GONE, view.findViewById<View>(R.id.explanationText).visibility)
    }

    /** An answer field with padding draws each line's underline a 6dp gap below that line's text, from the left padding. */
    @Test
    fun eachAnswerLineIsUnderlinedBelowItsText() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val field = CustomFillTextView(screen)
        // With no background, only what the view itself draws ends up in the bitmap.
        field.background = null
        field.setPadding(40, 30, 0, 30)
        // Transparent text leaves glyph pixels at alpha 0, so any visible pixel near a baseline
        // belongs to an underline.
        field.setTextColor(Color.TRANSPARENT)
        // At 300 px wide with 40 px of left padding this sentence breaks into exactly two lines,
        // as checked just below.
        field.setText("We are at the park with our friends and family today end")
        field.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        field.layout(0, 0, field.measuredWidth, field.measuredHeight)
        assertEquals(2, field.layout.lineCount)
        val picture = Bitmap.createBitmap(field.width, field.height, Bitmap.Config.ARGB_8888)
        field.draw(Canvas(picture))
        // 6dp in pixels: 6 at density 1, 12 at density 2.
        val gap = field.resources.displayMetrics.density * 6
        fun lineAt(x: Int, line: Int): Boolean {
            // getLineBaseline is measured from the top of the text layout, so paddingTop is added:
            // with baseline 20 at density 1, y = 20 + 30 + 6 = 56, and rows 55 to 57 are checked.
            val y = (field.layout.getLineBaseline(line) + field.paddingTop + gap).toInt()
            return (y - 1..y + 1).any { Color.alpha(picture.getPixel(x, it)) > 0 }
        }
        // getLineRight is also relative to the text layout, so paddingLeft turns it into view
        // coordinates; this is where the last line's text ends.
        val end = field.paddingLeft + field.layout.getLineRight(1).toInt()
        assertTrue(lineAt(field.paddingLeft + 2, 0))
        assertTrue(lineAt(field.paddingLeft + 2, 1))
        // The last line's underline runs to within 2 px of its text end but not 4 px past it.
        assertTrue(lineAt(end - 2, 1))
        assertFalse(lineAt(end + 4, 1))
    }
}
