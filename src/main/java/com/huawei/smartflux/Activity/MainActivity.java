/*
 * Hosts four tab pages in one frame and switches between them from a bottom bar of four clickable
 * rows, each with a text and an image that show the selected state. onCreate builds the page list,
 * wires the row listeners and opens tab 0. Each click clears every tab's selection, marks the
 * clicked tab and calls changeFragment, which hides the last shown page and either shows the new
 * one or adds it the first time. Back must be pressed twice within two seconds to close the app.
 */
package com.huawei.smartflux.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Fragment.ExchangePageFragment;
import com.huawei.smartflux.Fragment.HomePageFragment;
import com.huawei.smartflux.Fragment.MyPageFragment;
import com.huawei.smartflux.Fragment.ProductPageFragment;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.StatusBarUtil;
import com.huawei.smartflux.Utils.ToastUtils;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    public static final int DEFAULT_COLOR = Color.parseColor("#319bd2");

    @Bind(R.id.rl_tihuan)
    FrameLayout rlTihuan;
    @Bind(R.id.home_tv_home)
    TextView homeTvHome;
    @Bind(R.id.home_iv_home)
    ImageView homeIvHome;
    @Bind(R.id.home_ll_home)
    LinearLayout homeLlHome;
    @Bind(R.id.home_iv_product)
    ImageView homeIvProduct;
    @Bind(R.id.home_tv_product)
    TextView homeTvProduct;
    @Bind(R.id.home_ll_product)
    public LinearLayout homeLlProduct;
    @Bind(R.id.home_iv_exchange)
    ImageView homeIvExchange;
    @Bind(R.id.home_tv_exchange)
    TextView homeTvExchange;
    @Bind(R.id.home_ll_exchange)
    public LinearLayout homeLlExchange;
    @Bind(R.id.home_iv_my)
    ImageView homeIvMy;
    @Bind(R.id.home_tv_my)
    TextView homeTvMy;
    @Bind(R.id.home_ll_my)
    public LinearLayout homeLlMy;

    private Context context;

    /**
     * Indexed by tab: 0 home, 1 product, 2 exchange, 3 my; the add order in initView must match
     * the indexes used in onClick.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first changeFragment call, which is why hiding it is guarded.
     */
    private Fragment lastFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press show the prompt.
     */
    private long exitTime = 0;

    /**
     * 是否跳转的标志
     */
    public boolean isJump = false;
    /**
     * 页面类型
     */
    public int tabType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before binding, binding comes before listeners are
        // attached, and the page list is filled before tab 0 is opened.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        initListener();
        changeFragment(0);
        // Tab 0 is opened directly rather than through onClick, so its text and image are marked
        // selected here.
        homeTvHome.setSelected(true);
        homeIvHome.setSelected(true);
        StatusBarUtil.StatusBarLightMode((Activity) context);
        StatusBarCompat.translucentStatusBar(this);
    }

    private void initSystemBar(boolean translucentStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(translucentStatus);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initListener() {
        homeLlHome.setOnClickListener(this);
        homeLlProduct.setOnClickListener(this);
        homeLlExchange.setOnClickListener(this);
        homeLlMy.setOnClickListener(this);
    }

    private void initView() {

        fragments.add(new HomePageFragment());
        fragments.add(new ProductPageFragment());
        fragments.add(new ExchangePageFragment());
        fragments.add(new MyPageFragment());
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clearing all eight views first leaves exactly one tab selected after the switch; a view
        // with any other id ends with none selected and the page unchanged.
        initViewStatus();
        switch (v.getId()) {
            case R.id.home_ll_home:
                homeTvHome.setSelected(true);
                homeIvHome.setSelected(true);
                changeFragment(0);
                break;
            case R.id.home_ll_product:
                homeTvProduct.setSelected(true);
                homeIvProduct.setSelected(true);
                changeFragment(1);
                break;
            case R.id.home_ll_exchange:
                homeTvExchange.setSelected(true);
                homeIvExchange.setSelected(true);
                changeFragment(2);
                break;
            case R.id.home_ll_my:
                homeIvMy.setSelected(true);
                homeTvMy.setSelected(true);
                changeFragment(3);
                break;
        }

    }

    private void initViewStatus() {
        homeTvHome.setSelected(false);
        homeIvHome.setSelected(false);
        homeTvProduct.setSelected(false);
        homeIvProduct.setSelected(false);
        homeTvExchange.setSelected(false);
        homeIvExchange.setSelected(false);
        homeTvMy.setSelected(false);
        homeIvMy.setSelected(false);
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    public void changeFragment(int index) {

        // Pages are hidden rather than removed, so each is added to the frame once and its
        // fragment instance is reused on later switches.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        // index must be 0 to 3; any other value throws from the list lookup before the transaction
        // is committed.
        Fragment fragment = fragments.get(index);

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.rl_tihuan, fragment);
        }
        transaction.commit();
        lastFragment = fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        // Removing this key, and not calling the superclass, keeps fragment state out of the
        // bundle, so a recreated activity holds only the pages that onCreate adds.
        String FRAGMENTS_TAG = "android:support:fragments";
        if(outState!=null){
            outState.remove(FRAGMENTS_TAG);
        }

    }
    /**
     * Only stores the two values in the public fields; nothing in this class reads them.
     */
    public void setJump(boolean isJump, int tabType) {
        this.isJump = isJump;
        this.tabType = tabType;
    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms gives 10000 − 0 > 2000, so the prompt shows and
        // exitTime becomes 10000. A second press at 11500 gives 1500 and exits; a difference of
        // exactly 2000 also exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToast(context, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Exiting finishes this activity, asks the application to finish all its activities,
            // then ends the process.
            finish();
            MyApplication.getInstance().finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
