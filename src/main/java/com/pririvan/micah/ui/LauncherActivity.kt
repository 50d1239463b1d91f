/*
 * Runs the app's startup screen: it creates a notification channel, shows the privacy dialog on
 * first launch, and otherwise either waits briefly or tries to show a full-screen splash ad.
 * Declining the privacy dialog ends the process. The other paths lead to exit, which after a delay
 * opens the main screen or the login screen, or starts pre-verification, depending on account
 * state in SettingConfig. The ad path runs AdUtils.init, measures the space below the logo once
 * layout has run, loads a splash ad of that size and, on render, swaps the launcher views for the
 * ad container. Failed SDK setup, failed loading or rendering, and closing the ad all fall through
 * to exit.
 */
package com.pririvan.micah.ui

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.pxToDp
import com.pririvan.micah.listener.OkAndCancelListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.login.LoginActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.ui.main.PrivacyDialogFragment
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.AuthUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.ZipUtils
import com.permissionx.guolindev.PermissionX
import kotlin.system.exitProcess

class LauncherActivity : BaseActivity(), CSJSplashAd.SplashAdListener, CSJSplashAd.SplashClickEyeListener,
    CSJSplashAd.SplashCardListener {

    /**
     * Passed to loadSplashAd as its final argument, the load time limit in milliseconds.
     */
    private val duration = 4000


    /**
     * Routes onward after l milliseconds on the UI thread. With an available account it opens
     * MainActivity. When accountAvailableAndNoMobile holds, it submits the policy grant, shows
     * loading and starts AuthUtils.preVer while staying on this screen. Otherwise it opens
     * LoginActivity. The callers here use 0 after the dialog or ad, 1000 after SDK init fails, and
     * 1200 when the ad is skipped.
     */
    fun exit(l: Long) {
        if (SettingConfig.instance()
                .isAccountAvailable
        ) {
            // Runs before the delay, so translation setup is already under way when MainActivity
            // opens.
            ZipUtils.initTranslate(application)
        }
        Utils.runOnUiThreadDelayed({
            LogUtil.d("LauncherActivity ----onCreate---")
            if (SettingConfig.instance()
                    .isAccountAvailable
            ) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                if (SettingConfig.instance()
                        .accountAvailableAndNoMobile()
                ) {
                    AuthUtils.submitPolicyGrantResult()
                    showLoading()
                    AuthUtils.preVer(this)
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }

            // Set after the routing branch, so it runs on every path, including those that have
            // just called finish().
            versionTv?.let {
                it.text = getString(R.string.version_text, Utils.getAppVersionName())
            }
        }, l)
    }

    var versionTv: TextView? = null

    var mAdLayout: View? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun initData() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every launch; for an id that already exists, Android keeps the existing
        // channel's importance and other user-set settings.
        val channel = NotificationChannel("0x66", "Aice", NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        manager.createNotificationChannel(channel)

        if (CommonConfig.instance().isFirstLogin()) {
            // The trailing elvis runs exit(0) when this chain yields null, such as when show
            // returns no dialog, so startup still proceeds.
            PrivacyDialogFragment.show(supportFragmentManager)?.setOkAndCancelListener(object : OkAndCancelListener {
                override fun cancel() {
                    ActivityLifecycleHandler.instance().finishAllActivity()

                    // Finishes every tracked activity, then kills the process, so declining the
                    // policy leaves the app entirely.
                    exitProcess(0)
                }

                override fun ok() {
                    CommonConfig.instance().setFirstLogin()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The permission result is ignored: routing goes ahead whether
                        // notifications were granted or denied.
                        PermissionX.init(this@LauncherActivity).permissions(Manifest.permission.POST_NOTIFICATIONS)
                            .request { _, _, _ -> exit(0) }
                    } else {
                        exit(0)
                    }
                }
            }) ?: exit(0)
        } else {
            // With no account id, or for a VIP account, no ad is loaded and the launcher holds for
            // 1.2 seconds.
            if (TextUtils.isEmpty(SettingConfig.instance().accountId) || SettingConfig.instance().sIsVip()) {
                exit(1200)
            } else {
                initTTAd()
            }
        }
    }

    fun initTTAd() {
        LogUtil.d("TTAdSdk initTTAd")
        // The first lambda runs when the SDK is ready and the second when setup fails; on failure
        // startup goes on after one second without an ad.
        AdUtils.init({
            // Posting, even with zero delay, defers this until after the pending layout pass, so
            // height and measuredHeight are set.
            mAdLayout?.postDelayed({
                mAdLayout?.let {
                    // Space left for the ad: screen height plus navigation bar, minus the launcher logo and its margins
                    val bottomNavigationHeight = it.height - resources.displayMetrics.heightPixels;
                    // This reduces to the ad layout height minus the logo's height and margins. A
                    // margin counts as 0 when the params are not MarginLayoutParams. Example:
                    // heightPixels 2000 and layout height 2100 give bottomNavigationHeight 100. A
                    // 300 px logo with margins 50 and 100 then gives 2000 + 100 - 100 - 300 - 50 =
                    // 1650 px.
                    var imgHeight =
                        resources.displayMetrics.heightPixels + bottomNavigationHeight - ((ic_launcher_img!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0) - ic_launcher_img!!.measuredHeight - ((ic_launcher_img!!.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0)
                    loadAd(imgHeight)
                }
            }, 0)
        }, {
            exit(1000)
        })
    }


    override fun initView() {
        versionTv = findViewById(R.id.version_tv)
        mAdLayout = findViewById(R.id.ad_layout)
        mAdView = findViewById(R.id.ad_view)
        launcherLayout = findViewById(R.id.launcher_layout)
        ic_launcher_img = findViewById(R.id.ic_launcher_img)
        appNameImage = findViewById(R.id.ic_launcher_desc)
    }

    var mAdView: RelativeLayout? = null
    var launcherLayout: View? = null
    var ic_launcher_img: ImageView? = null
    var appNameImage: ImageView? = null
    /**
     * Requests a splash ad at full screen width and the given height. The image size is in pixels,
     * while the express view size is converted with pxToDp.
     */
    fun loadAd(height: Int) {
        LogUtil.d("loadAd height: $height")
        TTAdSdk.getAdManager().createAdNative(this)
            .loadSplashAd(
                AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID")
                    .setImageAcceptedSize(resources.displayMetrics.widthPixels, height)
                    .setExpressViewAcceptedSize(
                        pxToDp(resources.displayMetrics.widthPixels),
                        pxToDp(height)
                    )
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(),
                object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadFail(error: CSJAdError) {
                        LogUtil.d("LauncherActivity,load ad  onError: ${error.msg}")
                        exit(0)
                    }

                    // Loading alone shows nothing; the ad appears only once rendering succeeds.
                    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                        LogUtil.d("LauncherActivity,load ad  onSplashLoadSuccess")
                    }

                    override fun onSplashRenderFail(ad: CSJSplashAd, csjAdError: CSJAdError) {
                        LogUtil.d("LauncherActivity,load ad  onSplashRenderFail: $csjAdError")
                        exit(0)
                    }

                    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                        LogUtil.d("LauncherActivity,load ad  onSplashRenderSuccess: $ad")
                        // If the activity is already finishing or the container was never found,
                        // the ad is dropped and routing continues.
                        if (mAdLayout == null || isFinishing) {
                            exit(0)
                        } else {
                            // Hides the logo screen and shows the ad container, which is emptied
                            // first so only this ad's view is attached.
                            launcherLayout?.visibility = View.GONE
                            mAdLayout?.visibility = View.VISIBLE
                            appNameImage?.setBackgroundResource(R.drawable.vector_aice_en)
                            window.setBackgroundDrawableResource(R.drawable.bg_launcher_null)
                            mAdView?.removeAllViews()
                            ad.showSplashView(mAdView)
                            // Registering this activity makes closing the ad reach
                            // onSplashAdClose, which routes on.
                            ad.setSplashAdListener(this@LauncherActivity)
                            ad.setSplashClickEyeListener(this@LauncherActivity)
                            ad.setSplashCardListener(this@LauncherActivity)
                        }
                    }

                }, duration
            )
    }


    override fun onBackPressed() {
        //不回退
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        LogUtil.d("LauncherActivity, onSplashAdClick")
    }

    /**
     * The only ad callback that moves on; clicks, card and click-eye events only log or do
     * nothing.
     */
    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        LogUtil.d("LauncherActivity, onSplashAdClose")
        exit(0)
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        LogUtil.d("LauncherActivity, onSplashAdShow")
    }


    override fun onSplashCardClick() {

    }

    override fun onSplashCardClose() {
    }

    override fun onSplashCardReadyToShow(ad: CSJSplashAd?) {
        LogUtil.d("LauncherActivity, onSplashCardReadyToShow")
    }

    override fun onSplashClickEyeClick() {
        LogUtil.d("LauncherActivity, onSplashClickEyeClick")
    }

    override fun onSplashClickEyeClose() {
        LogUtil.d("LauncherActivity, onSplashClickEyeClose")
    }

    override fun onSplashClickEyeReadyToShow(ad: CSJSplashAd?) {
        LogUtil.d("LauncherActivity, onSplashClickEyeReadyToShow")
    }

    override fun performPreInit() {
        transparentStatusBar(window)
    }

    /**
     * Clearing the translucent flag and enabling system bar backgrounds lets statusBarColor apply.
     * OR-ing the layout-fullscreen and stable flags into the current visibility extends content
     * under the status bar without dropping flags already set.
     */
    fun transparentStatusBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var option: Int = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        val vis = window.decorView.systemUiVisibility
        option = option or vis
        window.decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
    }

}
