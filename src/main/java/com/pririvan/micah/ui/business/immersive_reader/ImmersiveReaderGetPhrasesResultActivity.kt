/*
 * Shows the phrase analysis of one sentence. initData parses a JSON string from the "data" intent
 * extra into a response object, sets the original sentence, and after 500 ms calls showData. If
 * parsing gives null, it shows a toast and closes the screen instead. showData fills the analysis
 * section as Markdown and adds one inflated row per phrase to phraseParent. The back key and the
 * toolbar home button both close the screen the same way.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImmersiveReaderGetPhrasesResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO

class ImmersiveReaderGetPhrasesResultActivity : BaseVbActivity<ActivityImmersiveReaderGetPhrasesResultBinding>() {

    override fun initData() {
        val jsonString = intent?.getStringExtra("data")
        val vo = JSON.parseObject(jsonString, ImmersiveReaderGetPhrasesInSentenceResponseVO::class.java)
        if (vo == null) {
            shortToast(R.string.no_data)
            finish()
            return
        }
        // Clears old rows so that showData adds its rows to an empty container.
        mDatabind.phraseParent.removeAllViews()
        mDatabind.originalTv.text = vo.original_sentence

        // showData runs on the UI thread after this 500 ms delay, so the original sentence appears
        // before the analysis sections.
        Utils.runOnUiThreadDelayed({
            showData(vo)
        }, 500L)
    }

    private fun showData(vo: ImmersiveReaderGetPhrasesInSentenceResponseVO) {
        // The analysis section is shown only when sentence_analysis exists and its explanation is
        // non-empty. Otherwise it is hidden.
        if (vo.sentence_analysis != null && !TextUtils.isEmpty(vo.sentence_analysis.explanation)) {
            mDatabind.analysisLl.visibility = View.VISIBLE
            MarkDownUtils.setMarkdown(mDatabind.analysisTv, vo.sentence_analysis.explanation)
        } else {
            mDatabind.analysisLl.visibility = View.GONE
        }

        // The phrase section is hidden when the list is null or empty. The forEach below then adds
        // nothing.
        mDatabind.phraseLl.visibility = if (vo.phrase_analysis == null || vo.phrase_analysis.isEmpty()) View.GONE else View.VISIBLE
        val list = vo.phrase_analysis
        list?.forEach { item ->
            val itemV = View.inflate(this@ImmersiveReaderGetPhrasesResultActivity, R.layout.layout_immersive_reader_phrases_item, null)
            // Each label is a fixed prefix joined to a field. A null field is printed as the text
            // "null".
            itemV.findViewById<TextView>(R.id.phrase_tv).text = "短语: " + item.phrase
            itemV.findViewById<TextView>(R.id.type_tv).text = "类型: " + item.type
            itemV.findViewById<TextView>(R.id.english_definition_tv).text = "Definition: " + item.english_definition
            itemV.findViewById<TextView>(R.id.chinese_explanation).text = "中文解释：" + item.chinese_explanation
            itemV.findViewById<TextView>(R.id.example_sentence_tv).text = "e.g.: " + item.example_sentence
            // Rows are added in list order, so they appear in the same order as phrase_analysis.
            mDatabind.phraseParent.addView(itemV)
            LogUtil.d("phrase_analysis:  " + item.phrase)
        }
    }


    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        // 设置显示返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // 设置Toolbar
        setSupportActionBar(mDatabind.toolbar)
        // 设置显示返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The back key and the home button both use supportFinishAfterTransition, so any
     * shared-element return transition plays when closing.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
