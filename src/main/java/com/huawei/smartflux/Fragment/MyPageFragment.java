/*
 * Builds the personal page: a header showing the account or a login prompt, the 玩豆 count, and a
 * three-column, non-scrolling grid of nine shortcuts that open other activities. The grid entries
 * come from the parallel IMG and TITLE arrays, which initData copies once into data; initView
 * attaches an adapter whose click position picks the target activity. The count is fetched by
 * getScoreTotal in initView when logged in, in onLazyLoad, and after each LoginMessage that
 * reports a login; success stores it in preferences and shows it in myTvWandou. EventBus
 * registration follows onStart and onDestroy.
 */
package com.huawei.smartflux.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.Activity.CardActivity;
import com.huawei.smartflux.Activity.CenterActivity.LakeRankingActivity;
import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.CenterActivity.ServiceActivity;
import com.huawei.smartflux.Activity.DouHistoryActivity;
import com.huawei.smartflux.Activity.ExchangeHistoryActivity;
import com.huawei.smartflux.Activity.FunctionIntroductionActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.OrderHistoryActivity;
import com.huawei.smartflux.Activity.SettingActivity;
import com.huawei.smartflux.Adapter.MyPagerAdapter;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.RecyclViewUtil.CustomGridLayoutManager;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.MyPagerItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class MyPageFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView myRlList;
    /**
     * Kept across view rebuilds; initListData fills it only while empty, so entries are never
     * duplicated.
     */
    private  ArrayList<MyPagerItem>data=new ArrayList<>();
    /**
     * IMG and TITLE are read with the same index, so they must keep equal length and matching
     * order; that order also fixes the click positions 0 to 8 handled in initView.
     */
    private static final int []IMG={R.mipmap.wd_icon_lsjl,R.mipmap.wd_icon_dhjl,R.mipmap.wd_icon_sys
            ,R.mipmap.wd_icon_maill,R.mipmap.wd_icon_kaquan,R.mipmap.wd_icon_gnjs
            ,R.mipmap.wd_icon_jianghu,R.mipmap.wd_icon_kfzx,R.mipmap.wd_icon_shezhi};
    private static String []TITLE={"订购历史","兑换记录","扫一扫","流量充值","卡券","功能介绍","流量江湖","客服中心","设置"};

    private TextView myPagerTvLogin;
    private LinearLayout myllLoginInfo;
    private TextView myTvWandou;
    private boolean isLogin;
    private ImageView myIvHistory;
    private String userAcount;
    private String wanNumber;
    private boolean isHide=false;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_my_page;
    }

    @Override
    protected void initView() {
        initFindView();
        // Three columns with nine items gives three full rows; scrolling is turned off so the grid
        // lays out at full height inside the page.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getContext(), 3);
        customGridLayoutManager.setScrollEnabled(false);
        myRlList.setLayoutManager(customGridLayoutManager);
        // userAcount is assigned only on this branch, in onEvent, and nowhere else.
        if (sp.getBoolean("isLogin", false)) {
            myllLoginInfo.setVisibility(View.VISIBLE);
//            获取到本地保存的用户账户
            userAcount = sp.getString("userAcount", "");
            myPagerTvLogin.setText(userAcount);
            getScoreTotal();
        } else {
            myTvWandou.setText("");
            myllLoginInfo.setVisibility(View.GONE);
            myPagerTvLogin.setText("登录/注册");
        }
        // The adapter holds the same data list that initListData fills.
        BaseQuickAdapter<MyPagerItem,BaseViewHolder> myPagerAdapter=new MyPagerAdapter(R.layout.item_my_view,data);
        myPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow TITLE order, e.g. position 2 ("扫一扫") opens CaptureActivity;
                // positions 5 and 7 pass false as the second argument of goNextBase, the rest pass
                // true.
                switch (position) {
                    case 0:
                        goNextBase(OrderHistoryActivity.class, true);
                        break;
                    case 1:
                        goNextBase(ExchangeHistoryActivity.class, true);
                        break;
                    case 2:

                        goNextBase(CaptureActivity.class, true);

                        break;
                    case 3:
                        goNextBase(RechargeActivity.class, true);

                        break;
                    case 4:
                        goNextBase(CardActivity.class, true);

                        break;
                    case 5:
                        goNextBase(FunctionIntroductionActivity.class, false);

                        break;
                    case 6:
                        goNextBase(LakeRankingActivity.class, true);
                        break;
                    case 7:

                        goNextBase(ServiceActivity.class, false);
                        break;
                    case 8:
                        goNextBase(SettingActivity.class, true);
                        break;
                }
            }
        });

        myRlList.setAdapter(myPagerAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){


            // Switches this page to a translucent status bar each time it is shown, while the
            // other pages here set it white.
            StatusBarCompat.translucentStatusBar(getActivity(),true);
            // Flips on every show: false becomes true on the first show, back to false on the
            // next.
            isHide = isHide?false:true;
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Refreshes the count with the same request used in initView and onEvent.
        getScoreTotal();
    }

    private void getScoreTotal() {
        Connect.getInstance().getScoreTotal(this, userAcount, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Same reply handling as in ExchangePageFragment: errCode is judged and the
                    // count is taken from errMsg.
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {

                        @Override
                        public void errCode_Success() {
                            String errMsg = jsonOBJ.optString("errMsg");
                            // Text before the first "~", e.g. "35~y" gives "35"; without a "~" the
                            // whole errMsg is kept.
                            wanNumber = errMsg.split("~")[0];
                            // Stored synchronously so the exchange page's preference reads pick up
                            // the same count.
                            sp.edit().putString("wanNumber",wanNumber).commit();
                            initWandouNumber();
                        }

                        @Override
                        public void errCode_Err() {

                        }
                    });
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the label keeps its previous text.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *初始化页面玩豆数量Tv
     */
    private void initWandouNumber() {

        myTvWandou.setText("我的玩豆： "+wanNumber);
    }

    private void initFindView() {
        myRlList = (RecyclerView) findViewById(R.id.my_rl_list);
        myPagerTvLogin = (TextView) findViewById(R.id.my_tv_login);
        myllLoginInfo = (LinearLayout) findViewById(R.id.my_ll_login_info);
        myTvWandou = (TextView) findViewById(R.id.my_tv_wandou);
        myIvHistory = (ImageView) findViewById(R.id.my_iv_history);
    }

    @Override
    protected void setListener() {
        myPagerTvLogin.setOnClickListener(this);
        myIvHistory.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        initListData();
    }

    private void initListData() {
        // Without this guard every repeated initData call would append another nine items to the
        // grid.
        if (data.size()==0){
            for (int i = 0; i <IMG.length ; i++) {
                MyPagerItem item=new MyPagerItem();
                item.setImageResource(IMG[i]);
                item.setTitle(TITLE[i]);
                data.add(item);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_tv_login:
                // Tapping the name only opens LoginActivity when logged out; a logged-in user's
                // tap does nothing.
                Boolean isLogin = sp.getBoolean("isLogin",false);
                if (!isLogin) {
                    goNext(LoginActivity.class, false);
                }
                break;
            case R.id.my_iv_history:
                goNext(DouHistoryActivity.class, false);
                break;
        }
    }


    /**
     * When needLogin is true and the preference says logged out, a toast is shown and no activity
     * starts; otherwise clazz starts with a plain Intent. A null needLogin throws
     * NullPointerException when it is unboxed.
     */
    public void goNext(Class clazz, Boolean needLogin) {
        if (needLogin) {
            Boolean isLogin = sp.getBoolean("isLogin",false);
            if (!isLogin) {
                ToastUtils.showToast(getContext(), "请先登录");
                return;
            }
        }
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(LoginMessage loginMessage){
        // The header follows the stored login flag: logged in shows the info row and account and
        // refetches the count, logged out hides the row and restores the prompt.
        isLogin = sp.getBoolean("isLogin",false);
        if (isLogin){
            userAcount = sp.getString("userAcount", "");
            myllLoginInfo.setVisibility(View.VISIBLE);
            myPagerTvLogin.setText(userAcount);
            getScoreTotal();
        }else{
            myllLoginInfo.setVisibility(View.GONE);
            myPagerTvLogin.setText("登录/注册");

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guard against registering twice, since onStart can run repeatedly and EventBus rejects a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 分割线
     */
    public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;


        /**
         * Reads divider_height in pixels once; getItemOffsets puts it on both the left and right
         * of every item, so neighbouring items are separated by twice that width, e.g. 8px gives a
         * 16px gap.
         */
        public SimplePaddingDecoration(Context context) {
            dividerHeight =
                    context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            /**
             * 构建左右自己，括住你的默认有长宽大小的item
             */
            outRect.right = (dividerHeight);
            outRect.left = (dividerHeight);

        }

    }

}
