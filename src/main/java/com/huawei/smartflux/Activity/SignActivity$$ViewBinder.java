/*
 * Binds the sign-in screen's views to the fields of a SignActivity and releases them again. bind
 * looks up each id in the given source through the ButterKnife finder and casts the view to the
 * field's declared type. unbind sets the same eleven fields back to null. The activity's fields
 * hold views only between the two calls, so bind must run before any code reads them.
 */
package com.huawei.smartflux.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each view is found and cast before the
    // next id is looked up.
    View view;
    // findRequiredView throws when the id is absent from the source, so a layout missing any of
    // these ids stops binding. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.sign_iv_tips, "field 'signIvTips'");
    target.signIvTips = finder.castView(view, R.id.sign_iv_tips, "field 'signIvTips'");
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    target.whiteTitleTextRight = finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    view = finder.findRequiredView(source, R.id.sign_tv_total, "field 'signTvTotal'");
    target.signTvTotal = finder.castView(view, R.id.sign_tv_total, "field 'signTvTotal'");
    view = finder.findRequiredView(source, R.id.sign_total_status, "field 'signTotalStatus'");
    target.signTotalStatus = finder.castView(view, R.id.sign_total_status, "field 'signTotalStatus'");
    view = finder.findRequiredView(source, R.id.sign_rc, "field 'signRc'");
    target.signRc = finder.castView(view, R.id.sign_rc, "field 'signRc'");
    view = finder.findRequiredView(source, R.id.sign_title, "field 'signTitle'");
    target.signTitle = finder.castView(view, R.id.sign_title, "field 'signTitle'");
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'signBtn'");
    target.signBtn = finder.castView(view, R.id.sign_btn, "field 'signBtn'");
    view = finder.findRequiredView(source, R.id.sign_remind, "field 'signRemind'");
    target.signRemind = finder.castView(view, R.id.sign_remind, "field 'signRemind'");
    view = finder.findRequiredView(source, R.id.sign_bottom_left, "field 'signBottomLeft'");
    target.signBottomLeft = finder.castView(view, R.id.sign_bottom_left, "field 'signBottomLeft'");
    view = finder.findRequiredView(source, R.id.sign_bottom_right, "field 'signBottomRight'");
    target.signBottomRight = finder.castView(view, R.id.sign_bottom_right, "field 'signBottomRight'");
  }

  /**
   * Clears exactly the fields that bind fills, so the activity no longer holds the views. Reading
   * them afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.signIvTips = null;
    target.whiteTitleTextMiddle = null;
    target.whiteTitleTextRight = null;
    target.signTvTotal = null;
    target.signTotalStatus = null;
    target.signRc = null;
    target.signTitle = null;
    target.signBtn = null;
    target.signRemind = null;
    target.signBottomLeft = null;
    target.signBottomRight = null;
  }
}
