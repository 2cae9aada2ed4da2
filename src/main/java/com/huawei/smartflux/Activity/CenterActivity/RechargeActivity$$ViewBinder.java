/*
 * Binds RechargeActivity's view fields. bind looks up each view id in source through the finder,
 * casts the view to the field's type and assigns it to the target. unbind sets the same nine
 * fields back to null.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

/**
 * The type parameter lets one binder serve RechargeActivity or any subclass of it, and each
 * assignment writes straight into that target's fields.
 */
public class RechargeActivity$$ViewBinder<T extends com.huawei.smartflux.Activity.CenterActivity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is cast right after it is found.
    View view;
    // Each view is looked up as required, so a layout without this id fails at bind time with a
    // message naming the field given in the string.
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.rechange_tv_date, "field 'rechangeTvDate'");
    target.rechangeTvDate = finder.castView(view, R.id.rechange_tv_date, "field 'rechangeTvDate'");
    view = finder.findRequiredView(source, R.id.rechange_tv_countdown_time, "field 'rechangeTvCountdownTime'");
    target.rechangeTvCountdownTime = finder.castView(view, R.id.rechange_tv_countdown_time, "field 'rechangeTvCountdownTime'");
    view = finder.findRequiredView(source, R.id.rechange_tv_total, "field 'rechangeTvTotal'");
    target.rechangeTvTotal = finder.castView(view, R.id.rechange_tv_total, "field 'rechangeTvTotal'");
    view = finder.findRequiredView(source, R.id.rechange_tv_use, "field 'rechangeTvUse'");
    target.rechangeTvUse = finder.castView(view, R.id.rechange_tv_use, "field 'rechangeTvUse'");
    view = finder.findRequiredView(source, R.id.rechange_tv_leave, "field 'rechangeTvLeave'");
    target.rechangeTvLeave = finder.castView(view, R.id.rechange_tv_leave, "field 'rechangeTvLeave'");
    view = finder.findRequiredView(source, R.id.rechange_rc_sort, "field 'rechangeRcSort'");
    target.rechangeRcSort = finder.castView(view, R.id.rechange_rc_sort, "field 'rechangeRcSort'");
    view = finder.findRequiredView(source, R.id.rechange_rc_flux, "field 'rechangeRcFlux'");
    target.rechangeRcFlux = finder.castView(view, R.id.rechange_rc_flux, "field 'rechangeRcFlux'");
    view = finder.findRequiredView(source, R.id.no_contant, "field 'noContant'");
    target.noContant = finder.castView(view, R.id.no_contant, "field 'noContant'");
  }

  /**
   * Clears exactly the fields that bind sets, so after unbinding the target keeps no reference to
   * these views.
   */
  @Override
  public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.rechangeTvDate = null;
    target.rechangeTvCountdownTime = null;
    target.rechangeTvTotal = null;
    target.rechangeTvUse = null;
    target.rechangeTvLeave = null;
    target.rechangeRcSort = null;
    target.rechangeRcFlux = null;
    target.noContant = null;
  }
}
