// Stand-in for the AgentWeb library (com.just.library): passes the activity's life cycle to the WebView.
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {

    private WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
