/*
 * Builds this view's text from scored word results and styles each word by its read type and
 * score, and reports where a tapped word sits. setData joins words or word parts into one string,
 * records each piece's start and end offsets in mData, then calls setText. The setText override
 * rebuilds a SpannableString from mData and hands it to the base TextView. A tap on a clickable
 * span reads the selection that LinkMovementMethod set to that span, measures the word's
 * horizontal center on its line, and passes the line, the offset and the matching WordInfoVO to
 * the listener set through setToolTipListener.
 */
package com.pririvan.micah.view.tooltipopwordtv.wordTextView

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.WordInfoVO

/**
 * File: StkouyuSelectableWordTextView.kt
 */
class StkouyuSelectableWordTextView : AppCompatTextView {

    /**
     * The latest text and buffer type passed to setText, kept so the spans can be rebuilt from
     * them.
     */
    private var charSequence: CharSequence = ""
    private var bufferType: BufferType? = null
    private lateinit var selectableWordListener: SelectableWordListeners
    private var selectedBackSpan: BackgroundColorSpan? = null
    private var selectedForeSpan: ForegroundColorSpan? = null
    private var underlineSpan: UnderlineSpan? = null
    /**
     * Holds one entry per word or word part, with start and end offsets into the text built by
     * setData; while it is null, setText applies no spans.
     */
    private var mData: ArrayList<WordInfoVO>? = null
    /**
     * The styled copy built by the last setText; setSelectedSpan and dismissSelected re-apply this
     * same object without rebuilding it.
     */
    private var spannableString: SpannableString? = null

    // Enable or disable word tree-click show word ToolTip
    private var enableClicks = true

    // Selectable word attributes
    private var setUnderlineSpan = false
    private var backgroundWord = 0
    private var wordColor = 0

    /**
     * Every text change ends here, including the single-argument setText call that setData makes.
     * A highlight color of zero hides the selection LinkMovementMethod sets when a span is
     * touched.
     */
    override fun setText(text: CharSequence, type: BufferType) {
        charSequence = text
        bufferType = type
        setHighlightColor(0)
        setText()
    }

