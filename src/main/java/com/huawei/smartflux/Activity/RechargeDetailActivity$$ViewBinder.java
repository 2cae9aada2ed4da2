package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class RechargeDetailActivity$$ViewBinder<T extends RechargeDetailActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = (TextView) finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = (View) finder.findRequiredView(source, R.id.recharge_iv_icon, "field 'rechargeIvIcon'");
        target.rechargeIvIcon = (ImageView) finder.castView(view, R.id.recharge_iv_icon, "field 'rechargeIvIcon'");
        view = (View) finder.findRequiredView(source, R.id.recharge_tv_title, "field 'rechargeTvTitle'");
        target.rechargeTvTitle = (TextView) finder.castView(view, R.id.recharge_tv_title, "field 'rechargeTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.recharge_tv_spend, "field 'rechargeTvSpend'");
        target.rechargeTvSpend = (TextView) finder.castView(view, R.id.recharge_tv_spend, "field 'rechargeTvSpend'");
        view = (View) finder.findRequiredView(source, R.id.detail_tv_type, "field 'detailTvType'");
        target.detailTvType = (TextView) finder.castView(view, R.id.detail_tv_type, "field 'detailTvType'");
        view = (View) finder.findRequiredView(source, R.id.recharge_tv_rule, "field 'rechargeTvRule'");
        target.rechargeTvRule = (TextView) finder.castView(view, R.id.recharge_tv_rule, "field 'rechargeTvRule'");
        view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = (View) finder.findRequiredView(source, R.id.detail_btn, "field 'detailBtn'");
        target.detailBtn = (Button) finder.castView(view, R.id.detail_btn, "field 'detailBtn'");
    }

    /**
     * Clears every bound field. This list must match bind when fields are added.
     */
    @Override
    public void unbind(T target)
    {
        target.whiteTitleTextMiddle = null;
        target.rechargeIvIcon = null;
        target.rechargeTvTitle = null;
        target.rechargeTvSpend = null;
        target.detailTvType = null;
        target.rechargeTvRule = null;
        target.checkbox = null;
        target.detailBtn = null;
    }
}
