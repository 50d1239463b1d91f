/*
 * Binds each balance-change entry to one row of layout_vip_change_item, showing a purchase title,
 * the entry's inTime and the days granted.
 */
package com.pririvan.micah.ui.me

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.BalanceChangeVO

class VipHistoryAdapter : BaseQuickAdapter<BalanceChangeVO.ListVO, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_vip_change_item,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BalanceChangeVO.ListVO?) {
        LogUtil.d("pos:" + position + "  item?.message:: " + item?.message)
        // The title is chosen in order: an orderNo containing "WT" wins, then a message containing
        // the coupon text. Anything else, including a null item, gets the third label.
        holder.getView<TextView>(R.id.title_tv).text = if (item?.orderNo?.contains("WT") == true) {
            "购买VIP-微信"
        } else if (item != null && item?.message?.contains("优惠券") == true) {
            "购买VIP-优惠券"
        } else {
            "购买VIP-支付宝"
        }
        holder.getView<TextView>(R.id.time_tv).text = item?.inTime

        // A missing consumeLog shows as "+0天" instead of failing.
        holder.getView<TextView>(R.id.amount_tv).text = "+" + (if (item?.consumeLog != null) item.consumeLog.day else "0") + "天"
    }
}
