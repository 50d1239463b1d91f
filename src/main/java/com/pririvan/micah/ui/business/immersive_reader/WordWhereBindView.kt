/*
 * Fills a bottom dialog's custom layout with the your_answers text taken from the result of the
 * given response object.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.view.View
import com.pririvan.micah.R
import com.pririvan.micah.view.AlignTextView
import com.pririvan.micah.vo.ImmersiveReaderTalkToContentResponseVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class WordWhereBindView(private val vo: ImmersiveReaderTalkToContentResponseVO, layoutId: Int) :
        OnBindView<BottomDialog>(layoutId) {
    override fun onBind(dialog: BottomDialog?, v: View) {
        // The layout must contain an AlignTextView with id word_where_tv, or this lookup fails.
        v.findViewById<AlignTextView>(R.id.word_where_tv).text = vo.result.your_answers
    }
}
