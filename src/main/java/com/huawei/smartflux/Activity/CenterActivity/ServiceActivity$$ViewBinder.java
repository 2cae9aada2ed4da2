/*
 * Looks up each of the eight views ServiceActivity needs by resource id and stores it in the
 * matching field of the target, then clears those same fields on unbind. bind has to run after the
 * activity has set its layout, because the views are searched for under the given source.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, then casts it to the field's declared type. If
   * the view is absent or of the wrong type, ButterKnife throws, and the quoted field name goes
   * into that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.service_qqnum, "field 'serviceQqnum'");
    target.serviceQqnum = finder.castView(view, R.id.service_qqnum, "field 'serviceQqnum'");
    view = finder.findRequiredView(source, R.id.service_qq, "field 'serviceQq'");
    target.serviceQq = finder.castView(view, R.id.service_qq, "field 'serviceQq'");
    view = finder.findRequiredView(source, R.id.service_tv_info1, "field 'serviceTvInfo1'");
    target.serviceTvInfo1 = finder.castView(view, R.id.service_tv_info1, "field 'serviceTvInfo1'");
    view = finder.findRequiredView(source, R.id.service_qq_ma, "field 'serviceQqMa'");
    target.serviceQqMa = finder.castView(view, R.id.service_qq_ma, "field 'serviceQqMa'");
    view = finder.findRequiredView(source, R.id.service_app_icon, "field 'serviceAppIcon'");
    target.serviceAppIcon = finder.castView(view, R.id.service_app_icon, "field 'serviceAppIcon'");
    view = finder.findRequiredView(source, R.id.service_tv_info2, "field 'serviceTvInfo2'");
    target.serviceTvInfo2 = finder.castView(view, R.id.service_tv_info2, "field 'serviceTvInfo2'");
    view = finder.findRequiredView(source, R.id.service_rl, "field 'serviceRL'");
    target.serviceRL = finder.castView(view, R.id.service_rl, "field 'serviceRL'");
  }

  /**
   * Nulls exactly the fields that bind sets. A field added to bind needs a matching line here, or
   * it keeps holding its view after unbind.
   */
  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.serviceQqnum = null;
    target.serviceQq = null;
    target.serviceTvInfo1 = null;
    target.serviceQqMa = null;
    target.serviceAppIcon = null;
    target.serviceTvInfo2 = null;
    target.serviceRL = null;
  }
}
