// Stand-in for EasyFloat (not served here): the default show/hide animation (a fade).
package com.lzf.easyfloat.anim

import android.view.View

open class DefaultAnimator {
    open fun enter(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200).start()
    }
}
