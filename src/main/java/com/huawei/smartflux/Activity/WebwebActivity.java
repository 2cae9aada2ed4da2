/*
 * Shows a web page in an AgentWeb view hosted in a LinearLayout. initView takes the url, title,
 * optional id and optional phone number from the intent extras. initData loads that url and
 * exposes an AndroidforJS object to page scripts. A successful download calls addWebCount1Person
 * for the id. Key presses and the pause, resume and destroy steps are passed to AgentWeb.
 */
package com.huawei.smartflux.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.AndroidforJS;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.R;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.DownLoadResultListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Web页Activity
 */

public class WebwebActivity extends BaseActivity implements DownLoadResultListener {

    private LinearLayout llContainer;
    private TextView tvTitle;
    private AgentWeb mAgentWeb;
    private String id;
    private String phoneNumber;
    String url = "";
    String title = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_webweb);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        tvTitle = (TextView) findViewById(R.id.white_title_text_middle);
        Bundle bundle = getIntent().getExtras();
        // url, id and title are read only when both the url and title keys exist; otherwise url
        // stays empty and id stays null.
        if (bundle.containsKey("url") && bundle.containsKey("title")) {
            url = bundle.getString("url", "");
            id = bundle.getString("id", "");
            title = bundle.getString("title", "");
            tvTitle.setText(title);
        }
        // Appends the number as query parameters, so "page" with number N becomes
        // "page?serialNumber=N&chl=0".
        if (bundle.containsKey("phoneNumber")) {
            String phoneNumber = bundle.getString("phoneNumber", "");
            url = url + "?serialNumber=" + phoneNumber + "&chl=0";
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(mContext.getResources().getColor(R.color.Blue))// 进度条颜色
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Titles reported by the loaded page replace the title taken from the
                        // intent.
                        tvTitle.setText(title);
                    }
                })
                .addDownLoadResultListener(this)//下载回调
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(url);

        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidforJS", new AndroidforJS(mAgentWeb, this));
    }

    @Override
    public void onInnerClick(View v) {

    }

    @Override
    public void success(String path) {
        // Download success callback; failures reaching error are ignored.
        addWebCount1();
    }

    private void addWebCount1() {
        // Without an id, such as when the url and title pair was missing, no request is sent. The
        // response body is not used.
        if (!TextUtils.isEmpty(id)) {
            Connect.getInstance().addWebCount1Person(this, id, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }
    }

    @Override
    public void error(String path, String resUrl, String cause, Throwable e) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb reports as handled stop here; all others fall through to the default
        // activity handling.
        return mAgentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared while the web view still exists, before its lifecycle is destroyed.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
