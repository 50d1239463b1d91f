/*
 * Renders the page content from the "data" extra as Markdown and lets the user send it on for
 * translation. A null or empty extra shows a no-data toast and returns early, so neither the text
 * nor the click handler is set.
 */
package com.pririvan.micah.ui.business.text_tool

import android.annotation.SuppressLint
import android.content.Intent
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivitySummaryUrlResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.MarkDownUtils

class SummaryUrlContentResultActivity : BaseVbActivity<ActivitySummaryUrlResultBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val pageContent = intent?.getStringExtra("data")
        if (pageContent == null || pageContent.isEmpty()) {
            shortToast(R.string.no_data)
            return
        }
        MarkDownUtils.setMarkdown(mDatabind.originTv, pageContent)
        mDatabind.rightImgIv.setOnClickListener {
            //跳转到输入页面进行翻译
            ActivityLifecycleHandler.instance().finishActivity(TextToolInputActivity::class.java)
            val intent = Intent(this, TextToolInputActivity::class.java)
            intent.putExtra("shareAction", "multilingualTranslation")
            intent.putExtra("shareContent", pageContent)
            startActivity(intent)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }
}
