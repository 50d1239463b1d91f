/*
 * Shows the result of checking a sentence. It displays the original text, plus a proofreading
 * summary and improved versions parsed from the "OpenAi" extra. A second, color-marked feedback
 * section is built from the "ocr" extra, parsed as an EnglishResult. initData reads the extras,
 * fills the first sections and stores the parsed result in youDaoData. youdaoData runs on every
 * onResume and uses the VIP flag from SettingConfig to decide whether the status row shows and
 * what it says; when feedback exists, it replaces the original text with a copy whose error ranges
 * are red.
 */
package com.pririvan.micah.ui.business.text_tool

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityCheckSentenceResultBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.me.VipActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.MoreAuthenticExpressionResponseVO
import com.youdao.composition.correction.online.model.english.EnglishResult

class CheckSentenceResultActivity : BaseVbActivity<ActivityCheckSentenceResultBinding>() {

    /**
     * Parsed feedback from the "ocr" extra; when parsing yields null, youdaoData shows only the
     * status row in place of feedback.
     */
    private var youDaoData: EnglishResult? = null

    override fun initData() {
        // Missing extras fall back to empty strings, so parsing and the text views never receive
        // null.
        val openAiData = intent?.getStringExtra("OpenAi") ?: ""
        val originalStr = intent?.getStringExtra("originalStr") ?: ""
        val youDaoData = intent?.getStringExtra("ocr") ?: ""
        this.youDaoData = StringUtils.parseObject(youDaoData, EnglishResult::class.java)
        LogUtil.d("CheckSentenceResultActivity, " + " openAiData: $openAiData")

        mDatabind.originalTv.text = originalStr

        val data = StringUtils.parseObject(openAiData, MoreAuthenticExpressionResponseVO::class.java)
        // A null parse result and an empty summary both show the fixed no-errors message;
        // otherwise the summary is rendered as Markdown.
        if (data?.summary_of_proofreading.isNullOrEmpty()) {
            mDatabind.spellingTv.text = "没有语法错误"
        } else {
            MarkDownUtils.setMarkdown(
                mDatabind.spellingTv,
                data?.summary_of_proofreading ?: ""
            )
        }

        // Builds a bullet list from the improved versions, where each non-empty seq_1 and seq_2
        // becomes a "· " line and lines are separated by blank lines. For example, two entries
        // with only seq_1 set, "A" and "B", give "· A\n\n· B".
        var optimization = ""
        data?.improved_version?.forEach {
            if (!TextUtils.isEmpty(it.seq_1)) {
                if (optimization.isNotEmpty()) {
                    optimization += "\n\n"
                }
                optimization += "\u00b7 ${it.seq_1}"
            }
            if (!TextUtils.isEmpty(it.seq_2)) {
                optimization += "\n\n"
                optimization += "\u00b7 ${it.seq_2}"
            }
        }
        mDatabind.optimizationTv.text = optimization

        // VIP users leave the screen from this row, while other users are sent to VipActivity; on
        // return, onResume redraws the section with the current VIP state.
        mDatabind.youdaoStateLl.setOnClickListener {
            if (SettingConfig.instance().sIsVip()) {
                finish()
            } else {
                startActivity(Intent(this, VipActivity::class.java))
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    private fun youdaoData() {
        // Without feedback, the text section is hidden and the status row is shown. VIP users see
        // a fetch label and other users see a VIP-only label.
        if (youDaoData == null) {
            mDatabind.youdaoTv.visibility = View.GONE
            mDatabind.youdaoStateLl.visibility = View.VISIBLE
            if (SettingConfig.instance().sIsVip()) {
                mDatabind.youdaoStateLl.visibility = View.VISIBLE
                mDatabind.youdaoStateTv.text = " 获 取 "
            } else {
                mDatabind.youdaoStateTv.text = "VIP专属"
            }
        } else {
            // With feedback, VIP users see no status row, and non-VIP users see the VIP-only label
            // beside the feedback.
            if (SettingConfig.instance().sIsVip()) {
                mDatabind.youdaoStateLl.visibility = View.GONE
            } else {
                mDatabind.youdaoStateLl.visibility = View.VISIBLE
                mDatabind.youdaoStateTv.text = "VIP专属"
            }
            // Collected only to tell whether any sentence has error positions; this string itself
            // is never displayed.
            var originalTv = ""
            val list: MutableList<SpannableString> = mutableListOf()
            youDaoData?.essayFeedback?.sentsFeedback?.forEach {
                // Each error range, from startPos to endPos, is painted red on its raw sentence.
                // All sentences are then joined with no separator and replace the plain original
                // text set in initData.
                val ss = SpannableString(it.rawSent)
                it.errorPosInfos?.forEach {
                    ss.setSpan(
                        ForegroundColorSpan(App.instance.getColor(R.color.red)),
                        it.startPos,
                        it.endPos,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                list.add(ss)
                if (it.errorPosInfos != null && it.errorPosInfos.size > 0) {
                    if (originalTv.isNotEmpty()) {
                        originalTv += "\n\n"
                    }
                    originalTv += it.correctedSent
                    originalTv += "\n"
                    it.errorPosInfos.forEach {
                        originalTv += "\n"
                        originalTv += it.reason
                    }
                }
            }
            val result = list.joinTo(SpannableStringBuilder(), separator = "") { it }
            mDatabind.originalTv.text = result

            mDatabind.youdaoTv.visibility = View.VISIBLE

            // When no sentence has error positions, a fixed no-errors message is shown instead of
            // the built text.
            if (originalTv.isEmpty()) {
                mDatabind.youdaoTv.text = "没有语法错误"
            } else {
                // For each sentence with errors, adds a gray "· corrected sentence" line and then
                // one gray reason line per error, with blank lines between sentences.
                val list2: MutableList<SpannableString> = mutableListOf()
                youDaoData?.essayFeedback?.sentsFeedback?.forEach {
                    if (it.errorPosInfos != null && it.errorPosInfos.size > 0) {
                        if (list2.size > 0) {
                            list2.add(SpannableString("\n\n"))
                        }
                        val originalTv2 = "· " + it.correctedSent
                        val ss = SpannableString(originalTv2)
                        ss.setSpan(
                            ForegroundColorSpan(App.instance.getColor(R.color.color_626262)),
                            0,
                            originalTv2.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        list2.add(ss)
                        it.errorPosInfos.forEach {
                            list2.add(SpannableString("\n"))
                            var ss1 = SpannableString(it.reason)
                            ss1.setSpan(
                                ForegroundColorSpan(App.instance.getColor(R.color.color_626262)),
                                0,
                                it.reason.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            // Highlight the original chunk in red and the corrected chunk in green
                            val span = "\u3016${it.orgChunk}\u3017"
                            val translate = "【${it.correctChunk}】"
                            // Only the first occurrence of each bracketed chunk is colored,
                            // because indexOf returns the first match. For example, orgChunk
                            // "goed" and correctChunk "went" color the bracketed "goed" red and
                            // the bracketed "went" green when the reason contains them; a reason
                            // without these bracketed forms keeps only its gray span.
                            if (it.reason.contains(span)) {
                                ss1.setSpan(
                                    ForegroundColorSpan(App.instance.getColor(R.color.red)),
                                    it.reason.indexOf(span),
                                    it.reason.indexOf(span) + span.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                            if (it.reason.contains(translate)) {
                                ss1.setSpan(
                                    ForegroundColorSpan(App.instance.getColor(R.color.color_64C58F)),
                                    it.reason.indexOf(translate),
                                    it.reason.indexOf(translate) + translate.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                            list2.add(ss1)
                        }
                    }
                }
                val result2 = list2.joinTo(SpannableStringBuilder(), separator = "") { it }
                mDatabind.youdaoTv.text = result2
            }
        }
    }

    /**
     * Redraws the feedback section on each resume, so a VIP change made in VipActivity shows here
     * without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        youdaoData()
    }
}
