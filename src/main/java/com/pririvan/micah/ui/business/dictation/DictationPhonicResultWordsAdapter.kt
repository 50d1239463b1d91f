/*
 * Shows one row per scored word with the word, its phonemes joined between slashes, and its
 * overall score. Rows come straight from the list passed in, which the adapter only reads.
 */
package com.pririvan.micah.ui.business.dictation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.vo.StkouyuVO

class DictationPhonicResultWordsAdapter(private val dates: List<StkouyuVO.ResultDTO.WordsDTO>) : RecyclerView.Adapter<DictationPhonicResultWordsAdapter.ScoreResultViewHolder>() {

    class ScoreResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val phonicsTv: TextView = itemView.findViewById(R.id.phonics_tv)
        val overallTv: TextView = itemView.findViewById(R.id.overall_tv)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: ScoreResultViewHolder, position: Int) {
        val itemData = dates[position]
        holder.title.text = itemData.word
        val phonicBuilder = StringBuilder()
        phonicBuilder.append("/")
        // Phonemes are joined with no separator, so "k", "æ", "t" gives "/kæt/". A null phoneme
        // list gives "//".
        itemData.phonemes?.forEach { phonicBuilder.append(it.phoneme) }
        holder.phonicsTv.text = phonicBuilder.append("/").toString()
        // The overall score is shown exactly as its toString gives it, with no rounding or unit.
        holder.overallTv.text = itemData.scores.overall.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreResultViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.dictation_spell_result_item, parent, false)
        return ScoreResultViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dates.size
    }
}
