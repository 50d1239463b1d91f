/*
 * Fills VIP plan cards with the day count, price, a saving label and the number of bonus essays.
 * The saving shown comes from a fixed table keyed by the day count. Each item's isCheck switches
 * the card and description between selected and unselected styling. The adapter only reads isCheck
 * while binding, so code that changes it must have the adapter rebind the row.
 */
package com.pririvan.micah.ui.me

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.vo.VipProjectVo

class VipAdapter : BaseQuickAdapter<VipProjectVo, QuickViewHolder>() {


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, vo: VipProjectVo?) {
        holder.getView<TextView>(R.id.title_tv).setText("${vo?.day}天")
        holder.getView<TextView>(R.id.price_tv).setText("${vo?.price}")
        val descTv = holder.getView<TextView>(R.id.desc_tv)
        val discountTv = holder.getView<TextView>(R.id.discount_tv)
        // The saving depends only on the day count. For example, day 100 maps to 132.0f and shows
        // as 132. Any unlisted count, or a null item, gives 0.
        val discount = when (vo?.day) {
            7 -> 6.0f
            30 -> 36.0f
            100 -> 132.0f
            365 -> 516.0f
            else -> 0.0f
        }
        // toInt drops the fraction, which loses nothing because every table value is a whole
        // number.
        discountTv.setText("节省${discount.toInt()}元")
        descTv.setText("送${vo?.deliverEssay}篇参考作文")
        val clAvatar: View = holder.getView(R.id.content_cl)
        // Only an explicit true counts as selected; false or a null item gets the unselected card,
        // description background and text colour.
        if (vo?.isCheck == true) {
            clAvatar.setBackgroundResource(R.drawable.top_up_item_select)
            descTv.setBackgroundResource(R.drawable.layout_item_vip_desc1)
            descTv.setTextColor(descTv.context.resources.getColor(R.color.color_cb864c))
        } else {
            clAvatar.setBackgroundResource(R.drawable.top_up_item_unselect)
            descTv.setBackgroundResource(R.drawable.layout_item_vip_desc)
            descTv.setTextColor(descTv.context.resources.getColor(R.color.color_333))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_vip_adapter, parent)
    }
}
