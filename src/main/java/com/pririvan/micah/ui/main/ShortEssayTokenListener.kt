/*
 * Reacts to a token-expiry notice by asking the short-essay fragment to send a token check,
 * passing forceCheck through unchanged. It does so only when the stored user type is 1; for any
 * other type it does nothing.
 */
package com.pririvan.micah.ui.main

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.listener.RefreshWxTokenListener

class ShortEssayTokenListener(private val fragment: MainShorEssayFragment) : RefreshWxTokenListener {
    override fun expired(forceCheck: Boolean) {
        SettingConfig.instance().let {
            if (it.userType == 1) {
                fragment.sendCheckTokenMsg(forceCheck)
            }
        }
    }

}
