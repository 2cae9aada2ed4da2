// Stand-in for the AgentWeb library (com.just.library): adds Java objects to the page's JavaScript.
package com.just.library;

import android.webkit.WebView;

public class JsInterfaceHolder {

    private WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object o) {
        webView.addJavascriptInterface(o, name);
        return this;
    }
}
