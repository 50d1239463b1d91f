/*
 * Shows the result of a translation in one of two layouts. When the original and the refined
 * translation split into the same number of non-blank lines, and that number is more than one,
 * both are shown interleaved paragraph by paragraph in one card. In every other case the original
 * goes into an expandable card and the whole translation into a second card. The translation first
 * passes through StringUtils.replaceTaiWan with the current step-1 value from TextToolVm. Markdown
 * is rendered into translate_tv2 in place of the AlignTextView. Every copy button copies the full
 * refined translation.
 */
package com.pririvan.micah.ui.business.text_tool

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityMultilingualTranlateResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.AlignTextView
import com.pririvan.micah.view.ExpandableTextView
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.MultilingualTranslationResponseVO

/**
 * 多语种翻译结果页面
 */
class MultilingualTranslateResultActivity :
    BaseVbActivity<ActivityMultilingualTranlateResultBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The "data" extra must be present and of this type, because the cast does not allow null.
        val data: MultilingualTranslationResponseVO =
            intent.getSerializableExtra("data") as MultilingualTranslationResponseVO
        val original = intent.getStringExtra("original")
        // When the original is missing, only a toast is shown. No content is added and the screen
        // stays open.
        if (original == null) {
            shortToast(R.string.no_data)
            return
        }

        // Blank and whitespace-only lines are dropped before the counts are compared. For example,
        // "A\n\n B" becomes [A, " B"].
        val originals = original.split("\n").filter {
            !TextUtils.isEmpty(it.trim())
        }

        // Reads the current value from the shared TextToolVm, so that step must have set it
        // beforehand.
        val refinedTranslation = StringUtils.replaceTaiWan(
            data.refined_translation,
            App.instance.getVm(TextToolVm::class.java).multilingualTranslationStep1BusinessVo.value
        )

        val refinedTranslations =
            refinedTranslation.split("\n").filter { !TextUtils.isEmpty(it.trim()) }

        LogUtil.d("****************************************************************")
        LogUtil.d("originals: $originals")
        LogUtil.d("originals: ${originals.size}")
        LogUtil.d("****************************************************************")
        LogUtil.d("refinedTranslations: $refinedTranslations")
        LogUtil.d("refinedTranslations: ${refinedTranslations.size}")
        LogUtil.d("****************************************************************")

        // Example: 3 original lines and 3 translated lines take this branch. 1 and 1, or 3 and 2,
        // fall through to the two-card layout.
        if (originals.size > 1 && originals.size == refinedTranslations.size) {
            // 多段
            val v = View.inflate(this, R.layout.layout_multilingual_result_item, null)
            val translateTv2 = v.findViewById<TextView>(R.id.translate_tv2)
            val translateTv = v.findViewById<AlignTextView>(R.id.translate_tv)
            // Checked on the whole trimmed translation. Markdown output is shown on its own,
            // without being interleaved with the original.
            val isMarkdown = MarkDownUtils.isMarkdown(refinedTranslation.trim())
            if (isMarkdown) {
                translateTv2.visibility = View.VISIBLE
                translateTv.visibility = View.GONE
                MarkDownUtils.setMarkdown(translateTv2, refinedTranslation.trim())
            } else {
                translateTv2.visibility = View.GONE
                translateTv.visibility = View.VISIBLE
                val stringBuilder = StringBuilder()
                // Builds "orig1\n\ntrans1\n\n\norig2\n\ntrans2". Indexing refinedTranslations is
                // in range only because the sizes were checked to be equal.
                originals.forEachIndexed { index, s ->
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("\n\n\n")
                    }
                    stringBuilder.append(s).append("\n\n").append(refinedTranslations[index])
                }
                translateTv.text = stringBuilder.toString()
            }
            val copyView = v.findViewById<View>(R.id.translate_paste_tv)
            copyView.setOnClickListener {
                // Copies the untrimmed refined translation, not the interleaved text shown on
                // screen.
                Utils.copyString(App.instance, refinedTranslation)
                shortToast(R.string.copy_success)
            }
            mDatabind.cotentLayout.addView(v)
        } else {
            // Clears the container before the two cards are added.
            mDatabind.cotentLayout.removeAllViews()
            // 单段
            val v = View.inflate(this, R.layout.layout_multilingual_result_item2, null)
            val translateTitle = v.findViewById<TextView>(R.id.translate_title)
            translateTitle.setText(R.string.original_text)
            val expandTextView = v.findViewById<ExpandableTextView>(R.id.expand_text_view)
            expandTextView.setText(original)
            val copyView = v.findViewById<View>(R.id.translate_paste_tv)
            // The original-text card has no copy button. Only the translation card can be copied.
            copyView.visibility = View.GONE

            val v2 = View.inflate(this, R.layout.layout_multilingual_result_item, null)
            val translateTitle2 = v2.findViewById<TextView>(R.id.translate_title)
            translateTitle2.setText(R.string.translate)
            val translateTv2 = v2.findViewById<TextView>(R.id.translate_tv2)
            val translateTv = v2.findViewById<AlignTextView>(R.id.translate_tv)
            val isMarkdown = MarkDownUtils.isMarkdown(refinedTranslation.trim())
            if (isMarkdown) {
                translateTv2.visibility = View.VISIBLE
                translateTv.visibility = View.GONE
                MarkDownUtils.setMarkdown(translateTv2, refinedTranslation.trim())
            } else {
                translateTv2.visibility = View.GONE
                translateTv.visibility = View.VISIBLE
                // Trimmed here, while the copy button below still copies the untrimmed string.
                translateTv.text = refinedTranslation.trim()
            }
            val copyView2 = v2.findViewById<View>(R.id.translate_paste_tv)
            copyView2.setOnClickListener {
                Utils.copyString(App.instance, refinedTranslation)
                shortToast(R.string.copy_success)
            }
            // The original card is added first so it appears above the translation card.
            mDatabind.cotentLayout.addView(v)
            mDatabind.cotentLayout.addView(v2)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
