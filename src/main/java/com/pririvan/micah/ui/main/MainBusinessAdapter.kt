/*
 * Shows the main screen's grid of business features and turns a tap into navigation to that
 * feature's screen. Each row is a BusinessVO. Its des.service_name picks the row layout in
 * getItemViewType and the click action in onBindViewHolder, so both methods must match the same
 * literal names. setData fills the list, sorted and without "敬请期待" rows. The nested
 * vocabularyChallenge object builds a word-challenge session in the local database on an IO
 * thread, then opens it by the id it returns.
 */
package com.pririvan.micah.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.dictation.DictationDetailActivity
import com.pririvan.micah.ui.business.dictation.DictationInputActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity
import com.pririvan.micah.ui.business.free_voice.FreeVoiceInputActivity
import com.pririvan.micah.ui.business.image_called.ImageCalledListActivity
import com.pririvan.micah.ui.business.image_read.ImageClickReadHistoryActivity
import com.pririvan.micah.ui.business.image_tools.ImageTextRangeHistoryActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmerisiveReaderInputActivity
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.ui.business.video.VideoDetailActivity
import com.pririvan.micah.ui.business.video_to_text.VoiceToTextHistoryActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreInputActivity
import com.pririvan.micah.ui.me.AboutUsActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.OptionPickerView
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.room.DictationCacheVO
import com.pririvan.micah.vo.room.DictationChildCacheVO

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.apache.commons.lang3.tuple.MutableTriple

/**
 * Casts item contexts to BaseActivity in several branches, so the RecyclerView must live inside a
 * BaseActivity, or those clicks throw ClassCastException.
 */
class MainBusinessAdapter : RecyclerView.Adapter<MainBusinessAdapter.MyViewHolder>() {
    /**
     * Public and mutable. setData replaces it, and anything set here directly skips the sorting
     * and "敬请期待" filtering that setData applies.
     */
    var dataList: List<BusinessVO>? = null

