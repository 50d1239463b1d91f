/*
 * Displays a summary in English and Chinese passed as intent extras. It hides whichever section
 * has empty text and gives each section a copy button. The Chinese text is first passed through
 * StringUtils.replaceTaiWan together with the business object held in the app-wide TextToolVm.
 */
package com.pririvan.micah.ui.business.text_tool

import android.text.TextUtils
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivitySummaryResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.TextToolVm

class SummaryResultActivity: BaseVbActivity<ActivitySummaryResultBinding>() {

    override fun initData() {
        val englishStr = intent?.getStringExtra("english")
        var chineseStr = intent?.getStringExtra("chinese")
        // Visibility is decided from the raw extras before the replacement, so an empty Chinese
        // extra hides its section whatever replaceTaiWan returns.
        mDatabind.chineseLayout.visibility = if(!TextUtils.isEmpty(chineseStr)) View.VISIBLE else View.GONE
        mDatabind.englishLayout.visibility = if(!TextUtils.isEmpty(englishStr)) View.VISIBLE else View.GONE
        chineseStr = StringUtils.replaceTaiWan(chineseStr,
            App.getInstance().getVm(TextToolVm::class.java).summaryInEnAndChBusinessVo.value)
        mDatabind.englishTv.text = englishStr
        mDatabind.chineseTv.text = chineseStr
        // Copies the replaced Chinese text, so the clipboard matches what is shown.
        mDatabind.chinesePasteTv.setOnClickListener {
            Utils.copyString(App.getInstance(), chineseStr)
            shortToast(R.string.copy_success)
        }
        mDatabind.englishPasteTv.setOnClickListener {
            Utils.copyString(App.getInstance(), englishStr)
            shortToast(R.string.copy_success)
        }

    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
