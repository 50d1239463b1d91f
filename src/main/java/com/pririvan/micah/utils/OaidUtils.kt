/*
 * Reports ad-conversion events (register, activation, retention, access, pay), keyed by the
 * device's OAID, to a channel-specific HTTP endpoint. The public upOaidAction() checks the channel
 * and the pending flags in CommonConfig. It then obtains the OAID through get, which uses a cached
 * value, or else loads a certificate file (downloading it from OSS when absent) and asks
 * MdidSdkHelper for the id. Each pending action goes through the private upOaidAction, which makes
 * sure a report key exists, and then up posts the JSON. A 200 response clears that action's flags
 * and re-enters upOaidAction(); a 404, or a successful pay, clears all of them.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.pririvan.micah.App
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object OaidUtils {

    /**
     * Name of the certificate both as the OSS object and as the local file under
     * FileUtils.getOaidPath().
     */
    private const val ASSET_FILE_NAME_CERT = "oaid_com.pririvan.micah.cert.pem"
    /**
     * Set true only when MdidSdkHelper.InitCert succeeds; after a failure it stays false, so the
     * next getDeviceIds call tries again.
     */
    private var isCertInit = false

    /**
     * Event codes are picked by channel name: huawei gets numeric codes, vivo upper-case names,
     * any other channel the APP_ names, so "tencent" yields "APP_ACTIVE". If two of these five
     * constants resolved to the same string, the when in up would always take the earlier branch.
     */
    @JvmField
    val ACTIVATION_ACTION = if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")
    ) "1"
    else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")
    ) "ACTIVATION"
    else "APP_ACTIVE"

    @JvmField
    val REGISTER_ACTION = if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")
    ) "7"
    else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")
    ) "REGISTER"
    else "APP_REGISTER"

    @JvmField
    val RETAIN_ACTION = if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")
    ) "3"
    else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")
    ) "RETENTION_1"
    else "APP_RETENTION"

    @JvmField
    val ACCESS_ACTION = if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")
    ) "101"
    else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")
    ) "PAGE_VIEW"
    else "APP_INQUIRE"

    /**
     * Pay is the last step: a 200 for it resets every flag instead of re-entering upOaidAction().
     */
    @JvmField
    val PAY_ACTION = if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")
    ) "4"
    else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")
    ) "PAY"
    else "APP_PAY"

    /**
     * oaid 逻辑 1、发送注册 2、发送激活 3、发送次日 4、发送访问 5、发送付费
     */
    fun upOaidAction() {
        LogUtil.d("OaidUtils, APP_CHANNEL: tencent")
        // Only the huawei, vivo and xiaomi channels report; any other lowercased channel name
        // returns here without touching the flags.
        if (!TextUtils.equals(
                "tencent".lowercase(Locale.ROOT),
                "huawei"
            ) &&
            !TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo") &&
            !TextUtils.equals("tencent".lowercase(Locale.ROOT), "xiaomi")
        ) {
            return
        }

        // The OAID is fetched only while at least one action is pending, so no SDK or network work
        // happens otherwise.
        if (CommonConfig.instance().isUpOaidRegister ||
            CommonConfig.instance().isUpOaidActivation ||
            CommonConfig.instance().isUpOaidRetain ||
            CommonConfig.instance().isUpOaidAccess ||
            CommonConfig.instance().isUpOaidPay
        ) {
            // get may answer from an SDK or download callback, so the reports below can run after
            // this method has returned.
            get { oaid ->
                if (TextUtils.isEmpty(oaid)) {
                    // get passes "" on each of its failure paths, so an empty id means no OAID was
                    // obtained and nothing is sent.
                    LogUtil.d("OaidUtils, upOaidAction oaid is null, ignore")
                    return@get
                }
                // Flags are read again inside the callback, so an action cleared in the meantime
                // is skipped; enabled actions are sent in this order without waiting for each
                // other's responses.
                if (CommonConfig.instance().isUpOaidRegister) {
                    upOaidAction(REGISTER_ACTION, oaid)
                }
                if (CommonConfig.instance().isUpOaidActivation) {
                    upOaidAction(ACTIVATION_ACTION, oaid)
                }
                if (CommonConfig.instance().isUpOaidRetain) {
                    upOaidAction(RETAIN_ACTION, oaid)
                }
                if (CommonConfig.instance().isUpOaidAccess) {
                    upOaidAction(ACCESS_ACTION, oaid)
                }
                if (CommonConfig.instance().isUpOaidPay) {
                    upOaidAction(PAY_ACTION, oaid)
                }
            }
        }
    }

    private fun upOaidAction(action: String, oaid: String?) {
        // Without a report key, HttpUtils.getSDKList runs first and the key is read again in
        // onSuccess, so the report uses whatever key is stored by then; only onSuccess is
        // overridden here.
        if (TextUtils.isEmpty(CommonConfig.instance().keyInternalEventReport)) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onSuccess(data: String?) {
                    up(CommonConfig.instance().keyInternalEventReport, action, oaid)
                }
            })
        } else {
            up(CommonConfig.instance().keyInternalEventReport, action, oaid)
        }
    }

    /**
     * Order of sources: the cached id wins, then a certificate already on disk, then a downloaded
     * one.
     */
    private fun get(function: (oaid: String?) -> Unit) {
        /**
         * 判断，oaid 本地是否已保存
         */
        val localOaid = CommonConfig.instance().oaid
        LogUtil.d("OaidUtils, localOaid: $localOaid")
        // getDeviceIds caches any non-empty id it receives, so later calls take this path and skip
        // the SDK.
        if (!TextUtils.isEmpty(localOaid)) {
            function(localOaid)
            return
        }

        val file = File(FileUtils.getOaidPath() + "/${ASSET_FILE_NAME_CERT}");
        if (file.exists()) {
            getDeviceIds(file, function)
        } else {
            // Downloads to the same path that getDeviceIds later reads in onSuccess.
            AliOssUtils.downloadFile(ASSET_FILE_NAME_CERT, FileUtils.getOaidPath() + "/${ASSET_FILE_NAME_CERT}",
                object : OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> {
                    override fun onSuccess(
                        p0: ResumableDownloadRequest?,
                        p1: ResumableDownloadResult?
                    ) {
                        LogUtil.d("OaidUtils, download onSuccess")
                        getDeviceIds(File(FileUtils.getOaidPath() + "/${ASSET_FILE_NAME_CERT}"), function)
                    }

                    override fun onFailure(
                        p0: ResumableDownloadRequest?,
                        p1: ClientException?,
                        p2: ServiceException?
                    ) {
                        LogUtil.d("OaidUtils, download onFailure")
                        // A download failure is reported as an empty id, which upOaidAction()
                        // treats as no OAID.
                        function("")
                    }

                })
        }
    }

    /**
     * Initialises the SDK certificate once, then calls MdidSdkHelper.InitSdk; function receives
     * the id from the SDK listener, or "" when a step fails.
     */
    private fun getDeviceIds(file: File?, function: (oaid: String?) -> Unit) {
        LogUtil.d("OaidUtils, isCertInit: $isCertInit")
        /**
         * 证书只需要初始化一次
         */
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(
                    App.instance,
                    loadPemFromAssetFile(file)
                )
            } catch (e: Error) {
                // Only Error is caught here, such as a missing SDK class; an Exception from
                // InitCert propagates to the caller.
                LogUtil.d("OaidUtils, isCertInit e: $e")
            }
            if (!isCertInit) {
                function("")
                LogUtil.d("OaidUtils, getDeviceIds: cert init failed")
                return
            }
        }
        try {
            // Wrapped on its own so that an Error here does not stop InitSdk from running.
            MdidSdkHelper.setGlobalTimeout(5000)
        } catch (e: Error) {
            LogUtil.d("OaidUtils, setGlobalTimeout e: $e")
        }
        val errCode: Int
        // An Error from InitSdk maps to 0, which falls into the else branch below and reports "".
        errCode = try {
            MdidSdkHelper.InitSdk(
                App.instance,
                false,
                true,
                false,
                false
            ) { supplier ->
                if (!TextUtils.isEmpty(supplier?.oaid)) {
                    // Only a non-empty OAID is cached, so an empty supplier result makes get ask
                    // the SDK again next time.
                    CommonConfig.instance().oaid = supplier?.oaid
                }
                // The listener forwards even a null or empty oaid; the caller's isEmpty check
                // drops it.
                function(supplier?.oaid)
            }
        } catch (e: Error) {
            LogUtil.d("OaidUtils, getDeviceIds e: $e")
            0
        }
        // 1008614 and 1008610 only log, leaving delivery to the listener; any other code, e.g. 0
        // from a caught Error, reports "" at once.
        when (errCode) {
            1008614 -> {
                LogUtil.d("OaidUtils, result delay (async)")
            }

            1008610 -> {
                LogUtil.d("OaidUtils, result ok (sync)")
            }

            else -> {
                //失败
                function("")
                LogUtil.d("OaidUtils, getDeviceIds: unknown code: $errCode")
            }
        }
    }

    /**
     * Rebuilds the file text line by line, adding '\n' after each line, so "A\nB" comes back as
     * "A\nB\n"; an IOException yields "", which InitCert then receives.
     */
    private fun loadPemFromAssetFile(file: File?): String {
        try {
            val fstream: FileInputStream = FileInputStream(file)
            val `in`: BufferedReader = BufferedReader(InputStreamReader(fstream))
            val result = StringBuilder()
            // use closes the reader, and through it the file stream, even when readLine throws.
            `in`.use {
                var line: String? = `in`.readLine()
                while (line != null) {
                    result.append(line)
                    result.append('\n')
                    line = `in`.readLine()
                }
            }
            return result.toString()
        } catch (e: IOException) {
            LogUtil.d("OaidUtils, loadPemFromAssetFile failed")
            return ""
        }
    }

    /**
     * 上报oaid
     */
    private fun up(key: String, action: String, oaid: String?) {
        LogUtil.d("OaidUtils, http key present: ${!TextUtils.isEmpty(key)}")
        // TreeMap keeps the header names in sorted order.
        val header = TreeMap<String, String?>()
        header["Authorization"] = "Bearer $key"
        header["Content-Type"] = "application/json"
        var url =
            "https://www.events.example/emievreport"

        // Default body for channels other than huawei and vivo; convTime is the millisecond epoch
        // from System.currentTimeMillis(), written as a number.
        var json = """
            {
                "distribution":"tencent",
                "oaid":"$oaid",
                "convType":"$action",
                "convTime":${System.currentTimeMillis()}}
        """.trimIndent()
        // The huawei body uses actionType and actionTime, with the time quoted as a string.
        if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "huawei")) {
            url = "https://www.events.example/hwevreport"
            json = """
            {
                "distribution":"tencent",
                "oaid":"$oaid",
                "actionType":"$action",
                "actionTime":"${System.currentTimeMillis()}"
            }
        """.trimIndent()

        } else if (TextUtils.equals("tencent".lowercase(Locale.ROOT), "vivo")) {
            // The vivo body names its fields cvType and cvTime.
            url = "https://www.events.example/vivoevreport"
            json = """
            {
                "distribution":"tencent",
                "oaid":"$oaid",
                "cvType":"$action",
                "cvTime":${System.currentTimeMillis()}}
        """.trimIndent()

        }
        // enqueue sends asynchronously; a failure is only logged and leaves the flags set, so the
        // action is sent again on the next upOaidAction() call.
        HttpUtils.post().url(url).addHears(header).stringParams(json)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.d("OaidUtils,  report, onFailure： $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    LogUtil.d("OaidUtils,report onsuccess： ${response.request.url} \naction: $action code: ${response.code}")
                    // Only response.code is used after the body is closed.
                    response.close()
                    // A 404 resets all five flags and the new-user state, which stops further
                    // reports.
                    if (response.code == 404) {
                        CommonConfig.instance().clearOaidNewUser()
                        CommonConfig.instance().setOaidRegister("n")
                        CommonConfig.instance().setOaidActivation("n")
                        CommonConfig.instance().setOaidRetain("n")
                        CommonConfig.instance().setOaidAccess("n")
                        CommonConfig.instance().setOaidPay("n")
                    }
                    if (response.code == 200) {
                        try {
                            // On 200 the sent action's flag is set to "n" and cleared, then
                            // upOaidAction() re-enters, re-reads the flags and sends those still
                            // set; pay ends the chain by resetting every flag. Exceptions here are
                            // only logged.
                            when (action) {
                                REGISTER_ACTION -> {
                                    CommonConfig.instance().setOaidRegister("n")
                                    CommonConfig.instance().clearOaidRegister()
                                    upOaidAction()
                                }
                                ACTIVATION_ACTION -> {
                                    CommonConfig.instance().setOaidActivation("n")
                                    CommonConfig.instance().clearOaidActivation()
                                    upOaidAction()
                                }
                                RETAIN_ACTION -> {
                                    CommonConfig.instance().setOaidRetain("n")
                                    CommonConfig.instance().clearOaidRetain()
                                    upOaidAction()
                                }
                                ACCESS_ACTION -> {
                                    CommonConfig.instance().setOaidAccess("n")
                                    CommonConfig.instance().clearOaidAccess()
                                    upOaidAction()
                                }
                                PAY_ACTION -> {
                                    CommonConfig.instance().clearOaidNewUser()
                                    CommonConfig.instance().setOaidRegister("n")
                                    CommonConfig.instance().setOaidActivation("n")
                                    CommonConfig.instance().setOaidRetain("n")
                                    CommonConfig.instance().setOaidAccess("n")
                                    CommonConfig.instance().setOaidPay("n")
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.d("OaidUtils, report onsuccess e： $e")
                        }
                    }
                }
            })
    }

}
