/*
 * Shows the sign-in rules as a static page: initView sets the layout, the title and the rule text
 * from a string resource, while the listener, data and click hooks do nothing.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.R;

public class SignRuleActivity extends BaseActivity {
    private TextView title;
    private TextView signRule;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sign_rule);
        title=(TextView) findViewById(R.id.white_title_text_middle);
        signRule=(TextView)findViewById(R.id.sign_rule);
        signRule.setText(R.string.sign_rule);
        title.setText("签到规则");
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
