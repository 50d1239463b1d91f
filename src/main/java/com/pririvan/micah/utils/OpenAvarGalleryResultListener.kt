/*
 * Takes the first picked image's cropped path, closes the camera screen, saves the path as the
 * avatar file and posts an "avatar_change" event on the live-data bus. A missing crop path becomes
 * an empty string, which is still saved and announced. Cancel does nothing.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.common.livedatas.LiveDataBus
import com.hyphenate.easeui.model.EaseEvent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class OpenAvarGalleryResultListener() : OnResultCallbackListener<LocalMedia?> {
    override fun onCancel() {

    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        val originPath = result?.get(0)?.cutPath ?: ""
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)

        SettingConfig.instance().setAvatarFile(originPath)
        LiveDataBus.get().with("avatar_change").postValue(
            EaseEvent.create(
                "avatar_change",
                EaseEvent.TYPE.CONTACT
            )
        )
    }
}
