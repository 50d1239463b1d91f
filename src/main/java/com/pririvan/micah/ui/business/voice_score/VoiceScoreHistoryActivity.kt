/*
 * Builds a history of voice-scoring entries from local database caches and shows them in a
 * pull-to-refresh list. loadData reads the split-cache records and checks the score cache for each
 * one. It turns each record into at most one paragraph entry and one sentence entry, then sorts
 * them newest first and hands them to a fresh adapter. It also toggles the empty-state views.
 * loadData runs from initData, on each swipe refresh, and whenever the shared OcrVm flag
 * refreshHistoryList turns true, after which the flag is reset to false.
 */
package com.pririvan.micah.ui.business.voice_score

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.ParseToSentenceResponseVO
import com.pririvan.micah.vo.VoiceScoreHistoryVO

class VoiceScoreHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Reloads the whole list directly inside the refresh callback; the spinner is stopped at the
     * end of loadData.
     */
    override fun onRefresh() {


        loadData()

    }

    private fun loadData() {
        // Records with both a blank checkSpellingError and a blank sentence are dropped. If the
        // DAO is null, localList is null and the else branch shows the empty state.
        val localList = DbHelp.newInstance().voiceScoreSplitCacheDao?.vOs?.filter {
            !TextUtils.isEmpty(it.checkSpellingError) || !TextUtils.isEmpty(it.sentence)
        }

        if (localList?.isNotEmpty() == true) {
            val data = ArrayList<VoiceScoreHistoryVO>()

            localList.forEach {
                // One record can yield two entries with the same id: a para.eval entry from this
                // block and a sent.eval.pro entry from the sentence block below.
                if (!TextUtils.isEmpty(it.checkSpellingError)) {
                    val content = DbHelp.newInstance().voiceScoreSplitCacheDao
                        ?.getVoiceScoreContentCacheVOWithId(it.id)

                    // Splits on ASCII and full-width punctuation runs and drops empty pieces; for
                    // example "apple, banana." gives "apple" and " banana", and the trailing "" is
                    // filtered out.
                    val splitResult =
                        content?.split("[,.!?，。！？:;；\"“”、：]+".toRegex())
                            ?.filter { item ->
                                item.isNotEmpty()
                            }

                    val scored: Boolean
                    val finalTitle: String
                    // A null content goes to the paragraph branch. Because all() is true for an
                    // empty list, content made only of punctuation is treated as a word list.
                    if (splitResult != null && splitResult.all {
                            StringUtils.getEnWordCount(
                                it
                            ) == 1
                        }) {

                        // 处理单个单词或空的情况
                        if (it.device == 1L) {
                            // For device 1, the entry counts as scored when any word.eval.pro
                            // cache row for this id has a non-empty stkouyuScore.
                            scored =
                                !DbHelp.newInstance().voiceScoreCacheDao?.getVoiceScoreCacheVOs(
                                    it.id,

                                    "word.eval.pro"

                                )?.filter { item -> !TextUtils.isEmpty(item.stkouyuScore) }.isNullOrEmpty()
                            finalTitle = it.original
                        } else if (it.device == 2L) {
                            // For device 2, the title is the sentences of the scored rows joined
                            // with ", ", so rows "cat" and "dog" give "cat, dog". onEach fills the
                            // builder before isNullOrEmpty is checked.
                            val titleBuilder = StringBuilder()
                            scored =
                                !DbHelp.newInstance().voiceScoreCacheDao?.getVoiceScoreCacheVOs(
                                    it.id,

                                    "word.eval.pro"

                                )?.filter { item -> !TextUtils.isEmpty(item.shareScoreResult) }
                                    ?.onEach { vo ->
                                        if (titleBuilder.isNotEmpty()) {
                                            titleBuilder.append(", ")
                                        }
                                        titleBuilder.append(vo.sentence)
                                    }.isNullOrEmpty()
                            finalTitle = titleBuilder.toString()

                        } else {
                            // Any other device value is never scored here, so the entry survives
                            // only when device is 0.
                            scored = false
                            finalTitle = it.original
                        }
                    } else {

                        // 逐行检查段落评测结果
                        var scored0 = false
                        // Each line of the original is looked up under para.eval. The !scored0
                        // guard skips further queries once one line is found scored.
                        it.original.split("\n").forEach { item ->

                            if (it.device == 1L) {
                                if (!scored0) {
                                    scored0 =
                                        !TextUtils.isEmpty(
                                            DbHelp.newInstance()
                                                .voiceScoreCacheDao
                                                ?.getVoiceScoreCacheVOWithId(
                                                    it.id,

                                                    item,
                                                    "para.eval"
                                                )
                                                ?.stkouyuScore
                                        )
                                }
                            } else if (it.device == 2L) {
                                if (!scored0) {
                                    scored0 =
                                        !TextUtils.isEmpty(
                                            DbHelp.newInstance()
                                                .voiceScoreCacheDao
                                                ?.getVoiceScoreCacheVOWithId(
                                                    it.id,
                                                    item,
                                                    "para.eval"
                                                )
                                                ?.shareScoreResult
                                        )
                                }

                            }
                        }

                        scored = scored0
                        finalTitle = it.original
                    }



                    // Device 0 entries are always listed; devices 1 and 2 are listed only when a
                    // score was found.
                    if (it.device == 0L || scored) {
                        val item = VoiceScoreHistoryVO()
                        item.id = it.id
                        item.content = finalTitle
                        item.shareUserName = it.shareUserName
                        item.time = it.time
                        item.device = it.device
                        item.coreType = "para.eval"
                        data.add(item)
                    }


                }

                // 处理句子
                if (!TextUtils.isEmpty(it.sentence)) {
                    // If the sentence JSON does not parse, or has no sentences, scored stays false
                    // and only a device 0 record produces an entry.
                    val splitToSentenceResponseVO =
                        StringUtils.parseObject(it.sentence, ParseToSentenceResponseVO::class.java)

                    var scored = false
                    if (splitToSentenceResponseVO != null && splitToSentenceResponseVO.sentences != null) {
                        // The core type is chosen per sentence: one word or fewer uses
                        // word.eval.pro, otherwise sent.eval.pro, so "Hello" maps to word and
                        // "Hello world" to sent. Unlike the paragraph loop, this one keeps
                        // querying after a hit.
                        splitToSentenceResponseVO.sentences?.forEach { sentence ->
                            val coreType =
                                if (StringUtils.getEnWordCount(sentence.sentence) <= 1) {
                                    "word.eval.pro"
                                } else {
                                    "sent.eval.pro"
                                }
                            // Device 1 checks stkouyuScore and device 2 checks shareScoreResult;
                            // other devices leave scored false.
                            if (it.device == 1L) {

                                if (!TextUtils.isEmpty(
                                        DbHelp.newInstance().voiceScoreCacheDao?.getVoiceScoreCacheVOWithId(
                                            it.id,
                                            sentence.sentence,
                                            coreType
                                        )?.stkouyuScore
                                    )
                                ) {
                                    scored = true
                                }
                            } else if (it.device == 2L) {
                                if (!TextUtils.isEmpty(
                                        DbHelp.newInstance().voiceScoreCacheDao?.getVoiceScoreCacheVOWithId(
                                            it.id,
                                            sentence.sentence,
                                            coreType
                                        )?.shareScoreResult
                                    )
                                ) {
                                    scored = true
                                }
                            }
                        }
                    }

                    if (it.device == 0L || scored) {
                        val item = VoiceScoreHistoryVO()
                        item.id = it.id
                        item.content = it.original
                        item.time = it.time
                        item.shareUserName = it.shareUserName
                        item.device = it.device
                        item.coreType = "sent.eval.pro"
                        data.add(item)
                    }
                }
            }
            // Sorts newest first by time; lists of zero or one item need no sorting.
            if (data.size > 1) {
                data.sortByDescending { item ->
                    item.time
                }
            }
            // A new adapter replaces the old one on every load rather than updating it.
            mDatabind.rv.adapter =
                VoiceScoreHistoryAdapter().apply {
                    setData(data)
                }

            // Filtering can leave data empty even when localList was not, so visibility depends on
            // data.size rather than on localList.
            mDatabind.noDataIv.visibility = if (data.size == 0) View.VISIBLE else View.GONE
            mDatabind.noDataTv.visibility = if (data.size == 0) View.VISIBLE else View.GONE
            mDatabind.rv.visibility = if (data.size > 0) View.VISIBLE else View.GONE
            mDatabind.sl.isRefreshing = false

        } else {
            // No usable cache records: show only the empty-state views.
            mDatabind.rv.visibility = View.GONE
            mDatabind.noDataIv.visibility = View.VISIBLE
            mDatabind.noDataTv.visibility = View.VISIBLE
            // The spinner is cleared on both paths so a swipe refresh always finishes.
            mDatabind.sl.isRefreshing = false

        }
    }

    override fun initData() {
        loadData()
        // After a true value triggers a reload, false is posted so the next true triggers again.
        // The observer ignores the later false delivery.
        App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.observe(this,
            {
                if (it != null && it) {
                    loadData()
                    App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.postValue(false)
                }
            })
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This activity is the refresh listener, so a swipe calls onRefresh and then loadData.
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )
        // The RecyclerView gets a vertical linear layout; loadData only sets the adapter.
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)

    }

}
