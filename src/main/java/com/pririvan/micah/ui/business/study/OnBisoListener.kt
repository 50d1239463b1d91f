package com.pririvan.micah.ui.business.study

/**
 * Events of a read-aloud scoring started by DictationRecordUtils.initBiso: recording has begun,
 * then the verdict with the text to show (null when there is none).
 */
interface OnBisoListener {
    fun onStart()

    fun onScoreComplete(isSuc: Boolean, text: String?)
}
