/*
 * Once the stop handle calls onEnd, pauses a playing video about 50 ms before the activity's
 * endPlay, provided needStopWithCode still holds when the delay fires.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.handle.VideoStopHandle
import com.pririvan.micah.utils.Utils

class PlayerStopListener(private val activity: VideoPlayActivity) : VideoStopHandle.Listener {
    override fun onEnd() {
        // 2: 正在播放
        if (activity.mDatabind.videoPlayer.currentState == 2) {
            val time: Long = 50
            // 在 endPlay 前 50ms 暂停
            val t = if (activity.mDatabind.videoPlayer.currentPositionWhenPlaying - time >= activity.endPlay) {
                0L
            } else {
                activity.endPlay - activity.mDatabind.videoPlayer.currentPositionWhenPlaying - time
            }
            Utils.runOnUiThreadDelayed({
                if (activity.needStopWithCode) {
                    activity.mDatabind.videoPlayer.onVideoPause()
                }
            }, t)
        }
    }
}
