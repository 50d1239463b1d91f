/*
 * isMarkdown decides with one regex whether text looks like Markdown. setMarkdown converts the
 * text line by line into simple HTML in toHtml, lets Html.fromHtml build the styled text, then
 * attaches clickable spans. toHtml handles the block structure: fences, headings, rules, quotes
 * and bullets. It passes each line's content to inline, which escapes HTML and applies the inline
 * marks in a fixed order.
 */
package com.pririvan.micah.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows the AI's Markdown answers in a TextView: headings, bold, italic, strike-through, inline
 * and fenced code, bullet and numbered lists, quotes, rules, links and backslash escapes.
 */
object MarkDownUtils {
    /**
     * One hit is enough: a heading, bold, a list item, a fence, inline code, a link, a quote or a
     * table row. Single-star or underscore italics alone do not count, so "a *b* c" is treated as
     * plain text.
     */
    private val MARKDOWN = Regex(
        "(?m)^#{1,6}\\s|\\*\\*[^*]+\\*\\*|__[^_]+__|^\\s*([-*+]|\\d+\\.)\\s+\\S|```|`[^`]+`|\\[[^\\]]+]\\([^)]+\\)|^>\\s|^\\|.*\\|\\s*$"
    )

    fun isMarkdown(content: String?): Boolean {
        return content != null && MARKDOWN.containsMatchIn(content)
    }

    /**
     * Renders markdown into textView. Each of clickTexts found in the rendered text becomes a link
     * that calls onClick with that entry.
     */
    fun setMarkdown(
        textView: TextView,
        markdown: String?,
        clickTexts: List<String>? = null,
        onClick: ((String) -> Unit)? = null
    ) {
        val text = SpannableStringBuilder(Html.fromHtml(toHtml(markdown ?: ""), Html.FROM_HTML_MODE_COMPACT))
        // Every converted line ends in a break, so Html.fromHtml leaves trailing newlines.
        // Trimming them keeps an empty last line out of the view.
        while (text.isNotEmpty() && text.last() == '\n') text.delete(text.length - 1, text.length)
        if (onClick != null && !clickTexts.isNullOrEmpty()) {
            for (name in clickTexts) {
                // The search uses the name with escaped underscores turned back into plain ones,
                // but onClick receives the name exactly as given.
                val shown = name.replace("\\_", "_")
                if (shown.isEmpty()) continue
                var index = text.indexOf(shown)
                while (index >= 0) {
                    text.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = onClick(name)

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                        }
                    }, index, index + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Searching resumes after each match, so every non-overlapping occurrence
                    // becomes a link; for example, "ab" in "abab" gets spans at 0 and 2.
                    index = text.indexOf(shown, index + shown.length)
                }
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = text
    }

    private fun toHtml(markdown: String): String {
        val html = StringBuilder()
        var inCode = false
        for (raw in markdown.replace("\r\n", "\n").split("\n")) {
            // A line starting with three backticks, after trimming, toggles code mode and is
            // dropped. Any language name after the fence is therefore not shown.
            if (raw.trim().startsWith("```")) {
                inCode = !inCode
                continue
            }
            if (inCode) {
                // Code lines are escaped and their spaces become &nbsp;, so indentation survives
                // HTML whitespace collapsing. Inline marks are not applied inside code.
                html.append("<tt>").append(escape(raw).replace(" ", "&nbsp;")).append("</tt><br>")
                continue
            }
            val line = raw.trimEnd()
            val heading = Regex("^(#{1,6})\\s+(.*)").find(line)
            val bullet = Regex("^(\\s*)[-*+]\\s+(.*)").find(line)
            when {
                heading != null -> {
                    val size = heading.groupValues[1].length
                    html.append("<h").append(size).append('>').append(inline(heading.groupValues[2]))
                        .append("</h").append(size).append('>')
                }
                // A rule is three or more of the same -, * or _ with optional spaces, for example
                // "* * *". It is checked before bullets because "- - -" also matches the bullet
                // pattern.
                Regex("^\\s*([-*_])(\\s*\\1){2,}\\s*$").matches(line) -> html.append("——————<br>")
                // All leading > and spaces are stripped, so a nested quote ">> x" renders as a
                // single quote of "x".
                line.startsWith(">") -> html.append("<blockquote>").append(inline(line.trimStart('>', ' ')))
                    .append("</blockquote>")
                // Each leading space or tab becomes one &nbsp;, which keeps nested bullets
                // indented.
                bullet != null -> html.append("&nbsp;".repeat(bullet.groupValues[1].length)).append("• ")
                    .append(inline(bullet.groupValues[2])).append("<br>")
                else -> html.append(inline(line)).append("<br>")
            }
        }
        return html.toString()
    }

    private fun escape(text: String): String {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }

    /**
     * Inline marks; a backslash-escaped character is kept out of the marks and shown as itself.
     */
    private fun inline(text: String): String {
        val escaped = ArrayList<String>()
        // Each escaped character is swapped for a NUL-delimited index token, so later regexes
        // cannot read it as a mark. For example, \* becomes token 0 and comes back as * at the
        // end.
        var s = Regex("\\\\([\\\\`*_{}\\[\\]()#+\\-.!|~>])").replace(text) {
            escaped.add(it.groupValues[1])
            "\u0000${escaped.size - 1}\u0000"
        }
        // Escaping runs after tokenizing but before any tag is added. The text's own < and & are
        // shown literally, and only the tags built here reach Html.fromHtml.
        s = escape(s)
        s = Regex("`([^`]+)`").replace(s, "<tt>$1</tt>")
        s = Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)").replace(s, "<a href=\"$2\">$1</a>")
        // Bold runs before the italic rules, so double markers are consumed first. The single-star
        // pattern also refuses a star that touches another star.
        s = Regex("(\\*\\*|__)(.+?)\\1").replace(s, "<b>$2</b>")
        s = Regex("~~(.+?)~~").replace(s, "<strike>$1</strike>")
        s = Regex("(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?!\\w)").replace(s, "<i>$1</i>")
        s = Regex("(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)").replace(s, "<i>$1</i>")
        // Each token is replaced by its original character, escaped here because it skipped the
        // earlier escape step; for example, \< shows as <.
        return Regex("\u0000(\\d+)\u0000").replace(s) { escape(escaped[it.groupValues[1].toInt()]) }
    }
}
