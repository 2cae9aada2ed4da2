/*
 * Shows one product passed in the intent: its image, title, HTML detail, subtitle and, when it has
 * a price, its cost. It also fetches a participant count from the server. The action button either
 * opens the product's web page in WebwebActivity or, for a priced product, opens an EditDialog
 * that asks to confirm the order. Confirming the dialog calls back into status, which sends the
 * order using the phone number and recommender captured during that flow.
 */
package com.huawei.smartflux.Activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.EditDialog;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.ProductItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the EditDialog's DialogCallBack, so the dialog's result arrives in status.
 */
public class WebDetailActivity extends BaseActivity implements MyInterFaceUtile.DialogCallBack {

    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.web_icon)
    ImageView webIcon;
    @Bind(R.id.web_btn)
    Button btn;
    @Bind(R.id.web_person)
    TextView webPerson;
    @Bind(R.id.web_rule)
    TextView webRule;
    @Bind(R.id.web_tv_subtitle)
    TextView webTvSubtitle;
    @Bind(R.id.web_url)
    TextView webUrl;
    /**
     * Created on the first buy click and reused afterwards; bugProduct reads the recommender phone
     * from it.
     */
    private EditDialog etDialog;
    private ProductItem productItem;
    /**
     * Filled from configSP when the buy dialog opens, then sent with the order.
     */
    String phoneNumber = "";
    /**
     * Chooses what the button does. It is true only when the product has a non-empty price.
     */
    boolean isBugProduct = false;
    boolean isLogin = false;
    private String recommendPerson = "";
    @Bind(R.id.web_tv_spend)
    TextView webTvSpend;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binder requires every
        // annotated view to exist in it.
        setContentView(R.layout.activity_web_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        btn.setOnClickListener(this);
        webUrl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without an item nothing is filled in and no count request is made.
        productItem = (ProductItem) getIntent().getSerializableExtra("PRODUCT_ITEM");
        if (productItem != null) {
            initViewData(productItem);
        }
    }

    private void initViewData(ProductItem productItem) {
        Glide.with(thisActivity).load(productItem.getImgUrl()).into(webIcon);
        whiteTitleTextMiddle.setText(productItem.getTitle());
        webRule.setText(Html.fromHtml(productItem.getDetail()));
        // An empty price hides the cost line and makes the button open the web page. A price such
        // as "10" shows "花费：10元" and turns the button into a buy action.
        if (productItem.getSpeend().equals("")) {
            webTvSpend.setVisibility(View.GONE);
            btn.setText("去看看");
            isBugProduct = false;
        } else {
            webTvSpend.setText("花费：" + productItem.getSpeend() + "元");
            btn.setText("立即购买");
            isBugProduct = true;
        }
        webTvSubtitle.setText(productItem.getSubTitle());
        // The count arrives asynchronously; until a successful reply, webPerson keeps its layout
        // state.
        getProductPersonCount(productItem.getProductID());
    }

    private void getProductPersonCount(String productID) {
        Connect.getInstance().getProductPersonCount(thisActivity, productID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any retCode other than "0", or a body that does not parse, leaves the count
                    // unshown.
                    if (jsonObject.optString("retCode").equals("0")) {
                        String countPerson = jsonObject.optString("activityCount");
                        initCountPer(countPerson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initCountPer(String countPerson) {
        // Posts the update to the UI thread, so the view is touched there whichever thread
        // delivers the response.
        runOnUiThread(new Runnable() {
            public void run() {
                webPerson.setText("参与总人次：" + countPerson);
                webPerson.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            // Sends the url, title and id keys that WebwebActivity reads from its extras.
            case R.id.web_url:
                Bundle bundle = new Bundle();
                bundle.putString("url", productItem.getActivityUrl());
                bundle.putString("title", productItem.getTitle());
                bundle.putString("id", productItem.getProductID());
                openActivity(WebwebActivity.class, bundle);
                break;
            case R.id.web_btn:
                // For a priced product, the dialog is set up inside the callback handed to
                // checkAndLogin rather than directly.
                if (isBugProduct) {
                    checkAndLogin(new MyInterFaceUtile.DoCallBack() {
                        @Override
                        public void doCallBack() {
                            phoneNumber = configSP.getString("userAcount", "");
                            // Only one dialog instance is kept; its tips text is refreshed on each
                            // click with the current title and price.
                            if (etDialog == null) {
                                etDialog = new EditDialog(mContext, WebDetailActivity.this);
                            }
                            etDialog.setTips("你将订购" + productItem.getTitle() + "资费:" + productItem.getSpeend() + "元");
                            etDialog.show();
                        }
                    });
                } else {
                    // A free product opens the same web page as the web_url link.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", productItem.getActivityUrl());
                    bundle1.putString("title", productItem.getTitle());
                    bundle1.putString("id", productItem.getProductID());
                    openActivity(WebwebActivity.class, bundle1);
                }
                break;
        }
    }

    /**
     * Runs only after dialog confirmation, so etDialog and phoneNumber were set by the buy click.
     * It sends the product id, phone, price and recommender. An errCode of "0" shows the success
     * toast; any other or missing code shows the failure toast; a parse error is only logged.
     */
    public void bugProduct() {
        recommendPerson = etDialog.getRecommendPhone();
        Connect.getInstance().bugFlucNoConfrim(this, productItem.getProductID(), phoneNumber,
                productItem.getSpeend(), recommendPerson, new MyStringCallback(mContext, getResources().getString(R.string.bug_tips)) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errCode = jsonObject.optString("errCode");
                            if (errCode.equals("0")) {
                                ToastUtils.showToast(mContext, "订购成功！具体生效时间请以短信通知为准！");
                            } else {
                                ToastUtils.showToast(mContext, "订购失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void status(int status) {
        // Only Dia_CONFIRM places the order; every other dialog status is ignored.
        switch (status) {
            case Constant.Dia_CONFIRM:
                bugProduct();
                break;
        }
    }
}
