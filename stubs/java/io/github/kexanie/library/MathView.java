// Stand-in for the app's copy of kexanie's MathView (not served here): a WebView showing the text as an HTML page.
// The formula typesetting script the library loads from the network is left out, so TeX shows as written.
// setBlackText shows the text in black.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {
    private String text = "";

    public MathView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        show(text, null);
    }

    public void setBlackText(String text) {
        show(text, "#000000");
    }

    private void show(String text, String color) {
        this.text = text == null ? "" : text;
        String body = this.text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "</head><body style=\"margin:0;" + (color == null ? "" : "color:" + color + ";") + "\">" + body + "</body></html>";
        loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }
}
