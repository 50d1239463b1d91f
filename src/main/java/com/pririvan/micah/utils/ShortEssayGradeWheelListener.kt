/*
 * Calls OcrUtils.setAge with the picker's inner option picker and the newly selected position
 * whenever a wheel settles. The other wheel events have empty handlers.
 */
package com.pririvan.micah.utils

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.pririvan.micah.view.OptionPickerView

class ShortEssayGradeWheelListener(private val picker: OptionPickerView) : OnWheelChangedListener {
    override fun onWheelScrolled(view: WheelView?, offset: Int) {
    }

    override fun onWheelSelected(view: WheelView?, position: Int) {
        OcrUtils.setAge(picker.optionPicker, position)
    }

    override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
    }

    override fun onWheelLoopFinished(view: WheelView?) {
    }
}
