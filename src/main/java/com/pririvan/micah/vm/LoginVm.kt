/*
 * Tracks login-related UI state in LiveData and drives the instant-messaging login through
 * EMClient. loginEm reads the account id and token from SettingConfig and stops early when either
 * is empty or a login is already marked as running. Otherwise it sets emLoginSate to IM_LOGGING,
 * creates the repository and initializes DemoHelper on first use, and then either reuses a
 * connection that belongs to the same user or logs out a different user before calling
 * loginToServer. Any exception along that path sets the state back to IM_DISCONNECT.
 */
package com.pririvan.micah.vm

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.DemoHelper
import com.pririvan.micah.chat.common.repositories.EMClientRepository
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.VipInfo
import com.hyphenate.chat.EMClient

class LoginVm : ViewModel() {
    val mVipInfo = MutableLiveData<VipInfo?>(null)

    companion object {
        const val IM_LOGGING = 0
        const val IM_LOG_SUCCESS = 1
        const val IM_DISCONNECT = 2
    }

    /**
     * Starts as IM_DISCONNECT, and posts IM_LOG_SUCCESS when a connection already exists;
     * postValue is asynchronous, so a read right after construction still returns IM_DISCONNECT.
     */
    val emLoginSate = MutableLiveData<Int?>(IM_DISCONNECT).apply {
        try {
            if (EMClient.getInstance().isConnected) {
                postValue(IM_LOG_SUCCESS)
            }
        } catch (ignore: Exception) {
            postValue(IM_DISCONNECT)
        }
    }
    val downLoadOssFilePath = MutableLiveData<String?>("") // 下载完之后文件的位置

    val logInScanString = MutableLiveData<String?>("") // app扫码结果跳转断点

    private var mRepository: EMClientRepository? = null

    fun loginEm() {
        val userName = SettingConfig.instance().accountId
        val token = SettingConfig.instance().userToken
        if (TextUtils.isEmpty(userName)) {
            LogUtil.d("IM--> LoginVM, userName isEmpty, ignore")
            return
        }
        if (TextUtils.isEmpty(token)) {
            LogUtil.d("IM--> LoginVM, token isEmpty, ignore")
            return
        }
        val currentLoginState = emLoginSate.value
        // Guards against starting a second login while the state is still IM_LOGGING.
        if (currentLoginState != null && currentLoginState == IM_LOGGING) {
            LogUtil.d("IM--> LoginVM, loginEm is already logging, ignore")
            return
        }
        // LiveData allows setting the value directly only on the main thread, so other threads
        // must post it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            emLoginSate.value = IM_LOGGING
        } else {
            emLoginSate.postValue(IM_LOGGING)
        }

        // 初始化聊天对象
        if (mRepository == null) {
            // Created once per ViewModel, and DemoHelper is initialized together with it, so
            // neither step is repeated on later calls.
            mRepository = EMClientRepository()
            DemoHelper.getInstance().init()
        }

        try {
            // 已登录其他账号时先登出再登录
            val isLogin = EMClient.getInstance().isConnected && EMClient.getInstance().currentUser != null
            if (isLogin) {
                // When the same account is already connected, it reports success and refreshes
                // user info without logging in again; when a different account is connected, that
                // account is logged out first.
                if (TextUtils.equals(EMClient.getInstance().currentUser, userName)) {
                    LogUtil.d("IM--> LoginVM, loginEm is Connected, ignore")
                    emLoginSate.postValue(IM_LOG_SUCCESS)
                    mRepository?.getUserInfo()
                    return
                } else {
                    EMClient.getInstance().logout(false)
                }
            }
            LogUtil.d("IM--> LoginVM, loginEm userName: $userName  ")
            mRepository?.loginToServer(userName, token)
        } catch (e: Exception) {
            LogUtil.d("IM--> LoginVM, loginEm e: $e  ")
            emLoginSate.postValue(IM_DISCONNECT)
        }

    }
}
