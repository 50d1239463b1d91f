/*
 * Lets the user pick a preset amount or type one, choose a payment method, and then submit a
 * payment order and hand off to the payment flow. initData fills in the balance, and when the
 * stored terms-version record carries rate_info it also shows a rate notice with a tappable
 * contact line. initView wires up the six preset amount views, the amount field and the two
 * pay-method checkboxes. isEtStringPost decides whether the typed text or selectAmount is
 * submitted, and mCurrentPayType picks postAliData (1) or postWxData (0) once topup's confirm
 * dialog is accepted. Both post methods show loading on start and finish this activity after a
 * successful response.
 */
package com.pririvan.micah.ui.me

import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityTopUpBinding
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.CashierInputFilter
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.AliPayVO
import com.pririvan.micah.vo.QmfTopUp
import com.pririvan.micah.vo.TermsPrivacyVersionVO
import com.pririvan.micah.vo.TopUp
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlin.concurrent.thread

class TopUpActivity : BaseVbActivity<ActivityTopUpBinding>() {

    /**
     * True while the typed amount in amountEt is the one to submit; it is set when the keyboard
     * opens and cleared when a preset amount is tapped.
     */
    private var isEtStringPost = false

    /**
     * Tag of the last tapped preset amount view; it is reset to empty when the keyboard opens, so
     * no preset stays highlighted.
     */
    private var selectAmount: String = ""

    /**
     * Index of the chosen pay-method checkbox in the order passed to setSelectPayClick: 0 for
     * cbWechatSelect, 1 for cbAliSelect.
     */
    private var mCurrentPayType = 0

