/*
 * Loads a cached record whose id comes from the "dbId" extra, parses its JSON info into an
 * ImageToIrregularTextResponseVO and lets the user edit its organized_content as Markdown. The
 * screen has two modes sharing one text field: editing, where completionEt is visible, and
 * preview, where markTv shows the rendered text. The ok button moves from editing to preview and,
 * pressed again, saves. close and the back key step from preview back to editing, or ask whether
 * to save. save relies on dbId and the parsed object set in initData.
 */
package com.pririvan.micah.ui.business.image_tools

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityFullEditMarkdownInputBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.ImageToIrregularTextResponseVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class FullEditeMarkdownInputActivity :
    BaseVbActivity<ActivityFullEditMarkdownInputBinding>() {
    /**
     * Falls back to an empty string when the extra is absent, and save still passes that value to
     * upDateInfo.
     */
    private var dbId = ""
    /**
     * Stays null when the dao, the record or the parse yields nothing; save then skips setting
     * organized_content but still stores and returns the text.
     */
    private var imageToIrregularTextResponseVO: ImageToIrregularTextResponseVO? = null

    override fun initData() {
        dbId = intent.getStringExtra("dbId") ?: ""
        val info = DbHelp.newInstance().imageRangeCacheDao?.getVOWithId(dbId)?.info
        imageToIrregularTextResponseVO = StringUtils.parseObject(
            info,
            ImageToIrregularTextResponseVO::class.java
        )
        mDatabind.completionEt.setText(imageToIrregularTextResponseVO?.organized_content)
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.transparent))

        mDatabind.closeIv.setOnClickListener { close() }
        mDatabind.okLl.setOnClickListener {

            // The visible view tells the mode. In editing, this press hides the keyboard and
            // renders the current text into markTv; in preview, the same press saves.
            if (mDatabind.completionEt.visibility == View.VISIBLE) {
                mDatabind.completionEt.visibility = View.GONE
                mDatabind.markTv.visibility = View.VISIBLE
                mDatabind.okTv.text = "完成"
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                MarkDownUtils.setMarkdown(mDatabind.markTv, mDatabind.completionEt.text.toString())
            } else {
                save()
            }
        }
    }

    fun close() {
        if (mDatabind.markTv.visibility == View.VISIBLE) {
            mDatabind.okTv.text = "预览"
            mDatabind.completionEt.visibility = View.VISIBLE
            mDatabind.markTv.visibility = View.GONE
        } else {
            // An empty field only shows a toast and keeps the screen open rather than offering to
            // save.
            if (mDatabind.completionEt.text.toString().isEmpty()) {
                shortToast(R.string.input_is_empty)
            } else {
                // The dialog's ok button saves and returns the text, while its cancel button
                // finishes without writing anything.
                MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage("是否保存？")
                    .setOkButton(R.string.ok)
                    .setCancelButton(R.string.cancel)
                    .setOkButton { _, _ ->
                        save()
                        false
                    }.setCancelButton { _, _ ->
                        finish()
                        false
                    }
                    .show(this)
            }
        }
    }

    /**
     * Sends back through close, so back first leaves preview instead of finishing the screen.
     */
    override fun onBackPressed() {
        close()
    }

    fun save() {
        val responseStr = mDatabind.completionEt.text.toString()
        // The whole object is written back as JSON under the same id, so its other fields keep the
        // values parsed in initData.
        imageToIrregularTextResponseVO?.organized_content = responseStr
        DbHelp.newInstance().imageRangeCacheDao?.upDateInfo(
            JSON.toJSONString(imageToIrregularTextResponseVO),
            dbId
        )
        val resultIntent = Intent()
        // The caller gets the plain edited text under "KEY_RESULT", not the JSON.
        resultIntent.putExtra("KEY_RESULT", responseStr)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
