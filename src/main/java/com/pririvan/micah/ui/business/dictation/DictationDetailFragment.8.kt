package com.pririvan.micah.ui.business.dictation

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.ui.business.voice_score.ScoreResultResultPhonemesAdapter
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.StkouyuVO

class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {

    private var mCurrentOriginalStr: String? = ""
    private var defaultTranslate = ""
    private var exampleSentence = ""
    private var originalId: String? = null
    private var randomStart = false


    /**
     * Input with more than one English word is treated as a sentence instead.
     */
    fun scoreResultWordCorrect(str: String) {
        //单词
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            scoreResultSentenceCorrect(str)
            return
        }
        // The result and state 1 are saved only when both the id and the word are known.
        if (originalId != null && mCurrentOriginalStr != null) {
            getMDictationChileDao()?.upDateDictationResult(str, originalId!!, mCurrentOriginalStr!!)
            //更新状态
            getMDictationChileDao()?.upDateState(1, originalId!!, mCurrentOriginalStr!!)
        }
        dismissProgress()
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.wordCorrectLayout?.visibility = View.GONE
        mDatabind?.bottomLl?.visibility = View.GONE
        mDatabind?.wordTv?.text = mCurrentOriginalStr
        mDatabind?.promptTv?.visibility = View.GONE
        mDatabind?.wordPh?.visibility = View.VISIBLE
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.resultErrorTv?.visibility = View.GONE

        if (!TextUtils.isEmpty(exampleSentence)) {
            mDatabind?.expandTextView?.maxCollapsedLines = 8
            mDatabind?.expandTextView?.text = "$defaultTranslate\n\neg: $exampleSentence"
        }
        // The cast is not nullable, so the binding must exist at this point.
        val params = mDatabind?.line22?.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.result_layout
        params.topMargin = dpToPx(App.instance, 30)
        mDatabind?.wordResultCorrect?.setText(R.string.correct)
        mDatabind?.wordResultCorrect?.setTextColor(
            App.instance.resources.getColor(
                R.color.green,
                null
            )
        )
        mDatabind?.memorizeTv?.setText(R.string.memorize_words)
        //如果有本地录音
        mDatabind?.playMyVoiceTv?.visibility =
            if (getMDictationChileDao()?.getAudioUrl(
                    originalId!!,
                    mCurrentOriginalStr!!
                ) != null
            ) {
                val audioPath = getMDictationChileDao()?.getAudioPath(originalId!!, mCurrentOriginalStr!!)
                if (audioPath != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

        App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.allow_all
        val resultWordBean = JSON.parseObject(str, StkouyuVO::class.java)
        // Without any scored words, return here: the correct-answer view above is already shown,
        // but the score and letter sections are left as they were.
        if (resultWordBean == null || resultWordBean.result == null || resultWordBean.result.words == null || resultWordBean.result.words.size <= 0) return
        // Only whole-word entries with readType 0 count for the word score, and the highest
        // overall score wins.
        val list: List<StkouyuVO.ResultDTO.WordsDTO> = ArrayList(resultWordBean.result.words.filter {
            TextUtils.equals(
                it.word,
                mCurrentOriginalStr
            ) && it.readType == 0
        })
        val wordsDTO = list.maxByOrNull {
            it.scores.overall
        }
        if (wordsDTO != null && wordsDTO.phonemes != null && wordsDTO.phonemes.size > 0) {
            mDatabind?.wordPronunciationScoreLayout?.visibility = View.VISIBLE
            mDatabind?.wordPronunciationScoreRv?.visibility = View.VISIBLE
            mDatabind?.wordPronunciationScoreTitleTv?.setText(R.string.word_pronunciation_score)
            mDatabind?.wordPronunciationScoreTv?.text = "${wordsDTO.scores.overall}分"
            val cycleLayoutManager = LinearLayoutManager(
                App.instance,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            mDatabind?.wordPronunciationScoreRv?.layoutManager = cycleLayoutManager
            mDatabind?.wordPronunciationScoreRv?.adapter =
                ScoreResultResultPhonemesAdapter(wordsDTO.phonemes)
        } else {
            mDatabind?.wordPronunciationScoreLayout?.visibility = View.GONE
            mDatabind?.wordPronunciationScoreRv?.visibility = View.GONE
        }

        // Rebuild the word letter by letter from single-character entries. The first try uses only
        // entries with readType 0.
        var currentList: MutableList<StkouyuVO.ResultDTO.WordsDTO> =
            resultWordBean.result.words.filter { it.word.length == 1 && it.readType == 0 }
                .toMutableList()
        var temp = StringBuilder()
        for (dto in currentList) {
            temp.append(dto.word)
        }
        // TextUtils.equals compares the builder's characters with the word, so a match means the
        // single-letter entries spell the word exactly in order, e.g. "c","a","t" for "cat".
        if (!TextUtils.equals(mCurrentOriginalStr, temp)) {
            // Second try: accept any single-character entry except readType 4.
            currentList =
                resultWordBean.result.words.filter { it.word.length == 1 && it.readType != 4 }
                    .toMutableList()
            temp = StringBuilder()
            for (dto in currentList) {
                temp.append(dto.word)
            }
            if (!TextUtils.equals(mCurrentOriginalStr, temp)) {
                // Last try: for each letter of the word, take its best-scoring entry. The chosen
                // entry is removed so a repeated letter, like the two o's in "book", uses two
                // different entries.
                val tempList = mutableListOf<StkouyuVO.ResultDTO.WordsDTO>()
                val currentString = mCurrentOriginalStr
                if (currentString != null) {
                    for (i in currentString.indices) {
                        val compareString: Char = currentString[i]
                        val listLoop: MutableList<StkouyuVO.ResultDTO.WordsDTO> = ArrayList()
                        for (item in currentList) {
                            if (TextUtils.equals(item.word, compareString.toString())) {
                                listLoop.add(item)
                            }
                        }
                        val wordTemp: StkouyuVO.ResultDTO.WordsDTO? =
                            listLoop.maxByOrNull { dto -> dto.scores.overall }
                        if (wordTemp != null) {
                            tempList.add(wordTemp)
                            currentList.remove(wordTemp)
                        }
                    }
                }
                temp = StringBuilder()
                for (dto in tempList) {
                    temp.append(dto.word)
                }
                // If even this does not spell the word, the list stays empty and the letter result
                // is hidden.
                currentList.clear()
                if (TextUtils.equals(mCurrentOriginalStr, temp)) {
                    currentList.addAll(tempList)
                }
            }
        }

        //漏字母判断
        if (currentList.isNotEmpty() && !randomStart) {
            mDatabind?.phonicsRv?.visibility = View.VISIBLE
            mDatabind?.dictationResultLayout?.visibility = View.VISIBLE
            mDatabind?.phonicsRv?.layoutManager =
                LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
            mDatabind?.phonicsRv?.adapter = DictationPhonicResultWordsAdapter(currentList)
        } else {
            // The letter result is also hidden when randomStart is set.
            mDatabind?.phonicsRv?.visibility = View.GONE
            mDatabind?.dictationResultLayout?.visibility = View.GONE
        }
    }
}
