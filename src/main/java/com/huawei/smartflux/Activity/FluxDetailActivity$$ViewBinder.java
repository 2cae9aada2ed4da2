/*
 * Binds the views of FluxDetailActivity's layout to its annotated fields and clears them again.
 * bind looks up each of thirteen view ids in source through the Finder, casts each view to its
 * field's type and assigns it on the target. unbind sets the same thirteen fields back to null.
 * ButterKnife.bind in FluxDetailActivity.initView is what runs bind.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

/**
 * ButterKnife finds this class from the activity's class name plus the $$ViewBinder suffix; the
 * bound on T lets subclasses of FluxDetailActivity be targets too.
 */
public class FluxDetailActivity$$ViewBinder<T extends FluxDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.flux_iv_icon, "field 'fluxIvIcon'");
    target.fluxIvIcon = finder.castView(view, R.id.flux_iv_icon, "field 'fluxIvIcon'");
    view = finder.findRequiredView(source, R.id.flux_tv_rule, "field 'fluxTvRule'");
    target.fluxTvRule = finder.castView(view, R.id.flux_tv_rule, "field 'fluxTvRule'");
    view = finder.findRequiredView(source, R.id.detail_tv_title, "field 'detailTvTitle'");
    target.detailTvTitle = finder.castView(view, R.id.detail_tv_title, "field 'detailTvTitle'");
    view = finder.findRequiredView(source, R.id.detail_tv_spend, "field 'detailTvSpend'");
    target.detailTvSpend = finder.castView(view, R.id.detail_tv_spend, "field 'detailTvSpend'");
    view = finder.findRequiredView(source, R.id.detail_tv_stock, "field 'detailTvStock'");
    target.detailTvStock = finder.castView(view, R.id.detail_tv_stock, "field 'detailTvStock'");
    view = finder.findRequiredView(source, R.id.detail_tv_type, "field 'detailTvType'");
    target.detailTvType = finder.castView(view, R.id.detail_tv_type, "field 'detailTvType'");
    view = finder.findRequiredView(source, R.id.detail_tv_1, "field 'detailTv1'");
    target.detailTv1 = finder.castView(view, R.id.detail_tv_1, "field 'detailTv1'");
    view = finder.findRequiredView(source, R.id.detail_tv_wandou, "field 'detailTvWandou'");
    target.detailTvWandou = finder.castView(view, R.id.detail_tv_wandou, "field 'detailTvWandou'");
    // Fields are assigned directly, which works because they are package-private and in the same
    // package.
    view = finder.findRequiredView(source, R.id.detail_btn_bug, "field 'detailBtnBug'");
    target.detailBtnBug = finder.castView(view, R.id.detail_btn_bug, "field 'detailBtnBug'");
    view = finder.findRequiredView(source, R.id.detail_ll_bug, "field 'detailLlBug'");
    target.detailLlBug = finder.castView(view, R.id.detail_ll_bug, "field 'detailLlBug'");
    view = finder.findRequiredView(source, R.id.detail_btn_exchange, "field 'detailBtnExchange'");
    target.detailBtnExchange = finder.castView(view, R.id.detail_btn_exchange, "field 'detailBtnExchange'");
    view = finder.findRequiredView(source, R.id.detail_ll_exchange, "field 'detailLlExchange'");
    target.detailLlExchange = finder.castView(view, R.id.detail_ll_exchange, "field 'detailLlExchange'");
  }

  /**
   * Must null exactly the fields that bind assigned, so adding a view means editing both methods.
   */
  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.fluxIvIcon = null;
    target.fluxTvRule = null;
    target.detailTvTitle = null;
    target.detailTvSpend = null;
    target.detailTvStock = null;
    target.detailTvType = null;
    target.detailTv1 = null;
    target.detailTvWandou = null;
    target.detailBtnBug = null;
    target.detailLlBug = null;
    target.detailBtnExchange = null;
    target.detailLlExchange = null;
  }
}
