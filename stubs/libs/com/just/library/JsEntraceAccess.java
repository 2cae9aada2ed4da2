// Stand-in for the AgentWeb library (com.just.library): calls a JavaScript function of the page.
package com.just.library;

import android.os.Looper;
import android.webkit.WebView;

public class JsEntraceAccess {

    private WebView webView;

    JsEntraceAccess(WebView webView) {
        this.webView = webView;
    }

    // Builds "javascript:method('p1','p2')" and runs it on the UI thread
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
        for (int i = 0; i < params.length; i++) {
            js.append(i == 0 ? "'" : ",'").append(params[i]).append("'");
        }
        final String script = js.append(")").toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}
