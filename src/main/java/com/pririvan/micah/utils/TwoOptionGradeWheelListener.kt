/*
 * On each wheel selection, shows the second wheel and its label only when position 12 is chosen,
 * then passes the position to OcrUtils.setAge2.
 */
package com.pririvan.micah.utils

import android.view.View

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.pririvan.micah.view.TwoOptionPickerView

class TwoOptionGradeWheelListener(private val picker: TwoOptionPickerView) : OnWheelChangedListener {
    override fun onWheelScrolled(view: WheelView?, offset: Int) {
    }

    override fun onWheelSelected(view: WheelView?, position: Int) {
        // Both views switch together. GONE, unlike INVISIBLE, also frees their layout space for
        // every other position.
        picker.optionPicker.secondWheelView.visibility = if (position == 12) View.VISIBLE else View.GONE
        picker.optionPicker.secondLabelView.visibility = if (position == 12) View.VISIBLE else View.GONE
        OcrUtils.setAge2(picker.optionPicker, position)
    }

    override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
    }

    override fun onWheelLoopFinished(view: WheelView?) {
    }
}
