package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.RechargeRight;

import java.util.List;

/**
 * 流量充值中心右边列表（不分段），只显示图片
 */
public class RechargeRightAdapter extends BaseQuickAdapter<RechargeRight, BaseViewHolder> {

    public RechargeRightAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeRight> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRight item) {
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.recharge_iv_right));
    }
}
