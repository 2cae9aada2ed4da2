/*
 * Connects VersionInfoActivity's twelve view fields to the views with matching ids, and clears
 * them again on unbind. For each field, bind finds the view under the source, failing with the
 * field name if the id is missing. It then casts the view to the field's type and assigns it.
 * unbind sets every one of those fields back to null. The activity's call to ButterKnife.bind,
 * made right after its layout is set, drives this.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class VersionInfoActivity$$ViewBinder<T extends VersionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted strings only name the field in the error thrown when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.version_iv_icon, "field 'versionIvIcon'");
    target.versionIvIcon = finder.castView(view, R.id.version_iv_icon, "field 'versionIvIcon'");
    view = finder.findRequiredView(source, R.id.version_title_name, "field 'versionTitleName'");
    target.versionTitleName = finder.castView(view, R.id.version_title_name, "field 'versionTitleName'");
    view = finder.findRequiredView(source, R.id.version_btn, "field 'versionBtn'");
    target.versionBtn = finder.castView(view, R.id.version_btn, "field 'versionBtn'");
    view = finder.findRequiredView(source, R.id.version_tv_new_version, "field 'versionTvNewVersion'");
    target.versionTvNewVersion = finder.castView(view, R.id.version_tv_new_version, "field 'versionTvNewVersion'");
    view = finder.findRequiredView(source, R.id.version_ll_top, "field 'versionLlTop'");
    target.versionLlTop = finder.castView(view, R.id.version_ll_top, "field 'versionLlTop'");
    view = finder.findRequiredView(source, R.id.version_version_info, "field 'versionVersionInfo'");
    target.versionVersionInfo = finder.castView(view, R.id.version_version_info, "field 'versionVersionInfo'");
    view = finder.findRequiredView(source, R.id.version_ll_bottom, "field 'versionLlBottom'");
    target.versionLlBottom = finder.castView(view, R.id.version_ll_bottom, "field 'versionLlBottom'");
    view = finder.findRequiredView(source, R.id.version_tv_use, "field 'versionTvUse'");
    target.versionTvUse = finder.castView(view, R.id.version_tv_use, "field 'versionTvUse'");
    view = finder.findRequiredView(source, R.id.version_iv_tips, "field 'versionIvTips'");
    target.versionIvTips = finder.castView(view, R.id.version_iv_tips, "field 'versionIvTips'");
    view = finder.findRequiredView(source, R.id.version_tv_tips, "field 'versionTvTips'");
    target.versionTvTips = finder.castView(view, R.id.version_tv_tips, "field 'versionTvTips'");
    view = finder.findRequiredView(source, R.id.detail_line, "field 'detailLine'");
    // detailLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.detailLine = view;
  }

  /**
   * Lists the same twelve fields as bind. A binding added without a clearing line here keeps its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.versionIvIcon = null;
    target.versionTitleName = null;
    target.versionBtn = null;
    target.versionTvNewVersion = null;
    target.versionLlTop = null;
    target.versionVersionInfo = null;
    target.versionLlBottom = null;
    target.versionTvUse = null;
    target.versionIvTips = null;
    target.versionTvTips = null;
    target.detailLine = null;
  }
}
