/*
 * Renders video categories as selectable rows. Each bind reads the item's isSelect flag to set
 * both the label colour and the container's selected state, so a change in selection shows only
 * after isSelect is updated and the row is rebound.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.vo.VideoSelectRangeVO

class VideoSelectRangeAdapter :
    BaseQuickAdapter<VideoSelectRangeVO.DisplayVideoCategoriesDTO, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VideoSelectRangeVO.DisplayVideoCategoriesDTO?
    ) {
        // A null item returns early, so the recycled row keeps its previous text and state.
        item ?: return
        holder.getView<TextView>(R.id.science_tv).apply {

            setTextColor(App.instance.getColor(if(item.isSelect) R.color.white else R.color.black))
            text = item.chinese_name
        }
        holder.getView<LinearLayout>(R.id.science_ll).apply {
            // Set from the same flag as the text colour so the row and its label switch state
            // together.
            isSelected = item.isSelect
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_select_range_item, parent)
    }
}
