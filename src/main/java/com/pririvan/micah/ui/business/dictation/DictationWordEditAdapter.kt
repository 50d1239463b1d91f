/*
 * Lists dictation words for editing. Each row shows the word, an optional phonetic line, a spinner
 * of candidate translations and an add-new-word button. Binding reads the local word cache to
 * build the spinner choices, and a pick writes back into the item's defaultTranslate. The add
 * button checks the translate cache: when the word is missing it shows loading and starts a
 * network fetch, otherwise it stores the word or its base form in the new-word cache. Adds,
 * removals and setData call dataChangeListener, but drag moves and spinner picks do not.
 */
package com.pririvan.micah.ui.business.dictation

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.DataChangeListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils.getEnWordCount
import com.pririvan.micah.utils.StringUtils.removeSquareBrackets
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO
import com.pririvan.micah.vo.DictationWordItem
import org.angmarch.views.NiceSpinner

/**
 * Single-word entries are kept ahead of multi-word entries. addData inserts in that order and
 * dataMove refuses to mix the two groups.
 */
class DictationWordEditAdapter : BaseQuickAdapter<DictationWordItem, QuickViewHolder>(),
    DragAndSwipeDataCallback {

    /**
     * Called after addData, dataRemoveAt and setData, and not after dataMove or a spinner pick.
     */
    var dataChangeListener: DataChangeListener? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictationWordItem?) {
        if (item == null) {
            return
        }
        val tvWord = holder.getView<TextView>(R.id.word_tv)
        val powerSpinnerView = holder.getView<NiceSpinner>(R.id.power_Spinner_view)
        val ipaTv = holder.getView<TextView>(R.id.ipa_or_chinese_translation_tv)
        val addNewWordTv = holder.getView<View>(R.id.addNewWordTv)
        tvWord.text = item.word

        // This is the current translation with its brackets stripped, and it always ends up among
        // the spinner choices.
        val splitTranslate = removeSquareBrackets(item.defaultTranslate)

        val wordCacheVo = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(item.word)

        // When there is no cache entry, parts stays empty and only the English definition and
        // current translation can be offered.
        val parts = JSON.parseArray(wordCacheVo?.parts, PartsVO::class.java)

        // The word count is taken from the cache entry's word, not from item.word.
        if (!TextUtils.isEmpty(item.ph) && getEnWordCount(wordCacheVo?.word) == 1) {
            ipaTv.text = item.ph
            ipaTv.visibility = View.VISIBLE
        } else {
            ipaTv.visibility = View.GONE
        }

        // Choices are built in order: each part's meanings serialised to JSON with brackets
        // removed, then the English definition if not already listed.
        val translateStringList = arrayListOf<String>()
        parts?.forEach { partsVO ->
            translateStringList.add(removeSquareBrackets(JSON.toJSONString(partsVO.means)))
        }

        val wordCache = removeSquareBrackets(wordCacheVo?.englishDefinition)

        if (wordCacheVo != null && wordCache.isNotEmpty()) {
            if (!translateStringList.contains(wordCache)) {
                translateStringList.add(wordCache)
            }
        }

        // Putting a new current translation at index 0 makes it the first choice. If it is already
        // present, it keeps its place.
        if (!translateStringList.contains(splitTranslate)) {
            translateStringList.add(0, splitTranslate)
        }

        powerSpinnerView.attachDataSource(translateStringList)
        LogUtil.d("---->: ${item.word} && ${translateStringList.indexOf(splitTranslate)}")

        // The selection runs in a posted runnable, so it is applied after this bind returns and
        // after attachDataSource.
        powerSpinnerView.post {
            powerSpinnerView.selectedIndex =
                translateStringList.indexOf(splitTranslate)
        }
        LogUtil.d("---->: ${item.word} && ${translateStringList}  && ${splitTranslate}")

        // With only one choice there is nothing to pick, so the spinner is locked and no selection
        // listener is set.
        if (translateStringList.size > 1) {
            powerSpinnerView.showArrow()
            powerSpinnerView.isEnabled = true
            powerSpinnerView.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                LogUtil.d("select text: ${parent.getItemAtPosition(position)}")
                // The pick changes the item in place and does not notify dataChangeListener.
                item.defaultTranslate = parent.getItemAtPosition(position).toString()
            }
        } else {
            powerSpinnerView.hideArrow()
            powerSpinnerView.isEnabled = false
        }

        addNewWordTv.visibility = if (getEnWordCount(item.word) == 1) View.VISIBLE else View.GONE
        // The host context must be a DictationWordEditActivity, or the casts below fail.
        addNewWordTv.setOnClickListener {
            // With no cached translation, the click only shows loading and starts the fetch, and
            // nothing is saved on this tap.
            if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(item.word) == null) {
                (addNewWordTv.context as DictationWordEditActivity).showLoading()
                fetchNewBaidu(item.word)
                return@setOnClickListener
            }

            val baiduTranslateCacheStr =
                DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(item.word)
            val simpleMeansVO = OcrUtils.getBaiduTranSimpleMeansVO(baiduTranslateCacheStr)
            // Only the first symbol's parts with a non-empty part label are checked.
            val namedParts = simpleMeansVO?.symbols?.firstOrNull()?.parts?.filter { !TextUtils.isEmpty(it.part) }
            // When every part of speech is a noun, the base form of the word is saved instead
            if (namedParts != null && namedParts.all { TextUtils.equals(it.part, "n.") }) {
                // all() is true on an empty list, so a first symbol with no labelled parts also
                // takes this path. For example, "cats" with only "n." parts and word_proto ["cat"]
                // saves "cat".
                val wordProto = simpleMeansVO?.exchange?.word_proto
                if (wordProto != null && wordProto.isNotEmpty()) {
                    val realWord = wordProto[0]

                    // If the base form itself has no cached translation, it is fetched instead of
                    // being saved.
                    if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(realWord!!) == null) {
                        (addNewWordTv.context as DictationWordEditActivity).showLoading()
                        fetchNewBaidu(realWord!!)
                        return@setOnClickListener
                    }

                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(realWord)
                    return@setOnClickListener
                }
            }
            // Reached when a labelled part is not "n.", when nothing was parsed, or when
            // word_proto is missing or empty.
            DbHelp.newInstance().newWordCacheDao?.insertNewWord(item.word)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_dictation_edit_word_item, parent)
    }

    /**
     * The request id joins a random UUID and the word with "&&&&". Only onFailure is overridden
     * here, and it posts a two-element list of "n" and the error message, or an empty string.
     */
    private fun fetchNewBaidu(realWord: String) {
        HttpUtils.fetchBaiduTran(
            realWord,
            OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + realWord,
            "baiduNewWordTran",
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(arrayListOf("n", e.message ?: ""))
                }
            })
    }


    /**
     * A null item is ignored. A single word goes before the first multi-word entry: [cat, ice
     * cream] plus dog gives [cat, dog, ice cream]. That insert also notifies the listener.
     */
    fun addData(item: DictationWordItem?) {
        if (item != null) {
            // The scan stops at the first entry with more than one word. For a single word, that
            // is where it is inserted.
            if (getEnWordCount(item.word) == 1 && items.isNotEmpty()) {
                for ((index, dictationWordItem) in items.withIndex()) {
                    if (getEnWordCount(dictationWordItem.word) > 1) {
                        LogUtil.d("dictationWordItem: ${dictationWordItem.word}")
                        add(index, item)
                        dataChangeListener?.onChange()
                        return
                    }
                }
            }
            // Appended when the item has several words, when the list is empty, or when no
            // multi-word entry exists yet.
            add(item)
            LogUtil.d("addData: ${item.word}")
            dataChangeListener?.onChange()
        }
    }

    /**
     * Replaces any earlier listener, the same as assigning the property.
     */
    fun addDataChangeListener(dataChangeListener: DataChangeListener) {
        this.dataChangeListener = dataChangeListener
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
        dataChangeListener?.onChange()
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        // Moves involving a missing item or a null word are ignored.
        if (getItem(fromPosition)?.word == null) return
        if (getItem(toPosition)?.word == null) return

        // Swapping "cat" with "dog" is done, but "cat" onto "ice cream" matches neither case and
        // nothing moves.
        if (getEnWordCount(getItem(fromPosition)?.word) == 1 && getEnWordCount(getItem(toPosition)?.word) == 1) {
            swap(fromPosition, toPosition)
            return
        }

        if (getEnWordCount(getItem(fromPosition)?.word) > 1 && getEnWordCount(getItem(toPosition)?.word) > 1) {
            swap(fromPosition, toPosition)
            return
        }
    }

    /**
     * A null list is ignored. The list is used in the order given, with no single-before-multi
     * ordering applied.
     */
    fun setData(mutableList: List<DictationWordItem>?) {
        if (mutableList != null) {
            submitList(mutableList)
            dataChangeListener?.onChange()
        }
    }
}