    /**
     * Every layout inflated in onCreateViewHolder must contain views with ids title, desc and ll,
     * or findViewById fails for that row.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val view: View = itemView.findViewById(R.id.ll)
    }

    /**
     * viewType comes from getItemViewType. -1 is the "敬请期待" placeholder, 1 to 10 are the named
     * services, and any other value, including the 0 returned when dataList is null, uses the
     * voice-score layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = when (viewType) {
            -1 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_occupy_item, parent, false)

            1 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_voice_score_item, parent, false)

            2 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_free_voice_item, parent, false)

            3 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_dictation_item, parent, false)

            4 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_text_transcription_item, parent, false)

            5 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_text_tool_item, parent, false)

            6 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_vocabulary_challenge_item, parent, false)

            7 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_immsersive_reader_item, parent, false)

            8 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_image_to_txt, parent, false)

            9 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_watch_video_item, parent, false)

            10 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_image_called_item, parent, false)

            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.business_voice_score_item, parent, false)
        }
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Uses a null-safe call, so vo and serviceName are null when dataList is null; title and
        // desc are then set to null.
        val vo = dataList?.get(position)
        val serviceName = vo?.des?.service_name
        // Placeholder rows keep whatever text their own layout holds, because only non-placeholder
        // rows get title and description written.
        if (!TextUtils.equals(serviceName, "敬请期待")) {
            holder.title.text = serviceName
            holder.desc.text = vo?.des?.describe
        }
        // Reads the VIP and balance state at tap time, not at bind time, so later changes to the
        // VIP flag or balance apply without a rebind.
        holder.view.setOnClickListener {
            // 根据条件判断是否 vip service_name 根据同步过来的服务name
            val isVip = SettingConfig.instance().sIsVip()
            // 当前不是vip 并且 没有余额
            if (!isVip && OcrUtils.checkHasBalance(vo).not()) {
                // Non-VIP users with no balance for this service only see the VIP dialog and never
                // reach any feature branch.
                CheckVipDialog.start(true)
                return@setOnClickListener
            }
            // Compares the same literal service names as getItemViewType, so renaming a service
            // means changing both chains.
            if (TextUtils.equals(serviceName, "发音评估")) {
                val intent = Intent(holder.title.context, VoiceScoreInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "开放式评估")) {
                val intent = Intent(holder.title.context, FreeVoiceInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "背单词_基础版")) {
                val intent = Intent(holder.title.context, DictationInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "看图猜词")) {
                val intent = Intent(holder.title.context, ImageCalledListActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "词汇挑战")) {
                // Instead of opening a screen, asks for a challenge range first. The picked index
                // is stored as dictationRange, and that setting steers word selection and
                // definitions in vocabularyChallenge.data.
                val picker = OptionPickerView()
                val args = Bundle()
                args.putString(
                    "title",
                    App.instance.resources.getString(R.string.random_of_challenges)
                )
                args.putStringArray("data", OcrUtils.dictationShowRangeArray)
                val grade = SettingConfig.instance().grade
                // Preselects a picker entry from the grade. For example, grade 7 falls in 6..8 and
                // gives index 2, grades 13 and 14 give 7, and grade 12 or any value outside these
                // cases gives 0.
                val defaultIndex = when (grade) {
                    in 0..5 -> {
                        1
                    }

                    in 6..8 -> {
                        2
                    }

                    in 9..11 -> {
                        3
                    }

                    13 -> {
                        7
                    }

                    14 -> {
                        7
                    }

                    else -> {
                        0
                    }
                }
                args.putInt("default", defaultIndex)
                picker.arguments = args
                // Runs the lambda only after the user picks an entry. The index is saved before
                // vocabularyChallenge runs because data() reads dictationRange back from
                // SettingConfig.
                picker.show(holder.title.context as BaseActivity) { index, _ ->
                    SettingConfig.instance().dictationRange = index
                    //本地数据库创建数据
                    vocabularyChallenge.vocabularyChallenge(holder.title.context)
                }
            } else if (TextUtils.equals(serviceName, "文字转录")) {
                val intent = Intent(holder.title.context, VoiceToTextHistoryActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "文本工具")) {
                val intent = Intent(holder.title.context, TextToolInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "辅助阅读")) {
                val intent =
                    Intent(holder.title.context, ImmerisiveReaderInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "习题讲解")) {
                val intent =
                    Intent(holder.title.context, ExerciseExplanationInputActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "智能镜头")) {
                // When image-range history already exists, it opens the history list and skips the
                // camera entirely.
                val dao = DbHelp.newInstance().imageRangeCacheDao
                val list = dao?.vOs
                if (list.isNullOrEmpty().not()) {
                    val intent =
                        Intent(holder.title.context, ImageTextRangeHistoryActivity::class.java)
                    holder.title.context.startActivity(intent)
                    return@setOnClickListener
                }
                // Deferred so scanImg runs only through showPermissionAgreeDialog, after the
                // camera-permission flow for CAMERA.
                val block = {
                    OcrUtils.scanImg(holder.title.context as BaseActivity, 10)
                }
                OcrUtils.showPermissionAgreeDialog(
                    holder.title.context as BaseActivity,
                    Manifest.permission.CAMERA,
                    "智能镜头需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。",
                    block
                )
            } else if (TextUtils.equals(serviceName, "看视频学英语")) {
                val dao = DbHelp.newInstance().videoListCacheDao
                val list = dao?.videos
                // Opens the player right away only when the video list is already cached.
                // Otherwise it downloads first and shows a loading indicator until the callback
                // fires.
                if (list.isNullOrEmpty().not()) {
                    val intent = Intent(holder.title.context, VideoDetailActivity::class.java)
                    holder.title.context.startActivity(intent)
                } else {
                    (holder.title.context as BaseActivity).showLoading()
                    // The callback hides the loading indicator and then opens VideoDetailActivity;
                    // this code shows no failure path, so the indicator is hidden only when the
                    // callback runs.
                    AliOssUtils.downloadVideoFile(holder.title.context as BaseActivity) {
                        (holder.title.context as BaseActivity).dissLoading()
                        val intent = Intent(holder.title.context, VideoDetailActivity::class.java)
                        holder.title.context.startActivity(intent)
                    }
                }
            } else if (TextUtils.equals(serviceName, "拍照点读")) {
                val intent = Intent(holder.title.context, ImageClickReadHistoryActivity::class.java)
                holder.title.context.startActivity(intent)
            } else if (TextUtils.equals(serviceName, "敬请期待")) {

            } else {
                // Runs for any service name none of the branches above match.
                AboutUsActivity.getVerCode(holder.title.context as BaseActivity)
            }
        }
    }

    /**
     * Returns 0 while dataList is null, so the list shows no rows before setData has received a
     * non-null list.
     */
    override fun getItemCount() = dataList?.size ?: 0

