/*
 * Runs a data recharge screen. A left list of seven category icons picks a product ID, and a
 * two-column grid shows that ID's packages in 省内 and 国内 sections, filtered by the user's network
 * type. initData builds the list, reads login values, then sends the package-list and flow-info
 * requests. Callbacks and click handlers share productID, ocsType, netType and the section lists,
 * so initUserData must run before both requests.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Activity.RechargeDetailActivity;
import com.huawei.smartflux.Adapter.RechargeLeftAdapter;
import com.huawei.smartflux.Adapter.RechargeRightAdapter;
import com.huawei.smartflux.Adapter.RechargeRightSectionAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.entity.MyRechargeSection;
import com.huawei.smartflux.entity.RechargeLeft;
import com.huawei.smartflux.entity.RechargeRight;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量充值
 */

public class RechargeActivity extends BaseActivity {
    /**
     * Unselected icons, one per category. Index i pairs with left2[i] and with case i in sortFlux,
     * so all three must keep the same order.
     */
    private static int[] left1 = new int[]{
            R.drawable.rechange_hot_false,
            R.drawable.rechange_cheer_false,
            R.drawable.rechange_free_false,
            R.drawable.rechange_today_false,
            R.drawable.rechange_monthe_false,
            R.drawable.rechange_holiday_false,
            R.drawable.rechange_half_year_false
    };
    /**
     * Selected icons, paired by index with left1. The loop in initLeftData runs over left1.length,
     * so this array must be at least as long.
     */
    private static int[] left2 = new int[]{
            R.drawable.rechange_hot_true,
            R.drawable.rechange_cheer_true,
            R.drawable.rechange_free_true,
            R.drawable.rechange_today_true,
            R.drawable.rechange_monthe_true,
            R.drawable.rechange_holiday_true,
            R.drawable.rechange_half_year_true
    };
    /**
     * Flat list given to the section adapter. It is emptied and rebuilt from provinceData and
     * countryData on each non-empty list response.
     */
    ArrayList<MyRechargeSection> dataRight = new ArrayList<>();
    ArrayList<RechargeLeft> dataLeft = new ArrayList<>();
    /**
     * The entry currently highlighted in the left list. It is unselected when another entry is
     * tapped.
     */
    RechargeLeft lastItem;

