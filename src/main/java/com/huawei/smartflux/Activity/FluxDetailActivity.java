/*
 * Shows one gift's details and lets the user buy it for money or exchange it for score. initView
 * binds views and reads the gift id from the "GiftID" intent extra. initData then shows the stored
 * score and requests the gift; the first row of the response fills the fields and drives
 * initViewData. Button clicks set TYPE_BTN and go through checkExchangedFluc, whose success
 * response dispatches on TYPE_BTN to doBugCheck or exchangeFluc; the exchange button first shows a
 * confirm dialog from doExchange. A successful buy or exchange reloads the gift, and an exchange
 * also refreshes the score and posts a LoginMessage on EventBus.
 */
package com.huawei.smartflux.Activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FluxDetailActivity extends BaseActivity {

    /**
     * Package-private so FluxDetailActivity$$ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs in initView.
     */
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.flux_iv_icon)
    ImageView fluxIvIcon;
    @Bind(R.id.flux_tv_rule)
    TextView fluxTvRule;
    @Bind(R.id.detail_tv_title)
    TextView detailTvTitle;
    @Bind(R.id.detail_tv_spend)
    TextView detailTvSpend;
    @Bind(R.id.detail_tv_stock)
    TextView detailTvStock;
    @Bind(R.id.detail_tv_type)
    TextView detailTvType;
    @Bind(R.id.detail_tv_1)
    TextView detailTv1;
    @Bind(R.id.detail_tv_wandou)
    TextView detailTvWandou;
    @Bind(R.id.detail_btn_bug)
    Button detailBtnBug;
    @Bind(R.id.detail_ll_bug)
    LinearLayout detailLlBug;
    @Bind(R.id.detail_btn_exchange)
    Button detailBtnExchange;
    @Bind(R.id.detail_ll_exchange)
    LinearLayout detailLlExchange;
    private String fluxTitle;
    private String fluxSpend;
    private String wanNumber;

    private String fluxID;
    private String fluxRemark;
    private String fluxRule;
    private String fluxEndTime;
    private String fluxIcon;
    private boolean isBug = false;
    private String fluxServerDate;
    private String webPageID;
    private String giftID;//礼品ID
    /**
     * Id taken from the detail response and sent only by doBug; the detail, status and exchange
     * requests use giftID from the intent instead.
     */
    private String giftId;
    private String giftCost;
    /**
     * Purchase mode text from the response, which initViewData reads to choose which button rows
     * are shown.
     */
    private String giftParam;
    private String giftTile;
    private String giftContent;
    private String giftScore;
    /**
     * Remaining stock as text; exactly "0" disables both buttons and stops doBugCheck and
     * doExchange.
     */
    private String giftRest;//剩余
    private String imgUrl;
    private boolean isFirst = true;//首次加载详情


    @Override
    public void initView() {
        setContentView(R.layout.activity_flux_detail);
        ButterKnife.bind(this);
        // Null when the extra is missing, in which case initData skips the request.
        giftID = getIntent().getStringExtra("GiftID");
    }

    @Override
    public void initListener() {
        detailBtnExchange.setOnClickListener(this);
        detailBtnBug.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the score cached under "wanNumber", which getScoreTotal rewrites after an
        // exchange.
        detailTvWandou.setText("我的玩豆："+configSP.getString("wanNumber",""));
        if (giftID != null) {
            getGiftDetail(giftID);
        }
    }

    /**
     * 获取礼品详情
     */
    private void getGiftDetail(String giftID) {
        // An empty id also skips the request, so both null and "" leave the views in their layout
        // state.
        if (!TextUtils.isEmpty(giftID)) {
            Connect.getInstance().getGiftDetail(thisActivity, giftID, new MyStringCallback(mContext) {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        final JSONObject jsonOBJ = new JSONObject(response.body());
                        String errCode = jsonOBJ.optString("errCode");
                        JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                            @Override
                            public void errCode_Success() {
                                JSONArray rows = jsonOBJ.optJSONArray("rows");
                                if (rows.length() == 0) {//数据为空

                                } else {
                                    if (rows.length() >= 1) {
                                        // Only the first row is read; any later rows are ignored.
                                        JSONObject obj = rows.optJSONObject(0);
                                        giftTile = obj.optString("giftName");
                                        giftId = obj.optString("giftId");
                                        giftContent = obj.optString("giftContent");
                                        giftScore = obj.optString("giftScore");
                                        giftCost = obj.optString("giftCost");
                                        giftParam = obj.optString("giftParam");
                                        imgUrl = obj.optString("iconUrl");
                                        giftRest = obj.optString("giftRest");
                                        // initViewData depends on giftRest, giftContent and the
                                        // other fields set just above.
                                        initViewData();
                                    }
                                }
                            }

                            @Override
                            public void errCode_Err() {

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Account from configSP "userAcount", reread by checkExchangedFluc and exchangeFluc;
     * getScoreTotal reads it, and exchangeFluc sets it just before calling getScoreTotal.
     */
    private String phoneNumber;


    private void initViewData() {
        // Only the first detail load checks the exchange status, and reloads after a buy or
        // exchange skip it. If no button has been pressed yet, TYPE_BTN is 0 and the check only
        // sets button states.
        if (isFirst) {
            //检查该流量是否已兑换
            checkExchangedFluc();
        }
        isFirst = false;
        // Stock is compared as text, so only exactly "0" counts as out of stock. This runs on
        // every load and resets both buttons, including a buy button that doBug disabled.
        if (giftRest.equals("0")) {
            detailBtnBug.setEnabled(false);
            detailBtnExchange.setEnabled(false);
        } else {
            detailBtnBug.setEnabled(true);
            detailBtnExchange.setEnabled(true);
        }
        // Glide loads the icon URL asynchronously into fluxIvIcon.
        Glide.with(mContext).load(imgUrl).into(fluxIvIcon);
        detailTvTitle.setText(giftTile);
        whiteTitleTextMiddle.setText(giftTile);
        detailTvStock.setText("库存量：" + giftRest);
        // giftContent is HTML and is rendered through Html.fromHtml. In the giftParam branches
        // below, a value other than "1", "2" or "3" leaves row visibility and the price text
        // unchanged.
        fluxTvRule.setText(Html.fromHtml(giftContent));
        //1为两种都可兑换   2为只用玩豆兑换     3 为只按固定金额买入
        if ("1".equals(giftParam)) {
            detailLlExchange.setVisibility(View.VISIBLE);
            detailLlBug.setVisibility(View.VISIBLE);
            detailTvSpend.setText("所需玩豆：" + giftScore + "/资费：" + giftCost + "元");
        } else if ("2".equals(giftParam)) {
            detailLlExchange.setVisibility(View.VISIBLE);
            detailLlBug.setVisibility(View.GONE);
            detailTvSpend.setText("所需玩豆：" + giftScore);
        } else if ("3".equals(giftParam)) {
            detailLlBug.setVisibility(View.VISIBLE);
            detailLlExchange.setVisibility(View.GONE);
            detailTvSpend.setText("资费：" + giftCost + "元");
        }
    }


    /**
     * Records which button started the pending status check: 0 none, 1 buy, 2 exchange. The
     * response in checkExchangedFluc reads it to pick the next step.
     */
    private int TYPE_BTN = 0;

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.detail_btn_bug:
                TYPE_BTN = 1;
                checkExchangedFluc();
                break;
            case R.id.detail_btn_exchange:
                // TYPE_BTN becomes 2 after doExchange returns; it is read later, when the dialog's
                // confirm starts checkExchangedFluc and that response arrives.
                doExchange();
                TYPE_BTN = 2;
                break;
        }
    }

    /**
     * Reached from the response in checkExchangedFluc when TYPE_BTN is 1. It repeats the stock
     * check, then passes doBug to checkAndLogin as the callback.
     */
    private void doBugCheck() {
        if (giftRest.equals("0")) {
            ToastUtils.showToast(mContext, "库存不足了哦~");
        } else {
            checkAndLogin(new MyInterFaceUtile.DoCallBack() {
                @Override
                public void doCallBack() {
                    doBug();
                }
            });
        }
    }

    /**
     * 购买
     */
    private void doBug() {
        // This account comes from MyApplication, while the other requests take it from configSP.
        String phoneNumber = MyApplication.getUserPhoneNumber();
        // Sends giftId, the account, an empty string and giftCost; the callback is given the
        // bug_tips string resource.
        Connect.getInstance().doTimeBugNew(this, giftId, phoneNumber,"", giftCost,
                new MyStringCallback(mContext, getResources().getString(R.string.bug_tips)) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retCode = jsonObject.optString("retCode");
                            String retMSG = jsonObject.optString("retMsg");
                            // retCode "0" marks success, and retMsg from the server is shown in
                            // both cases. On success the buy button is disabled and the detail is
                            // reloaded to pick up the new stock.
                            if ("0".equals(retCode)){
                                ToastUtils.showToast(mContext,retMSG);
                                detailBtnBug.setEnabled(false);
                                getGiftDetail(giftID);
                            }else {
                                ToastUtils.showToast(mContext,retMSG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 兑换
     */
    public void doExchange() {
        // When stock is out, a toast is shown and neither the login step nor the dialog runs.
        if (giftRest.equals("0")) {
            ToastUtils.showToast(mContext, "库存不足了哦~");
        } else {
            checkAndLogin(new MyInterFaceUtile.DoCallBack() {
                @Override
                public void doCallBack() {
                    // Both the cached "wanNumber" and giftScore must hold integer text for
                    // parseInt.
                    int mWanNumber = Integer.parseInt(configSP.getString("wanNumber", ""));
                    int exchangSpend = Integer.parseInt(giftScore);
                    // For example, a cached 120 against a giftScore of 100 opens the confirm
                    // dialog, while a cached 80 shows the not-enough-score toast.
                    if (mWanNumber >= exchangSpend) {
                        new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("确定兑换吗?")
                                .setContentText("你将花费" + giftScore + "玩豆,兑换" + giftTile)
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
                                        // Confirm starts the status check, and with TYPE_BTN at 2
                                        // its success response calls exchangeFluc.
                                        checkExchangedFluc();
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showToast(mContext, "玩豆数量不足哦~");
                    }
                }
            });
        }

    }

    /**
     * 检查该流量是否已兑换
     */
    public void checkExchangedFluc() {
        // Reread on every call so phoneNumber holds the current account for this request and later
        // ones.
        phoneNumber = configSP.getString("userAcount", "");
        // Uses a plain OkGo StringCallback and reads retCode and retMsg rather than errCode.
        Connect.getInstance().isExchangeFlux(this, giftID, phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("retCode");
                    String errMSG = jsonOBJ.optString("retMsg");
                    // Only "0" lets the flow continue. It re-enables only the buy button, and with
                    // TYPE_BTN at 0 nothing further is requested.
                    if (errCode.equals("0")) {
                        detailBtnBug.setEnabled(true);
                        if (TYPE_BTN == 1) {
                            doBugCheck();
                        } else if (TYPE_BTN == 2) {
                            exchangeFluc();
                        }
                    } else if (errCode.equals("-2")) {
                        // Both "-2" here and any other code below disable both buttons and show
                        // retMsg.
                        detailBtnBug.setEnabled(false);
                        detailBtnExchange.setEnabled(false);
                        ToastUtils.showToast(mContext, errMSG);
                    } else {
                        detailBtnBug.setEnabled(false);
                        detailBtnExchange.setEnabled(false);
                        ToastUtils.showToast(mContext, errMSG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 流量兑换请求
     */
    public void exchangeFluc() {
        phoneNumber = configSP.getString("userAcount", "");
        // Sends the giftID from the intent; errCode "0" means success.
        Connect.getInstance().doExchangeFlux(this, phoneNumber, giftID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    if (errCode.equals("0")) {
                        ToastUtils.showToast(mContext, "兑换成功具体生效时间请以短信通知为准！");
                        // After success, the detail reload refreshes stock and buttons, and
                        // getScoreTotal requests the score using the phoneNumber set above. The
                        // LoginMessage posted on EventBus reaches any subscribers registered for
                        // it.
                        getGiftDetail(giftID);
                        getScoreTotal();
                        EventBus.getDefault().post(new LoginMessage("login"));
                    } else {
                        ToastUtils.showToast(mContext, "兑换失败,请稍后再试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getScoreTotal() {
        Connect.getInstance().getScoreTotal(this, phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            String errMsg = jsonOBJ.optString("errMsg");
                            // The score is the text before the first "~" in errMsg, e.g. "350~10"
                            // gives "350". An errMsg without "~" is used whole.
                            wanNumber = errMsg.split("~")[0];
                            // commit writes the preferences synchronously, so later reads of
                            // "wanNumber" in initData and doExchange see the new value.
                            configSP.edit().putString("wanNumber", wanNumber).commit();
                            initWandouNumber();
                        }

                        @Override
                        public void errCode_Err() {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initWandouNumber() {
        detailTvWandou.setText("我的玩豆： " + wanNumber);
    }

}
