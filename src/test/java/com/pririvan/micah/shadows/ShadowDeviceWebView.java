// The device's WebView for the start host (Robolectric's WebView loads nothing): each page it loads (loadUrl, loadData,
// loadDataWithBaseURL) is handed to a headless browser (HtmlUnit, run with DeviceRunner) that runs the page's scripts
// over its DOM. loadUrl fetches over the JVM's network (so through the hosts mapping and the stand-in's trust store), as
// do the page's own requests; the page is then reported to the app's clients as a device would (started, progress,
// finished, or a main-frame error). Each object given to addJavascriptInterface is in each page under its name, with
// its @JavascriptInterface methods, and evaluateJavascript answers the script's value as the device's JSON. The page is
// drawn in the view and shown in the start host's screen print as its text, each field's value in its place ([value]),
// with the marks its style gives; the start host types into its fields and selects its text.
package com.pririvan.micah.shadows;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.htmlunit.BrowserVersion;
import org.htmlunit.Page;
import org.htmlunit.ScriptException;
import org.htmlunit.StringWebResponse;
import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindowEvent;
import org.htmlunit.WebWindowListener;
import org.htmlunit.corejs.javascript.BaseFunction;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.css.ComputedCssStyleDeclaration;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.DomText;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextArea;
import org.htmlunit.html.impl.SimpleRange;
import org.htmlunit.javascript.JavaScriptErrorListener;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.util.UrlUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(WebView.class)
public class ShadowDeviceWebView extends ShadowWebView {
    // The browser's own log (CSS it skips, its console) is the device's logcat, not the screen.
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger("org.htmlunit");
    private static final Set<String> UNSHOWN = Set.of("head", "script", "style", "template", "title", "noscript");
    private static final Set<String> TEXT_FIELDS = Set.of("text", "search", "email", "url", "tel", "number", "password");

    @RealObject
    private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private WebClient browser;
    private HtmlPage page;
    private int loads;

    /** The page's text as a reader sees it ("" before a page has loaded): each field's value in its place, in brackets,
     * and a struck-through part between ~~. */
    public String text() {
        Shown s = shown();
        StringBuilder b = new StringBuilder(s.text);
        StrikethroughSpan[] struck = s.text.getSpans(0, s.text.length(), StrikethroughSpan.class);
        for (int i = struck.length - 1; i >= 0; i--) {
            b.insert(s.text.getSpanEnd(struck[i]), "~~").insert(s.text.getSpanStart(struck[i]), "~~");
        }
        return b.toString();
    }

    /** Whether the page has an element with that id. */
    public boolean has(String id) {
        return page != null && page.getElementById(id) != null;
    }

    /** A finger on the page's field with that id, then the text typed into it key by key, so the page hears each key
     * and each input. */
    public void type(String id, String text) throws java.io.IOException {
        HtmlElement field = page.getHtmlElementById(id);
        field.click();
        field.type(text);
        view.requestLayout();
        view.invalidate();
    }

