/*
 * Binds product cards with a Glide image, a title, a subtitle and an activity end time. The fee
 * line appears only when a fee is present, and the time text is always tinted blue.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.ProductItem;

import java.util.List;

/**
 * 天天彩/长风计
 */
public class PrdoductAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {

    public PrdoductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.product_iv_icon));
        //具体资料
        helper.setText(R.id.product_tv_title, item.getTitle());
        helper.setText(R.id.product_tv_content, item.getSubTitle());
        helper.setText(R.id.product_tv_spend, "活动时间：从今日起至" + item.getTime());

        // A null or empty fee hides the line with GONE. A fee of "5" shows as "资费：5元". The else
        // branch makes the line VISIBLE again for recycled views.
        if (TextUtils.isEmpty(item.getSpeend())) {
            helper.getView(R.id.product_tv_stock).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.product_tv_stock).setVisibility(View.VISIBLE);
            helper.setText(R.id.product_tv_stock, "资费：" + item.getSpeend() + "元");
        }
        ((TextView) helper.getView(R.id.product_tv_spend)).setTextColor(mContext.getResources().getColor(R.color.bule));

    }
}
