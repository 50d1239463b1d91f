/*
 * Shows plain video file name strings in a RecyclerView. Tapping a row opens VideoDetailActivity
 * with the name minus its extension. setData swaps in a new list and redraws every row. A null
 * list is ignored, so the current rows remain.
 */
package com.pririvan.micah.ui.business.video

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pririvan.micah.R
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil

class VideoListAdapter : RecyclerView.Adapter<VideoListAdapter.MyViewHolder>() {

    private var dataList: List<String>? = null

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val parent: View = itemView.findViewById(R.id.parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // No rows exist before setData, since getItemCount reports zero then.
        if (dataList == null) return

        val vo = dataList!![position]
        holder.content.text = vo
        holder.parent.setOnClickListener {
            // The cast requires the row's context to be a BaseActivity. Any other host throws when
            // the row is tapped.
            val activity = holder.parent.context as BaseActivity
            // Open the detail page with the file name minus its extension
            val intent = Intent(activity, VideoDetailActivity::class.java)
            // Passes the name without its last extension, e.g. "lesson.mp4" becomes "lesson". A
            // name with no dot is passed whole.
            intent.putExtra(
                "name", vo.substring(
                    0,
                    vo.lastIndexOf(".").let { if (it < 0) vo.length else it }
                )
            )
            activity.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_video_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Stays zero until setData receives a non-null list.
        return if (dataList == null) 0
        else dataList!!.size
    }

    fun setData(dataList: List<String>?) {
        LogUtil.d("VoiceToTextHistoryAdapter, ${dataList?.size}")

        // A null argument leaves the previous list and display untouched.
        if (dataList == null) return
        this.dataList = dataList
        // The whole list is redrawn because there is no item-level diff.
        notifyDataSetChanged()
    }
}
