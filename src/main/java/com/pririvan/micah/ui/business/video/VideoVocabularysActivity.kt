/*
 * Shows the vocabulary list cached for one video, identified by the "dbId" intent extra, and lets
 * a tap replay that video between an entry's example-sentence timestamps. initData checks the id,
 * then loadData reads the cached JSON on the IO dispatcher, appends sentence structures as extra
 * rows, and hands the list to the adapter on the UI thread. It also observes two app-wide LiveData
 * results, for adding a word and for collocation lookups, and posts null back after handling each
 * one so it is not handled twice.
 */
package com.pririvan.micah.ui.business.video

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVideoVocabularyListBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.srt.SRTUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.GetCollocationsByDefinitionResponseO
import com.pririvan.micah.vo.PreBySrtResponseVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoVocabularysActivity : BaseVbActivity<ActivityVideoVocabularyListBinding>() {

    /**
     * Set only in initData; the later !! uses depend on it being non-empty, which initData checks
     * before anything else runs.
     */
    private var mDbId : String? = ""

    private val mAdapter by lazy {
        VideoVocabularyListAdapter()
    }

    private val mDao by lazy {
        return@lazy DbHelp.newInstance().videoInfoCacheDao
    }

    override fun initData() {
        mDbId = intent.getStringExtra("dbId")
        // With no id the screen closes at once, and no observers or click listener are registered.
        if (mDbId.isNullOrEmpty()) {
            shortToast(R.string.no_data)
            finish()
        } else {
            loadData()

            App.getInstance().getVm(OcrVm::class.java).addNewWord.let { liveData ->
                liveData.observe(this) {
                    // Null values and lists whose size is not 2 are ignored. Success needs the
                    // first item to be "y" and the second to be non-empty; anything else shows the
                    // failure toast.
                    if (it != null && it.size == 2) {
                        dissLoading()
                        if (!TextUtils.equals(it[0], "y") || TextUtils.isEmpty(it[1])) {
                            shortToast(R.string.add_failed)
                        }
                        // Clearing the shared value stops the same result from being handled again
                        // on the next observation.
                        liveData.postValue(null)
                    }
                }
            }


            // collocation lookup results
            App.getInstance().getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo.let { liveData ->
                liveData.observe(this) {
                    if (it == null) {
                        return@observe
                    }
                    dissLoading()
                    // Both collocations and patterns must be present, so a response with only one
                    // of them counts as no data.
                    if (it.results?.collocations.isNullOrEmpty() || it.results?.patterns.isNullOrEmpty()) {
                        shortToast(R.string.no_data)
                    } else {
                        LogUtil.d("---> $it")
                        val intent = Intent(this, GetCollocationsByDefinitionResultActivity::class.java)
                        // The whole response is passed to the result screen as a JSON string.
                        intent.putExtra("data", JSON.toJSONString(it))
                        startActivity(intent)
                    }
                    liveData.postValue(null)
                }
            }


            mAdapter.setClickListener { adapter, view, position ->
                val data = adapter.items.get(position) as PreBySrtResponseVO.VocabularyListDTO
                // only a start/end timestamp pair can be played
                if (data.timestamp_of_example_sentence.isNullOrEmpty() || data.timestamp_of_example_sentence.size != 2) {
                    return@setClickListener
                }
                // Both SRT text times become milliseconds, which the player receives as its start
                // and end bounds together with the cached video name.
                val startTime = SRTUtils.textTimeToMillis(data.timestamp_of_example_sentence.get(0))
                val endTime = SRTUtils.textTimeToMillis(data.timestamp_of_example_sentence.get(1))
                val intent = Intent(this, VideoPlayActivity::class.java)
                intent.putExtra("name", mDao?.findName(mDbId!!))
                intent.putExtra("start_play", startTime)
                intent.putExtra("end_play", endTime)
                startActivity(intent)
            }

        }

    }

    override fun initView() {
        val mBack = supportActionBar
        if (mBack != null) {
            mBack.setDisplayHomeAsUpEnabled(true)
        }
        with(mDatabind.rv) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    fun loadData() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // If parsing yields null, every later ?. step is skipped and the adapter receives a
            // null list.
            var vo : PreBySrtResponseVO? = StringUtils.parseObject(mDao?.findVocabularyList(mDbId!!), PreBySrtResponseVO::class.java)
            // Supplies a list for the structures to be appended to. For example, 3 vocabulary
            // entries and 2 structures give 5 rows, with the structures last.
            if (vo?.vocabulary_list.isNullOrEmpty()) {
                vo?.vocabulary_list = ArrayList()
            }

            // sentence structures are shown as vocabulary entries as well
            vo?.structure_list?.forEach {
                vo?.vocabulary_list?.add(PreBySrtResponseVO.VocabularyListDTO().apply {
                    vocabulary = it.sentence_structure
                    precise_definition = it.explanation
                    chinese_translation = it.chinese_translation
                    example_sentence = it.example_sentence
                    chinese_explanation_of_example_sentence = it.chinese_explanation_of_example_sentence
                })
            }
            // Adapter updates and hiding the loading view must run on the main thread.
            runOnUiThread {
                // A missing name falls back to an empty string.
                mAdapter.setData(vo?.vocabulary_list, mDao?.findName(mDbId!!) ?: "")
                dissLoading()
            }
        }
    }

}
