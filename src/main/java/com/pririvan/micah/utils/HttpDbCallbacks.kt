/*
 * Each class wraps an optional result function that takes a value and a success flag. The string
 * callbacks start a second HttpDbUtils request when the first succeeds, and pass the same function
 * along to it. The second-stage callbacks hand the reply text, or the error message with false,
 * back through that function. A null function means results are dropped.
 * CheckAndUpWxVipFreeCountsRemainCallback reads a balance log instead and chains into
 * HttpDbUtils.upVipFreeCountsRemain.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.BaseHttpCallback
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.vo.BalanceChangeVO
import com.pririvan.micah.vo.HttpDbResponseVO

// Callbacks of HttpDbUtils. The getSDKList ones carry on with the usage-service call once the
// service key has been fetched; the others read the usage service's plain-JSON replies.

class ClearCallback(private val function: ((String?, Boolean) -> Unit)?) : HttpStringCallBack() {
    /**
     * dataJson is not used here: success only lets the next step run. The same function goes on to
     * clearData, which delivers the final result.
     */
    override fun onSuccess(dataJson: String?) {
        HttpDbUtils.clearData(function)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class GetCallback(private val function: ((HttpDbResponseVO?, Boolean) -> Unit)?) : HttpStringCallBack() {
    override fun onSuccess(dataJson: String?) {
        HttpDbUtils.fetchRemoteData(function)
    }

    override fun onFailure(error: HttpException?) {
        // A failed first step reports null with false, the same shape FetchRemoteDataCallback
        // gives on a failed fetch.
        function?.invoke(null, false)
    }
}

class UpVipFreeCountsRemainCallback(
    private val vipFreeCountsRemain: Int,
    private val function: ((String?, Boolean) -> Unit)?,
) : HttpStringCallBack() {
    override fun onSuccess(dataJson: String?) {
        // Only the free-count slot is sent. The null first argument is the token-usage slot, which
        // UpTodayTokenUsageCallback fills instead.
        HttpDbUtils.postRemoteData(null, vipFreeCountsRemain.toString(), function)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class MinusOneCountVipFreesRemainCallback(
    private val vipFreeCountsRemain: Int,
    private val function: ((String?, Boolean) -> Unit)?,
) : HttpStringCallBack() {
    /**
     * Sends the count it was given unchanged, exactly as UpVipFreeCountsRemainCallback does;
     * nothing is subtracted here.
     */
    override fun onSuccess(dataJson: String?) {
        HttpDbUtils.postRemoteData(null, vipFreeCountsRemain.toString(), function)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class UpTodayTokenUsageCallback(
    private val todayTokenUsage: Int,
    private val function: ((String?, Boolean) -> Unit)?,
) : HttpStringCallBack() {
    override fun onSuccess(dataJson: String?) {
        // Only the token-usage slot is filled, with the count as decimal text; for example, 1200
        // is sent as "1200".
        HttpDbUtils.postRemoteData(todayTokenUsage.toString(), null, function)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class UpChatVipOtherCallback(
    private val other: String,
    private val function: ((String?, Boolean) -> Unit)?,
) : HttpStringCallBack() {
    override fun onSuccess(dataJson: String?) {
        HttpDbUtils.postRemoteOtherData(other, function)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class ClearDataCallback(private val function: ((String?, Boolean) -> Unit)?) : BaseHttpCallback() {
    /**
     * The raw reply is logged and passed on with true, without checking its content.
     */
    override fun onResponse(result: String?) {
        LogUtil.d("HttpDbUtils, clear: $result")
        function?.invoke(result, true)
    }

    override fun onFailure(error: HttpException?) {
        LogUtil.d("HttpDbUtils, clear failed: ${error?.message}")
        function?.invoke(error?.message, false)
    }
}

class FetchRemoteDataCallback(private val function: ((HttpDbResponseVO?, Boolean) -> Unit)?) : BaseHttpCallback() {
    override fun onResponse(result: String?) {
        // Success means the reply parsed into HttpDbResponseVO. A reply that parseObject cannot
        // turn into a value gives null with false, even though the request itself succeeded.
        val vo = StringUtils.parseObject(result, HttpDbResponseVO::class.java)
        function?.invoke(vo, vo != null)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(null, false)
    }
}

class PostRemoteDataCallback(private val function: ((String?, Boolean) -> Unit)?) : BaseHttpCallback() {
    override fun onResponse(result: String?) {
        function?.invoke(result, true)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

class PostRemoteOtherDataCallback(private val function: ((String?, Boolean) -> Unit)?) : BaseHttpCallback() {
    override fun onResponse(result: String?) {
        function?.invoke(result, true)
    }

    override fun onFailure(error: HttpException?) {
        function?.invoke(error?.message, false)
    }
}

/**
 * Looks for the pending VIP order in the balance log; once the log lists it as a VIP purchase,
 * the pending id is cleared, VIP state is refreshed and the bought days add free counts.
 */
open class CheckAndUpWxVipFreeCountsRemainCallback(
    private val localWxOrAliPayId: String,
    clazz: Class<BalanceChangeVO>,
) : HttpVoCallBack<BalanceChangeVO>(clazz) {
    /**
     * The first log entry with state 8 or 9 and the pending order number counts as paid. A null
     * list or no match ends the check here, and the pending id stays stored.
     */
    override fun onSuccess(vo: BalanceChangeVO) {
        val paid = vo.list?.firstOrNull {
            (it.state == 8 || it.state == 9) && TextUtils.equals(it.orderNo, localWxOrAliPayId)
        }
        LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemain, paid: ${JSON.toJSONString(paid)}")
        if (paid == null) return
        SettingConfig.instance().clearWxOrAliPayId()
        HttpUtils.checkVip(null)
        // A missing consumeLog or day counts as 0 days before calculateTotalArticles turns days
        // into a free count. The null function means the post's result is not reported.
        HttpDbUtils.upVipFreeCountsRemain(HttpDbUtils.calculateTotalArticles(paid.consumeLog?.day ?: 0), null)
    }
}
