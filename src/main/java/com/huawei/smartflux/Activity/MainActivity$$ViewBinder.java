/*
 * Connects MainActivity's thirteen bound view fields to the views of its inflated layout, and
 * releases them again. bind looks up each id in the given source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same thirteen fields back to null. So
 * bind can only run once the layout holding these ids exists, and the fields must not be used
 * after unbind.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class MainActivity$$ViewBinder<T extends com.huawei.smartflux.Activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines first finds the view by
    // id, then casts it and assigns it to its field.
    View view;
    // findRequiredView fails with an exception carrying the quoted field description when the id
    // is absent from source, so a layout lacking any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.rl_tihuan, "field 'rlTihuan'");
    target.rlTihuan = finder.castView(view, R.id.rl_tihuan, "field 'rlTihuan'");
    view = finder.findRequiredView(source, R.id.home_tv_home, "field 'homeTvHome'");
    target.homeTvHome = finder.castView(view, R.id.home_tv_home, "field 'homeTvHome'");
    view = finder.findRequiredView(source, R.id.home_iv_home, "field 'homeIvHome'");
    target.homeIvHome = finder.castView(view, R.id.home_iv_home, "field 'homeIvHome'");
    view = finder.findRequiredView(source, R.id.home_ll_home, "field 'homeLlHome'");
    target.homeLlHome = finder.castView(view, R.id.home_ll_home, "field 'homeLlHome'");
    view = finder.findRequiredView(source, R.id.home_iv_product, "field 'homeIvProduct'");
    target.homeIvProduct = finder.castView(view, R.id.home_iv_product, "field 'homeIvProduct'");
    view = finder.findRequiredView(source, R.id.home_tv_product, "field 'homeTvProduct'");
    target.homeTvProduct = finder.castView(view, R.id.home_tv_product, "field 'homeTvProduct'");
    view = finder.findRequiredView(source, R.id.home_ll_product, "field 'homeLlProduct'");
    target.homeLlProduct = finder.castView(view, R.id.home_ll_product, "field 'homeLlProduct'");
    view = finder.findRequiredView(source, R.id.home_iv_exchange, "field 'homeIvExchange'");
    target.homeIvExchange = finder.castView(view, R.id.home_iv_exchange, "field 'homeIvExchange'");
    view = finder.findRequiredView(source, R.id.home_tv_exchange, "field 'homeTvExchange'");
    target.homeTvExchange = finder.castView(view, R.id.home_tv_exchange, "field 'homeTvExchange'");
    view = finder.findRequiredView(source, R.id.home_ll_exchange, "field 'homeLlExchange'");
    target.homeLlExchange = finder.castView(view, R.id.home_ll_exchange, "field 'homeLlExchange'");
    view = finder.findRequiredView(source, R.id.home_iv_my, "field 'homeIvMy'");
    target.homeIvMy = finder.castView(view, R.id.home_iv_my, "field 'homeIvMy'");
    view = finder.findRequiredView(source, R.id.home_tv_my, "field 'homeTvMy'");
    target.homeTvMy = finder.castView(view, R.id.home_tv_my, "field 'homeTvMy'");
    view = finder.findRequiredView(source, R.id.home_ll_my, "field 'homeLlMy'");
    target.homeLlMy = finder.castView(view, R.id.home_ll_my, "field 'homeLlMy'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so after unbinding the target holds no
    // references to the views.
    target.rlTihuan = null;
    target.homeTvHome = null;
    target.homeIvHome = null;
    target.homeLlHome = null;
    target.homeIvProduct = null;
    target.homeTvProduct = null;
    target.homeLlProduct = null;
    target.homeIvExchange = null;
    target.homeTvExchange = null;
    target.homeLlExchange = null;
    target.homeIvMy = null;
    target.homeTvMy = null;
    target.homeLlMy = null;
  }
}
