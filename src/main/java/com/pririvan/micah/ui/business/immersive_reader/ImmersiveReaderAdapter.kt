/*
 * A RecyclerView adapter for the immersive reader that shows one sentence per row, with an
 * optional translation under it, and starts per-sentence actions: sentence translation, phrase
 * lookup, easier rewrite and explanation of a tapped word. setData should run first, because it
 * stores originalContent, which every click handler uses as the key into immersiveReaderCacheDao
 * and passes in the translation, phrase and rewrite requests. Each action first looks for a cached
 * answer: the DAO for sentence actions, the activity's wordResponseMap for words. On a hit it
 * updates the row or posts to a TextToolVm LiveData. Otherwise it shows the activity's loading
 * view and sends an HttpUtils request whose failure handler hides it again. Handlers cast the
 * context to ImmersiveReaderActivity and write that activity's static selection fields.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.ScreenUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.ImmersiveReaderTextView
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners2
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.EasierRewriteResponseVo
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO
import com.pririvan.micah.vo.ImmersiveReaderItemVO
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateDbVo
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO

class ImmersiveReaderAdapter : BaseQuickAdapter<ImmersiveReaderItemVO, QuickViewHolder>() {

    /**
     * Starts at 0 and is set to 2 by setData when a cached translation of the whole text is found.
     */
    var translateResultType = 0
    /**
     * The cached whole-text translation that setData reads from the DAO; it stays empty when no
     * translation is cached.
     */
    var originalContentTranslateResult = ""
    /**
     * Cache key for every DAO lookup in the click handlers and the first argument of the sentence
     * requests; it stays empty until setData runs.
     */
    var originalContent = ""
    /**
     * Chunks of the whole text that setData builds when no cached translation exists; each chunk
     * joins sentences with newlines and is kept under about 5000 characters.
     */
    val listPart = ArrayList<String>()

    // BaseQuickAdapter 4 names it itemIndexOfFirst.
    private fun getItemPosition(item: ImmersiveReaderItemVO) = itemIndexOfFirst(item)


    /**
     * A null item returns before any view is touched. The click lambdas below capture this
     * bind-time position, and rebinding replaces them.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, vo: ImmersiveReaderItemVO?) {
        if (vo == null) return
        val bottomView = holder.getView<View>(R.id.bottom_view)
        val originalText = holder.getView<ImmersiveReaderTextView>(R.id.original_text)
        val translateTv = holder.getView<TextView>(R.id.translate_tv)
        val translateLl = holder.getView<View>(R.id.translate_ll)
        val easierRewriteLl = holder.getView<View>(R.id.easier_rewrite_ll)
        val phraseLl = holder.getView<View>(R.id.phrase_ll)
        val sentenceAnalyzeLl = holder.getView<View>(R.id.sentence_analyze_ll)

        originalText.text = vo.sentence
        // Both the sentence and its translation take the item's own size, in sp units.
        originalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, vo.textSize.toFloat())
        translateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, vo.textSize.toFloat())

        val layoutParams = bottomView.layoutParams

        // A setting value of 0 selects the roomier layout: 15dp extra line spacing, a 30dp bottom
        // gap and 0.3em letter spacing. Any other value gives 5dp, 20dp and 0.1em. Both text views
        // get the same values, so the translation lines up with the sentence.
        if (SettingConfig.instance().immersiveReaderSetting.increaseSpacingSc == 0) {
            translateTv.setLineSpacing(ScreenUtils.dpToPx(15).toFloat(), 1.0f)
            originalText.setLineSpacing(ScreenUtils.dpToPx(15).toFloat(), 1.0f)
            layoutParams.height = ScreenUtils.dpToPx(30)
            originalText.letterSpacing = 0.3f
            translateTv.letterSpacing = 0.3f
        } else {
            translateTv.setLineSpacing(ScreenUtils.dpToPx(5).toFloat(), 1.0f)
            originalText.setLineSpacing(ScreenUtils.dpToPx(5).toFloat(), 1.0f)
            layoutParams.height = ScreenUtils.dpToPx(20)
            originalText.letterSpacing = 0.1f
            translateTv.letterSpacing = 0.1f
        }

        // The params object is assigned back so that the new height takes effect through a fresh
        // layout pass.
        bottomView.layoutParams = layoutParams

        val sentence = vo.sentence
        originalText.setClickWordText(sentence, vo.words)
        // The translation and the sentence-analysis row share one rule: they are visible only when
        // the item has a non-empty translate and isShowTranslate is set.
        translateTv.visibility =
            if (TextUtils.isEmpty(vo.translate).not() && vo.isShowTranslate) View.VISIBLE else View.GONE
        sentenceAnalyzeLl.visibility =
            if (TextUtils.isEmpty(vo.translate).not() && vo.isShowTranslate) View.VISIBLE else View.GONE

        // When the last row has just shown its translation, the activity is asked to scroll to
        // this row's item view.
        if (translateTv.visibility == View.VISIBLE && itemCount - 1 == position) {
            (translateTv.context as ImmersiveReaderActivity).scrollToPosition(holder.itemView)
        }

        if (TextUtils.isEmpty(vo.translate).not() && vo.isShowTranslate) {
            LogUtil.d("********************** $position *************************")
            LogUtil.d(vo.sentence)
            LogUtil.d(vo.translate)
            LogUtil.d("********************** *************************")
            // The business VO is the LiveData's current value, so it can be null if nothing has
            // been posted yet; replaceTaiWan receives it as is.
            val businessVO = App.instance.getVm(TextToolVm::class.java).immersiveReaderSentenceTranslationBusinessVo.value
            translateTv.text = StringUtils.replaceTaiWan(vo.translate, businessVO)
        }

        // Toggles the translation. A visible, non-empty translation is hidden by clearing the flag
        // and rebinding. In every other case the flag is set first, so that the next rebind shows
        // whatever translate is filled in.
        translateLl.setOnClickListener {
            ImmersiveReaderActivity.currentIndex = position
            if (translateTv.text.isNullOrEmpty().not() && vo.isShowTranslate) {
                vo.isShowTranslate = false
                notifyItemChanged(position)
            } else {
                vo.isShowTranslate = true
                val dbHelp = DbHelp.newInstance().immersiveReaderCacheDao
                // Cached translations for the whole text arrive as one JSON array, and the result
                // is null-checked before it is used.
                val sentenceTranslateDbVoList = JSON.parseArray(
                    dbHelp?.getSentenceTranslate(originalContent),
                    ImmersiveReaderSentenceTranslateDbVo::class.java
                )
                if (sentenceTranslateDbVoList != null) {
                    for (sentenceTranslate in sentenceTranslateDbVoList) {
                        // The first cached entry whose sentence matches and has a non-empty
                        // translation is copied into the item, and the row is rebound without any
                        // network call.
                        if (StringUtils.cleanStringAndEquals(
                                sentenceTranslate.sentence,
                                vo.sentence
                            ) && TextUtils.isEmpty(sentenceTranslate.translate).not()
                        ) {
                            vo.translate = sentenceTranslate.translate
                            notifyItemChanged(position)
                            return@setOnClickListener
                        }
                    }
                }


                (context as ImmersiveReaderActivity).showLoading()
                // Builds the context window for the request, and each entry's seq is its adapter
                // index. With three items or fewer, every sentence is sent. For example, two items
                // give seq 0 and 1.
                val params = ImmersiveReaderSentenceTranslateRequestVO2()
                val original_content = ArrayList<OriginalContentDTO>()
                params.original_content = original_content
                if (itemCount <= 3) {
                    items.forEachIndexed { index, it ->
                        val originalContentDTO = OriginalContentDTO()
                        originalContentDTO.seq = index
                        originalContentDTO.sentence = it.sentence
                        original_content.add(originalContentDTO)
                    }
                } else {
                    // The first row sends only rows 0 and 1.
                    if (getItemPosition(vo) == 0) {
                        val originalContentDTO1 = OriginalContentDTO()
                        originalContentDTO1.seq = 0
                        originalContentDTO1.sentence = items[0].sentence
                        original_content.add(originalContentDTO1)
                        val originalContentDTO2 = OriginalContentDTO()
                        originalContentDTO2.seq = 1
                        originalContentDTO2.sentence = items[1].sentence
                        original_content.add(originalContentDTO2)
                    } else if (getItemPosition(vo) == itemCount - 1) {
                        val originalContentDTO1 = OriginalContentDTO()
                        originalContentDTO1.seq = itemCount - 2
                        originalContentDTO1.sentence = items[itemCount - 2].sentence
                        original_content.add(originalContentDTO1)
                        val originalContentDTO2 = OriginalContentDTO()
                        originalContentDTO2.seq = itemCount - 1
                        originalContentDTO2.sentence = items[itemCount - 1].sentence
                        original_content.add(originalContentDTO2)
                        var left = getItemPosition(vo) - 2
                        while (left > -1 && JSON.toJSONString(original_content).length < 500) {
                            val originalContentDTO = OriginalContentDTO()
                            originalContentDTO.seq = left
                            originalContentDTO.sentence = items[left].sentence
                            original_content.add(0, originalContentDTO)
                            left--
                        }
                    } else {
                        // A middle row sends its previous, own and next sentence, then prepends
                        // rows from index-2 downward under the same JSON length check. Rows after
                        // the next one are never added.
                        val originalContentDTO0 = OriginalContentDTO()
                        originalContentDTO0.seq = getItemPosition(vo) - 1
                        originalContentDTO0.sentence = items[getItemPosition(vo) - 1].sentence
                        original_content.add(originalContentDTO0)

                        val originalContentDTO2 = OriginalContentDTO()
                        originalContentDTO2.seq = getItemPosition(vo)
                        originalContentDTO2.sentence = items[getItemPosition(vo)].sentence
                        original_content.add(originalContentDTO2)

                        val originalContentDTO1 = OriginalContentDTO()
                        originalContentDTO1.seq = getItemPosition(vo) + 1
                        originalContentDTO1.sentence = items[getItemPosition(vo) + 1].sentence
                        original_content.add(originalContentDTO1)

                        var left = getItemPosition(vo) - 2
                        while (left > -1 && JSON.toJSONString(original_content).length < 500) {
                            val originalContentDTO = OriginalContentDTO()
                            originalContentDTO.seq = left
                            originalContentDTO.sentence = items[left].sentence
                            original_content.add(0, originalContentDTO)
                            left--
                        }
                    }
                }


                (context as ImmersiveReaderActivity).showLoading()
                // The request is keyed by originalContent; its failure handler only hides the
                // loading view.
                HttpUtils.immersiveReaderSentenceTranslation(
                    originalContent,
                    params,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            (context as ImmersiveReaderActivity).dissLoading()
                        }
                    })

            }
        }

        // Phrase lookup for this sentence. The row's text view is recorded as the activity's
        // current selection before anything else happens.
        phraseLl.setOnClickListener {
            ImmersiveReaderActivity.currentSelectView = originalText
            val dbHelp = DbHelp.newInstance().immersiveReaderCacheDao
            val sentencePhraseList = JSON.parseArray(
                dbHelp?.getSentencePhrase(originalContent),
                ImmersiveReaderGetPhrasesInSentenceResponseVO::class.java
            )
            if (sentencePhraseList != null) {
                for (sentencePhrase in sentencePhraseList) {
                    // A cache entry matches on original_sentence. A hit is delivered through
                    // postValue, which hands it to observers asynchronously, and no request is
                    // sent.
                    if (StringUtils.cleanStringAndEquals(
                            sentencePhrase.original_sentence,
                            vo.sentence
                        )
                    ) {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderGetPhrasesResponseVo.postValue(
                            sentencePhrase
                        )
                        return@setOnClickListener
                    }
                }
            }
            (context as ImmersiveReaderActivity).showLoading()
            // Context text for the request, built as space-joined sentences. Three items or fewer
            // send them all. Otherwise the first row sends rows 0 and 1, the last row sends the
            // final two, and a middle row sends previous, own and next. Example: with items A, B,
            // C, D and row 2 tapped, the text is "B C D".
            val stringPartBuilder = StringBuilder()
            if (itemCount <= 3) {
                items.forEach { item ->
                    if (stringPartBuilder.isNotEmpty()) {
                        stringPartBuilder.append(" ")
                    }
                    stringPartBuilder.append(item.sentence)
                }
            } else {
                if (getItemPosition(vo) == 0) {
                    stringPartBuilder.append(items[0].sentence)
                    stringPartBuilder.append(" ${items[1].sentence}")
                } else if (getItemPosition(vo) == itemCount - 1) {
                    stringPartBuilder.append(items[itemCount - 2].sentence)
                    stringPartBuilder.append(" ${items[itemCount - 1].sentence}")
                } else {
                    stringPartBuilder.append(items[getItemPosition(vo) - 1].sentence)
                    stringPartBuilder.append(" ${items[getItemPosition(vo)].sentence}")
                    stringPartBuilder.append(" ${items[getItemPosition(vo) + 1].sentence}")
                }
            }
            val string = stringPartBuilder.toString()
            // Sends the sentence together with its context. On failure the handler hides the
            // loading view and toasts the exception message, which may be null.
            HttpUtils.immersiveReaderGetPhrasesInSentence(
                originalContent,
                vo.sentence,
                string,
                object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        (originalText.context as ImmersiveReaderActivity).dissLoading()
                        e?.message.shortToast()
                    }
                })
        }
        // Easier rewrite follows the same steps as the phrase handler, but reads a different cache
        // column and posts to easierRewriteResponseVo.
        easierRewriteLl.setOnClickListener {
            ImmersiveReaderActivity.currentSelectView = originalText
            // 先往数据库里面查,有的话就不请求了
            val dbHelp = DbHelp.newInstance().immersiveReaderCacheDao
            val easierRewriteResponseVoList = JSON.parseArray(
                dbHelp?.getSentenceEasierRewrite(originalContent),
                EasierRewriteResponseVo::class.java
            )
            if (easierRewriteResponseVoList != null) {
                for (easierRewrite in easierRewriteResponseVoList) {
                    if (StringUtils.cleanStringAndEquals(
                            easierRewrite.original_sentence,
                            vo.sentence
                        )
                    ) {
                        App.instance.getVm(TextToolVm::class.java).easierRewriteResponseVo.postValue(
                            easierRewrite
                        )
                        return@setOnClickListener
                    }
                }
            }

            (context as ImmersiveReaderActivity).showLoading()
            // Same context window as the phrase handler: everything when there are three items or
            // fewer, otherwise two or three neighbouring sentences.
            val stringPartBuilder = StringBuilder()
            if (itemCount <= 3) {
                items.forEach { item ->
                    if (stringPartBuilder.isNotEmpty()) {
                        stringPartBuilder.append(" ")
                    }
                    stringPartBuilder.append(item.sentence)
                }
            } else {
                if (getItemPosition(vo) == 0) {
                    stringPartBuilder.append(items[0].sentence)
                    stringPartBuilder.append(" ${items[1].sentence}")
                } else if (getItemPosition(vo) == itemCount - 1) {
                    stringPartBuilder.append(items[itemCount - 2].sentence)
                    stringPartBuilder.append(" ${items[itemCount - 1].sentence}")
                } else {
                    stringPartBuilder.append(items[getItemPosition(vo) - 1].sentence)
                    stringPartBuilder.append(" ${items[getItemPosition(vo)].sentence}")
                    stringPartBuilder.append(" ${items[getItemPosition(vo) + 1].sentence}")
                }
            }
            val string = stringPartBuilder.toString()
            // The failure handler hides the loading view and toasts the message, like the phrase
            // request.
            HttpUtils.immersiveReaderEasierRewrite(
                originalContent,
                vo.sentence,
                string,
                object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        (originalText.context as ImmersiveReaderActivity).dissLoading()
                        e?.message.shortToast()
                    }
                })
        }

        // Receives word taps from the custom text view. The selection range, tag, row index and
        // word are stored in the activity's static fields before the context is built.
        originalText.setToolTipListener(object : SelectableWordListeners2 {
            override fun onWordSelected(
                originalSentence: String,
                clickText: String,
                tag: String?,
                start: Int,
                end: Int
            ) {
                ImmersiveReaderActivity.currentSelectContentStartIndex = start
                ImmersiveReaderActivity.currentSelectContentEndIndex = end
                ImmersiveReaderActivity.currentTags = tag
                // The row index is looked up from the item itself rather than taken from the
                // bind-time position.
                ImmersiveReaderActivity.currentIndex = getItemPosition(vo)
                ImmersiveReaderActivity.currentSelectContent = clickText
                val stringPartBuilder = StringBuilder()
                val currentSentence = items[ImmersiveReaderActivity.currentIndex].sentence
                stringPartBuilder.append(currentSentence)
                var totalLength = stringPartBuilder.length
                LogUtil.d("currentSentence: $currentSentence   totalLength: $totalLength")

                // The context starts as the tapped sentence. If it is shorter than 20 characters,
                // earlier sentences are prepended until it reaches 20 or row 0 is used. Example:
                // "Hi." has length 3, and prepending "Ok then." gives "Ok then. Hi." with length
                // 12, so the loop continues.
                if (totalLength < 20) {
                    var previousIndex = ImmersiveReaderActivity.currentIndex - 1
                    while (previousIndex >= 0 && totalLength < 20) {
                        val previousSentence = items[previousIndex].sentence
                        stringPartBuilder.insert(0, "$previousSentence ")
                        totalLength = stringPartBuilder.length
                        LogUtil.d("previousSentence: $previousSentence   totalLength: $totalLength")
                        previousIndex--
                    }
                }

                // Later sentences are appended only if the backward pass still left fewer than 20
                // characters, for example when the tap is on row 0.
                if (totalLength < 20) {
                    var nextIndex = ImmersiveReaderActivity.currentIndex + 1
                    while (nextIndex < itemCount && totalLength < 20) {
                        val nextSentence = items[nextIndex].sentence
                        stringPartBuilder.append(" $nextSentence")
                        totalLength = stringPartBuilder.length
                        LogUtil.d("nextSentence: $nextSentence   totalLength: $totalLength")
                        nextIndex++
                    }
                }
                // The trimmed context is stored as currentSelectContext, and it also forms the
                // first half of the word cache key.
                val find =
                    stringPartBuilder.toString().trim()
                ImmersiveReaderActivity.currentSelectContext = find
                LogUtil.d("find content Sentences: $find")

                // wordResponseMap is keyed by context + " " + word, so the same word in a
                // different context misses the cache. A hit posts the stored explanation and
                // returns before the loading view is shown.
                if (ImmersiveReaderActivity.wordResponseMap[ImmersiveReaderActivity.currentSelectContext + " " + ImmersiveReaderActivity.currentSelectContent] != null) {
                    App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                        ImmersiveReaderActivity.wordResponseMap[ImmersiveReaderActivity.currentSelectContext + " " + ImmersiveReaderActivity.currentSelectContent]
                    )
                    return
                }
                (originalText.context as ImmersiveReaderActivity).showLoading()

                // The request carries the context and the tapped word only, not originalContent.
                HttpUtils.immersiveReaderVocabularyExplanation(
                    find,
                    clickText,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            (originalText.context as ImmersiveReaderActivity).dissLoading()
                            e?.message.shortToast()
                        }
                    })
            }
        })
    }

    /**
     * Every row inflates the same layout, whatever the viewType.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_immersive_reader_item, parent)
    }

    /**
     * A null list returns at once: originalContent keeps its old value and nothing is submitted.
     */
    fun setData(originalContent: String, list: List<ImmersiveReaderItemVO>?) {
        if (list == null) return
        this.originalContent = originalContent
        LogUtil.d("originalContent: $originalContent")
        val dbHelp = DbHelp.newInstance().immersiveReaderCacheDao
        // With a cached whole-text translation, only the result and type 2 are stored. In that
        // case listPart is not rebuilt and keeps its earlier contents.
        val originalTranslate = dbHelp?.getOriginalTranslate(originalContent)
        if (TextUtils.isEmpty(originalTranslate).not()) {
            originalContentTranslateResult = originalTranslate!!
            translateResultType = 2
        } else {
            listPart.clear()
            var stringPartBuilder = StringBuilder()
            list.forEachIndexed { index, it ->
                LogUtil.d("stringPartBuilder.length: ${stringPartBuilder.length}")
                LogUtil.d("it.sentence.length: ${it.sentence.length}")
                // The size check compares the current chunk plus the new sentence against 5000 and
                // leaves out the newline separator. Example: sentences of 3000, 1500 and 1000
                // characters. 0+3000 fits; 3000+1500=4500 fits and the chunk becomes 4501
                // characters; 4501+1000=5501 does not fit, so the 4501-character chunk is flushed
                // and a new one starts with the 1000-character sentence.
                if (stringPartBuilder.length + it.sentence.length < 5000) {
                    if (stringPartBuilder.isNotEmpty()) {
                        stringPartBuilder.append("\n")
                    }
                    stringPartBuilder.append(it.sentence)
                    // The last sentence flushes the chunk that is still open, so no text is left
                    // behind.
                    if (index == list.size - 1) {
                        listPart.add(stringPartBuilder.toString())
                        stringPartBuilder = StringBuilder()
                    }
                } else {
                    // An oversized sentence closes the current chunk and opens the next one.
                    listPart.add(stringPartBuilder.toString())
                    stringPartBuilder = StringBuilder()
                    stringPartBuilder.append(it.sentence)
                    // the last sentence started a new part, keep it too
                    if (index == list.size - 1) {
                        listPart.add(stringPartBuilder.toString())
                        stringPartBuilder = StringBuilder()
                    }
                }
            }
        }
        // The list is submitted whether or not a cached translation was found.
        submitList(list)
    }
}
