/*
 * Lists the gifts that the logged-in user can afford with their bean balance, and runs the
 * exchange of one of them. Each time the page becomes visible, or after a pull-to-refresh, it
 * reads the login state, the account and the balance, then requests the gift list for that
 * account. Only rows whose giftScore fits the balance go into the adapter. The fragment is handed
 * to ExchangeAdapter as its GetObj, and getObj checks stock, login and balance before a confirm
 * dialog leads to checkExchangedFluc and then exchangeFluc. The fields exchangeItem, productID and
 * phoneNumber are set along that path and read by exchangeFluc, so exchangeFluc depends on getObj
 * and checkExchangedFluc having run first.
 */
package com.huawei.smartflux.Fragment.ExchangeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Activity.FluxDetailActivity;
import com.huawei.smartflux.Adapter.ExchangeAdapter;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.ExchangeItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我可兑换
 */
public class ChildCanExchangeFragmrnt extends BaseFragment implements OnRefreshListener, MyInterFaceUtile.GetObj {
    private static final String TAG = "ChildCanExchangeFragmrn";
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView exchangeIvContant;
    /**
     * Bean balance parsed from the "wanNumber" preference. It is 0 until a non-empty value has
     * been read, so until then only gifts that cost 0 or less pass the list filter.
     */
    private int mWanNumber;
    /**
     * Backing list for the adapter. Every call to initRecyleView passes this same instance, and
     * each successful list response clears and refills it.
     */
    ArrayList<ExchangeItem> data = new ArrayList<>();

