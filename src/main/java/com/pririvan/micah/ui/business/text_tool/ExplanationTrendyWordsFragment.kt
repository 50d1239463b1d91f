/*
 * Fills the trendy-word explanation result from fragment arguments: the word and a serialized
 * ExplanationTrendyWordsResponseVO. The explanation and the simplified-Chinese interpretation are
 * joined by a blank line. The example sentences are formatted into one text block.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.databinding.FragmentExplanationTrendyWordsResultBinding
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.ExplanationTrendyWordsResponseVO

class ExplanationTrendyWordsFragment :
    BaseVbFragment<FragmentExplanationTrendyWordsResultBinding>() {
    override fun initData() {
        val data = arguments?.getSerializable("data") as ExplanationTrendyWordsResponseVO
        val word = arguments?.getString("word")
        LogUtil.d("ExplanationTrendyWordsFragment data: $data")

        // mDatabind is nullable in this base class, so each write is skipped when the binding is
        // absent.
        mDatabind?.originalTv?.text = word

        val explanationBuilder = StringBuilder()
        explanationBuilder
            .append(data.results.explanation_of_ling)
            .append("\n\n")
            .append(data.results.interpretation_in_simplified_chinese)
        mDatabind?.explanationTv?.text = explanationBuilder

        val exampleBuilder = StringBuilder()
        // Every example after the first starts after a blank line. The sentence gets a bullet and
        // a newline, and the translation is indented two spaces. Either part is dropped when
        // openAiStringIsEmpty reports it empty. Two complete examples give "· s1\n  t1\n\n· s2\n
        // t2".
        data.results.example_sentences.forEach {
            if (exampleBuilder.isNotEmpty()) {
                exampleBuilder.append("\n\n")
            }
            if (!StringUtils.openAiStringIsEmpty(it.sentence)) {
                exampleBuilder.append("· ${it.sentence}")
                exampleBuilder.append("\n")
            }
            if (!StringUtils.openAiStringIsEmpty(it.simplified_chinese_translation)) {
                exampleBuilder.append("  ${it.simplified_chinese_translation}")
            }
        }
        mDatabind?.exampleTv?.text = exampleBuilder
    }

    override fun initView() {
        LogUtil.d("ExplanationTrendyWordsFragment initView")

    }
}
