/*
 * Shows a list of exchangeable gifts for one of three categories, picked with three tab TextViews,
 * and lets a logged-in user spend points on one. Becoming visible, a tab click and pull-to-refresh
 * all call getExChangePageData. It sends the current type, rebuilds fluxData from the response
 * rows and hands the list to initRecyleView, which creates the adapter once and afterwards only
 * swaps data. Buying goes through shared fields: getObj stores the tapped item in exchangeItem and
 * productID, runs its checks and shows a confirm dialog. Confirming calls checkExchangedFluc,
 * whose success calls exchangeFluc, so both rely on getObj having run first.
 */
package com.huawei.smartflux.Fragment.ExchangeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Implementing GetObj lets the adapter, which receives this fragment in its constructor, report a
 * tapped item back through getObj.
 */
public class ChildHotFragmrnt extends BaseFragment implements View.OnClickListener, MyInterFaceUtile.GetObj, OnRefreshListener{
    private TextView productFlux,productMore,productObj;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<ExchangeItem> fluxData=new ArrayList<>();
    /**
     * Category value sent with every list request; it starts at "42" to match productFlux being
     * selected in initView, and onClick overwrites it.
     */
    public  String type="42";
    private Context context;
    private LinearLayout llNoContant;
    private View notDataView;
    /**
     * Reread from preferences before each request, so a change of account is picked up without
     * recreating the fragment.
     */
    String phoneNumber="";
    /**
     * Set by getObj and read by exchangeFluc, so it always names the gift last passed to getObj.
     */
    String productID ="";
    ExchangeAdapter exchangeAdapter;
    /**
     * Last item passed to getObj; the dialog text and checkExchangedFluc read it after getObj
     * returns.
     */
    ExchangeItem exchangeItem;
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_hot;
    }

    @Override
    protected void initView() {
        super.initView();
        context = getActivity();
        recyclerView=(RecyclerView) findViewById(R.id.hot_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        productFlux=(TextView)findViewById(R.id.product_tv_hot_flux);
        productMore=(TextView)findViewById(R.id.product_tv_hot_more);
        productObj=(TextView)findViewById(R.id.product_tv_hot_obj);
        llNoContant = (LinearLayout) findViewById(R.id.ll_no_cotant);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Marks the first tab selected so the highlight agrees with the initial type "42".
        productFlux.setSelected(true);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // getExChangePageData reads the account from sp, so it is filled from MyApplication here
        // before the first load.
        if (sp == null) {
            sp = MyApplication.getPreferences();
        }
        // Reloads on every visibility change, so stock and prices are fresh each time the tab is
        // shown.
        getExChangePageData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        productFlux.setOnClickListener(this);
        productMore.setOnClickListener(this);
        productObj.setOnClickListener(this);
        llNoContant.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }
    private void getExChangePageData() {
        // Reads the "userAcount" key with "" as default, so a logged-out user still loads the
        // list, with an empty account.
        phoneNumber = sp.getString("userAcount", "");
        // The fixed "1" and "10" arguments are sent on every load, and fluxData is cleared before
        // filling, so each load replaces the list rather than appending to it.
        Connect.getInstance().getExchangeData(this, type, "1", "10",phoneNumber, new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after both success and error, so the refresh spinner stops
                // either way.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    final String errCode = jsonOBJ.optString("errCode");

                    //rows 数组长度判空处理
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            try {
                                // getJSONArray throws when "rows" is missing or not an array, and
                                // this happens before fluxData is cleared, so the old list stays
                                // on screen.
                                JSONArray rows=  jsonOBJ.getJSONArray("rows");
                                // The adapter holds this same list object, so it is cleared in
                                // place and refilled rather than replaced.
                                fluxData.clear();
                               if (rows.length() == 0)
                               {
                                   llNoContant.setVisibility(View.VISIBLE);
                                   // The emptied list is still pushed to the adapter so that items
                                   // from a previously selected category disappear.
                                   initRecyleView(fluxData);
                               }
                               else
                               {
                                   llNoContant.setVisibility(View.GONE);
                                   for(int i=0;i<rows.length();i++){
                                       JSONObject itemOBj=rows.optJSONObject(i);
                                       String giftType=itemOBj.optString("giftType");
                                       ExchangeItem exchangeItem=new ExchangeItem();
                                       // optString yields "" for a missing field; getObj relies on
                                       // this, since an empty giftScore stops the exchange with a
                                       // toast.
                                       exchangeItem.setStock(itemOBj.optString("giftRest"));//库存
                                       exchangeItem.setTitle(itemOBj.optString("giftName"));//title
                                       exchangeItem.setImgSrc(itemOBj.optString("iconUrl"));//图
                                       exchangeItem.setGiftId(itemOBj.optString("giftId"));//商品id
                                       exchangeItem.setContent(itemOBj.optString("giftContent"));
                                       exchangeItem.setSpend(itemOBj.optString("giftScore"));//消耗的币
                                       exchangeItem.setGiftEndTime(itemOBj.optString("giftEndTime"));
                                       exchangeItem.setGiftStartTime(itemOBj.optString("giftStartTime"));
                                       fluxData.add(exchangeItem);
                                   }
                                   if (fluxData.size() == 0)
                                   {
                                       llNoContant.setVisibility(View.VISIBLE);
                                   }
                                   else

                                   {
                                       llNoContant.setVisibility(View.GONE);
                                       // Hands the rebuilt list to the adapter, creating the
                                       // adapter on the first successful load.
                                       initRecyleView(fluxData);
                                   }
                               }



                            } catch (JSONException ex) {
                                ex.printStackTrace();

                            }

                        }

                        @Override
                        public void errCode_Err() {

                        }
                    });

                } catch (JSONException ex) {
                    ex.printStackTrace();

                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The parameter is the fluxData field itself, so the click listener's fluxData.get(position)
     * indexes the same list the adapter displays.
     */
    private void initRecyleView(final ArrayList<ExchangeItem> fluxData) {
        if (exchangeAdapter == null)
        {
            // Passing this gives the adapter the GetObj callback that starts the purchase flow.
            exchangeAdapter=new ExchangeAdapter(R.layout.item_exchange,fluxData,this);
            recyclerView.setAdapter(exchangeAdapter);
            exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), FluxDetailActivity.class);
                    // FluxDetailActivity gets the gift id under the "GiftID" key.
                    intent.putExtra("GiftID",  fluxData.get(position).getGiftId());
                    startActivity(intent);
                }
            });
        }
        else
        {
            exchangeAdapter.setNewData(fluxData);
        }


    }

    @Override
    public void onClick(View v) {
        // All three tabs are deselected before one is selected again, so only one is highlighted.
        // A click on llNoContant matches no case and leaves type unchanged, so the reload below
        // retries the current category.
        initViewStatus();
       switch (v.getId())
       {
           case R.id.product_tv_hot_flux://点击流量页
               productFlux.setSelected(true);
               type="42";
               break;
           case R.id.product_tv_hot_more:
               productMore.setSelected(true);
               type="43";
               break;
           case R.id.product_tv_hot_obj:
               productObj.setSelected(true);
               type="45";
               break;

       }

       //刷新数据
        getExChangePageData();
    }

    private void initViewStatus() {
      productFlux.setSelected(false);
      productMore.setSelected(false);
      productObj.setSelected(false);
    }


    /**
     * Places the exchange for productID. Only errCode "0" counts as success; it shows a toast and
     * posts LoginMessage("login") on EventBus for subscribers. Any other value, including a
     * missing errCode read as "", shows the failure toast, and a JSON parse failure is only
     * printed.
     */
    public void exchangeFluc(){
        phoneNumber = sp.getString("userAcount", "");

        Connect.getInstance().doExchangeFlux(this, phoneNumber, productID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    if (errCode.equals("0")) {
                        ToastUtils.showToast(mContext, "兑换成功具体生效时间请以短信通知为准！");
                        //刷新用户数据
                        EventBus.getDefault().post(new LoginMessage("login"));
                    } else {
                        ToastUtils.showToast(mContext, "兑换失败,请稍后再试！");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();

                }
            }

        });
    }

    /**
     * Adapter callback for a tapped item. The checks run in this order: stock, a known cost, then
     * login, then balance against cost, then a confirm dialog.
     */
    @Override
    public void getObj(Object object) {

        // A null object keeps the previously stored exchangeItem and productID.
        if(object!=null){
            exchangeItem = (ExchangeItem) object;
            productID = exchangeItem.getGiftId();
        }
        //这里进行判断弹窗和确定逻辑
            if ("0".equals(exchangeItem.getStock())){
                    ToastUtils.showToast(mContext, "库存不足无法兑换哦~");
            }else if (TextUtils.isEmpty(exchangeItem.getSpend())){
                    ToastUtils.showToast(mContext, "物品库存查询有误。请刷新重试");
            }else if (sp.getBoolean("isLogin", false)){
                    // Both values must be decimal integer strings, because Integer.parseInt throws
                    // NumberFormatException otherwise. For example, wanNumber "120" and spend
                    // "100" give 120 >= 100, so the dialog opens; spend "150" gives the shortage
                    // toast.
                    int mWanNumber = Integer.parseInt(sp.getString("wanNumber", ""));
                    int exchangSpend = Integer.parseInt(exchangeItem.getSpend());
                    if (mWanNumber>=exchangSpend)
                    {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        // For a spend of "100" the message reads "你将花费100玩豆,兑换" followed by the
                        // item title.
                        sweetAlertDialog.setTitleText("确定兑换吗?").setContentText("你将花费" + exchangeItem.getSpend() + "玩豆,兑换" + exchangeItem.getTitle()).setCancelText("取消").setConfirmText("确定").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming only starts the eligibility check; the exchange
                                // itself is placed from that check's success callback.
                                checkExchangedFluc();
                                sDialog.dismiss();

                            }
                        }).show();
                    }else {
                        ToastUtils.showToast(mContext, "玩豆数量不足哦~");
                    }

            } else {
                ToastUtils.showToast(mContext, "请先登录吧！");
            }


    }

    /**
     * Asks the server whether the stored gift may be exchanged. This reply is read from "retCode",
     * unlike the "errCode" used elsewhere. "0" proceeds to exchangeFluc, "-2" shows the
     * once-a-month notice, and any other value or a parse failure shows the generic error toast.
     */
    public void checkExchangedFluc (){

        phoneNumber = sp.getString("userAcount", "");
        // Uses exchangeItem.getGiftId() while exchangeFluc sends productID; getObj sets both from
        // the same item, so they agree.
        Connect.getInstance().isExchangeFlux(this, exchangeItem.getGiftId(), phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("retCode");
                    if (errCode.equals("0")) {
                            exchangeFluc();
                    } else if(errCode.equals("-2")){
                        ToastUtils.showToast(mContext, "同种流量包，一个月只能兑换一次哦~");
                    }else {
                        ToastUtils.showToast(mContext, "出错请稍后再试~");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(mContext, "出错请稍后再试~");

                }
            }

        });


    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading; finishRefresh runs in the request's onFinish, so the
        // spinner shows for about two seconds plus the request time.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                getExChangePageData();
            }
        }, 2000);
    }
}
