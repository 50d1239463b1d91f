/*
 * Decides when app features must show a rewarded video ad, and loads and plays that ad through the
 * ad SDK. Callers first ask needShowAd whether a feature's usage counter has reached the
 * threshold. rewardAd then makes sure the SDK is started and either reuses the cached ad or loads
 * a new one, and showRewardAd plays that ad and reports the outcome as an integer code. The cached
 * ad and its load time live in mutable fields of this singleton: rewardAd writes them, and they
 * are cleared when a shown ad closes or fails. showWhatIsCalled chains these steps for one feature
 * and runs the action directly when no ad is due or loading fails.
 */
package com.pririvan.micah.utils

import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.pririvan.micah.App
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationShowAdDialogFragment

object AdUtils {
    /**
     * The ad last reported as cached by rewardAd. showRewardAd plays it and sets it back to null
     * on close or video error, so the next rewardAd call loads a fresh one.
     */
    var tTRewardVideoAd: TTRewardVideoAd? = null
    private var currentCodeId: String? = ""
    /**
     * Millisecond timestamp taken when the current ad was cached. rewardAd reuses the ad only
     * while both this field and the ad are non-null.
     */
    var videoAdLoadTime: Long? = null

    /**
     * When the SDK already reports ready, success runs synchronously inside this call. Otherwise
     * it runs from the SDK start callback, and fail gets no error details beyond what is logged.
     */
    fun init(success: () -> Unit, fail: () -> Unit) {
        LogUtil.d("TTAdSdk.isSdkReady(): " + TTAdSdk.isSdkReady())
        if (TTAdSdk.isSdkReady()) {
            success.invoke()
        } else {
            TTAdSdk.init(
                App.instance, TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .appName("Aice")
                    .titleBarTheme(-1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build()
            )

            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    LogUtil.d(" TTAdSdk.init success")
                    success.invoke()
                }

                override fun fail(code: Int, msg: String?) {
                    LogUtil.d(" TTAdSdk.init fail: $msg")
                    fail.invoke()
                }
            })
        }
    }

    /**
     * Action keys accepted by needShowAd, each mapped to its own usage counter in CommonConfig.
     */
    const val EXERCISE_EXPLANATION = "exercise_explanation"
    const val GUIDE_ACTION = "guide_action"
    const val WHAT_IS_CALLED = "what_is_called"
    const val GRAMMAR_DETECTION = "grammar_detection"
    const val WATCH_VIDEO = "watch_video"
    const val STUDY_PLAN = "study_plan"
    const val IMMERSIVE_READER_ASK_REQUEST = "immersive_reader_ask_request"
    const val IMMERSIVE_READER_CLICK = "immersive_reader_click"


    /**
     * VIP users never get an ad. Unknown actions read as 0 and so return false.
     */
    fun needShowAd(action: String): Boolean {
        if (SettingConfig.instance().sIsVip()) {
            LogUtil.d("AdUtils is vip not show ad")
            return false
        }
        val count: Int = when (action) {
            EXERCISE_EXPLANATION -> {
                CommonConfig.instance().exerciseExplanationAnswerCount
            }
            GUIDE_ACTION ->{
                CommonConfig.instance().shortEssayGuideCount
            }
            WHAT_IS_CALLED ->{
                CommonConfig.instance().whatIsCalledClickCount
            }
            STUDY_PLAN ->{
                CommonConfig.instance().studyPlanCount
            }
            GRAMMAR_DETECTION ->{
                CommonConfig.instance().grammarDetectionClickCount
            }
            WATCH_VIDEO ->{
                CommonConfig.instance().watchCount
            }
            IMMERSIVE_READER_ASK_REQUEST ->{
                CommonConfig.instance().immersiveReaderRequestCount
            }
            IMMERSIVE_READER_CLICK ->{
                CommonConfig.instance().immersiveReaderClickCount
            }
            else -> {
                0
            }
        }
        // clickCount is only logged; the decision below uses the stored count unchanged.
        val clickCount: Int = count+1
        LogUtil.d("needShowAd action "+action+" Count:"+clickCount)
        // A stored count of at least 2 means an ad is due: a count of 1 gives false, and a count
        // of 2 gives true.
        return count > 1
    }

    /**
     * loadResult gets true either at once from the cache or when the SDK reports the video cached.
     * It gets false when the SDK fails to start or the load errors.
     */
    fun rewardAd(codeId: String? = "YOUR_REWARD_AD_CODE_ID", loadResult: (Boolean) -> Unit) {
        LogUtil.d("rewardAd codeId: $codeId")
        init({
            // 已缓存且未超过一小时的广告直接复用
            if (tTRewardVideoAd != null && videoAdLoadTime != null) {
                val cTime = System.currentTimeMillis()
                val time = cTime - videoAdLoadTime!!
                // One hour in milliseconds is 3,600,000. An ad loaded 30 minutes ago (1,800,000
                // ms) is reused; one loaded 61 minutes ago triggers a new load.
                val cacheTime: Long = 60L * 60L * 1000L
                val needNewer = time > cacheTime
                if (!needNewer) {
                    LogUtil.d("RewardVideoAdListener has lcoal ")
                    loadResult.invoke(true)
                    return@init
                }
            }
            val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(App.instance)
            currentCodeId = codeId
            ttAdNative.loadRewardVideoAd(
                AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(p0: Int, p1: String?) {
                        loadResult.invoke(false)
                        LogUtil.d("RewardVideoAdListener onError p0: $p0 p1:$p1")
                    }

                    // Loading alone answers nothing; the caller hears back only once the video is
                    // cached.
                    override fun onRewardVideoAdLoad(p0: TTRewardVideoAd?) {
                        LogUtil.d("RewardVideoAdListener onRewardVideoAdLoad")
                    }

                    override fun onRewardVideoCached() {

                    }

                    // The timestamp is set at cache time, so the one-hour reuse window counts from
                    // here, not from the request.
                    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
                        loadResult.invoke(true)
                        LogUtil.d("RewardVideoAdListener onRewardVideoCached")
                        tTRewardVideoAd = ttRewardVideoAd
                        videoAdLoadTime = System.currentTimeMillis()
                    }
                }
            )

        }, {
            loadResult.invoke(false)
        })
    }

    /**
     * With no cached ad this returns without ever calling showResult, so a caller waiting on a
     * result gets none. showResult codes are 1 when a valid reward arrives, 2 on close, and 0 on
     * video error.
     */
    fun showRewardAd(activity: BaseActivity, showResult: (Int) -> Unit) {
        if (tTRewardVideoAd == null) {
            LogUtil.d("showRewardAd tTRewardVideoAd is null, ignore")
            return
        }
        tTRewardVideoAd?.showRewardVideoAd(activity)
        tTRewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClose() {
                LogUtil.d("RewardAdInteractionListener onAdClose")
                showResult.invoke(2)
                // Clearing both fields forces the next rewardAd call to load a new ad instead of
                // reusing this one.
                tTRewardVideoAd = null
                videoAdLoadTime = null
            }

            override fun onAdShow() {
                LogUtil.d("RewardAdInteractionListener onAdShow")
            }

            override fun onAdVideoBarClick() {
                LogUtil.d("RewardAdInteractionListener onAdVideoBarClick")
            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                // An invalid reward reports nothing here; the caller still gets 2 when the ad
                // closes.
                if (isRewardValid) {
                    showResult.invoke(1)
                }
                LogUtil.d("RewardAdInteractionListener onRewardArrived isRewardValid: $isRewardValid  rewardType: $rewardType   extraInfo: $extraInfo")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                LogUtil.d("RewardAdInteractionListener onRewardVerify rewardVerify: $rewardVerify rewardAmount: $rewardAmount  rewardName: $rewardName  errorCode: $errorCode  errorMsg: $errorMsg  ")
            }

            override fun onSkippedVideo() {
                LogUtil.d("RewardAdInteractionListener onSkippedVideo")
            }

            override fun onVideoComplete() {
                LogUtil.d("RewardAdInteractionListener onVideoComplete")
            }

            override fun onVideoError() {
                LogUtil.d("RewardAdInteractionListener onVideoError")
                showResult.invoke(0)
                tTRewardVideoAd = null
                videoAdLoadTime = null
            }
        })
    }

    /**
     * When no ad is due or the ad fails to load, the click is counted and doAction runs right
     * away. When an ad loads, doAction runs only after the dialog closes with a verified reward.
     */
    fun showWhatIsCalled(activity: BaseActivity, doAction: () -> Unit) {
        if (needShowAd(WHAT_IS_CALLED)) {
            activity.showLoading()
            rewardAd("YOUR_WHAT_IS_CALLED_AD_CODE_ID",
            ) { load ->
                activity.dissLoading()
                if (load == true) {
                    val dialog =
                        ExerciseExplanationShowAdDialogFragment.show(activity.supportFragmentManager)
                    // If the dialog is null, no listener is attached and doAction never runs for
                    // this click.
                    dialog?.setShowAdListener(object : ShowGuideAdListener {
                        override fun rewardVerify() {
                            // A verified reward resets this feature's counter in CommonConfig, not
                            // the other actions' counters.
                            CommonConfig.instance().resetWhatIsCalledClickCount();
                        }

                        override fun dialogClosed() {

                        }

                        // Closing without a verified reward skips doAction and does not count the
                        // click.
                        override fun closed(rewardVerify: Boolean) {
                            if (rewardVerify) {
                                doAction.invoke()
                            }
                        }
                    })
                } else {
                    // A failed load still counts the click and lets the user go ahead without
                    // watching.
                    CommonConfig.instance().addWhatIsCalledClickCount();
                    doAction.invoke()
                }
            }
        } else {
            CommonConfig.instance().addWhatIsCalledClickCount();
            doAction.invoke()
        }
    }
}
