/*
 * Lists the timed text segments of a voice-to-text result, showing each row's start time and
 * trimmed text. One row at a time is highlighted in the primary colour. Callers move the highlight
 * with setDefault and read the chosen row back through the two getters.
 */
package com.pririvan.micah.ui.business.video_to_text

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.utils.TimeUtils
import com.pririvan.micah.vo.VoiceToTextResultJsonVO

class VoiceToTextResultAdapter : BaseQuickAdapter<VoiceToTextResultJsonVO, QuickViewHolder>() {
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * call to setDefault.
     */
    private var currentDefaultIndex = 0
    private var lastDefaultIndex = 0

    fun getLastDefault(): Int {
        return lastDefaultIndex
    }

    fun getCurrentDefaultIndexDefault(): Int {
        return currentDefaultIndex
    }

    fun setDefault(currentDefaultIndex: Int) {
        // A repeated index is ignored. Otherwise the old and the new rows are both redrawn, for
        // example last 2 and new 5 rebinds row 2 in black and row 5 in primary. After each change
        // both fields hold the same value.
        if (currentDefaultIndex == lastDefaultIndex) {
            return
        }
        this.currentDefaultIndex = currentDefaultIndex
        notifyItemChanged(lastDefaultIndex)
        notifyItemChanged(this.currentDefaultIndex)
        lastDefaultIndex = this.currentDefaultIndex
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_voice_to_text_result_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoiceToTextResultJsonVO?
    ) {
        if (item == null) {
            return
        }
        val timeTv: TextView = holder.getView(R.id.time_tv)
        val textTv: TextView = holder.getView(R.id.text_tv)
        // The start value is cut to an Int before formatting, so any fraction is dropped.
        timeTv.text = TimeUtils.getTimeFromLong(item.start.toInt()).trim()
        textTv.text = item.text.trim()
        // Both branches set the colour because recycled views keep the colour of their previous
        // row.
        if (currentDefaultIndex == position) {
            textTv.setTextColor(App.getInstance().getColor(R.color.colorPrimary))
        } else {
            textTv.setTextColor(App.getInstance().getColor(R.color.black))
        }
    }
}
