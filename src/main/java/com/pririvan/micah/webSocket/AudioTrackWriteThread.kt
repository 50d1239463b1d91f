/*
 * Plays byte chunks on its own thread: feed adds them to an unbounded queue, and run takes each in
 * order and writes it to the AudioTrack until stopThread ends the loop.
 */
package com.pririvan.micah.webSocket

import android.media.AudioTrack

import java.util.concurrent.LinkedBlockingQueue

class AudioTrackWriteThread(private val audioTrack: AudioTrack) : Thread() {

    private val queue = LinkedBlockingQueue<ByteArray>()
    @Volatile private var running = true

    fun feed(data: ByteArray) {
        queue.offer(data)
    }

    override fun run() {
        try {
            while (running) {
                val chunk = queue.take()          // 阻塞等待数据
                audioTrack.write(chunk, 0, chunk.size)
            }
        } catch (_: InterruptedException) {
            // 正常退出
        }
    }

    fun stopThread() {
        running = false
        // Clearing running alone would leave run blocked in take until another chunk came; the
        // interrupt wakes it, and the InterruptedException ends the loop.
        interrupt()
    }
}
