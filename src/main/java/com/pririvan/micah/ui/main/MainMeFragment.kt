/*
 * Drives the profile tab: it routes taps on the bound layout to activities, dialogs and share
 * actions, and keeps the balance, avatar, nickname and VIP panel in step with values cached in
 * SettingConfig. Network results from the balance refresh and the QR authorization are written
 * into SettingConfig and then onto the views. LiveData observers registered in initData let other
 * screens trigger a balance refresh, an avatar reload, a VIP redraw or a QR authorization prompt.
 * Two of those observers post null back after handling a value, so a later re-observe does not
 * replay it.
 */
package com.pririvan.micah.ui.main

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.common.livedatas.LiveDataBus
import com.pririvan.micah.databinding.FragmentMeBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.WebActivity
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.ui.login.CaptureActivity
import com.pririvan.micah.ui.me.AboutUsActivity
import com.pririvan.micah.ui.me.BalanceChangeActivity
import com.pririvan.micah.ui.me.CodeExchangeDialogFragment
import com.pririvan.micah.ui.me.MyAccountActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.ui.me.TopUpActivity
import com.pririvan.micah.ui.me.TopUpHistoryActivity
import com.pririvan.micah.ui.me.VipActivity
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vo.AuthorizeQRLoginAccountRequestVo
import com.pririvan.micah.vo.MyBalanceVO
import com.pririvan.micah.vo.VipInfo
import com.hyphenate.easeui.model.EaseEvent
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import java.io.File

/**
 * 「我的」Tab。
 */
