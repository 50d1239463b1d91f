/*
 * A smooth scroller for the chat list with a fixed scroll duration.
 */
package com.pririvan.micah.ui.main

import androidx.recyclerview.widget.LinearSmoothScroller
import com.pririvan.micah.chat.section.base.BaseActivity

class ChatTranslateScroller(activity: BaseActivity) : LinearSmoothScroller(activity) {
    /**
     * Returns 100 ms for any distance dx, so short and long scrolls take the same time.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return 100
    }
}
