/*
 * Displays the text blocks read from an image as a list in which one "default" position is
 * expanded and every other position shows only its trimmed original text. The expanded row shows
 * the tappable-word view, the bottom bar and, when requested and available, a translation. Callers
 * pick the expanded row with setDefault and supply listeners and the record id through
 * setClickListener and setDbId. Tapping translate first looks in the cached response stored under
 * that id and otherwise sends the sentence with some neighbouring sentences for translation.
 * Tapping a collapsed card hides every open translation and passes the tap to the outer item
 * listener.
 */
package com.pririvan.micah.ui.business.image_read

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageClickReadCacheDao
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.ClickSrtWordListener
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.SrtTextView
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners2
import com.pririvan.micah.vo.ImageClickReadResponseVO
import com.pririvan.micah.vo.ImageClickReadResponseVO.TextBlocksDTO
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2
import com.pririvan.micah.vo.Subtitle

class ImageClickReadAdapter() :
    BaseQuickAdapter<TextBlocksDTO, QuickViewHolder>() {
    /**
     * Resolved on first access, which happens only when translate is tapped on the expanded row.
     */
    private val mDao: ImageClickReadCacheDao? by lazy {
        DbHelp.newInstance().imageClickReadCacheDao
    }
    /**
     * Key for the cached response record and the id sent with translation requests; stays empty
     * until setDbId is called.
     */
    private var mDbId: String = ""

    private var mClickSrtWordListener: ClickSrtWordListener? = null
    /**
     * Receives taps on collapsed cards, so the owner can move the default position.
     */
    private var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener<TextBlocksDTO>? = null
    //当前默认展示的位置
    private var currentDefaultIndex = -1
    //记录上次默认展示的位置
    private var lastDefaultIndex = -1

    // BaseQuickAdapter 4 names it itemIndexOfFirst.
    private fun getItemPosition(item: TextBlocksDTO) = itemIndexOfFirst(item)


    fun setClickListener(clickSrtWordListener: ClickSrtWordListener, onItemClickListener: BaseQuickAdapter.OnItemClickListener<TextBlocksDTO>) {
        mClickSrtWordListener = clickSrtWordListener
        mOnItemClickListener = onItemClickListener
    }

    fun setDbId(dbId: String) {
        mDbId = dbId
    }

    /**
     * Returns -1 until setDefault has been called.
     */
    fun getCurrentDefaultIndex(): Int {
        return currentDefaultIndex
    }

    fun notifyItemChangedDefault() {
        notifyItemChanged(currentDefaultIndex)
    }

    fun notifyItemChangedTranDefault() {
        // Requires a default position to have been set, because reading the list at -1 throws.
        val dto = items[currentDefaultIndex]
        // Setting the flag alone does not show a translation: onBindViewHolder also needs the
        // item's translate text to be non-empty.
        dto.showTranslate = true
        notifyItemChanged(currentDefaultIndex)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_image_click_read_item, parent)
    }

    fun getLastDefault(): Int {
        return lastDefaultIndex
    }


    /**
     * 设置默认选中项，并刷新上次选中项和当前选中项
     *
     * @param currentDefaultIndex 默认选择项
     */
    fun setDefault(currentDefaultIndex: Int) {
        //不做无用设置
        if (currentDefaultIndex == lastDefaultIndex) {
            // Selecting the row that is already expanded is skipped, so no rebind happens.
            return
        }

        this.currentDefaultIndex = currentDefaultIndex
        // The previous row is rebound so that it collapses, and the new row is rebound so that it
        // expands. For example, moving from 2 to 5 rebinds rows 2 and 5.
        notifyItemChanged(lastDefaultIndex)
        notifyItemChanged(this.currentDefaultIndex)
        lastDefaultIndex = currentDefaultIndex
    }

    override fun onBindViewHolder(viewHolder: QuickViewHolder, pos: Int, item: TextBlocksDTO?) {
        if (item == null) return
        val cardView: View = viewHolder.getView(R.id.card_view)
        val textTv: TextView = viewHolder.getView(R.id.text_tv)
        val translateTv: TextView = viewHolder.getView(R.id.translate_tv)
        val textTv2: SrtTextView = viewHolder.getView(R.id.text_tv2)
        val bottomLayout: LinearLayout = viewHolder.getView(R.id.bottom_layout)
        val translateLl: View = viewHolder.getView(R.id.translate_ll)
        val scoreLl: View = viewHolder.getView(R.id.score_ll)

        // Only the default row gets the word view and the bottom bar, while every other row gets
        // the plain text view, so the two text views are never visible together.
        textTv2.visibility = if (currentDefaultIndex == pos) View.VISIBLE else View.GONE
        bottomLayout.visibility = if (currentDefaultIndex == pos) View.VISIBLE else View.GONE
        textTv.visibility = if (currentDefaultIndex != pos) View.VISIBLE else View.GONE
        // A translation appears only on the expanded row, and only when its flag is set and it has
        // non-empty text.
        translateTv.visibility = if (currentDefaultIndex == pos && item.showTranslate && item.translate != null && !item.translate.isEmpty()) View.VISIBLE else View.GONE

        if (translateTv.visibility == View.VISIBLE) {
            translateTv.text = item.translate
        }

        if (currentDefaultIndex == pos) {
            textTv.text = ""
            // The expanded row renders selectText with its word list so that single words can be
            // tapped.
            textTv2.setClickWordText(item.selectText, item.words)
            textTv2.setToolTipListener(object : SelectableWordListeners2 {
                override fun onWordSelected(text: String, word: String, sentence: String?, paraIdx: Int, wordOffset: Int) {
                    // The tapped word is reported together with the block's full original text as
                    // context.
                    mClickSrtWordListener?.onClick(word, item.original_text)
                }
            })

            translateLl.setOnClickListener {
                // A translate value of "-1" makes the translate button ignore taps.
                if (TextUtils.equals(item.translate, "-1")) {
                    return@setOnClickListener
                }
                // When a translation is already on screen and the flag is set, a tap hides the
                // translation by clearing the flag and rebinding.
                if (!TextUtils.isEmpty(translateTv.text) && item.isShowTranslate) {
                    item.isShowTranslate = false
                    notifyItemChanged(pos)
                    return@setOnClickListener
                }
                item.isShowTranslate = true
                // Gets the JSON stored under mDbId and parses it as a full response. Blocks are
                // matched by StringUtils.cleanStringAndEquals rather than by exact equality.
                val loadDataJsonStr = mDao?.getInfoWithId(mDbId)
                val readBiBiAiContentResponseVO: ImageClickReadResponseVO? = JSON.parseObject(loadDataJsonStr, ImageClickReadResponseVO::class.java)
                //缓存中已有该句翻译时，直接使用缓存
                if (readBiBiAiContentResponseVO != null && readBiBiAiContentResponseVO.text_blocks != null) {
                    for (textBlocksDTO in readBiBiAiContentResponseVO.text_blocks) {
                        if (StringUtils.cleanStringAndEquals(textBlocksDTO.original_text, item.original_text)) {
                            // A matching cached block with an empty translation does not count as
                            // a hit, so the search goes on and may end in a network request.
                            if (!TextUtils.isEmpty(textBlocksDTO.translate)) {
                                item.translate = textBlocksDTO.translate
                                notifyItemChanged(pos)
                                return@setOnClickListener
                            }
                        }
                    }
                }
                (context as ImageClickReadActivity).showLoading()
                // Builds a context window of sentences, each carrying its id as seq, around the
                // tapped block.
                val mDataDTOS = ImmersiveReaderSentenceTranslateRequestVO2()
                val originalContentDTOS: MutableList<ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO> = ArrayList()
                mDataDTOS.original_content = originalContentDTOS
                // With three or fewer items, every sentence is sent in list order.
                if (itemCount <= 3) {
                    for (subtitle in items) {
                        val originalContentDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                        originalContentDTO.seq = subtitle.id
                        originalContentDTO.sentence = subtitle.original_text
                        originalContentDTOS.add(originalContentDTO)
                    }
                } else if (getItemPosition(item) == 0) {
                    //第一项，添加第0、1项
                    val firstDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    // For the first of more than three items, only items 0 and 1 are sent.
                    firstDTO.seq = items[0].id
                    firstDTO.sentence = items[0].original_text
                    originalContentDTOS.add(firstDTO)
                    val secondDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    secondDTO.seq = items[1].id
                    secondDTO.sentence = items[1].original_text
                    originalContentDTOS.add(secondDTO)
                } else if (getItemPosition(item) == itemCount - 1) {
                    //最后一项，添加最后两项，再向前补充
                    val firstDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    // For the last item, the last two are sent first. Earlier sentences are then
                    // prepended one by one, starting two before the tapped item, for as long as
                    // the serialized list is under 500 characters. For six items with the tap on
                    // index 5, indices 4 and 5 are added, then 3, 2 and so on. Because the size
                    // check runs before each prepend, the final list can go past 500.
                    firstDTO.seq = items[itemCount - 2].id
                    firstDTO.sentence = items[itemCount - 2].original_text
                    originalContentDTOS.add(firstDTO)
                    val secondDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    secondDTO.seq = items[itemCount - 1].id
                    secondDTO.sentence = items[itemCount - 1].original_text
                    originalContentDTOS.add(secondDTO)
                    var count = getItemPosition(item) - 2
                    while (count > -1) {
                        val json = JSON.toJSONString(originalContentDTOS)
                        if (json.length < 500) {
                            val originalContentDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                            originalContentDTO.seq = items[count].id
                            originalContentDTO.sentence = items[count].original_text
                            originalContentDTOS.add(0, originalContentDTO)
                            count--
                        } else {
                            break
                        }
                    }
                } else {
                    //中间项，添加前后相邻项，再向前补充
                    val firstDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    // For a middle item, the previous, current and next sentences are sent, in
                    // that order.
                    firstDTO.seq = items[getItemPosition(item) - 1].id
                    firstDTO.sentence = items[getItemPosition(item) - 1].original_text
                    originalContentDTOS.add(firstDTO)
                    val secondDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    secondDTO.seq = items[getItemPosition(item)].id
                    secondDTO.sentence = items[getItemPosition(item)].original_text
                    originalContentDTOS.add(secondDTO)
                    val thirdDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                    thirdDTO.seq = items[getItemPosition(item) + 1].id
                    thirdDTO.sentence = items[getItemPosition(item) + 1].original_text
                    originalContentDTOS.add(thirdDTO)

                    // Earlier sentences are prepended from two before the tapped item back toward
                    // index 0, following the same 500-character rule as for the last item.
                    var count = getItemPosition(item) - 2
                    while (count > -1) {
                        val json = JSON.toJSONString(originalContentDTOS)
                        if (json.length < 500) {
                            val originalContentDTO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO()
                            originalContentDTO.seq = items[count].id
                            originalContentDTO.sentence = items[count].original_text
                            originalContentDTOS.add(0, originalContentDTO)
                            count--
                        } else {
                            break
                        }
                    }
                }
                // The loading indicator shown above is dismissed here only on failure.
                HttpUtils.srtSentenceTranslation(mDbId, "imageClickReaderTranslate",
                    mDataDTOS,
                    object : HttpStringCallBack() {
                        override fun onFailure(exception: HttpException?) {
                            (context as ImageClickReadActivity).dissLoading()
                        }
                    })
            }
            // The expanded card's own click is cleared, so tapping it does not select it again.
            cardView.setOnClickListener(null)
        } else {
            // The collapsed row shows the original text trimmed, and the word view is emptied.
            val  trim = item.original_text.trim()
            textTv.text = trim
            textTv2.text = ""
            // View holders are recycled, so listeners bound for an expanded row are removed here.
            // Otherwise they would keep acting on another item's data.
            textTv2.setToolTipListener(null)
            translateLl.setOnClickListener(null)
            scoreLl.setOnClickListener(null)

            cardView.setOnClickListener(View.OnClickListener { v: View? ->
                val ttsIds = ArrayList<TextBlocksDTO>()
                // Every open translation flag is cleared before the click is forwarded. The
                // affected rows are not rebound here, so their views update when they are next
                // bound.
                for (textBlocksDTO in items) {
                    if (textBlocksDTO.showTranslate) {
                        ttsIds.add(textBlocksDTO)
                    }
                }
                for (textBlocksDTO in ttsIds) {
                    textBlocksDTO.showTranslate = false
                }
                // The position passed on is the one captured when this row was bound.
                mOnItemClickListener?.onClick(this, textTv, pos)
            })
        }
    }

    /**
     * Trims each subtitle's text, joins the pieces with spaces, folds line breaks into spaces and
     * trims the result. For example, ["Hi\n", " a\n\nb"] becomes "Hi a\n\nb", then "Hi a\nb", then
     * "Hi a b".
     */
    fun trim(list: List<Subtitle>): String {
        val map = list.map {
            it.text.trim()
        }
        return map
            .joinToString(" ")
            .replace("\n\n", "\n")
            .replace("\n", " ")
            .trim()
    }
}
