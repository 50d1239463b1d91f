/*
 * Binds a phone number through SMS verification. Both text fields feed afterTextChanged, which
 * enables the bind button only for a valid phone and a 6-character code. A tap on get-code sends
 * an SMS through SmsUtils, and the sendSuccess callback then starts a 60-second countdown. A tap
 * on bind submits the code, and verificationSuccess passes the phone to AuthUtils.auth. The SMS
 * event handler is registered in initData and unregistered in onDestroy, and a get-phone link can
 * fill the field from the device's line number once READ_PHONE_STATE is granted.
 */
package com.pririvan.micah.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityBindPhoneBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AuthUtils
import com.pririvan.micah.utils.CustomCountDownTimer
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.SmsUtils
import com.pririvan.micah.utils.StringUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope

class BindPhoneActivity : BaseVbActivity<ActivityBindPhoneBinding>(),
    TextWatcher, SmsUtils.SendSMSHandle {

    /**
     * Re-read from the fields on every text change and on each click, so verificationSuccess uses
     * whatever phone value was read last.
     */
    private var mCode: String? = null
    private var mUserPhone: String? = null
    /**
     * Created on the first valid get-code tap and reused after that; it is started only from
     * sendSuccess, never here.
     */
    private var countDownTimer: CustomCountDownTimer? = null
    /**
     * Set to false once reading the device number fails or comes back empty, which keeps the
     * get-phone link hidden from then on, even when the phone field is empty.
     */
    private var needGetPhone = true

    /**
     * Both fields share this watcher, so an edit in either one rechecks the button. For example, a
     * valid phone with code "12345" (length 5) leaves it disabled, while "123456" enables it.
     */
    override fun afterTextChanged(editable: Editable?) {
        mUserPhone = mDatabind.etLoginPhone.text.toString().trim()
        mCode = mDatabind.etLoginCode.text.toString().trim()

        mDatabind.tvGetPhone.visibility = if (TextUtils.isEmpty(mUserPhone) && needGetPhone) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mDatabind.btnBind.isEnabled = StringUtils.isChinesePhoneNumber(mUserPhone)
                && !TextUtils.isEmpty(mCode) && mCode?.length == 6
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Failure callback from SendSMSHandle; it also closes the loading indicator that the get-code
     * click opened.
     */
    override fun error(s: String?) {
        shortToast(s)
        dissLoading()
    }

    override fun initData() {
        AuthUtils.submitPolicyGrantResult()
        // Paired with unregisterEventHandler in onDestroy, so the handler lives exactly as long as
        // this screen.
        SmsUtils.registerEventHandler()
    }

    override fun initView() {
        setStatusBarColorWithDarkText(resources.getColor(R.color.white, null))
        mDatabind.etLoginCode.addTextChangedListener(this)
        mDatabind.etLoginPhone.addTextChangedListener(this)
        // The activity is the click listener for all four views, and onClick dispatches on the
        // view id.
        mDatabind.btnBind.setOnClickListener(this)
        mDatabind.tvGetCode.setOnClickListener(this)
        mDatabind.tvGetPhone.setOnClickListener(this)
        mDatabind.restartLogin.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let {
            if (view.id == R.id.tv_get_code) {
                mUserPhone = mDatabind.etLoginPhone.text.toString().trim()
                // The number is validated before showLoading, so a bad number only shows a toast
                // and no spinner.
                if (!StringUtils.isChinesePhoneNumber(mUserPhone)) {
                    shortToast(R.string.login_phone_illegal)
                    return
                }
                showLoading()
                if (countDownTimer == null) {
                    // 60000 ms in total with 1000 ms ticks, shown on the get-code view.
                    countDownTimer = CustomCountDownTimer(mDatabind.tvGetCode, 60000, 1000)
                }
                SmsUtils.sendSmsCodeWithMobTech(mUserPhone, this)
            }
            if (view.id == R.id.btn_bind) {
                mUserPhone = mDatabind.etLoginPhone.text.toString().trim()
                mCode = mDatabind.etLoginCode.text.toString().trim()
                // Reads both fields again rather than relying on the cached values.
                SmsUtils.submitVerificationCode(mUserPhone, mCode)
            }
            if (view.id == R.id.tv_get_phone) {
                // An explanation dialog comes first, and the lambda runs the real permission
                // request only after the user agrees.
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    Manifest.permission.READ_PHONE_STATE,
                    "自动填写本机号码，需要开启电话权限后方可继续。你可以通过系统“设置”进行权限的管理。"
                ) {
                    PermissionX.init(this)
                        .permissions(Manifest.permission.READ_PHONE_STATE)
                        .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                            scope.showRequestReasonDialog(
                                deniedList,
                                getString(R.string.permissions_tip),
                                getString(R.string.ok),
                                getString(R.string.cancel)
                            )
                        }
                        .request { allGranted: Boolean, _: List<String?>?, _: List<String?> ->
                            if (allGranted) {
                                try {
                                    val telephonyManager =
                                        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                    // The read happens only inside the allGranted branch, so the
                                    // missing-permission lint is suppressed here.
                                    @SuppressLint("MissingPermission")
                                    val phoneNumber = telephonyManager.line1Number
                                    LogUtil.d("phoneNumber: $phoneNumber")
                                    // line1Number can be null or empty, and isEmpty treats both
                                    // the same way.
                                    if (!TextUtils.isEmpty(phoneNumber)) {
                                        // setText fires afterTextChanged, which hides the link and
                                        // rechecks the button; setSelection then moves the cursor
                                        // to the end.
                                        mDatabind.etLoginPhone.setText(phoneNumber)
                                        mDatabind.etLoginPhone.setSelection(phoneNumber.length)
                                    } else {
                                        needGetPhone = false
                                        mDatabind.tvGetPhone.visibility = View.GONE
                                        shortToast(R.string.login_get_phone_failed)
                                    }
                                } catch (_: Exception) {
                                    needGetPhone = false
                                    mDatabind.tvGetPhone.visibility = View.GONE
                                    shortToast(R.string.login_get_phone_failed)
                                }
                            } else {
                                shortToast(R.string.please_confirm_permission_granted)
                            }
                        }
                }
            }
            if (view.id == R.id.restart_login) {
                logout()
            }
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        // The SMS handler is unregistered after super.onDestroy, once the countdown has been
        // cancelled and dropped.
        SmsUtils.unregisterEventHandler()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun sendSuccess() {
        LogUtil.d("sendSuccess")
        dissLoading()
        // A send can finish after the user has left, so the countdown starts only while the
        // activity is not finishing.
        if (!isFinishing) {
            countDownTimer?.start()
        }
    }

    override fun verificationSuccess() {
        AuthUtils.auth(this, mUserPhone)
    }
}
