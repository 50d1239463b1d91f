/*
 * Looks up a tapped word in local caches and, when nothing usable is cached, requests it over
 * HTTP. It then shows the result in a dialog that lets the user save the word as a new word. fetch
 * checks the Baidu cache first, then the per-sentence translate cache, and deletes any row that is
 * blank or fails to parse before it sends a getAbbreviation request. Results and failures go to
 * OcrVm LiveData as two-item lists that start with "y" or "n". setBaiduView and
 * setTranslateDialogView draw cached rows into translate_dialog_layout, and both send their add
 * button to insertNewWord, which can call fetchNewBaidu.
 */
package com.pririvan.micah.utils

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO
import com.pririvan.micah.vo.DictionaryLiteResponseVO
import com.pririvan.micah.vo.GetAbbreviationRequestVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.pririvan.micah.vo.room.TranslateCacheVO
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.util.Locale

object DictionaryUtils {

    /**
     * Chooses which key goes into the new-word cache. The tapped abbreviation is stored when the
     * first symbol has no parts, when its non-blank parts include anything other than "n.", or
     * when there is no word_proto. Otherwise the first word_proto form is the key: it is stored
     * only if a Baidu cache row exists, else a fetch is started. Example: parts ["n.","v."] stores
     * the abbreviation; parts ["n."] with word_proto ["apple"] stores "apple" when "apple" is
     * cached.
     */
    private fun insertNewWord(myActivity: BaseActivity, abbreviation: String, sampleVO: SimpleMeansVO?) {
        if (sampleVO?.symbols?.firstOrNull()?.parts != null) {
            // Blank parts are dropped so they never count as a non-noun part; if every part is
            // blank the list is empty, any() is false, and flow falls through to the word_proto
            // check.
            val parts = sampleVO.symbols!![0]?.parts?.filter {
                !TextUtils.isEmpty(it.part)
            }
            // Only a word used purely as a noun is stored under its base form
            if (parts != null && parts.any { !TextUtils.equals(it.part, "n.") }) {
                val dbId = abbreviation
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(dbId)
                return
            }
            if (sampleVO.exchange != null && sampleVO.exchange?.word_proto?.isNotEmpty() == true) {
                val dbId = sampleVO.exchange?.word_proto!![0]
                val translateCacheVO = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(dbId!!)
                // On a cache miss nothing is inserted here; the loading indicator is shown and
                // only the Baidu request for the base form is started.
                if (translateCacheVO == null) {
                    myActivity.showLoading()
                    fetchNewBaidu(dbId!!)
                } else {
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(dbId)
                }
            } else {
                val dbId = abbreviation
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(dbId)
            }
        } else {
            val dbId = abbreviation
            DbHelp.newInstance().newWordCacheDao?.insertNewWord(dbId)
        }
    }

