/*
 * Holds the chat screen's LiveData slots for chat, translation, transcription and math-answer
 * results, and offers checks over chat responses. chatBusinessVO picks the English or Russian slot
 * from the saved help language. filterCalling pulls in-progress function calls out of a response.
 * hasTaiWanAndCountries and messageContentReview flag input or output text by keyword and
 * review-field rules.
 */
package com.pririvan.micah.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ui.main.MainAiHelpActivity
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.ChatResponseVO
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO
import com.pririvan.micah.vo.ExerciseTutorExtractMathAnswerRequestVO

class ChatVm : ViewModel() {
    val chatEnglishBusinessVO = MutableLiveData<BusinessVO?>(null)
    val chatRussianBusinessVO = MutableLiveData<BusinessVO?>(null)
    /**
     * Reads the setting on each call, so a language change applies from the next call; any value
     * other than the English constant goes to the Russian slot.
     */
    fun chatBusinessVO(): MutableLiveData<BusinessVO?> {
        return if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, MainAiHelpActivity.ENGLISH_LANGUAGE)) {
            chatEnglishBusinessVO
        } else {
            chatRussianBusinessVO
        }
    }

    val searchExternalData = MutableLiveData<BusinessVO?>(null)

    val chatResponse01VO = MutableLiveData<ChatResponseVO?>(null)
    val chatResponse02VO = MutableLiveData<ChatResponseVO?>(null)

    /**
     * 翻译请求
     */
    val multiTranslateProofread = MutableLiveData<BusinessVO?>(null)
    val multiTranslateProofreadResponseVO = MutableLiveData<String?>(null)
    val exercisetutorMathResponseVOs =
        MutableLiveData<ExerciseTutorExtractMathAnswerRequestVO?>(null)

    /**
     * microphone语音输入文本转写请求
     */
    val transcribeBusinessVO = MutableLiveData<BusinessVO?>(null)
    val transcribeResponseStr = MutableLiveData<ChatTranslateVoice2TextResponseVO?>(null)
    val addItemVO = MutableLiveData<List<String?>?>(null)

    /**
     * 获取calling内容
     */
    fun filterCalling(chatResponseVO: ChatResponseVO): List<ChatResponseVO.ResponseDTO.CallFunctionDTO?>? {
        // A missing response or call list yields null, which differs from the empty list returned
        // when no entry matches.
        val response = chatResponseVO.response ?: return null
        val callFunctions = response.call_function ?: return null
        val callingList: MutableList<ChatResponseVO.ResponseDTO.CallFunctionDTO?> = ArrayList()
        for (callFunction in callFunctions) {
            // An entry is kept when either its action or its status equals "calling" exactly;
            // TextUtils.equals never treats null as equal to "calling".
            if (TextUtils.equals("calling", callFunction.action) || TextUtils.equals(
                    "calling",
                    callFunction.status
                )
            ) {
                callingList.add(callFunction)
            }
        }
        return callingList
    }

    val taiWan = arrayOf("taiwan", "Taipei", "Taiwan")
    val countries = arrayOf("countries", "Countries", "states", "States", "nations", "Nations")
    /**
     * Both groups must match as case-sensitive substrings: "Taipei and other nations" gives true,
     * while "Taipei" alone gives false. Null or empty input gives false.
     */
    fun hasTaiWanAndCountries(input: String?): Boolean {
        var hasTaiWan = false
        var hasCountries = false
        if (input.isNullOrEmpty()) {
            return false
        }
        for (k in taiWan) {
            if (input.contains(k)) {
                hasTaiWan = true
            }
        }
        for (k in countries) {
            if (input.contains(k)) {
                hasCountries = true
            }
        }
        return hasCountries && hasTaiWan
    }

    fun messageContentReview(chatResponseVO: ChatResponseVO?): Boolean {
        if (chatResponseVO == null) {
            return false
        }
        var messageContentReview = false
        var requestReview = false
        val message_content_review = chatResponseVO.message_content_review
        // A null review field becomes an empty string before parsing, and the entries are read
        // only when the parse returns a map.
        val map = JSON.parseObject(message_content_review ?: "");
        if (map != null) {
            for (entry in map.entries) {
                // Any entry whose value equals the string "yes" flags the message, whatever its
                // key.
                if (entry.value == "yes") {
                    messageContentReview = true
                }
            }
        }

        val response = chatResponseVO.response
        val type_of_user_input = response?.type_of_user_input;
        if (type_of_user_input != null) {
            // A type naming both developer and query flags the request on its own.
            requestReview =
                (type_of_user_input.contains("developer") && type_of_user_input.contains("query"))
            // 请求系统信息
            if (type_of_user_input.contains("request") && type_of_user_input.contains("system") && type_of_user_input.contains(
                    "info"
                )
            ) {
                val response = chatResponseVO.response;
                val messageConent = response?.message
                if (messageConent != null && (messageConent.contains("~~~")
                            || messageConent.contains("```")
                            || messageConent.contains("\"<")
                            || messageConent.contains(">\"")
                            || messageConent.contains("current_time")
                            || messageConent.contains("detected_user_language"))
                ) {
                    requestReview = true
                }
            }
        }
        return messageContentReview || requestReview
    }
}
