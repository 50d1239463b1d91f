/*
 * Shows the result of an email proofread. The original text comes from the "original" string
 * extra. The warning, proofread and evaluation strings come from a serialized
 * EmailProofreadResponseVO, and each section's layout is hidden when its string is empty.
 */
package com.pririvan.micah.ui.business.text_tool

import android.text.TextUtils
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityEmailProofreadResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.EmailProofreadResponseVO

class EmailProofreadResultActivity: BaseVbActivity<ActivityEmailProofreadResultBinding>() {
    override fun initData() {
        // The cast targets a non-null type, so a missing "data" extra throws here instead of
        // giving an empty screen.
        val data = intent?.getSerializableExtra("data") as EmailProofreadResponseVO
        mDatabind.originalTv.text = intent?.getStringExtra("original")
        // TextUtils.isEmpty treats both null and "" as empty, so a missing field hides its whole
        // section.
        mDatabind.warnLayout.visibility =
            if (TextUtils.isEmpty(data.result.warning)) View.GONE else View.VISIBLE
        mDatabind.proofreadLayout.visibility =
            if (TextUtils.isEmpty(data.result.proofread)) View.GONE else View.VISIBLE
        mDatabind.evaluationLayout.visibility =
            if (TextUtils.isEmpty(data.result.evaluation)) View.GONE else View.VISIBLE

        mDatabind.warnTv.text = data.result.warning ?: ""
        mDatabind.proofreadTv.text = data.result.proofread ?: ""
        mDatabind.evaluationTv.text = data.result.evaluation ?: ""

        // Only the proofread text is copied, not the warning or evaluation, and a toast confirms
        // it.
        mDatabind.proofreadPasteTv.setOnClickListener {
           Utils.copyString(App.instance, data.result.proofread)
            shortToast(R.string.copy_success)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