class MainMeFragment : BaseVbFragment<FragmentMeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached balance, avatar and VIP state are drawn at once, while the posted setData fetches a
     * fresh balance in the background.
     */
    override fun initView() {
        LogUtil.d("MainMeFragment initView")
        addTitleCenterView()
        mDatabind?.settingIv?.setOnClickListener(this)
        mDatabind?.myAccountLl?.setOnClickListener(this)
        mDatabind?.topUpLl?.setOnClickListener(this)
        mDatabind?.codeExchangeLl?.setOnClickListener(this)
        mDatabind?.authorizationLoginLl?.setOnClickListener(this)
        mDatabind?.aboutUsLl?.setOnClickListener(this)
        mDatabind?.helpLl?.setOnClickListener(this)
        mDatabind?.topUpTv?.setOnClickListener(this)
        mDatabind?.myHomepage?.setOnClickListener(this)
        mDatabind?.encouragementLl?.setOnClickListener(this)
        mDatabind?.recommendFriendsLl?.setOnClickListener(this)
        mDatabind?.followAiceLl?.setOnClickListener(this)
        mDatabind?.topUpVipBtn?.setOnClickListener(this)
        mDatabind?.sl?.setOnRefreshListener(this)
        mDatabind?.sl?.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
        // The spinner is turned on here because the balance callback's onFinish in setData is the
        // only place that turns it off again.
        mDatabind?.sl?.post(Runnable {
            mDatabind?.sl?.isRefreshing = true
            setData()
        })
        setAvatar()
        setVip()
        mDatabind?.balanceTv?.text = SettingConfig.instance().balance
    }

    /**
     * The nickname is read again on every resume, so an edit made in another activity shows when
     * the user comes back.
     */
    public override fun onResume() {
        super.onResume()
        mDatabind?.nicknameTv?.text = SettingConfig.instance().nickName
    }

    /**
     * This returns quietly when there is no context; otherwise it assumes the host is MainActivity
     * and hides that activity's centre title.
     */
    fun addTitleCenterView() {
        if (mContext == null) {
            return
        }
        (mContext as MainActivity).titleCenterLayoutGone()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving values once this
     * fragment's view is destroyed.
     */
    override fun initData() {
        val stringLiveData = App.getInstance().getVm(LoginVm::class.java).logInScanString
        stringLiveData.observe(viewLifecycleOwner) { scanString: String? ->
            LogUtil.d("scanString: $scanString")
            // Null or empty values are skipped, including the null this observer posts itself
            // after handling a scan.
            if (TextUtils.isEmpty(scanString)) {
                return@observe
            }
            var otherDeviceUid = scanString
            // The prefix is removed before the rest is used, so "micah_x%%y" becomes "x%%y".
            otherDeviceUid = otherDeviceUid!!.replace("micah_", "")
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_authorization_successful)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton(object : OnDialogButtonClickListener<MessageDialog> {
                    override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                        dissLoading()
                        authorizedLogin(otherDeviceUid)
                        return false
                    }
                })
                .setCancelButton(object : OnDialogButtonClickListener<MessageDialog> {
                    override fun onClick(baseDialog: MessageDialog, v: View): Boolean {
                        dissLoading()
                        return false
                    }
                })
                .show(mContext as MainActivity)
            // The scan is cleared right after the prompt opens; the dialog keeps its own captured
            // copy of otherDeviceUid for the OK button.
            App.getInstance().getVm(LoginVm::class.java).logInScanString.postValue(null)
        }
        val balanceLiveData =
            LiveDataBus.get()
                .with("balance", EaseEvent::class.java)
        // Any event posted on the "balance" key starts a refresh with the spinner showing; the
        // event's payload is not read.
        balanceLiveData.observe(viewLifecycleOwner) { easeEvent: EaseEvent? ->
            mDatabind?.sl?.isRefreshing = true
            setData()
        }
        val avatarLiveData =
            LiveDataBus.get()
                .with("avatar_change", EaseEvent::class.java)
        avatarLiveData.observe(viewLifecycleOwner) { easeEvent: EaseEvent? -> setAvatar() }
        App.getInstance().getVm(LoginVm::class.java).mVipInfo.observe(
            viewLifecycleOwner
        ) { vipInfo: VipInfo? ->
            if (vipInfo == null) {
                return@observe
            }
            // setVip reads SettingConfig rather than this vipInfo, so the value only acts as a
            // signal and is then cleared.
            setVip()
            App.getInstance().getVm(LoginVm::class.java).mVipInfo.postValue(null)
        }
    }

    /**
     * The handler picks the action by view id; an id not matched here, or a null view, does
     * nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.setting_iv) {
            startActivity(Intent(mContext, SettingActivity::class.java))
        } else if (viewId == R.id.top_up_vip_btn) {

            startActivity(Intent(mContext, VipActivity::class.java))
        } else if (viewId == R.id.my_homepage) {
            startActivity(Intent(mContext, MyAccountActivity::class.java))
        } else if (viewId == R.id.top_up_tv) {
            startActivity(Intent(mContext, TopUpActivity::class.java))
        } else if (viewId == R.id.top_up_ll) {
            startActivity(Intent(mContext, TopUpHistoryActivity::class.java))
        } else if (viewId == R.id.my_account_ll) {
            startActivity(Intent(mContext, BalanceChangeActivity::class.java))

        } else if (viewId == R.id.code_exchange_ll) {

            CodeExchangeDialogFragment.show(childFragmentManager)
        } else if (viewId == R.id.authorization_login_ll) {
            // Only userType 1 may authorize other devices; any other type gets a toast and the
            // camera is never requested.
            if (SettingConfig.instance().userType != 1) {
                shortToast(R.string.not_authorize_other_devices)
            } else {
                // The capture screen opens only through the permission-agreement callback, after
                // camera access has been granted.
                OcrUtils.showPermissionAgreeDialog(
                    mContext as MainActivity,
                    Manifest.permission.CAMERA,
                    "授权登录需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置“进行权限的管理。"
                ) {
                    startActivity(
                        Intent(
                            mContext, CaptureActivity::class.java
                        )
                    )
                }
            }
        } else if (viewId == R.id.about_us_ll) {
            startActivity(Intent(mContext, AboutUsActivity::class.java))
        } else if (viewId == R.id.help_ll) {
            OAuthUtils.getInstance().wXOpenCustomerServiceChat()
        } else if (viewId == R.id.encouragement_ll) {
            Utils.showEncouragement(mContext)
        } else if (viewId == R.id.recommend_friends_ll) {
            // The bottom sheet inflates the share layout; each option closes the sheet first, then
            // calls wxRecommend with false for one row and true for the other.
            BottomDialog.show(
                null,
                null,
                object : OnBindView<BottomDialog>(R.layout.layout_share_wexin) {
                    override fun onBind(dialog: BottomDialog?, v: View) {
                        v.findViewById<View>(R.id.friends_circle_of_wechat_ll)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    LogUtil.d("friends_circle_of_wechat_ll")
                                    if (dialog != null) {
                                        dialog.dismiss()
                                    }
                                    OAuthUtils.getInstance().wxRecommend(false)
                                }
                            })
                        v.findViewById<View>(R.id.friends_of_wechat_ll)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    LogUtil.d("friends_of_wechat_ll")
                                    if (dialog != null) {
                                        dialog.dismiss()
                                    }
                                    OAuthUtils.getInstance().wxRecommend(true)
                                }
                            })
                    }
                })
        } else if (viewId == R.id.follow_aice_ll) {
            // WebActivity receives the page to load under the "url" extra.
            val it = Intent(mContext, WebActivity::class.java)
            it.putExtra(
                "url",
                "https://mp.weixin.qq.com/mp/homepage?__biz=MzkwMTUzMDE5MQ==&hid=1&sn=52196029873170c81696066b4864a2ae"
            )
            startActivity(it)
        }
    }

    /**
     * The id must split on "%%" into exactly two pieces, or the method returns with no request and
     * no message. For "x%%y" the pieces are ["x","y"], the request carries the whole "x%%y", and
     * success stores "y" through setOtherDevices. Input such as "a%%b%%c" (three pieces) or text
     * with no "%%" (one piece) is dropped.
     */
    private fun authorizedLogin(otherDeviceUid: String?) {
        val split = otherDeviceUid!!.split("%%")
        LogUtil.d("otherDeviceUid: $split")
        if (split.size != 2) {
            return
        }
        val vo = AuthorizeQRLoginAccountRequestVo(otherDeviceUid)
        // The loading indicator shown here is closed in onFinish, which runs after both success
        // and failure.
        showLoading()
        HttpUtils.post()
            .url("https://service.example/biz/user/authorizeQRLogin")
            .params(vo)
            .enqueue(object : HttpStringCallBack() {
                override fun onSuccess(response: String) {
                    shortToast(R.string.authorization_successful)
                    SettingConfig.instance().setOtherDevices(split[1])
                }

                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                }

                override fun onFinish() {
                    dissLoading()
                }
            })
    }

    /**
     * Pull-to-refresh already shows its own spinner, so only the fetch is started; the balance
     * callback stops the spinner.
     */
    override fun onRefresh() {
        setData()
    }

    /**
     * With no cached avatar file, the placeholder is set as the view's background. Otherwise Glide
     * loads the file path into the image. mContext!! throws if the fragment has no context at that
     * moment.
     */
    private fun setAvatar() {
        if (SettingConfig.instance().avatarFile == null) {
            mDatabind?.avatarIv?.setBackgroundResource(R.drawable.vector_avatar)
        } else {
            mDatabind?.avatarIv?.let {
                Glide.with(mContext!!)
                    .load(File(SettingConfig.instance().avatarFile)).into(it)
            }
        }
    }

    /**
     * Three requests start one after another without waiting for each other. Only the balance call
     * reports back here, so the spinner stops when the balance finishes, whatever happens to the
     * other two.
     */
    private fun setData() {
        HttpDbUtils.checkAndUpWxVipFreeCountsRemain()
        HttpUtils.checkVip(null)
        HttpUtils.getBalance(object : HttpVoCallBack<MyBalanceVO>(MyBalanceVO::class.java) {
            override fun onSuccess(response: MyBalanceVO) {
                // The balance is cached so the next initView can show it before any network reply
                // arrives.
                SettingConfig.instance().balance = response.balance
                mDatabind?.balanceTv?.text = response.balance
            }

            override fun onFailure(e: HttpException) {
                ToastUtil.showShortToast(e.message)
            }

            override fun onFinish() {
                mDatabind?.sl?.isRefreshing = false
            }
        })
    }

    /**
     * The panel switches between two fixed states chosen by sIsVip: the tag image, tag text and
     * colour, title, content line and button label all change together. Both button labels lead to
     * VipActivity through onClick.
     */
    fun setVip() {
        if (SettingConfig.instance().sIsVip()) {
            mDatabind?.vipTagImg?.setBackgroundResource(R.drawable.vector_is_vip_tag)
            mDatabind?.vipTagTv?.setText(R.string.has_vip)
            mDatabind?.vipTagTv?.setTextColor(resources.getColor(R.color.color_924A00))
            mDatabind?.vipMemberTitleTv?.setText(R.string.vip_already_activated)
            // In the VIP state the content line is the stored end time followed by the " 到期"
            // suffix.
            mDatabind?.vipMemberContentTv?.text =
                SettingConfig.instance().vip.endTime.toString() + " 到期"
            mDatabind?.topUpVipBtn?.setText(R.string.renew_now)

        } else {
            mDatabind?.vipTagImg?.setBackgroundResource(R.drawable.vector_is_not_vip_tag)
            mDatabind?.vipTagTv?.setText(R.string.not_has_vip)
            mDatabind?.vipTagTv?.setTextColor(resources.getColor(R.color.color_E9E9E9))
            mDatabind?.vipMemberTitleTv?.setText(R.string.vip_member)
            mDatabind?.vipMemberContentTv?.setText(R.string.value_for_money_services_instantly)
            mDatabind?.topUpVipBtn?.setText(R.string.activate_now)

        }
    }
}
