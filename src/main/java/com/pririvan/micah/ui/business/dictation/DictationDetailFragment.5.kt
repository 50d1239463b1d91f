package com.pririvan.micah.ui.business.dictation

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils

class DictationDetailFragment: BaseVbFragment<FragmentDictationDetailBinding>() {

    private var originalId: String? = null
    private var mCurrentOriginalStr: String? = ""
    private var defaultTranslate: String = ""
    var randomStart: Boolean = false
    private var exampleSentence: String = ""
    var asrResultPronunciation: Int = 0

    companion object {
        private fun hideAudioRecordView(fragment: DictationDetailFragment) {
            fragment.mDatabind?.audioRecordView?.visibility = View.GONE
        }
    }

    // Phonetics are normalized (n -> ŋ, s -> θ) before the cached and recognized spellings are compared
    fun comparedPh(word: String, phEnIn: String?, phAmIn: String?): Boolean {
        val wordCacheDao = DbHelp.newInstance().wordCacheDao

        // The cache lookup uses mCurrentOriginalStr, not the word parameter, and throws if
        // mCurrentOriginalStr is null.
        val originalPhEn =
            wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phEn
                ?.replace("n", "ŋ")
                ?.replace("s", "θ") ?: ""
        val originalPhAm =
            wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phAm
                ?.replace("n", "ŋ")
                ?.replace("s", "θ") ?: ""
        val phEn = phEnIn?.replace("n", "ŋ")?.replace("s", "θ")?: ""
        val phAm = phAmIn?.replace("n", "ŋ")?.replace("s", "θ")?: ""
        LogUtil.d("word: $mCurrentOriginalStr  originalPhEn: ${originalPhEn}  originalPhAm: ${originalPhAm}")
        LogUtil.d("word: $word  phEn: ${phEn}  phAm: $phAm")

        // Returns true when either cached spelling (British or American) equals either recognized
        // spelling after normalization. If the word has no cache entry and a recognized spelling
        // is null, both sides are "" and this counts as a match.
        return TextUtils.equals(originalPhEn, phEn)
                || TextUtils.equals(originalPhAm, phAm)
                ||TextUtils.equals(originalPhAm, phEn)
                ||TextUtils.equals(originalPhEn, phAm)
    }

    // Longer combinations are counted and removed first so their letters are not counted again
    fun countVowelCombinations(s: String?): Int {
        if (s == null) return 0
        val specialCombinations = listOf("ion", "det")
        val vowelCombinations = listOf("ea", "ee", "ai", "oo", "ou","au", "ei", "oe", "oa", "ue", "ui", "ie")
        val singleVowels = listOf("a", "e", "i", "o", "u")

        var count = 0
        // Each pass deletes what it counted, so letters can join into new pairs that a later pass
        // counts. For "nation", "ion" gives 1, leaving "nat", then "a" gives 2.
        var remainingString = s

        specialCombinations.forEach { comb ->
            if (remainingString?.contains(comb) == true) {
                // The patterns hold no regex metacharacters, so this counts non-overlapping
                // literal matches. Matching is case-sensitive, so uppercase vowels are never
                // counted.
                count += Regex(comb).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(comb, "")
            }
        }

        // For "ocean", "ea" gives 1, leaving "ocn", and then "o" gives 2.
        vowelCombinations.forEach { comb ->
            if (remainingString?.contains(comb) == true) {
                count += Regex(comb).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(comb, "")
            }
        }

        singleVowels.forEach { vowel ->
            if (remainingString?.contains(vowel) == true) {
                count += Regex(vowel).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(vowel, "")
            }
        }

        return count
    }

