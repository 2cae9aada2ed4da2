/*
 * Renders the left category column of the recharge center. Each item's isSelect flag picks its
 * image source and the colors of its indicator, body and divider. Selection is read from the item
 * on each bind, so changing it means updating the items and rebinding them.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.RechargeLeft;

import java.util.List;

/**
 * 流量充值中心二级分类
 */
public class RechargeLeftAdapter extends BaseQuickAdapter<RechargeLeft, BaseViewHolder> {

    public RechargeLeftAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeLeft> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLeft item) {
        // A selected item loads its "after" image and gets a blue indicator with the two_body_bg
        // body and divider. An unselected one loads its "pre" image with one_body_bg and a
        // gray_line divider. All four views are set in both branches because views are recycled.
        if (item.isSelect()) {
            Glide.with(mContext).load(item.getAftImgSrc()).into((ImageView) helper.getView(R.id.recharge_iv));
            helper.getView(R.id.recharge_view).setBackgroundColor(mContext.getResources().getColor(R.color.bule));
            helper.getView(R.id.recharge_ll).setBackgroundColor(mContext.getResources().getColor(R.color.two_body_bg));
            helper.getView(R.id.recharge_line).setBackgroundColor(mContext.getResources().getColor(R.color.two_body_bg));
        } else {
            Glide.with(mContext).load(item.getPreImgSrc()).into((ImageView) helper.getView(R.id.recharge_iv));
            helper.getView(R.id.recharge_view).setBackgroundColor(mContext.getResources().getColor(R.color.one_body_bg));
            helper.getView(R.id.recharge_ll).setBackgroundColor(mContext.getResources().getColor(R.color.one_body_bg));
            helper.getView(R.id.recharge_line).setBackgroundColor(mContext.getResources().getColor(R.color.gray_line));
        }
    }
}
