/*
 * Base activity that builds every screen in a fixed order during onCreate: a pre-init hook, then
 * content from a view binding or a layout id, then the two initView hooks and initData. It shows
 * progress in two ways: WaitDialog through the showLoading calls, and a CustomProgressDialog kept
 * in mProgress; dissLoading closes both. The status-bar helpers set the bar colour and dark text,
 * using a reflective path when OSUtil reports MIUI. logout clears stored settings, leaves the
 * EMClient session, opens LoginActivity and then asks ActivityLifecycleHandler to finish all
 * activities.
 */
package com.pririvan.micah.ui.base

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ui.login.LoginActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OSUtil
import com.pririvan.micah.view.CustomProgressDialog
import com.hyphenate.chat.EMClient
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseActivity : com.pririvan.micah.chat.section.base.BaseActivity(), View.OnClickListener {

  /**
   * Holds the latest progress dialog. showProgress replaces it on each call, and dismissProgress
   * closes it only while it is showing.
   */
  var mProgress: CustomProgressDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before any content is set, so a subclass can prepare state that initViewBinding or
    // getLayoutId needs.
    performPreInit()

    // A non-null binding root wins. getLayoutId is used only when initViewBinding returns null,
    // and a value of 0 or less leaves the activity with no content view.
    val viewBinding = this.initViewBinding()
    if (viewBinding != null) {
      setContentView(viewBinding)
    } else {
      if (getLayoutId() > 0) {
        setContentView(getLayoutId())
      }
    }

    // Both initView overloads and initData run after the content is set, so they can find views
    // and use the binding.
    initView()
    initView(savedInstanceState)
    initData()
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  open fun initView(savedInstanceState: Bundle?) {}

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The action bar's home or up button closes this activity and reports the event as handled.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  abstract fun initData()

  /**
   * return layoutID
   *
   * @return layoutId
   */
  open fun getLayoutId(): Int = 0

  abstract fun initView()

  open fun performPreInit() {}

  override fun onClick(v: View?) {
  }

  /**
   * A null result selects layout-id mode. BaseVbActivity overrides this to return an inflated
   * binding root.
   */
  open fun initViewBinding(): View? = null

  /**
   * colorId is resolved as a colour resource and used to tint vector_back as the up indicator.
   * Nothing changes if the drawable is missing or mContext has no support action bar.
   */
  open fun setToolbarCustomColor(mContext: AppCompatActivity, colorId: Int) {
    ContextCompat.getDrawable(mContext, R.drawable.vector_back)?.also { drawable ->
      drawable.setColorFilter(ContextCompat.getColor(mContext, colorId), PorterDuff.Mode.SRC_ATOP)
      mContext.supportActionBar?.also {
        it.setHomeAsUpIndicator(drawable)
      }
    }
  }

  fun showLoading() {
    WaitDialog.show(R.string.request)
  }

  /**
   * Closes both kinds of indicator, so callers do not need to know which one was shown.
   */
  fun dissLoading() {
    LogUtil.d("showProgress, dissLoading")
    WaitDialog.dismiss()
    dismissProgress()
  }

  fun showProgress() {
    showProgress(this.resources.getString(R.string.request), false)
  }

  fun showLoading(str: String) {
    WaitDialog.show(str)
  }

  open fun showProgress(text: String?, cancel: Boolean) {
    LogUtil.d("showProgress, $text")
    // This returns early only when a dialog is showing and the activity is finishing. Otherwise a
    // showing dialog is dismissed and a new dialog replaces the mProgress reference.
    if (mProgress != null && mProgress!!.isShowing) {
      if (isFinishing) {
        return
      }
      mProgress!!.dismiss()
    }

    mProgress = CustomProgressDialog(this)
    mProgress?.setCancelable(cancel)
    mProgress?.setMessage(text)
    try {
      // A failure to show is logged and not rethrown, and mProgress still points at the unshown
      // dialog.
      mProgress?.show()
    } catch (exce: Exception) {
      LogUtil.w("showProgress error: " + exce.message)
    }
  }

  fun showLoading(activity: Activity) {
    WaitDialog.show(activity, R.string.request)
  }

  fun dissLoading(activity: Activity) {
    // Works like dissLoading, but targets the WaitDialog bound to the given activity.
    WaitDialog.dismiss(activity)
    dismissProgress()
  }

  /**
   * Through reflection, reads MIUI's EXTRA_FLAG_STATUS_BAR_DARK_MODE and calls
   * setExtraFlags(value, mask). Passing the flag as both value and mask turns dark text on;
   * passing 0 with the flag as mask turns it off. Returns true once setExtraFlags succeeds, even
   * if the later systemUiVisibility step fails. Any reflection failure leaves the result false.
   */
  private fun setMIUIStatusBarTextMode(activity: Activity, isBlackText: Boolean): Boolean {
    var result = false
    val window = activity.window
    if (window != null) {
      val clazz: Class<out Window> = window.javaClass
      try {
        var darkModeFlag = 0
        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
        darkModeFlag = field.getInt(layoutParams)
        val extraFlagField = clazz.getMethod("setExtraFlags", *arrayOf(Int::class.javaPrimitiveType?.let { it }, Int::class.javaPrimitiveType?.let { it }))
        if (isBlackText) {
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag)
        }
        result = true
        try {
          if (isBlackText) {
            // Also sets the platform light-status-bar flag, so dark text is requested through the
            // standard API as well.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
          }
        } catch (e: Exception) {}
      } catch (e: Exception) {

      }
    }
    return result
  }

  private fun setStatusBarColor(colorResId: Int) {
    // Clearing translucency and enabling system-bar backgrounds lets statusBarColor take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = colorResId
    window.decorView.systemUiVisibility = 0
    val contentFrameLayout = window.findViewById<View>(android.R.id.content) as ViewGroup
    // This is the root view set by setContentView. It is null when no content was set, and then
    // the insets step is skipped.
    val parentView = contentFrameLayout.getChildAt(0)
    if (parentView != null) {
      parentView.fitsSystemWindows = true
      ViewCompat.requestApplyInsets(parentView)
    }
  }

  fun setStatusBarColorWithDarkText(colorResId: Int) {
    setStatusBarColor(colorResId)

    // Determine the OS and set the status bar text color accordingly.
    if (OSUtil.isMIUI()) {
      // The boolean result is not checked here.
      setMIUIStatusBarTextMode(this, true)
    } else {
      window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // set the status bar text color
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      }
    }
  }

  // Method to dismiss the dialog
  open fun dismissProgress() {
    LogUtil.d("showProgress, dissLoading, dismissProgress")
    if (mProgress != null && mProgress!!.isShowing) {
      mProgress!!.dismiss()
    }
  }

  fun getWaitDialogType(): Int {
    return WaitDialog.getType()
  }

  /**
   * Signs the account out: clears the stored account, leaves the IM session and returns to the
   * login screen with every other activity closed.
   */
  fun logout() {
    // Settings are cleared first, so the stored account is gone even if the IM logout below
    // throws; that failure is only logged.
    SettingConfig.instance().clear()
    try {
      EMClient.getInstance().logout(false)
    } catch (e: Exception) {
      LogUtil.w("logout: " + e.message)
    }
    // The login screen is started before the other activities are told to finish.
    startActivity(Intent(this, LoginActivity::class.java))
    ActivityLifecycleHandler.instance().finishAllActivity()
  }
}
