package com.pririvan.micah.utils

import android.annotation.SuppressLint
import android.text.TextUtils

object OSUtil {

    /**
     * MIUI sets the system property ro.miui.ui.version.name; other systems leave it empty.
     */
    @SuppressLint("PrivateApi")
    fun isMIUI(): Boolean {
        return try {
            val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            !TextUtils.isEmpty(get.invoke(null, "ro.miui.ui.version.name") as String?)
        } catch (e: Exception) {
            false
        }
    }
}
