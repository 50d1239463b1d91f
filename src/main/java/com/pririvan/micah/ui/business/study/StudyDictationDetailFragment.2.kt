package com.pririvan.micah.ui.business.study

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import org.json.JSONObject

class StudyDictationDetailFragment() : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    var planId: String? = null
    var mCurrentOriginalStr: String? = ""

    /**
     * 检验结果
     */
    private var spellVoResult: String = ""
    private var spellVoResultRecognition: String = ""

    /**
     * Compared against 90 when the phonetic check fails.
     */
    private var asrResultPronunciation: Int = 0

    private fun clearWriteTranslate(){
        mDatabind?.writeTranslateEt?.setText("")
    }

    /**
     * 获取造句结果
     */
    private fun getWordSentence(z: Boolean, back: HttpStringCallBack? = null) {
        val bean = mStudyWriteSentenceDao?.getVO(
            planId!!,
            mCurrentOriginalStr!!
        )

        val dictationVm: DictationVm = App.instance.getVm(DictationVm::class.java)
        val businessVO = dictationVm.getWordSentenceBusinessVo.value
        // Returns without a message when there is no cached sentence row or no business config.
        if (bean == null || businessVO == null) {
            return
        }
        var part_of_speech = bean.partOfSpeech
        if (part_of_speech.isEmpty()) {
            val baiduTranslateCache =
                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                    mCurrentOriginalStr!!
                )
            val baiduTranslateResponse =
                OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCache?.translate)
            if (baiduTranslateResponse != null && baiduTranslateResponse.isNotEmpty()) {
                val parts = baiduTranslateResponse[0].parts
                // One of the listed parts is picked at random, so repeated calls for the same word
                // may send different parts of speech.
                part_of_speech = parts.random().part
            }
        }
        val jsonBodyStr = "{\"vocabulary\":{\"target_vocabulary\":\"" + mCurrentOriginalStr +
                "\",\"part_of_speech\":\"" + part_of_speech + "\"}}"
        HttpUtils.getWordSentence(
            businessVO,
            if (z) businessVO.businessId + "_loadingWordSpellGenerateSentence/" + bean.id + "&%&" + mCurrentOriginalStr else businessVO.businessId + "_wordSpellGenerateSentence/" + bean.id + "&%&" + mCurrentOriginalStr,
            jsonBodyStr, back
        )
    }

    private fun getWordSentenceToEvaluate(resultStr: String) {
        val bean = mStudyWriteSentenceDao?.getVO(
            planId!!,
            mCurrentOriginalStr!!
        )
        val dictationVm: DictationVm = App.instance.getVm(DictationVm::class.java)
        val businessVO = dictationVm.evaluateTranslationBusinessVo.value
        if (bean == null || businessVO == null) {
            shortToast(this,R.string.internal_error)
            return
        }
        // Evaluation sends the Chinese example as the original sentence, so it cannot go ahead
        // without one.
        if(TextUtils.isEmpty(bean.chineseExample)){
            shortToast(this,R.string.internal_error)
            return
        }
        showLoading()
        //用户输入的译文转义后再拼入 JSON
        val myTranslation = JSONObject.quote(resultStr).removeSurrounding("\"")
        HttpUtils.getWordSentence(
            businessVO,
            businessVO.businessId + "_wordSpellEvaluateTranslation/" + bean.id + "&%&" + mCurrentOriginalStr,
            "{\"my_translation\":{\"original_sentence\":\"" + bean.chineseExample +
                    "\",\"target_vocabulary\":\"" + mCurrentOriginalStr +
                    "\",\"my_translation\":\"" + myTranslation + "\"}}",
            object : HttpStringCallBack() {
                // Only failure is handled here, and the loading shown before the request is
                // dismissed in it.
                override fun onFailure(e: HttpException?) {
                    shortToast(this@StudyDictationDetailFragment,e?.message)
                    this@StudyDictationDetailFragment.dissLoading();
                }
            }
        )
    }

    private val mDictationChileDao: DictationChildCacheDao? by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }

    /**
     * 单词的句子回调
     */
    private val mGetWordSentenceObserver by lazy {
        Observer<String> { it ->
            LogUtil.d("getWordSentenceReturnId " + mCurrentOriginalStr + " :  " + it)
            if (it != null && !TextUtils.isEmpty(it)) {
                // Request ids end with "&%&" plus the word they were made for, so an id ending in
                // another word is a reply for an earlier word and is treated as an error.
                if (!it.endsWith(mCurrentOriginalStr!!)) {
                    dissLoading()
                    shortToast(this,R.string.internal_error)
                    // LiveData replays its last value to new observers, so the id is cleared on
                    // both paths to keep a handled reply from firing again.
                    App.instance.getVm(DictationVm::class.java).getWordSentenceReturnId.postValue(null)
                    return@Observer
                }
                setWriteView()
                App.instance.getVm(DictationVm::class.java).getWordSentenceReturnId.postValue(null)
            }
        }
    }

    private val mOpenAiVoice2TextObserver by lazy {
        Observer<OpenAiVoice2TextVO> { vo ->
            onOpenAiVoice2Text(vo)
        }
    }

    /**
     * 百度翻译结果回调, 用于判定拼写结果
     */
    private val mBaiduTranObserver by lazy {
        Observer<ArrayList<*>> { list ->
            LogUtil.d("mBaiduTranObserver  list: " + list?.size + " spellVoResultRecognition: " + spellVoResultRecognition + " ")
            // The result must be exactly two items: a status flag, where "y" means success, and
            // the payload.
            if (list == null || list.size != 2) {
                return@Observer
            }
            if (TextUtils.equals(list[0] as CharSequence?, "y").not() || TextUtils.isEmpty(
                    list[1] as CharSequence?
                )
            ) {
                dismissProgress()
                shortToast(this, R.string.internal_error)
                scoreResultError(spellVoResultRecognition)
            } else {
                LogUtil.d("mBaiduTranObserver  : " + list[1] as String + "  ")
                // A payload like "a&&&&b" yields "b", the text between the first and second
                // marker.
                val str: String = if ((list[1] as CharSequence).contains("&&&&")) {
                    (list[1] as CharSequence).split("&&&&")[1]
                } else {
                    list[1] as String
                }
                val wordsCacheDao = DbHelp.newInstance().wordCacheDao
                // The payload must end with the current recognition; otherwise it belongs to
                // another spelling and is scored as an error.
                if ((list[1] as String).endsWith(spellVoResultRecognition) ) {
                    OcrUtils.baiDuTranslateToWordDb(str)
                    val phEn = wordsCacheDao?.getWordCacheVOWithWord(str)?.phEn
                    val phAm = wordsCacheDao?.getWordCacheVOWithWord(str)?.phAm
                    // A failed phonetic match is still counted correct when the pronunciation
                    // score is 90 or more; 89 scores as an error.
                    if (!comparedPh(str, phEn, phAm)) {
                        if (asrResultPronunciation < 90) {
                            scoreResultError(spellVoResultRecognition)
                        } else {
                            scoreResultWordCorrect(spellVoResult)
                        }
                    } else {
                        scoreResultWordCorrect(spellVoResult)
                    }
                } else {
                    dismissProgress()
                    shortToast(this, R.string.internal_error)
                    scoreResultError(spellVoResultRecognition)
                }
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            }
        }
    }

    /**
     * 生词翻译结果回调, 只有名词词性时改用单词原型
     */
    private val mBaiduNewWordTranObserver by lazy {
        Observer<ArrayList<*>> { list ->
            LogUtil.d("mBaiduNewWordTranObserver  list: " + list?.size + " spellVoResultRecognition: " + spellVoResultRecognition + " ")
            if (list == null || list.size != 2) {
                return@Observer
            }
            if (TextUtils.equals(list[0] as CharSequence?, "y").not() || TextUtils.isEmpty(
                    list[1] as CharSequence?
                )
            ) {
                dissLoading()
                shortToast(this, R.string.internal_error)
            } else {
                LogUtil.d("mBaiduNewWordTranObserver  : " + list[1] as String + "  ")
                val str: String = if ((list[1] as CharSequence).contains("&&&&")) {
                    (list[1] as CharSequence).split("&&&&")[1]
                } else {
                    list[1] as String
                }
                //是否能找到单词原型
                val translateStr =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(str)
                val baiduTranslateResponse =
                    OcrUtils.getBaiduTranSimpleMeansVO(translateStr)
                // The prototype is stored only when every non-empty part of speech is "n." and at
                // least one word_proto is listed; otherwise the word itself is stored.
                if (baiduTranslateResponse?.symbols?.get(0)?.parts?.filter { it.part.isNullOrEmpty().not() }?.all { TextUtils.equals(it.part,"n.") } == true
                    && baiduTranslateResponse.exchange?.word_proto?.isNullOrEmpty()
                        ?.not() == true
                ) {
                    val wordNew = baiduTranslateResponse.exchange?.word_proto?.get(0)!!
                    val newProtoStr =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                            wordNew
                        )
                    //没找到原型单词的翻译的时候, 请求原型单词的翻译
                    if (newProtoStr == null ) {
                        fetchNewBaidu(wordNew)
                        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                        return@Observer
                    }
                    dissLoading()
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(wordNew)
                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                    return@Observer
                }
                dissLoading()
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(str)

                App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
            }
        }
    }

}