    /**
     * Resolves a word in its example sentence in three tiers: a Baidu cache hit, a parsable
     * sentence-level cache hit, and finally a network request. Each cache hit posts ("y", row id)
     * to a LiveData and returns early.
     */
    fun fetch(activity: BaseActivity, targetWord: String, exampleSentence: String) {

        val translateCacheVO = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(targetWord)

        // A Baidu row short-circuits only when its stored translation reports "en" as the source
        // language; other rows fall through to the sentence cache.
        if (translateCacheVO != null && !TextUtils.isEmpty(translateCacheVO.translate) && TextUtils.equals("en", OcrUtils.getBaiduTranFrom(translateCacheVO.translate))) {
            App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(arrayListOf("y", translateCacheVO.id))
            return
        }
        // This cache is keyed by word and sentence together, so the same word cached under a
        // different sentence is a miss.
        val translateCacheVO1 = DbHelp.newInstance().translateCacheDao?.getTranslateCacheVOWithWord(targetWord, exampleSentence)
        if (translateCacheVO1 != null) {
            if (!TextUtils.isEmpty(translateCacheVO1.translate)) {
                //有本地数据
                LogUtil.d("has local translateCacheVO  translate ")
                // A row is reused only when its translate text parses to a non-null
                // DictionaryLiteResponseVO. A null result or a parse exception deletes the row, so
                // execution continues to a fresh request.
                try {
                    val dictionaryLiteResponseVO = StringUtils.parseObject(translateCacheVO1.translate, DictionaryLiteResponseVO::class.java)
                    if (dictionaryLiteResponseVO != null) {
                        App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(arrayListOf("y", translateCacheVO1.id))
                        return
                    } else {
                        DbHelp.newInstance().translateCacheDao?.delete(translateCacheVO1.id)
                    }
                } catch (e: Exception) {
                    LogUtil.w("parseObject DictionaryLiteResponseVO e: $e")
                    DbHelp.newInstance().translateCacheDao?.delete(translateCacheVO1.id)
                }
            } else {
                //先删除无效的空数据
                LogUtil.d("has local translateCacheVO but  local originalContentTranslateResult is null, delete")
                DbHelp.newInstance().translateCacheDao?.delete(translateCacheVO1.id)
            }
        }

        // The getAbbreviation LiveData must already hold a value. If it is null the user sees a
        // failure toast and no placeholder row or request is made.
        val businessVO = App.getInstance().getVm(OcrVm::class.java).getAbbreviation.value
        if (businessVO == null) {
            ToastUtil.showShortToast(R.string.request_failed)
            return
        }
        val vo = GetAbbreviationRequestVO()
        // Only the request is lowercased; cache rows keep targetWord as given, so "Apple" is
        // cached under "Apple" while "apple" is sent.
        vo.target_word = targetWord.lowercase(Locale.ROOT)
        vo.example_sentence = exampleSentence

        // The request id joins businessId with a random id; spitIdDbId derives the cache row id
        // from this same string.
        val sentenceId = "${businessVO.businessId}_${OcrUtils.openAiShortEssayRandomId("getAbbreviation")}"

        // The placeholder has an empty translation. If it is still empty when fetch runs again,
        // the empty-translation branch above deletes it before a new request.
        DbHelp.newInstance().translateCacheDao?.insert(TranslateCacheVO(OcrUtils.spitIdDbId(sentenceId), targetWord, exampleSentence, "", "", "", "", System.currentTimeMillis()))
        activity.showLoading()

        // This callback overrides only onFailure, which posts ("n", message) to translateResult
        // and uses "" when the exception has no message.
        HttpUtils.getAbbreviation(businessVO, sentenceId,
            businessVO.des.prompt_var, vo, object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(arrayListOf("n", e.message ?: ""))
                }
            })
    }

    /**
     * The request id is a random UUID joined to the word with "&&&&"; failures are posted to
     * baiDuNewWordTranslateResult as ("n", message).
     */
    fun fetchNewBaidu(word: String) {
        HttpUtils.fetchBaiduTran(word, "${OcrUtils.openAiShortEssayRandomUUID()}&&&&$word", "baiduNewWordTran", object : HttpStringCallBack() {
            override fun onFailure(e: HttpException) {
                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(arrayListOf("n", e.message ?: ""))
            }
        })

    }

    /**
     * Shows a dialog for a Baidu cache row. A null row is logged and the dialog is dismissed as
     * soon as it binds.
     */
    fun setBaiduView(activity: BaseActivity, translateCacheVO: BaiduTranslateCacheVO?){
        CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.translate_dialog_layout) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val wordTv = v.findViewById<TextView>(R.id.word_tv)
                val partTv = v.findViewById<TextView>(R.id.part_tv)
                val ipaTv = v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                val translationTv = v.findViewById<TextView>(R.id.translation_tv)
                val interpretationLv = v.findViewById<LinearLayout>(R.id.interpretation_lv)
                val lookMore = v.findViewById<View>(R.id.look_more)
                val speakImg = v.findViewById<View>(R.id.speak_img)
                val addNewWordTv = v.findViewById<View>(R.id.addNewWordTv)
                val ipaLv = v.findViewById<View>(R.id.ipa_lv)
                if (translateCacheVO == null) {
                    LogUtil.w("getBaiduTranslateCacheVOWithId is null, ignore")
                    dialog.dismiss()
                    return
                }
                // The IPA row, the add button and look_more are shown only when the stored
                // translation's source language is "en".
                ipaLv.visibility = if (TextUtils.equals(OcrUtils.getBaiduTranFrom(translateCacheVO.translate), "en")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                addNewWordTv.visibility = if (TextUtils.equals(OcrUtils.getBaiduTranFrom(translateCacheVO.translate), "en")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                lookMore.visibility = if (TextUtils.equals(OcrUtils.getBaiduTranFrom(translateCacheVO.translate), "en")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val symbolsVOs = OcrUtils.getBaiduTranSymbolsVO(translateCacheVO.translate)
                LogUtil.d("symbolsVOs: ${symbolsVOs?.size}")

                // The add button passes the row's word and its simple_means data to insertNewWord.
                addNewWordTv.setOnClickListener {
                    insertNewWord(activity, translateCacheVO.word, OcrUtils.getBaiduTranSimpleMeansVO(translateCacheVO.translate))
                }

                // Expands every interpretation row, including those hidden beyond the first two,
                // then hides itself; there is no collapse back.
                lookMore.setOnClickListener {
                    val childCount = interpretationLv.childCount
                    for (i in 0 until childCount) {
                        interpretationLv.getChildAt(i).visibility = View.VISIBLE
                    }
                    lookMore.visibility = View.GONE
                }
                speakImg.setOnClickListener {
                    TextToSpeakUtils.dictionarySpeak(translateCacheVO.word) {}
                }
                wordTv.text = translateCacheVO.word
                partTv.visibility = View.GONE
                // look_more is hidden again here whatever the language, so it reappears only below
                // when there are more than two parts.
                lookMore.visibility = View.GONE
                if (symbolsVOs != null && symbolsVOs.isNotEmpty()) {
                    // Only the first symbol's phonetic is used: conventions 0 selects ph_en and
                    // any other value selects ph_am, each passed through OcrUtils.ipadStr into a
                    // string resource.
                    if (SettingConfig.instance().conventions == 0) {
                        //英式
                        ipaTv.text = String.format(activity.getString(R.string.british_ipa), OcrUtils.ipadStr(symbolsVOs[0].ph_en))
                    } else {
                        ipaTv.text = String.format(activity.getString(R.string.american_ipa), OcrUtils.ipadStr(symbolsVOs[0].ph_am))
                    }
                }
                val partsVos = symbolsVOs?.firstOrNull()?.parts
                val detailStr = OcrUtils.getBaiduTranDst(translateCacheVO.translate)

                // Part-of-speech rows take precedence; the plain dst translation is shown only
                // when the first symbol has no parts.
                if (partsVos != null && partsVos.isNotEmpty()) {
                    lookMore.visibility = if (partsVos.size > 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    interpretationLv.removeAllViews()
                    for (i in partsVos.indices) {
                        val partsVO = partsVos[i]
                        val interpretationView = View.inflate(activity, R.layout.baidu_translate_item, null)
                        val abbreviationTv = interpretationView.findViewById<TextView>(R.id.abbreviation_tv)
                        val translationTvInner = interpretationView.findViewById<TextView>(R.id.translation_tv)
                        abbreviationTv.text = partsVO.part
                        // Each meaning is followed by a full-width comma, and the substring below
                        // removes the last one, so means ["a","b"] become "a，b".
                        val meanBuilder = StringBuilder()
                        for (j in partsVO.means.indices) {
                            meanBuilder.append("${partsVO.means[j]}")
                            meanBuilder.append("，")
                        }
                        translationTvInner.text = meanBuilder.substring(0, meanBuilder.length - 1)
                        // Only the first two rows start visible; any further rows wait for the
                        // look_more click.
                        interpretationView.visibility = if (i <= 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        interpretationLv.addView(interpretationView)
                    }
                } else if (!TextUtils.isEmpty(detailStr)) {
                    translationTv.visibility = View.VISIBLE
                    translationTv.text = detailStr
                }
            }
        }).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * Shows a dialog for a sentence-level cache row, reading the row by dbId when the dialog
     * binds. A missing row, a parse exception or a null parse result each dismiss the dialog and
     * post null to translateResult. The last two also delete the row.
     */
    fun setTranslateDialogView(activity: BaseActivity, dbId: String) {
        CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.translate_dialog_layout) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val translateCacheVO = DbHelp.newInstance().translateCacheDao?.getTranslateCacheVO(dbId)
                if (translateCacheVO == null) {
                    dialog.dismiss()
                    App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
                    return
                }
                val inter = try {
                    StringUtils.parseObject(translateCacheVO.translate, DictionaryLiteResponseVO::class.java)
                } catch (e: Exception) {
                    LogUtil.w("parseObject DictionaryLiteResponseVO e: $e")
                    DbHelp.newInstance().translateCacheDao?.delete(translateCacheVO.id)
                    dialog.dismiss()
                    App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
                    return
                }
                if (inter == null) {
                    dialog.dismiss()
                    App.getInstance().getVm(OcrVm::class.java).translateResult.postValue(null)
                    DbHelp.newInstance().translateCacheDao?.delete(translateCacheVO.id)
                    return
                }
                val wordTv = v.findViewById<TextView>(R.id.word_tv)
                val partTv = v.findViewById<TextView>(R.id.part_tv)
                val ipaTv = v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                val interpretationLv = v.findViewById<LinearLayout>(R.id.interpretation_lv)
                val lookMore = v.findViewById<View>(R.id.look_more)
                val speakImg = v.findViewById<View>(R.id.speak_img)
                val addNewWordTv = v.findViewById<View>(R.id.addNewWordTv)
                lookMore.setOnClickListener {
                    val childCount = interpretationLv.childCount
                    for (i in 0 until childCount) {
                        interpretationLv.getChildAt(i).visibility = View.VISIBLE
                    }
                    lookMore.visibility = View.GONE
                }
                speakImg.setOnClickListener {
                    TextToSpeakUtils.dictionarySpeak(translateCacheVO.abbreviation) {}
                }
                wordTv.text = translateCacheVO.abbreviation
                partTv.text = translateCacheVO.part
                // Phonetics and the add button's meanings come from the Baidu cache entry for the
                // abbreviation, not from this row's own translate text.
                val baiduTranString = DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(translateCacheVO.abbreviation)
                val symbolsVOs = OcrUtils.getBaiduTranSymbolsVO(baiduTranString)
                addNewWordTv.setOnClickListener {
                    insertNewWord(activity, translateCacheVO.abbreviation, OcrUtils.getBaiduTranSimpleMeansVO(baiduTranString))
                }
                if (symbolsVOs != null && symbolsVOs.isNotEmpty()) {
                    if (SettingConfig.instance().conventions == 0) {
                        ipaTv.text = String.format(activity.getString(R.string.british_ipa), OcrUtils.ipadStr(symbolsVOs[0].ph_en))
                    } else {
                        ipaTv.text = String.format(activity.getString(R.string.american_ipa), OcrUtils.ipadStr(symbolsVOs[0].ph_am))
                    }
                }
                LogUtil.d("ipaTv.text: ${ipaTv.text}")
                if (inter.definitions != null && inter.definitions.size > 0) {
                    val definitions = inter.definitions
                    // Sorting in place by fitness, highest first, means the merge below keeps the
                    // highest-fitness entry for each english_definition and lists definitions in
                    // fitness order.
                    if (definitions.size > 1) {
                        definitions.sortByDescending {
                            it.fitness
                        }
                    }
                    //按英文去重释义
                    val newDefinitions: MutableList<DictionaryLiteResponseVO.DefinitionsVO> = arrayListOf()
                    val map: MutableMap<String, StringBuilder> = mutableMapOf()
                    // Entries that share an english_definition are merged. For example
                    // [(A,"x"),(B,"y"),(A,"z")] becomes [(A,"x，z"),(B,"y")], keeping the first
                    // entry's object.
                    for (i in inter.definitions) {
                        val definitionsVO = map[i.english_definition]
                        if (definitionsVO != null) {
                            definitionsVO.append("，" + i.translation)
                        } else {
                            map[i.english_definition] = StringBuilder(i.translation)
                            newDefinitions.add(i)
                        }
                    }
                    // Writes the merged text back into the kept objects, which changes the parsed
                    // definitions in place.
                    for (i in newDefinitions) {
                        i.translation = (map.get(i.english_definition)?.toString() ?: "")
                    }

                    // look_more appears only when more than two merged definitions remain,
                    // matching the first two that are shown at once.
                    lookMore.visibility = if (newDefinitions.size > 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    interpretationLv.removeAllViews()
                    for (i in newDefinitions.indices) {
                        val definitionsVO = newDefinitions[i]
                        val interpretationView = View.inflate(activity, R.layout.translate_item, null)
                        val translationTvInner = interpretationView.findViewById<TextView>(R.id.translation_tv)
                        val translationSentenceTv = interpretationView.findViewById<TextView>(R.id.translation_sentence_tv)
                        translationTvInner.text = definitionsVO.translation
                        translationSentenceTv.text = definitionsVO.english_definition
                        interpretationView.visibility = if (i <= 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        interpretationLv.addView(interpretationView)
                    }
                }
                LogUtil.d("interpretationLv: ${interpretationLv.childCount}")
            }
        }).setMaskColor(Color.parseColor("#4D000000")).show()
    }
}
