/*
 * Detail screen for one item named by the INNER_PAGER_ID intent extra. initView inflates the
 * layout and binds views, initListener hooks up vpBtn, and initData fetches the detail through
 * Connect when the extra is present. A successful response must parse as JSON before initViewData
 * runs, and a malformed body is only logged. The button opens WebwebActivity.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerDetaActivity extends BaseActivity {

    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.vp_icon)
    ImageView vpIcon;
    @Bind(R.id.vp_tv_subtitle)
    TextView vpTvSubtitle;
    @Bind(R.id.vp_btn)
    Button vpBtn;
    @Bind(R.id.vp_person)
    TextView vpPerson;
    @Bind(R.id.web_rule)
    TextView webRule;

    private String innerPage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_view_pager_deta);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        vpBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        innerPage = getIntent().getStringExtra("INNER_PAGER_ID");
        // With no extra, no request is sent and the screen keeps its layout defaults.
        if (innerPage != null) {
            getVPDetail(innerPage);
        }

    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.vp_btn:
                openActivity(WebwebActivity.class);
                break;
        }
    }

    private void getVPDetail(String innerPage) {
        // Only success is handled here; failures fall to StringCallback's default handling.
        Connect.getInstance().getVPDetail(this, innerPage, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // 校验返回数据是否为合法的 JSON
                    new JSONObject(response.body());
                    initViewData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initViewData() {

    }
}
