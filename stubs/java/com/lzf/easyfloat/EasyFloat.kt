// Stand-in for EasyFloat, which is not served here: a float is the given layout laid over the current activity's
// content at the given place, draggable (snapping to the nearer side when asked), found again by its tag, and
// removed by dismiss. Floats made from a non-activity context go on the activity in front.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat private constructor(private val context: Context) {

    class FloatCallbacks {
        var created: ((Boolean, String?, View?) -> Unit)? = null
        var touch: ((View, MotionEvent) -> Unit)? = null

        inner class Builder {
            fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) { created = action }
            fun touchEvent(action: (view: View, event: MotionEvent) -> Unit) { touch = action }
        }
    }

    private var layoutId = 0
    private var invokeView: ((View) -> Unit)? = null
    private var sidePattern = SidePattern.DEFAULT
    private var tag: String? = null
    private var dragEnable = true
    private var x = 0
    private var y = 0
    private var widthMatch = false
    private var heightMatch = false
    private var animator: DefaultAnimator? = null
    private var displayHeight: ((Context) -> Int)? = null
    private val callbacks = FloatCallbacks()

    fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply { this.layoutId = layoutId; this.invokeView = invokeView }
    /**
     * The pattern is ignored: each float here lives in one activity's content view, while
     * EasyFloat's FOREGROUND, BACKGROUND and ALL_TIME patterns use a system window that outlives
     * the activity.
     */
    fun setShowPattern(showPattern: ShowPattern) = this
    fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }
    fun setTag(floatTag: String?) = apply { tag = floatTag }
    fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }
    fun setLocation(x: Int, y: Int) = apply { this.x = x; this.y = y }
    /**
     * Ignored in this stub; EasyFloat uses it to let an EditText inside the float take focus and
     * the soft keyboard.
     */
    fun hasEditText(hasEditText: Boolean) = this
    fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply { this.widthMatch = widthMatch; this.heightMatch = heightMatch }
    fun setAnimator(animator: DefaultAnimator?) = apply { this.animator = animator }
    fun setDisplayHeight(displayHeight: (Context) -> Int) = apply { this.displayHeight = displayHeight }
    fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.Builder().builder() }

    fun show() {
        val activity = context as? Activity ?: front() ?: top
        if (activity == null) {
            callbacks.created?.invoke(false, "No Activity to show the float on", null)
            return
        }
        val key = tag ?: "default"
        if (floats.containsKey(key)) {
            callbacks.created?.invoke(false, "Tag $key already shown", null)
            return
        }
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        val view = LayoutInflater.from(activity).inflate(layoutId, content, false)
        val lp = FrameLayout.LayoutParams(if (widthMatch) -1 else -2, if (heightMatch) -1 else -2)
        view.layoutParams = lp
        view.translationX = x.toFloat()
        view.translationY = y.toFloat()
        content.addView(view)
        floats[key] = view
        var downX = 0f
        var downY = 0f
        view.setOnTouchListener { v, e ->
            callbacks.touch?.invoke(v, e)
            if (!dragEnable) return@setOnTouchListener false
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> { downX = e.rawX - v.translationX; downY = e.rawY - v.translationY }
                MotionEvent.ACTION_MOVE -> {
                    v.translationX = e.rawX - downX
                    val maxY = (displayHeight?.invoke(activity) ?: content.height) - v.height
                    v.translationY = (e.rawY - downY).coerceIn(0f, maxOf(0, maxY).toFloat())
                }
                // Only RESULT_HORIZONTAL, RESULT_TOP and TOP snap here; EasyFloat's other
                // SidePattern values, such as LEFT, RIGHT, RESULT_LEFT or RESULT_SIDE, leave the
                // float where it was dropped in this stub.
                MotionEvent.ACTION_UP -> when (sidePattern) {
                    SidePattern.RESULT_HORIZONTAL -> v.translationX = if (v.translationX + v.width / 2 < content.width / 2) 0f else (content.width - v.width).toFloat()
                    SidePattern.RESULT_TOP, SidePattern.TOP -> v.translationY = 0f
                    else -> {}
                }
            }
            false
        }
        invokeView?.invoke(view)
        animator?.enter(view)
        callbacks.created?.invoke(true, null, view)
    }

    companion object {
        private val floats = HashMap<String, View>()
        private var top: Activity? = null
        private var watching = false

        /** The activity whose window is in front (its own window, not a dialog's), for a float made from a non-activity context. */
        private fun front(): Activity? = try {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
            views.reversed().firstNotNullOfOrNull {
                var c = (it as? View)?.findViewById<View>(android.R.id.content)?.context
                while (c is ContextWrapper && c !is Activity) c = c.baseContext
                (c as? Activity)?.takeIf { a -> !a.isFinishing && a.window.decorView === it }
            }
        } catch (e: ReflectiveOperationException) {
            null
        }

        @JvmStatic
        fun with(context: Context): EasyFloat {
            if (context is Activity) top = context
            if (!watching) {
                watching = true
                (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityResumed(activity: Activity) { top = activity }
                    override fun onActivityDestroyed(activity: Activity) {
                        if (top === activity) top = null
                        floats.entries.removeAll { it.value.context === activity }
                    }
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                })
            }
            return EasyFloat(context)
        }

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val view = floats.remove(tag ?: "default") ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }

        @JvmStatic
        fun isShow(tag: String? = null): Boolean = floats.containsKey(tag ?: "default")
    }
}
