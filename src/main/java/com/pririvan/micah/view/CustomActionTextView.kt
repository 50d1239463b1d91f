/*
 * A text view whose selection toolbar offers a translate item when the selection is not empty,
 * alongside copy and select-all, and sends the chosen text to TextToolInputActivity. Each of the
 * three constructors installs an identical anonymous ActionMode.Callback. onPrepareActionMode
 * stores the selection in the callback's own selectedText property and rebuilds the menu.
 * onActionItemClicked later reads that stored value rather than the live selection, so it relies
 * on a prepare having run first. Every id other than 1 returns false and is left to the TextView.
 */
package com.pririvan.micah.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.utils.LogUtil

class CustomActionTextView : AppCompatTextView {
    /**
     * The context!! assertion throws NullPointerException for a null context.
     */
    constructor(context: Context?) : super(context!!) {
        setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Returning true starts the mode with an emptied menu, so its items come only from
                // onPrepareActionMode.
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("onPrepareActionMode")
                // The menu is cleared so refreshes do not stack duplicate items. The selection
                // captured next is untrimmed; selecting 0..5 in "hello world" stores "hello".
                menu?.clear()
                selectedText =
                    this@CustomActionTextView.text.subSequence(selectionStart, selectionEnd)
                        .toString()

                LogUtil.d("selectedText: $selectedText")

                // 加菜单项
                if (selectedText.isNotEmpty()) {
                    // Id 1 is the value onActionItemClicked matches. A selection whose start
                    // equals its end gives an empty string, and so no translate item.
                    menu?.add(Menu.NONE, 1, Menu.CATEGORY_SYSTEM, "翻译")
                }


                // Copy and select-all use the system ids, which this callback leaves to the
                // TextView by returning false.
                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")


                // This loop only logs each item's title after the rebuild and does not change the
                // menu.
                menu?.run {
                    for (index in 0 until size()) {

                        val item = getItem(index)
                        LogUtil.d("it: ${item.title}")
                    }
                }


                return true
            }

            // Written by onPrepareActionMode and read by onActionItemClicked. It starts empty and
            // keeps the text from the most recent prepare.
            var selectedText = ""

            override fun onDestroyActionMode(mode: ActionMode?) {

            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return when (item?.itemId) {
                    1 -> {
                        // 用户点击了“翻译”按钮

                        context.startActivity(
                            Intent(
                                context,
                                TextToolInputActivity::class.java
                            ).also {
                                // The text is sent under the "shareContent" key, so the receiving
                                // activity has to read that same key.
                                it.putExtra(
                                    "shareContent",
                                    selectedText
                                )
                            })
                        // Returning true marks the click as handled, so the TextView does nothing
                        // further with it.
                        true
                    }

                    else -> false
                }
            }


        })
    }

    /**
     * Layout inflation uses this constructor. It installs the same callback again, so a menu
     * change must be repeated in all three constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("onPrepareActionMode")
                menu?.clear()
                // The stored value is overwritten on every prepare, so a click always acts on the
                // selection as of the last refresh.
                selectedText =
                    this@CustomActionTextView.text.subSequence(selectionStart, selectionEnd)
                        .toString()

                LogUtil.d("selectedText: $selectedText")

                // 加菜单项
                if (selectedText.isNotEmpty()) {
                    menu?.add(Menu.NONE, 1, Menu.CATEGORY_SYSTEM, "翻译")
                }


                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")


                menu?.run {
                    for (index in 0 until size()) {

                        val item = getItem(index)
                        LogUtil.d("it: ${item.title}")
                    }
                }


                return true
            }

            var selectedText = ""

            override fun onDestroyActionMode(mode: ActionMode?) {

            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return when (item?.itemId) {
                    1 -> {
                        // 用户点击了“翻译”按钮

                        context.startActivity(
                            Intent(
                                context,
                                TextToolInputActivity::class.java
                            ).also {
                                it.putExtra(
                                    "shareContent",
                                    selectedText
                                )
                            })
                        true
                    }

                    else -> false
                }
            }


        })
    }

    /**
     * This style-aware constructor carries a third identical copy of the callback.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                LogUtil.d("onPrepareActionMode")
                menu?.clear()
                selectedText =
                    this@CustomActionTextView.text.subSequence(selectionStart, selectionEnd)
                        .toString()

                LogUtil.d("selectedText: $selectedText")

                // 加菜单项
                if (selectedText.isNotEmpty()) {
                    // The translate item is added before copy and select-all, so it comes first in
                    // the order the items are added.
                    menu?.add(Menu.NONE, 1, Menu.CATEGORY_SYSTEM, "翻译")
                }


                menu?.add(Menu.NONE, android.R.id.copy, Menu.CATEGORY_SYSTEM, "复制")
                menu?.add(Menu.NONE, android.R.id.selectAll, Menu.CATEGORY_SYSTEM, "全选")


                menu?.run {
                    for (index in 0 until size()) {

                        val item = getItem(index)
                        LogUtil.d("it: ${item.title}")
                    }
                }


                return true
            }

            var selectedText = ""

            override fun onDestroyActionMode(mode: ActionMode?) {

            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return when (item?.itemId) {
                    1 -> {
                        // 用户点击了“翻译”按钮

                        context.startActivity(
                            Intent(
                                context,
                                TextToolInputActivity::class.java
                            ).also {
                                // The Intent is built with the view's own context, which
                                // startActivity then uses to launch the activity.
                                it.putExtra(
                                    "shareContent",
                                    selectedText
                                )
                            })
                        true
                    }

                    else -> false
                }
            }


        })
    }
}
