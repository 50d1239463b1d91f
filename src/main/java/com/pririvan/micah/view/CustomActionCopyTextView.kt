/*
 * A text view whose selection toolbar is rebuilt to offer copy and select-all, plus a dictionary
 * item when dictionary mode is on and the selection is a single whole word. Each of the three
 * constructors installs an identical selection callback. onCreateActionMode empties the menu,
 * onPrepareActionMode refills it from the current selection, and onActionItemClicked handles the
 * dictionary item and returns false for every other id. The dictionary check reads the private
 * dictionary flag set through setDictionary, then calls isFullWordInContent, which compares regex
 * matches in the whole text against the live selection bounds.
 */
package com.pririvan.micah.view

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.DictionaryUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils

class CustomActionCopyTextView : AppCompatTextView {

    /**
     * The context!! assertion throws NullPointerException for a null context before any setup
     * runs; the other two constructors behave the same way.
     */
    constructor(context: Context?) : super(context!!) {
        LogUtil.d("CustomActionCopyTextView init")
        // The callback is a new anonymous object for each instance. It reads this view's text,
        // selection and dictionary flag on every call, so the menu reflects the state at the
        // moment it is prepared.
        setCustomSelectionActionModeCallback(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                // Returning true lets the action mode start, and clearing drops the default items,
                // so only the items added in onPrepareActionMode are shown.
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                // This can run again on each refresh of the toolbar, so the menu is cleared first;
                // otherwise copy and select-all would be added once more on every refresh.
                menu?.clear()
                // The copy and select-all ids are not matched in onActionItemClicked, and
                // returning false there leaves them to the TextView's own handling.
                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")

                LogUtil.d("CustomActionCopyTextView dictionary: $dictionary")

                // With dictionary off, which is the default, the menu holds only copy and
                // select-all.
                if (dictionary) {
                    // The selection is trimmed before the checks, so a selection of " hola " is
                    // tested as "hola".
                    val selectedText =
                        this@CustomActionCopyTextView.text.subSequence(
                            selectionStart,
                            selectionEnd
                        )
                            .toString().trim()
                    LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                    LogUtil.d(
                        "CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): " +
                                StringUtils.getEnAndEspWordCount(
                                    selectedText
                                )
                    )
                    // matches() requires the whole trimmed text to fit the class: ASCII letters,
                    // the listed accented Spanish letters, apostrophes and hyphens. So "don't",
                    // "niño" and "co-op" pass, while "hello!", "abc1" or anything containing a
                    // space fail.
                    val regex = "[a-zA-ZáéíóúüñÁÉÍÓÚÜÑ'-]+".toRegex()
                    // All three checks must pass. The whole-word test only counts matches inside
                    // the selected range. So "run" selected inside "running" does not pass, even
                    // if "run" stands alone elsewhere.
                    if (StringUtils.getEnAndEspWordCount(selectedText) == 1 &&
                        regex.matches(selectedText)
                                && isFullWordInContent(selectedText)
                    ) {
                        // Id 111 is the value onActionItemClicked switches on, so the two must
                        // stay equal.
                        menu?.add(Menu.NONE, 111, Menu.CATEGORY_SYSTEM, "字典")
                    }
                }

                // Returning true tells the framework the menu was updated and must be redrawn.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                // Any id not matched returns false, which hands copy and select-all back to the
                // TextView.
                return when (item?.itemId) {
                    1 -> {
                        true
                    }

                    111 -> {
                        // The selection bounds are read again at click time, and this word is not
                        // trimmed, unlike the text tested in onPrepareActionMode.
                        val word =
                            this@CustomActionCopyTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        // The same bounds are used to cut the surrounding sentence out of the full
                        // text, which is passed along with the word.
                        val exampleSentence = StringUtils.getSentenceFromContent(
                            this@CustomActionCopyTextView.text?.toString(),
                            selectionStart,
                            selectionEnd
                        )

                        LogUtil.d("exampleSentence: $exampleSentence   word: ${word.trim()}")

                        // The as cast requires the view to live in a BaseActivity; any other
                        // context throws ClassCastException when the dictionary item is picked.
                        DictionaryUtils.fetch(context as BaseActivity, word, exampleSentence)

                        true
                    }

                    else -> false
                }
            }


        })
    }

    /**
     * Layout inflation uses this constructor because it supplies the XML attributes. It installs
     * the same callback as the one-argument form, so any menu change has to be made in all three
     * constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        LogUtil.d("CustomActionCopyTextView init")
        setCustomSelectionActionModeCallback(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                // Because the menu is rebuilt from scratch, selecting "casa" with dictionary on
                // gives copy, select-all and dictionary. Extending the selection to "casa grande"
                // and refreshing leaves only copy and select-all, because the regex rejects the
                // space.
                menu?.clear()
                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")

                LogUtil.d("CustomActionCopyTextView dictionary: $dictionary")

                if (dictionary) {
                    val selectedText =
                        this@CustomActionCopyTextView.text.subSequence(
                            selectionStart,
                            selectionEnd
                        )
                            .toString().trim()
                    LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                    LogUtil.d(
                        "CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): " +
                                StringUtils.getEnAndEspWordCount(
                                    selectedText
                                )
                    )
                    val regex = "[a-zA-ZáéíóúüñÁÉÍÓÚÜÑ'-]+".toRegex()
                    // The && chain short-circuits. The word count and the pattern are checked
                    // first, so the scan of the whole text in isFullWordInContent runs only for
                    // selections that already look like one word.
                    if (StringUtils.getEnAndEspWordCount(selectedText) == 1 &&
                        regex.matches(selectedText)
                                && isFullWordInContent(selectedText)
                    ) {
                        menu?.add(Menu.NONE, 111, Menu.CATEGORY_SYSTEM, "字典")
                    }
                }

                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                return when (item?.itemId) {
                    1 -> {
                        true
                    }

                    111 -> {
                        val word =
                            this@CustomActionCopyTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        val exampleSentence = StringUtils.getSentenceFromContent(
                            this@CustomActionCopyTextView.text?.toString(),
                            selectionStart,
                            selectionEnd
                        )

                        LogUtil.d("exampleSentence: $exampleSentence   word: ${word.trim()}")

                        // Picking the item passes the raw word and the cut sentence to
                        // DictionaryUtils.fetch; the menu item then reports the click as handled.
                        DictionaryUtils.fetch(context as BaseActivity, word, exampleSentence)

                        true
                    }

                    else -> false
                }
            }


        })
    }

    /**
     * This constructor is used when a default style attribute is passed. Its callback is a third
     * identical copy.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        LogUtil.d("CustomActionCopyTextView init")
        setCustomSelectionActionModeCallback(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                menu?.clear()
                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")

                LogUtil.d("CustomActionCopyTextView dictionary: $dictionary")

                // dictionary is read at prepare time, so calling setDictionary while a toolbar is
                // open takes effect only at its next refresh.
                if (dictionary) {
                    val selectedText =
                        this@CustomActionCopyTextView.text.subSequence(
                            selectionStart,
                            selectionEnd
                        )
                            .toString().trim()
                    LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                    LogUtil.d(
                        "CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): " +
                                StringUtils.getEnAndEspWordCount(
                                    selectedText
                                )
                    )
                    val regex = "[a-zA-ZáéíóúüñÁÉÍÓÚÜÑ'-]+".toRegex()
                    // isFullWordInContent reads selectionStart and selectionEnd itself, so it must
                    // be called while the selection that produced selectedText is still active.
                    if (StringUtils.getEnAndEspWordCount(selectedText) == 1 &&
                        regex.matches(selectedText)
                                && isFullWordInContent(selectedText)
                    ) {
                        menu?.add(Menu.NONE, 111, Menu.CATEGORY_SYSTEM, "字典")
                    }
                }

                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                return when (item?.itemId) {
                    1 -> {
                        true
                    }

                    111 -> {
                        // The text is read from the live selection here, not from anything stored
                        // during onPrepareActionMode.
                        val word =
                            this@CustomActionCopyTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        val exampleSentence = StringUtils.getSentenceFromContent(
                            this@CustomActionCopyTextView.text?.toString(),
                            selectionStart,
                            selectionEnd
                        )

                        LogUtil.d("exampleSentence: $exampleSentence   word: ${word.trim()}")

                        DictionaryUtils.fetch(context as BaseActivity, word, exampleSentence)

                        true
                    }

                    else -> false
                }
            }


        })
    }

    // 判断选中文本是否作为完整单词出现在内容中
    fun isFullWordInContent(str: String): Boolean {
        // Regex.escape makes every character of the word match literally, and the \b anchors
        // require a word boundary on each side of the match.
        val regex = "\\b${Regex.escape(str)}\\b".toRegex()
        val result = regex.findAll(text)
            .any { it.range.first >= selectionStart && it.range.last < selectionEnd }
        LogUtil.d("CustomActionCopyTextView isFullWordInContent: $result")
        return result
    }

    /**
     * Off by default and changed only through setDictionary; every onPrepareActionMode call reads
     * it.
     */
    private var dictionary: Boolean = false

    fun setDictionary(dictionary: Boolean) {
        this.dictionary = dictionary
    }
}
