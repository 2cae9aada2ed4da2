/*
 * Shows the gift-center layout and nothing else. The listener, data and click hooks are all left
 * empty.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.R;

public class GiftCenterActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_center);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onInnerClick(View v) {

    }
}