    override fun initData() {
        mDatabind.myBalanceTv.text = SettingConfig.instance().balance
        val vo = StringUtils.parseObject(SettingConfig.instance().termsAndPrivacyVersion, TermsPrivacyVersionVO::class.java)
        // The notice views appear only when the stored JSON parses and rate_info is non-empty;
        // otherwise all three are hidden.
        if (vo != null && !TextUtils.isEmpty(vo.version.rate_info)) {
            mDatabind.descTv.visibility = View.VISIBLE
            mDatabind.descTv1.visibility = View.VISIBLE
            mDatabind.contactServiceTv.visibility = View.VISIBLE
            val text = "如果有任何问题，请联系客服。"
            val spannableString = SpannableString(Html.fromHtml(text))
            // The clickable range covers exactly the four characters of the searched phrase, so
            // the phrase must stay inside text or indexOf returns -1 and the span range is
            // invalid.
            val startIndex: Int = text.indexOf("联系客服")
            val endIndex: Int = startIndex + 4
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                }

            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDatabind.contactServiceTv.text = spannableString
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it,
            // onClick never fires.
            mDatabind.contactServiceTv.movementMethod = LinkMovementMethod.getInstance()
            mDatabind.descTv.text = vo.version.rate_info
        } else {
            mDatabind.descTv.visibility = View.GONE
            mDatabind.descTv1.visibility = View.GONE
            mDatabind.contactServiceTv.visibility = View.GONE
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.amountTv1.setOnClickListener(this)
        mDatabind.amountTv2.setOnClickListener(this)
        mDatabind.amountTv3.setOnClickListener(this)
        mDatabind.amountTv4.setOnClickListener(this)
        mDatabind.amountTv5.setOnClickListener(this)
        mDatabind.amountTv6.setOnClickListener(this)
        mDatabind.topupBtn.setOnClickListener(this)
        mDatabind.amountEt.setOnClickListener(this)

        // Opening the keyboard switches to custom-amount mode: the preset selection is cleared and
        // the input box gets the selected background. Closing it changes nothing.
        observeKeyboardChange {
            if (it) {
                isEtStringPost = true
                selectAmount = ""
                setAmountItem(true)
            }
        }
        mDatabind.amountEt.filters = arrayOf(CashierInputFilter())
        setAmountItem(false)

        // Registers the checkbox listeners and then paints the initial choice, which is index 0
        // because mCurrentPayType starts at 0.
        setSelectPayClick(mDatabind.cbWechatSelect, mDatabind.cbAliSelect)
        setSelectPayBg(mDatabind.cbWechatSelect, mDatabind.cbAliSelect)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.amount_tv1, R.id.amount_tv2, R.id.amount_tv3, R.id.amount_tv4, R.id.amount_tv5, R.id.amount_tv6 -> {
                v?.let {
                    hideKeyboard()
                    if (isEtStringPost) {
                        isEtStringPost = false
                    }
                    // A preset view's tag holds its amount text, and it may carry a 元 suffix that
                    // topup strips off.
                    selectAmount = it.tag as String
                    setAmountItem(false)
                }
            }
            R.id.topup_btn -> {
                topup()
            }
        }
    }

    private fun topup() {
        // Example: with isEtStringPost false and a preset tagged "50元", amount becomes "50"; in
        // custom mode, the field text is used exactly as typed.
        val amount: String = if (isEtStringPost) {
            val etStr = mDatabind.amountEt.text.toString()
            etStr
        } else {
            var etStr = ""
            selectAmount.let {
                if (it.contains("元")) {
                    etStr = it.replace("元", "")
                } else {
                    etStr = it
                }
            }
            etStr
        }
        // An empty amount never opens the dialog; the toast wording depends on which mode left it
        // empty.
        if (!TextUtils.isEmpty(amount)) {
            MessageDialog.build().setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(String.format(resources.getString(R.string.confirm_recharge_amount), amount))
                .setCancelable(false)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton { dialog, v ->
                    if (mCurrentPayType == 1) {
                        postAliData(amount)
                    } else if (mCurrentPayType == 0) {
                        postWxData(amount)
                    }
                    // Returning false from the OK handler lets the dialog close normally once the
                    // order request has been started.
                    false
                }
                .setCancelButton { dialog, v ->
                    dialog?.dismiss()
                    false
                }
                .show(this)
        } else {
            shortToast(if (isEtStringPost) R.string.please_input_amount else R.string.please_select_amount)
        }
    }

    private fun postAliData(amount: String) {
        val prductName = "recharge"
        // The product name is rechargeCus for typed amounts and otherwise recharge plus the
        // amount, e.g. recharge50; postWxData builds the same names.
        val productName = if (isEtStringPost) prductName + "Cus" else  prductName + amount
        HttpUtils.post()
            .url("https://backend.example/biz/pay/alipaySubmitAction")
            .params(TopUp(amount, productName))
            .enqueue(object : HttpVoCallBack<AliPayVO>(AliPayVO::class.java) {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(body: AliPayVO) {
                    // body.body is the order string that is passed unchanged to PayTask.payV2.
                    val orderInfo = body.body
                    LogUtil.d("orderInfo: $orderInfo")
                    dissLoading()
                    val activity = this@TopUpActivity
                    // PayTask blocks, so it must run off the main thread
                    thread {
                        val alipay = PayTask(activity)
                        val result: Map<String, String>? = alipay.payV2(orderInfo, true)
                        val result1 = result?.get("resultStatus")
                        LogUtil.d("resultStatus: $result")
                        val intent = Intent(activity, TopUpResultActivity::class.java)
                        // Any resultStatus other than "9000", including a missing result, sends
                        // the memo as errorMsg to TopUpResultActivity; amount is passed either
                        // way.
                        if (!TextUtils.equals(result1, "9000")) {
                            shortToast(result?.get("memo"))
                            intent.putExtra("errorMsg", result?.get("memo"))
                        }
                        intent.putExtra("amount", amount)
                        activity.startActivity(intent)
                        // Finishing right after the result screen is launched keeps back
                        // navigation from returning to this form.
                        activity.finish()
                    }
                }
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    shortToast(e?.message)
                }
            })
    }

    private fun postWxData(amount: String) {
        var productName = "rechargeCus"
        if (!isEtStringPost) {
            productName = "recharge" + amount
        }
        HttpUtils.post()
            .url("https://backend.example/biz/pay/QMFSubmitAction")
            .params(QmfTopUp(amount, productName, "wx"))
            .enqueue(object : HttpStringCallBack() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(body: String) {
                    val prductName = productName
                    val orderInfo = body
                    LogUtil.d("orderInfo: $orderInfo")
                    dissLoading()
                    val activity = this@TopUpActivity
                    // The raw response body is the order info passed to wxPay together with amount
                    // and product name; this activity finishes without waiting for a pay result.
                    OAuthUtils.getInstance().wxPay(orderInfo, amount, prductName)
                    activity.finish()
                }
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    shortToast(e?.message)
                }
            })
    }

    /**
     * Each checkbox's position in the vararg becomes its pay type, so the argument order in
     * initView fixes the 0/1 mapping used by topup.
     */
    private fun setSelectPayClick(vararg payStatusImv: ImageView) {
        for (i in payStatusImv.indices) {
            payStatusImv[i].setOnClickListener {
                if (mCurrentPayType != i) {
                    mCurrentPayType = i
                }
                setSelectPayBg(*payStatusImv)
            }
        }
    }

    private fun setSelectPayBg(vararg payStatusImv: ImageView) {
        LogUtil.d("setSelectPayBg: $mCurrentPayType")
        for (i in payStatusImv.indices) {
            // Only the checkbox at mCurrentPayType shows the selected drawable; every other one is
            // reset to unselected.
            if (i == mCurrentPayType) {
                payStatusImv[i].setBackgroundResource(R.drawable.vector_check_selected)
            } else {
                payStatusImv[i].setBackgroundResource(R.drawable.vector_check_unselect)
            }
        }
    }

    /**
     * A preset is highlighted when its tag equals selectAmount, so with selectAmount empty every
     * preset is unselected; the input box border is highlighted only when isCustomTopup is true.
     */
    private fun setAmountItem(isCustomTopup: Boolean) {
        val array = arrayOf(
            mDatabind.amountTv1, mDatabind.amountTv2, mDatabind.amountTv3, mDatabind.amountTv4, mDatabind.amountTv5, mDatabind.amountTv6
        )
        for (i in array.indices) {
            val tv = array[i]
            if (TextUtils.equals(tv.tag as CharSequence?, selectAmount)) {
                tv.setBackgroundResource(R.drawable.top_up_item_select)
            } else {
                tv.setBackgroundResource(R.drawable.top_up_item_unselect)
            }
        }
        if (isCustomTopup) {
            mDatabind.amountLl.setBackgroundResource(R.drawable.top_up_item_select)
        } else {
            mDatabind.amountLl.setBackgroundResource(R.drawable.bg_edit_topup_amount)
        }
    }
}
