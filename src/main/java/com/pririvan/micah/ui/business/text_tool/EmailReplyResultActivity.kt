/*
 * Shows an email next to its generated reply. The reply is the responses field of a serialized
 * EmailReplyResponseVO, and a button copies it to the clipboard and shows a confirmation toast.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityEmailReplyResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.EmailReplyResponseVO

class EmailReplyResultActivity : BaseVbActivity<ActivityEmailReplyResultBinding>() {

    override fun initData() {
        val original = intent?.getStringExtra("original")

        // Because the cast targets a non-null type, a missing "data" extra throws instead of
        // leaving the reply empty.
        val data = intent?.getSerializableExtra("data") as EmailReplyResponseVO
        mDatabind.originalTv.text = original
        mDatabind.replayTv.text = data.responses

        mDatabind.replayPasteTv.setOnClickListener {
            Utils.copyString(App.instance, data.responses)
            shortToast(R.string.copy_success)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
