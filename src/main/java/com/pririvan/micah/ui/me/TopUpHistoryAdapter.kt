/*
 * Fills each row of a top-up history list with the order's channel, time, order number, amount and
 * a status label. The status comes from whether the order number appears in the locally stored
 * failOrderList in SettingConfig, not from the item itself. Long-pressing a row builds a one-item
 * PowerMenu anchored to that row. Picking the item copies the order number to the clipboard, shows
 * a toast and calls wXOpenCustomerServiceChat. The menu is kept in the powerMenu field so its own
 * click listener can dismiss it.
 */
package com.pririvan.micah.ui.me

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.TopUpHistoryVO
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

class TopUpHistoryAdapter : BaseQuickAdapter<TopUpHistoryVO.ListVO, QuickViewHolder>() {
    /**
     * Holds the most recently built menu; each long press replaces it, and the item listener
     * dismisses whatever this field holds when the item is clicked.
     */
    var powerMenu: PowerMenu? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, vo: TopUpHistoryVO.ListVO?) {
        // Only payChannel 1 selects channel_ali_pay; every other value, and a null item, falls
        // through to channel_wechat_pay.
        if (vo?.payChannel == 1) {
            holder.getView<TextView>(R.id.title_tv).setText(R.string.channel_ali_pay)
        } else {
            holder.getView<TextView>(R.id.title_tv).setText(R.string.channel_wechat_pay)
        }
        holder.getView<TextView>(R.id.time_tv).setText(vo?.inTime)
        holder.getView<TextView>(R.id.order_id_tv).setText(App.instance.getString(R.string.order_id, vo?.orderNo))
        // The amount is shown with a leading plus sign, e.g. a totalAmount of 50 displays as
        // "+50".
        holder.getView<TextView>(R.id.amount_tv).setText("+${vo?.totalAmount}")
        // An order listed in failOrderList shows recharge_fail; any other order, including one
        // with a null order number not in the list, shows recharge_success.
        val state = if (SettingConfig.instance().failOrderList.contains(vo?.orderNo)) {
            App.instance.getString(R.string.recharge_fail)
        } else {
            App.instance.getString(R.string.recharge_success)
        }
        holder.getView<TextView>(R.id.state_tv).setText(state)


        // The listener is set again on every bind so it captures the item now shown in this
        // recycled row; returning true consumes the long press.
        holder.getView<View>(R.id.parent).setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, vo)
            true
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_top_up_history_item, parent)
    }

    /**
     * A new menu is built on every call rather than reused, so it always carries the vo passed for
     * the pressed row.
     */
    fun onSingleSectionWithIconsClicked(view: View, vo: TopUpHistoryVO.ListVO?) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(
                PowerMenuItem(
                    App.instance.getString(R.string.customer_service),
                    false
                )
            )
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setTextColor(ContextCompat.getColor(view.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem?> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    // The item is matched by comparing its title with the same string resource it
                    // was built from; it is the only item in the menu.
                    if (item?.title == App.instance.getString(R.string.customer_service)) {
                        // The order number is copied with a fixed label prefix before the chat is
                        // opened, so it is already on the clipboard when the chat appears; the
                        // toast repeats the copied text.
                        Utils.copyString(view.context, "订单：${vo?.orderNo}")
                        shortToast(App.instance.getString(R.string.data_copy_success, "订单：${vo?.orderNo}"))
                        OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                    }
                }
            })
            .build()
        // The menu opens at the right-bottom corner of the pressed row.
        powerMenu?.showAsAnchorRightBottom(view)
    }

}