    /**
     * Account number sent with the list request; it is set to "" when the user is logged out.
     */
    private String phoneNumer;
    private Context context;
    ExchangeAdapter exchangeAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_can_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        context = getActivity();
        recyclerView = (RecyclerView) findViewById(R.id.can_rc);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        exchangeIvContant = (ImageView) findViewById(R.id.exchange_iv_contant);
        //设置 RecyclerVIew
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself handles pull-to-refresh, through onRefresh.
        refreshLayout.setOnRefreshListener(this);//刷新
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        boolean isLogin = MyApplication.get("isLogin", false);
        if (isLogin) {
            exchangeIvContant.setVisibility(View.GONE);
            phoneNumer = MyApplication.get("userAcount", "");
            // The request is asynchronous. Its success callback filters against mWanNumber when
            // the response arrives, which is after the lines below have parsed the current
            // balance.
            getExChangePageData();
            String wanNumber = sp.getString("wanNumber", "");//玩豆个数
            if (!TextUtils.isEmpty(wanNumber)) {
                mWanNumber = Integer.parseInt(wanNumber);
            }
        } else {
            exchangeIvContant.setVisibility(View.VISIBLE);
            phoneNumer = "";
        }
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void setListener() {
        super.setListener();
        exchangeIvContant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        exchangeIvContant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fetches the gift list for phoneNumer and rebuilds data from the rows the balance can pay
     * for. Whatever the outcome, onFinish stops the refresh indicator.
     */
    private void getExChangePageData() {
        //1.登陆后获取手机号
        //2.根据手机号，接口传值
        Connect.getInstance().getExchangeData(this, "1", "1", "10", phoneNumer, new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so a pull-to-refresh always ends even when
                // the request fails.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws JSONException, which the outer catch
                    // swallows. The list on screen then stays unchanged.
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    // JudgeHandleHelper picks the callback from errCode, and only errCode_Success
                    // touches the list.
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            try {
                                // getJSONArray throws if "rows" is missing. Because that happens
                                // before data.clear(), the current list is kept.
                                JSONArray rows = jsonOBJ.getJSONArray("rows");
                                // Clearing first makes a refresh replace the items instead of
                                // appending to them.
                                data.clear();
                                // With zero rows the placeholder replaces the list, and
                                // initRecyleView is not called.
                                if (rows.length() == 0) {
                                    exchangeIvContant.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    exchangeIvContant.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // Fields are read with optString, so a missing field becomes
                                    // "" rather than failing the row.
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject itemOBj = rows.optJSONObject(i);
                                        ExchangeItem exchangeItem = new ExchangeItem();
                                        exchangeItem.setStock(itemOBj.optString("giftRest"));
                                        exchangeItem.setTitle(itemOBj.optString("giftName"));
                                        exchangeItem.setImgSrc(itemOBj.optString("iconUrl"));
                                        exchangeItem.setGiftId(itemOBj.optString("giftId"));
                                        exchangeItem.setContent(itemOBj.optString("giftContent"));
                                        exchangeItem.setSpend(itemOBj.optString("giftScore"));
                                        exchangeItem.setGiftEndTime(itemOBj.optString("giftEndTime"));
                                        exchangeItem.setGiftStartTime(itemOBj.optString("giftStartTime"));
                                        // A gift without a giftScore has no bean cost, so it cannot
                                        // be exchanged here.
                                        if (TextUtils.isEmpty(exchangeItem.getSpend())) continue;
                                        int exchangSpend = Integer.parseInt(exchangeItem.getSpend());

                                        // Worked example: with mWanNumber 50, a giftScore of "30"
                                        // is kept, "50" is kept (the comparison includes equality)
                                        // and "80" is skipped.
                                        if (mWanNumber >= exchangSpend) {
                                            data.add(exchangeItem);
                                        }
                                    }
                                    // This runs even when every row was filtered out.
                                    // initRecyleView then shows the placeholder, while the
                                    // RecyclerView stays visible from the line above.
                                    initRecyleView(data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
                // Only the base handling runs here; onFinish still ends the refresh.
                super.onError(response);
            }
        });
    }

    //初始化rv
    private void initRecyleView(final ArrayList<ExchangeItem> fluxData) {
        if (fluxData.size() == 0) {
            exchangeIvContant.setVisibility(View.VISIBLE);
        } else {
            exchangeIvContant.setVisibility(View.GONE);
        }
        if (exchangeAdapter == null) {
            exchangeAdapter = new ExchangeAdapter(R.layout.item_exchange, fluxData, this);
            recyclerView.setAdapter(exchangeAdapter);
            exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), FluxDetailActivity.class);
                    // fluxData is the same list instance as data, so after later setNewData calls
                    // the position still indexes the rows currently shown.
                    intent.putExtra("GiftID", fluxData.get(position).getGiftId());
                    startActivity(intent);
                }
            });
        } else {
            exchangeAdapter.setNewData(fluxData);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the refresh layout's view before re-reading the login state and
        // reloading.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isLogin = MyApplication.get("isLogin", false);
                if (isLogin) {
                    exchangeIvContant.setVisibility(View.GONE);
                    phoneNumer = MyApplication.get("userAcount", "");
                    getExChangePageData();
                    String wanNumber = sp.getString("wanNumber", "");//玩豆个数
                    if (!TextUtils.isEmpty(wanNumber)) {
                        mWanNumber = Integer.parseInt(wanNumber);
                    }
                    getExChangePageData();
                } else {
                    exchangeIvContant.setVisibility(View.VISIBLE);
                    phoneNumer = "";
                    // When logged out no request is made, so no onFinish will arrive; the refresh
                    // has to be stopped here.
                    refreshLayout.finishRefresh();
                }
            }
        }, 2000);
    }


    // 兑换功能
    private String phoneNumber;
    /**
     * Gift id taken in getObj and sent by exchangeFluc.
     */
    private String productID;
    /**
     * Cost of the chosen gift. It is overwritten only when the gift's spend is non-empty.
     */
    private int exchangSpend;//消耗玩豆数量

    /**
     * The gift most recently passed to getObj. checkExchangedFluc reads its giftId.
     */
    ExchangeItem exchangeItem;

    @Override
    public void getObj(Object object) {
        if (object != null) {
            exchangeItem = (ExchangeItem) object;
            productID = exchangeItem.getGiftId();
        }
        if ("0".equals(exchangeItem.getStock())) {
            ToastUtils.showToast(mContext, "库存不足无法兑换哦~");
        } else if (sp.getBoolean("isLogin", false)) {
            String wanNumber = sp.getString("wanNumber", "");//玩豆个数
            if (!TextUtils.isEmpty(wanNumber)) {
                mWanNumber = Integer.parseInt(wanNumber);
                if (!TextUtils.isEmpty(exchangeItem.getSpend())) {
                    exchangSpend = Integer.parseInt(exchangeItem.getSpend());
                } else {
                    ToastUtils.showToast(mContext, "物品库存查询有误。请刷新重试");
                }
                if (mWanNumber >= exchangSpend) {
                    SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("确定兑换吗?")
                            .setContentText("你将花费" + exchangeItem.getSpend() + "玩豆,兑换" + exchangeItem.getTitle())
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
                                    // Confirming starts the server-side eligibility check; the
                                    // exchange itself happens only if that check returns "0".
                                    checkExchangedFluc();
                                    sDialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    ToastUtils.showToast(mContext, "玩豆数量不足哦~");
                }
            } else {
                ToastUtils.showToast(mContext, "你的玩豆数量查询有误，请到群里反馈");
            }
        } else {
            ToastUtils.showToast(mContext, "请先登录吧！");
        }
    }


    /**
     * 查询兑换流量情况
     */
    public void checkExchangedFluc() {
        phoneNumber = sp.getString("userAcount", "");
        Connect.getInstance().isExchangeFlux(this, exchangeItem.getGiftId(), phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A missing retCode yields "", which falls to the generic error branch.
                    String errCode = new JSONObject(response.body()).optString("retCode");

                    if (errCode.equals("0")) {
                        exchangeFluc();
                    } else if (errCode.equals("-2")) {
                        ToastUtils.showToast(mContext, "同种流量包，一个月只能兑换一次哦~");
                    } else {
                        ToastUtils.showToast(mContext, "出错请稍后再试~");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "出错请稍后再试~");
                }
            }
        });
    }


    /**
     * Performs the exchange with the phoneNumber and productID set earlier. This response is
     * judged by errCode, not retCode. On "0" it shows a success toast and posts
     * LoginMessage("login") on EventBus; any other value shows a failure toast. A body that cannot
     * be parsed is only logged.
     */
    public void exchangeFluc() {
        Connect.getInstance().doExchangeFlux(this, phoneNumber, productID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject obj = new JSONObject(response.body());
                    String errCode = obj.optString("errCode");
                    if (errCode.equals("0")) {
                        ToastUtils.showToast(mContext, "兑换成功具体生效时间请以短信通知为准！");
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


}
