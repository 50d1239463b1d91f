package com.pririvan.micah.ext

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pririvan.micah.App
import com.pririvan.micah.utils.ToastUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlin.math.roundToInt
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

// ================
// toast
// ================

fun shortToast(msg: String?) = ToastUtil.showShortToast(msg)

fun shortToast(@StringRes resId: Int) = ToastUtil.showShortToast(resId)

@JvmName("shortToastOf")
fun String?.shortToast() = ToastUtil.showShortToast(this)

@JvmName("shortToastOf")
fun Int.shortToast() = ToastUtil.showShortToast(this)

fun Fragment.shortToast(msg: String?) = ToastUtil.showShortToast(msg)

fun Fragment.shortToast(@StringRes resId: Int) = ToastUtil.showShortToast(resId)

/** Form with the caller (a fragment or a context) passed first. */
fun shortToast(owner: Any?, msg: String?) = ToastUtil.showShortToast(msg)

fun shortToast(owner: Any?, @StringRes resId: Int) = ToastUtil.showShortToast(resId)

fun longToast(msg: String?) = ToastUtil.showLongToast(msg)

// ================
// size
// ================

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

fun pxToDp(px: Int): Float = px / App.instance.resources.displayMetrics.density

// ================
// vibration
// ================

/** A short tick, e.g. when a drag starts. */
fun vibrate(context: Context) {
    vibrator(context)?.vibrate(50)
}

/** Two pulses, e.g. for a wrong answer. */
fun vibrate2(context: Context) {
    vibrator(context)?.vibrate(longArrayOf(0, 100, 80, 100), -1)
}

private fun vibrator(context: Context): Vibrator? =
    (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.takeIf { it.hasVibrator() }

// ================
// keyboard
// ================

/**
 * Calls onChange(true) when the soft keyboard opens over the activity and onChange(false) when it
 * closes, judged by how much of the window the visible frame has lost.
 */
fun Activity.observeKeyboardChange(onChange: (Boolean) -> Unit) {
    val root = window.decorView
    var shown = false
    root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.height
            val nowShown = height > 0 && height - frame.bottom > height * 0.15
            if (nowShown != shown) {
                shown = nowShown
                onChange(nowShown)
            }
        }
    })
}

@JvmName("observeKeyboardChangeOf")
fun observeKeyboardChange(activity: Activity, onChange: (Boolean) -> Unit) = activity.observeKeyboardChange(onChange)

// ================
// html
// ================

/** CSS selection that yields no elements, rather than throwing, for a query jsoup can't parse. */
fun Document.selectDocument(cssQuery: String): Elements =
    try {
        select(cssQuery)
    } catch (e: Exception) {
        Elements()
    }

@JvmName("selectDocumentOf")
fun selectDocument(document: Document, cssQuery: String): Elements = document.selectDocument(cssQuery)

// ================
// viewBinding
// ================

/**
 * Inflates the ViewBinding named as type argument on the activity's class or one of its parents,
 * through the binding's static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(activity: AppCompatActivity, layoutInflater: LayoutInflater): VB =
    invokeInflate(activity, arrayOf<Class<*>>(LayoutInflater::class.java), arrayOf<Any?>(layoutInflater)) as VB

/** Same for a fragment, through inflate(LayoutInflater, ViewGroup, boolean). */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(
    fragment: Fragment, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
): VB = invokeInflate(
    fragment,
    arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!),
    arrayOf<Any?>(layoutInflater, parent, attachToParent)
) as VB

private fun invokeInflate(owner: Any, types: Array<Class<*>>, args: Array<Any?>): Any {
    var clazz: Class<*>? = owner.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            val bindingClass = type.actualTypeArguments.firstOrNull {
                it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
            } as Class<*>?
            if (bindingClass != null) {
                try {
                    return bindingClass.getMethod("inflate", *types).invoke(null, *args)!!
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
}
