/*
 * Shows one flux recharge offer and lets the user order it. initData takes the offer ID from the
 * intent and requests the offer's details. The first returned row fills the icon, title, fee and
 * rule views and stores the title and fee for later. The order button stays disabled until the
 * agreement checkbox is ticked. Pressing it goes through checkAndLogin, then asks for
 * confirmation; on confirm it sends the order with the intent's ID, the stored phone number and
 * the fee, and shows a loading dialog until the request finishes.
 */
package com.huawei.smartflux.Activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.ConfrimDialog;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity
{
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.recharge_iv_icon)
    ImageView rechargeIvIcon;
    @Bind(R.id.recharge_tv_title)
    TextView rechargeTvTitle;
    @Bind(R.id.recharge_tv_spend)
    TextView rechargeTvSpend;
    @Bind(R.id.detail_tv_type)
    TextView detailTvType;
    @Bind(R.id.recharge_tv_rule)
    TextView rechargeTvRule;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.detail_btn)
    Button detailBtn;
    private String fluxID;
    private String phoneNumber;
    /**
     * The fee and the title are set only by initViewData, so both are null until the detail
     * request succeeds.
     */
    private String fluxSpend;
    private String fluxTitle;
    private Dialog loadDialog;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.bind(this);
        // phoneNumber stays null if no user is logged in when the view is built. Ordering reads it
        // again, so a login from this screen counts.
        if (MyApplication.isLogin())
        {
            phoneNumber = MyApplication.get("userAcount", "");
        }
    }

    @Override
    public void initListener()
    {
        detailBtn.setOnClickListener(this);
        checkbox.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        whiteTitleTextMiddle.setText("流量充值");
        fluxID = getIntent().getStringExtra("FluxID");
        // Ordering starts disabled; only ticking the checkbox in onInnerClick enables it.
        detailBtn.setEnabled(false);
        // Without a FluxID extra, no detail request is made and the views keep their layout
        // defaults.
        if (fluxID != null)
        {
            getFluxDetailInfo();
        }
    }

    @Override
    public void onInnerClick(View v)
    {
        switch (v.getId())
        {
            case R.id.detail_btn:
                doConfrim();
                break;
            case R.id.checkbox:
                // The button follows the checkbox state on every click, so unticking disables
                // ordering again.
                if (checkbox.isChecked())
                {
                    detailBtn.setEnabled(true);
                } else
                {
                    detailBtn.setEnabled(false);

                }
                break;
        }
    }

    private void doConfrim()
    {
        checkAndLogin(new MyInterFaceUtile.DoCallBack()
        {
            @Override
            public void doCallBack()
            {
                phoneNumber = MyApplication.get("userAcount", "");
                ConfrimDialog conDia = new ConfrimDialog(thisActivity, new MyInterFaceUtile.DialogCallBack()
                {
                    @Override
                    public void status(int status)
                    {
                        // Only the confirm status orders; any other status returns without a
                        // loading dialog or a request.
                        if (status == Constant.Dia_CONFIRM)
                        {
                            loadDialog = LoadingDialogUtils.createLoadingDialog(thisActivity, "正在订购请稍后。。");
                            bugProduct();
                        }
                    }
                }, false);
                // The prompt names fluxTitle, which is the title stored by initViewData.
                conDia.setContent("你将订购" + fluxTitle);
                conDia.setConfrimMsg("确定");
                conDia.show();
            }
        });
    }

    private void getFluxDetailInfo()
    {
        // initData already rules out null; this check also skips an empty ID.
        if (!TextUtils.isEmpty(fluxID))
        {
            Connect.getInstance().getFluxDetail(this, fluxID, new MyStringCallback(mContext)
            {
                @Override
                public void onSuccess(Response<String> response)
                {
                    try
                    {
                        final JSONObject jsonObject = new JSONObject(response.body());
                        String errCode = jsonObject.optString("errCode");
                        JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack()
                        {
                            @Override
                            public void errCode_Success()
                            {
                                JSONArray jsonArray = jsonObject.optJSONArray("rows");
                                // Only the first row is shown; an empty array leaves the views as
                                // they are.
                                if (jsonArray.length() > 0)
                                {
                                    JSONObject jsonData = jsonArray.optJSONObject(0);
                                    // HTML line breaks in the rule text become newlines, so
                                    // "a<br/>b" shows as two lines in the TextView.
                                    String fluxRule = jsonData.optString("activityDetail").replaceAll("<br/>", "\n");
                                    // These locals shadow the fields of the same names, so the
                                    // field fluxID keeps the intent's value and fluxTitle is set
                                    // only through initViewData.
                                    String fluxID = jsonData.optString("activityId");
                                    String fluxTitle = jsonData.optString("activityName");
                                    String fluxTime = jsonData.optString("activityEndTime");
                                    String fluxSpend = jsonData.optString("activityFee");
                                    String activityRemark = jsonData.optString("activityRemark");
                                    String serverDate = jsonData.optString("serverDate");
                                    String fluxIcon = jsonData.optString("activityImgUrl");
                                    initViewData(fluxIcon, fluxTitle, fluxSpend, fluxRule);
                                }
                            }

                            @Override
                            public void errCode_Err()
                            {
                            }
                        });
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response)
                {
                    super.onError(response);
                }
            });
        }
    }

    private void initViewData(String icon, String title, String spend, String rule)
    {
        // Storing the title and fee here makes them available to the confirmation prompt and to
        // the order request.
        fluxTitle = title;
        fluxSpend = spend;
        // Glide loads the icon URL in the background and sets it on the image view when it is
        // ready.
        Glide.with(thisActivity).load(icon).into(rechargeIvIcon);
        rechargeTvTitle.setText(title);
        // The fee is shown with a prefix and a unit; for example, a spend of 10 becomes 资费:10元.
        rechargeTvSpend.setText("资费:" + spend + "元");
        rechargeTvRule.setText(rule);
    }

    //无确认订购流量产品
    public void bugProduct()
    {
        // Sends the intent's offer ID, the phone number read inside the login callback and the fee
        // stored by initViewData, with an empty string as the fourth argument. The callback is
        // built with the bug_tips string resource.
        Connect.getInstance().bugFlucNoConfrim(this, fluxID, phoneNumber, fluxSpend, "", new MyStringCallback(mContext, getResources().getString(R.string.bug_tips))
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // This reply reports its result in retCode and retMsg, not in the errCode used
                    // by the detail reply.
                    String errCode = jsonObject.optString("retCode");
                    String errMSG = jsonObject.optString("retMsg");
                    // On "0" the checkbox and the button are reset, so a second order needs the
                    // box ticked again. On any other code, the server's message is shown.
                    if (errCode.equals("0"))
                    {
                        ToastUtils.showToast(mContext, "订购成功！具体生效时间请以短信通知为准！");
                        checkbox.setChecked(false);
                        detailBtn.setEnabled(false);
                    } else
                    {
                        ToastUtils.showToast(mContext, errMSG);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish()
            {
                // onFinish closes the loading dialog created on confirm, whether the request
                // succeeded or failed.
                super.onFinish();
                LoadingDialogUtils.closeDialog(loadDialog);
            }
        });
    }
}
