/*
 * Fills RecyclerView rows with phonemes from a StkouyuVO result, showing each phoneme beside its
 * pronunciation value. It reuses the row layout of ScoreResultPhonemesAdapter, and the row count
 * is the size of the list passed in.
 */
package com.pririvan.micah.ui.business.voice_score

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.vo.StkouyuVO

class ScoreResultResultPhonemesAdapter(private val dates: List<StkouyuVO.ResultDTO.WordsDTO.PhonemesDTO>) : RecyclerView.Adapter<ScoreResultResultPhonemesAdapter.ScoreResultViewHolder>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: ScoreResultViewHolder, position: Int) {
        val data = dates[position]
        holder.title.text = data.phoneme
        // The template hands setText the string form of pronunciation, whatever its type.
        holder.titleDesc.text = "${data.pronunciation}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreResultViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself, and parent only supplies
        // the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tip_popwindow_item, parent, false)
        return ScoreResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    class ScoreResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val titleDesc: TextView = view.findViewById(R.id.title_desc)
    }
}
