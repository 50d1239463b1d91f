/*
 * Handles the picked avatar image. It uses the first result's compressed path, or the cropped path
 * when there is no compressed copy, and deletes the crop if a separate compressed file replaced
 * it. It then closes the camera screen and publishes the chosen path three ways: to the optional
 * listener, into the stored avatar setting, and as an "avatar_change" event on the live-data bus.
 */
package com.pririvan.micah.utils

import android.text.TextUtils

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.common.livedatas.LiveDataBus
import com.pririvan.micah.listener.OpenGalleryListener
import com.hyphenate.easeui.model.EaseEvent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class AvarGalleryResultListener(private val openGalleryListener: OpenGalleryListener?) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        LogUtil.d("scanImg onCancel")
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val originPath = result?.get(0)?.cutPath
        val shareImgPath = result?.get(0)?.compressPath ?: originPath
        // The crop is deleted only when the two paths differ. Without a compressed copy,
        // shareImgPath equals originPath, so the file being shared is kept.
        if (!TextUtils.equals(originPath, shareImgPath)) {
            FileUtils.deleteFile(originPath)
        }
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
        if (openGalleryListener != null) {
            openGalleryListener.onSuccess(shareImgPath)
        }
        SettingConfig.instance().setAvatarFile(shareImgPath)
        LiveDataBus.get().with("avatar_change").postValue(
            EaseEvent.create(
                "avatar_change",
                EaseEvent.TYPE.CONTACT
            )
        )
    }
}
