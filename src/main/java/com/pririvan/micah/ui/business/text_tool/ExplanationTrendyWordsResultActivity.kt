/*
 * Shows explanations for the hot words in a piece of text, one ViewPager2 page per word, and
 * highlights the selected word inside the original text. initData parses the "data" extra into
 * word-to-explanation pairs and builds one ExplanationTrendyWordsFragment per pair. It then
 * attaches the adapter and the indicator. The words list and mFragments share indices, so page i
 * belongs to words[i], and a page-change callback calls setOriginal again to move the highlight.
 */
package com.pririvan.micah.ui.business.text_tool

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityExplanationTrendyWordsResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.ExplanationTrendyWordsResponseVO

/**
 * 解释中的热词的结果
 */
class ExplanationTrendyWordsResultActivity :
    BaseVbActivity<ActivityExplanationTrendyWordsResultBinding>() {

    /**
     * Filled once in initData before the adapter is attached, because the adapter reads sizes and
     * items straight from this list.
     */
    private val mFragments by lazy { ArrayList<Fragment>() }
    private val mAdapter by lazy { MyFragmentAdapter(this) }

    /**
     * Hands back the prebuilt fragments by position instead of creating new ones, so the page
     * count always equals mFragments.size.
     */
    inner class MyFragmentAdapter(fm: FragmentActivity) :
        FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }

    /**
     * Returns false when a letter sits right before or after the match. getOrNull gives null at
     * the start or end of the string, which counts as a boundary. Example: "cat" at index 1 of
     * "scatter" has 's' before it, so it returns false; "cat" at index 2 of "a cat." has a space
     * before and '.' after, so it returns true.
     */
    private fun isWordAtIndex(sentence: String, index: Int, wordLength: Int): Boolean {
        val previousChar = sentence.getOrNull(index - 1)
        val nextChar = sentence.getOrNull(index + wordLength)

        // 前一个或后一个字符是字母时，不是独立的单词
        if ((previousChar?.isLetter() == true || nextChar?.isLetter() == true)) {
            return false
        }
        return true
    }

    /**
     * @param word 词
     * @param original 原文
     */
    private fun setOriginal(word: String, original: String) {
        // The search is case-insensitive because both the word and the original are lowercased.
        // Spans are set on the unchanged original text.
        val word2 = word.lowercase()
        val sp: SpannableString = SpannableString(original)
        val styledTextColor = App.instance.getColor(R.color.color_64C58F)
        var indexOf = original.lowercase().indexOf(word2, 0)
        var isFind = false
        while (indexOf != -1) {
            if (isWordAtIndex(original, indexOf, word2.length)) {
                sp.setSpan(
                    ForegroundColorSpan(styledTextColor),
                    indexOf,
                    indexOf + word2.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                isFind = true
            }
            // Moving ahead by one character rather than by the word length means overlapping
            // occurrences are also checked.
            indexOf = original.lowercase().indexOf(word2, indexOf + 1)
        }
        // Used only when no whole-word match was found and the word contains '.' or '-'. Both
        // characters are stripped and the search runs again, so "e-mail" can highlight "email".
        if (!isFind && (word2.contains(".") || word2.contains("-"))) {
            val word3 = word2.replace(".", "").replace("-", "")
            var indexOf = original.lowercase().indexOf(word3, 0)
            while (indexOf != -1) {
                if (isWordAtIndex(original, indexOf, word3.length)) {
                    sp.setSpan(
                        ForegroundColorSpan(styledTextColor),
                        indexOf,
                        indexOf + word3.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                indexOf = original.lowercase().indexOf(word3, indexOf + 1)
            }
        }
        // A fresh SpannableString is assigned on each call, so highlights left by the previous
        // page are dropped.
        mDatabind.originalTv.text = sp
    }

    override fun initData() {
        val dataStr = intent.getStringExtra("data")
        val words: ArrayList<String> = ArrayList()
        val original = intent.getStringExtra("original") ?: ""
        val vos: ArrayList<ExplanationTrendyWordsResponseVO> = ArrayList()
        // The page order and words[0] follow the iteration order of the parsed map.
        val data =
            JSON.parseObject(
                dataStr,
                object : TypeReference<Map<String, ExplanationTrendyWordsResponseVO>>() {}
            )
        // An empty map closes the screen and shows a no-data toast before any page is built.
        if (data.isEmpty()) {
            finish()
            shortToast(R.string.no_data)
            return
        }
        // Key and value are appended together so that words[i] and vos[i] always describe the same
        // entry.
        for ((k, v) in data) {
            vos.add(v)
            words.add(k)
        }

        // When the original is a single English word, the original-text card is hidden. Otherwise
        // the first word is highlighted to match page 0.
        if (StringUtils.getEnWordCount(original) == 1) {
            mDatabind.originalTvCard.visibility = View.GONE
        } else {
            mDatabind.originalTvCard.visibility = View.VISIBLE
            setOriginal(words[0], original)
        }

        for (i in vos.indices) {
            val vo = vos[i]
            val fragment = ExplanationTrendyWordsFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", vo)
            bundle.putSerializable("word", words[i])
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        mDatabind.viewPager.adapter = mAdapter
        mDatabind.indicator.setViewPager(mDatabind.viewPager)

        mDatabind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses the same index as the pages, so the highlight follows the word of the page
                // now visible.
                setOriginal(words[position], original)
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Lets the original-text view scroll by itself when its text is longer than the view.
        mDatabind.originalTv.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
