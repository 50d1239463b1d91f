/*
 * Binds word-game entries to list rows showing a display name and a thumbnail. Each row's
 * thumbnail_url is resolved through AliOssUtils.getFileUrl, and Glide loads the image in that
 * callback. The image is sized to the screen width minus 32dp at 16:9, with a default image as
 * placeholder and on error. A tag on the thumbnail view records the entry last bound, so a
 * recycled row drops callbacks meant for an earlier entry.
 */
package com.pririvan.micah.ui.business.image_called

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vo.ImageCalledListResponseVO

class ImageCalledListAdapter :
    BaseQuickAdapter<ImageCalledListResponseVO.WordGameDTO, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ImageCalledListResponseVO.WordGameDTO?
    ) {
        // A null item returns at once, leaving the row's previous name and image as they were.
        val dto = item ?: return

        // Remember which item this row now shows, so a late URL lookup for an earlier item is ignored.
        val thumbnailView = holder.getView<ImageView>(R.id.thumbnail_image)
        thumbnailView.setTag(R.id.thumbnail_image, dto)

        AliOssUtils.getFileUrl(dto.thumbnail_url) {
            // The check uses identity (!==), so only the exact object bound last passes, even if
            // another entry holds equal data.
            if (thumbnailView.getTag(R.id.thumbnail_image) !== dto) return@getFileUrl
            // For example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px, and the
            // height is 984 * 9 / 16 = 553.5, which becomes 553.
            val width =
                App.instance.resources.displayMetrics.widthPixels - BottomNavigationViewInner.dp2px(App.instance, 32f)
            // 16:9 thumbnail
            val height = (width * (9f / 16))
            Glide.with(context)
                .load(MyGlideUrlWithId(it ?: "", dto.thumbnail_url))
                .override(width, height.toInt())
                .error(R.drawable.game_default_img)
                .placeholder(R.drawable.game_default_img)
                .into(holder.getView<ImageView>(R.id.thumbnail_image))
        }


        // The name is set at once, before the thumbnail callback arrives.
        holder.setText(R.id.display_tv, dto.display_name)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_image_called_list_item, parent)
    }
}
