/*
 * Shows the about page: initView inflates its layout and sets the shared title text view to the
 * page heading, while the listener, data and click hooks do nothing.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.R;

/**
 * 关于我们的页面
 */
public class AboutInfoActvity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_about_info_actvity);
        TextView textView = (TextView) findViewById(R.id.white_title_text_middle);
        textView.setText("关于我们");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onInnerClick(View v) {

    }
}
