package com.pririvan.micah.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * execute runs a block on the single database thread, in submission order; executeOnMainThread
 * posts a block to the main thread.
 */
object DatabaseExecutor {
    private val dbExecutor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        dbExecutor.execute(block)
    }

    fun executeOnMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