    /**
     * Starts as "12", the ID for position 0, which initLeftData selects first, so the first
     * request matches the highlighted category.
     */
    String productID = "12";//套餐类型
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.rechange_tv_date)
    TextView rechangeTvDate;
    @Bind(R.id.rechange_tv_countdown_time)
    TextView rechangeTvCountdownTime;
    @Bind(R.id.rechange_tv_total)
    TextView rechangeTvTotal;
    @Bind(R.id.rechange_tv_use)
    TextView rechangeTvUse;
    @Bind(R.id.rechange_tv_leave)
    TextView rechangeTvLeave;
    @Bind(R.id.rechange_rc_sort)
    RecyclerView rechangeRcSort;
    @Bind(R.id.rechange_rc_flux)
    RecyclerView rechangeRcFlux;
    @Bind(R.id.no_contant)
    ImageView noContant;

    private RechargeLeftAdapter rechargeLeftAdapter;
    private RechargeRightSectionAdapter rightSectionAdapter;
    private RechargeRightAdapter rightAdapter;
    /**
     * Brand value passed to every package-list request. It stays null when the user isn't logged
     * in.
     */
    private String ocsType;
    /**
     * Compared with each package's limitInnetTime in sortRightData.
     */
    private String netType;
    /**
     * These three hold the displayed whole-number figures. initFlux computes them and the
     * UI-thread runnable reads them.
     */
    private String sortMaxFlux;
    private String sortUseFlux;
    private String sortLeaveFlux;
    private String userPhone;
    /**
     * Each list restarts with one header entry, so a size of 1 means that section has no packages.
     */
    ArrayList<MyRechargeSection> provinceData = new ArrayList<>();//省内
    ArrayList<MyRechargeSection> countryData = new ArrayList<>();//国内

    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("流量充值");
        // Packages are laid out two per row, and the category list is a plain vertical list.
        rechangeRcFlux.setLayoutManager(new GridLayoutManager(mContext, 2));
        rechangeRcSort.setLayoutManager(new LinearLayoutManager(mContext));
        initTimeData();
    }

    /**
     * 初始化时间
     */
    private void initTimeData() {
        // Formats today's date as yyyy-MM-dd for the date label.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date time = TimeUtils.getNowDate();
        Calendar cal = Calendar.getInstance();
        // Moves the calendar to the last day of this month, keeping the current time of day. The
        // day span below then comes out as a whole number of days, for example 2 on the 28th of a
        // 30-day month and 0 on the last day.
        cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDay="" + TimeUtils.getTimeSpan(cal.getTime(),time,TimeConstants.DAY);
        rechangeTvDate.setText(dateFormater.format(time));
        rechangeTvCountdownTime.setText("距离月末还有"+endDay+"天");
    }

    @Override
    public void initListener() {
        rechangeTvTotal.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The left list is built first so the position-0 highlight matches productID. User data is
        // read before the two requests because they use ocsType and userPhone.
        initLeftData();

        initUserData();//用户数据
        getFluxList();//获取数据
        getFloxInfo();

    }

    /**
     * 获取用户信息
     */
    private void initUserData() {
        // Fields are filled only for a logged-in user. Otherwise ocsType, netType and userPhone
        // stay null when the requests are sent.
        if (configSP.getBoolean("isLogin", false)) {
            ocsType = configSP.getString("OS_OCS", "");//获取品牌和网络类型
            netType = configSP.getString("innetStatus", "");
            userPhone = configSP.getString("userAcount", "");
        }
    }

    /**
     * 请求流量信息
     */
    private void getFloxInfo() {
        // The response is checked through judgeErrCode. On success, resultMap's maxFlux and
        // useFlux go to initFlux as strings. On error nothing changes, so the labels keep their
        // layout text.
        Connect.getInstance().getFlowInfo(this, userPhone, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONObject resultMap = jsonObject.optJSONObject("resultMap");
                            String maxFlux = resultMap.optString("maxFlux");
                            String useFlux = resultMap.optString("useFlux");
                            initFlux(maxFlux, useFlux);//显示流量数据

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

    /**
     * 显示流量数据
     *
     * @param maxFlux 总流量
     * @param useFlux 使用数
     */
    private void initFlux(String maxFlux, String useFlux) {
        // An empty or zero total shows 0 for all three figures, without looking at useFlux.
        if (maxFlux.equals("") || maxFlux.equals("0") || maxFlux.equals("0.0")) {
            sortMaxFlux = "0";
            sortUseFlux = "0";
            sortLeaveFlux = "0";
        } else {
            // Each branch keeps only the text before the first dot of a decimal value and
            // subtracts used from total as integers. For example, "1024.5" and "300" give 1024,
            // 300 and 724.
            if (maxFlux.contains(".") && useFlux.contains(".")) {
                //均为小数  去掉小数部分
                sortMaxFlux = maxFlux.split("\\.")[0];
                sortUseFlux = useFlux.split("\\.")[0];
                sortLeaveFlux = "" + (Integer.parseInt(sortMaxFlux) - Integer.parseInt(sortUseFlux));
            } else if (maxFlux.contains(".") && !useFlux.contains(".")) {
                //总流量为小数
                sortMaxFlux = maxFlux.split("\\.")[0];
                sortUseFlux = useFlux;
                sortLeaveFlux = "" + (Integer.parseInt(sortMaxFlux) - Integer.parseInt(sortUseFlux));
            } else if (!maxFlux.contains(".") && useFlux.contains(".")) {
                //已使用流量为小数
                sortMaxFlux = maxFlux;
                sortUseFlux = useFlux.split("\\.")[0];
                sortLeaveFlux = "" + (Integer.parseInt(sortMaxFlux) - Integer.parseInt(sortUseFlux));
            } else {
                //均为整数
                sortMaxFlux = maxFlux;
                sortUseFlux = useFlux;
                sortLeaveFlux = "" + (Integer.parseInt(sortMaxFlux) - Integer.parseInt(sortUseFlux));
            }
        }
        // The labels are set on the UI thread, each value with an "M" suffix.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rechangeTvTotal.setText(sortMaxFlux + "M");
                rechangeTvUse.setText(sortUseFlux + "M");
                rechangeTvLeave.setText(sortLeaveFlux + "M");
            }
        });
    }

    /**
     * 左边显示数据初始化
     */
    private void initLeftData() {
        // Builds one entry per category, pairing the unselected and selected icon of the same
        // index, all unselected.
        for (int i = 0; i < left1.length; i++) {
            RechargeLeft item = new RechargeLeft();
            item.setAftImgSrc(left2[i]);
            item.setPreImgSrc(left1[i]);
            item.setSelect(false);
            dataLeft.add(item);
        }
        // Highlights the first category to match the initial productID.
        lastItem = dataLeft.get(0);//最后一个选中的
        lastItem.setSelect(true);//设置为选中
        // The adapter and its click listener are created only once, even if this method runs
        // again.
        if (rechargeLeftAdapter == null) {
            rechargeLeftAdapter = new RechargeLeftAdapter(R.layout.item_recharge_left, dataLeft);
            rechangeRcSort.setAdapter(rechargeLeftAdapter);
            //点击监听
            rechargeLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unselects the previous entry before selecting the tapped one, so exactly one
                    // entry stays highlighted. notifyDataSetChanged then redraws all icons before
                    // the list is reloaded.
                    lastItem.setSelect(false);
                    dataLeft.get(position).setSelect(true);
                    lastItem = dataLeft.get(position);
                    rechargeLeftAdapter.notifyDataSetChanged();
                    //分类获取数据
                    sortFlux(position);
                }
            });
        }
    }

    /**
     * 流量分类
     *
     * @param position
     */
    private void sortFlux(int position) {
        // Maps each list position to its product ID. A position outside 0 to 6 leaves productID
        // unchanged, so the previous category is requested again.
        switch (position) {//产品ID
            case 0://热销
                productID = "12";
                break;
            case 1://加油
                productID = "10";
                break;
            case 2://免费
                productID = "9";
                break;
            case 3://当日生效
                productID = "8";
                break;
            case 4://当月生效
                productID = "11";
                break;
            case 5://节日畅享
                productID = "7";
                break;
            case 6://半年
                productID = "6";
                break;
        }
        getFluxList();
    }

    /**
     * 获取流量包列表（分页）
     */
    private void getFluxList() {
        // Each call uses the current productID and ocsType, and judgeCode decides between the
        // success and error handlers.
        Connect.getInstance().getSubProductList(this, "1", productID,
                ocsType, "1", "100", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errCode = jsonObject.optString("errCode");
                            JudgeHandleHelper.judgeCode(errCode, new MyInterFaceUtile.NewCodeCallBack() {
                                @Override
                                public void _Success() {
                                    JSONArray rows = jsonObject.optJSONArray("rows");
                                    // An empty result shows the no-content image and hides the
                                    // grid, leaving dataRight as it was.
                                    if (rows.length() == 0) {
                                        noContant.setVisibility(View.VISIBLE);
                                        rechangeRcFlux.setVisibility(View.GONE);
                                    } else {
                                        noContant.setVisibility(View.GONE);
                                        rechangeRcFlux.setVisibility(View.VISIBLE);
                                        // All three lists are cleared before refilling so repeated
                                        // taps do not pile up entries. Because they were just
                                        // cleared, both size checks hold and each section list
                                        // restarts with exactly one header.
                                        dataRight.clear();//防止数据的重复
                                        provinceData.clear();
                                        countryData.clear();
                                        if (provinceData.size() == 0) {
                                            provinceData.add(new MyRechargeSection(true, "省内", "1"));
                                        }
                                        if (countryData.size() == 0) {
                                            countryData.add(new MyRechargeSection(true, "国内", "2"));
                                        }
                                        for (int i = 0; i < rows.length(); i++) {
                                            RechargeRight rightItem = new RechargeRight();
                                            JSONObject obj = rows.optJSONObject(i);
                                            rightItem.setDetail(obj.optString("activityDetail"));//详情
                                            rightItem.setFluxID(obj.optString("activityId"));//流量包ID
                                            rightItem.setGetFeeNumber(obj.optString("activityFee"));//流量包费用
                                            rightItem.setImgUrl(obj.optString("activityImgUrl"));//流量包图片
                                            rightItem.setLimitInnetTime(obj.optString("limitInnetTime"));//是否二三线
                                            rightItem.setSubTitle(obj.optString("activitySummary"));//简介
                                            rightItem.setTitle(obj.optString("activityName"));//流量包名
                                            rightItem.setRemark(obj.optString("activityRemark"));//备注
                                            rightItem.setFluxType(obj.optString("activityModel"));//流量类型
                                            // Each row becomes a RechargeRight and is routed into
                                            // a section list or dropped.
                                            sortRightData(rightItem);//流量分类
                                        }
                                        initRight();//展示流量数据
                                    }
                                }

                                @Override
                                public void _DefaultErr() {
                                    noContant.setVisibility(View.VISIBLE);
                                    rechangeRcFlux.setVisibility(View.GONE);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 对流量数据进行分类（省内————国内）
     *
     * @param rightItem
     */
    private void sortRightData(RechargeRight rightItem) {
        //根据用户网别筛选套餐
        if (rightItem.getLimitInnetTime().equals("") || rightItem.getLimitInnetTime().equals(netType)) {
            // Only packages whose limitInnetTime is empty or equal to netType get here.
            // activityModel "1" goes to the province list and "2" to the country list, and any
            // other value is dropped.
            if (rightItem.getFluxType().equals("1")) {//省内
                provinceData.add(new MyRechargeSection(rightItem));
            } else if (rightItem.getFluxType().equals("2")) {
                countryData.add(new MyRechargeSection(rightItem));//国内
            }
        }
    }

    /**
     * 初始化流量界面
     */
    private void initRight() {
        // A section is added only if it has at least one package besides its header. For example,
        // three province packages and none in the country list give dataRight four entries: the
        // province header plus three.
        if (provinceData.size() > 1) {
            for (MyRechargeSection myRechargrSection : provinceData) {
                dataRight.add(myRechargrSection);
            }
        }
        if (countryData.size() > 1) {
            for (MyRechargeSection myRechargrSection : countryData) {
                dataRight.add(myRechargrSection);
            }
        }
        // dataRight can be empty even when rows were returned, if every row was filtered out in
        // sortRightData.
        if (dataRight.size() == 0) {
            noContant.setVisibility(View.VISIBLE);
        } else {
            noContant.setVisibility(View.GONE);
        }
        // The first response creates the adapter on dataRight. Later responses refill that same
        // list object and only call notifyDataSetChanged.
        if (rightSectionAdapter == null) {
            rightSectionAdapter =
                    new RechargeRightSectionAdapter(R.layout.item_recharge_right, R.layout.item_recharge_right_head, dataRight);
            rechangeRcFlux.setAdapter(rightSectionAdapter);
            rightSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Header rows do nothing. A package row passes its FluxID to
                    // RechargeDetailActivity.
                    if (!dataRight.get(position).isHeader) {
                        String fluxID = dataRight.get(position).t.getFluxID();
                        Intent intent = new Intent(thisActivity, RechargeDetailActivity.class);
                        intent.putExtra("FluxID", fluxID);
                        startActivity(intent);
                    }
                }
            });
        } else {
            rightSectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInnerClick(View view) {
        switch (view.getId()) {
            case R.id.rechange_tv_total://总流量
                break;
        }
    }
}
