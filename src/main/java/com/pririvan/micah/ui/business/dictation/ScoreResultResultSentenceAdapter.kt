/*
 * Shows one row per word DTO, with the word as the title and its overall score as the description,
 * inflating tip_popwindow_item for each row.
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

class ScoreResultResultSentenceAdapter : RecyclerView.Adapter<ScoreResultResultSentenceAdapter.ScoreResultViewHolder> {
    /**
     * Row count and content come straight from this list, so changes to it appear only after the
     * adapter is notified.
     */
    private val dates: List<StkouyuVO.ResultDTO.WordsDTO>

    constructor(dates: List<StkouyuVO.ResultDTO.WordsDTO>) {
        this.dates = dates
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: ScoreResultViewHolder, position: Int) {
        val statusDTO = dates[position]
        holder.title.text = statusDTO.word
        // The overall score is shown through toString, so its formatting depends on the score's
        // type.
        holder.titleDesc.text = statusDTO.scores.overall.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreResultViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.tip_popwindow_item, parent, false)
        return ScoreResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    /**
     * Finds the two TextViews once per inflated row, so later binds reuse them without looking
     * them up again.
     */
    class ScoreResultViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val titleDesc: TextView = itemView.findViewById(R.id.title_desc)
    }
}
