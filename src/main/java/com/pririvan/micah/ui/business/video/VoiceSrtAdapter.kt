/*
 * Binds a list of timed subtitles for the video player screen, where one row at a time is
 * highlighted. The highlighted row shows tappable words and an action bar for translation,
 * phrases, easier rewrite and scoring, while every other row shows plain text. setDefault moves
 * the highlight and rebinds the old and new rows. The translate, phrase and rewrite actions pause
 * a playing video, first look for a cached result in the stored subtitle list for mDbId (matched
 * by timeIn and timeOut), and only call the server when none is found. Requests carry sentence
 * context built by getFullSentence and getTanSentences, and a failed request closes the loading
 * dialog and resumes a paused video.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.ClickSrtWordListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TimeUtils
import com.pririvan.micah.view.SrtTextView
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners2
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.EasierRewriteResponseVo
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateRequestVO2
import com.pririvan.micah.vo.Subtitle

class VoiceSrtAdapter : BaseQuickAdapter<Subtitle, QuickViewHolder>() {


    private var mClickSrtWordListener: ClickSrtWordListener? = null
    private var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener<Subtitle>? = null


    /**
     * Key used both for the cached subtitle list in the DAO and for every server request, so it
     * must be set before any action is tapped.
     */
    private var mDbId: String = ""

    fun setDbId(dbId: String) {
        mDbId = dbId
    }


    val mDao: VideoInfoCacheDao? by lazy { DbHelp.newInstance().videoInfoCacheDao }


    /**
     * Both indexes start at -1, meaning no row is highlighted; setDefault always leaves them
     * equal.
     */
    private var lastDefaultIndex: Int = -1

    fun getLastDefault() = lastDefaultIndex


    fun getCurrentDefaultIndex() = currentDefaultIndex


    private var currentDefaultIndex: Int = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Subtitle?) {
        if (item == null) {
            return
        }

        val timeTv: TextView = holder.getView(R.id.time_tv)
        val textTv: TextView = holder.getView(R.id.text_tv)
        val textTranslateTv: TextView = holder.getView(R.id.translate_tv)
        val clickTextTv: SrtTextView = holder.getView(R.id.text_tv2)
        val bottomLayout: LinearLayout = holder.getView(R.id.bottom_layout)
        val translateLl = holder.getView<View>(R.id.translate_ll)
        val phraseLl = holder.getView<View>(R.id.phrase_ll)
        val easierRewriteLl = holder.getView<View>(R.id.easier_rewrite_ll)
        val scoreLl = holder.getView<View>(R.id.score_ll)

        // timeIn is narrowed to Int before formatting, so only the start time of the cue is
        // displayed.
        val longTime: Int = item.timeIn.toInt()
        val time: String = TimeUtils.getTimeFromLong(longTime)

        timeTv.text = time.trim()

        // The highlighted row swaps the plain TextView for the word-tappable view and reveals the
        // action bar; the two text views are always shown in opposite states.
        clickTextTv.visibility = if (getCurrentDefaultIndex() == position) View.VISIBLE else View.GONE
        bottomLayout.visibility = if (getCurrentDefaultIndex() == position) View.VISIBLE else View.GONE

        textTv.visibility = if (getCurrentDefaultIndex() == position) View.GONE else View.VISIBLE
        // The translation line needs all three conditions: a highlighted row, the translate toggle
        // on, and a non-empty translation.
        textTranslateTv.visibility = if (getCurrentDefaultIndex() == position && item.showTranslate && !item.translate.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (textTranslateTv.visibility == View.VISIBLE) {
            textTranslateTv.text = item.translate
        }

        val selectText = item.selectText

        // This branch returns early, so the reset code further down runs only for plain rows.
        if (getCurrentDefaultIndex() == position) {
            textTv.text = ""
            clickTextTv.setClickWordText(selectText, item.words)
            clickTextTv.setToolTipListener(object : SelectableWordListeners2 {
                override fun onWordSelected(
                    elementText: String,
                    currentWord: String,
                    currentWordInLowercase: String?,
                    selectedSpanStart: Int,
                    selectedSpanEnd: Int
                ) {
                    // Passes the tapped word together with the whole sentence that contains this
                    // cue, joined into one line by trim.
                    mClickSrtWordListener?.onClick(currentWord, trim(getFullSentence(position)))
                }

            })


            translateLl.setOnClickListener {

                // Reloads the stored list so a translation saved since the last bind is picked up;
                // only an entry with the same timeIn and timeOut overwrites item.translate.
                val allDbList: MutableList<Subtitle> =
                    JSON.parseArray(mDao?.findSrtListWithId(mDbId), Subtitle::class.java)
                for (allDbItem in allDbList) {
                    if (allDbItem.timeIn == item.timeIn && allDbItem.timeOut == item.timeOut) {
                        item.translate = allDbItem.translate
                    }
                }

                // A stored value of "-1" makes the tap do nothing, so the toggle and the request
                // below are both skipped.
                if (TextUtils.equals(item.translate, "-1")) {
                    return@setOnClickListener
                }

                // Toggling before the request lets the row show or hide at once; the request below
                // runs only when the row is being opened and has no translation yet.
                item.showTranslate = !item.showTranslate
                notifyItemChanged(getCurrentDefaultIndex())

                // 2: player is playing
                if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 2) {
                    (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoPause()
                }

                LogUtil.d("item.translate.isNullOrEmpty(): " + item.translate.isNullOrEmpty())

                if (!item.showTranslate || !item.translate.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                val imReq = ImmersiveReaderSentenceTranslateRequestVO2();

                // Sends the previous, current and next full sentences, so a single cue is
                // translated with its context.
                val sentences = getTanSentences(position)


                val imReqOs: MutableList<ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO> =
                    mutableListOf()
                sentences.forEach {

                    val imReqO = ImmersiveReaderSentenceTranslateRequestVO2.OriginalContentDTO();
                    imReqO.seq = it.id
                    // Each entry carries the cue's id as seq and an SRT-style block of start and
                    // end time, then the text, for example "1000 -->  2500\nHello".
                    imReqO.sentence = "${it.startTime} -->  ${it.endTime}\n${it.text}"

                    imReqOs.add(imReqO)
                }


                imReq.original_content = imReqOs

                (context as BaseActivity).showLoading()

                HttpUtils.srtSentenceTranslation(
                    mDbId,
                    "srtSentenceTranslation",
                    imReq,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: com.pririvan.micah.http.HttpException?) {
                            // Clears the toggle so a failed request doesn't leave an empty
                            // translation row open; state 5 is the paused state, so only a paused
                            // video is resumed.
                            item.showTranslate = false

                            // 5: player is paused
                            if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 5) {
                                (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoResume()
                            }

                            (context as BaseActivity).dissLoading()
                        }
                    })
            }

            phraseLl.setOnClickListener {
                if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 2) {
                    (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoPause()
                }

                // A cached phrase result is posted to the shared TextToolVm and ends the tap; if
                // the stored JSON is missing or parses to null, the loop goes on and the server is
                // asked.
                val allDbListPhrase: MutableList<Subtitle> =
                    JSON.parseArray(mDao?.findSrtListWithId(mDbId), Subtitle::class.java)
                for (allDbPhraseItem in allDbListPhrase) {
                    if (allDbPhraseItem.timeIn == item.timeIn && allDbPhraseItem.timeOut == item.timeOut) {

                        val data: ImmersiveReaderGetPhrasesInSentenceResponseVO? =
                            JSON.parseObject<ImmersiveReaderGetPhrasesInSentenceResponseVO?>(
                                allDbPhraseItem.phrase,
                                ImmersiveReaderGetPhrasesInSentenceResponseVO::class.java
                            )
                        if (data != null) {
                            App.instance.getVm(TextToolVm::class.java).immersiveReaderGetPhrasesResponseVo.postValue(data)

                            return@setOnClickListener
                        }
                    }
                }

                // The server receives two strings: the three-sentence context and the current full
                // sentence, each flattened to a single line by trim.
                val sentences = getTanSentences(position)
                var tsans = trim(sentences)
                var fszs = trim(getFullSentence(position))

                (context as BaseActivity).showLoading()

                HttpUtils.srtGetPhrasesInSentence(
                    mDbId,
                    fszs,
                    tsans,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: com.pririvan.micah.http.HttpException?) {

                            if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 5) {
                                (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoResume()
                            }

                            (context as BaseActivity).dissLoading()
                        }
                    })
            }

            easierRewriteLl.setOnClickListener {
                if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 2) {
                    (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoPause()
                }

                // Same cache-then-server flow as the phrase action, but reading easierRewrite and
                // posting to easierRewriteResponseVo.
                val allDbListRewrite: MutableList<Subtitle> =
                    JSON.parseArray(mDao?.findSrtListWithId(mDbId), Subtitle::class.java)
                for (allDbRewriteItem in allDbListRewrite) {
                    if (allDbRewriteItem.timeIn == item.timeIn && allDbRewriteItem.timeOut == item.timeOut) {

                        val data: EasierRewriteResponseVo? =
                            JSON.parseObject<EasierRewriteResponseVo?>(
                                allDbRewriteItem.easierRewrite,
                                EasierRewriteResponseVo::class.java
                            )
                        if (data != null) {
                            App.instance.getVm(TextToolVm::class.java).easierRewriteResponseVo.postValue(
                                data
                            )
                            return@setOnClickListener
                        }
                    }
                }

                val sentences = getTanSentences(position)
                var tsans = trim(sentences)
                var fszs = trim(getFullSentence(position))

                (context as BaseActivity).showLoading()

                HttpUtils.srtEasierRewrite(mDbId,
                    fszs,
                    tsans, object : HttpStringCallBack() {
                        override fun onFailure(e: com.pririvan.micah.http.HttpException?) {

                            if ((context as VideoPlayActivity).mDatabind.videoPlayer.currentState == 5) {
                                (context as VideoPlayActivity).mDatabind.videoPlayer.onVideoResume()
                            }

                            (context as BaseActivity).dissLoading()
                        }
                    })
            }

            // Stores the current play position on the activity before opening the score screen,
            // then passes the video name and this cue's start time as extras.
            scoreLl.setOnClickListener {
                (context as VideoPlayActivity).startToScore = (context as VideoPlayActivity).mDatabind.videoPlayer.getCurrentPositionWhenPlaying()
                val view: Context = scoreLl.context
                val intent = Intent(scoreLl.context, VideoScoreActivity::class.java)

                intent.putExtra("name", mDao?.findName(mDbId))
                intent.putExtra("start_play", item.timeIn)
                view.startActivity(intent)
            }

            textTv.setOnClickListener(null)
            return
        }

        // Plain rows clear the tappable text and every action listener, so a recycled view keeps
        // no handlers bound to another row's item.
        textTv.text = item.text.trim()
        clickTextTv.text = ""
        clickTextTv.setToolTipListener(null)

        easierRewriteLl.setOnClickListener(null)
        translateLl.setOnClickListener(null)
        phraseLl.setOnClickListener(null)
        scoreLl.setOnClickListener(null)

        // Each listener captures the position from this bind, so an item added or removed above
        // the row without a rebind would send a stale index.
        textTv.setOnClickListener {

            // 关闭其他翻译
            val translateForList: MutableList<Subtitle> = mutableListOf()
            this.items.forEach {
                if (it.showTranslate) {
                    translateForList.add(it)
                }
            }
            translateForList.forEach {
                it.showTranslate = false
            }

            // Flags were cleared on the data only; the rows are not rebound here, so any redraw is
            // left to the listener.
            this.mOnItemClickListener?.onClick(this, textTv, position)
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_voice_srt_item, parent)
    }

    /**
     * 1. 获取当前句子
     * 2. 获取坦上一个句子
     * 3. 获取坦下一个句子
     * 4. 拼接
     */
    fun getTanSentences(position: Int): List<Subtitle> {
        // An empty list or an out-of-range position gives an empty result.
        if (items.isEmpty() || position < 0 || position >= items.size) {
            return emptyList()
        }

        val sentences = mutableListOf<Subtitle>()

        // 当前句子
        val item = getFullSentence(position)
        sentences.addAll(0, item)
        val itemIndex = items.indexOf(item.first())
        // 上一句
        val topItem = if (itemIndex > 0) getFullSentence(itemIndex - 1) else emptyList()
        sentences.addAll(0, topItem)
        // 下一句
        val lastIndex = items.indexOf(item[item.size - 1])
        // No next sentence is added when the current one already ends at the last cue.
        val nextItem =
            if (lastIndex < items.size - 1) getFullSentence(lastIndex + 1) else emptyList()
        sentences.addAll(nextItem)

        return sentences
    }

    /**
     * Collects the cues forming the sentence around position: it walks back while the cue before
     * does not end a sentence and forward until a cue that does. Whenever the position is valid
     * the result is non-empty and always contains that cue.
     */
    fun getFullSentence(position: Int): List<Subtitle> {

        if (items.isEmpty() || position < 0 || position >= items.size) {
            return emptyList()
        }

        val current: MutableList<Subtitle> = mutableListOf<Subtitle>()

        val old1 = items[position].text.trim();

        var firstIndex = position
        // The loop counter is unused; the loop runs at most position times and firstIndex drops by
        // at most one per pass, so firstIndex - 1 never goes below 0.
        for (i in (position - 1) downTo 0) {
            val old: String = items[firstIndex - 1].text.trim()
            val isEnd = StringUtils.isSentenceEnd(old)
            if (isEnd) {
                break
            } else {
                firstIndex--
            }
        }
        if (firstIndex <= position) {
            for (i in firstIndex..position) {
                current.add(items[i])
            }
        }

        if (!StringUtils.isSentenceEnd(old1)) {

            for (i in (position + 1) until items.size) {
                val old: String = items[i].text.trim()
                current.add(items[i])
                if (StringUtils.isSentenceEnd(old)) {
                    break
                }
            }
        }

        return current

    }

    fun notifyItemChangedDefault() {
        notifyItemChanged(getCurrentDefaultIndex())
    }

    /**
     * Needs a highlighted row set through setDefault, because index -1 would throw here.
     */
    fun notifyItemChangedTranDefault() {
        items[getCurrentDefaultIndex()].showTranslate = true
        notifyItemChanged(getCurrentDefaultIndex())
    }

    fun setClickListener(
        clickSrtWordListener: ClickSrtWordListener,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener<Subtitle>
    ) {
        this.mClickSrtWordListener = clickSrtWordListener
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Repeating the current index does nothing. Otherwise the previous row is rebound to plain
     * text and the new row to highlighted.
     */
    fun setDefault(index: Int) {
        if (index == lastDefaultIndex) {
            return
        }
        currentDefaultIndex = index
        notifyItemChanged(lastDefaultIndex)
        notifyItemChanged(currentDefaultIndex)
        lastDefaultIndex = index
    }

    /**
     * Joins the trimmed cue texts with spaces, then turns line breaks into spaces. Example:
     * ["Hello\n", "big\n\nworld"] becomes "Hello big world".
     */
    fun trim(list: List<Subtitle>): String {
        val sentence = list.joinToString(separator = " ") { it.text.trim() }
        return sentence.replace("\n\n", "\n").replace("\n", " ").trim()
    }
}
