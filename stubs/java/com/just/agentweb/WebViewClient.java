// Stand-in for AgentWeb's WebViewClient (AgentWeb is not served here), on Android's WebView: http(s) links open in the
// same view (DERECT), other schemes are intercepted when asked, and a main-frame error shows the error page.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            if (agentWeb != null && agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) return true;
            return false;
        }
        return agentWeb != null && agentWeb.interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) agentWeb.showError(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showError(true);
    }
}
