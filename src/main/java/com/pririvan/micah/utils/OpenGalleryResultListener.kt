/*
 * Passes the first picked image's cropped path to the optional listener, stores it as the avatar
 * file and posts an "avatar_change" bus event; no screen is closed. A missing path becomes an
 * empty string and still goes through all three steps. Cancel does nothing.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.common.livedatas.LiveDataBus
import com.pririvan.micah.listener.OpenGalleryListener
import com.hyphenate.easeui.model.EaseEvent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class OpenGalleryResultListener(private val openGalleryListener: OpenGalleryListener?) : OnResultCallbackListener<LocalMedia?> {
    override fun onCancel() {

    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        val cutPath = result?.get(0)?.cutPath ?: ""
        if (openGalleryListener != null) {
            openGalleryListener.onSuccess(cutPath)
        }

        SettingConfig.instance().setAvatarFile(cutPath)
        LiveDataBus.get().with("avatar_change").postValue(
            EaseEvent.create(
                "avatar_change",
                EaseEvent.TYPE.CONTACT
            )
        )
    }
}
