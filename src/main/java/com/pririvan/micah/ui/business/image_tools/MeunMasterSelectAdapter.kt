/*
 * Builds a selection list where each menu item shows its names and one row per unit price, each
 * row holding a number picker for the amount. The adapter keeps a picker's value and the unit's
 * `amount` in step in both directions. On binding, `setUnitPriceItem` writes the amount into the
 * model, and each typed change writes the new number back. An identity-based set records which
 * units have had their starting amount applied, so later rebinds keep the user's chosen amount.
 */
package com.pririvan.micah.ui.business.image_tools

import android.content.Context
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.cesgroup.numpickerview.NumberPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.MenuMasterResponseVO.MenuItemsDTO
import java.util.Collections
import java.util.IdentityHashMap

class MeunMasterSelectAdapter : BaseQuickAdapter<MenuItemsDTO, QuickViewHolder>() {
    // Units whose starting amount has already been applied once.
    private val seededUnits: MutableSet<MenuItemsDTO.UnitPriceDTO> =
        Collections.newSetFromMap(IdentityHashMap())
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MenuItemsDTO?) {
        if (item == null) return

        val nameTv = holder.getView<TextView>(R.id.name_tv)
        val unitLL = holder.getView<LinearLayout>(R.id.unit_ll)
        nameTv.text = "${item.original_name}(${item.chinese_name})"
        // The holder may be recycled from another item, so the old unit rows are removed before
        // new ones are added. Otherwise rows would pile up.
        unitLL.removeAllViews()


        item.unit_price.forEachIndexed { index, it ->
            val unitPriceView = View.inflate(unitLL.context, R.layout.meun_master_unit_price_item, null)
            unitLL.addView(unitPriceView)

            // The first unit starts with an amount of 1, the others with 0
            val start = if (index == 0) 1 else 0
            // `add` returns true only the first time a unit is seen. For example, the first unit
            // gets 1 on its first bind and keeps its current `amount` on later binds, while other
            // units start at 0. A null unit is never recorded and always gets `start`.
            val amount = if (it == null || seededUnits.add(it)) start else it.amount
            setUnitPriceItem(amount, unitPriceView, it)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.meun_master_item, parent)
    }

    /**
     * Fills the price and unit texts, stores `amount` in the model, and sets up the picker with
     * that value.
     */
    fun setUnitPriceItem(amount: Int, itemView: View, priceDTO: MenuItemsDTO.UnitPriceDTO?) {
        if (priceDTO?.price.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.price_tv).text = ""
        } else {
            itemView.findViewById<TextView>(R.id.price_tv).text = priceDTO?.price
        }
        if (priceDTO?.unit.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.unit_tv).text = ""
        } else {
            if (priceDTO?.chinese_unit_name.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.unit_tv).text = priceDTO?.unit
            } else {
                // When both names are present the unit shows as "unit(chinese name)", for example
                // "kg(…)". With only `unit` it shows alone.
                itemView.findViewById<TextView>(R.id.unit_tv).text = "${priceDTO?.unit}(${priceDTO?.chinese_unit_name})"
            }
        }

        // The model's amount is set to the given value, so it matches what the
        // picker shows.
        priceDTO?.amount = amount

        val numbersPicker = itemView.findViewById<NumberPickerView>(R.id.numbers_picker)
        numbersPicker.apply {
            // The picker allows 0 to 20, with an inventory of 20. The warning callbacks below only
            // log.
            setMaxValue(20)
            setMinDefaultNum(0)
            setCurrentInventory(20)
            setCurrentNum(amount)
            setmOnClickInputListener(object : NumberPickerView.OnClickInputListener {
                override fun onWarningForInventory(p0: Int) {
                    LogUtil.d("onWarningForInventory: $p0")
                }

                override fun onWarningMaxInput(p0: Int) {
                    LogUtil.d("onWarningMaxInput: $p0")
                }

                override fun onWarningMinInput(p0: Int) {
                    LogUtil.d("onWarningMinInput: $p0")
                }
            })

            setOnInputNumberListener(object : NumberPickerView.OnInputNumberListener {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    LogUtil.d("onTextChanged: $p0")

                    // Text that is not a whole number, such as an empty field, is ignored, so the
                    // model keeps its last valid amount.
                    p0.toString().toIntOrNull()?.let { priceDTO?.amount = it }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Only logs. The model was already updated in `onTextChanged`.
                override fun afterTextChanged(p0: Editable?) {
                    LogUtil.d("onTextChanged: $p0")
                }

            })
        }
    }
}
