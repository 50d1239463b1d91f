/*
 * Builds a modal loading dialog in code: a translucent dark card holding a spinner and a message
 * TextView that stays hidden until setMessage gives it text. The layout is created once in init,
 * so later calls only change the message's text and visibility.
 */
package com.pririvan.micah.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.pririvan.micah.R

/**
 * Modal loading dialog: a spinner on a dark rounded card with an optional message under it.
 */
class CustomProgressDialog(context: Context) : Dialog(context, R.style.CustomProgressDialog) {
    private val messageTv: TextView

    init {
        val density = context.resources.displayMetrics.density
        // 16dp converted to pixels, used for the card's padding and, halved, for the gap above the
        // message.
        val pad = (16 * density).toInt()
        messageTv = TextView(context).apply {
            setTextColor(Color.WHITE)
            setPadding(0, pad / 2, 0, 0)
            visibility = View.GONE
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                // The top byte of the ARGB value is the alpha, so the black card is partly
                // translucent; toInt keeps the same bits as a signed int.
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            addView(messageTv)
        })
        // Touching outside the card does not dismiss it.
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: CharSequence?) {
        messageTv.text = message
        // Null or empty text hides the view, so the card shrinks to the spinner alone instead of
        // keeping the padded gap of an empty line.
        messageTv.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Resolves the string resource and applies the same visibility rule.
     */
    fun setMessage(resId: Int) = setMessage(context.getString(resId))
}
