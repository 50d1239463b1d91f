package com.pririvan.micah.ui.business.study

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.ui.business.dictation.DictationPhonicResultWordsAdapter
import com.pririvan.micah.ui.business.voice_score.ScoreResultResultPhonemesAdapter
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.StkouyuVO

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    private var planId: String? = null

    private var mCurrentOriginalStr: String? = ""

    /**
     * 评分结果
     */
    fun scoreResultWordCorrect(str: String, correct: Boolean) {
        // The result, state 1 and the y/n write result are saved only when both planId and the
        // current word are known. The UI still updates otherwise.
        if (planId != null && mCurrentOriginalStr != null) {
            getMDictationChileDao()?.upDateDictationResult(str, planId!!, mCurrentOriginalStr!!)
            // 更新状态
            getMDictationChileDao()?.upDateState(1, planId!!, mCurrentOriginalStr!!)
            if (correct) {
                getMDictationChileDao()?.upDateWriteResult("y", planId!!, mCurrentOriginalStr!!)
            } else {
                getMDictationChileDao()?.upDateWriteResult("n", planId!!, mCurrentOriginalStr!!)
            }
        }
        dismissProgress()
        mDatabind?.apply {
            studyDictationResultLayout.visibility = View.VISIBLE
            wordTv.text = mCurrentOriginalStr
            promptTv.visibility = View.GONE
            wordPh.visibility = View.VISIBLE
            resultErrorTv.visibility = View.GONE
            // The correct-answer row is hidden only when the answer is right and the plan progress
            // is not "2".
            correctLl.visibility =
                if (correct && !TextUtils.equals(DbHelp.newInstance().studyPlanDao?.getPlanProgress(planId!!), "2")
                ) View.GONE else View.VISIBLE
            wordResultCorrect.text = "Correct"
            wordResultCorrect.setTextColor(App.instance.resources.getColor(R.color.green, null))
            if (correct) {
                memorizeTv.setText(R.string.dictate_words)
            } else {
                memorizeTv.setText(R.string.memorize_words)
            }
            // My-voice playback is offered only when both an audio URL and a local path are stored
            // for this word.
            playMyVoiceTv?.visibility =
                if (getMDictationChileDao()?.getAudioUrl(planId!!, mCurrentOriginalStr!!) != null && getMDictationChileDao()?.getAudioPath(
                        planId!!,
                        mCurrentOriginalStr!!
                    ) != null
                ) View.VISIBLE else View.GONE
        }
        val vo = StringUtils.parseObject(str, StkouyuVO::class.java)
        LogUtil.d(" vo11.result: " + JSON.toJSONString(vo?.result?.words))
        if (vo?.result != null && vo?.result?.words != null && vo.result?.words?.size!! > 0) {
            val words = vo?.result?.words
            var worList = words?.filter { word: StkouyuVO.ResultDTO.WordsDTO ->
                TextUtils.equals(word.word, mCurrentOriginalStr) && word.readType == 0
            }
            LogUtil.d(" vo22.result: " + JSON.toJSONString(worList))
            // The same word may appear more than once. Only the highest overall score among
            // whole-word matches with readType 0 is shown.
            val vo2 = worList?.maxByOrNull {
                it.scores.overall
            }
            LogUtil.d(" vo33.result: " + JSON.toJSONString(vo2?.phonemes))
            if (vo2?.phonemes != null && vo2?.phonemes!!.size > 0) {
                mDatabind?.apply {
                    wordPronunciationScoreLayout.visibility = View.VISIBLE
                    wordPronunciationScoreRv.visibility = View.VISIBLE
                    wordPronunciationScoreTitleTv.setText(R.string.word_pronunciation_score)
                    wordPronunciationScoreTv.text = "${vo2.scores.overall}分"
                    val manager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                    wordPronunciationScoreRv.layoutManager = manager
                    wordPronunciationScoreRv.adapter = ScoreResultResultPhonemesAdapter(vo2?.phonemes)
                }
            } else {
                mDatabind?.apply {
                    wordPronunciationScoreLayout.visibility = View.GONE
                    wordPronunciationScoreRv.visibility = View.GONE
                }
            }
            val str = StringBuilder()

            // Join the single-character entries with readType 0 in result order. If they spell the
            // target, they are shown as the per-letter result as they are.
            var wordItem = vo?.result?.words?.filter {
                it.word.length == 1 && it.readType == 0
            }?.toMutableList()

            wordItem?.forEach {
                str.append(it.word)
            }

            if (!TextUtils.equals(mCurrentOriginalStr, str)) {

                // Fallback: accept single letters of any readType except 4, in case the strict
                // readType 0 letters did not spell the target.
                val wordItemError = vo?.result?.words?.filter {
                    it.word.length == 1 && it.readType != 4
                }?.toMutableList()
                // wordItem now points at the same mutable list as wordItemError, so the clear and
                // refill below also change what the phonics list shows.
                wordItem = wordItemError

                str.clear()
                wordItemError?.forEach {
                    str.append(it.word)
                }

                if (!TextUtils.equals(mCurrentOriginalStr, str)) {
                    // 如果数据不对，就人为整理
                    var array = ArrayList<StkouyuVO.ResultDTO.WordsDTO>()

                    // Rebuild letter by letter from the target. For each character, take the
                    // highest-scoring unused entry with that letter and remove it, so repeated
                    // letters each get their own entry. For "apple", the two 'p' positions take
                    // two different 'p' entries.
                    mCurrentOriginalStr?.forEachIndexed { index, c ->
                        val itemList = wordItemError?.filter {
                            TextUtils.equals(it.word, c.toString())
                        }
                        val item = itemList?.maxByOrNull {
                            it.scores.overall
                        }

                        if (item != null) {
                            array.add(item)
                            wordItemError?.remove(item)
                        }
                    }

                    str.clear()
                    array?.forEach {
                        str.append(it.word)
                    }
                    // The list is emptied and only refilled if the rebuilt letters spell the
                    // target exactly. Otherwise it stays empty and the phonics layout is hidden
                    // below.
                    wordItemError?.clear()
                    if (TextUtils.equals(mCurrentOriginalStr, str)) {
                        wordItemError?.addAll(array!!)
                    }
                }
            }

            if (!wordItem.isNullOrEmpty()) {
                mDatabind?.phonicsRv?.visibility = View.VISIBLE
                mDatabind?.dictationResultLayout?.visibility = View.VISIBLE
                mDatabind?.phonicsRv?.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                mDatabind?.phonicsRv?.adapter = DictationPhonicResultWordsAdapter(wordItem!!)
            } else {
                mDatabind?.phonicsRv?.visibility = View.GONE
                mDatabind?.dictationResultLayout?.visibility = View.GONE
            }
        }

        val writeVo = getMStudyWriteSentenceDao()?.getVO(planId!!, mCurrentOriginalStr!!)
        if (writeVo != null) {
            LogUtil.d("writeVo.chineseExample: ${writeVo.chineseExample}")
            // With no Chinese example stored, the sentence is fetched first under a loading
            // indicator. Otherwise the write view is filled directly.
            if (TextUtils.isEmpty(writeVo.chineseExample)) {
                showLoading()
                getWordSentence(true)
            } else {
                setWriteView()
            }
        }
    }
}
