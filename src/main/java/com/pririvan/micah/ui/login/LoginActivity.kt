/*
 * Shows the login screen, where both login paths are blocked by a shake animation until the terms
 * checkbox is checked. The login button calls OAuthUtils.loginWithWX. The auth_ll path initializes
 * DemoHelper, builds a QR payload from a random UUID and a stored backup device id, and renders it
 * to a bitmap in MyAsyncTask before showing it in a centered dialog. QrCodeHandle receives the
 * same uuid, and its onEnd callback toasts expiry and dismisses the dialog. Every dismissal of the
 * dialog in turn clears QrCodeHandle's pending messages.
 */
package com.pririvan.micah.ui.login

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.chat.DemoHelper
import com.pririvan.micah.databinding.ActivityLoginBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.handle.QrCodeHandle
import com.pririvan.micah.ui.WebActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.Utils
import com.google.zxing.WriterException
import com.hyphenate.util.DeviceUuidFactory
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

import java.lang.ref.WeakReference
import java.util.UUID

class LoginActivity : BaseVbActivity<ActivityLoginBinding>() {

    /**
     * Created on first use and shared with MyAsyncTask's dismiss callback, which calls
     * removeMessages on it.
     */
    private val mQrCodeHandle: QrCodeHandle by lazy { QrCodeHandle() }

    /**
     * Assigned only in MyAsyncTask.onPostExecute, so an onEnd that arrives before the bitmap is
     * ready just shows the toast.
     */
    private var dialog: CustomDialog? = null

    override fun initData() {
    }

    override fun initView() {
        setStatusBarColorWithDarkText(resources.getColor(R.color.white, null))

        mDatabind.authLl.setOnClickListener(this)
        mDatabind.loginBtn.setOnClickListener(this)
        val tvEula = mDatabind.tvAgreement
        // Links in the terms HTML open WebActivity with the clicked URL in the "url" extra, and a
        // null URL is ignored.
        tvEula.text = Utils.getClickableHtml(getString(R.string.eula_terms_of_service)) { url ->
            url?.let {
                Intent(mContext, WebActivity::class.java).run {
                    putExtra("url", it)
                    startActivity(this)
                }
            }
        }
        tvEula.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod makes the spans clickable, and the transparent highlight hides the
        // tap highlight.
        tvEula.highlightColor = tvEula.resources.getColor(android.R.color.transparent, null)
    }

    private fun animation() {
        shortToast(R.string.palease_read_terms_of_service)
        // Moves from -10 to 10 px over 100 ms, then repeats 3 times in reverse, giving 4 passes or
        // 400 ms in total.
        ObjectAnimator.ofFloat(mDatabind.tvAgreement, "translationX", -10F, 10F).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = 3
            duration = 100
            start()
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            if (view.id == R.id.login_btn) {
                if (!mDatabind.cbSelect.isChecked) {
                    animation()
                    return
                }
                OAuthUtils.getInstance().loginWithWX()
            } else if (view.id == R.id.auth_ll) {
                if (!mDatabind.cbSelect.isChecked) {
                    animation()
                    return
                }
                DemoHelper.getInstance().init()
                // The backup device id is saved once, when it is missing, so later QR codes reuse
                // the same id.
                if (TextUtils.isEmpty(DeviceUuidFactory.getBakDeviceId(App.instance))) {
                    val factory = DeviceUuidFactory(App.instance)
                    DeviceUuidFactory.saveBakDeviceId(App.instance, factory.deviceUuid.toString())
                }
                // Has the form "micah_<random UUID>%%android_<backup id>", and the random part
                // makes each tap's code distinct.
                val uuid = "micah_" + UUID.randomUUID() + "%%android_" + DeviceUuidFactory.getBakDeviceId(App.instance)
                // The bitmap is built off the main thread, and the dialog appears in
                // onPostExecute.
                MyAsyncTask(this@LoginActivity).execute(uuid)
                // Starts alongside the bitmap task with the same uuid; onEnd can dismiss the
                // dialog only once it has been assigned.
                mQrCodeHandle.sendMsg(uuid,
                    object : QrCodeHandle.UuidListener {
                        override fun onEnd() {
                            shortToast(R.string.qr_code_expired)
                            dialog?.dismiss()
                        }
                    })
            }
        }

    }

    /**
     * Holds the activity through a WeakReference, so the background work does not keep a closed
     * screen in memory.
     */
    class MyAsyncTask(context: LoginActivity) :
        AsyncTask<String, String, Bitmap?>() {
        var activityReference: WeakReference<LoginActivity>? = null

        init {
            activityReference = WeakReference(context)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Bitmap? {
            return try {
                val loaderActivity: LoginActivity? = activityReference!!.get()
                // Returns null without rendering if the activity is gone or closing, and
                // onPostExecute then shows request_failed.
                if (loaderActivity == null || loaderActivity.isFinishing || loaderActivity.isDestroyed) {
                    null
                } else {
                    // The QR code is a square two thirds of the screen width; for example, a 1080
                    // px wide screen gives 720x720.
                    val maxSize = App.instance.resources.displayMetrics.widthPixels * 2 / 3
                    Utils.create2DCode(strings[0], maxSize, maxSize)
                }
            } catch (exception: WriterException) {
                LogUtil.e("MyAsyncTask: " + exception.message)
                null
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(bitmap: Bitmap?) {
            if (bitmap == null) {
                shortToast(R.string.request_failed)
                return
            }
            // The activity is checked again because it may have been collected during the
            // background work.
            activityReference?.let {
                val activity = it.get()
                activity?.let { target ->
                    target.dialog =
                        CustomDialog.build()
                            .setAlign(CustomDialog.ALIGN.CENTER)
                            .setCancelable(true)
                            .setMaskColor(Color.parseColor("#dD000000"))
                            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_qr_code) {
                                // Puts the bitmap into dialog_qr_code; the close icon dismisses
                                // the dialog, which leads to onDismiss.
                                override fun onBind(customDialog: CustomDialog, v: View) {
                                    val codeImgIv = v.findViewById<ImageView>(R.id.code_img)
                                    val closeIv = v.findViewById<View>(R.id.close_iv)
                                    codeImgIv.setImageBitmap(bitmap)
                                    closeIv.setOnClickListener {
                                        customDialog.dismiss()
                                    }
                                }
                            })
                            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog?>() {
                                // Runs on every dismissal, whether from the close icon, a cancel
                                // or onEnd, and clears QrCodeHandle's messages only if the
                                // activity is still reachable.
                                override fun onDismiss(dialog: CustomDialog?) {
                                    super.onDismiss(dialog)
                                    activityReference?.let { reference ->
                                        reference.get()?.let { activity ->
                                            activity.mQrCodeHandle.removeMessages()
                                        }
                                    }
                                }
                            }).also { customDialog ->
                                customDialog.show()
                            }
                }
            }
        }
    }
}
