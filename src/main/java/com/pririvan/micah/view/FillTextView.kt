/*
 * A WebView shows a fill-in-the-blank question as HTML built by HtmlUtils and reports the typed
 * answers back. Page script calls onInputValuesChanged through the "Android" JavaScript bridge
 * with a JSON array of strings. The parsed strings go to the listener registered with
 * setInputValueChangedListener.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSON
import com.pririvan.micah.utils.HtmlUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO

class FillTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,   //自定义属性引入的attributeSet
                   defStyleAttr: Int = 0  //额外的style，如果你有指定的style，可以选择去覆盖attrs里里面的值
)
    : WebView(context, attrs, defStyleAttr){

    /**
     * Stays null until a listener is set; values arriving before then are dropped.
     */
    private var inputValueChangedListener:((values: List<String>)->Unit)? = null
    init {
        settings.javaScriptEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        webViewClient = WebViewClient()
        requestFocus()
        // Page script sees this view as "Android", with only methods annotated
        // @JavascriptInterface callable.
        addJavascriptInterface(this, "Android")
    }

    /**
     * WebView calls bridge methods on a background thread, not the main thread, so the listener is
     * invoked there too.
     */
    @JavascriptInterface
    fun onInputValuesChanged(valuesJson: String?) {
        if (valuesJson.isNullOrEmpty()){
            return
        }
        LogUtil.e("FillTextView, values: $valuesJson")
        val result = mutableListOf<String>()
        // Example: '["a","b"]' yields ["a", "b"]; malformed JSON yields an empty list, while null
        // or empty input calls no listener at all.
        try {
            val valuesArray = JSON.parseArray(valuesJson)
            for (i in 0 until valuesArray.size) {
                result.add(valuesArray.getString(i))
            }
        } catch (e: Exception){
            LogUtil.e("FillTextView, Failed to parse input values", e)
            result.clear()
        }
        inputValueChangedListener?.invoke(result)
    }

    fun setFillText(question: String, fillInputs: VideoFillBankOrSentenceCompletionVO.QuestionsDTO) {
        setBackgroundColor(Color.WHITE)
        val content = HtmlUtils.convertToFillQuestionHtml(question, fillInputs)
        // No base URL or history URL is given, so the page is loaded only from the HTML string.
        this.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }

    fun setInputValueChangedListener(listener: (values: List<String>) -> Unit) {
        inputValueChangedListener = listener
    }
}
