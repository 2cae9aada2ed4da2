/*
 * Shows the exchange page: a title bar, the user's 玩豆 count and a ViewPager of four child tab
 * fragments tied to a SmartTabLayout. The count label is filled from shared preferences (sp from
 * BaseFragment) in initView and again on every show in onHiddenChanged. A LoginMessage delivered
 * through EventBus starts getScoreTotal, whose success callback stores the new count and writes it
 * to the label. MainActivity's isJump and tabType fields choose the selected tab on first build
 * and on each show. Registration with EventBus happens in onStart and is removed in onDestroy.
 */
package com.huawei.smartflux.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.Fragment.ExchangeFragment.ChildCanExchangeFragmrnt;
import com.huawei.smartflux.Fragment.ExchangeFragment.ChildGiveFragmrnt;
import com.huawei.smartflux.Fragment.ExchangeFragment.ChildHotFragmrnt;
import com.huawei.smartflux.Fragment.ExchangeFragment.ChildTimeFragmrnt;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class ExchangePageFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG=" ExchangePageFragment";
    ImageView whiteTitleIvLeft;
    TextView whiteTitleTextMiddle;
    public TextView exchangeTvWandou;
    private TextView earnWandou;
    private ViewPager vp;
    private String phoneNumber;
    private boolean isLogin;
    /**
     * Limits the tab jump in initView to the first build of this instance's view, so a rebuilt
     * view does not reapply a jump.
     */
    boolean isFirst=true;
    private MainActivity mainActivity;
    /**
     * Set only by getScoreTotal's success callback; initView and onHiddenChanged read preferences
     * into a local of the same name instead.
     */
    private String wanNumber;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_exchange_page;
    }

    @Override
    protected void initView() {
        super.initView();
        whiteTitleIvLeft = (ImageView) findViewById(R.id.white_title_iv_left);
        whiteTitleTextMiddle = (TextView) findViewById(R.id.white_title_text_middle);
        exchangeTvWandou = (TextView) findViewById(R.id.exchange_tv_wandou);
        whiteTitleIvLeft.setVisibility(View.GONE);
        earnWandou = (TextView) findViewById(R.id.earn_wandou);
        vp = (ViewPager) findViewById(R.id.exchange_vp);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.exchange_tab);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("热门兑换", ChildHotFragmrnt.class)
                .add("我能兑换", ChildCanExchangeFragmrnt.class)
                .add("限时上架", ChildTimeFragmrnt.class)
                .add("赠送流量", ChildGiveFragmrnt.class).create());
        whiteTitleTextMiddle.setText("玩豆");
        vp.setAdapter(adapter);
        viewPagerTab.setViewPager(vp);
        mainActivity = (MainActivity) getActivity();
        // A missing key counts as logged out, and the label then shows only its prefix.
        isLogin = sp.getBoolean("isLogin",false);
        if (isLogin){
//            获取到本地保存的玩豆个数
            String wanNumber =sp.getString("wanNumber", "");
            exchangeTvWandou.setText("我的玩豆："+wanNumber);
        }else{
            exchangeTvWandou.setText("我的玩豆："+"");
        }

        // tabType is the child tab index to open; clearing isJump stops the same request from
        // applying again on the next show.
        if(isFirst&&mainActivity.isJump){
            vp.setCurrentItem(mainActivity.tabType);
            isFirst=false;
            mainActivity.isJump=false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again, so the label reflects any count stored while
        // it was hidden.
        if (!hidden){
            StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
            isLogin = sp.getBoolean("isLogin",false);
            if (isLogin){
                String wanNumber =sp.getString("wanNumber", "");
                exchangeTvWandou.setText("我的玩豆："+wanNumber);
            }else{
                exchangeTvWandou.setText("我的玩豆："+"");
            }
            // A pending jump selects tabType; otherwise the pager returns to tab 0, so a later
            // show never keeps a stale tab, and setJump(false,0) consumes the request either way.
            if(mainActivity.isJump){
                vp.setCurrentItem(mainActivity.tabType);
            }else{
                if (vp.getCurrentItem()!=0){
                    vp.setCurrentItem(0);
                }
            }
            mainActivity.setJump(false,0);
        }
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Subscribe
    public void onEvent(LoginMessage loginMessage){
        // The event's fields are not used; login state is re-read from preferences.
        isLogin = sp.getBoolean("isLogin",false);
        if (isLogin){
            // phoneNumber is the account sent with the score request.
            phoneNumber = sp.getString("userAcount", "");
            getScoreTotal();
        }else{
            // Logging out only blanks the label; no request is made.
            exchangeTvWandou.setText("我的玩豆："+"");
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        earnWandou.setOnClickListener(this);
    }

    private void getScoreTotal() {
        // The reply body is parsed as JSON and its errCode is passed to JudgeHandleHelper, which
        // calls back errCode_Success or errCode_Err.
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
                            // The count is the text before the first "~" in errMsg, e.g. "120~x"
                            // gives "120"; with no "~" the whole string is used.
                            wanNumber = errMsg.split("~")[0];
                            // commit writes synchronously, so the next read in onHiddenChanged or
                            // initView sees the new count.
                            sp.edit().putString("wanNumber",wanNumber).commit();
                            initWandouNumber();
                        }

                        // On an error code both the label and the stored count keep their earlier
                        // values.
                        @Override
                        public void errCode_Err() {

                        }
                    });
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged and leaves the label unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     *初始化页面玩豆数量Tv
     */
    private void initWandouNumber() {

        exchangeTvWandou.setText("我的玩豆： "+wanNumber);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times; the check avoids a second register, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means LoginMessage events still arrive while the fragment is
        // stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.earn_wandou:
                goNextBase(RechargeActivity.class, true);
                break;
        }
    }
}
