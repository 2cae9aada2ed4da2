/*
 * Shows a rules screen. initView sets the layout and title, and initData asks the server for the
 * rule text through Connect. When msgInfo.retCode is "0", the dataInfo.APP_CONTENT text is shown
 * in the TextView.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 江湖规则界面
 */

public class LakeRuleActivity extends BaseActivity{
    private TextView tvRule;

    @Override
    public void initView() {
        setContentView(R.layout.activity_lake_rule);
        TextView whitleTitleMid = (TextView) findViewById(R.id.white_title_text_middle);
        tvRule = (TextView) findViewById(R.id.lake_rule);
        whitleTitleMid.setText("江湖规则");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onInnerClick(View view) {

    }

    @Override
    public void initData() {
        getLakeRule();//获取规则详情
    }

    /**
     * 请求规则详情
     */
    private void getLakeRule(){
        Connect.getInstance().getLakeRule(thisActivity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    // Any other retCode leaves the TextView as the layout defines it, and a body
                    // that fails to parse is only printed.
                    if(jsonObject.optJSONObject("msgInfo").optString("retCode").equals("0")){
                       // Turns each literal backslash-n pair in the received text into a real line
                       // break, so the TextView shows separate lines.
                       String rule=jsonObject.optJSONObject("dataInfo").optString("APP_CONTENT").replace("\\n","\n");
                        initRule(rule);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示界面
     * @param rule 规则文字
     */
    private void initRule(final String rule) {
        // Posts the update through runOnUiThread so the TextView is only changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRule.setText(rule);
            }
        });
    }
}
