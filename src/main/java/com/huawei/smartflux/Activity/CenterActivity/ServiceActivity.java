/*
 * Shows the customer service screen. It asks the server for the info of type "1", copies five
 * strings from resultMap into fields, and fills the texts and the QR image from them. Tapping the
 * service_rl row builds a QQ open-SDK URI from the stored key and starts it; if no app can take
 * the URI, a toast is shown instead.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的——》客服中心
 */
public class ServiceActivity extends BaseActivity {
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.service_qqnum)
    TextView serviceQqnum;
    @Bind(R.id.service_qq)
    ImageView serviceQq;
    @Bind(R.id.service_tv_info1)
    TextView serviceTvInfo1;
    @Bind(R.id.service_qq_ma)
    ImageView serviceQqMa;
    @Bind(R.id.service_app_icon)
    ImageView serviceAppIcon;
    @Bind(R.id.service_tv_info2)
    TextView serviceTvInfo2;
    @Bind(R.id.service_rl)
    RelativeLayout serviceRL;
    /**
     * Set only by a response whose errCode is "0"; before that it is null.
     */
    private String qqKey;
    private String qqNumber;
    private String qqIntroduce;
    private String qqName;
    private String qqErMaImgUrl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_service);
        // Must come after setContentView, because binding looks the ids up in the view tree that
        // the layout has just created.
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("客服中心");
    }

    @Override
    public void initListener() {
        serviceRL.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getServiceInfo();
    }

    private void getServiceInfo() {
        //类型，0：版本号信息，1客服信息
        Connect.getInstance().getVersionNumberAndOtherInfo(this, "1", new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not valid JSON throws JSONException, which is only printed
                    // below, and the screen stays unfilled.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    // Any other errCode, or a missing one (optString then gives an empty string),
                    // leaves the fields and views untouched without a message.
                    if (errCode.equals("0")) {
                        JSONObject resultOBJ = jsonObject.optJSONObject("resultMap");

                        // optString returns an empty string for a missing key, so none of these
                        // five fields is null after this block.
                        qqKey = resultOBJ.optString("QQ_KEY");
                        qqNumber = resultOBJ.optString("CUSTOMER_QQ");
                        qqIntroduce = resultOBJ.optString("QQ_INTRODUCE");
                        qqName = resultOBJ.optString("QQ_GROUP_NAME");
                        qqErMaImgUrl = resultOBJ.optString("QR_CODE");

                        // Runs only after all five fields are assigned, since initViewData reads
                        // them.
                        initViewData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViewData() {
        serviceQqnum.setText("点击加群:" + qqNumber);
        serviceTvInfo1.setText(qqIntroduce);
        serviceTvInfo2.setText(qqName);
        // Glide fetches the image from the URL in the background and puts it into serviceQqMa once
        // it is loaded.
        Glide.with(mContext).load(qqErMaImgUrl).into(serviceQqMa);
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.service_rl:
                // Uses whichever key the last successful response stored.
                boolean isSucess = joinQQGroup(qqKey);
                if (!isSucess) {
                    ToastUtils.showToast(mContext, "加入失败，请安装或者升级QQ版本！");
                }
                break;
        }
    }

    /****************
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unescaped after the already percent-encoded inner address, so its
        // characters go into the URI as given. For key "abc", the URI ends with "%26k%3Dabc".
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles this
            // scheme. The catch turns that exception, or any other, into false.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
