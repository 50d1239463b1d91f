/*
 * Builds the about screen: a footer line whose filing-number segment is styled and clickable, a
 * version label, and rows that open the privacy or terms pages, an email app, or a version check.
 * onClick routes each row by its view id. Six quick taps on the version label open DebugActivity.
 * getVerCode posts to the version service, showing a loading indicator while the request runs. It
 * then compares the version held in SettingConfig with the installed version name through
 * compareVersions, and either offers an update dialog or toasts that the app is current.
 */
package com.pririvan.micah.ui.me

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityAboutUsBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.WebActivity
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.BaseRequestVo
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class AboutUsActivity: BaseVbActivity<ActivityAboutUsBinding>() {

    /**
     * Holds the times of the last six taps on the version label, oldest first. Slots stay zero
     * until that many taps have happened.
     */
    private val mHits = LongArray(6)

    override fun initData() {
        val content = "示例公司 版权所有 | 京ICP备1234567890号-1A"
        val spanString = SpannableString(content)
        // indexOf finds the segment because the same literal is embedded in content. The spans
        // then cover [beginNum, endNum), which is just that segment after the separator.
        val beginNum = content.indexOf("京ICP备1234567890号-1A")
        val endNum = beginNum + "京ICP备1234567890号-1A".length
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mDatabind.aboutUsTv.movementMethod = LinkMovementMethod.getInstance()
        spanString.setSpan(getClickableSpan(), beginNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
            beginNum,
            endNum,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spanString.setSpan(UnderlineSpan(), beginNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.aboutUsTv.text = spanString
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The activity is the click listener for all five views, and onClick tells them apart by
        // id.
        mDatabind.textVersion.setOnClickListener(this)
        mDatabind.hvCheckUpdate.setOnClickListener(this)
        mDatabind.hvPrivacyPolicy.setOnClickListener(this)
        mDatabind.hvTermsOfService.setOnClickListener(this)
        mDatabind.hvBusinessCooperation.setOnClickListener(this)
        mDatabind.textVersion.text = getString(
            R.string.version_text, Utils.getAppVersionName()
        )
    }

    @SuppressLint("IntentReset")
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.text_version -> {
                clickLogo(v)
            }

            R.id.hv_check_update -> {
                getVerCode(this)
            }

            R.id.hv_privacy_policy -> {
                // If SettingConfig holds no privacy text, a hosted page is passed as the url
                // extra. Otherwise the text itself goes to WebActivity under the data extra. The
                // terms row below follows the same rule with the terms text.
                if (TextUtils.isEmpty(SettingConfig.instance().privacy)) {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", "https://www.company.example/privacy.html")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("data", SettingConfig.instance().privacy)
                    startActivity(intent)
                }
            }

            R.id.hv_terms_of_service -> {
                if (TextUtils.isEmpty(SettingConfig.instance().terms)) {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", "https://www.company.example/terms.html")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("data", SettingConfig.instance().terms)
                    startActivity(intent)
                }
            }

            R.id.hv_business_cooperation -> {
                gotoEmail("business@company.example")
            }
        }
    }

    private fun clickLogo(v: View){
        //System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1) 是一个Java语句，它的作用是将mHits数组中从第二个元素开始到最后一个元素的值（不包括第一个元素）依次向前复制一个位置。举个例子，假设mHits数组的初始值是[1, 2, 3, 4, 5, 6]，那么执行完**System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)**后，mHits数组的新值将会变成[2, 3, 4, 5, 6, 6]。这个语句常用于实现数组元素的移动、插入或删除等操作。
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        // The newest tap goes in the last slot, so mHits[0] is the time of the sixth tap back.
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // This fires when six taps span at most 1000 ms. For example, taps at 0, 150, 300, 450,
        // 600 and 800 ms leave mHits[0] at 0, which is within 1000 of 800. Disabling the view
        // stops further taps from opening DebugActivity again.
        if (mHits[0] >= SystemClock.uptimeMillis() - 1000) {
            v.isEnabled = false
            startActivity(Intent(mContext, DebugActivity::class.java))
        }
    }

    private fun gotoEmail(addresses: String) {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The address
            // travels in EXTRA_EMAIL as a one-element array.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addresses))
            // When no app can handle the intent, only a warning is logged instead of calling
            // startActivity, which would throw.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                LogUtil.w("NO activity handle gotoEmail")
            }
        } catch (e: Exception) {
            LogUtil.e("gotoEmail error", e)
        }
    }

    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("url", "https://beian.miit.gov.cn/")
                startActivity(intent)
            }

            /**
             * Leaving this empty skips ClickableSpan's default link colour and underline. The look
             * then comes only from the ForegroundColorSpan and UnderlineSpan set in initData.
             */
            override fun updateDrawState(text8Paint: TextPaint) {
                // do nothing
            }
        }
    }

    companion object {

        /**
         * 请求版本接口，比较服务端版本与本地版本，有新版本时弹窗提示更新
         */
        fun getVerCode(activity: BaseActivity) {
            // The reply body is only logged. The version compared is read from SettingConfig, not
            // from this reply. onStart and onFinish show and hide the activity's loading indicator
            // around the request.
            HttpUtils.post().params(BaseRequestVo())
                .url("https://service.company.example/biz/version/getCode")
                .enqueue(object : HttpStringCallBack() {
                    override fun onStart() {
                        activity.showLoading()
                    }

                    override fun onFinish() {
                        activity.dissLoading()
                    }

                    override fun onFailure(e: HttpException?) {
                        e?.message.shortToast()
                    }

                    override fun onSuccess(body: String?) {
                        LogUtil.d("getVerCode onSuccess: $body")
                        LogUtil.d("Utils.compareVersions(): " + compareVersions(SettingConfig.instance().version, Utils.getAppVersionName()))
                        // A positive result means the first argument, SettingConfig's version, is
                        // higher than the installed one. For example, 2.1 against 2.0.5 returns 1
                        // and shows the dialog.
                        if (compareVersions(SettingConfig.instance().version, Utils.getAppVersionName()) > 0) {
                            MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip)
                                .setMessage(
                                    String.format(
                                        activity.getString(R.string.find_new_version),
                                        SettingConfig.instance().version
                                    )
                                )
                                .setOkButton(R.string.updates).setCancelButton(R.string.cancel)
                                .setOkButton { dialog, v ->
                                    Utils.launchAppDetail("")
                                    false
                                }.setCancelButton { dialog, v ->
                                    false
                                }
                                .show(activity)
                        } else {
                            R.string.is_the_latest_version.shortToast()
                        }
                    }
                })
        }

        /**
         * Returns 1 when the first string is higher, -1 when the second is, and 0 when they are
         * equal or either is empty or null. The dot-separated parts are compared as numbers from
         * the left, so 1.10 beats 1.9 because 10 > 9.
         */
        fun compareVersions(localVersion: String, serverVersion: String?): Int {
            if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(serverVersion)) {
                return 0
            }
            // The null check lets serverVersion be used as non-null below. Equal strings return
            // before any splitting.
            if (null==serverVersion || TextUtils.equals(localVersion, serverVersion)) {
                return 0
            }
            val vals1 = localVersion.split(".")
            val vals2 = serverVersion.split(".")
            // The loop runs over the longer list, and the first part that differs decides the
            // result.
            val max = Math.max(vals1.size, vals2.size)

            var i = 0
            while (i < max) {
                val v1 = if (i < vals1.size) vals1[i].toFloat() else 0f // 当版本号少于3时，自动将其他位数补0，例如，让1.0.0 与1.0比较，实际上就是验证1.0.0 与 1.0.0比较
                val v2 = if (i < vals2.size) vals2[i].toFloat() else 0f
                if (v1 < v2) {
                    return -1
                } else if (v1 > v2) {
                    return 1
                }
                ++i
            }
            return 0
        }
    }

}
