/*
 * Shows the function-introduction screen by inflating its layout and setting the title bar's
 * middle text. It registers no listeners and loads no data.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.R;

public class FunctionIntroductionActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_function_introduction);
        // Looked up directly rather than bound, which works only because setContentView has
        // already run.
        TextView title = (TextView) findViewById(R.id.white_title_text_middle);
        title.setText("功能介绍");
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