    /**
     * Spans go onto a fresh SpannableString on each call, so earlier spans are dropped; every
     * offset in mData must fall within charSequence, or setSpan throws.
     */
    private fun setText() {
        spannableString = SpannableString(charSequence)

        mData?.forEach { wordInfo ->
            LogUtil.d(" wordInfo: ${wordInfo.word}")
            // Only entries with charType 0 get spans; entries with charType 1 are left unstyled.
            if (wordInfo.charType == 0) {
                val wordStart = wordInfo.start
                val wordEnd = wordInfo.end
                LogUtil.d(" wordInfo start: $wordStart  end:${wordEnd}")
                // readType 3 only greys the word, while readType 4 greys it and also strikes it
                // through.
                when (wordInfo.readType) {
                    3 -> {
                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.color_5f5e5c))
                        spannableString?.setSpan(foregroundColorSpan, wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    4 -> { //deleted
                        val strikethroughSpan = StrikethroughSpan()
                        spannableString?.setSpan(strikethroughSpan, wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.color_5f5e5c))
                        spannableString?.setSpan(foregroundColorSpan, wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Score colors apply only outside readType 3 and 4; for example, an overall score
                // of 92 gives green, 80 gives black and 60 gives red.
                if (wordInfo.wordsDTO != null && wordInfo.wordsDTO.scores != null && wordInfo.readType != 3 && wordInfo.readType != 4) {
                    val textColor = if (wordInfo.wordsDTO.scores.overall >= 90) {
                        App.getInstance().getColor(R.color.green)
                    } else if (wordInfo.wordsDTO.scores.overall in 75..89) {
                        App.getInstance().getColor(R.color.black)
                    } else {
                        App.getInstance().getColor(R.color.red)
                    }
                    val foregroundColorSpan = ForegroundColorSpan(textColor)
                    spannableString?.setSpan(foregroundColorSpan, wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Only readType 0 words that carry phoneme data become tappable.
                if (wordInfo.readType == 0 && wordInfo.wordsDTO != null && wordInfo.wordsDTO.phonemes != null) {
                    spannableString?.setSpan(getClickableSpan(), wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // super.setText is called here so that this override is not entered again.
        super.setText(spannableString, bufferType)
    }

    /**
     * When an attribute is absent, the defaults are no underline, a transparent highlight
     * background and black highlight text.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        // Using attributeSet feed text view view with style
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.SelectableWordTextView)
        setUnderlineSpan = typedArray!!.getBoolean(R.styleable.SelectableWordTextView_setUnderline, false)
        backgroundWord = typedArray.getColor(R.styleable.SelectableWordTextView_highlightBackgroundColor, Color.TRANSPARENT)
        wordColor = typedArray.getColor(R.styleable.SelectableWordTextView_highlightTextColor, Color.BLACK)
        typedArray.recycle()
        // Without LinkMovementMethod, ClickableSpan.onClick is never called. Set once here: setting it
        // re-sets the text, which from setText would recurse.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // By the time onClick runs, LinkMovementMethod has set the selection to this
                // span's bounds, so startIndex and endIndex are the tapped word's offsets.
                val textView = widget as TextView
                val startIndex = textView.selectionStart
                val endIndex = textView.selectionEnd

                if (!TextUtils.isEmpty(text) && startIndex != -1 && endIndex != -1) {
                    // Re-applies the current spans before the word is measured.
                    setSelectedSpan(textView)
                    if (textView.onPreDraw()) {
                        LogUtil.d("onClick startIndex: $startIndex")
                        LogUtil.d("onClick endIndex: $endIndex")
                        LogUtil.d("subSequence endIndex: ${textView.text.subSequence(startIndex, endIndex)}")
                        val wordSelected = textView.text.subSequence(startIndex, endIndex).toString()
                        // The layout's line index is 0-based, and the listener receives it plus
                        // one.
                        val wordLeftSize = getWordLeftSize(textView, wordSelected, textView.layout.getLineForOffset(startIndex), startIndex)
                        val lineSelected = textView.layout.getLineForOffset(startIndex)
                        if (enableClicks) {
                            selectableWordListener.onWordSelected(
                                textView,
                                lineSelected + 1,
                                wordLeftSize,
                                getWordInfoVo(startIndex, endIndex)
                            )
                            // Clearing the flag for 1000 ms drops repeated taps in that window;
                            // the Handler is created on the thread running onClick, so the reset
                            // also runs there.
                            enableClicks = false
                            Handler().postDelayed({
                                enableClicks = true
                            }, 1000)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keep the word's own styling, no link color or underline
            }
        }
    }

    /**
     * Matches only an entry whose offsets equal the tapped span exactly and skips entries whose
     * word is contained in the punctuation set, so a tap that matches nothing passes null to the
     * listener.
     */
    private fun getWordInfoVo(startIndex: Int, endIndex: Int): WordInfoVO? {
        mData?.let {
            it.forEach { wordInfo ->
                if (wordInfo.start == startIndex && wordInfo.end == endIndex && !",.!?，。！？:;；\"“”、：".contains(wordInfo.word)) {
                    return wordInfo
                }
            }
        }
        return null
    }

    /**
     * Returns the pixel distance from the line start to the word's center: the bounds width of the
     * text before the word on that line plus half the word's bounds width, so 40 px to the left
     * and a 30 px word give 55.
     */
    private fun getWordLeftSize(textView: TextView, wordString: String, lineSelected: Int, startIndex: Int): Int {
        val lineStartIdx = textView!!.layout.getLineStart(lineSelected)
        val leftString = textView.text.toString().substring(lineStartIdx, startIndex)
        val leftBounds = Rect()
        val wordBounds = Rect()
        textView.paint.getTextBounds(leftString, 0, leftString!!.length, leftBounds)
        textView.paint.getTextBounds(wordString, 0, wordString.length, wordBounds)
        return leftBounds.width() + wordBounds.width() / 2
    }

    /**
     * textView is not used; the view's own spannableString is pushed again through super.setText,
     * which skips the rebuild from mData.
     */
    private fun setSelectedSpan(textView: TextView) {
        super.setText(spannableString, bufferType)
    }

    /**
     * Removes the selection spans from the stored text and re-applies it without rebuilding from
     * mData.
     */
    internal fun dismissSelected() {
        spannableString?.removeSpan(underlineSpan)
        spannableString?.removeSpan(selectedBackSpan)
        spannableString?.removeSpan(selectedForeSpan)
        super.setText(spannableString, bufferType)
    }

    fun setData(wordsDTOS: List<StkouyuVO.ResultDTO.WordsDTO>?) {
        val sb: StringBuilder = StringBuilder()
        mData = ArrayList()

        wordsDTOS?.forEach {
            if (it.word_parts == null) {
                val start: Int
                val end: Int
                if (sb.isNotEmpty()) {
                    sb.append(" ").append(it.word)
                    start = sb.length - it.word.length
                    end = sb.length
                } else {
                    sb.append(it.word)
                    start = 0
                    end = sb.length
                }
                mData?.let { list ->
                    list.add(WordInfoVO().apply {
                        this.start = if (start < 0) 0 else start
                        this.end = end
                        this.word = it.word
                        this.wordsDTO = it
                        this.readType = 4
                        this.charType = 0
                    })
                }
            } else {
                // A charType 0 part is preceded by a space unless it is first, and a charType 1
                // part is appended directly; each part's entry ends at the current length and
                // takes the read type of its parent word.
                it.word_parts.forEach { w ->
                    if (w.charType == 0) {
                        if (sb.isNotEmpty()) {
                            sb.append(" ").append(w.part)
                        } else {
                            sb.append(w.part)
                        }
                    } else if (w.charType == 1) {
                        sb.append(w.part)
                    }
                    mData?.let { list ->
                        val item = WordInfoVO()
                        item.start = sb.length - w.part.length
                        if (item.start < 0) item.start = 0
                        item.end = sb.length
                        item.wordsDTO = it
                        item.charType = w.charType
                        item.readType = it.readType
                        item.word = w.part
                        list.add(item)
                    }
                }
            }
        }
        LogUtil.d("StkouyuSelectableWordTextView, text: $sb")
        // Runs only after mData is complete, because the setText override reads mData to build the
        // spans.
        setText(sb.toString())
    }

    /**
     * Must be called before the first tap reaches onClick, since the listener is lateinit.
     */
    fun setToolTipListener(toolTipListener: SelectableWordListeners) {
        this.selectableWordListener = toolTipListener
    }
}
