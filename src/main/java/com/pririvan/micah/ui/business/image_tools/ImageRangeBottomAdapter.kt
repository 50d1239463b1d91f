package com.pririvan.micah.ui.business.image_tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.listener.ItemClickListener

/**
 * Lists a fixed six rows, each labelled with its position, and forwards a row's click to an
 * ItemClickListener with that row's index.
 */
class ImageRangeBottomAdapter : RecyclerView.Adapter<ImageRangeBottomAdapter.MyViewHolder>() {
    /**
     * Null until setItemClickListener is called, and clicks do nothing while it is null.
     */
    var mItemClickListener: ItemClickListener? = null

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        mItemClickListener = itemClickListener
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentCv: View
        val tv: TextView

        init {
            tv = itemView.findViewById(R.id.item_tv)
            parentCv = itemView.findViewById(R.id.parent_cv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.image_range_bottom_select_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count is fixed and not data driven, so positions run from 0 to 5.
        return 6
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tv.text = "测试：$position"
        // The lambda captures the position at bind time, and that index is what the listener
        // receives.
        holder.parentCv.setOnClickListener {
            mItemClickListener?.onClick(position)
        }
    }
}
