/*
 * Drives the app's home tab: it loads the home content rows, shows the user's remaining data
 * allowance, and routes taps to other screens or to MainActivity's tabs. getHomePageContant sorts
 * the rows by their type field into vpData, hotData and runData/stringData, then initBanner,
 * initRecomme and the marquee read those lists. When the user is logged in, getFloxInfo fetches
 * the maximum and used amounts, and initFlux turns them into the wave level and two text labels.
 * LoginMessage events from EventBus, pull-to-refresh and onResume re-read the stored login flag
 * and redraw the views that depend on it. initView must bind the views before initData uses them,
 * and initWaterWave must create waveHelper before the flow reply, onPause or onResume touch it.
 */
package com.huawei.smartflux.Fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gelitenight.waveview.library.WaveView;
import com.huawei.smartflux.Activity.CardActivity;
import com.huawei.smartflux.Activity.CenterActivity.LakeRankingActivity;
import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.RechargeDetailActivity;
import com.huawei.smartflux.Activity.SignActivity;
import com.huawei.smartflux.Activity.WebwebActivity;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.CycleViewPager.CycleViewPager;
import com.huawei.smartflux.CustomView.HomePopwidow;
import com.huawei.smartflux.CustomView.WaveHelper;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CommonUtil;
import com.huawei.smartflux.Utils.HomeSortFive;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.Utils.ViewFactory;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zbar.lib.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

