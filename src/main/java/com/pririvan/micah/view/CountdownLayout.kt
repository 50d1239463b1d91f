/*
 * Shows a blurred overlay of the activity content with a countdown on top, and relays the
 * countdown's finish to onCountdownFinished. It starts hidden; startCountdown makes it visible and
 * starts the inner countdown, and destroy passes on to that countdown view.
 */
package com.pririvan.micah.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ViewCountdownLayoutBinding
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner

class CountdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewCountdownLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )


    init {
        binding.countdownView.onCountdownFinished = {
            notifyCountdownFinished()
        }
        visibility = GONE
        // The context must be an Activity, since the blur samples the window's content view and
        // uses the window background to clear each frame; any other context makes this cast throw.
        val activity = context as Activity
        val rootView =
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground: Drawable? = activity.window.decorView.background
        binding.blurView.setupWith(rootView).setFrameClearDrawable(windowBackground)
            .setBlurRadius(10f).setBlurAutoUpdate(true)
        binding.countdownView.setCountdownTextColor(App.instance.getColor(R.color.colorPrimary))
        binding.countdownView.setCountdownTextSize(BottomNavigationViewInner.dp2px(App.instance,50f).toFloat())
        // 消费点击事件，不传递给下层视图
        setOnClickListener{

        }
    }


    fun destroy(){
        binding.countdownView.destroy()
    }


    fun startCountdown(){
        visibility = VISIBLE
        binding.countdownView.startCountdown()
    }


    var onCountdownFinished :(()->Unit)? = null

    private fun notifyCountdownFinished(){
        onCountdownFinished?.invoke()
    }
}
