/*
 * Shows text in which the user can underline words through the text-selection menu, and keeps
 * those underlines both as character ranges and as an HTML string. The selection callback set up
 * in init trims or widens the selection to whole words and stores it in currentPair. When the menu
 * item is tapped, it calls updateUnderLines to merge that range into underLines, then rebuilds the
 * spans and dataStr. setData loads HTML by sending each parsed underline through the same merge,
 * getData returns the HTML, and clear strips the underline tags.
 */
package com.pririvan.micah.view

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.utils.LogUtil
import kotlin.math.max
import kotlin.math.min

class UnderLineSelectableTextView : AppCompatTextView {

    /**
     * Underlined ranges as start-inclusive, end-exclusive character offsets into text;
     * updateUnderLines rewrites the list so ranges that overlap or touch the new one are combined.
     */
    val underLines = ArrayList<Pair<Int, Int>>()
    /**
     * The latest range to merge, set by the selection menu or by setData and read only by
     * updateUnderLines.
     */
    var currentPair: Pair<Int, Int>? = null
    /**
     * Text with <u> tags, written by convertSpannableToHtml; it stays null until the first
     * underline or setData.
     */
    var dataStr: String? = null

    /**
     * Each constructor needs a non-null context; the !! throws NullPointerException otherwise.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    init {
        val callback: ActionMode.Callback = object : ActionMode.Callback {
            var selectedText = ""
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("onCreateActionMode selectedText")
                // Clearing the menu removes the system items such as copy, so only the underline
                // item added in onPrepareActionMode can appear.
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                // 获取选中的文本
                var start = selectionStart
                var end = selectionEnd
                // 确保选中的文本连续，不跨多个单词
// 如果起始位置在空格之后，调整起始位置
                if (Character.isWhitespace(text[start])) {
                    while (start < end && Character.isWhitespace(text[start])) {
                        start++
                    }
                }

// 如果结束位置在空格之前，调整结束位置
                if (Character.isWhitespace(text[end - 1])) {
                    while (end > start && Character.isWhitespace(text[end - 1])) {
                        end--
                    }
                }
                // If whitespace remains inside, the range spans words, so the untrimmed selection
                // is widened to word edges: in "ab cd" the selection 1..4 becomes 0..5.
                if(!isInWord(text, start, end)){
                    val newPair = expandSelection(selectionStart, selectionEnd)
                    start = newPair.first
                    end = newPair.second
                }
                selectedText = text.subSequence(start, end).toString()
                if (selectedText.isNotEmpty()) {
                    // The range is stored here because onActionItemClicked reads currentPair, not
                    // the live selection.
                    currentPair = start to end
                    // 添加自定义按钮
                    menu?.add(0, Menu.FIRST + 110, Menu.CATEGORY_SYSTEM, "下划线")
                }
                LogUtil.d("onPrepareActionMode selectedText: $selectedText")
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                // 检查点击的按钮是否是我们自定义的按钮
                return if (item?.itemId == Menu.FIRST + 110) {
                    updateUnderLines()
                    // Built from plain text, so old spans are dropped and every range in
                    // underLines is applied anew.
                    val spannable = SpannableString(text.toString())
                    // 遍历所有需要下划线的范围
                    underLines.forEach { (start, end) ->
                        val underlineSpan = UnderlineSpan()
                        // 应用下划线效果到当前范围
                        spannable.setSpan(
                            underlineSpan,
                            start,
                            end,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    text = spannable
                    // dataStr is rebuilt from the same spannable, so it matches the displayed
                    // text.
                    dataStr = convertSpannableToHtml(spannable)
                    LogUtil.d("TO html: $spannable")
                    true
                } else {
                    false
                }
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        customSelectionActionModeCallback = callback
    }

    /**
     * Returns true when no character in start until end is whitespace. An empty range counts as
     * true, and bounds outside the text give false.
     */
    private fun isInWord(str: CharSequence, start: Int, end: Int): Boolean {
        // 参数验证
        if (start < 0 || end > str.length || start > end) return false

        // 检查所有字符是否都在同一个单词内
        for (i in start until end) {
            if (str[i].isWhitespace()) {
                return false
            }
        }

        return true
    }

    /**
     * Moves start left and end right while the neighbouring characters are letters or digits, so
     * spaces and punctuation stop the widening.
     */
    private fun expandSelection(start: Int, end: Int): Pair<Int, Int> {
        var newStart = start
        var newEnd = end

        // Expand to the beginning of the word
        while (newStart > 0 && Character.isLetterOrDigit(text[newStart - 1])) {
            newStart--
        }

        // Expand to the end of the word
        while (newEnd < text.length && Character.isLetterOrDigit(text[newEnd])) {
            newEnd++
        }

        return newStart to newEnd
    }

    fun clear() {
        underLines.clear()
        // Only the <u> tags are removed, and the rest of dataStr is parsed again. If dataStr is
        // null, text receives null.
        dataStr = dataStr?.replace("<u>", "")?.replace("</u>", "")
        text = dataStr?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
    }

