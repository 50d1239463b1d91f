/*
 * Shows the result of a sentence rewrite: initData parses the JSON "data" extra into
 * EasierRewriteResponseVo, shows the original sentence as plain text and renders the breakdown and
 * reformulation as Markdown. The back key and the toolbar's up arrow both leave through
 * supportFinishAfterTransition, which reverses any activity transition before finishing.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.view.MenuItem
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityEasierRewriteResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.vo.EasierRewriteResponseVo

class EasierRewriteResultActivity :
    BaseVbActivity<ActivityEasierRewriteResultBinding>() {
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar becomes the action bar here, so the home-as-up flag is set again after it.
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
    }

    override fun initData() {
        val data = JSON.parseObject(
            intent?.getStringExtra("data"),
            EasierRewriteResponseVo::class.java
        )
        // With no usable payload the page shows a toast and closes instead of rendering empty
        // views.
        if (data == null) {
            shortToast(R.string.no_data)
            // 结束页面
            finish()
            return
        }
        // 填充渲染
        mDatabind.originalTv.text = data.original_sentence
        MarkDownUtils.setMarkdown(mDatabind.breakDownTv, data.break_down)
        MarkDownUtils.setMarkdown(mDatabind.reWriteTv, data.reformulation)
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in initView.
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
