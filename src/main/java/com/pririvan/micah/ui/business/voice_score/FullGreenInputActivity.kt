/*
 * Full-screen text editor that opens with the text from the "data" extra and places the cursor at
 * the "select" offset. Both the close icon and Back return the edited text as "KEY_RESULT" with
 * RESULT_OK.
 */
package com.pririvan.micah.ui.business.voice_score

import android.content.Intent
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityFullGreenInputBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.Utils

class FullGreenInputActivity : BaseVbActivity<ActivityFullGreenInputBinding>() {
    override fun initData() {
        val data = intent.getStringExtra("data") ?: ""
        val select = intent.getIntExtra("select", 0)
        with(mDatabind) {
            completionEt.setText(data)
            // Posting waits until the field is attached and laid out, so the keyboard can open and
            // the selection can be set.
            completionEt.post {
                Utils.showSoftKeyboard(completionEt.context, completionEt)
                // Only an offset strictly inside the text is used. With "hello", select 3 puts the
                // cursor at 3, while 0 or 5 puts it at the end (5).
                if (select > 0 && select < data.length) {
                    completionEt.setSelection(select)
                } else {
                    completionEt.setSelection(data.length)
                }
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.transparent))
        mDatabind.closeIv.setOnClickListener {
            close()
        }
    }

    /**
     * Back goes through close too, so leaving this way still returns the text instead of
     * cancelling.
     */
    override fun onBackPressed() {
        close()
    }

    fun close() {
        val intent = Intent()
        intent.putExtra("KEY_RESULT", mDatabind.completionEt.text.toString())
        setResult(RESULT_OK, intent)
        finishAfterTransition()
    }
}
