// The device's WebView for the start host (Robolectric's WebView loads nothing): loadUrl fetches the page over the
// JVM's network (so through the hosts mapping and the stand-in's trust store) and loadData* takes the given HTML; the
// page is then reported to the app's clients as a device would (started, progress, finished, or a main-frame error).
// There is no JavaScript engine: evaluateJavascript answers the two DOM reads the app makes, the body's innerText
// and innerHTML, from the parsed page, and any other script with "null" (undefined). The page's body text is drawn
// in the view and shown in the start host's screen print.
package com.pririvan.micah.shadows;

import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(WebView.class)
public class ShadowDeviceWebView extends ShadowWebView {
    @RealObject
    private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Document page;
    private int loads;

    /** The page's body text as a reader sees it ("" before a page has loaded). */
    public String text() {
        return page == null ? "" : page.body().text();
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        int load = ++loads;
        started(url);
        new Thread(() -> {
            Document d = null;
            String error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestProperty("User-Agent", view.getSettings().getUserAgentString());
                if (headers != null) headers.forEach(c::setRequestProperty);
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    d = Jsoup.parse(in == null ? InputStream.nullInputStream() : in, null, url);
                }
            } catch (Exception e) {
                error = e.toString();
            }
            Document got = d;
            String failed = error;
            main.post(() -> {
                if (load != loads) return;
                if (failed != null) error(url, failed);
                finished(url, got == null ? Jsoup.parse("") : got);
            });
        }, "webview-load").start();
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        String url = baseUrl == null ? "about:blank" : baseUrl;
        show(url, data);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        show("data:" + mimeType, "base64".equals(encoding) ? new String(android.util.Base64.decode(data, 0)) : data);
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (getLastLoadedUrl() != null) loadUrl(getLastLoadedUrl());
    }

    @Implementation
    protected void stopLoading() {
        loads++;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (callback == null) return;
        main.post(() -> {
            String value = "null";
            if (page != null && script.contains("document.body.innerHTML")) value = json(page.body().html());
            else if (page != null && script.contains("document.body.innerText")) value = json(page.body().text());
            callback.onReceiveValue(value);
        });
    }

    /** A string as the device's WebView writes its JSON: "/" stays as it is, "<" and the line and paragraph separators
     * are written as \\u escapes, the other control characters in the short form where JSON has one. */
    private static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\b': b.append("\\b"); break;
                case '\f': b.append("\\f"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default: b.append(c < 0x20 || c == '<' || c == 0x2028 || c == 0x2029 ? String.format("\\u%04X", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }

    /** A device's WebView takes the frame its parent gives (Robolectric's hands it to a provider that drops it). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** The page is as tall as its text (a wrap_content WebView grows with its page, as on a device). */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = View.getDefaultSize(0, widthSpec);
        int h = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int content = page == null ? 0 : layout(w).getHeight() + 2 * pad();
            h = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(h, content) : content;
        }
        ReflectionHelpers.callInstanceMethod(view, "setMeasuredDimension", ClassParameter.from(int.class, w), ClassParameter.from(int.class, h));
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (page == null || view.getWidth() <= 0) return;
        canvas.save();
        canvas.translate(pad(), pad());
        layout(view.getWidth()).draw(canvas);
        canvas.restore();
    }

    private int pad() {
        return (int) (8 * view.getResources().getDisplayMetrics().density);
    }

    private StaticLayout layout(int width) {
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(14 * view.getResources().getDisplayMetrics().scaledDensity);
        return StaticLayout.Builder.obtain(text(), 0, text().length(), p, Math.max(1, width - 2 * pad())).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }

    private void show(String url, String html) {
        int load = ++loads;
        started(url);
        main.post(() -> {
            if (load == loads) finished(url, Jsoup.parse(html == null ? "" : html, url));
        });
    }

    private void started(String url) {
        if (getWebViewClient() != null) getWebViewClient().onPageStarted(view, url, null);
        if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(view, 10);
    }

    private void finished(String url, Document d) {
        page = d;
        view.setWillNotDraw(false);
        view.invalidate();
        view.requestLayout();
        if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(view, 100);
        if (getWebViewClient() != null) getWebViewClient().onPageFinished(view, url);
    }

    /** A main-frame load that failed (no such host, refused, ...), reported as the device's network stack does. */
    private void error(String url, String description) {
        if (getWebViewClient() == null) return;
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return description; }
        });
    }
}
