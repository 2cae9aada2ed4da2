/*
 * Connects the eight views of the recharge detail screen to the activity's fields, and later
 * releases them. bind looks up each view by id in the given source and casts it to the field's
 * declared type; ButterKnife fails the bind if a required view is missing. unbind sets the same
 * eight fields back to null. bind must run after the layout is inflated, and the fields are usable
 * only between bind and unbind.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class RechargeDetailActivity$$ViewBinder<T extends RechargeDetailActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup passes a description of its field, so a missing or wrongly typed view is
     * reported by field name.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = finder.findRequiredView(source, R.id.recharge_iv_icon, "field 'rechargeIvIcon'");
        target.rechargeIvIcon = finder.castView(view, R.id.recharge_iv_icon, "field 'rechargeIvIcon'");
        view = finder.findRequiredView(source, R.id.recharge_tv_title, "field 'rechargeTvTitle'");
        target.rechargeTvTitle = finder.castView(view, R.id.recharge_tv_title, "field 'rechargeTvTitle'");
        view = finder.findRequiredView(source, R.id.recharge_tv_spend, "field 'rechargeTvSpend'");
        target.rechargeTvSpend = finder.castView(view, R.id.recharge_tv_spend, "field 'rechargeTvSpend'");
        view = finder.findRequiredView(source, R.id.detail_tv_type, "field 'detailTvType'");
        target.detailTvType = finder.castView(view, R.id.detail_tv_type, "field 'detailTvType'");
        view = finder.findRequiredView(source, R.id.recharge_tv_rule, "field 'rechargeTvRule'");
        target.rechargeTvRule = finder.castView(view, R.id.recharge_tv_rule, "field 'rechargeTvRule'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.detail_btn, "field 'detailBtn'");
        target.detailBtn = finder.castView(view, R.id.detail_btn, "field 'detailBtn'");
    }

    /**
     * Clears every field that bind set, so the activity holds no view references after unbinding.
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
