/*
 * The terms text and the customer-service link appear only when the stored terms version carries
 * rate_info. Tapping a plan checks it alone, and the pay button requires the terms checkbox and a
 * checked plan. The Alipay path runs the payment on a worker thread, then always opens the result
 * screen and closes. The WeChat path stores the merchant order number when the reply has one,
 * hands the order to the WeChat pay call and closes at once.
 */
package com.pririvan.micah.ui.me

import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVipBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.WebActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.AliPayVO
import com.pririvan.micah.vo.QmfTopUp
import com.pririvan.micah.vo.TermsPrivacyVersionVO
import com.pririvan.micah.vo.TopUp
import com.pririvan.micah.vo.VipProjectVo
import kotlin.concurrent.thread

/**
 * VIP plans screen. The plans come from vipProject; the chosen one is paid at its price through
 * WeChat (mCurrentPayType 0) or Alipay (1), by the same endpoints as TopUpActivity, under the
 * product name "vip<day>". The order number is stored with the plan's days so the free essays can
 * be granted once the balance log shows the purchase.
 */
class VipActivity : BaseVbActivity<ActivityVipBinding>() {

    /**
     * The items' isCheck flags are the only record of which plan is selected.
     */
    private val mAdapter = VipAdapter()

    /**
     * Set to the index passed by setSelectPayClick, so the order of its arguments in initView
     * decides which view means WeChat and which means Alipay.
     */
    private var mCurrentPayType = 0

    override fun initData() {
        val vo = StringUtils.parseObject(SettingConfig.instance().termsAndPrivacyVersion, TermsPrivacyVersionVO::class.java)
        // Both conditions are needed: the vo!! below relies on this check.
        val hasRateInfo = vo != null && !TextUtils.isEmpty(vo.version.rate_info)
        mDatabind.descTv.visibility = if (hasRateInfo) View.VISIBLE else View.GONE
        mDatabind.descTv1.visibility = if (hasRateInfo) View.VISIBLE else View.GONE
        mDatabind.contactServiceTv.visibility = if (hasRateInfo) View.VISIBLE else View.GONE
        if (hasRateInfo) {
            mDatabind.descTv.text = vo!!.version.rate_info
            mDatabind.contactServiceTv.setOnClickListener { OAuthUtils.getInstance().wXOpenCustomerServiceChat() }
        }

        HttpUtils.vipProject(object : HttpStringCallBack() {
            override fun onSuccess(dataJson: String?) {
                mAdapter.submitList(StringUtils.parseArray(dataJson, VipProjectVo::class.java) ?: emptyList())
            }

            override fun onFailure(error: HttpException?) {
                shortToast(error?.message)
            }
        })
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.projectRv.layoutManager = GridLayoutManager(this, 2)
        mDatabind.projectRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.items.forEachIndexed { i, item -> item.isCheck = i == position }
            adapter.notifyDataSetChanged()
        }
        // Tapped links open in WebActivity; a null url is ignored.
        mDatabind.tvAgreement.text = Utils.getClickableHtml(getString(R.string.eula_terms_of_service)) { url ->
            url?.let { startActivity(Intent(this, WebActivity::class.java).putExtra("url", it)) }
        }
        mDatabind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The activity itself handles the click, and onClick filters by view id.
        mDatabind.topupBtn.setOnClickListener(this)
        setSelectPayClick(mDatabind.cbWechatSelect, mDatabind.cbAliSelect)
        setSelectPayBg(mDatabind.cbWechatSelect, mDatabind.cbAliSelect)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_history) {
            startActivity(Intent(this, VipHistoryActivity::class.java))
        }
        // Passing the item to super keeps the home-up item working.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id != R.id.topup_btn) return
        if (!mDatabind.cbSelect.isChecked) {
            shortToast(R.string.palease_read_terms_of_service)
            return
        }
        // Null when no plan is checked, for example before any plan has been tapped.
        val project = mAdapter.items.firstOrNull { it.isCheck }
        if (project == null) {
            shortToast(R.string.please_select_amount)
            return
        }
        // Any pay type other than 1 goes to WeChat.
        if (mCurrentPayType == 1) postAliData(project) else postWxData(project)
    }

    private fun postAliData(project: VipProjectVo) {
        val amount = project.price
        HttpUtils.post()
            .url("https://backend.example/biz/pay/alipaySubmitAction")
            .params(TopUp(amount, "vip${project.day}"))
            .enqueue(object : HttpVoCallBack<AliPayVO>(AliPayVO::class.java) {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(body: AliPayVO) {
                    dissLoading()
                    // The order number is stored before the payment dialog opens, so it is kept
                    // whatever the payment's outcome.
                    SettingConfig.instance().setWxOrAliPayId(body.outTradeNo, project.day)
                    val activity = this@VipActivity
                    // PayTask blocks, so it must run off the main thread
                    thread {
                        // payV2 returns a map; result is nullable and each get is null-safe.
                        val result: Map<String, String>? = PayTask(activity).payV2(body.body, true)
                        LogUtil.d("VipActivity, resultStatus: $result")
                        val intent = Intent(activity, TopUpResultActivity::class.java)
                        // Only the resultStatus "9000" triggers a fresh VIP check; any other
                        // status shows the memo and passes it on as errorMsg, and the result
                        // screen opens in both cases.
                        if (TextUtils.equals(result?.get("resultStatus"), "9000")) {
                            HttpUtils.checkVip(null)
                        } else {
                            shortToast(result?.get("memo"))
                            intent.putExtra("errorMsg", result?.get("memo"))
                        }
                        intent.putExtra("productName", "vip${project.day}")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }

                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    shortToast(e?.message)
                }
            })
    }

    private fun postWxData(project: VipProjectVo) {
        // The same name goes to the order request and to wxPay.
        val productName = "vip${project.day}"
        HttpUtils.post()
            .url("https://backend.example/biz/pay/QMFSubmitAction")
            .params(QmfTopUp(project.price, productName, "wx"))
            .enqueue(object : HttpStringCallBack() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(orderInfo: String) {
                    dissLoading()
                    // payData carries the merchant order number the balance log later shows.
                    StringUtils.parseObject(orderInfo, JSONObject::class.java)
                        ?.getString("merOrderId")?.let { SettingConfig.instance().setWxOrAliPayId(it, project.day) }
                    OAuthUtils.getInstance().wxPay(orderInfo, project.price, productName)
                    // The screen closes as soon as the payment is handed off, without waiting for
                    // its outcome.
                    finish()
                }

                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    shortToast(e?.message)
                }
            })
    }

    /**
     * Each view's position in the arguments becomes the pay type it selects.
     */
    private fun setSelectPayClick(vararg payStatusImv: ImageView) {
        // Called with (WeChat, Alipay), WeChat maps to 0 and Alipay to 1, which matches the test
        // in onClick.
        for (i in payStatusImv.indices) {
            payStatusImv[i].setOnClickListener {
                mCurrentPayType = i
                setSelectPayBg(*payStatusImv)
            }
        }
    }

    private fun setSelectPayBg(vararg payStatusImv: ImageView) {
        // All views are redrawn, so exactly one shows as selected while mCurrentPayType is within
        // range.
        for (i in payStatusImv.indices) {
            payStatusImv[i].setBackgroundResource(
                if (i == mCurrentPayType) R.drawable.vector_check_selected else R.drawable.vector_check_unselect
            )
        }
    }
}
