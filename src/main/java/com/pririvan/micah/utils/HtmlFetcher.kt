/*
 * Loads a URL in a hidden WebView attached to the activity, then reads the page's visible body
 * text through JavaScript. A success passes that text to callback, while a timeout, load error or
 * script exception passes a message to the optional function. The isCallbackCalled flag lets only
 * the first outcome through. Every outcome path cancels the pending timeout where it exists and
 * destroys the WebView. All of this runs on the main thread, so the flag needs no locking.
 */
package com.pririvan.micah.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ui.base.BaseActivity

object HtmlFetcher {
    /**
     * Maximum time, in milliseconds, to wait for any outcome before reporting a timeout.
     */
    val timeoutMs = 30_000L
    /**
     * Pause after onPageFinished before reading the text, giving scripts that run on load a moment
     * to fill the body.
     */
    val delayMs = 100L

    @SuppressLint("SetJavaScriptEnabled")
    fun fetchHtmlAuto(
        context: BaseActivity,
        url: String,
        callback: (String?) -> Unit,
        function: ((String?) -> Unit)? = null
    ) {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE  // 禁用缓存
        webView.settings.userAgentString =
            "Mozilla/5.0 (Android) AppleWebKit/537.36 Chrome/89.0 Mobile Safari/537.36"
        webView.visibility = View.GONE

        // 包裹一个不可见容器
        val container = FrameLayout(context)
        container.addView(webView)
        // A WebView not attached to a window may not load or lay out reliably, so it is placed in
        // a 1×1 container added to the activity's content.
        context.addContentView(container, ViewGroup.LayoutParams(1, 1))  // 小尺寸不可见容器

        var isCallbackCalled = false
        val mainHandler = Handler(Looper.getMainLooper())

        // 超时处理器
        val timeoutRunnable = Runnable {
            if (!isCallbackCalled) {
                isCallbackCalled = true
                // If function is null, a timeout or any other failure reaches no one; callback
                // fires only on success.
                function?.invoke("加载超时")
                safelyDestroyWebView(webView, container)
            }
        }
        mainHandler.postDelayed(timeoutRunnable, timeoutMs)

        webView.webViewClient = object : WebViewClient() {
            // onPageFinished can fire more than once, for example on redirects; the flag checked
            // after the delay stops a second text read.
            override fun onPageFinished(view: WebView?, finishedUrl: String?) {
                LogUtil.d("HtmlFetcher: onPageFinished")
                webView.postDelayed({
                    if (!isCallbackCalled) {
                        try {
                            webView.evaluateJavascript("(function() { return document.body.innerText; })();") { value ->
                                if (isCallbackCalled) return@evaluateJavascript
                                isCallbackCalled = true
                                // Removing the timeout keeps a late timeout from reporting failure
                                // after the text has already been delivered.
                                mainHandler.removeCallbacks(timeoutRunnable)
                                // evaluateJavascript returns a JSON value: "null" when there is no
                                // body, otherwise a quoted string, read back here into the text.
                                val html = value?.let { JSON.parse(it) as? String }
                                callback(html)
                                safelyDestroyWebView(webView, container)
                            }
                        } catch (e: Exception) {
                            LogUtil.d("HtmlFetcher, e1: $e ")
                            if (!isCallbackCalled) {
                                isCallbackCalled = true
                                mainHandler.removeCallbacks(timeoutRunnable)
                                function?.invoke("JS 执行错误: ${e.message}")
                                safelyDestroyWebView(webView, container)
                            }
                        }
                    }
                }, delayMs)
            }

            // This overload fires for any failed resource; only the main page's failure ends the
            // fetch.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                LogUtil.d("HtmlFetcher, onReceivedError: $error ")
                // A null request is treated as a main-page failure, because only an explicit false
                // skips it.
                if (request?.isForMainFrame == false) return
                if (!isCallbackCalled) {
                    isCallbackCalled = true
                    mainHandler.removeCallbacks(timeoutRunnable)
                    function?.invoke("页面加载失败: ${error?.description}")
                    safelyDestroyWebView(webView, container)
                }
            }
        }

        try {
            LogUtil.d("HtmlFetcher, loadUrl: $url")
            webView.loadUrl(url)
        } catch (e: Exception) {
            LogUtil.d("HtmlFetcher, e: $e ")
            if (!isCallbackCalled) {
                isCallbackCalled = true
                mainHandler.removeCallbacks(timeoutRunnable)
                function?.invoke("URL 加载异常: ${e.message}")
                safelyDestroyWebView(webView, container)
            }
        }
    }

    // 安全销毁 WebView
    private fun safelyDestroyWebView(webView: WebView, container: FrameLayout) {
        // The WebView is detached from its parent before destroy(), as the WebView API expects.
        // The 1×1 container stays in the activity's content.
        container.removeView(webView)
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }
}
