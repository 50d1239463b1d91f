/*
 * Scrolls a vocabulary list to the entry whose example sentence is playing, once the list view has
 * laid out. The listener unregisters itself on its first callback, so it acts only once. Each
 * entry's start and end timestamps go through SRTUtils.textTimeToMillis and are checked, both ends
 * inclusive, against the player's current cue time. Each match starts a custom smooth scroll.
 */
package com.pririvan.micah.ui.business.video

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.srt.SRTUtils
import com.pririvan.micah.vo.PreBySrtResponseVO

class VocabularyLayoutListener(
    private val view: View,
    private val list: List<PreBySrtResponseVO.VocabularyListDTO>?,
    private val activity: VideoPlayActivity,
    private val manager: LinearLayoutManager,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed before any work, so later layout passes do not scroll again; it must be re-added
        // to run again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Entries must carry exactly two timestamps, start and end; all others are skipped.
        list?.forEachIndexed { index, vocabularyListDTO ->
            if (!vocabularyListDTO.timestamp_of_example_sentence.isNullOrEmpty() && vocabularyListDTO.timestamp_of_example_sentence.size == 2) {
                val pre = SRTUtils.textTimeToMillis(vocabularyListDTO.timestamp_of_example_sentence[0])
                val next = SRTUtils.textTimeToMillis(vocabularyListDTO.timestamp_of_example_sentence[1])

                // The extra millisecond widens the match: a cue time of 999 with a range starting
                // at 1000 gives 1000 <= 1000, which matches.
                val currentCueGroupTime = activity.mDatabind.videoPlayer.getCurrentCueGroupTime() + 1

                // Every match starts a new scroll, and startSmoothScroll stops a running one, so
                // the last matching index is the one reached.
                if (pre <= currentCueGroupTime && currentCueGroupTime <= next) {
                    LogUtil.d("Vocabulary  scrollToPositionWithOffset: $index")
                    val linearSmoothScroller: LinearSmoothScroller =
                        object : LinearSmoothScroller(activity.mContext) {
                            override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                                // Adding 100 pixels leaves the item 100px below the start edge
                                // instead of flush with it.
                                return super.calculateDyToMakeVisible(view, snapPreference) + 100
                            }

                            // Custom scrolling rate.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                // Sets milliseconds per pixel: at 480 dpi this is about 0.17ms per
                                // pixel, slower than the default 25f rate.
                                return 80f / displayMetrics.densityDpi
                            }

                            override fun getVerticalSnapPreference(): Int {
                                // Aligns the item to the list's top before the 100px offset is
                                // applied.
                                return SNAP_TO_START
                            }

                        }
                    linearSmoothScroller.targetPosition = index
                    manager.startSmoothScroll(linearSmoothScroller)

                }
            }

        }
    }
}
