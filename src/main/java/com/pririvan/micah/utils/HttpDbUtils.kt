/*
 * Keeps per-account usage records in step between local SettingConfig storage and a remote usage
 * service over HTTP, and decides from local state whether a feature may be used. The records are
 * today's token usage, remaining VIP free counts and an "other" marker string. Most updaters first
 * call get to read the remote record and reconcile it with the local copy, usually by preferring
 * the newer updated_time. They then write through postRemoteData or postRemoteOtherData, which
 * store the new value locally before posting it. Each remote call needs the bearer key from
 * getKeyAlterv9beta; when that key is empty, the computed value goes to HttpUtils.getSDKList
 * inside a callback object instead.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.main.CheckVipDialog
import com.pririvan.micah.ui.me.VipActivity
import com.pririvan.micah.vo.BalanceChangeVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.GetBalanceChangeLog
import com.pririvan.micah.vo.HttpDbResponseVO
import java.util.TreeMap
import kotlin.math.roundToInt

object HttpDbUtils {
    val VIP_OTHER_CHAT_TRANSLATE = "chatTranslateTrialed"
    val MAX_VIP_FREE_CHAT_TRANSLATE = 5

    val VIP_OTHER_GRAMMAR_DETECTION = "gpts002Trialed"
    val MAX_VIP_FREE_GRAMMAR_DETECTION = 2

    /**
     * Resets this account's remote record. With no bearer key yet, the request goes to getSDKList
     * wrapped in a ClearCallback carrying function rather than being posted here.
     */
    fun clear(function: ((String?, Boolean) -> Unit)?) {
        if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
            HttpUtils.getSDKList(ClearCallback(function))
        } else {
            clearData(function)
        }
    }

    internal fun clearData(function: ((String?, Boolean) -> Unit)?) {
        val headMap = TreeMap<String, String>()
        headMap["Authorization"] = "Bearer ${CommonConfig.instance().getKeyAlterv9beta()}"
        headMap["Content-Type"] = "application/json"

        // Zeroes both counters and overwrites other with a deletion note, stamped with the current
        // time. Unlike postRemoteData, this writes nothing to SettingConfig, so the local copies
        // keep their old values.
        val jsonParams = "{\n" +
                "  \"today_token_usage\":0,\n" +
                "  \"updated_time\":${System.currentTimeMillis()},\n" +
                "  \"other\":\"this account is deleted by user\",\n" +
                "  \"vip_free_counts_remain\":0\n" +
                "}"
        HttpUtils.post()
            .url("https://www.usage.example/usagesta/setusage?uId=${SettingConfig.instance().getAccountId()}")
            .addHears(headMap)
            .stringParams(jsonParams)
            .enqueue(ClearDataCallback(function))
    }

    /**
     * Same key check as clear. Callers in this object ignore the Boolean and read a null response
     * or null result as zero counts at time 0.
     */
    fun get(function: ((HttpDbResponseVO?, Boolean) -> Unit)?) {
        if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
            HttpUtils.getSDKList(GetCallback(function))
        } else {
            fetchRemoteData(function)
        }
    }

    /**
     * 获取token，和vip免费次数
     */
    internal fun fetchRemoteData(function: ((HttpDbResponseVO?, Boolean) -> Unit)?) {
        // The headers match those used by every other request here. The account id travels in the
        // query string, not in the body.
        val headMap = TreeMap<String, String>()
        headMap["Authorization"] = "Bearer ${CommonConfig.instance().getKeyAlterv9beta()}"
        headMap["Content-Type"] = "application/json"

        HttpUtils.get()
            .url("https://www.usage.example/usagesta/getusage?uId=${SettingConfig.instance().getAccountId()}")
            .addHears(headMap)
            .enqueue(FetchRemoteDataCallback(function))
    }

    /**
     * 更新远端vip免费次数
     */
    fun upVipFreeCountsRemain(integer: Int?, function: ((String?, Boolean) -> Unit)?) {
        LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, countsRemain: ${integer}")
        // A null count returns at once, and function is never invoked.
        if (integer == null) {
            return
        }
        // 获取本地底数
        val localVO = SettingConfig.instance().getVipFreeCountsRemain()
        // A missing local record counts as 0 at time 0, so any remote record wins the comparison
        // below.
        val localFreeCountsRemain = localVO?.tokenOrCount ?: 0
        val localTime = localVO?.time ?: 0L
        // VIP status is read before the asynchronous get, so the status at call time decides
        // whether the count accumulates.
        val isVip = SettingConfig.instance().sIsVip()
        LogUtil.d("upVipFreeCountsRemain, isVip: ${isVip} localFreeCountsRemain: ${localFreeCountsRemain} localTime: ${localTime}")
        // 获取远程底数，比较远端和本地如果远端时间比本地的新，使用远端的作为底数
        get { localData, _ ->
            val remoteFreeCountsRemain = localData?.result?.vip_free_counts_remain ?: 0
            val remoteTime = localData?.result?.updated_time ?: 0L
            LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, remoteFreeCountsRemain: ${remoteFreeCountsRemain} remoteTime: ${remoteTime}")
            // 以远端最新的为准
            val countsRemain = if (remoteTime >= localTime) {
                remoteFreeCountsRemain
            } else {
                localFreeCountsRemain
            }
            // vip在已有次数上累加，非vip直接使用传入的次数
            val upVipFreeCountsRemain = if (isVip) {
                countsRemain + integer
            } else {
                integer
            }
            LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, upVipFreeCountsRemain: ${upVipFreeCountsRemain}")

            // The key is checked again inside the callback, because it may have been empty when
            // the update started.
            if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
                HttpUtils.getSDKList(UpVipFreeCountsRemainCallback(upVipFreeCountsRemain, function))
            } else {
                // Passing null for the token usage selects the free-count branch of
                // postRemoteData. That branch also saves the total locally with a fresh timestamp.
                postRemoteData(null, upVipFreeCountsRemain.toString(), function)
            }
        }
    }

    /**
     * 减去一次vip免费次数
     */
    fun minusOneCountVipFreesRemain(
        function: ((String?, Boolean) -> Unit)?,
    ) {
        // vip才能消耗免费次数
        if (!SettingConfig.instance().sIsVip()) {
            // For non-VIPs nothing is read or written, and function is not called.
            LogUtil.d("HttpDbUtils, minusOneCountVipFreesRemain, is not vip, ignore")
            return
        }
        LogUtil.d("HttpDbUtils, start minus One Count VipFreesRemain")
        // 获取本地底数
        val localVO = SettingConfig.instance().getVipFreeCountsRemain()
        val localFreeCountsRemain = localVO?.tokenOrCount ?: 0
        val localTime = localVO?.time ?: 0L
        LogUtil.d("upVipFreeCountsRemain, localFreeCountsRemain: ${localFreeCountsRemain} localTime: ${localTime}")

        // 获取远程底数，比较远端和本地如果远端时间比本地的新，使用远端的作为底数
        get { localData, _ ->
            val remoteFreeCountsRemain = localData?.result?.vip_free_counts_remain ?: 0
            val remoteTime = localData?.result?.updated_time ?: 0L
            LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, remoteFreeCountsRemain: ${remoteFreeCountsRemain} remoteTime: ${remoteTime}")
            // 以远端最新的为准
            val countsRemain = if (remoteTime >= localTime) {
                remoteFreeCountsRemain
            } else {
                localFreeCountsRemain
            }
            // The count floors at zero: a base of 3 becomes 2, and a base of 0 stays 0. The write
            // still happens at 0, which refreshes the timestamp on both sides.
            val upVipFreeCountsRemain = if (countsRemain > 0) {
                countsRemain - 1
            } else {
                0
            }
            LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, upVipFreeCountsRemain: ${upVipFreeCountsRemain}")

            if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
                HttpUtils.getSDKList(MinusOneCountVipFreesRemainCallback(upVipFreeCountsRemain, function))
            } else {
                postRemoteData(null, upVipFreeCountsRemain.toString(), function)
            }
        }
    }

    /**
     * Synchronous and local-only. Returns true only for a VIP whose stored free count is above
     * zero, and never consults the remote record.
     */
    fun checkVipFreeCountsRemain(): Boolean {
        // 是否已经为VIP
        if (!SettingConfig.instance().sIsVip()) {
            return false
        }
        // 是否还有剩余免费次数
        val vo = SettingConfig.instance().getVipFreeCountsRemain()
        if (vo == null || vo.tokenOrCount <= 0) {
            return false
        }

        return true
    }

    /**
     * Returns false only when the stored token record is dated today and holds at least 10000.
     * Example: 9999 today passes, and 12000 from yesterday also passes because an old day counts
     * as reset.
     */
    fun checkTokenNotLimit(): Boolean {
        val vo = SettingConfig.instance().getVipMessageTokenVO()
        if (vo == null) {
            return true
        }

        val isTimestampToday = TimeUtils.isTimestampToday(vo.time)
        LogUtil.d("HttpDbUtils, checkTokesLimit, vo: ${vo}  isTimestampToday: ${isTimestampToday}")
        if (!isTimestampToday) {
            return true
        }

        val hasTokensCount = vo.tokenOrCount
        if (hasTokensCount >= 10000) {
            return false
        }

        return true
    }

    /**
     * Checks run in order. When isShowDialog is false, the first balance check is skipped
     * entirely, even with no balance. A VIP, or a non-VIP with a null vo, always gets true.
     */
    fun checkTokesLimitCanUse(vo: BusinessVO?, isShowDialog: Boolean = true): Boolean {
        // 余额不足且是普通用户
        if (!SettingConfig.instance().sIsVip() && !OcrUtils.checkHasBalance(vo) && isShowDialog) {
            // VipActivity is finished before the dialog opens. This path calls start(true), while
            // the token-cap path below calls start() with no argument.
            ActivityLifecycleHandler.instance().finishActivity(VipActivity::class.java)
            CheckVipDialog.start(true)
            return false
        }
        // 部分功能不限制token
        if (!SettingConfig.instance().sIsVip() && vo != null) {
            // The exemption mixes prefix and exact matches. Example: "interservice0002" is exempt,
            // but "interservice00021" matches none of the prefixes or exact ids and goes on to the
            // cap check.
            vo.businessId.let {
                if (it.startsWith("composition") ||
                    it.startsWith("transcribe") || it.startsWith("ielts") || it.startsWith("interservice014") ||
                    it.startsWith("aichat001") || it.startsWith("interservice001") || it.startsWith("interservice0004") ||
                    it.startsWith("interservice0005")
                    || it.startsWith("shortconversation001") ||
                    TextUtils.equals("interservice0002", vo.businessId) ||
                    TextUtils.equals("interservice0007", vo.businessId) ||
                    TextUtils.equals("aichatextend001", vo.businessId) ||
                    TextUtils.equals("aichatextend002", vo.businessId) ||
                    it.startsWith("interservice0000")
                ) {
                    return true
                }
                // A non-exempt non-VIP past the daily cap is refused. The dialog is shown only
                // when isShowDialog is set.
                if (!checkTokenNotLimit()) {
                    if (isShowDialog) {
                        ActivityLifecycleHandler.instance().finishActivity(VipActivity::class.java)
                        CheckVipDialog.start()
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * Exactly one value is sent. A non-empty todayTokenUsage takes precedence and forces
     * vip_free_counts_remain to 0 in the body. Otherwise today_token_usage is sent as 0. Either
     * value is placed raw into the JSON and parsed with toInt, so it must be a plain integer
     * string or toInt throws.
     */
    internal fun postRemoteData(
        todayTokenUsage: String?,
        vipFreeCountsRemain: String?,
        function: ((String?, Boolean) -> Unit)?,
    ) {
        // One timestamp serves both the body and the local save, so both sides carry the same time
        // at the next reconciliation.
        val updatedTime = System.currentTimeMillis()
        val headMap = TreeMap<String, String>()
        headMap["Authorization"] = "Bearer ${CommonConfig.instance().getKeyAlterv9beta()}"
        headMap["Content-Type"] = "application/json"
        val jsonParams: String
        if (!TextUtils.isEmpty(todayTokenUsage)) {
            jsonParams = "{\n" +
                    "  \"today_token_usage\":${todayTokenUsage},\n" +
                    "  \"updated_time\":${updatedTime},\n" +
                    "  \"vip_free_counts_remain\":0\n" +
                    "}"
        } else {
            jsonParams = "{\n" +
                    "  \"updated_time\":${updatedTime},\n" +
                    "  \"today_token_usage\":0,\n" +
                    "  \"vip_free_counts_remain\":${vipFreeCountsRemain}\n" +
                    "}"
        }
        LogUtil.d("jsonParams: ${jsonParams}")

        // 更新本地信息
        if (!TextUtils.isEmpty(todayTokenUsage)) {
            SettingConfig.instance().setVipMessageToken(todayTokenUsage?.toInt() ?: 0, updatedTime)
        } else {
            SettingConfig.instance().setVipFreeCountsRemain(vipFreeCountsRemain?.toInt() ?: 0, updatedTime)
        }
        HttpUtils.post()
            .url("https://www.usage.example/usagesta/setusage?uId=${SettingConfig.instance().getAccountId()}")
            .addHears(headMap)
            .stringParams(jsonParams)
            .enqueue(PostRemoteDataCallback(function))
    }

    /**
     * The stored pay id is expected as "<id>-<day>". Anything that does not split into exactly two
     * parts on "-" stops here, including an id that itself contains "-". The balance log response
     * is handled by an anonymous callback subclass given localWxOrAliPayId.
     */
    fun checkAndUpWxVipFreeCountsRemain() {
        val wxOrAliPayId = SettingConfig.instance().getWxOrAliPayId()
        val wxOrAliPayIds = wxOrAliPayId?.split("-")
        if (wxOrAliPayIds.isNullOrEmpty() || wxOrAliPayIds.size != 2) {
            LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemain, no local data")
            return
        }
        val localWxOrAliPayId = wxOrAliPayIds[0]
        val localDay = wxOrAliPayIds[1]
        LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemain, local wxOrAliPayId: ${localWxOrAliPayId}")
        HttpUtils.post()
            .url("https://service.usage.example/biz/user/getBalanceChangeLog")
            .params(GetBalanceChangeLog("1", "8"))
            .enqueue(
                object : CheckAndUpWxVipFreeCountsRemainCallback(localWxOrAliPayId, BalanceChangeVO::class.java) {}
            )
    }

    fun checkAndUpWxVipFreeCountsRemain(vipExpreTime: String?, payResult: Boolean) {
        if (vipExpreTime.isNullOrEmpty()) {
            return
        }
        val wxOrAliPayId = SettingConfig.instance().getWxOrAliPayId()
        val wxOrAliPayIds = wxOrAliPayId?.split("-")
        // The stored id is cleared before payResult is checked, so a failed payment also discards
        // it.
        SettingConfig.instance().clearWxOrAliPayId()
        // 未付钱不加次数
        if (!payResult) {
            LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemainWithIm, pay failed ignore")
            return
        }
        if (wxOrAliPayIds.isNullOrEmpty() || wxOrAliPayIds.size != 2) {
            LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemainWithIm, no local data")
            return
        }
        val localWxOrAliPayId = wxOrAliPayIds[0]
        // The day part is parsed with toInt, which throws if it is not numeric.
        val localDay = wxOrAliPayIds[1].toInt()
        LogUtil.d(
            "HttpDbUtils, checkAndUpWxVipFreeCountsRemainWithIm," +
                    " local wxOrAliPayId: ${localWxOrAliPayId} day: ${localDay}",
        )

        // 查询包含
        if (localWxOrAliPayId.contains(vipExpreTime)) {
            HttpUtils.checkVip(null)
            // 加次数
            LogUtil.d("HttpDbUtils, checkAndUpWxVipFreeCountsRemainWithIm  ${localWxOrAliPayId} is pay success")
            // Example: a stored day of 30 adds calculateTotalArticles(30) = 36 free counts.
            upVipFreeCountsRemain(calculateTotalArticles(localDay), null)
        }
    }

    fun upTodayTokenUsage(
        needupTodayTokenUsage: Int,
        businessNo: String,
        function: ((String?, Boolean) -> Unit)?,
    ) {
        // 只统计非VIP的免费token
        if (SettingConfig.instance().sIsVip()) {
            LogUtil.d("HttpDbUtils, upTodayTokenUsage ${businessNo}, is vip ignore")
            return
        }
        if (needupTodayTokenUsage <= 0) {
            LogUtil.d("HttpDbUtils, upTodayTokenUsage ${businessNo}, todayTokenUsage is 0, ignore")
            return
        }
        // The business id is the part of businessNo before the first underscore, so "aichat001_x"
        // is looked up as "aichat001". list?.let yields null for a null parse result.
        val list = JSON.parseArray(SettingConfig.instance().getBusinessData(), BusinessVO::class.java)
        val vos = list?.let {
            val vos = mutableListOf<BusinessVO>()
            val source = businessNo.split("_")[0]
            list.forEach {
                if (TextUtils.equals(source, it.businessId)) {
                    vos.add(it)
                }
            }
            vos
        }

        // The discount is chosen in this order: a positive token_discount on the first matching
        // business; else 0.2 for interservice prefixes; else 0 for ielts, transcribe and
        // composition; else 1.0.
        var discount = 0.0f
        if (!vos.isNullOrEmpty() && vos[0].des != null && vos[0].des.token_discount > 0) {
            discount = vos[0].des.token_discount
        } else if (businessNo.startsWith("interservice")) {
            discount = 0.2f
        } else if (!(businessNo.startsWith("ielts") || businessNo.startsWith("transcribe") || businessNo.startsWith("composition"))) {
            // 雅思、transcribe、composition 保持 0
            discount = 1.0f
        }
        // The discount applies only above 100 tokens. Example: 500 tokens at 0.2 count as 100, 80
        // tokens count as 80 even at discount 0, and 500 ielts tokens count as 0.
        var filterToken = needupTodayTokenUsage
        if (needupTodayTokenUsage > 100) {
            filterToken = (needupTodayTokenUsage * discount).roundToInt()
        }
        LogUtil.d(
            "HttpDbUtils, upTodayTokenUsage, " +
                    "need up Token: ${needupTodayTokenUsage} " +
                    " tokenDiscount: ${discount} filterToken: ${filterToken} " +
                    " businessNo: ${businessNo}",
        )
        get { localData, _ ->
            val remoteTokens = localData?.result?.today_token_usage ?: 0
            val remoteTime = localData?.result?.updated_time ?: 0L
            val localTokenVO = SettingConfig.instance().getVipMessageTokenVO()
            val localTokens = localTokenVO?.tokenOrCount ?: 0
            val localTime = localTokenVO?.time ?: 0L
            LogUtil.d("HttpDbUtils, upTodayTokenUsage, remoteTokens: ${remoteTokens}  remoteTime: ${remoteTime}")
            LogUtil.d("HttpDbUtils, upTodayTokenUsage, localTokenVO: ${localTokenVO}")
            // 以最高的为准
            var maxTokens = if (remoteTokens < localTokens) {
                localTokens
            } else {
                remoteTokens
            }
            val maxTime = if (remoteTime >= localTime) {
                remoteTime
            } else {
                localTime
            }
            val isTimestampToday = TimeUtils.isTimestampToday(maxTime)
            // 如果是今天就在今天的基础上累加
            maxTokens = if (isTimestampToday) {
                maxTokens + filterToken
            } else {
                filterToken
            }
            LogUtil.d(
                "HttpDbUtils, upTodayTokenUsage " +
                        "isTimestampToday: $isTimestampToday " +
                        " calculateToken: $maxTokens",
            )
            if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
                HttpUtils.getSDKList(UpTodayTokenUsageCallback(maxTokens, function))
            } else {
                postRemoteData(maxTokens.toString(), null, function)
            }
        }
    }

    fun upChatVipOther(action: String, function: ((String?, Boolean) -> Unit)?) {
        LogUtil.d("HttpDbUtils, start post db ChatTranslate")
        // The other field holds comma-joined actions. The contains test is a substring match, so
        // an action that is part of an existing entry counts as present and is skipped without
        // calling function.
        get { localData, _ ->
            val remoteVipOther = localData?.result?.other ?: ""
            LogUtil.d("HttpDbUtils, upChatTranslate, remoteVipOther: ${remoteVipOther}")

            if (remoteVipOther.contains(action)) {
                LogUtil.d("HttpDbUtils, upChatTranslate, remoteVipOther contains ${action} ignore")
                return@get
            }
            var upOther: String = ""
            if (remoteVipOther.isEmpty()) {
                upOther = action
            } else {
                // 按,拼接
                upOther = remoteVipOther + "," + action
            }
            LogUtil.d("HttpDbUtils, upVipFreeCountsRemain, upOther: ${upOther}")
            if (TextUtils.isEmpty(CommonConfig.instance().getKeyAlterv9beta())) {
                HttpUtils.getSDKList(UpChatVipOtherCallback(upOther, function))
            } else {
                postRemoteOtherData(upOther, function)
            }
        }
    }

    /**
     * upOther is placed raw inside a JSON string. The body omits both counters, and the local
     * other value is stored before the POST is sent.
     */
    internal fun postRemoteOtherData(upOther: String, function: ((String?, Boolean) -> Unit)?) {
        val headMap = TreeMap<String, String>()
        headMap["Authorization"] = "Bearer ${CommonConfig.instance().getKeyAlterv9beta()}"
        headMap["Content-Type"] = "application/json"
        // 更新本地信息
        val jsonParams = "{\n" +
                "  \"updated_time\":${System.currentTimeMillis()},\n" +
                "  \"other\":\"${upOther}\"\n" +
                "}"
        LogUtil.d("jsonParams: ${jsonParams}")
        SettingConfig.instance().setVipOther(upOther)
        HttpUtils.post()
            .url("https://www.usage.example/usagesta/setusage?uId=${SettingConfig.instance().getAccountId()}")
            .addHears(headMap)
            .stringParams(jsonParams)
            .enqueue(PostRemoteOtherDataCallback(function))
    }

    /**
     * 按天数的1.2倍（向下取整）计算文章个数
     */
    fun calculateTotalArticles(day: Int): Int {
        LogUtil.d("HttpDbUtils, calculateTotalArticles, day: ${day}")
        // Floors 1.2 times day. Example: 7 days give 8.4, which becomes 8.
        return Math.floor(day * 1.2).toInt()
    }
}
