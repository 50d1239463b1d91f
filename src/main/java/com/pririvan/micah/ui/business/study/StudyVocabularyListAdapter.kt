/*
 * Shows a list of vocabulary words as cards, one for each VocabularyListVO in dataList, which
 * setData replaces wholesale. On each bind the adapter reads the word's star count from
 * StudyBooksDetailDao. It also switches between a loading view and the phonetic row according to
 * isDataIsReady, and rebuilds the translation lines from scratch. Tapping the speaker plays the
 * word through TextToSpeakUtils, and tapping the card opens StudyVocabularyDetailResultActivity
 * once the word's data is ready.
 */
package com.pririvan.micah.ui.business.study

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vo.VocabularyListVO

class StudyVocabularyListAdapter  :
    RecyclerView.Adapter<StudyVocabularyListAdapter.MyViewHolder>() {

    /**
     * Resolved on first use; when it is null, every row is treated as having no star.
     */
    private val mStudyBooksDetailDao: StudyBooksDetailDao? by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parent: View = itemView.findViewById(R.id.card_view)
        val word: TextView = itemView.findViewById(R.id.word_tv)
        val starTv: TextView = itemView.findViewById(R.id.star_tv)
        val ipaTv: TextView = itemView.findViewById(R.id.ipa_tv)
        val speakImg: ImageView = itemView.findViewById(R.id.speak_img)
        val translateLl: LinearLayout = itemView.findViewById(R.id.translate_ll)
        val phLl: View = itemView.findViewById(R.id.ph_ll)
        val loadView: View = itemView.findViewById(R.id.baidu_loader_view)
    }

    /**
     * Backing rows for the list; only setData changes it, so positions stay aligned with
     * getItemCount.
     */
    private var dataList: ArrayList<VocabularyListVO> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_study_vocabulary_list_item, parent, false
        )
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val wordVO = dataList[position]
        holder.word.text = wordVO.vocabulary

        // Called on every bind, keyed by the row's book id and word.
        val like = mStudyBooksDetailDao?.getAsterisk(wordVO.bookId, wordVO.vocabulary)
        // Zero or a missing value hides the star view; 1 shows one star, 2 shows two, and any
        // other value, such as 5, is capped at three.
        if (like == null || like == 0L) {
            holder.starTv.visibility = View.GONE
        } else {
            val starText = when (like) {
                1L -> {
                    "★"
                }
                2L -> {
                    "★★"
                }
                else -> {
                    "★★★"
                }
            }
            holder.starTv.visibility = View.VISIBLE
            holder.starTv.text = starText
        }

        // There are three states: not ready shows only the loader; ready with a phonetic string
        // shows that string and hides the loader; ready without one hides both.
        if (wordVO.isDataIsReady) {
            if (!TextUtils.isEmpty(wordVO.ph)) {
                holder.ipaTv.text = wordVO.ph
                holder.loadView.visibility = View.GONE
                holder.phLl.visibility = View.VISIBLE
            } else {
                holder.loadView.visibility = View.GONE
                holder.phLl.visibility = View.GONE
            }
        } else {
            holder.loadView.visibility = View.VISIBLE
            holder.phLl.visibility = View.GONE
        }

        // Recycled holders still carry the previous word's translations, so they are cleared
        // before new lines are added; a list of three translations inflates three item layouts
        // into the row.
        holder.translateLl.removeAllViews()
        holder.translateLl.visibility =
            if (wordVO.translateList.isNullOrEmpty()) View.GONE else View.VISIBLE
        wordVO.translateList?.forEach {
            val itemView = View.inflate(
                holder.translateLl.context,
                R.layout.layout_translate_item,
                null
            )
            val translateTv: TextView = itemView.findViewById(R.id.translate_tv)
            translateTv.text = it
            holder.translateLl.addView(itemView)
        }

        // Listeners are set again on every bind, so a recycled holder speaks and opens the word it
        // now shows, not an earlier one.
        holder.speakImg.setOnClickListener {
            TextToSpeakUtils.dictionarySpeak(wordVO.vocabulary) {}
        }

        holder.parent.setOnClickListener {

            // Until the row's data is ready, a tap only shows a toast and does not open the detail
            // screen.
            if (!wordVO.isDataIsReady) {
                shortToast(R.string.result_failed_again)
                return@setOnClickListener
            }

            holder.parent.context.startActivity(Intent(
                holder.parent.context,
                StudyVocabularyDetailResultActivity::class.java
            ).apply {
                putExtra("word", wordVO.vocabulary)
                putExtra("booId", wordVO.bookId)
                putExtra("planId", wordVO.planId)
            })
        }
    }

    fun setData(list: List<VocabularyListVO>?) {
        LogUtil.d("StudyVocabularyListAdapter, ${list?.size}")
        // A null or empty list returns early, so the rows already shown stay in place rather than
        // being cleared.
        if (list.isNullOrEmpty()) return

        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
