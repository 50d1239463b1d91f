/*
 * Shows a menu as a list that mixes category header rows with dish rows, using the `type` of each
 * `MenuItemsDTO` to choose the layout. Dish rows show the names, the joined prices, a checkbox and
 * a speak button. Each checkbox writes back into its item's `isCheck` and then tells the
 * registered listener whether any item in the list is checked. The speak button passes the
 * original name and language to `TextToSpeakUtils`.
 */
package com.pririvan.micah.ui.business.image_tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.LayoutMeunMasterHeaderItemBinding
import com.pririvan.micah.databinding.LayoutMeunMasterItemBinding
import com.pririvan.micah.listener.MeunMasterCheckedChangeListener
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vo.MenuMasterResponseVO.MenuItemsDTO

class MeunMasterAdapter : BaseMultiItemAdapter<MenuItemsDTO>() {

    /**
     * Receives `true` after a toggle if at least one item is checked, and `false` if none are. It
     * stays null until set, and then toggles update only the items.
     */
    private var mMeunMasterCheckedChangeListener: MeunMasterCheckedChangeListener? = null

    fun setMeunMasterCheckedChangeListener(listener: MeunMasterCheckedChangeListener) {
        mMeunMasterCheckedChangeListener = listener
    }

    class ItemVH(val viewBinding: LayoutMeunMasterItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class HeaderVH(val viewBinding: LayoutMeunMasterHeaderItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    init {
        /**
         * View type 0 is a dish row and type 1 is a category header. `onItemViewType` below maps
         * each item's `type` to one of these two.
         */
        addItemType(0, object : OnMultiItemAdapterListener<MenuItemsDTO, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                val viewBinding = LayoutMeunMasterItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(viewBinding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: MenuItemsDTO?) {
                holder.viewBinding.originalNameTv.text = item?.original_name
                holder.viewBinding.chineseNameTv.text = item?.chinese_name
                holder.viewBinding.chineseInterpretationsTv.text = item?.chinese_interpretations

                // Joins every unit price with " / ". For example, prices "12" and "18" give "12 /
                // 18", and a null or empty `unit_price` gives an empty text.
                val sBuilder = StringBuilder()
                item?.unit_price?.forEach {
                    if (sBuilder.isNotEmpty()) {
                        sBuilder.append(" / ")
                    }
                    sBuilder.append(it.price)
                }
                holder.viewBinding.priceTv.text = sBuilder.toString()

                // No speak button for Chinese items or when the language is unknown
                val isChinese = item?.original_lan?.lowercase()?.startsWith("zh") ?: true
                holder.viewBinding.speakIv.visibility = if (isChinese) View.GONE else View.VISIBLE

                // The listener is cleared first because a recycled holder still carries the
                // previous item's listener. Otherwise, setting `isChecked` would write this state
                // into that earlier item and send a false notification.
                holder.viewBinding.cbSelect.setOnCheckedChangeListener(null)
                holder.viewBinding.cbSelect.isChecked = item?.isCheck == true
                holder.viewBinding.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                    item?.isCheck = isChecked
                    // Scans the whole list on every toggle, so the flag reflects all items and not
                    // only the one just changed.
                    mMeunMasterCheckedChangeListener?.hasChecked(this@MeunMasterAdapter.items?.any { it.isCheck } == true)
                }

                holder.viewBinding.speakIv.setOnClickListener {
                    // Speaks the original name, or an empty string if it is null. If the item has
                    // no language, the configured `conventionsToLanguage` is used.
                    TextToSpeakUtils.speak(
                        item?.original_name ?: "",
                        "1",
                        SettingConfig.instance().speaker,
                        "1",
                        item?.original_lan ?: SettingConfig.instance().conventionsToLanguage
                    ) {
                    }
                }
            }
        }).addItemType(1, object : OnMultiItemAdapterListener<MenuItemsDTO, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                val viewBinding = LayoutMeunMasterHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return HeaderVH(viewBinding)
            }

            override fun onBind(holder: HeaderVH, position: Int, item: MenuItemsDTO?) {
                holder.viewBinding.titleTv.text = item?.category
            }
        }).onItemViewType { position, list -> list[position].type }
    }


}
