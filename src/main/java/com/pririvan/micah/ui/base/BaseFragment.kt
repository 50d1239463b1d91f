/*
 * Base fragment that inflates getLayoutId in onCreateView, then runs initView and initData from
 * onViewCreated, once the view exists. It keeps the attached Context in mContext for building
 * dialogs. It offers WaitDialog loading plus a CustomProgressDialog in mProgress, and dissLoading
 * closes both.
 */
package com.pririvan.micah.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.CustomProgressDialog
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseFragment : Fragment(), View.OnClickListener {

  var mProgress: CustomProgressDialog? = null
  /**
   * Set in onAttach. Both showProgress methods read it with !!, so they must not be called before
   * the fragment is attached.
   */
  var mContext: Context? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mContext = context
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    LogUtil.d("onViewCreated")
    initView()
    initData()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false)
  }

  override fun onClick(v: View?) {}

  abstract fun initData()

  /**
   * return layoutID
   *
   * @return layoutId
   */
  abstract fun getLayoutId(): Int

  abstract fun initView()

  fun setVisibility(visibility: Boolean) {
    // The view is null before onCreateView and after the view is destroyed; then nothing changes.
    val view: View? = view
    view?.visibility = if (visibility) View.VISIBLE else View.GONE
  }

  open fun showProgress() {
    showProgress(mContext!!.getString(R.string.request))
  }

  fun showLoading() {
    WaitDialog.show(R.string.request)
  }

  fun dissLoading() {
    WaitDialog.dismiss()
    dismissProgress()
  }

  open fun showProgress(text: String?) {
    // Unlike BaseActivity, a dialog that is already showing is kept, and the new text is dropped.
    // New dialogs here are never cancelable.
    if (mProgress != null && mProgress!!.isShowing) {
      return
    }
    mProgress = CustomProgressDialog(mContext!!)
    mProgress?.setCancelable(false)
    mProgress?.setMessage(text)
    try {
      mProgress?.show()
    } catch (exce: Exception) {
      LogUtil.e("baseFragment showDialog dialog: " + exce.message)
    }
  }

  open fun dismissProgress() {
    if (mProgress != null && mProgress!!.isShowing) {
      try {
        // Dismiss errors are logged rather than thrown.
        mProgress?.dismiss()
      } catch (exce: Exception) {
        LogUtil.e("baseFragment dismiss dialog: " + exce.message)
      }
    }
  }

  fun showLoading(str: String) {
    LogUtil.d("BaseFragment showLoading: $str")
    WaitDialog.show(str)
  }

}