    /**
     * Returns codes that must stay in line with the when in onCreateViewHolder. Unknown names
     * return 1 and so get the voice-score layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Returns 0 when dataList is null; onCreateViewHolder has no case for 0 and falls to its
        // else layout.
        val vo = dataList?.get(position) ?: return 0

        return if (TextUtils.equals(vo.des.service_name, "敬请期待")) {
            -1
        } else if (TextUtils.equals(vo.des.service_name, "发音评估")) {
            1
        } else if (TextUtils.equals(vo.des.service_name, "开放式评估")) {
            2
        } else if (TextUtils.equals(vo.des.service_name, "背单词_基础版")) {
            3
        } else if (TextUtils.equals(vo.des.service_name, "文字转录")) {
            4
        } else if (TextUtils.equals(vo.des.service_name, "文本工具")) {
            5
        } else if (TextUtils.equals(vo.des.service_name, "词汇挑战")) {
            6
        } else if (TextUtils.equals(vo.des.service_name, "辅助阅读")) {
            7
        } else if (TextUtils.equals(vo.des.service_name, "智能镜头")) {
            8
        } else if (TextUtils.equals(vo.des.service_name, "看视频学英语")) {
            9
        } else if (TextUtils.equals(vo.des.service_name, "看图猜词")) {
            10
        } else {
            1
        }
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the whole list is replaced and
     * fully redrawn through notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<BusinessVO>?) {
        if (list == null) {
            return
        }
        // Sorts by discovery_position from highest to lowest. For example, positions 3, 9 and 5
        // are shown in the order 9, 5, 3.
        val sortList = list.sortedByDescending {
            it.des.discovery_position
        }
        val resultList = ArrayList<BusinessVO>()
        // Drops every "敬请期待" entry, so placeholder rows can appear only when dataList is assigned
        // directly.
        sortList.forEach {
            if (TextUtils.equals(it.des.service_name, "敬请期待").not()) {
                resultList.add(it)
            }
        }
        dataList = resultList
        notifyDataSetChanged()
    }

    /**
     * Holds the session builder data(), which does blocking database work, and
     * vocabularyChallenge, its launcher, which runs data() off the main thread and opens the
     * result.
     */
    object vocabularyChallenge {
        /**
         * Returns the new session's originalId, or "" when no usable words were found. It writes
         * one child row per word and then the parent DictationCacheVO row with the same
         * originalId.
         */
        fun data(): String {
            val now = System.currentTimeMillis()
            val dao = DbHelp.newInstance().dictationCacheDao
            // 最近6小时内的记录
            val list = dao?.getWordsWithinDay(now - 21600000, now)

            val dictationChildCacheDao = DbHelp.newInstance().dictationChildCacheDao

            // Each triple holds the lowercased word in left, its total wrong attempts in middle,
            // and wrong attempts plus a bonus for each child row with state 1 in right.
            val errorCountList = arrayListOf<MutableTriple<String, Double, Double>>()

            // 遍历最近6小时里的单词 更新错误率列表
            list?.forEach { data ->
                JSON.parseArray(data.words, String::class.java)?.forEach each@{ word ->
                    val childCache = dictationChildCacheDao?.getVO(data.id, word)

                    // A missing child row or a null errorResult counts as zero wrong answers, and
                    // the word is then skipped.
                    val wrongList =
                        JSON.parseArray(childCache?.errorResult, String::class.java) ?: emptyList()
                    var errorCount = wrongList.size
                    if (errorCount <= 0) {
                        return@each
                    }
                    // For example, 3 wrong answers with state 1 give errorCount 4, while middle
                    // still grows by only 3.
                    if (childCache?.state == 1) {
                        errorCount += 1
                    }

                    // Lowercases the word so "Apple" and "apple" from different records add up in
                    // one triple.
                    val filterWord = word.lowercase()

                    // 列表中是否存在该词 有则添加 无则新增
                    var callFun = false
                    // Scans the whole list instead of stopping at the first match; since entries
                    // are added only when no match exists, each word has at most one triple.
                    errorCountList.forEach {
                        val test = TextUtils.equals(it.left, filterWord)
                        if (test) {
                            it.middle = it.middle.plus(wrongList.size)
                            it.right = it.right.plus(errorCount)
                            callFun = true
                        }
                    }

                    if (callFun.not()) {
                        val newData = MutableTriple(
                            filterWord,
                            wrongList.size.toDouble(),
                            errorCount.toDouble()
                        )
                        errorCountList.add(newData)
                    }

                }
            }

            // 错误次数与总次数之比小于 5 的单词加入排除列表
            val filterResult = arrayListOf<String>()

            errorCountList.forEach {
                LogUtil.d("word: " + it.left + "   errorCount: " + it.middle + "  allCount: " + it.right)
            }

            // Divides wrong attempts by the combined count. With middle 3 and right 4 the ratio is
            // 0.75, below 5.0, so the word goes into filterResult, which is passed to the DAO as
            // words to exclude.
            errorCountList.filter {
                (it.middle / it.right) < 5.0
            }.forEach {
                filterResult.add(it.left.lowercase())
            }

            filterResult.forEach {
                LogUtil.d("excludeWords: $it")
            }

            val historyList = list

            // 从数据库中获取随机指定范围内的单词
            val dictationRange =
                OcrUtils.dictationRangeArray[SettingConfig.instance().dictationRange]

            LogUtil.d("dictationRange $dictationRange")

            // Stored range indexes up to 10 draw from the general word table. Higher ones draw
            // from the CERF table by tag, using the dictationRangeArray entry as the tag.
            val randomWords = if (SettingConfig.instance().dictationRange <= 10) {
                DbHelp.newInstance().wordCacheDao?.getRandomWords(dictationRange, filterResult)
            } else {
                DbHelp.newInstance().wordCerfCacheDao
                    ?.getRandomWordsWithTag(dictationRange, filterResult)
            }

            // wordList is null when the recent-record query returned null, even if random words
            // were found, and this case ends with the no-data toast. When historyList is non-null,
            // a null randomWords throws here.
            val wordList = historyList?.let { ArrayList(randomWords!!) }

            if (wordList.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                return ""
            }

            val wordCacheDao = DbHelp.newInstance().wordCacheDao
            // Keeps only words that have a general word-cache entry, because definitions and
            // phonetics below are read from that entry.
            wordList.removeAll { wordCacheDao?.getWordCacheVOWithWord(it) == null }
            if (wordList.isEmpty()) {
                shortToast(R.string.no_data)
                return ""
            }
            val wordCerfCacheDao = DbHelp.newInstance().wordCerfCacheDao
            val dictationCacheDao = DbHelp.newInstance().dictationCacheDao
            val dictationChildCacheDao1 = DbHelp.newInstance().dictationChildCacheDao

            // One id shared by the parent record and every child row; DictationDetailActivity
            // receives it as the originalId extra.
            val originalId = OcrUtils.openAiShortEssayRandomUUID()

            wordList.forEach {
                // A word with no cache entry here returns "" from data() itself, not just from
                // this lambda, because forEach is inline.
                val wordCacheVO =
                    wordCacheDao?.getWordCacheVOWithWord(it) ?: return ""

                var definition = ""
                var example = ""
                // Picks the definition source from the stored range index. 1 uses primarySchool, 2
                // uses middleSchool, 3..6 use the first part's means, 11 and up prefer the CERF
                // entry, and 0 and 7..10 use the English definition with example.
                when (SettingConfig.instance().dictationRange) {
                    1 -> {
                        definition = wordCacheVO.primarySchool
                        example = ""
                    }
                    2 -> {
                        // Turns a joined JSON-style list into readable text. For example, a","b
                        // becomes a | b.
                        definition = wordCacheVO.middleSchool.replace("\",\"", " | ")
                        example = ""
                    }
                    in 3..6 -> {
                        val partsList = JSON.parseArray(
                            wordCacheVO.parts,
                            BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO::class.java
                        )
                        val means = partsList?.firstOrNull()?.means
                        // Falls back to middleSchool when parts is missing or its first entry has
                        // no meanings; otherwise the JSON of the meanings has its square brackets
                        // removed.
                        definition = if (means.isNullOrEmpty().not()) {
                            StringUtils.removeSquareBrackets(JSON.toJSONString(means))
                        } else {
                            wordCacheVO.middleSchool
                        }
                        example = ""
                    }
                    //cerf单词
                    in 11..Int.MAX_VALUE -> {
                        val cerfVo = wordCerfCacheDao?.getVo(it, dictationRange)
                        // Uses the CERF row only when both its example sentence and English
                        // definition are non-empty, and otherwise uses both fields from the
                        // general word cache.
                        if (cerfVo == null || TextUtils.isEmpty(cerfVo.exampleSentence) || TextUtils.isEmpty(
                                cerfVo.englishDefinition
                            )
                        ) {
                            definition = wordCacheVO.englishDefinition
                            example =
                                if (TextUtils.isEmpty(wordCacheVO.exampleSentence)) "" else wordCacheVO.exampleSentence
                        } else {
                            definition = cerfVo.englishDefinition
                            example =
                                if (TextUtils.isEmpty(cerfVo.exampleSentence)) "" else cerfVo.exampleSentence
                        }
                    }
                    else -> {
                        definition = wordCacheVO.englishDefinition
                        example =
                            if (TextUtils.isEmpty(wordCacheVO.exampleSentence)) "" else wordCacheVO.exampleSentence
                    }
                }

                //英式或美式音标
                var pron = ""
                // conventions 0 selects British phonetics and any other value American. pron stays
                // empty when the chosen phonetic field is empty.
                if (SettingConfig.instance().conventions == 0) {
                    if (!TextUtils.isEmpty(wordCacheVO.phEn)) {
                        val resId = App.instance.resources.getString(R.string.british_ipa)
                        pron = String.format(resId, OcrUtils.ipadStr(wordCacheVO.phEn))
                    }
                } else if (!TextUtils.isEmpty(wordCacheVO.phAm)) {
                    val resId = App.instance.resources.getString(R.string.american_ipa)
                    pron = String.format(resId, OcrUtils.ipadStr(wordCacheVO.phAm))
                }

                // Each child row gets its own id; originalId links it to the parent.
                val childId = OcrUtils.openAiShortEssayRandomUUID()

                // Most of the remaining fields start as empty strings and zero counters.
                dictationChildCacheDao1?.insert(
                    DictationChildCacheVO(
                        childId,
                        originalId,
                        it,
                        "",
                        "",
                        definition,
                        example,
                        pron,
                        0,
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        0
                    )
                )
            }

            // Inserted after all child rows, with the filtered word list as a JSON array and the
            // current time, the same column the 6-hour window in later calls is meant to match.
            dictationCacheDao?.insert(
                DictationCacheVO(
                    originalId,
                    JSON.toJSONString(wordList),
                    "",
                    "",
                    "",
                    0,
                    "1",
                    System.currentTimeMillis()
                )
            )
            // Non-empty only when the parent row was written; the caller uses emptiness to decide
            // whether to navigate.
            return originalId
        }

        /**
         * Requires a BaseActivity context for the loading calls and startActivity. The loading
         * indicator is hidden in both onNext and onError.
         */
        fun vocabularyChallenge(context: Context) {
            (context as BaseActivity).showLoading("处理中")
            // data() runs on Schedulers.io() because of subscribeOn, and the result is delivered
            // on the main thread for the UI calls.
            Observable.create<String> {
                it.onNext(data())
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: String) {
                        context.dissLoading()
                        // An empty id means data() found nothing usable and already showed a
                        // toast, so no screen opens.
                        if (TextUtils.isEmpty(t)) return
                        val intent = Intent(context, DictationDetailActivity::class.java)
                        intent.putExtra("originalId", t)
                        context.startActivity(intent)
                    }

                    // Exceptions from data() end here, where only the loading indicator is hidden.
                    override fun onError(e: Throwable) {
                        context.dissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        }
    }
}
