/*
 * Shows one cached video (title, author, duration, cover and a bilingual summary) and lets the
 * user step through the local video cache by category, or search it. The DAO is the source for
 * every entry: setView renders mVideoListCacheVO, stamps its desc with the current time when it is
 * empty, and that desc is what next/previous lookups and the back-button state are keyed on,
 * together with mCurrentSearchTag. Search text is first matched against cached names and
 * summaries; only when nothing matches is it sent to VideoUtils.searchVideoByChat along with
 * mSearchHistory. The local result is posted to VideoVm.searchVideoResponseVO, the LiveData that
 * initData observes to open a bottom sheet of markdown whose video names can be tapped to switch
 * the page.
 */
package com.pririvan.micah.ui.business.video

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVideoDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoListCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.view.tooltipopwordtv.utils.isVisible
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.GeminiHistoryVO
import com.pririvan.micah.vo.VideDetailItemSummaryVO
import com.pririvan.micah.vo.VideoSearchResponseVO
import com.pririvan.micah.vo.VideoSelectRangeVO
import com.pririvan.micah.vo.room.VideoListCacheVO
import java.io.IOException
import java.util.Locale
import me.shaohui.bottomdialog.BottomDialog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class VideoDetailActivity : BaseVbActivity<ActivityVideoDetailBinding>() {

    /**
     * Category filter passed to every DAO query; starts as "", matching the "全部" chip that
     * setSelectView inserts with an empty engilish_name and preselects.
     */
    private var mCurrentSearchTag: String? = ""

    var dialog: BottomDialog? = null

    /**
     * Entry currently displayed; the navigation buttons re-read it by name before use, so the desc
     * they key on comes from the DAO rather than this object.
     */
    private var mVideoListCacheVO: VideoListCacheVO? = null

    private val mDao: VideoListCacheDao? by lazy { DbHelp.newInstance().videoListCacheDao }
    /**
     * Video file name without its extension, set by setView; playIv does nothing while it is still
     * empty.
     */
    private var mCurrentName: String = ""

    /**
     * Chat turns sent with each chat search, alternating "user" and "model" roles as added by
     * addHistoryItem; cleared in initView.
     */
    private val mSearchHistory by lazy { arrayListOf<GeminiHistoryVO>() }
    /**
     * Dismisses only when showing, but cancel is called in every case.
     */
    private fun dismissInputDialog() {
        if (inputTextMsgDialog.isShowing) {
            inputTextMsgDialog.dismiss()
        }
        inputTextMsgDialog.cancel()
    }

    /**
     * Wraps the text as the single part of one turn and appends it to mSearchHistory.
     */
    fun addHistoryItem(type: String, content: String) {
        val vo = GeminiHistoryVO()
        vo.role = type
        val mutableListOf = mutableListOf<GeminiHistoryVO.PartsDTO>()
        val partsDTO = GeminiHistoryVO.PartsDTO()
        partsDTO.text = content
        mutableListOf.add(partsDTO)
        vo.parts = mutableListOf
        mSearchHistory.add(vo)
    }

    override fun initData() {
        // The observer posts null after handling each result, so the value it sees next is null
        // and is skipped; a stale result is not shown twice.
        App.instance.getVm(VideoVm::class.java).searchVideoResponseVO.observe(this) {
            it ?: return@observe
            dissLoading()
            // An empty message, or a no-recommend reason equal to "content restrictions" in any
            // letter case, counts as nothing found.
            if (TextUtils.isEmpty(it.message_to_user) || TextUtils.equals(
                    it.reason_of_no_recommend_videos.lowercase(Locale.ROOT),
                    "content restrictions"
                )
            ) {
                shortToast(R.string.nothing_found)
                App.instance.getVm(VideoVm::class.java).searchVideoResponseVO.postValue(null)
                // A trailing "user" turn has no answer here, so it is dropped to keep the history
                // in user/model pairs.
                if (mSearchHistory.isNotEmpty() && TextUtils.equals(mSearchHistory.last().role , "user")) {
                    mSearchHistory.removeLast()
                }
                return@observe
            }
            // The reply is recorded as the model turn before the sheet opens, so the next chat
            // search carries it.
            addHistoryItem("model",it.message_to_user)
            // Sheet height is half the screen height in pixels.
            dialog = BottomDialog.create(supportFragmentManager)
                .setTag("Vocabulary") // toString()返回的内容，可用来区分不同弹窗
                .setLayoutRes(R.layout.fragment_dialog_video_to_search) // 布局
                .setHeight(App.instance.resources.displayMetrics.heightPixels / 2) // 高度
                .setViewListener { v ->
                    // 布局中的资源id
                    val contentTv = v.findViewById<TextView>(R.id.content_tv)
                    // Opening the input from inside the sheet goes through showInputTextMsgDialog,
                    // which also dismisses this sheet.
                    val searchIv = v.findViewById<View>(R.id.search_iv)
                    searchIv.setOnClickListener {
                        showInputTextMsgDialog()
                    }
                    MarkDownUtils.setMarkdown(
                        contentTv,
                        it.message_to_user,
                        it.recommend_videos
                    ) { name ->
                        LogUtil.d("点击了视频: $name")
                        // Names in the markdown may carry escaped underscores (onTextSend writes
                        // "a_b.mp4" as "a\_b.mp4"), so a miss on the raw name is retried with "\_"
                        // turned back into "_".
                        var vo: VideoListCacheVO? = null
                        vo = mDao?.getVideoWithName(name)
                        if (vo == null) {
                            vo = mDao?.getVideoWithName(name.replace("\\_" , "_"))
                        }
                        if (vo == null) {
                            shortToast(R.string.no_data)
                            return@setMarkdown
                        }
                        // Tapping a name swaps the page underneath; the sheet itself is not
                        // dismissed here.
                        mVideoListCacheVO = vo
                        setView()
                    }


                }
            dialog?.show()
            App.instance.getVm(VideoVm::class.java).searchVideoResponseVO.postValue(null)
        }
    }

    /**
     * Created on first use and limited to 200 characters of input.
     */
    val inputTextMsgDialog: InputVideoSearchDialog by lazy {
        InputVideoSearchDialog(this, R.style.dialog).apply {
            setMaxNumber(200)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        mSearchHistory.clear()
        inputTextMsgDialog.setmOnTextSendListener(object :
            InputVideoSearchDialog.OnTextSendListener {
            override fun dismiss() {

            }

            override fun onTextSend(msg: String?) {
                msg ?: return
                if (msg.isEmpty()) {
                    return
                }
                // The local cache is searched first; the chat search is used only when this
                // returns null or an empty list.
                val list = mDao?.searchVideoWithContainsNameOrSummary(msg)
                if (list != null && list.isNotEmpty()) {
                    LogUtil.d(JSON.toJSONString(list))
                    val result = VideoSearchResponseVO()
                    val name = arrayListOf<String>()
                    val builder = StringBuilder()
                    builder.append("我为您推荐以下视频：\n")
                    list.forEach {
                        // Underscores are escaped so the markdown renderer does not read them as
                        // emphasis; the escaped form is what the click handler in initData
                        // receives.
                        name.add(it.name.replace("_", "\\_"))
                        val summaryVO =
                            JSON.parseObject(it.summary, VideDetailItemSummaryVO::class.java)
                        // Entries whose summary does not parse still go into recommend_videos but
                        // get no line in the message text.
                        if (summaryVO != null)
                            builder.append("\n*   **${it.name.replace("_", "\\_")}**: ${summaryVO.chinese_ver}")
                    }
                    result.recommend_videos = name
                    result.message_to_user = builder.toString()
                    // Handled by the same observer as a chat reply, so a local hit also opens the
                    // bottom sheet.
                    App.instance.getVm(VideoVm::class.java).searchVideoResponseVO.postValue(result)
                } else {
                    showLoading()
                    // An empty history is sent as null rather than an empty list.
                    val history = if (mSearchHistory.isNotEmpty()) mSearchHistory else null
                    // On false the spinner is hidden here; on true the question is recorded as a
                    // "user" turn, and the observer hides the spinner when a reply arrives.
                    VideoUtils.searchVideoByChat(msg, history) {
                        LogUtil.d("searchVideoByChat: $it ")
                        if (!it) {
                            dissLoading()
                        } else {
                            addHistoryItem("user",msg)
                        }
                    }
                }
            }
        })
        // Category chips load asynchronously; until they arrive the tag stays "".
        setSelectView()
        mDatabind.randomBtn.setOnClickListener {
            // Re-read from the DAO so the desc written by setView is current; with no entry yet
            // the lookup uses "".
            mVideoListCacheVO = mDao?.getVideoWithName(mVideoListCacheVO?.name ?: "")
            if (mVideoListCacheVO?.desc.isNullOrEmpty()) {
                randomVideos()
                return@setOnClickListener
            }
            // With no next entry for this desc and tag, a random entry is shown instead.
            val vo = mDao?.getNextVideo(mVideoListCacheVO?.desc ?: "", mCurrentSearchTag)
            if (vo == null) {
                randomVideos()
                return@setOnClickListener
            }
            mVideoListCacheVO = vo
            setView()

        }
        mDatabind.randomLeftBtn.setOnClickListener {
            // Unlike the forward button, going back with no stored desc or no previous entry
            // leaves the page unchanged.
            mVideoListCacheVO = mDao?.getVideoWithName(mVideoListCacheVO?.name ?: "")
            if (mVideoListCacheVO?.desc.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val vo = mDao?.getPreviousVideo(mVideoListCacheVO?.desc ?: "", mCurrentSearchTag)
            LogUtil.d("vo: ${vo?.name}")
            if (vo == null) {
                return@setOnClickListener
            }
            mVideoListCacheVO = vo
            setView()

        }
        mDatabind.searchIv.setOnClickListener {
            showInputTextMsgDialog()
        }

        mDatabind.historyIv.setOnClickListener {
            startActivity(Intent(this@VideoDetailActivity, VideoHistoryActivity::class.java))
        }

        mDatabind.playIv.setOnClickListener {
            if (TextUtils.isEmpty(mCurrentName)) {
                return@setOnClickListener
            }
            VideoUtils.startVideoDetail(this, mCurrentName)
        }

        // An optional "name" extra opens that video; a missing name or an unknown one falls back
        // to a random entry.
        val name = intent.getStringExtra("name")
        if (name.isNullOrEmpty()) {
            randomVideos()
        } else {
            mVideoListCacheVO = mDao?.getVideoWithName(name)
            if (mVideoListCacheVO == null) {
                randomVideos()
                return
            }
            setView()
        }
    }

    fun randomVideos() {
        LogUtil.d("tag: $mCurrentSearchTag")
        // When no random entry comes back, desc values for the tag are cleared and the query is
        // repeated once; if it is still null, setView returns without changing the page.
        var vo = mDao?.getRandomVideos(mCurrentSearchTag)
        LogUtil.d(JSON.toJSONString(vo))
        if (vo == null) {
            mDao?.clearAllDescWithCategorie(mCurrentSearchTag)
            vo = mDao?.getRandomVideos(mCurrentSearchTag)
        }
        mVideoListCacheVO = vo
        setView()
    }

    fun setSelectView() {
        HttpUtils.get()
            .url("https://www.video-service.example/chkaicevideo.html")
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.d("chkaicevideo>>>>>>>>>>>>>>>>>> onFailure: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on OkHttp's callback thread; the view work is posted with
                    // runOnUiThread.
                    val content = response.body?.string()
                    LogUtil.d("chkaicevideo>>>>>>>>>>>>>>>>>> $content")
                    if (TextUtils.isEmpty(content)) {
                        return
                    }
                    val vo = StringUtils.parseObject(content, VideoSelectRangeVO::class.java)
                    vo ?: return
                    runOnUiThread {
                        mDatabind.selectRangeRv.apply {
                            adapter =
                                VideoSelectRangeAdapter().apply {
                                    val dtoT = VideoSelectRangeVO.DisplayVideoCategoriesDTO()
                                    dtoT.isSelect = true
                                    dtoT.chinese_name = "全部"
                                    dtoT.engilish_name = ""
                                    // The "全部" chip goes first in the list and starts selected, so
                                    // exactly one chip is selected from the start.
                                    vo.display_video_categories.add(0, dtoT)
                                    submitList(vo.display_video_categories)
                                    setOnItemClickListener { adapter, _, position ->
                                        val dto =
                                            adapter.items[position] as VideoSelectRangeVO.DisplayVideoCategoriesDTO
                                        // Selecting a new chip clears the old selection, marks the
                                        // new one, redraws both rows and switches the tag; tapping
                                        // the selected chip only refreshes the back button.
                                        if (!dto.isSelect) {
                                            val selectIndex =
                                                adapter.items.indexOfFirst { (it as VideoSelectRangeVO.DisplayVideoCategoriesDTO).isSelect }

                                            (adapter.items[selectIndex] as VideoSelectRangeVO.DisplayVideoCategoriesDTO).isSelect =
                                                false

                                            (adapter.items[position] as VideoSelectRangeVO.DisplayVideoCategoriesDTO).isSelect =
                                                true
                                            adapter.notifyItemChanged(selectIndex)
                                            adapter.notifyItemChanged(position)
                                            mCurrentSearchTag =
                                                (adapter.items[position] as VideoSelectRangeVO.DisplayVideoCategoriesDTO).engilish_name
                                        }
                                        // The back button's state depends on the tag, so it is
                                        // re-checked for the current video under the new category.
                                        randomBtn(
                                            mDao?.getDescWithName(mVideoListCacheVO?.name ?: "")
                                                ?: ""
                                        )
                                    }
                                }
                            layoutManager =
                                LinearLayoutManager(
                                    this@VideoDetailActivity.mContext,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                        }
                    }
                }
            })
    }

    fun setView() {
        mVideoListCacheVO ?: return
        mDatabind.timeTv.text = mVideoListCacheVO!!.duration
        // The name is cut at its last dot, so "A - B.mp4" gives mCurrentName "A - B"; splitting on
        // " - " then puts "A" in titleTv and "B" in authorTv.
        val lastDot = mVideoListCacheVO!!.name.lastIndexOf(".")
        mCurrentName = mVideoListCacheVO?.name!!.substring(0, lastDot)
        val authorAndTitle = mCurrentName.split(" - ")
        // Only an exact two-part split shows the author line; "A - B - C" shows the whole name as
        // the title and hides authorTv.
        mDatabind.titleTv.text = if (authorAndTitle.size == 2) {
            mDatabind.authorTv.isVisible(true)
            mDatabind.authorTv.text = authorAndTitle[1].trim()
            authorAndTitle[0].trim()
        } else {
            mDatabind.authorTv.isVisible(false)
            mDatabind.authorTv.text = ""
            mCurrentName
        }
        // The cover URL is looked up asynchronously as "<name>.jpg" and loaded by Glide with
        // mCurrentName passed in alongside it; a null URL is passed on as "".
        AliOssUtils.getFileUrl("$mCurrentName.jpg") {
            LogUtil.d("jpg-->  $it")
            var urlWithIdentity: MyGlideUrlWithId = MyGlideUrlWithId(it ?: "",mCurrentName);
            Glide.with(this@VideoDetailActivity).load(urlWithIdentity)
                .into(mDatabind.topImgIv)
        }
        //更新缓存时间
        var desc = mVideoListCacheVO!!.desc
        // An entry with no desc gets the current time in milliseconds, written back by name; this
        // desc is what randomBtn and the navigation buttons pass to the DAO.
        if (desc.isEmpty()) {
            desc = System.currentTimeMillis().toString()
        }
        desc.let { mDao?.upDescWithName(it, mVideoListCacheVO!!.name) }
        val summaryVO =
            JSON.parseObject(mVideoListCacheVO!!.summary, VideDetailItemSummaryVO::class.java)
        if (summaryVO != null)
            mDatabind.summaryTv.text = summaryVO.chinese_ver
        // Toggles between the Chinese and English summary; when the summary did not parse both are
        // null and the text stays as it was.
        mDatabind.tansSummaryImg.setOnClickListener {
            if (TextUtils.equals(mDatabind.summaryTv.text, summaryVO?.chinese_ver)) {
                mDatabind.summaryTv.text = summaryVO?.english_ver;
            } else {
                mDatabind.summaryTv.text = summaryVO?.chinese_ver;
            }
        }
        randomBtn(desc)
    }

    /**
     * The back button is enabled only when the DAO returns a previous entry for this desc within
     * the current tag.
     */
    private fun randomBtn(desc: String) {
        LogUtil.d("randomBtn: $desc")
        mDatabind.randomLeftBtn.isEnabled =
            mDao?.getPreviousVideo(desc, mCurrentSearchTag) != null
    }

    private fun showInputTextMsgDialog() {
        LogUtil.d("showInputTextMsgDialog: ${getWaitDialogType()}")
        // The input opens only when getWaitDialogType() is non-zero, and any open result sheet is
        // dismissed at the same time.
        if (getWaitDialogType() != 0) {
            inputTextMsgDialog.show()
            dialog?.dismiss()
        }
    }
}
