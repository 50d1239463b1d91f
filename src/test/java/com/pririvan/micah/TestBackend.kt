package com.pririvan.micah

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.vo.LoginRequestVo
import com.pririvan.micah.vo.LoginVO
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** For the jobs' tests: a new install signed in at the stand-in backend, and waiting for the app's answers. */
object TestBackend {
    fun newUser(prefix: String) {
        LaunchTest.clearSettings()
        signIn(prefix)
    }

    /** Signs a new WeChat account in, as the login screen does, and keeps its login. */
    @JvmStatic
    fun signIn(prefix: String) {
        var done = false
        HttpUtils.post().url("https://api.example/biz/user/login").params(LoginRequestVo("$prefix${System.nanoTime()}.c", "wx"))
            .enqueue(object : HttpVoCallBack<LoginVO>(LoginVO::class.java) {
                override fun onSuccess(vo: LoginVO) { SettingConfig.instance().setLoginVO(vo); done = true }
            })
        await { done }
    }

    @JvmStatic
    fun await(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        assertTrue("no answer", done())
    }
}
