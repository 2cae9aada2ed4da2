// Stand-in for the AgentWeb library (com.just.library): holder of the title callback interface this app implements.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
