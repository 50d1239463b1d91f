/*
 * Renders text with per-word styling driven by a list of WordInfoVO entries, and reports taps on
 * those words. setData stores the entries and sets the text. The overridden setText keeps the raw
 * text and buffer type, then setText() rebuilds a SpannableString with error-type spans and, for
 * words that carry phones, a ClickableSpan. A tap underlines the word through setSelectedSpan,
 * measures its horizontal centre and passes the line, the offset and the matching entry to the
 * listener, then ignores clicks for a second. dismissSelected removes the selection spans again.
 */
package com.pririvan.micah.view.tooltipopwordtv.wordTextView

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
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

import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners
import com.pririvan.micah.vo.WordInfoVO

class SelectableWordTextView(context: Context?, attrs: AttributeSet?) :
        AppCompatTextView(context!!, attrs) {
    /**
     * Word entries with character ranges into the current text; while this is null, no spans are
     * added.
     */
    private var mData: List<WordInfoVO>? = null
    /**
     * Debounce flag: it is cleared after each reported click and set back one second later.
     */
    private var enableClicks = true
    private var spannableString: SpannableString? = null
    /**
     * Clicks are reported only once this has been initialized.
     */
    private lateinit var selectableWordListener: SelectableWordListeners
    private var selectedForeSpan: ForegroundColorSpan? = null
    /**
     * One underline instance is reused for the tapped word, so only one word is underlined at a
     * time.
     */
    private var underlineSpan: UnderlineSpan? = null
    private var setUnderlineSpan = false
    private var backgroundWord = 0
    private var wordColor = 0
    private var selectedBackSpan: BackgroundColorSpan? = null
    private var charSequence: CharSequence = ""
    private var bufferType: BufferType? = null

    /**
     * Reads the underline flag and the highlight colours from the view's XML attributes, with
     * defaults of false, transparent and black; the TypedArray must be recycled after reading.
     */
    init {
        val typedArray = context!!.obtainStyledAttributes(
                attrs, R.styleable.SelectableWordTextView
        )
        setUnderlineSpan = typedArray.getBoolean(R.styleable.SelectableWordTextView_setUnderline, false)
        backgroundWord = typedArray.getColor(R.styleable.SelectableWordTextView_highlightBackgroundColor, Color.TRANSPARENT)
        wordColor = typedArray.getColor(R.styleable.SelectableWordTextView_highlightTextColor, Color.BLACK)
        typedArray.recycle()
    }

    override fun setText(text: CharSequence, type: BufferType) {
        charSequence = text
        bufferType = type
        // A transparent highlight hides the press highlight drawn over a tapped span;
        // LinkMovementMethod is what routes touches to the ClickableSpans.
        highlightColor = Color.TRANSPARENT

        movementMethod = LinkMovementMethod.getInstance()

        setText()
    }

    /**
     * Rebuilds all spans from scratch on every call, so spans from an earlier selection are
     * dropped. Each entry's start and end must lie within charSequence, because
     * SpannableString.setSpan throws for ranges outside the text.
     */
    private fun setText() {
        spannableString = SpannableString(charSequence)
        mData?.forEach { data ->
            LogUtil.d(" wordInfo: ${data.word}")
            // On a String, `in` tests substring containment, so a word such as "," or "。" is
            // skipped while "cat" is styled.
            if (data.word in ",.!?，。！？:;；\"“”、：") {
                // punctuation gets no span
            } else {
                val start = data.start
                val end = data.end
                LogUtil.d(" wordInfo start: $start  end:$end")
                // Each error type gets its own background colour resource. Insertion adds
                // strikethrough and white text, Omission adds white text, and Mispronunciation
                // adds an underline; any other type gets a transparent background.
                when (data.errorType) {
                    "Insertion" -> {
                        val span = BackgroundColorSpan(resources.getColor(R.color.color_950000))
                        spannableString?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString?.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString?.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    "Omission" -> {
                        val span = BackgroundColorSpan(resources.getColor(R.color.color_5f5e5c))
                        spannableString?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString?.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    "Mispronunciation" -> {
                        val span = BackgroundColorSpan(resources.getColor(R.color.color_efc30a))
                        spannableString?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString?.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    else -> {
                        val span = BackgroundColorSpan(resources.getColor(R.color.transparent))
                        spannableString?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // Only words with phone data become tappable; other words are styled but ignore
                // clicks.
                if (data.phones != null) {
                    spannableString?.setSpan(getClickableSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
        }
        // Calls the superclass directly, which avoids recursing back into the override.
        super.setText(spannableString, bufferType)
    }

    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // LinkMovementMethod selects the tapped span's range before onClick, so the
                // selection bounds are the word's start and end.
                widget as TextView
                val startIndex = widget.selectionStart
                val endIndex = widget.selectionEnd

                if (!TextUtils.isEmpty(text) && startIndex != -1 && endIndex != -1) {
                    setSelectedSpan(widget)
                    if (widget.onPreDraw()) {
                        LogUtil.d("onClick startIndex: $startIndex")
                        LogUtil.d("onClick endIndex: $endIndex")
                        LogUtil.d("subSequence endIndex: ${widget.text.subSequence(startIndex, endIndex)}")

                        val clickedWord = widget.text.subSequence(startIndex, endIndex).toString()
                        // startIndex is passed as the end of the measured prefix, so distance is
                        // the width from the line start to the word's start plus half the word's
                        // width. For example, 120 px before the word and a 40 px word give 140.
                        val distance = getWordLeftSize(widget, clickedWord,
                                widget.layout.getLineForOffset(startIndex), startIndex)

                        if (enableClicks && ::selectableWordListener.isInitialized) {
                            // The line number is reported 1-based.
                            selectableWordListener.onWordSelected(widget,
                                    widget.layout.getLineForOffset(startIndex) + 1, distance,
                                    getWordInfoVo(startIndex, endIndex))
                            enableClicks = false

                            // Ignore further clicks for a second
                            Handler().postDelayed({
                                enableClicks = true
                            }, 1000)
                        }
                    }
                }
            }

            /**
             * The empty override stops ClickableSpan from applying link colour and underline, so
             * the styling from setText() stays as it was set.
             */
            override fun updateDrawState(textPaint: TextPaint) {
            }
        }
    }

    /**
     * Returns the first non-punctuation entry whose range exactly equals the tapped range, or null
     * when none matches or no data was set.
     */
    private fun getWordInfoVo(startIndex: Int, endIndex: Int): WordInfoVO? {
        mData?.forEach { wordInfo ->
            if (wordInfo.start == startIndex && wordInfo.end == endIndex) {
                if (wordInfo.word !in ",.!?，。！？:;；\"“”、：")
                    return wordInfo
            }
        }
        return null
    }

    /**
     * Widths come from Paint.getTextBounds, which gives the drawn bounds of the glyphs.
     */
    private fun getWordLeftSize(textView: TextView, word: String, lineIndex: Int, endIndex: Int): Int {
        val lineStartIndex = textView.layout.getLineStart(lineIndex)
        val textBeforeNextWord = textView.text.toString().substring(lineStartIndex, endIndex)
        val textBeforeWord = Rect()
        val rect = Rect()

        textView.paint.getTextBounds(textBeforeNextWord, 0, textBeforeNextWord.length, textBeforeWord)
        textView.paint.getTextBounds(word, 0, word.length, rect)

        // offset from the line start to the middle of the word
        return textBeforeWord.width() + rect.width() / 2
    }

    /**
     * Moves the single underline to the current selection. If it exists, it is removed from its
     * old range; otherwise it is created on first use when the setUnderline attribute is true. The
     * view then re-renders.
     */
    private fun setSelectedSpan(textView: TextView) {
        val fromPosition = textView.selectionStart
        val toPosition = textView.selectionEnd

        if (underlineSpan != null) {
            spannableString?.removeSpan(underlineSpan)
        } else if (setUnderlineSpan) {
            underlineSpan = UnderlineSpan()
        }
        spannableString?.setSpan(underlineSpan, fromPosition, toPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        super.setText(spannableString, bufferType)
    }

    /**
     * Removes the selection spans and re-renders, while the error spans from setText() stay in
     * place.
     */
    internal fun dismissSelected() {
        spannableString?.removeSpan(underlineSpan)
        spannableString?.removeSpan(selectedBackSpan)
        spannableString?.removeSpan(selectedForeSpan)
        super.setText(spannableString, bufferType)
    }

    /**
     * The data must be stored before the text is set, because TextView.setText(CharSequence)
     * routes through the overridden setText, which builds spans from mData.
     */
    fun setData(textStr: String, data: List<WordInfoVO>) {
        mData = data
        setText(textStr)
    }
}
