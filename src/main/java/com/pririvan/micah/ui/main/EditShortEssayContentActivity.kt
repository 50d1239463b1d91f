/*
 * Full-screen editor that opens with the text from the "data" extra and shows the keyboard. When
 * closed by the close icon or back, it returns the edited text as KEY_RESULT with RESULT_OK.
 */
package com.pririvan.micah.ui.main

import android.content.Intent
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityEditeShortEssayBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.Utils

class EditShortEssayContentActivity : BaseVbActivity<ActivityEditeShortEssayBinding>() {

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        mDatabind.closeIv.setOnClickListener { close() }
    }

    override fun initData() {
        val text = intent.getStringExtra("data") ?: ""
        val select = intent.getIntExtra("select", 0)
        mDatabind.completionEt.setText(text)

        // Posted so the keyboard and selection run after layout. The cursor goes to select only
        // when select is strictly inside the text: for "abc", select 2 puts it at 2, while 0 or 3
        // put it at the end.
        mDatabind.completionEt.post {
            Utils.showSoftKeyboard(mDatabind.completionEt.context, mDatabind.completionEt)
            if (select > 0 && select < text.length) {
                mDatabind.completionEt.setSelection(select)
            } else {
                mDatabind.completionEt.setSelection(text.length)
            }
        }
    }

    /**
     * super is not called, so back always goes through close and returns the text.
     */
    override fun onBackPressed() {
        close()
    }
    fun close() {
        Utils.hideSoftKeyboard(mDatabind.completionEt.context, mDatabind.completionEt)

        val intent = Intent()
        intent.putExtra("KEY_RESULT", mDatabind.completionEt.text.toString())
        setResult(RESULT_OK, intent)

        finish()
        overridePendingTransition(0, 0)
    }
}
