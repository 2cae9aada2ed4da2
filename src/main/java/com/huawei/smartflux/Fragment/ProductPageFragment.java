/*
 * Shows the product page: a title bar and a ViewPager of four child tab fragments tied to a
 * SmartTabLayout. Tab choice follows MainActivity's isJump flag: when set, the pager moves to the
 * index Constant.TAB_PRODUCT_EARN_FLUC, and otherwise a shown page returns to the first tab.
 * initView does this only on the first build with a pending jump, while onHiddenChanged does it on
 * every show; both then clear the request with setJump(false,0). MainActivity's tabType is not
 * read here.
 */
package com.huawei.smartflux.Fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.Fragment.ProductFragment.ChildActivityFragment;
import com.huawei.smartflux.Fragment.ProductFragment.ChildEarnFragment;
import com.huawei.smartflux.Fragment.ProductFragment.ChildProductFragment;
import com.huawei.smartflux.Fragment.ProductFragment.ChildRelaxFragment;
import com.huawei.smartflux.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import qiu.niorgai.StatusBarCompat;

/**
 *
 *    包含子Fragment的Fragment---
 */
public class ProductPageFragment extends BaseFragment {


    ImageView whiteTitleIvLeft;
    TextView whiteTitleTextMiddle;
    private MainActivity mainActivity;
    private ViewPager viewpager;
    /**
     * Makes the jump in initView apply only on the first build of this instance's view.
     */
    boolean isFirst=true;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_product_page;
    }

    @Override
    protected void initView() {
        super.initView();
        whiteTitleIvLeft = (ImageView) findViewById(R.id.white_title_iv_left);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(mActivity)
                .add("产品", ChildProductFragment.class)
                .add("活动", ChildActivityFragment.class)
                .add("娱乐", ChildRelaxFragment.class)
                .add("赚流量", ChildEarnFragment.class).create());
        whiteTitleTextMiddle = (TextView) findViewById(R.id.white_title_text_middle);
        whiteTitleIvLeft.setVisibility(View.GONE);
        whiteTitleTextMiddle.setText("精品");
        viewpager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewpager);
        mainActivity = (MainActivity) getActivity();
        // The outer test already requires isJump, so inside this block only the first branch is
        // taken.
        if(isFirst&&mainActivity.isJump){

            if (mainActivity.isJump){
                viewpager.setCurrentItem(Constant.TAB_PRODUCT_EARN_FLUC);
            }else{
                if (viewpager.getCurrentItem()!=0){
                    viewpager.setCurrentItem(0);
                }
            }
            mainActivity.setJump(false,0);
            isFirst=false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Each show resets the status bar to white, since other pages change it.
            StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
            // A pending jump moves to the fixed tab index; otherwise any tab other than 0 is reset
            // to 0.
            if(mainActivity.isJump){
                viewpager.setCurrentItem(Constant.TAB_PRODUCT_EARN_FLUC);
            }else{
                if (viewpager.getCurrentItem()!=0){
                    viewpager.setCurrentItem(0);
                }
            }
            // Clearing the request here keeps a later show from jumping again.
            mainActivity.setJump(false,0);


        }
    }
}
