/*
 * Shows stored image-tool results as square thumbnails in a RecyclerView, backed by an in-memory
 * list of ImageRangeCacheVO that setData, refreshData and removeItemAndRefresh keep in line with
 * the database. Binding loads each thumbnail with Glide and adds a duration overlay when the
 * record's desc holds a LocalMedia JSON. Tapping a thumbnail opens a detail activity chosen by the
 * record's type, and a long press opens a one-item menu that, once confirmed, deletes the row and
 * its file and posts the id through ImageVm's refresh.
 */
package com.pririvan.micah.ui.business.image_tools

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.room.ImageRangeCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

/**
 * Each thumbnail's width is one third of the screen width less a margin, so the layout appears
 * designed for a three-column grid.
 */
class ImageTextRangeHistoryAdapter :
    RecyclerView.Adapter<ImageTextRangeHistoryAdapter.MyViewHolder>() {

    /**
     * 记录首个 Item
     */
    private var firstMyViewHolder: MyViewHolder? = null
    /**
     * Only this adapter changes the list; every change goes through setData, refreshData or
     * removeItemAndRefresh, and each of those calls notify.
     */
    private val mData: ArrayList<ImageRangeCacheVO> by lazy { ArrayList() }

    /**
     * Looks up the four item views once per holder so that rebinding does not search the layout
     * again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgIv: ImageView = itemView.findViewById(R.id.img_iv)
        val bottom: View = itemView.findViewById(R.id.bottom)
        val ivMask: View = itemView.findViewById(R.id.iv_mask)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_text_range_history_adapter, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Holders are recycled, so this keeps the holder that most recently bound position 0.
        if (position == 0) {
            firstMyViewHolder = holder
        }
        val vo = mData[position]
        // The bottom view shows only under the last item, so it moves whenever items are added or
        // removed.
        holder.bottom.visibility = if (position == mData.size - 1) View.VISIBLE else View.GONE
        // If widthPixels is 1080 and the dp2px call returns 30, each side is 1080 / 3 − 30 = 330
        // px.
        val insID = App.instance.resources.displayMetrics.widthPixels / 3 -
                BottomNavigationViewInner.dp2px(App.instance, 10f)
        holder.imgIv.layoutParams = holder.imgIv.layoutParams.also {
            it.width = insID
            it.height = insID
        }
        val context = holder.itemView.context
        Glide.with(context).load(vo.path).into(holder.imgIv)
        // These overlays are hidden first because a recycled holder may still show them from a
        // video item bound before.
        holder.tvDuration.visibility = View.GONE
        holder.ivMask.visibility = View.GONE
        var localMedia: LocalMedia? = null
        if (vo.desc.isNotEmpty()) {
            // A non-empty desc is parsed as LocalMedia, and the overlays appear only if parsing
            // yields an object.
            localMedia = JSON.parseObject(vo.desc, LocalMedia::class.java)
            if (localMedia != null) {
                holder.tvDuration.visibility = View.VISIBLE
                holder.ivMask.visibility = View.VISIBLE
                // The duration comes from the parsed media, not from the database row itself.
                holder.tvDuration.text = DateUtils.formatDurationTime(localMedia.duration)
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_video,
                    0,
                    0,
                    0
                )
            }
        }
        holder.imgIv.setOnClickListener {
            val type = vo.type
            // The type is compared with ImageVm's constants in order, and each match opens its own
            // detail activity with the record id under "dbId"; an unknown type gives null.
            val intent: Intent? =
                if (TextUtils.equals(type, App.instance.getVm(ImageVm::class.java).IMAGE_TEXT_RANGE)) {
                    Intent(
                        holder.imgIv.context,
                        ImageToTextRangeDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else if (TextUtils.equals(
                        vo.type,
                        App.instance.getVm(ImageVm::class.java).IMAGE_CALLED
                    )
                ) {
                    Intent(
                        holder.imgIv.context,
                        ImageToCalledDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else if (TextUtils.equals(
                        vo.type,
                        App.instance.getVm(ImageVm::class.java).IMAGE_IRREGULAR
                    )
                ) {
                    Intent(
                        holder.imgIv.context,
                        ImageToIrregularTextDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else if (TextUtils.equals(
                        vo.type,
                        App.instance.getVm(ImageVm::class.java).MENU_MASTER
                    )
                ) {
                    Intent(
                        holder.imgIv.context,
                        MenuMasterTextDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else if (TextUtils.equals(
                        vo.type,
                        App.instance.getVm(ImageVm::class.java).IMAGE_SEEK
                    )
                ) {
                    Intent(
                        holder.imgIv.context,
                        ImageToSeekDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else if (TextUtils.equals(
                        vo.type,
                        App.instance.getVm(ImageVm::class.java).VIDEO_DESC
                    )
                ) {
                    Intent(
                        holder.imgIv.context,
                        VideoDescResultDetailActivity::class.java
                    ).also {
                        it.putExtra("dbId", vo.id)
                    }
                } else {
                    null
                }
            // Records with an unrecognised type do nothing when tapped.
            if (intent == null) {
                return@setOnClickListener
            }
            // The tapped ImageView is the shared element under the transition name "share_pic", so
            // the detail screen can animate from the thumbnail.
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                holder.imgIv.context as Activity,
                holder.imgIv,
                "share_pic"
            ).toBundle()
            holder.imgIv.context.startActivity(intent, bundle)
        }
        // Returning true consumes the long press, so the normal click does not also fire.
        holder.imgIv.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, vo.id, vo.path)
            true
        }
    }

    /**
     * Kept in a field so the item callback can dismiss the menu it belongs to; each long press
     * builds a new menu and replaces it.
     */
    var powerMenu: PowerMenu? = null

    /**
     * Builds and shows a single-item delete menu anchored to the long-pressed view, capturing the
     * record's id and file path for the confirmation step.
     */
    private fun onSingleSectionWithIconsClicked(anchor: View, id: String, path: String) {
        powerMenu =
            PowerMenu.Builder(anchor.context).addItem(PowerMenuItem("删除", false)) // add an item.
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(anchor.context, R.color.black)) // sets the text color.
                .setTextSize(18) // sets the text size.
                .setTextGravity(Gravity.CENTER) // sets the text gravity.
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD)) // sets the text typeface.
                .setSelectedTextColor(
                    ContextCompat.getColor(
                        anchor.context,
                        R.color.colorPrimary
                    )
                ) // sets the selected text color.
                .setMenuColor(Color.WHITE) // sets the menu color.
                .setSelectedMenuColor(
                    ContextCompat.getColor(
                        anchor.context,
                        R.color.colorPrimary
                    )
                ) // sets the selected menu color.
                .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                    override fun onItemClick(position: Int, item: PowerMenuItem?) {
                        // The menu closes before the confirmation dialog opens, so both are never
                        // on screen together.
                        powerMenu?.dismiss()
                        // The title is matched against the same literal that was added as the
                        // menu's only item.
                        if (item?.title == "删除") {
                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { _, _ ->
                                    DbHelp.newInstance().imageRangeCacheDao?.delete(id)
                                    // The database row is deleted first and the image file after
                                    // it, both on the thread that runs the OK callback.
                                    FileUtils.deleteFile(path)
                                    // The adapter's own list is not changed here; the deleted id
                                    // is only posted through refresh for its observers.
                                    App.instance.getVm(ImageVm::class.java).refresh
                                        .postValue(id)
                                    // Both buttons' listeners return false.
                                    return@setOkButton false
                                }
                                .setCancelButton { _, _ -> false }
                                .show(ActivityLifecycleHandler.instance().currentActivity)
                        }
                    }
                })
                .build()
        powerMenu?.showAsAnchorRightBottom(anchor)
    }

    /**
     * 点击首个Item
     */
    fun clickFirstItem() {
        // Runs the click path for whatever record that holder was last bound to; nothing happens
        // if position 0 has never been bound.
        firstMyViewHolder?.imgIv?.performClick()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 刷新数据，如果存在的话就刷新，不存在的话就添加，数据库中已无该记录的话就移除
     */
    fun refreshData(id: String?) {
        // A null or empty id is ignored without a database lookup.
        if (id == null || id.isEmpty()) {
            return
        }
        // When imageRangeCacheDao is null the safe call also gives null, so the item is removed as
        // if its row had been deleted.
        val vo = DbHelp.newInstance().imageRangeCacheDao?.getVOWithId(id)
        if (vo == null) {
            removeItemAndRefresh(id)
            return
        }
        LogUtil.d("refreshData: $id    ${mData.size} ")
        var contain = false
        // Every entry with a matching id is replaced by the fresh row, so duplicates would all be
        // updated.
        mData.forEachIndexed { index, imageRangeCacheVO ->
            if (TextUtils.equals(imageRangeCacheVO.id, id)) {
                mData[index] = vo
                contain = true
            }
        }
        // A new record goes at the top; for example, refreshing id "x" against a list [a, b] that
        // lacks it gives [x, a, b].
        if (!contain) {
            mData.add(0, vo)
        }
        // A full refresh is used because the change may be an in-place update or an insert at
        // index 0.
        notifyDataSetChanged()
    }

    /**
     * Removes only the first entry whose id matches and notifies its position; an id that is not
     * present changes nothing.
     */
    fun removeItemAndRefresh(idToRemove: String) {
        var pos: Int? = null
        for (item in mData) {
            if (TextUtils.equals(item.id, idToRemove)) {
                // The index is taken before remove, since afterwards the item no longer has a
                // position to report.
                pos = mData.indexOf(item)
                mData.remove(item)
                break
            }
        }
        // pos stays null when no entry matches, so no removal is announced.
        pos?.let {
            notifyItemRemoved(it)
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<ImageRangeCacheVO>?) {
        if (data == null) {
            return
        }
        // A null list is ignored above and keeps the current items, but an empty list clears them.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