    /** Those characters of the page's text selected, as a long press and the handles' drags leave them: the page hears
     * selectionchange, and the selection menu comes up through the view's startActionMode, as a device's WebView starts it. */
    public void select(int start, int end) {
        Shown s = shown();
        int a = start, z = end - 1;
        while (a < z && s.from.get(a) == null) a++;
        while (z > a && s.from.get(z) == null) z--;
        if (start < 0 || end > s.text.length() || start >= end || s.from.get(a) == null) throw new IllegalArgumentException("no text at " + start + ".." + end);
        page.setSelectionRange(new SimpleRange(s.from.get(a), s.at.get(a), s.from.get(z), s.at.get(z) + 1));
        page.executeJavaScript("document.dispatchEvent(new Event('selectionchange'))");
        int first = a, last = z;
        view.startActionMode(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, android.R.id.copy, Menu.NONE, android.R.string.copy);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() != android.R.id.copy) return false;
                view.getContext().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, s.text.subSequence(first, last + 1)));
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                if (page != null) page.getSelectionRanges().clear();
            }

            @Override
            public void onGetContentRect(ActionMode mode, View v, Rect out) {
                Layout l = layout(view.getWidth(), s.text);
                int line = l.getLineForOffset(first);
                out.set((int) l.getPrimaryHorizontal(first) + pad(), l.getLineTop(line) + pad(), (int) l.getLineRight(line) + pad(), l.getLineBottom(line) + pad());
            }
        }, ActionMode.TYPE_FLOATING);
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        bridges.remove(name);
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
        String agent = view.getSettings().getUserAgentString();
        new Thread(() -> {
            WebResponse got = null;
            String error = null;
            try {
                WebRequest request = new WebRequest(new URL(url));
                if (headers != null) request.setAdditionalHeaders(headers);
                got = fetch(request, agent);
            } catch (Exception e) {
                error = e.toString();
            }
            WebResponse response = got;
            String failed = error;
            main.post(() -> {
                if (load != loads) return;
                if (failed != null) error(url, failed);
                finished(url, response != null ? response : html(url, ""));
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
    protected void destroy() {
        super.destroy();
        loads++;
        if (browser != null) browser.close();
        browser = null;
        page = null;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        main.post(() -> {
            String value = "null";
            if (page != null && page.getWebClient().isJavaScriptEnabled()) {
                Object result = page.executeJavaScript(script).getJavaScriptResult();
                Scriptable window = page.getEnclosingWindow().getScriptableObject();
                Object stringify = ScriptableObject.getProperty((Scriptable) ScriptableObject.getProperty(window, "JSON"), "stringify");
                Object written = page.executeJavaScriptFunction(stringify, window, new Object[]{result}, page.getDocumentElement()).getJavaScriptResult();
                if (written instanceof CharSequence) value = json(written.toString());
            }
            if (callback != null) callback.onReceiveValue(value);
        });
    }

    /** JSON as the device's WebView writes it: "/" stays as it is, "<" and the line and paragraph separators are written
     * as \\u escapes, the other control characters in the short form where JSON has one. */
    private static String json(String written) {
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile("\\\\u00[01][0-9a-f]|\\\\.|[<\u2028\u2029]").matcher(written);
        while (m.find()) {
            String t = m.group();
            m.appendReplacement(b, Matcher.quoteReplacement(t.length() == 6 ? t.toUpperCase().replace("\\U", "\\u") : t.length() == 2 ? t : String.format("\\u%04X", (int) t.charAt(0))));
        }
        return m.appendTail(b).toString();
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
            int content = page == null ? 0 : layout(w, shown().text).getHeight() + 2 * pad();
            h = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(h, content) : content;
        }
        ReflectionHelpers.callInstanceMethod(view, "setMeasuredDimension", ClassParameter.from(int.class, w), ClassParameter.from(int.class, h));
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (page == null || view.getWidth() <= 0) return;
        canvas.save();
        canvas.translate(pad(), pad());
        layout(view.getWidth(), shown().text).draw(canvas);
        canvas.restore();
    }

    private int pad() {
        return (int) (8 * view.getResources().getDisplayMetrics().density);
    }

    private StaticLayout layout(int width, CharSequence text) {
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(16 * view.getResources().getDisplayMetrics().density);
        return StaticLayout.Builder.obtain(text, 0, text.length(), p, Math.max(1, width - 2 * pad())).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }

    /** The page as it is drawn: blocks on lines of their own, white space collapsed, each text field as its value in
     * brackets, and the marks of each element's computed style (colour, weight, size, struck through or underlined, a
     * field's bottom border as a line in its colour and width). For each character, the text node and offset it shows. */
    private Shown shown() {
        Shown s = new Shown();
        if (page != null && page.getBody() != null) s.walk(page.getBody());
        s.line(false);
        if (s.text.length() > 0) s.drop();
        for (Object[] mark : s.marks) s.text.setSpan(mark[0], (int) mark[1], (int) mark[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // the selection, in the device's highlight
        for (SimpleRange r : page == null ? List.<SimpleRange>of() : page.getSelectionRanges()) {
            int a = -1, z = -1;
            for (int i = 0; i < s.from.size(); i++) {
                if (a < 0 && s.from.get(i) == r.getStartContainer() && s.at.get(i) >= r.getStartOffset()) a = i;
                if (s.from.get(i) == r.getEndContainer() && s.at.get(i) < r.getEndOffset()) z = i + 1;
            }
            if (a >= 0 && z > a) s.text.setSpan(new BackgroundColorSpan(0x6633B5E5), a, z, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private final class Shown {
        final SpannableStringBuilder text = new SpannableStringBuilder();
        final List<DomNode> from = new ArrayList<>();
        final List<Integer> at = new ArrayList<>();
        // outer elements first, so an inner element's mark is laid over its parent's
        final List<Object[]> marks = new ArrayList<>();

        void walk(DomNode n) {
            if (n instanceof DomText) {
                String t = ((DomText) n).getData();
                for (int i = 0; i < t.length(); i++) {
                    char c = t.charAt(i);
                    boolean space = Character.isWhitespace(c);
                    if (space && (text.length() == 0 || Character.isWhitespace(text.charAt(text.length() - 1)))) continue;
                    put(space ? " " : String.valueOf(c), n, i);
                }
                return;
            }
            if (!(n instanceof DomElement) || UNSHOWN.contains(n.getLocalName())) return;
            DomElement e = (DomElement) n;
            ComputedCssStyleDeclaration css = page.getEnclosingWindow().getComputedStyle(e, null);
            String display = css.getDisplay();
            if ("none".equals(display)) return;
            if ("br".equals(e.getLocalName())) {
                line(true);
                return;
            }
            boolean block = Set.of("block", "list-item", "table", "table-row", "flex", "grid").contains(display);
            if (block) line(false);
            int start = text.length();
            List<Object[]> mine = new ArrayList<>();
            int color = color(css.getColor());
            if (color != Color.BLACK) mine.add(new Object[]{new ForegroundColorSpan(color)});
            String decoration = css.getStyleAttribute("text-decoration") + " " + css.getStyleAttribute("text-decoration-line");
            if (decoration.contains("line-through")) mine.add(new Object[]{new StrikethroughSpan()});
            if (decoration.contains("underline")) mine.add(new Object[]{new UnderlineSpan()});
            String weight = css.getStyleAttribute("font-weight");
            if ("bold".equals(weight) || weight.matches("[6-9]00")) mine.add(new Object[]{new StyleSpan(Typeface.BOLD)});
            Matcher size = Pattern.compile("([\\d.]+)px").matcher(css.getStyleAttribute("font-size"));
            if (size.matches() && Math.round(Float.parseFloat(size.group(1))) != 16) mine.add(new Object[]{new AbsoluteSizeSpan(Math.round(Float.parseFloat(size.group(1))), true)});
            String field = e instanceof HtmlTextArea ? ((HtmlTextArea) e).getText()
                    : e instanceof HtmlInput && TEXT_FIELDS.contains(((HtmlInput) e).getType()) ? ((HtmlInput) e).getValue() : null;
            if (field != null && !"none".equals(css.getBorderBottomStyle()) && css.getBorderBottomValue() > 0) {
                mine.add(new Object[]{new Border(color(css.getBorderBottomColor()), css.getBorderBottomValue() * view.getResources().getDisplayMetrics().density)});
            }
            int index = marks.size();
            marks.addAll(mine);
            if (field != null) put("[" + field + "]", null, 0);
            else for (DomNode c : e.getChildren()) walk(c);
            for (int i = 0; i < mine.size(); i++) marks.set(index + i, new Object[]{mine.get(i)[0], start, text.length()});
            if (block) line(false);
        }

        void put(String s, DomNode node, int offset) {
            text.append(s);
            for (int i = 0; i < s.length(); i++) {
                from.add(node);
                at.add(offset);
            }
        }

        void drop() {
            text.delete(text.length() - 1, text.length());
            from.remove(from.size() - 1);
            at.remove(at.size() - 1);
        }

        /** A line break (or the end of a line before and after a block, where the text isn't at a line's start already). */
        void line(boolean always) {
            while (!always && text.length() > 0 && text.charAt(text.length() - 1) == ' ') drop();
            if (always || text.length() > 0 && text.charAt(text.length() - 1) != '\n') put("\n", null, 0);
        }
    }

    /** A CSS colour as the browser computes it (rgb(...), #hex or a name). */
    private static int color(String css) {
        Matcher m = Pattern.compile("rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)").matcher(css == null ? "" : css);
        if (m.find()) return Color.rgb(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        if ("green".equals(css)) return Color.rgb(0, 128, 0);
        try {
            return Color.parseColor(css);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    /** A field's bottom border: a line under its text in the border's colour and width. */
    private static final class Border extends CharacterStyle {
        private final int color;
        private final float width;

        Border(int color, float width) {
            this.color = color;
            this.width = width;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.underlineColor = color;
            tp.underlineThickness = width;
        }
    }

    private void show(String url, String html) {
        int load = ++loads;
        started(url);
        main.post(() -> {
            if (load == loads) finished(url, html(url, html == null ? "" : html));
        });
    }

    private static WebResponse html(String url, String html) {
        try {
            return new StringWebResponse(html, url.startsWith("data:") ? UrlUtils.URL_ABOUT_BLANK : UrlUtils.toUrlUnsafe(url));
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A request of the page (the page itself, a script, a style sheet, an XHR) over the JVM's network. */
    private static WebResponse fetch(WebRequest request, String agent) throws java.io.IOException {
        URLConnection c = request.getUrl().openConnection();
        c.setRequestProperty("User-Agent", agent);
        request.getAdditionalHeaders().forEach(c::setRequestProperty);
        int code = 200;
        String message = "OK";
        if (c instanceof HttpURLConnection) {
            HttpURLConnection h = (HttpURLConnection) c;
            h.setRequestMethod(request.getHttpMethod().name());
            if (request.getRequestBody() != null) {
                h.setDoOutput(true);
                try (OutputStream o = h.getOutputStream()) {
                    o.write(request.getRequestBody().getBytes(request.getCharset()));
                }
            }
            code = h.getResponseCode();
            message = String.valueOf(h.getResponseMessage());
        }
        byte[] body;
        try (InputStream in = code < 400 ? c.getInputStream() : ((HttpURLConnection) c).getErrorStream()) {
            body = in == null ? new byte[0] : in.readAllBytes();
        }
        List<NameValuePair> headers = new ArrayList<>();
        c.getHeaderFields().forEach((k, vs) -> {
            if (k != null) for (String v : vs) headers.add(new NameValuePair(k, v));
        });
        return new WebResponse(new WebResponseData(body, code, message, headers), request, 0);
    }

    private WebClient browser() {
        QUIET.setLevel(java.util.logging.Level.OFF);
        String agent = view.getSettings().getUserAgentString();
        WebClient b = new WebClient(new BrowserVersion.BrowserVersionBuilder(BrowserVersion.CHROME).setUserAgent(agent).build());
        b.getOptions().setThrowExceptionOnScriptError(false);
        b.getOptions().setThrowExceptionOnFailingStatusCode(false);
        b.getOptions().setPrintContentOnFailingStatusCode(false);
        b.setCssErrorHandler(new org.htmlunit.SilentCssErrorHandler());
        b.setIncorrectnessListener((message, origin) -> { });
        b.setJavaScriptErrorListener(new JavaScriptErrorListener() {
            @Override
            public void scriptException(HtmlPage p, ScriptException e) {
                System.out.println("  (page script: " + e.getMessage() + ")");
            }

            @Override
            public void timeoutError(HtmlPage p, long allowed, long executed) {
            }

            @Override
            public void malformedScriptURL(HtmlPage p, String url, java.net.MalformedURLException e) {
            }

            @Override
            public void loadScriptError(HtmlPage p, URL url, Exception e) {
            }

            @Override
            public void warn(String message, String source, int line, String lineSource, int offset) {
            }
        });
        // The page's requests go over the JVM's network as the page's own does (no httpclient connection is built).
        b.setWebConnection(new WebConnection() {
            @Override
            public WebResponse getResponse(WebRequest request) throws java.io.IOException {
                return fetch(request, agent);
            }

            @Override
            public void close() {
            }
        });
        // Each new page has the app's objects under their names before its own scripts run.
        b.addWebWindowListener(new WebWindowListener() {
            @Override
            public void webWindowOpened(WebWindowEvent event) {
            }

            @Override
            public void webWindowContentChanged(WebWindowEvent event) {
                if (!(event.getNewPage() instanceof HtmlPage)) return;
                Scriptable window = event.getWebWindow().getScriptableObject();
                bridges.forEach((name, object) -> ScriptableObject.putProperty(window, name, bridge(object, window)));
            }

            @Override
            public void webWindowClosed(WebWindowEvent event) {
            }
        });
        return b;
    }

    /** An app object in the page: its @JavascriptInterface methods, called with the page's values turned into the
     * parameters' types, their answer turned back. */
    private static Scriptable bridge(Object object, Scriptable window) {
        NativeObject js = new NativeObject();
        js.setParentScope(window);
        js.setPrototype(ScriptableObject.getObjectPrototype(window));
        for (Method m : object.getClass().getMethods()) {
            if (!m.isAnnotationPresent(JavascriptInterface.class)) continue;
            m.setAccessible(true);
            BaseFunction f = new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = m.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object a = i < args.length ? args[i] : Undefined.instance;
                        boolean none = a == null || a == Undefined.instance;
                        values[i] = types[i] == String.class ? (none ? null : Context.toString(a))
                                : types[i] == boolean.class ? Context.toBoolean(a)
                                : types[i] == int.class ? (int) Context.toNumber(a)
                                : types[i] == long.class ? (long) Context.toNumber(a)
                                : types[i] == float.class ? (float) Context.toNumber(a)
                                : types[i] == double.class ? Context.toNumber(a) : none ? null : a;
                    }
                    try {
                        Object r = m.invoke(object, values);
                        return m.getReturnType() == void.class ? Undefined.instance : Context.javaToJS(r, scope);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                    }
                }
            };
            f.setParentScope(window);
            f.setPrototype(ScriptableObject.getFunctionPrototype(window));
            js.put(m.getName(), js, f);
        }
        return js;
    }

    private void started(String url) {
        if (getWebViewClient() != null) getWebViewClient().onPageStarted(view, url, null);
        if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(view, 10);
    }

    /** The page opened in the browser, its scripts run, then reported to the app. */
    private void finished(String url, WebResponse response) {
        if (browser == null) browser = browser();
        browser.getOptions().setJavaScriptEnabled(view.getSettings().getJavaScriptEnabled());
        try {
            // Any text the main frame gets is read as a page, as the device shows it.
            Page p = browser.loadWebResponseInto(response.getContentType().contains("html") ? response
                    : new StringWebResponse(response.getContentAsString(StandardCharsets.UTF_8), response.getWebRequest().getUrl()), browser.getCurrentWindow());
            page = p instanceof HtmlPage ? (HtmlPage) p : null;
        } catch (java.io.IOException e) {
            page = null;
        }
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
            @Override public CharSequence getDescription() { return description; }
            @Override public int getErrorCode() { return -2; }
        });
    }
}
