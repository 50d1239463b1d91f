package com.pririvan.micah.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on the view ("59s", "58s", …) while keeping it disabled, then restores its text and
 * enables it again.
 */
class CustomCountDownTimer(
    private val textView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    private val originalText: CharSequence = textView.text

    override fun onTick(millisUntilFinished: Long) {
        textView.isEnabled = false
        textView.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = originalText
    }
}
