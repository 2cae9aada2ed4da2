/*
 * Shows one coupon passed in from the coupon list and lets the user redeem it. initData reads the
 * coupon from the intent extra "cardItemContant", and initViewData fills the views and sets the
 * use button from the coupon's is_used and is_lose flags. A click on that button opens a
 * confirmation dialog, and only the confirm action calls useCard, which sends the coupon's log id
 * and the user's phone number to the server.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.CardItemContant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity {
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.card_icon)
    ImageView cardIcon;
    @Bind(R.id.card_tv_name)
    TextView cardTvName;
    @Bind(R.id.card_get_time)
    TextView cardGetTime;
    @Bind(R.id.card_lose_time)
    TextView cardLoseTime;
    @Bind(R.id.card_use)
    Button cardUse;
    @Bind(R.id.card_rule)
    TextView cardRule;

    private CardItemContant cardItemContant;

    private String cardID;

    @Override
    public void initView() {
        setContentView(R.layout.activity_card_detail);
        //注入绑定控件
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("卡券详情");
    }

    @Override
    public void initListener() {
        cardUse.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // If no coupon is found, the views stay empty and cardID stays null.
        cardItemContant = (CardItemContant)
        getIntent().getExtras().getSerializable("cardItemContant");

        if (cardItemContant != null) {
            cardID = cardItemContant.getCardID();
            initViewData();
        }

    }

    private void initViewData() {

        Glide.with(mContext).load(cardItemContant.getCardIcon()).into(cardIcon);
        cardTvName.setText(cardItemContant.getCardName());
        cardGetTime.setText("获取时间: " + cardItemContant.cardGetTime);

        cardLoseTime.setText("失效时间: " + cardItemContant.getCardLoseTime());

        // The rule text arrives with a literal backslash followed by n. This turns each such pair
        // into a real line break, so "a\nb" shows on two lines.
        String s = cardItemContant.cardDetail.replace("\\n", "\n");

        cardRule.setText(s);

        //防止重复点击
        if (cardItemContant.is_used.equals("1")) {
            //已使用
            cardUse.setEnabled(false);
            cardUse.setText("已使用");
        } else if (cardItemContant.is_used.equals("0")) {

            // An unused coupon is shown as expired only when is_lose is exactly "0". Any other
            // value leaves the button enabled. If is_used is neither "0" nor "1", the button keeps
            // its layout default.
            if (cardItemContant.is_lose.equals("0")) {
                //已失效
                cardUse.setText("已失效");
                cardUse.setEnabled(false);
            } else {
                //未过期,可以继续使用
                cardUse.setEnabled(true);
            }

        }


    }


    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.card_use:

                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("确定使用吗?")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                useCard();
                                sDialog.dismiss();

                            }
                        })
                        .show();

                break;
        }
    }

    public void useCard() {

        String phoneNumber = MyApplication.getUserPhoneNumber();

        // Unlike the list response, this one has retCode and retMsg at the top level. On success
        // the button is disabled but its text is not changed. The coupon moves to another tab only
        // when CardActivity reloads in onRestart.
        Connect.getInstance().userCard(this, cardID, phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String retCode = jsonOBJ.optString("retCode");
                    String msgInfo = jsonOBJ.optString("retMsg");

                    if (retCode.equals("0")) {
                        cardUse.setEnabled(false);
                        //使用成功

                        ToastUtils.showToast(mContext, "使用卡券成功！" + "具体生效时间请以短信通知为准。");

                    } else {

                        // Any non-"0" code shows the server's retMsg as the toast text.
                        ToastUtils.showToast(mContext, msgInfo);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }
}