/**
 * This one instance is the click listener for every bound view and popup row, the pull-to-refresh
 * listener and the EasyPermissions callback target, so all of those dispatch through onClick,
 * onRefresh and the permission methods below.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, EasyPermissions.PermissionCallbacks {

    private CycleViewPager vpBanner;
    private static final String TAG = "HomePageFragment";
    private ImageView hotLeft;
    private LinearLayout homellBug;
    private LinearLayout homellGive;
    private TextView homeMore1;
    private LinearLayout homellExchange;
    private LinearLayout homellEarn;
    private ImageView hotRight2;
    private ImageView hotRight1;
    private TextView homeMore2;
    private WaveHelper waveHelper;
    private WaveView wave;
    private RefreshLayout refreshLayout;
    /**
     * Rows from the latest successful home load, split by type: type 1 goes to the banner, type 6
     * (hotData) to the three hot images, and type 5 (runData) supplies the marquee names. All of
     * them are cleared and refilled on each successful load.
     */
    ArrayList<JSONObject> vpData = new ArrayList<>();
    ArrayList<JSONObject> hotData = new ArrayList<>();
    ArrayList<JSONObject> runData = new ArrayList<>();
    /**
     * The innerPageArgs of the last matching hot row, sent as the FluxID extra when that image is
     * tapped. If no row matches on a reload, the previous value stays.
     */
    private String hotRightID2;
    private String hotleftID;
    private TextView tvUserName;
    private String userPhone;
    private String hotRightID1;
    /**
     * Cached login flag, re-read from shared preferences right before each use in onClick,
     * goNextActivity, onEvent and onRefresh.
     */
    private boolean isLogin;
    private TextView homeFluxNumb;
    private TextView homeFluxPercent;
    private MarqueeView marqueeView;
    private ImageView homeIvDeta;
    private LinearLayout homeLLData;
    private ImageView homeNoLogin;
    private RelativeLayout homeRLWater;
    private ImageView homeIvMenu;
    private LinearLayout homeLlMenu;
    private boolean isHide = false;
    private RelativeLayout homeRL;
    private MainActivity mainActivity;
    /**
     * View holders built by initFiveView and handed to HomeSortFive. They are added only while the
     * list is empty, so it holds at most five entries.
     */
    ArrayList<HomeSortFive.HomeView> dataView = new ArrayList<>();
    private HomeSortFive homeSortFive;
    private LinearLayout homeLlMoment;
    private ImageView homeIvSign;
    private ImageView homeIvCheats;
    private ImageView homeIvTimeLimit;
    /**
     * Marquee texts, taken from the name of each type 5 row in response order.
     */
    List<CharSequence> stringData = new ArrayList<>();
    /**
     * Banner views and their image URLs, rebuilt by initBanner. The view list is padded at both
     * ends for cycling.
     */
    private List<ImageView> imgViewList = new ArrayList<>();
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Read from MyApplication only when logged in. initRecomme compares them with each hot row's
     * netType and innetTime.
     */
    private String os_ocs;
    private String innetStatus;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar style belongs to the whole activity, so it is reapplied each time this
        // fragment becomes visible again. isHide flips on every such show.
        if (!hidden) {
            StatusBarCompat.translucentStatusBar(getActivity(), true);
            isHide = isHide ? false : true;
        }
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mainActivity = (MainActivity) getActivity();
        getHomePageContant();
        sortSevenModule();
        // Only a stored true flag counts as logged in; a missing key falls to the logged-out
        // branch with zero values.
        if (sp.contains("isLogin") && sp.getBoolean("isLogin", false)) {
            userPhone = sp.getString("userAcount", "");
            tvUserName.setText("欢迎用户 " + userPhone);
            tvUserName.setEnabled(false);
            homeRLWater.setVisibility(View.VISIBLE);
            homeNoLogin.setVisibility(View.GONE);
            // Only issues the request; initFlux runs later in the reply callback and uses
            // waveHelper, which initWaterWave creates below.
            getFloxInfo();
        } else {
            homeFluxNumb.setText("0MB");
            homeFluxPercent.setText("剩余0%");
            tvUserName.setText("你好，请登录");
            tvUserName.setEnabled(true);
            homeRLWater.setVisibility(View.GONE);
            homeNoLogin.setVisibility(View.VISIBLE);
        }

        initWaterWave(isLogin);

    }

    private void sortSevenModule() {
        // Created once and reused. It needs dataView and homeLlMoment from initFiveView, and
        // onClick and onRefresh call into it.
        if (homeSortFive == null) {
            homeSortFive = new HomeSortFive(mContext, dataView, homeLlMoment, mainActivity);
        }
    }


    /**
     * Fetches the allowance for userPhone and passes resultMap's maxFlux and useFlux strings to
     * initFlux when errCode is judged a success. An error code or malformed JSON leaves the
     * current display unchanged; the JSON exception is only printed.
     */
    private void getFloxInfo() {
        Connect.getInstance().getFlowInfo(this, userPhone, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONObject resultMap = jsonObject.optJSONObject("resultMap");
                            String maxFlux = resultMap.optString("maxFlux");
                            String useFlux = resultMap.optString("useFlux");
                            initFlux(maxFlux, useFlux);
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
     * Turns the two amount strings into the remaining amount through CommonUtil.flucSub and a
     * ratio string through CommonUtil.flucPercent. The ratio is parsed as a float for the wave
     * level, and its digits are reused for the percent label.
     */
    private void initFlux(String maxFlux, String useFlux) {

        // A zero, "0.0" or empty maximum skips the subtraction and ratio and just shows zero. The
        // wave level is not changed in this branch.
        if (maxFlux.equals("0") || maxFlux.equals("0.0") || maxFlux.equals("")) {
            homeFluxPercent.setText("剩余0%");
            homeFluxNumb.setText("剩余0G");
        } else {
            int leveaFluc = CommonUtil.flucSub(maxFlux, useFlux);
            String leveaPercent = CommonUtil.flucPercent(maxFlux, leveaFluc);

            waveHelper.setWaveLevel(Float.parseFloat("" + leveaPercent));
            waveHelper.start();
            exchangeMB(leveaFluc);

            // An integer part of 1 means a full allowance. Otherwise the digits after the dot
            // become the label: for a ratio string of 0.45, the split gives ["0", "45"] and the
            // label reads 剩余45%.
            if (leveaPercent.split("\\.")[0].equals("1")) {
                homeFluxPercent.setText("剩余100%");
            } else {
                String percentDecimal = leveaPercent.split("\\.")[1];
                homeFluxPercent.setText("剩余" + percentDecimal + "%");
            }
        }
    }

    //把M转换成G
    private void exchangeMB(int levelF) {

        // Integer division picks the unit. For 800, 800/1024 is 0, so the label shows 剩余800M. For
        // 1536 the quotient is 1, and 1536/1024f = 1.5 is formatted to two places as 剩余1.50G.
        int flucG = levelF / 1024;
        if (flucG > 0) {
            float c = levelF / (float) 1024;
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String levelG = df.format(c);//返回的是String类型
            homeFluxNumb.setText("剩余" + levelG + "G");
            Log.i(TAG, "exchangeMB: " + "levelG::" + levelG);
        } else {
            homeFluxNumb.setText("剩余" + levelF + "M");
        }
    }

    /**
     * Requests the "home" content. onFinish ends the pull-to-refresh animation after the request
     * completes, whether it succeeded or failed.
     */
    private void getHomePageContant() {
        Connect.getInstance().getHomePage("home", new MyStringCallback(mContext) {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");

                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {

                            // The lists are emptied before refilling so that repeated refreshes do
                            // not pile up duplicate rows.
                            if (vpData != null)
                                vpData.clear();
                            if (hotData != null)
                                hotData.clear();
                            if (runData != null)
                                runData.clear();
                            if (stringData != null)
                                stringData.clear();

                            // Each row is checked against three separate type values; a row of any
                            // other type is ignored.
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonOBJ = rows.optJSONObject(i);
                                if ("1".equals(jsonOBJ.optString("type"))) {
                                    vpData.add(jsonOBJ);
                                }
                                if ("6".equals(jsonOBJ.optString("type"))) {
                                    hotData.add(jsonOBJ);
                                }
                                if ("5".equals(jsonOBJ.optString("type"))) {
                                    runData.add(jsonOBJ);
                                    String name = jsonOBJ.optString("name");
                                    stringData.add(name);
                                }
                            }
                            // These run only after the lists are refilled. The banner and hot
                            // images read the new rows, and the marquee restarts with the new
                            // names.
                            initBanner();
                            initRecomme();
                            marqueeView.startWithList(stringData);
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

    private void initRecomme() {

        // This local copy comes from MyApplication, not from the sp flag, and it shadows the field
        // of the same name.
        Boolean isLogin = MyApplication.isLogin();

        if (isLogin) {
            os_ocs = MyApplication.get("OS_OCS", "");
            innetStatus = MyApplication.get("innetStatus", "");
        }

        if (hotData != null && hotData.size() > 0) {

            for (int i = 0; i < hotData.size(); i++) {

                String typeName = hotData.get(i).optString("name");
                // This local String shadows the banner URL list field of the same name inside the
                // loop.
                String imgUrl = hotData.get(i).optString("imageSrc");
                String netType = hotData.get(i).optString("netType");
                String innetTime = hotData.get(i).optString("innetTime");

                if (typeName.equals("hot1")) {
                    if (isLogin) {
                        if (netType.equals(os_ocs) && (innetStatus.equals(innetTime) || TextUtils.isEmpty(innetTime))) {
                            Glide.with(getContext()).load(imgUrl).into(hotLeft);
                            hotleftID = hotData.get(i).optString("innerPageArgs");
                        }
                    } else {
                        Glide.with(getContext()).load(imgUrl).into(hotLeft);
                        hotleftID = hotData.get(i).optString("innerPageArgs");
                    }
                }

                if (typeName.equals("hot2")) {
                    if (isLogin) {
                        if (netType.equals(os_ocs)) {
                            Glide.with(getContext()).load(imgUrl).into(hotRight1);
                            hotRightID1 = hotData.get(i).optString("innerPageArgs");
                        }
                    } else {
                        Glide.with(getContext()).load(imgUrl).into(hotRight1);
                        hotRightID1 = hotData.get(i).optString("innerPageArgs");
                    }
                }

                if (typeName.equals("hot3")) {
                    if (isLogin) {
                        if (netType.equals(os_ocs)) {
                            Glide.with(getContext()).load(imgUrl).into(hotRight2);
                            hotRightID2 = hotData.get(i).optString("innerPageArgs");
                        }
                    } else {
                        Glide.with(getContext()).load(imgUrl).into(hotRight2);
                        hotRightID2 = hotData.get(i).optString("innerPageArgs");
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The banner is a child fragment, so it is found through the child fragment manager
        // instead of findViewById.
        vpBanner = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.vp_banner);
        hotLeft = (ImageView) findViewById(R.id.home_iv_left);
        homeLlMenu = (LinearLayout) findViewById(R.id.home_ll_menu);
        wave = (WaveView) findViewById(R.id.wave);
        hotRight1 = (ImageView) findViewById(R.id.home_iv_right1);
        hotRight2 = (ImageView) findViewById(R.id.home_iv_right2);
        homellBug = (LinearLayout) findViewById(R.id.home_ll_bug);
        homellGive = (LinearLayout) findViewById(R.id.home_ll_give);
        homellExchange = (LinearLayout) findViewById(R.id.home_ll_exchange);
        homellEarn = (LinearLayout) findViewById(R.id.home_ll_earn);
        homeMore1 = (TextView) findViewById(R.id.home_tv_more1);
        homeMore2 = (TextView) findViewById(R.id.home_tv_more2);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        tvUserName = (TextView) findViewById(R.id.home_tv_userNumber);
        marqueeView = (MarqueeView) findViewById(R.id.marqueeView);
        homeIvMenu = (ImageView) findViewById(R.id.home_iv_menu);
        homeRL = (RelativeLayout) findViewById(R.id.home_rl);
        homeFluxNumb = (TextView) findViewById(R.id.home_flux_numb);
        homeFluxPercent = (TextView) findViewById(R.id.home_flux_percent);
        homeIvDeta = (ImageView) findViewById(R.id.home_iv_deta);
        homeLLData = (LinearLayout) findViewById(R.id.home_ll_data);
        homeNoLogin = (ImageView) findViewById(R.id.home_no_login);
        homeRLWater = (RelativeLayout) findViewById(R.id.home_rl_water);
        // Registers the pull-to-refresh callback, which goes to onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        initFiveView();
    }

    private void initFiveView() {
        // Binds the sign, cheats and time-limit images and the four moment rows, each made of a
        // layout, a text and an image.
        homeIvSign = (ImageView) findViewById(R.id.home_iv_sign);
        homeIvCheats = (ImageView) findViewById(R.id.home_iv_cheats);
        homeIvTimeLimit = (ImageView) findViewById(R.id.home_iv_timeLimit);

        homeLlMoment = (LinearLayout) findViewById(R.id.home_ll_moment);
        LinearLayout home_ll_moment_1 = (LinearLayout) findViewById(R.id.home_ll_moment_1);
        LinearLayout home_ll_moment_2 = (LinearLayout) findViewById(R.id.home_ll_moment_2);
        LinearLayout home_ll_moment_3 = (LinearLayout) findViewById(R.id.home_ll_moment_3);
        LinearLayout home_ll_moment_4 = (LinearLayout) findViewById(R.id.home_ll_moment_4);

        ImageView home_iv_moment_1 = (ImageView) findViewById(R.id.home_iv_moment_1);
        ImageView home_iv_moment_2 = (ImageView) findViewById(R.id.home_iv_moment_2);
        ImageView home_iv_moment_3 = (ImageView) findViewById(R.id.home_iv_moment_3);
        ImageView home_iv_moment_4 = (ImageView) findViewById(R.id.home_iv_moment_4);

        TextView home_tv_moment_1 = (TextView) findViewById(R.id.home_tv_moment_1);
        TextView home_tv_moment_2 = (TextView) findViewById(R.id.home_tv_moment_2);
        TextView home_tv_moment_3 = (TextView) findViewById(R.id.home_tv_moment_3);
        TextView home_tv_moment_4 = (TextView) findViewById(R.id.home_tv_moment_4);

        // Sign and time-limit get their click listener here; cheats gets its listener only in
        // setListener.
        homeIvSign.setOnClickListener(this);
        homeIvTimeLimit.setOnClickListener(this);

        home_ll_moment_1.setOnClickListener(this);
        home_ll_moment_2.setOnClickListener(this);
        home_ll_moment_3.setOnClickListener(this);
        home_ll_moment_4.setOnClickListener(this);


        // The order matters to HomeSortFive. Index 0 holds only the time-limit image, with a null
        // layout and text, and indexes 1 to 4 are the moment rows in layout order.
        if (dataView.size() == 0) {
            HomeSortFive.HomeView homeView1 = new HomeSortFive.HomeView(null, null, homeIvTimeLimit);
            HomeSortFive.HomeView homeView2 = new HomeSortFive.HomeView(home_ll_moment_1, home_tv_moment_1, home_iv_moment_1);
            HomeSortFive.HomeView homeView3 = new HomeSortFive.HomeView(home_ll_moment_2, home_tv_moment_2, home_iv_moment_2);
            HomeSortFive.HomeView homeView4 = new HomeSortFive.HomeView(home_ll_moment_3, home_tv_moment_3, home_iv_moment_3);
            HomeSortFive.HomeView homeView5 = new HomeSortFive.HomeView(home_ll_moment_4, home_tv_moment_4, home_iv_moment_4);

            dataView.add(homeView1);
            dataView.add(homeView2);
            dataView.add(homeView3);
            dataView.add(homeView4);
            dataView.add(homeView5);
        }
    }

    /**
     * Sets the two wave colors and a border of width 2, then wraps the view in WaveHelper, which
     * initFlux, onEvent, onPause and onResume drive.
     */
    private void initWaterWave(boolean isShow) {

        //设置波浪颜色
        wave.setWaveColor(
                Color.parseColor("#44477dfa"),
                Color.parseColor("#66477dfa")
        );
        int mBorderColor = Color.parseColor("#477dfa");
        wave.setBorder(2, mBorderColor);
        waveHelper = new WaveHelper(wave);
    }

    @Override
    protected void setListener() {
        super.setListener();
        homellBug.setOnClickListener(this);
        homellGive.setOnClickListener(this);
        homellExchange.setOnClickListener(this);
        homellEarn.setOnClickListener(this);

        hotLeft.setOnClickListener(this);
        hotRight1.setOnClickListener(this);
        hotRight2.setOnClickListener(this);
        tvUserName.setOnClickListener(this);

        homeMore1.setOnClickListener(this);
        homeMore2.setOnClickListener(this);
        homeIvMenu.setOnClickListener(this);
        homeIvTimeLimit.setOnClickListener(this);

        homeIvCheats.setOnClickListener(this);

        homeNoLogin.setOnClickListener(this);
        homeRLWater.setOnClickListener(this);
        homeLlMenu.setOnClickListener(this);
        homeLLData.setOnClickListener(this);
    }

    protected void initBanner() {
        // An empty banner result returns early and leaves the previously shown banner in place.
        if (vpData.size() == 0) {
            return;
        } else {
            if (imgUrl != null) {
                imgUrl.clear();
            }

            if (imgViewList != null) {
                imgViewList.clear();
            }

            for (int i = 0; i < vpData.size(); i++) {
                imgUrl.add(vpData.get(i).optString("imageSrc"));
            }

            // The first URL list is padded into n+2 views, with the last image first and the first
            // image last, for cycling. For URLs [a, b, c] the views are [c, a, b, c, a].
            imgViewList.add(ViewFactory.getImagView(getContext(), imgUrl.get(imgUrl.size() - 1)));
            for (int i = 0; i < imgUrl.size(); i++) {
                imgViewList.add(ViewFactory.getImagView(getContext(), imgUrl.get(i)));
            }

            imgViewList.add(ViewFactory.getImagView(getContext(), imgUrl.get(0)));
            vpBanner.setCycle(true);
            vpBanner.setData(imgViewList, imgUrl, new CycleViewPager.ImageCycleViewListener() {

                @Override
                public void onImageClick(String imgUrl, int postion, View imageView) {

                    // The position is shifted down by one to skip the leading padded view, so
                    // position 1 maps to vpData index 0. The innerPage value lljh opens the
                    // ranking screen, which requires login; any other value fetches its detail.
                    if (vpData.get(postion - 1).optString("innerPage").equals("lljh")) {
                        goNextActivity(LakeRankingActivity.class, "", true);
                    } else {
                        getVPUrl(vpData.get(postion - 1).optString("innerPage"));
                    }
                }
            });

            vpBanner.setWheel(true);
            // Enables automatic paging with an interval value of 4000 on the CycleViewPager.
            vpBanner.setTime(4000);
        }
    }

    /**
     * Fetches a banner's detail. This reply keeps its code and message under msgInfo as retCode
     * and retMsg, unlike the other replies, and the message is shown as a toast on failure.
     */
    private void getVPUrl(String innerPagerID) {
        Connect.getInstance().getVPDetail(this, innerPagerID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject msgObj = jsonObject.optJSONObject("msgInfo");
                    String errCode = msgObj.optString("retCode");
                    final String msg = msgObj.optString("retMsg");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONObject dataObj = jsonObject.optJSONObject("dataInfo");
                            String bannerUrl = dataObj.optString("ANDROID_WEB_URL");
                            String bannerTitle = dataObj.optString("ACTIVITY_NAME");
                            String bannerInnerPage = dataObj.optString("innerPage");

                            String phoneNumber = MyApplication.getUserPhoneNumber();

                            String isLoginDo = dataObj.optString("IS_LOGIN");

                            // IS_LOGIN of "0" opens the page without a session. Otherwise the user
                            // needs to be logged in; if not, goNextActivity with needLogin true
                            // opens LoginActivity with a "please log in" toast.
                            if ("0".equals(isLoginDo) || MyApplication.isLogin()) {
                                goWebViewDetail(bannerUrl, bannerTitle, bannerInnerPage, phoneNumber);
                            } else {
                                goNextActivity(LoginActivity.class, "", true);
                            }
                        }

                        @Override
                        public void errCode_Err() {
                            ToastUtils.showToast(mContext, msg);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click first goes to HomeSortFive so it can handle the moment and time-limit views.
        // Ids with no case below, such as the popup share row, stop there.
        homeSortFive.sortOnClick(v);

        switch (v.getId()) {

            case R.id.home_ll_exchange:
                // Switches MainActivity's tab by simulating a click on its tab view.
                mainActivity.homeLlExchange.performClick();
                break;
            case R.id.home_tv_userNumber:
                isLogin = sp.getBoolean("isLogin", false);
                // A logged-in tap does nothing; initData also disables the view in that state.
                if (isLogin) {

                } else {
                    goNextActivity(LoginActivity.class, "", false);
                }
                break;
            case R.id.home_ll_menu:
                showDownPop(homeIvMenu);
                break;
            case R.id.home_iv_menu:
                showDownPop(homeIvMenu);
                break;
            // The popup rows reach this switch because setPopwidow registers this fragment as
            // their listener.
            case R.id.home_pop_saoyis:
                checkPermission();
                break;
            case R.id.home_pop_card:
                goNextBase(CardActivity.class, true);
                break;
            case R.id.home_ll_bug:
                // The buy row reuses the hot1 image's innerPageArgs as its FluxID.
                goNextActivity(RechargeActivity.class, hotleftID, true);
                break;
            case R.id.home_ll_give:
                // Switches to the exchange tab, then gives MainActivity a jump target for that
                // tab.
                mainActivity.homeLlExchange.performClick();
                mainActivity.setJump(true, Constant.TAB_EXCHANGE_GIVE_FLUC);
                break;
            case R.id.home_ll_earn:
                mainActivity.homeLlProduct.performClick();
                mainActivity.setJump(true, Constant.TAB_PRODUCT_EARN_FLUC);
                break;

            case R.id.home_iv_sign:
                goNextActivity(SignActivity.class, "", true);
                break;

            case R.id.home_iv_cheats:
                // Opens a fixed web page with no inner page id and no phone number.
                goWebViewDetail("http://smartflux.example:13001/smartFlux/smartFlux/sqmj/saveMoneyAZ.html", "省钱秘籍", "", "");
                break;

            case R.id.home_no_login:
                goNextActivity(LoginActivity.class, "", false);
                break;
            // Both the wave area and the data row open the same detail page with the stored phone
            // number.
            case R.id.home_rl_water:
                String phone = MyApplication.getUserPhoneNumber();
                goWebViewDetail("http://203.0.113.10:13001/smartFlux/smartFlux/wzll_html/fluxtiaozhuan.html", "流量详情", "", phone);
                break;

            case R.id.home_ll_data:
                String phoneNumber = MyApplication.getUserPhoneNumber();
                goWebViewDetail("http://203.0.113.10:13001/smartFlux/smartFlux/wzll_html/fluxtiaozhuan.html", "流量详情", "", phoneNumber);
                break;
            case R.id.home_tv_more2:
                goNextActivity(RechargeActivity.class, "", true);
                break;
            // The hot images need no login. A null or empty id just omits the FluxID extra.
            case R.id.home_iv_left:
                goNextActivity(RechargeDetailActivity.class, hotleftID, false);
                break;
            case R.id.home_iv_right1:
                goNextActivity(RechargeDetailActivity.class, hotRightID1, false);
                break;
            case R.id.home_iv_right2:
                goNextActivity(RechargeDetailActivity.class, hotRightID2, false);
                break;
        }
    }

    public void goWebViewDetail(String url, String title, String innerPage, String phoneNumber) {
        // Nothing happens if url or title is null or empty. The id extra is always set, and
        // phoneNumber is added only when it is non-empty.
        if (url != null && title != null) {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putString("id", innerPage);

                if (!TextUtils.isEmpty(phoneNumber)) {
                    bundle.putString("phoneNumber", phoneNumber);
                }

                goActivityWithBudle(WebwebActivity.class, bundle, false);
            }
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once the camera request is
     * granted, so the scanner opens right after the user allows it. This depends on
     * onRequestPermissionsResult forwarding the result.
     */
    @AfterPermissionGranted(Constant.P_CAMERA)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            goNextActivity(CaptureActivity.class, "", false);
        } else {
            EasyPermissions.requestPermissions(this, "扫一扫需要相机权限给我吧！", Constant.P_CAMERA, Manifest.permission.CAMERA);
        }
    }

    private void goNextActivity(Class clazz, String id, boolean needLogin) {
        // When login is required and the stored flag is false, this opens LoginActivity with a
        // toast and never starts the requested class.
        if (needLogin) {
            isLogin = sp.getBoolean("isLogin", false);
            if (!isLogin) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                ToastUtils.showToast(mContext, "请先登录!");
                return;
            }
        }


        Intent intent = new Intent(getContext(), clazz);
        // The FluxID extra is attached only for a non-empty id.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("FluxID", id);
        }

        startActivity(intent);
    }

    public void onStart() {
        super.onStart();

        // The guard prevents a second registration, which EventBus rejects, when onStart runs
        // again. Unregistering happens only in onDestroy, so events still arrive while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void onEvent(LoginMessage loginMessage) {

        isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            userPhone = sp.getString("userAcount", "");
            tvUserName.setText("欢迎用户 " + userPhone);
            homeRLWater.setVisibility(View.VISIBLE);
            homeNoLogin.setVisibility(View.GONE);
            getFloxInfo();

        } else {
            homeRLWater.setVisibility(View.GONE);
            homeNoLogin.setVisibility(View.VISIBLE);
            tvUserName.setText("你好，请登录");
            waveHelper.setWaveLevel(0);
            homeFluxNumb.setText("0MB");
            homeFluxPercent.setText("剩余0%");
            tvUserName.setEnabled(true);
            waveHelper.start();
        }
    }

    public void showDownPop(View view) {
        // Drops the popup below the anchor, shifted 200 pixels left, then wires its rows to
        // onClick.
        HomePopwidow homePopwidow = new HomePopwidow(view.getContext());
        homePopwidow.showAsDropDown(view, -200, 0);
        View contentView = homePopwidow.getContentView();
        setPopwidow(contentView);
    }

    private void setPopwidow(View view) {

        LinearLayout saoLL = (LinearLayout) view.findViewById(R.id.home_pop_saoyis);
        LinearLayout cardLL = (LinearLayout) view.findViewById(R.id.home_pop_card);
        LinearLayout shareLL = (LinearLayout) view.findViewById(R.id.home_pop_share);

        saoLL.setOnClickListener(this);
        cardLL.setOnClickListener(this);
        shareLL.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the wave animation and banner paging while paused; onResume restarts both.
        waveHelper.cancel();
        vpBanner.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        waveHelper.start();
        vpBanner.onResume();
        // Constant.isWebJump is a string flag. When it is "true", this opens the exchange tab with
        // a jump target and then resets the flag to "false", so it fires once per set.
        if ("true".equals(Constant.isWebJump)) {
            mainActivity.homeLlExchange.performClick();
            mainActivity.setJump(true, Constant.TAB_EXCHANGE_SCORE_TIME);
            Constant.isWebJump = "false";
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the content, whose onFinish ends the refresh animation, and re-initialises
        // HomeSortFive. When logged out, only the greeting text changes here; onEvent handles the
        // other views.
        getHomePageContant();
        isLogin = sp.getBoolean("isLogin", false);

        homeSortFive.init();

        if (isLogin) {
            userPhone = sp.getString("userAcount", "");
            tvUserName.setText("欢迎用户 " + userPhone);
            getFloxInfo();
        } else {
            tvUserName.setText("你好，请登录");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted re-call and
        // the two callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast, so the scanner stays closed until the next attempt.
        ToastUtils.showToast(getContext(), "没有权限无法开启哦！");
    }
}
