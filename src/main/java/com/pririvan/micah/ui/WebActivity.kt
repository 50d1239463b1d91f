/*
 * Shows either a web page or an HTML string in an AgentWeb view placed in the binding's container,
 * chosen from the url and data intent extras. A non-empty url wins; otherwise data is loaded as
 * text/html with no base URL, and the activity closes at once when both are empty. After each page
 * finishes, the client reads the body's inner HTML through JavaScript and logs the text of its div
 * elements. Key presses go to AgentWeb first, and pause, resume and destroy are forwarded to its
 * web lifecycle.
 */
package com.pririvan.micah.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.LinearLayout
import com.pririvan.micah.databinding.ActivityWebBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import org.apache.commons.lang3.StringEscapeUtils
import org.jsoup.Jsoup
import org.jsoup.select.Elements

class WebActivity : BaseVbActivity<ActivityWebBinding>() {

    var mAgentWeb: AgentWeb? = null

    override fun initData() {
        val url = intent.getStringExtra("url")
        val data = intent.getStringExtra("data")
        LogUtil.d("WebActivity, url: $url")
        LogUtil.d("WebActivity, data: $data")

        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            finish()
            return
        }


        val preAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mDatabind.container,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )//传入AgentWeb的父控件。
            )
            .useDefaultIndicator() // 使用默认进度条
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .interceptUnkownUrl() //拦截找不到相关页面的
            .createAgentWeb()
            .ready()
        if (!TextUtils.isEmpty(url))
            mAgentWeb = preAgentWeb.go(url)
        else {
            if (data != null) {
                mAgentWeb = preAgentWeb.get()
                mAgentWeb?.webCreator?.webView?.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //解析HTML字符串
            // 获取 HTML 内容
            view?.evaluateJavascript("(function() { return document.body.innerHTML; })();") { htmlContent ->
                val document = Jsoup.parse(StringEscapeUtils.unescapeJava(htmlContent))
                // Selects every div, nested ones included. Because text() covers descendants, text
                // inside nested divs appears once per enclosing div. The texts are joined by
                // newlines and only logged.
                val divElements: Elements = document.select("div")
                val textContent = StringBuilder()
                for (divElement in divElements) {
                    val text: String = divElement.text()
                    if (textContent.isNotEmpty()) {
                        textContent.append("\n")
                    }
                    textContent.append(text)
                }
                LogUtil.d("htmlContent: $textContent")
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(resources.getColor(com.pririvan.micah.R.color.white))
    }

    /**
     * AgentWeb is torn down after the activity's own onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    /**
     * Only when AgentWeb does not report the key as handled does the default activity handling
     * run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) true else super.onKeyDown(keyCode, event)
    }

    /**
     * AgentWeb is paused before the activity and resumed before it in onResume.
     */
    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
