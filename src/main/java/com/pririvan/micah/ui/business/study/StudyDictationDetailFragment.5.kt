package com.pririvan.micah.ui.business.study

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.StudyPlanVm

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    var mCurrentOriginalStr: String? = ""
    var planId: String? = null
    private var bookId: String? = null

    var asrResultPronunciation = 0

    private var defaultTranslate: String = ""

    /**
     * Counts vowel groups in s, case-sensitively, so uppercase vowels are not counted. A null s
     * gives 0. "idea" gives 2: "ea" and then "i".
     */
    fun countVowelCombinations(s: String?): Int {
        if (s == null) {
            return 0
        }
        // 特殊组合
        val specialCombinations = listOf("ion,det")
        // 其他元音组合
        val vowelCombinations = listOf(
            "ea", "ee", "ai", "oo", "ou", "au", "ei", "oe", "oa", "ue", "ui", "ie"
        )
        // 单个元音字母
        val singleVowels = listOf("a", "e", "i", "o", "u")

        var count = 0
        var remaining = s

        // 首先检查特殊组合
        for (combination in specialCombinations) {
            // Matched text is removed so its letters are not counted again by later, shorter
            // patterns.
            if (remaining.contains(combination)) {
                // The patterns are plain lowercase letters, so as regexes they match literally.
                count += Regex(combination).findAll(remaining).count()
                remaining = remaining.replace(combination, "")
            }
        }

        // 然后检查其他元音组合
        for (combination in vowelCombinations) {
            // Pairs are counted and removed before single letters, so "boat" gives 1 ("oa"), not
            // 2. Earlier pairs in the list win: "eau" matches "ea" first, leaving "u", for 2 in
            // total.
            if (remaining.contains(combination)) {
                count += Regex(combination).findAll(remaining).count()
                remaining = remaining.replace(combination, "")
            }
        }

        // 最后检查剩余的单个元音字母
        for (vowel in singleVowels) {
            if (remaining.contains(vowel)) {
                count += Regex(vowel).findAll(remaining).count()
                remaining = remaining.replace(vowel, "")
            }
        }

        return count
    }

    override fun initView() {
        LogUtil.d("DictationDetailFragment initView")

        mDatabind?.promptTv?.setOnClickListener(this)
        mDatabind?.recordIv?.setOnClickListener(this)
        mDatabind?.audioRecordView?.setOnClickListener(this)
        mDatabind?.playMyVoiceTv?.setOnClickListener(this)
        mDatabind?.wordPh?.setOnClickListener(this)
        mDatabind?.addNewWordTv?.setOnClickListener(this)

        mDatabind?.exchangeTextIv?.setOnClickListener(this)
        mDatabind?.cancelTranslateBtn?.setOnClickListener(this)
        mDatabind?.submitTranslateBtn?.setOnClickListener(this)

        mDatabind?.writeTranslateEt?.setOnClickListener { onWriteTranslateClick(this, it) }

        mDatabind?.exchangeTextIv?.visibility = View.GONE

        mDatabind?.writeTranslateEt?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon and the submit button style both follow whether the field is
                // empty.
                mDatabind?.clearTextIv?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (s.isNullOrEmpty()) {
                    mDatabind?.submitTranslateBtn?.setBackgroundResource(R.drawable.bg_voice_score_paste)
                    mDatabind?.submitTranslateBtn?.setTextColor(App.instance.getColor(R.color.color_aaa))
                } else {
                    mDatabind?.submitTranslateBtn?.setBackgroundResource(R.drawable.bg_voice_score_paste2)
                    mDatabind?.submitTranslateBtn?.setTextColor(App.instance.getColor(R.color.white))
                }
            }

        })

        waitRecordView()
    }

    override fun initData() {
        mCurrentOriginalStr = arguments?.getString("data")
        planId = arguments?.getString("planId")
        bookId = arguments?.getString("bookId")

        LogUtil.d("DictationDetailFragment, mCurrentOriginalStr: $mCurrentOriginalStr planId:$planId")

        // Stop here if any argument is missing. The !! uses below rely on this check.
        if (mCurrentOriginalStr == null || planId == null || bookId == null) {
            return
        }

        val mStudyWriteVO = mStudyWriteSentenceDao?.getVO(planId!!, mCurrentOriginalStr!!)
        // Fetch the example sentence only when none has been stored for this plan and word.
        if (TextUtils.isEmpty(mStudyWriteVO?.chineseExample)) {
            getWordSentence(false)
        }

        val mDictationVO = mDictationChileDao?.getVO(planId!!, mCurrentOriginalStr!!)
        defaultTranslate =
            StringUtils.removeSquareBrackets(
            JSON.toJSONString(App.instance.getVm(StudyPlanVm::class.java).getChineseExplanation(bookId!!, mCurrentOriginalStr!!)))
        mDatabind?.expandTextView?.text = defaultTranslate

        mDatabind?.wordPh?.text = App.instance.getVm(StudyPlanVm::class.java).getPh(mCurrentOriginalStr!!)

        val wordCount = StringUtils.getEnWordCount(mCurrentOriginalStr)
        LogUtil.d("getEnWordCount: $wordCount")

        mDatabind?.wordTv?.letterSpacing = 0.5f

        // A single word is masked with one asterisk per character, including any spaces in the
        // string.
        if (wordCount == 1) {
            val asterisks = "*".repeat(mCurrentOriginalStr?.length ?: 0)
            mDatabind?.wordTv?.text = asterisks
            mDatabind?.howRecordTv?.setText(R.string.spell_out_word_letter_by_letter)
        } else {

            mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)

            // 创建存储空格的 StringBuilder
            val spaceBuilder = StringBuilder()
            for (i in 0 until wordCount) {
                if (spaceBuilder.isNotEmpty()) {
                    spaceBuilder.append(" ")
                }
                spaceBuilder.append("   ") // 三个空格用来设置下划线
            }

            // 创建 SpannableString 并设置下划线
            val spannableString = SpannableString(spaceBuilder)
            // Each word becomes three underlined spaces with one plain space between words, so
            // word i spans [i*4, i*4+3). For 2 words the text is 7 chars with spans [0,3) and
            // [4,7).
            for (i in 0 until wordCount) {
                val underlineSpan = UnderlineSpan()
                spannableString.setSpan(
                    underlineSpan, i * 4, i * 4 + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // 设置 SpannableString 到 TextView
            mDatabind?.wordTv?.text = spannableString
        }

        val dbHelp = DbHelp.newInstance()
        val progress = dbHelp.getStudyPlanDao()?.getPlanProgress(planId!!)
        // Runs after the masking above, so at progress "2" the real word replaces the asterisks or
        // underlines.
        if (TextUtils.equals(progress, "2")) {
            mDatabind?.wordTv?.text = mCurrentOriginalStr
            mDatabind?.promptTv?.visibility = View.GONE
            mDatabind?.wordPh?.visibility = View.VISIBLE
            // The word is tinted colorPrimary unless its stored state is 1.
            if (mDictationChileDao?.getState(planId!!, mCurrentOriginalStr!!) != 1) {
                mDatabind?.wordTv?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        if (mDictationVO?.state == 1) {
            scoreResultWordCorrect(
                mDictationVO.dictationResult,
                TextUtils.equals(mDictationVO.writeResult, "y")
            )
        } else if (mDictationVO?.state == 2) {
            scoreResultError(
                mDictationVO.dictationResult,
                TextUtils.equals(mDictationVO.writeResult, "y"),
                true
            )
            if (TextUtils.equals(
                DbHelp.newInstance().getStudyPlanDao()?.getPlanProgress(planId!!),
                "2"
            )) {
                mDatabind?.bottomLl?.visibility = View.GONE
                mDatabind?.studyWriteLayout?.visibility = View.GONE
            }
        }
        // This runs after the score calls, so the visibility set here is what ends up applied at
        // progress "2". The result layout is shown only for state 1.
        if (TextUtils.equals(
            DbHelp.newInstance().getStudyPlanDao()?.getPlanProgress(planId!!),
            "2"
        )) {
            mDatabind?.bottomLl?.visibility = View.GONE
            mDatabind?.studyWriteLayout?.visibility = View.GONE
            if (mDictationVO?.state == 1) {
                mDatabind?.studyDictationResultLayout?.visibility = View.VISIBLE
            }
        }
    }

}
