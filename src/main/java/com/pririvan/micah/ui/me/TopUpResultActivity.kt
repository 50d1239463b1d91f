/*
 * Shows the outcome of a top-up payment in two stages. First, initView reads the intent extras. An
 * empty or missing errorMsg shows success with a waiting text and starts a dot animation;
 * otherwise it shows failure with the error message. Then initData observes aliTopUp in the
 * app-wide TopUpVm. When a non-null result arrives, it stops the animation, redraws the screen
 * from balanceStatus and posts null so the result is consumed once. The customer service button
 * works only after a failed result has set orderId.
 */
package com.pririvan.micah.ui.me

import android.text.TextUtils
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.databinding.ActivityTopUpResultBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OaidUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.TopUpVm
import com.pririvan.micah.vo.TopUpImResultVO
import kotlinx.coroutines.Job

class TopUpResultActivity : BaseVbActivity<ActivityTopUpResultBinding>() {
    /**
     * Job returned by animateDots; it is cancelled when a result arrives or when the activity is
     * destroyed.
     */
    private var job: Job? = null
    /**
     * Stays empty until a non-SUCCESS result arrives; while empty, the customer service button
     * does nothing.
     */
    private var orderId: String? = ""
    private var amount: String? = ""
    private var productName: String = ""

    override fun initData() {
        // The view model comes from App rather than this activity, so the result can be posted by
        // code outside this screen.
        val vm = App.instance.getVm(TopUpVm::class.java)
        vm?.aliTopUp?.observe(this) {
            // Null values are ignored, including the null this observer posts itself at the end.
            it ?: return@observe
            LogUtil.d("TopUpResultActivity,aliTopUp: $it")
            job?.cancel()
            mDatabind?.payDescWaitTv?.visibility = View.INVISIBLE
            // Only the exact string SUCCESS counts as success; any other balanceStatus, including
            // null, takes the failure branch.
            if (TextUtils.equals("SUCCESS", it.balanceStatus)) {
                mDatabind?.payStateIv?.setBackgroundResource(R.drawable.vector_pay_success)
                mDatabind?.payStateTv?.text = getString(R.string.payment_success)
                // Without an amount extra, the description line is hidden instead of showing a
                // text with an empty amount.
                if (amount.isNullOrEmpty()) {
                    mDatabind?.payDescTv?.visibility = View.GONE
                } else {
                    mDatabind?.payDescTv?.text = getString(R.string.recharge_success_desc, amount)
                    mDatabind?.payDescTv?.visibility = View.VISIBLE
                }
                if (CommonConfig.instance().needOaidPay()) {
                    CommonConfig.instance().setOaidPay("y")
                    OaidUtils.upOaidAction()
                }
            } else {
                mDatabind?.payStateIv?.setBackgroundResource(R.drawable.vector_pay_fail)
                mDatabind?.payStateTv?.text = getString(R.string.payment_failed)
                if (amount.isNullOrEmpty()) {
                    mDatabind?.payDescTv?.visibility = View.GONE
                } else {
                    mDatabind?.payDescTv?.text = getString(R.string.recharge_fail_desc, amount)
                    mDatabind?.payDescTv?.visibility = View.VISIBLE
                }
                // Only the failure branch stores the order number, which is what enables the
                // customer service button.
                orderId = it.orderNo
            }
            // Clearing the shared LiveData keeps a later observer, such as a new instance of this
            // screen, from receiving this stale result; postValue delivers the null after this
            // callback returns.
            App.instance.getVm(TopUpVm::class.java)?.aliTopUp?.postValue(null)
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // errorMsg decides the initial state: absent or empty means the payment step went through,
        // and the screen waits for the recharge result.
        val errorMsg = intent.getStringExtra("errorMsg")
        amount = intent.getStringExtra("amount")
        productName = intent.getStringExtra("productName") ?: ""
        LogUtil.d("TopUpResultActivity,errorMsg: $errorMsg productName: $productName")
        mDatabind?.customerServiceBtn?.setOnClickListener(this)
        if (TextUtils.isEmpty(errorMsg)) {
            mDatabind?.payStateIv?.setBackgroundResource(R.drawable.vector_pay_success)
            mDatabind?.payStateTv?.text = getString(R.string.payment_success)
            if (amount.isNullOrEmpty()) {
                mDatabind?.payDescTv?.visibility = View.GONE
            } else {
                mDatabind?.payDescTv?.text = getString(R.string.payment_success_and_wait_recharge_desc, amount)
                mDatabind?.payDescTv?.visibility = View.VISIBLE
            }
            // The dots keep animating on payDescWaitTv until the observer in initData cancels the
            // job or the activity is destroyed.
            job = Utils.animateDots(mDatabind.payDescWaitTv)
        } else {
            mDatabind?.payStateIv?.setBackgroundResource(R.drawable.vector_pay_fail)
            mDatabind?.payStateTv?.text = getString(R.string.payment_failed)
            mDatabind?.payDescTv?.text = errorMsg
            mDatabind?.payDescWaitTv?.visibility = View.INVISIBLE
        }
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.customer_service_btn -> {
                // With a null or empty orderId, nothing is copied and no chat is opened.
                if (!TextUtils.isEmpty(orderId)) {
                    Utils.copyString(view.context, orderId)
                    shortToast(R.string.copy_success)
                    OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the animation coroutine when the screen closes without ever
        // receiving a result.
        job?.cancel()
    }
}
