/*
 * Inflates fragment_unuse_card and looks up its RecyclerView. The lazy-load and data hooks only
 * call through to BaseFragment, so no adapter or data is attached to that list here.
 */
package com.huawei.smartflux.Fragment.CardFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

public class UnusedCardFragment extends BaseFragment{
   private RecyclerView unuseRC;
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_unuse_card;
    }

    @Override
    protected void initView() {
        super.initView();
        unuseRC = (RecyclerView) findViewById(R.id.unuse_rc);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }
}
