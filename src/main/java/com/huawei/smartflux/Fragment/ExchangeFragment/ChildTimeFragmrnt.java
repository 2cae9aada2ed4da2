/*
 * Shows one fixed gift category, requested with type "3", as a list in which every tap opens the
 * gift's detail screen. Becoming visible and pull-to-refresh both call getExChangePageData, which
 * sends the account only when logged in. It rebuilds data from the response rows, tagging each
 * item with gift tab "2", and passes the list to initRecyleView. initRecyleView creates the
 * adapter once and later only swaps data. timeNoContent is shown when the response holds no rows.
 */
package com.huawei.smartflux.Fragment.ExchangeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Activity.FluxDetailActivity;
import com.huawei.smartflux.Adapter.ExchangeAdapter;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.entity.ExchangeItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GetObj callback from the adapter and the adapter's item click both lead to
 * FluxDetailActivity with the same "GiftID" extra.
 */
public class ChildTimeFragmrnt extends BaseFragment implements OnRefreshListener, View.OnClickListener, MyInterFaceUtile.GetObj {
    private RecyclerView rctime;
    ExchangeAdapter exchangeAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Assigned only while logged in; otherwise the previous value, or null before any login, is
     * sent with the request.
     */
    private String phoneNumer;
    /**
     * The adapter is built on this list object, so it is cleared and refilled in place.
     */
    private ArrayList<ExchangeItem> data = new ArrayList<>();
    private Context context;
    private ImageView timeNoContent;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_time;
    }


    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void initView() {
        super.initView();
        context = getActivity();
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        rctime = (RecyclerView) findViewById(R.id.time_rc);
        timeNoContent = (ImageView) findViewById(R.id.time_no_content);
        rctime.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // onClick is empty, so tapping the placeholder image does nothing.
        timeNoContent.setOnClickListener(this);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // getExChangePageData repeats this login check, so pull-to-refresh also picks up the
        // current account.
        boolean isLogin = MyApplication.get("isLogin", false);
        if (isLogin) {
            phoneNumer = MyApplication.get("userAcount", "");
        }
        getExChangePageData();
    }

    private void getExChangePageData() {
        if (MyApplication.isLogin())
        {
            phoneNumer = MyApplication.get("userAcount", "");
        }
        // Always sends "3", "1" and "100"; no category switch exists here, unlike the hot
        // fragment's variable type and "10".
        Connect.getInstance().getExchangeData(ChildTimeFragmrnt.this, "3", "1", "100",phoneNumer, new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after success or error, so the refresh spinner always stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    final String errCode = jsonOBJ.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            try {
                                // Throws before data is cleared when "rows" is missing, so the
                                // previous list stays shown.
                                JSONArray rows = jsonOBJ.getJSONArray("rows");
                                data.clear();
                               if (rows.length() == 0)
                               {
                                   timeNoContent.setVisibility(View.VISIBLE);
                                   // The emptied list is pushed to the adapter so stale items are
                                   // removed.
                                   initRecyleView();
                               }
                                else
                                {
                                    timeNoContent.setVisibility(View.GONE);
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject itemOBj = rows.optJSONObject(i);
                                        String giftType = itemOBj.optString("giftType");
                                        ExchangeItem exchangeItem = new ExchangeItem();
                                        exchangeItem.setStock(itemOBj.optString("giftRest"));//库存
                                        exchangeItem.setTitle(itemOBj.optString("giftName"));//title
                                        exchangeItem.setImgSrc(itemOBj.optString("iconUrl"));//图
                                        exchangeItem.setGiftId(itemOBj.optString("giftId"));//商品id
                                        exchangeItem.setContent(itemOBj.optString("giftContent"));
                                        exchangeItem.setSpend(itemOBj.optString("giftScore"));//消耗的币
                                        exchangeItem.setGiftEndTime(itemOBj.optString("giftEndTime"));
                                        exchangeItem.setGiftStartTime(itemOBj.optString("giftStartTime"));
                                        // Only this fragment sets the gift tab, with "2", on every
                                        // item it builds.
                                        exchangeItem.setGiftTab("2");
                                        data.add(exchangeItem);
                                    }
                                    initRecyleView();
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

    private void initRecyleView() {
        if (exchangeAdapter == null) {
            // This constructor call passes a fourth argument, true, which the hot list's call does
            // not.
            exchangeAdapter = new ExchangeAdapter(R.layout.item_exchange, data, ChildTimeFragmrnt.this, true);
            rctime.setAdapter(exchangeAdapter);
            exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), FluxDetailActivity.class);
                    // Indexes the same data list the adapter displays, so position maps to the
                    // tapped item.
                    intent.putExtra("GiftID", data.get(position).getGiftId());
                    startActivity(intent);
                }
            });
        } else {
            exchangeAdapter.setNewData(data);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Delays the reload by 2000 ms; the spinner stops once the request's onFinish runs.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                getExChangePageData();
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getObj(Object object) {
        //通过adapter将obj对象回调到此页,进行点击详情事件
        Intent intent = new Intent(getContext(), FluxDetailActivity.class);
        // The cast assumes the adapter reports an ExchangeItem; the gift id is passed on as the
        // "GiftID" extra.
        intent.putExtra("GiftID", ((ExchangeItem)object).getGiftId());
        startActivity(intent);
    }
}
