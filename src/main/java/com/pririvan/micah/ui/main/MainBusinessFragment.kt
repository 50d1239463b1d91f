/*
 * Shows the business list as a two-column grid and authorizes QR logins from scanned codes.
 * initView inflates a title view, installs it in MainActivity and sets up the grid. initData wires
 * the observers: the OcrVm business list fills the adapter after filtering, and the LoginVm scan
 * string opens a confirm dialog that posts an authorization request. It also fetches a remote OSS
 * text file. The context is cast to MainActivity throughout.
 */
package com.pririvan.micah.ui.main

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentBusinessBinding
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.AuthorizeQRLoginAccountRequestVo
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.LoginVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

class MainBusinessFragment : BaseVbFragment<FragmentBusinessBinding>() {

    /**
     * Built on first use, so the grid and the list observer share one adapter.
     */
    private val mAdapter: MainBusinessAdapter by lazy { MainBusinessAdapter() }

    private var mTitleCenterView: View? = null

    private var mProgressBar: ProgressBar? = null
    private var mTitle: TextView? = null
    var mTitleImg: View? = null

    /**
     * Posts the scanned code, prefix already stripped, as request params. Loading is shown first
     * and dismissed in onFinish whether the call succeeds or fails.
     */
    private fun authorizedLogin(scanString: String) {
        val accountRequestVo = AuthorizeQRLoginAccountRequestVo(scanString)
        showLoading()
        val request = HttpUtils.post().url("https://service.example/biz/user/authorizeQRLogin").params(accountRequestVo)
        request.enqueue(object : HttpStringCallBack() {
            override fun onSuccess(response: String) {
                this@MainBusinessFragment.shortToast(R.string.authorization_successful)
            }

            override fun onFailure(e: HttpException?) {
                this@MainBusinessFragment.shortToast(e?.message)
            }

            override fun onFinish() {
                dissLoading()
            }
        })
    }

    private fun setVm() {
        App.instance.getVm(OcrVm::class.java).businessVos.observe(viewLifecycleOwner) {
            // A null or empty list keeps loading visible instead of clearing the grid.
            if (null != it && it.isNotEmpty()) {
                val items = ArrayList<BusinessVO>()
                // Keeps items whose show_in_discovery is exactly "y" or whose service_name matches
                // one fixed name, in their original order.
                it.forEach { item ->
                    if (TextUtils.equals(item.des.show_in_discovery, "y") || TextUtils.equals(item.des.service_name, "看图猜词")) {
                        items.add(item)
                    }
                }
                mAdapter.setData(items)
                dissLoading()
            } else {
                showLoading()
            }
        }

        App.instance.getVm(LoginVm::class.java).logInScanString.observe(viewLifecycleOwner) {
            LogUtil.d("scanString: $it")
            // Null or empty scan strings open no dialog.
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            // Removes every "micah_" occurrence, not only a leading one, e.g. micah_abc becomes
            // abc.
            val scanString = it!!.replace("micah_", "")
            // 二维码登陆，确定登陆跳弹窗，提示
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_authorization_successful)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton { _, _ ->
                    authorizedLogin(scanString)
                    // Returning false from each button listener lets DialogX dismiss the dialog
                    // after the click.
                    false
                }.setCancelButton { _, _ ->
                    false
                }.show(mContext as MainActivity)
        }

        // Only when the fetched text equals this fixed string is the stored login replaced by a
        // newly constructed LoginVO.
        AliOssUtils.fetchJsonFileStr("oss_data.txt") {
            if (TextUtils.equals("1122334455667788991100", it)) {
                SettingConfig.instance().setLoginVO(LoginVO())
            }
        }
    }

    /**
     * Does nothing until initView has inflated the title view. Otherwise it adds that view to
     * MainActivity's title bar and sets both end images with -1, keeping the view returned for the
     * first one.
     */
    fun addTitleCenterView() {
        if (mTitleCenterView == null) {
            return
        }

        (mContext as MainActivity).addTitleCenterLayout(mTitleCenterView)

        mTitleImg = (mContext as MainActivity).setTitleEndImg1(
            -1)
        (mContext as MainActivity).setTitleEndImg2(
            -1)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    override fun initData() {
        setVm()
    }

    override fun initView() {
        mTitleCenterView = View.inflate(mContext, R.layout.main_title_business_layout, null)
        mProgressBar = mTitleCenterView?.findViewById(R.id.progressbar_home)
        mTitle = mTitleCenterView?.findViewById(R.id.title)

        addTitleCenterView()

        // The two columns match the span count given to the spacing decoration, which adds 16 dp
        // gaps between items but not at the outer edges.
        val layoutManager = GridLayoutManager(mContext, 2)
        mDatabind?.businessLv?.layoutManager = layoutManager
        mDatabind?.businessLv?.addItemDecoration(GridSpacingItemDecoration(2,
            dpToPx(App.instance, 16), false))
        mDatabind?.businessLv?.adapter = mAdapter
    }

}