    fun howRecordTv(showAnswer: Boolean) {
        if (showAnswer) {
            mDatabind?.howRecordTv?.text = "请读出答案"
        } else {
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                mDatabind?.howRecordTv?.setText(R.string.read_this_word)
            } else {
                mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)
            }
        }
    }

    override fun initData() {
        mCurrentOriginalStr = arguments?.getString("data")
        randomStart = arguments?.getBoolean("random_start") ?: false
        originalId = arguments?.getString("originalId")
        // If either argument is missing, nothing is bound and the views keep their layout
        // defaults.
        if (mCurrentOriginalStr != null && originalId != null) {
            val vo = mDictationChileDao?.getVO(originalId!!, mCurrentOriginalStr!!)
            LogUtil.d("DictationDetailFragment, mCurrentOriginalStr: $mCurrentOriginalStr originalId:$originalId  image:${vo?.image}")
            defaultTranslate = StringUtils.removeSquareBrackets(vo?.defaultTranslate)
            exampleSentence = vo?.exampleSentence ?: ""
            mDatabind?.expandTextView?.setText(defaultTranslate)
            mDatabind?.wordPh?.setText(vo?.ph)

            val baiDuTranslateCacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
            val resultVO = OcrUtils.getBaiduTranSimpleMeansVO(
                baiDuTranslateCacheDao?.findTranslateStringWithWord(mCurrentOriginalStr!!)
            )
            val protoBuilder = StringBuilder()
            if ( resultVO != null) {
                resultVO.exchange?.word_proto?.let { protoList ->
                    if (protoList.isNotEmpty()) {
                        resultVO.word_means?.forEach {
                            // Only the first word_proto entry is used. Meanings containing
                            // "<proto>的" are kept with that prefix removed and are joined by
                            // spaces.
                            if (it.contains("${protoList[0]}的")) {
                                if (protoBuilder.isNotEmpty()) protoBuilder.append(" ")
                                protoBuilder.append(it.replace("${protoList[0]}的",""))
                            }
                        }
                    }
                }
            }
            LogUtil.d("protoBuilder: $protoBuilder")
            mDatabind?.protoTv?.setText(protoBuilder)
            val wordCount = StringUtils.getEnWordCount(mCurrentOriginalStr)
            LogUtil.d("getEnWordCount: $wordCount")
            mDatabind?.addNewWordTv?.visibility = if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1)  View.VISIBLE else View.GONE
            mDatabind?.wordTv?.letterSpacing = 0.5F
            if (wordCount == 1) {
                // A single word is masked with one asterisk per character, so the length hints at
                // the answer.
                mDatabind?.wordTv?.text = "*".repeat(mCurrentOriginalStr?.length ?: 0)
                // When the random_start argument is set, the prompt is left as it is here.
                if (!randomStart) {
                    mDatabind?.howRecordTv?.setText(R.string.read_this_word)
                }
            } else {
                if (!randomStart) {
                    mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)
                }
                val stringBuilder = StringBuilder()
                // Each word is three spaces, with one space between words, so word i occupies
                // [i*4, i*4+3). For two words the text is 7 characters, with spans 0–3 and 4–7.
                for (i in 0 until wordCount) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(" ")
                    }
                    stringBuilder.append("   ")
                }
                val spannableString = SpannableString(stringBuilder)
                for (i in 0 until wordCount) {
                    spannableString.setSpan(UnderlineSpan(), i * 4, i * 4 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mDatabind?.wordTv?.text = spannableString
            }
            val cacheVO = DbHelp.newInstance().dictationCacheDao?.getVOWithId(originalId)
            // This local shadows the randomStart property. It is the cached "1"/"0" flag, which
            // defaults to "0" when there is no cache row.
            val randomStart = cacheVO?.randomStart ?: "0"
            if (TextUtils.equals(randomStart, "1")) {
                val lock = mDictationChileDao?.getLock(originalId!!, mCurrentOriginalStr!!)
                // A lock of 1 reveals the word, its phonetic and the full translation in place of
                // the mask.
                if (lock != null && lock == 1) {
                    mDatabind?.wordTv?.text = mCurrentOriginalStr
                    mDatabind?.promptTv?.visibility = View.GONE
                    mDatabind?.wordPh?.visibility = View.VISIBLE

                    val translate = if (!TextUtils.isEmpty(exampleSentence)) {
                        // More collapsed lines are allowed because the example sentence is
                        // appended below the translation.
                        mDatabind?.expandTextView?.setMaxCollapsedLines(8)
                        defaultTranslate + "\n\neg: " + exampleSentence
                    } else {
                        defaultTranslate
                    }

                    val state = mDictationChileDao?.getState(originalId!!, mCurrentOriginalStr!!)
                    if (state != null && state == 2) {
                        mDatabind?.wordTv?.setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    mDatabind?.expandTextView?.setText(translate)
                }
            }

            // A stored state of 1 or 2 restores the earlier result display when the page is
            // reopened.
            if (vo?.state == 1) {
                scoreResultWordCorrect(vo.dictationResult ?: "")
            } else if (vo?.state == 2) {
                scoreResultError(vo.dictationResult, true)
            }
        }
    }

    override fun initView() {
        LogUtil.d("DictationDetailFragment initView")
        mDatabind?.promptTv?.setOnClickListener(this)
        mDatabind?.recordIv?.setOnClickListener(this)
        mDatabind?.audioRecordView?.setOnClickListener(this)
        mDatabind?.playMyVoiceTv?.setOnClickListener(this)
        mDatabind?.wordPh?.setOnClickListener(this)
        mDatabind?.addNewWordTv?.setOnClickListener(this)
        waitRecordView()
    }
}
