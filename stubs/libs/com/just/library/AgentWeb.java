// Stand-in for the AgentWeb library (com.just.library): only the members this app calls, done with a plain android.webkit.WebView.
package com.just.library;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AgentWeb {

    private Activity activity;
    private WebView webView;
    private ProgressBar indicator;
    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
    private List<DownLoadResultListener> downLoadResultListeners;
    private JsInterfaceHolder jsInterfaceHolder;
    private JsEntraceAccess jsEntraceAccess;
    private WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        activity = builder.activity;
        titleCallback = builder.titleCallback;
        downLoadResultListeners = builder.downLoadResultListeners;

        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        if (builder.indicatorColor != 0) {
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        }
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        builder.parent.addView(frame, builder.layoutParams);

        jsInterfaceHolder = new JsInterfaceHolder(webView);
        jsEntraceAccess = new JsEntraceAccess(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return jsEntraceAccess;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    private void setUp() {
        // The library applies a fuller set of default WebSettings, but this stub sets only
        // JavaScript and DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null) {
                    titleCallback.onReceivedTitle(view, title);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                download(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
        });
    }

    // Downloads on a background thread into the app's download dir, then tells the listeners on the main thread
    private void download(final String url, final String fileName) {
        // The library's downloader shows its progress in a notification, but this stub downloads
        // silently on a plain thread and reports only the end result to the listeners.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        final File file = new File(dir, fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                } catch (Exception e) {
                    error = e;
                }
                final Throwable e = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (DownLoadResultListener listener : downLoadResultListeners) {
                            if (e == null) {
                                listener.success(file.getAbsolutePath());
                            } else {
                                listener.error(file.getAbsolutePath(), url, e.toString(), e);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public static class AgentBuilder {
        private Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder();
            builder.activity = activity;
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        private Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private List<DownLoadResultListener> downLoadResultListeners = new ArrayList<>();

        public CommonBuilder setIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public CommonBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public CommonBuilder addDownLoadResultListener(DownLoadResultListener listener) {
            downLoadResultListeners.add(listener);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!ready) {
                agentWeb.setUp();
                ready = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
