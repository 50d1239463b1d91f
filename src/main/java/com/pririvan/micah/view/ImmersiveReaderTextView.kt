/*
 * Renders a passage as a SpannableString in which each supplied word range is either colored by
 * its part of speech or shown black bold-italic when flagged as default, and ranges that pass a
 * filter are made tappable. setClickWordText must run first, because it stores the word list and
 * the spannable that setWordTextWord later recolors in place. A tap on a word and the id-1 item of
 * the text selection menu both go to the listener set with setToolTipListener. Each reports the
 * full text, the chosen text, a tag from the matching word entry and the range. A flag cleared for
 * one second after each handled tap throttles word taps.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners2
import com.pririvan.micah.vo.ImmersiveReaderWordVo
import java.util.Locale

class ImmersiveReaderTextView : AppCompatTextView {
    /**
     * Word entries from the last setClickWordText call; the selection menu searches them for an
     * entry whose range equals the current selection to find its tag.
     */
    private var data: List<ImmersiveReaderWordVo>? = null
    private var selectableWordListener: SelectableWordListeners2? = null
    /**
     * The spannable built by setClickWordText; setWordTextWord adds spans to this same object, so
     * it changes nothing until setClickWordText has run.
     */
    private var spannableString: SpannableString? = null
    private var underlineSpan: UnderlineSpan? = null
    /**
     * Cleared after each handled word tap and set back one second later by a posted callback, so
     * taps in between are ignored.
     */
    private var enableClicks = true
    /**
     * An exact, case-sensitive match of word.word against this array keeps that word from getting
     * a click span; its coloring is still applied.
     */
    val notClickWords = arrayOf(
        "jinping", "Jinping", "Shanghai", "Beijing",
        "Xinjiang", "Taiwan", "Xizang", "Tibet", "FLG", "flg", "Flg"
    ) as Array<String>
    /**
     * Builds a fresh spannable from str, so spans from earlier calls are dropped; each word's
     * start and end must lie within str, as setSpan throws otherwise. A null list shows the text
     * with no spans.
     */
    fun setClickWordText(str: String, words: List<ImmersiveReaderWordVo>?) {
        this.data = words
        spannableString = SpannableString(str)
        if (words != null) {
            for (word in words) {
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reads the tapped range from the view's current text, which is the
                        // spannable set at the end of this method.
                        val selectedText: String =
                            text.subSequence(word.start, word.end).toString()
                        if (!TextUtils.isEmpty(selectedText)) {
                            // Proceeds only when onPreDraw() returns true and no tap has been
                            // handled in the past second.
                            if (onPreDraw() && enableClicks) {


                                // The tapped word is itself in the list, so its tags are found; if
                                // another entry shares the exact same range, the later entry's
                                // tags win.
                                var selectedTag: String = ""
                                for (data in words) {
                                    if (data.getStart() == word.start && data.getEnd() ==
                                        word.end
                                    ) {
                                        selectedTag = data.getTags()
                                    }
                                }
                                selectableWordListener?.onWordSelected(
                                    text.toString(),
                                    selectedText,
                                    selectedTag,
                                    word.start,
                                    word.end
                                )
                                // Throttle clicks for one second
                                enableClicks = false
                                // Handler() uses the current thread's looper; the posted lambda
                                // turns taps back on after 1000 ms.
                                Handler().postDelayed(
                                    { enableClicks = true },
                                    1000
                                )
                            }
                        }
                    }

                    // Draws clickable words black with no underline instead of the default link
                    // look of a ClickableSpan.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.setColor(Color.BLACK)
                        ds.setUnderlineText(false)
                    }
                }
                // A word is tappable only if it is longer than two characters, has no "$", has no
                // digit per StringUtils.containsDigits and is not in notClickWords; "cat"
                // qualifies, while "is" (too short) and "cat5" (digit) do not.
                if (word.word.length > 2) {
                    if (!word.word.contains("$") && !notClickWords.contains(
                            word.word
                        ) && !StringUtils.containsDigits(
                            word.word
                        )
                    ) {
                        spannableString!!.setSpan(
                            clickableSpan,
                            word.start,
                            word.end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Default-flagged words get black bold-italic and skip part-of-speech coloring
                // entirely.
                if (word.isShowDefault()) {
                    spannableString!!.setSpan(
                        ForegroundColorSpan(Color.BLACK), word.start, word.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString!!.setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC), word.start,
                        word.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    if (word.part_of_speech != null) {
                        // Lowercased with Locale.ROOT so "Noun" and "NOUN" match. Branch order
                        // matters: "noun" is tested first, so "pronoun" takes the noun color, and
                        // "adverb" contains "verb", so the verb test excludes it and lets it reach
                        // the adverb branch.
                        val lowercase: String = word.part_of_speech.lowercase(Locale.ROOT)
                        if (lowercase.contains("noun")) {
                            // INCLUSIVE_EXCLUSIVE means text inserted at the word's start would
                            // take the color, while text inserted at its end would not.
                            spannableString!!.setSpan(
                                ForegroundColorSpan(
                                    resources.getColor(R.color.color_a214cb)
                                ),
                                word.start,
                                word.end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else if (lowercase.contains("adjective")) {
                            spannableString!!.setSpan(
                                ForegroundColorSpan(
                                    resources.getColor(R.color.color_117a1a)
                                ),
                                word.start,
                                word.end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else if (lowercase.contains("verb") && !lowercase.contains("adverb")) {
                            spannableString!!.setSpan(
                                ForegroundColorSpan(
                                    resources.getColor(R.color.color_c91308)
                                ),
                                word.start,
                                word.end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else if (lowercase.contains("adverb")) {
                            spannableString!!.setSpan(
                                ForegroundColorSpan(
                                    resources.getColor(R.color.color_b78705)
                                ),
                                word.start,
                                word.end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // Any other part of speech, such as "preposition", gets only a NORMAL
                            // style span and keeps the view's text color.
                            spannableString!!.setSpan(StyleSpan(Typeface.NORMAL), word.start, word.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        // A null part of speech is treated the same as an unrecognized one.
                        spannableString!!.setSpan(StyleSpan(Typeface.NORMAL), word.start, word.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it, taps on
        // words do nothing.
        setText(spannableString)
        movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * context!! throws if context is null. All three constructors install the same selection-menu
     * callback, so a change to one must be copied to the other two.
     */
    constructor(context: Context?) : super(context!!) {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Set in onPrepareActionMode and read in onActionItemClicked, so a click reports the
            // text captured at the most recent prepare.
            var selectedText = ""
            // Clearing here and again in onPrepareActionMode removes the system's default items,
            // so only the items added below appear.
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                return true
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                selectedText =
                    text.subSequence(selectionStart, selectionEnd).toString()
                        .trim()
                LogUtil.d("selectedText: $selectedText")
                // The id-1 item appears only for 2 to 4 words as counted by
                // StringUtils.getEnWordCount; "red apple" (2) gets it, while a single word or a
                // five-word run does not.
                if (selectedText.isNotEmpty() && StringUtils.getEnWordCount(selectedText) > 1 && StringUtils.getEnWordCount(
                        selectedText
                    ) <= 4
                ) {
                    p1?.add(0, 1, Menu.CATEGORY_SECONDARY, "解释")
                }
                // Using the framework ids lets TextView run its own copy and select-all handling,
                // because onActionItemClicked returns false for these items.
                p1?.add(0, android.R.id.copy, Menu.CATEGORY_SECONDARY, "复制")
                p1?.add(0, android.R.id.selectAll, Menu.CATEGORY_SECONDARY, "全选")
                return true
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                when (p1?.itemId) {
                    1 -> {
                        var selectedWordTag = ""
                        data?.forEach {
                            // The lookup compares raw selection bounds rather than the trimmed
                            // text, so a selection with surrounding spaces matches no entry and
                            // the tag stays empty.
                            if (it.start == selectionStart &&
                                it.end == selectionEnd
                            ) {
                                selectedWordTag = it.tags
                            }
                        }
                        selectableWordListener?.onWordSelected(
                            text.toString(),
                            selectedText, selectedWordTag,
                            selectionStart, selectionEnd
                        )
                        return true
                    }
                }
                // Returning false hands any item other than id 1 to TextView's default handling.
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {

            }

        }
    }

    /**
     * Constructor used when the view is inflated from XML; its callback matches the one in the
     * other constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            var selectedText = ""
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                return true
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                selectedText =
                    text.subSequence(selectionStart, selectionEnd).toString()
                        .trim()
                LogUtil.d("selectedText: $selectedText")
                if (selectedText.isNotEmpty()) {
                    if (StringUtils.getEnWordCount(selectedText) > 1 && StringUtils.getEnWordCount(
                            selectedText
                        ) <= 4
                    ) {
                        p1?.add(0, 1, Menu.CATEGORY_SECONDARY, "解释")
                    }
                }
                p1?.add(0, android.R.id.copy, Menu.CATEGORY_SECONDARY, "复制")
                p1?.add(0, android.R.id.selectAll, Menu.CATEGORY_SECONDARY, "全选")
                return true
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                when (p1?.itemId) {
                    1 -> {
                        var selectedWordTag = ""
                        data?.forEach {
                            if (it.start == selectionStart &&
                                it.end == selectionEnd
                            ) {
                                selectedWordTag = it.tags
                            }
                        }
                        selectableWordListener?.onWordSelected(
                            text.toString(),
                            selectedText, selectedWordTag,
                            selectionStart, selectionEnd
                        )
                        return true
                    }
                }
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {
            }

        }
    }

    /**
     * Same callback as the other constructors, with a default style attribute passed through.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            var selectedText = ""
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                return true
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                p1?.clear()
                selectedText =
                    text.subSequence(selectionStart, selectionEnd).toString()
                        .trim()
                LogUtil.d("selectedText: $selectedText")
                if (selectedText.isNotEmpty()) {
                    if (StringUtils.getEnWordCount(selectedText) > 1 && StringUtils.getEnWordCount(
                            selectedText
                        ) <= 4
                    ) {
                        p1?.add(0, 1, Menu.CATEGORY_SECONDARY, "解释")
                    }
                }
                p1?.add(0, android.R.id.copy, Menu.CATEGORY_SECONDARY, "复制")
                p1?.add(0, android.R.id.selectAll, Menu.CATEGORY_SECONDARY, "全选")
                return true
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                when (p1?.itemId) {
                    1 -> {
                        var selectedWordTag = ""
                        data?.forEach {
                            if (it.start == selectionStart &&
                                it.end == selectionEnd
                            ) {
                                selectedWordTag = it.tags
                            }
                        }
                        selectableWordListener?.onWordSelected(
                            text.toString(),
                            selectedText, selectedWordTag,
                            selectionStart, selectionEnd
                        )
                        return true
                    }
                }
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {
            }

        }
    }

    /**
     * This one listener receives both word taps and the id-1 selection item; with no listener set,
     * both are dropped.
     */
    fun setToolTipListener(listener: SelectableWordListeners2) {
        this.selectableWordListener = listener
    }

    /**
     * Recolors one range of the existing spannable by part of speech and is ignored when start >=
     * end, start is -1 or speech is empty. Unlike setClickWordText, it does not lowercase speech,
     * so "Noun" matches no branch, and it has no default or NORMAL fallback.
     */
    fun setWordTextWord(start: Int, end: Int, speech: String) {
        if (start < end && start != -1) {
            if (!TextUtils.isEmpty(speech)) {
                // Adds a new span on top of any earlier color span on the range rather than
                // removing the old one.
                if (speech.contains("noun")) {
                    spannableString?.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_a214cb)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (speech.contains("adjective")) {
                    spannableString?.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_117a1a)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (speech.contains("verb") && !speech.contains("adverb")) {
                    spannableString?.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_c91308)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (speech.contains("adverb")) {
                    spannableString?.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_b78705)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Re-sets the text even when no branch matched, so the view shows the current
                // state of the shared spannable.
                setText(spannableString)
            }
        }
    }


}
