/*
 * Shows usage patterns and collocations parsed from the JSON "data" extra. One inflated row per
 * item is added to usageLl and phrasesLl. Each collocation row is measured against the screen
 * width to decide which of its two translation views shows the Chinese translation. An empty
 * example translation is hidden. The screen closes if parsing yields null.
 */
package com.pririvan.micah.ui.business.text_tool

import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityGetCollocationsByDefinitionResultBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.GetCollocationsByDefinitionResponseO

/**
 * 根据释义获取搭配 结果页面
 */
class GetCollocationsByDefinitionResultActivity :
    BaseVbActivity<ActivityGetCollocationsByDefinitionResultBinding>() {
    override fun initData() {
        val data = intent.getStringExtra("data")
        // A null result closes the screen, so nothing below runs without a parsed object.
        val vo = JSON.parseObject(data, GetCollocationsByDefinitionResponseO::class.java)
        if (vo == null) {
            finish()
            return
        }

        // A null patterns or collocations list is treated as empty, which adds no rows.
        for (usage in vo.results.patterns ?: emptyList()) {
            val v = View.inflate(this, R.layout.get_collocations_by_definition_usage_item, null)
            v.findViewById<TextView>(R.id.usage_item_tv).text = usage
            mDatabind.usageLl.addView(v)
        }

        for (collocation in vo.results.collocations ?: emptyList()) {
            val v2 = View.inflate(this, R.layout.get_collocations_by_definition_phrases_item, null)
            val collocationTv: TextView = v2.findViewById(R.id.collocation_tv)
            val chineseTranslationForCollocationsTv: TextView =
                v2.findViewById(R.id.chinese_translation_for_collocations_tv)
            val chineseTranslationForCollocationsTv2: TextView =
                v2.findViewById(R.id.chinese_translation_for_collocations_tv2)
            val exampleSentenceTv: TextView = v2.findViewById(R.id.example_sentence_tv)
            val chineseTranslationForExampleSentenceTv: TextView =
                v2.findViewById(R.id.chinese_translation_for_example_sentence_tv)
            collocationTv.text = collocation.collocation
            // Measured with UNSPECIFIED specs to get the text's natural width before the row is
            // attached to any layout.
            collocationTv.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val tvWidth = collocationTv.measuredWidth
            val displayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics((displayMetrics))
            val screenWidth = displayMetrics.widthPixels
            // The collocation's width as a fraction of the screen width in pixels.
            val widthRatio = (tvWidth.toFloat() / screenWidth)
            LogUtil.d("widthRatio: $widthRatio")
            // Example: a 500 px collocation on a 1080 px screen gives about 0.46, so the
            // translation goes to the second view. A 300 px collocation gives about 0.28, so the
            // first view is used. Exactly one of the two views is visible.
            if (widthRatio >= 0.4) {
                // 说明屏幕快要被搭配占满了
                chineseTranslationForCollocationsTv.visibility = View.GONE
                chineseTranslationForCollocationsTv2.visibility = View.VISIBLE
                chineseTranslationForCollocationsTv2.text =
                    collocation.chinese_translation_for_collocation
            } else {
                chineseTranslationForCollocationsTv.visibility = View.VISIBLE
                chineseTranslationForCollocationsTv2.visibility = View.GONE
                chineseTranslationForCollocationsTv.text =
                    collocation.chinese_translation_for_collocation
            }
            exampleSentenceTv.text = collocation.example_sentence
            // A null or empty example translation hides its view, so no blank line is left in the
            // row.
            if (!TextUtils.isEmpty(collocation.chinese_translation_for_example_sentence)) {
                chineseTranslationForExampleSentenceTv.text =
                    collocation.chinese_translation_for_example_sentence
                chineseTranslationForExampleSentenceTv.visibility = View.VISIBLE
            } else {
                chineseTranslationForExampleSentenceTv.visibility = View.GONE
            }

            mDatabind.phrasesLl.addView(v2)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
