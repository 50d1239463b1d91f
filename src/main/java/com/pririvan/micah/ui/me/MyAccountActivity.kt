/*
 * Account screen that shows the user's avatar, nick name, phone number and wx nick name, all read
 * from SettingConfig. initData fills the rows once, then observes LiveDataBus events so the avatar
 * and nick name rows refresh when a change is posted elsewhere. Taps go through onClick: the
 * avatar asks for camera permission before calling OcrUtils.avar, and the nick name opens
 * UpNickNameDialogFragment.
 */
package com.pririvan.micah.ui.me

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.common.livedatas.LiveDataBus
import com.pririvan.micah.databinding.ActivityMyAccountBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.OcrUtils
import com.hyphenate.easeui.model.EaseEvent

class MyAccountActivity : BaseVbActivity<ActivityMyAccountBinding>() {


    private fun setWxNickName() {
        // TextUtils.isEmpty treats null and "" alike, so the row is hidden whenever there is no
        // value.
        mDatabind.userWxNickName.visibility =
            if (TextUtils.isEmpty(SettingConfig.instance().wxNickName)
            ) View.GONE else View.VISIBLE
        mDatabind.userWxNickName.setTextRight(SettingConfig.instance().wxNickName)
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.userAvatar.setOnClickListener(this)
        // Only this user type may change the nick name
        if (SettingConfig.instance().userType == 1) {
            mDatabind.userNickName.setOnClickListener(this)
        }
    }

    override fun initData() {
        setAvatar()
        setNickName()
        setPhone()
        setWxNickName()

        // Observers are tied to this activity's lifecycle; the nick name is reloaded only when the
        // event is non-null.
        LiveDataBus.get().with("nick_name_change", EaseEvent::class.java)
            .observe(this, Observer {
                it?.run {
                    setNickName()
                }
            })

        // The avatar refreshes on every event, null included.
        LiveDataBus.get().with("avatar_change", EaseEvent::class.java)
            .observe(this, Observer {
                setAvatar()
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_avatar -> {
                // The avatar action runs only after the camera permission dialog passes; the
                // message explains that the camera is needed to take the avatar photo.
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    android.Manifest.permission.CAMERA,
                    "通过拍照获取头像，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
                ) {
                    OcrUtils.avar(this)
                }
            }
            R.id.user_nick_name -> {
                UpNickNameDialogFragment.show(supportFragmentManager)

            }

        }
    }

    fun setAvatar() {
        // With no stored file the default avatar vector is shown instead.
        if (SettingConfig.instance().avatarFile == null) {
            mDatabind.userAvatar.setRightIcon2(R.drawable.vector_avatar)
        } else {
            mDatabind.userAvatar.setRightIcon2Path(SettingConfig.instance().avatarFile)
        }
    }

    fun setNickName() {
        mDatabind.userNickName.setTextRight(SettingConfig.instance().nickName)
    }

    fun setPhone() {
        mDatabind.myPhone.setTextRight(SettingConfig.instance().mobileNumber)
    }
}
