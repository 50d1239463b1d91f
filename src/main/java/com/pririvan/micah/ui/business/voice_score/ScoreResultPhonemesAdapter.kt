/*
 * Shows each phoneme of a pronunciation assessment as one RecyclerView row, pairing the phoneme
 * text with its accuracy score. Rows use the tip_popwindow_item layout and are filled by position
 * from the list given at construction.
 */
package com.pririvan.micah.ui.business.voice_score

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.vo.AzureResultVO

class ScoreResultPhonemesAdapter(private val dates: List<AzureResultVO.NBestVO.WordsVO.PhonemesVO>) : RecyclerView.Adapter<ScoreResultPhonemesAdapter.ScoreResultViewHolder>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: ScoreResultViewHolder, position: Int) {
        val data = dates[position]
        holder.title.text = data.phoneme
        // The string template turns the score into text, so setText never treats a numeric score
        // as a string resource id.
        holder.titleDesc.text = "${data.pronunciationAssessment.accuracyScore}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tip_popwindow_item, parent, false)
        return ScoreResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    /**
     * Both TextViews are looked up once per inflated row, so rebinding recycled rows skips
     * findViewById.
     */
    class ScoreResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val titleDesc: TextView = view.findViewById(R.id.title_desc)
    }
}
