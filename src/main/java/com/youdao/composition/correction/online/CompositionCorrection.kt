/*
 * Sends composition-correction requests for Chinese or English essays, as text or image input, to
 * a signed HTTP API and delivers parsed results through a CorrectListener. Each public method
 * builds shared signed parameters with getComParams, adds its own optional fields, then hands a
 * copy to postRequest. postRequest posts asynchronously via HttpHelper and maps the response's
 * Result JSON to EnglishResult or ChineseResult by the URL used. The companion holds mutable
 * timeout and connection-pool settings read at every post, and a single Gson shared by all
 * responses.
 */
package com.youdao.composition.correction.online

import com.google.gson.Gson
import com.youdao.composition.correction.online.model.chinese.ChineseResult
import com.youdao.composition.correction.online.model.english.EnglishResult
import com.youdao.sdk.app.HttpErrorCode
import com.youdao.sdk.app.YouDaoApplication
import com.youdao.sdk.common.network.HttpHelper
import com.youdao.sdk.common.util.YdLog
import com.youdao.zhiyun.sdk.online_auth.OnlineAuth
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class CompositionCorrection {
    companion object {

        /**
         * Each endpoint constant doubles as a key in postRequest's when, which picks the result
         * type by string equality.
         */
        private const val HOST = "https://openapi.youdao.com"
        private const val CH_TEXT_URL = HOST + "/correct_writing_cn_text"
        private const val CH_IMAGE_URL = HOST + "/correct_writing_cn_image"
        private const val EN_TEXT_URL = HOST + "/v2/correct_writing_text"
        private const val EN_IMAGE_URL = HOST + "/v2/correct_writing_image"

        private val PRODUCTID_CH_TEXT = 40
        private val PRODUCTID_CH_IMAGE = 41
        private val PRODUCTID_EN_TEXT = 29
        private val PRODUCTID_EN_IMAGE = 30

        /**
         * These three settings are read on every postRequest call, so changing them affects only
         * requests made afterwards.
         */
        var mTimeout = 3000 // 超时配置项
        var maxIdleConnections = 10
        var keepAliveDurationMs = 300000L
        /**
         * One Gson instance serves every response parse.
         */
        val mGson = Gson()

        //通用参数
        private fun getComParams(input: String, productID: Int, listener: CorrectListener<*>): MutableMap<String, String>? { //初始化通用的参数
            // Returns a map with curtime, sign, appKey, q, salt, osType and signType, or null
            // after reporting a signing failure to the listener; callers send nothing on null.
            val paramsMap: MutableMap<String, String> = java.util.HashMap()
            // Salt is in milliseconds and curtime in whole seconds from two separate clock reads,
            // e.g. 5000123 ms gives salt "5000123" and curtime "5000".
            val salt = System.currentTimeMillis().toString()
            val curtime = (System.currentTimeMillis() / 1000).toString()
            paramsMap["curtime"] = curtime
            try {
                // The signature covers the same input, salt and curtime that are put in the map
                // below.
                val signStr = OnlineAuth.sign(
                    YouDaoApplication.getApplicationContext(),
                    YouDaoApplication.getAppKey(),
                    input,
                    salt,
                    curtime,
                    "v6",
                    YouDaoApplication.getAppSecret(),
                    "",
                    0, false
                )
                paramsMap["sign"] = signStr
            }catch (e:Exception){
                // Signing errors reach the listener with the exception's hash code as the error
                // code and no request id.
                listener.onError(e.hashCode(),e.message,null)
                return null;
            }
            paramsMap["appKey"] = YouDaoApplication.getAppKey()
            paramsMap["q"] = input
            paramsMap["salt"] = salt
            paramsMap["osType"] = "android"
            // Repeats the "v6" version passed to OnlineAuth.sign above.
            paramsMap["signType"] = "v6"
            return paramsMap
        }

        /**
         * Posts the parameters and turns the reply into a listener callback; a null body produces
         * no callback at all.
         */
        private fun postRequest(
            url: String,
            map: HashMap<String, String>,
            listener: CorrectListener<*>
        ): Unit {
            HttpHelper.postRequestByOkHttp(
                url,mTimeout,maxIdleConnections,keepAliveDurationMs,map,
                object : HttpHelper(), HttpHelper.HttpJsonListener {
                    // Transport failures forward the HttpErrorCode's code, which is null when
                    // errorCode is null, together with the exception message.
                    override fun onError(errorCode: HttpErrorCode?, exception: java.lang.Exception?) {
                        YdLog.e("onError HttpErrorCode:${errorCode}" )
                        listener.onError(errorCode?.code,exception?.message,null)
                    }

                    override fun onResult(result: String?) {
                        YdLog.d("onResult :${result}")
                        result?.let {
                            try {
                                val respJSON = JSONObject(result)
                                // RequestId and errorCode are required fields; a missing one
                                // throws JSONException and ends in the 502 error below.
                                val requestId = respJSON.getString("RequestId")
                                val code = respJSON.getString("errorCode")
                                // A nonzero service errorCode, e.g. "1", is reported as that
                                // number with an empty message and the RequestId, and Result is
                                // never read.
                                if (code.toInt() != 0) { //网络访问错误
                                    listener.onError(code.toInt(), "", requestId)
                                    return
                                }
                                val resultStr = respJSON.getString("Result")
                                var resultObj: Serializable? = null
                                // English endpoints deserialize Result into EnglishResult and
                                // Chinese ones into ChineseResult; the later cast to
                                // CorrectListener<Serializable> is unchecked, so the listener's
                                // type argument must accept that class.
                                when (url) {
                                    EN_IMAGE_URL -> {
                                        resultObj = mGson.fromJson(resultStr, EnglishResult::class.java) as Serializable
                                    }
                                    EN_TEXT_URL -> {
                                        resultObj = mGson.fromJson(resultStr, EnglishResult::class.java) as Serializable
                                    }
                                    CH_TEXT_URL -> {
                                        resultObj = mGson.fromJson(resultStr, ChineseResult::class.java) as Serializable
                                    }
                                    CH_IMAGE_URL -> {
                                        resultObj = mGson.fromJson(resultStr, ChineseResult::class.java) as Serializable
                                    }
                                }
                                (listener as CorrectListener<Serializable>).onResult(resultObj!!, requestId)
                            } catch (exception: JSONException) {
                                exception.printStackTrace()
                                // Malformed JSON is reported as code 502 with a fixed message
                                // asking the user to contact staff, and no request id.
                                listener.onError(502, "服务器返回数据格式异常请联系工作人员", null)
                            }
                        }

                    }
                }
            )
        }

        /**
         * 初始话param参数+请求网络
         * @param listener
         */
        fun correctionChineseText(
            input: String,
            grade: String? = null,
            title: String? = null,
            requirement: String? = null,//书写要求
            listener: CorrectListener<*>,
        ) {
            // Optional fields are added only when non-null; the map is copied into a HashMap
            // because postRequest takes that type.
            var params = getComParams(input, PRODUCTID_CH_TEXT, listener)
            if (params != null) {
                if (grade != null) {
                    params["grade"] = grade
                }
                if (title != null) {
                    params["title"] = title
                }
                if (requirement != null) {
                    params["requirement"] = requirement
                }
                postRequest(CH_TEXT_URL,HashMap(params),listener)
            }
        }

        /**
         * 初始话param参数+请求网络
         * @param listener
         */
        fun correctionChineseImage(
            input: String,
            grade: String? = null,
            title: String? = null,
            requirement: String? = null,//书写要求
            listener: CorrectListener<*>,
        ) {
            // Same as the Chinese text request but posted to the image endpoint, with input signed
            // and sent as q.
            var params = getComParams(input, PRODUCTID_CH_IMAGE, listener)
            if (params != null) {
                if (grade != null) {
                    params["grade"] = grade
                }
                if (title != null) {
                    params["title"] = title
                }
                if (requirement != null) {
                    params["requirement"] = requirement
                }
                postRequest(CH_IMAGE_URL,HashMap(params),listener)
            }
        }

        /**
         * 初始话param参数+请求网络
         * @param listener
         */
        fun correctionEnglishText(
            input: String,
            grade: String? = null,
            title: String? = null,
            isNeedSynonyms: Boolean? = false,
            correctVersion: String? = null,
            isNeedEssayReport: Boolean? = false,
            listener: CorrectListener<*>,
        ) {
            // isNeedSynonyms and isNeedEssayReport default to false, so they are sent as "false"
            // unless the caller passes null; booleans go out as "true" or "false".
            var params = getComParams(input, PRODUCTID_EN_TEXT, listener)
            if (params != null) {
                if (grade != null) {
                    params["grade"] = grade
                }
                if (title != null) {
                    params["title"] = title
                }
                if (isNeedSynonyms != null) {
                    params["isNeedSynonyms"] = isNeedSynonyms.toString()
                }
                if (correctVersion != null) {
                    params["correctVersion"] = correctVersion.toString()
                }
                if (isNeedEssayReport != null) {
                    params["isNeedEssayReport"] = isNeedEssayReport.toString()
                }
                postRequest(EN_TEXT_URL,HashMap(params),listener)
            }
        }

        /**
         * 初始话param参数+请求网络
         * @param listener
         */
        fun correctionEnglishImage(
            input: String,
            listener: CorrectListener<*>,
            grade: String? = null,
            title: String? = null,
            isNeedSynonyms: Boolean? = false,
            correctVersion: String? = null,
            isNeedEssayReport: Boolean? = false,
        ) {
            // Unlike the other three entry points, listener is the second parameter here, so
            // positional calls must place it right after input.
            var params = getComParams(input, PRODUCTID_EN_IMAGE, listener)
            if (params != null) {
                if (grade != null) {
                    params["grade"] = grade
                }
                if (title != null) {
                    params["title"] = title
                }
                if (isNeedSynonyms != null) {
                    params["isNeedSynonyms"] = isNeedSynonyms.toString()
                }
                if (correctVersion != null) {
                    params["correctVersion"] = correctVersion.toString()
                }
                if (isNeedEssayReport != null) {
                    params["isNeedEssayReport"] = isNeedEssayReport.toString()
                }
                postRequest(EN_IMAGE_URL,HashMap(params),listener)
            }
        }
    }
}