    fun getData(): String? {
        if (dataStr.isNullOrEmpty()) {
            // Without built HTML the plain text is returned, with no tags.
            return text.toString()
        }
        return dataStr
    }

    fun setData(str: String) {
        underLines.clear()
        val html = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableString(html)
        // Each underline in the parsed HTML goes through updateUnderLines, so overlapping tags in
        // the input end up merged. The offsets refer to the parsed text, which is what the view
        // then shows.
        html.getSpans(0, html.length, Any::class.java).forEach { span ->
            if (span is UnderlineSpan) {
                val start = html.getSpanStart(span)
                val end = html.getSpanEnd(span)
                currentPair = start to end
                updateUnderLines()
            }
        }
        // SpannableString keeps the parsed spans for display, but dataStr is rebuilt holding only
        // underline tags.
        text = spannable
        dataStr = convertSpannableToHtml(spannable)
    }

    fun updateUnderLines() {
        // 检查当前选择范围是否有效
        val newStart = currentPair?.first ?: return
        val newEnd = currentPair?.second ?: return
        // Empty, reversed or negative ranges are ignored and leave underLines unchanged.
        if (newStart >= newEnd || newStart < 0) return

        // 处理逻辑总结：

        // 1. 完全包含：如果新的选择范围与一个已存在的下划线范围互相包含，
        //            删除已存在的下划线范围并将新的选择范围添加到下划线列表中。

        // 2. 部分重叠：如果新的选择范围和一个已存在的下划线范围有部分重叠，
        //            更新已存在的下划线范围以包含新的选择范围。

        // 3. 无重叠：保留已存在的下划线范围；如果新的选择范围和所有已存在的
        //            下划线范围都没有重叠，添加新的选择范围。

        // 如果下划线列表为空，直接添加当前选择范围
        if (underLines.isEmpty()) {
            underLines.add(currentPair!!)
            return
        }

        // 清理重叠的下划线，并添加新的下划线范围
        val toAdd = mutableListOf<Pair<Int, Int>>()
        var canAdd = true // 标记是否可以添加新的下划线范围
        LogUtil.d("newStart: $newStart  newEnd: $newEnd ")
        underLines.forEach { (start, end) ->
            LogUtil.d("start: $start  end: $end ")

            // Each existing range is compared with the new one, and the results go into toAdd,
            // skipping exact duplicates.
            when {
                // 完全包含：新的选择范围与已存在的下划线范围互相包含
                newStart <= start && newEnd >= end || newStart >= start && newEnd <= end -> {
                    if (!toAdd.any { it.first == newStart && it.second == newEnd }) {
                        toAdd.add(newStart to newEnd) // 添加新的下划线范围
                    }
                    canAdd = false
                }
                // 无重叠：新的选择范围和已存在的下划线范围无重叠
                newStart > end || newEnd < start -> {
                    if (!toAdd.any { it.first == start && it.second == end }) {
                        toAdd.add(start to end) // 保留当前下划线
                    }
                }
                // 部分重叠：新的选择范围和已存在的下划线范围有部分重叠
                else -> {
                    // Merge example: existing 0..5 and new 3..8 give 0..8.
                    val mergedStart = min(start, newStart)
                    val mergedEnd = max(end, newEnd)
                    if (!toAdd.any { it.first == mergedStart && it.second == mergedEnd }) {
                        toAdd.add(mergedStart to mergedEnd) // 合并并添加新的下划线范围
                    }
                    canAdd = false
                }
            }
        }
        // The new range is added on its own only when it met none of the existing ranges.
        if(canAdd){
            if(!toAdd.any { it.first == newStart && it.second == newStart }){
                toAdd.add(newStart to newEnd)
            }
        }
        // 更新underLines
        underLines.clear()
        underLines.addAll(toAdd)
        LogUtil.d("under-lines: ${JSON.toJSONString(underLines)}")
    }


    companion object {
        fun convertSpannableToHtml(spannable: SpannableString): String {
            val html = StringBuilder()
            val len = spannable.length
            var currentIndex = 0

            while (currentIndex < len) {
                // Text is cut at every point where an UnderlineSpan starts or ends. Each piece is
                // either fully underlined or not at all. For example, "hello world" with 0..5
                // underlined gives "<u>hello</u> world". The text is escaped and its line breaks
                // written as <br>, so Html.fromHtml in setData reads the same text back.
                val nextIndex =
                    spannable.nextSpanTransition(currentIndex, len, UnderlineSpan::class.java)
                // No underline starts or ends inside currentIndex..nextIndex, so any span found
                // covers the whole piece.
                val spans = spannable.getSpans(currentIndex, nextIndex, UnderlineSpan::class.java)

                if (spans.isNotEmpty()) {
                    html.append("<u>")
                    html.append(TextUtils.htmlEncode(spannable.subSequence(currentIndex, nextIndex).toString()).replace("\n", "<br>"))
                    html.append("</u>")
                } else {
                    html.append(TextUtils.htmlEncode(spannable.subSequence(currentIndex, nextIndex).toString()).replace("\n", "<br>"))
                }

                currentIndex = nextIndex
            }

            return html.toString()
        }
    }

}
