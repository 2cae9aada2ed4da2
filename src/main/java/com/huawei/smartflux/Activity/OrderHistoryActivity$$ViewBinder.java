/*
 * Binds OrderHistoryActivity's title text and order list from its layout by id, and fails with the
 * quoted field description if either id is missing. unbind sets both fields back to null, after
 * which they must not be used.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class OrderHistoryActivity$$ViewBinder<T extends com.huawei.smartflux.Activity.OrderHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.order_rc, "field 'orderRc'");
    target.orderRc = finder.castView(view, R.id.order_rc, "field 'orderRc'");
  }

  @Override
  public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.orderRc = null;
  }
}
