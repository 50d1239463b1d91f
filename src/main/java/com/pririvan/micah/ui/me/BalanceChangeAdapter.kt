/*
 * Binds each balance change record into layout_balance_change_item, showing its message, its time
 * and an amount with a sign.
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

class BalanceChangeAdapter: BaseQuickAdapter<BalanceChangeVO.ListVO, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BalanceChangeVO.ListVO?
    ) {
        LogUtil.d("pos:${position}  item?.message:: ${item?.message}")
        holder.getView<TextView>(R.id.title_tv).text = item?.message
        holder.getView<TextView>(R.id.time_tv).text = item?.inTime
        // 状态为1或6时金额显示为负，其余显示为正
        val amount = if (item?.state == 1 || item?.state == 6) {
            "-"+item.amount
        } else {
            "+"+item?.amount
        }
        // The sign comes from state alone. An amount of 20 shows as -20 when state is 1 or 6, and
        // as +20 for any other state.
        holder.getView<TextView>(R.id.amount_tv).text = amount
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same layout, whatever viewType is.
        return QuickViewHolder(R.layout.layout_balance_change_item, parent)
    }

}
