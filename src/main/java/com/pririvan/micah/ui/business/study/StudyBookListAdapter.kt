/*
 * Shows study books as cover images and, when one is tapped, refreshes that book's cached word
 * list before opening StudyPlanListActivity. setData replaces the backing list. onBindViewHolder
 * parses each item's ossFile JSON to pick a cover: either a remote thumbnail resolved through
 * AliOssUtils, or a bundled drawable chosen by book id. A tap reads the book's stored ossFile
 * through mBookDao. If it has a content_url, the JSON word list is downloaded, the book's old
 * detail rows are deleted, the new ones are inserted in batches by insertWordDataIntoDatabase, and
 * then the activity starts. The item's context must be a BaseActivity, because the loading dialog
 * and the coroutine scope come from it.
 */
package com.pririvan.micah.ui.business.study

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.StudyBooksDao
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.StudyBooksReponseVO
import com.pririvan.micah.vo.room.StudyBookDetailCacheVO
import com.pririvan.micah.vo.room.StudyBooksCacheVO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyBookListAdapter : RecyclerView.Adapter<StudyBookListAdapter.MyViewHolder>() {

    /**
     * Backing rows for the list; only setData changes them, and every position given to
     * onBindViewHolder indexes into them.
     */
    private var dataList = arrayListOf<StudyBooksCacheVO>()

    /**
     * Resolved on first use and nullable because DbHelp exposes the DAO as nullable, so every call
     * goes through ?. and is skipped when it is null.
     */
    private val mBookDao: StudyBooksDao? by lazy {
        DbHelp.newInstance().studyBooksDao
    }

    private val mBookDetailDao: StudyBooksDetailDao? by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.adapter_book_list_item, parent, false))

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val vo = dataList[position];
        // ossFile holds a JSON string; parseObject may give null, and that case falls through to
        // the bundled-cover branch below.
        val responseVo = JSON.parseObject(vo.ossFile, StudyBooksReponseVO::class.java)
        // Posted so the ImageView has been measured first; the height is then set to 1.5 times the
        // width, so 200 px wide gives 300 px tall, a 2:3 portrait cover.
        holder.img.post {
            val width = holder.img.width
            val height = (width * 3.0f / 2.0f)
            holder.img.layoutParams.height = height.toInt()
            LogUtil.d("111width: $width  height:$height")

            // With no thumbnail, the book id picks one of the bundled drawables, and any other id
            // gets study_vocabulary; the chosen resource id is loaded by the Glide call after this
            // block.
            val url = if (responseVo?.thumbnail_url.isNullOrEmpty()) {
                when (vo.id) {
                    "COCA_Qz7gP9Wk2jFnVcHb" ->
                        R.drawable.study_coca_1

                    "COCA_Rm4sL6Yh1tXdZbJq" ->
                        R.drawable.study_coca_2

                    "COCA_Bx9cV2dN8fGh7UkM" ->
                        R.drawable.study_coca_3

                    "COCA_Tj3aE5rG0yIwXpLq" ->
                        R.drawable.study_coca_4

                    "COCA_Dn6uF8vS3cK1mQzX" ->
                        R.drawable.study_coca_5

                    "COCA_Pq0hB4nM7jR2sGwL" ->
                        R.drawable.study_coca_6

                    "COCA_Fs1eW7yH5dR3cXvN" ->
                        R.drawable.study_coca_7

                    "COCA_Zk5iD9oC6fT0uYbM" ->
                        R.drawable.study_coca_8

                    else ->
                        R.drawable.study_vocabulary
                }
            } else {
                // The remote path is resolved asynchronously and the callback loads the image
                // itself, so return@post skips the shared Glide call below. A null result becomes
                // an empty URL string, and MyGlideUrlWithId is also given the raw thumbnail path.
                AliOssUtils.getFileUrl(responseVo!!.thumbnail_url) {
                    LogUtil.d("getFileUrl $it")
                    val strUrl = it ?: ""
                    Glide.with(holder.img.context).load(MyGlideUrlWithId(strUrl, responseVo.thumbnail_url!!))
                        .into(holder.img)

                }
                return@post
            }

            Glide.with(holder.img.context).load(url)
                .into(holder.img)
        }

        holder.img.setOnClickListener {
            // The book's ossFile is read again from the database instead of from vo, so the
            // content_url comes from the stored row. Without a content_url, the plan screen opens
            // at once with no download.
            val dbResponse = mBookDao?.getBookOssFileWithId(vo.id) ?: ""
            val dbVo = JSON.parseObject(dbResponse, StudyBooksReponseVO::class.java)
            var jsonUrl = ""
            if (dbVo != null) {
                jsonUrl = dbVo.content_url ?: ""
            }
            if (jsonUrl.isEmpty()) {
                holder.img.context.startActivity(Intent(holder.img.context, StudyPlanListActivity::class.java).apply {
                    putExtra("bookId", vo.id)
                })
                return@setOnClickListener
            }

            (holder.img.context as BaseActivity).showLoading()

            com.pririvan.micah.utils.AliOssUtils.fetchJsonFileStr(jsonUrl) {
                LogUtil.d("str: $it")
                val typeList = JSON.parseArray(it, StudyBookDetailVO::class.java)
                // Entries with a null or empty vocabulary are dropped. If nothing remains, or the
                // text does not parse, the loading state is cleared and no screen opens.
                val list = typeList?.filter { !it.vocabulary.isNullOrEmpty() }
                if (list.isNullOrEmpty()) {
                    (holder.img.context as BaseActivity).dissLoading()
                    return@fetchJsonFileStr
                }

                (holder.img.context as BaseActivity).lifecycleScope.launch(Dispatchers.IO) {
                    mBookDetailDao?.deleteAllWithId(vo.id)
                    insertWordDataIntoDatabase(vo.id, list!!)
                    (holder.img.context as BaseActivity).dissLoading()
                    Utils.runOnUiThread {
                        holder.img.context.startActivity(
                            Intent(
                                holder.img.context,
                                StudyPlanListActivity::class.java
                            ).apply {
                                putExtra("bookId", vo.id)
                            })
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holds only the cover image; click handling is attached in onBindViewHolder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img)
    }

    /**
     * Maps each downloaded entry to a cache row with a fresh random id, so the ids differ on every
     * import. An entry counts as a word when StringUtils.getEnWordCount returns 1 and as a phrase
     * otherwise; nullable text fields become empty strings.
     */
    suspend fun insertWordDataIntoDatabase(
        bookId: String,
        wordDataList: List<StudyBookDetailVO>
    ) {
        LogUtil.d("JsonProcessorCerf: insertWordDataIntoDatabase: ${wordDataList.size}")
        val list = arrayListOf<StudyBookDetailCacheVO>()
        wordDataList.forEach {
            val id = OcrUtils.openAiShortEssayRandomUUID()
            val vocabulary: String = it.vocabulary
            val type =
                if (StringUtils.getEnWordCount(it.vocabulary) == 1) "word" else "phrase"
            val numbers_of_asterisk = it.numbers_of_asterisk
            val ipa = it.ipa ?: ""
            val chinese_explanation = it.chinese_explanation ?: ""
            val example_and_translation = it.example_and_translation ?: ""
            val derivation = it.derivation ?: ""
            val common_phrases = it.common_phrases ?: ""
            val synonyms = it.synonyms ?: ""
            val antonyms = it.antonyms ?: ""
            val proverbs = it.proverbs ?: ""
            val tips_and_example = it.tips_and_example ?: ""
            val other_information = it.other_information ?: ""

            list.add(
                StudyBookDetailCacheVO(
                    id = id,
                    bookId = bookId,
                    vocabulary = vocabulary,
                    vocabularyType = type,
                    asterisk = numbers_of_asterisk,
                    ipa = ipa,
                    chineseExplanation = chinese_explanation,
                    exampleAndTranslation = example_and_translation,
                    derivation = derivation,
                    commonPhrases = common_phrases,
                    synonyms = synonyms,
                    antonyms = antonyms,
                    proverbs = proverbs,
                    tipsAndExample = tips_and_example,
                    otherInformation = other_information
                )
            )
        }
        withContext(Dispatchers.IO) {
            val batchSize = 100 // 每批100个

            // Ceiling division gives the number of batches: 250 rows give (250+99)/100 = 3 batches
            // of 100, 100 and 50, and an empty list gives 0 batches and no insert.
            for (i in 0 until (list.size + batchSize - 1) / batchSize) {
                val fromIndex = i * batchSize
                val toIndex = minOf((i + 1) * batchSize, list.size)
                val batch = list.subList(fromIndex, toIndex)

                // 批量插入当前批次的数据
                DbHelp.newInstance().studyBooksDetailDao?.insertAll(*batch.toTypedArray())
            }
        }

    }

    /**
     * A null list is ignored and the current rows stay on screen, while an empty list clears them;
     * notifyDataSetChanged rebinds every item.
     */
    fun setData(list: List<StudyBooksCacheVO>?) {
        LogUtil.d("StudyBookListAdapter, ${list?.size}")
        if (list == null) return
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
