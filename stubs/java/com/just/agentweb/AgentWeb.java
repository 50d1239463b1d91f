// Stand-in for AgentWeb, which is not served here, built on Android's WebView: the builder puts a WebView (with a
// progress bar when asked) into the given parent, the page loads with JavaScript on, a main-frame error shows the
// given error layout (tapping it reloads), and the back key goes back in the page history.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private View errorView;
    private int errorLayout = -1, errorClickId = -1;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DERECT;
    boolean interceptUnknownUrl;

    private AgentWeb(Activity activity) {
        this.activity = activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(new AgentWeb(activity));
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        };
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showError(boolean show) {
        // Without setMainFrameErrorView no error view is shown in this stub, whereas AgentWeb
        // falls back to its own built-in error page.
        if (errorLayout == -1) return;
        if (show && errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View click = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (click != null) click.setOnClickListener(v -> webView.reload());
            frame.addView(errorView);
        }
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static final class AgentBuilder {
        private final AgentWeb web;
        private boolean indicator;

        AgentBuilder(AgentWeb web) {
            this.web = web;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            parent.addView(web.frame, lp);
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            client.agentWeb = web;
            web.webView.setWebViewClient(client);
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            web.errorLayout = layoutRes;
            web.errorClickId = clickViewId;
            return this;
        }

        /**
         * The type is ignored here, unlike AgentWeb, which applies it to its checks on the page's
         * JavaScript interfaces.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            web.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            web.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (indicator) {
                ProgressBar bar = new ProgressBar(web.activity, null, android.R.attr.progressBarStyleHorizontal);
                web.frame.addView(bar, new FrameLayout.LayoutParams(-1, AgentWebUtils.dp2px(web.activity, 2)));
                web.webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            return new PreAgentWeb(web);
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb web;

        PreAgentWeb(AgentWeb web) {
            this.web = web;
        }

        /**
         * Does nothing in this stub; the setup that AgentWeb's ready() performs is already done by
         * createAgentWeb, so go() works with or without it.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            web.webView.loadUrl(url);
            return web;
        }

        public AgentWeb get() {
            return web;
        }
    }
}
