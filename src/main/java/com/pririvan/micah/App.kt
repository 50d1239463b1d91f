package com.pririvan.micah

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.chat.DemoHelper
import com.pririvan.micah.rtranslator.Global
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.kongzue.dialogx.DialogX
import com.youdao.sdk.app.YouDaoApplication

/**
 * The Application. It holds one app-wide ViewModel store, so every screen that calls getVm sees
 * the same instance of each ViewModel.
 */
class App : Global(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    private val vmProvider by lazy { ViewModelProvider(this) }

    fun <T : ViewModel> getVm(clazz: Class<T>): T = vmProvider[clazz]

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Keeps the activity stack and the foreground state that the app reads everywhere.
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler.instance())
        DialogX.init(this)
        // The writing-correction SDK signs each request with the app's key.
        YouDaoApplication.init(this, "YOUR_YOUDAO_APP_KEY", "YOUR_YOUDAO_APP_SECRET")
        // The complaints-and-feedback SDK (Settings) with the app's key.
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET")
        // The IM SDK starts only once the privacy dialog has been accepted.
        if (!CommonConfig.instance().isFirstLogin()) {
            DemoHelper.getInstance().init()
        }
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: App

        fun getInstance(): App = instance
    }
}
