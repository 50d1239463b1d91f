/*
 * Shows the result of AI-trace removal. The original text from the "original" extra goes into the
 * expandable view, and the human_written text from the serialized "data" extra goes into the reply
 * view. A button copies that rewritten text to the clipboard.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityRemoveAiTranceResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.RemoveAiTranceResponseVO

class RemoveAiTraceResultActivity: BaseVbActivity<ActivityRemoveAiTranceResultBinding>() {

    override fun initData() {
        // Requires a "data" extra of type RemoveAiTranceResponseVO, because a missing extra makes
        // this non-null cast fail.
        val data = intent?.getSerializableExtra("data") as RemoveAiTranceResponseVO
        val listVo =  intent?.getStringExtra("original")
        mDatabind.replayTitleTv.text = "结果"
        mDatabind.expandTextView.text = listVo
        mDatabind.replayTv.text = data.result.human_written
        mDatabind.replayPasteTv.setOnClickListener {
            Utils.copyString(App.getInstance(), data.result.human_written)
            shortToast(R.string.copy_success)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }
}
