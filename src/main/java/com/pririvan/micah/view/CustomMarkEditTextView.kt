/*
 * Gives a text view a selection toolbar with copy, select-all and, when the selection is not
 * blank, an item with id 111 that opens EditMarkDialogFragment on the selected text. Each of the
 * three constructors passes the context to the superclass and then installs the same
 * ActionMode.Callback2 as customSelectionActionModeCallback, so the toolbar is the same whichever
 * constructor built the view. The callback empties the menu when the mode is created and rebuilds
 * it on every prepare. When the dialog reports a new string, the listener writes it into the text
 * over the range that was selected when the item was clicked.
 */
package com.pririvan.micah.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatTextView

import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.image_tools.EditMarkDialogFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils

/**
 * Open, so subclasses keep this selection behaviour; each constructor sets up its own callback,
 * and a subclass that replaces customSelectionActionModeCallback loses the edit item.
 */
open class CustomMarkEditTextView : AppCompatTextView {
    /**
     * Used when the view is created in code; a null context fails at once on the non-null
     * assertion, before the superclass runs.
     */
    constructor(context: Context?) : super(context!!) {
        LogUtil.d("CustomActionCopyTextView init")
        customSelectionActionModeCallback = object : ActionMode.Callback2() {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                // Left empty here because onPrepareActionMode fills the menu; returning true is
                // what lets the action mode start at all.
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                // Cleared first because prepare can run again on the same menu, and without this
                // the copy, select-all and edit items would be added twice.
                menu?.clear()
                menu?.add(0, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(0, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")
                //当选中的内容不为空时，添加修改项
                val selectedText = text.subSequence(selectionStart, selectionEnd).trim().toString()
                LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                LogUtil.d("CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): ${StringUtils.getEnAndEspWordCount(selectedText)}")
                // The check uses the trimmed selection, so a selection of only spaces, such as "
                // ", gets no edit item, while " ab " does.
                if (!TextUtils.isEmpty(selectedText)) {
                    // Id 111 is the value the click handler below matches to open the edit dialog.
                    menu?.add(0, 111, Menu.CATEGORY_SYSTEM, "修改")
                }
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                // menuItem can be null, in which case the when matches no branch and the method
                // returns false.
                when (menuItem?.itemId) {
                    1 -> {
                        return true
                    }
                    111 -> {
                        // 自定义的修改操作
                        // 获取选中的文本
                        val selectedText =
                            this@CustomMarkEditTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        // Copied into locals before the dialog opens, so the listener still uses
                        // this range after the selection changes or the action mode closes.
                        val selStart = selectionStart
                        val selEnd = selectionEnd
                        // The dialog gets the untrimmed selection, so with " ab " selected it
                        // shows " ab ", and the replaced range includes those spaces. The context
                        // must be a BaseActivity, or the cast throws ClassCastException.
                        EditMarkDialogFragment.showEditMarkDialogFragment(
                            (this@CustomMarkEditTextView.context as BaseActivity).supportFragmentManager,
                            selectedText
                        ).apply {
                            // The range is the selection captured when the item was clicked.
                            // A null result fails on the non-null assertion.
                            setRenameListener {
                                // Replaces the selected span in the displayed text, in place, so
                                // the formatting rendered from the markdown stays. Example:
                                // "hello world" with selection 6..11 and result "there" gives
                                // "hello there".
                                this@CustomMarkEditTextView.text =
                                    SpannableStringBuilder(this@CustomMarkEditTextView.text).replace(
                                        selStart,
                                        selEnd,
                                        it!!
                                    )
                            }
                        }
                        // Marks the edit item as handled, so the text view takes no further action
                        // for it.
                        return true
                    }
                }
                // Copy and select-all reach here; returning false leaves them to the text view's
                // own handling of those platform ids.
                return false
            }

            // Only logs; the captured range lives in the click handler, so closing the mode does
            // not cancel a pending edit.
            override fun onDestroyActionMode(actionMode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

        }
    }

    /**
     * Used when the view is inflated from a layout; the attributes go to the superclass before the
     * callback is installed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        LogUtil.d("CustomActionCopyTextView init")
        customSelectionActionModeCallback = object : ActionMode.Callback2() {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                // Rebuilt on each prepare for the same reason as in the single-argument
                // constructor.
                menu?.clear()
                menu?.add(0, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(0, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")
                //当选中的内容不为空时，添加修改项
                val selectedText = text.subSequence(selectionStart, selectionEnd).trim().toString()
                LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                LogUtil.d("CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): ${StringUtils.getEnAndEspWordCount(selectedText)}")
                // Blank selections get no edit item here either, because the trimmed text is
                // checked.
                if (!TextUtils.isEmpty(selectedText)) {
                    menu?.add(0, 111, Menu.CATEGORY_SYSTEM, "修改")
                }
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                when (menuItem?.itemId) {
                    1 -> {
                        return true
                    }
                    // The same edit flow as the other constructors: capture the range, open the
                    // dialog, then write the result back into the text.
                    111 -> {
                        // 自定义的修改操作
                        // 获取选中的文本
                        val selectedText =
                            this@CustomMarkEditTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        val selStart = selectionStart
                        val selEnd = selectionEnd
                        EditMarkDialogFragment.showEditMarkDialogFragment(
                            (this@CustomMarkEditTextView.context as BaseActivity).supportFragmentManager,
                            selectedText
                        ).apply {
                            setRenameListener {
                                // Builds a copy of the current text, with spans carried over,
                                // swaps in the new string over the captured range and sets that
                                // copy as the text. The range must still lie inside the text when
                                // the result arrives, or replace throws.
                                this@CustomMarkEditTextView.text =
                                    SpannableStringBuilder(this@CustomMarkEditTextView.text).replace(
                                        selStart,
                                        selEnd,
                                        it!!
                                    )
                            }
                        }
                        return true
                    }
                }
                // Unmatched ids, including copy and select-all, fall through so the text view
                // handles them itself.
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

        }
    }

    /**
     * Takes a default style attribute as well; everything after the superclass call matches the
     * other two constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        LogUtil.d("CustomActionCopyTextView init")
        customSelectionActionModeCallback = object : ActionMode.Callback2() {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onCreateActionMode")
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("CustomActionCopyTextView onPrepareActionMode")
                menu?.clear()
                menu?.add(0, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(0, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")
                //当选中的内容不为空时，添加修改项
                val selectedText = text.subSequence(selectionStart, selectionEnd).trim().toString()
                LogUtil.d("CustomActionCopyTextView selectedText: $selectedText")
                LogUtil.d("CustomActionCopyTextView StringUtils.getEnWordCount(selectedText): ${StringUtils.getEnAndEspWordCount(selectedText)}")
                if (!TextUtils.isEmpty(selectedText)) {
                    menu?.add(0, 111, Menu.CATEGORY_SYSTEM, "修改")
                }
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                LogUtil.d("CustomActionCopyTextView onActionItemClicked")
                when (menuItem?.itemId) {
                    1 -> {
                        return true
                    }
                    111 -> {
                        // 自定义的修改操作
                        // 获取选中的文本
                        val selectedText =
                            this@CustomMarkEditTextView.text.subSequence(
                                selectionStart,
                                selectionEnd
                            ).toString()
                        val selStart = selectionStart
                        val selEnd = selectionEnd
                        // A context that is not a BaseActivity throws a ClassCastException here,
                        // before the dialog is shown.
                        EditMarkDialogFragment.showEditMarkDialogFragment(
                            (this@CustomMarkEditTextView.context as BaseActivity).supportFragmentManager,
                            selectedText
                        ).apply {
                            setRenameListener {
                                this@CustomMarkEditTextView.text =
                                    SpannableStringBuilder(this@CustomMarkEditTextView.text).replace(
                                        selStart,
                                        selEnd,
                                        it!!
                                    )
                            }
                        }
                        // As in the other constructors, returning true stops the text view from
                        // handling item 111 itself.
                        return true
                    }
                }
                return false
            }

            // Only logs when the toolbar closes; any edit dialog already opened keeps its captured
            // range.
            override fun onDestroyActionMode(actionMode: ActionMode?) {
                LogUtil.d("CustomActionCopyTextView onDestroyActionMode")
            }

        }
    }

}
