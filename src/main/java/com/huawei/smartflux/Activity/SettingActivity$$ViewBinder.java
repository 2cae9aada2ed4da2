/*
 * Connects the views of SettingActivity's layout to its fields. bind looks up each of nine view
 * ids in the given source through the ButterKnife finder, casts the found view to the field's type
 * and stores it on the target. unbind clears the same nine fields to null. bind must run before
 * the activity touches any of these fields; SettingActivity does this through
 * ButterKnife.bind(this) in initView, after setContentView.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class SettingActivity$$ViewBinder<T extends com.huawei.smartflux.Activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView is expected to fail, naming the quoted field, when
   * the id is absent, so each listed id must exist in the layout that serves as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view local is reused for every lookup; castView then converts it to the field's type,
    // for example an ImageView for whiteTitleIvLeft.
    view = finder.findRequiredView(source, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    target.whiteTitleIvLeft = finder.castView(view, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.white_title_iv_right, "field 'whiteTitleIvRight'");
    target.whiteTitleIvRight = finder.castView(view, R.id.white_title_iv_right, "field 'whiteTitleIvRight'");
    view = finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    target.whiteTitleTextRight = finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    view = finder.findRequiredView(source, R.id.setting_ll_aboutInfo, "field 'settingLlAboutInfo'");
    target.settingLlAboutInfo = finder.castView(view, R.id.setting_ll_aboutInfo, "field 'settingLlAboutInfo'");
    view = finder.findRequiredView(source, R.id.setting_ll_versionInfo, "field 'settingLlVersionInfo'");
    target.settingLlVersionInfo = finder.castView(view, R.id.setting_ll_versionInfo, "field 'settingLlVersionInfo'");
    view = finder.findRequiredView(source, R.id.setting_ll_changePwd, "field 'settingLlChangePwd'");
    target.settingLlChangePwd = finder.castView(view, R.id.setting_ll_changePwd, "field 'settingLlChangePwd'");
    view = finder.findRequiredView(source, R.id.setting_ll_feedback, "field 'settingLlFeedback'");
    target.settingLlFeedback = finder.castView(view, R.id.setting_ll_feedback, "field 'settingLlFeedback'");
    view = finder.findRequiredView(source, R.id.setting_btn_loginout, "field 'settingBtnLoginout'");
    target.settingBtnLoginout = finder.castView(view, R.id.setting_btn_loginout, "field 'settingBtnLoginout'");
  }

  /**
   * Clearing the fields drops the target's references to the views; nothing here removes the click
   * listeners the activity set on them.
   */
  @Override public void unbind(T target) {
    target.whiteTitleIvLeft = null;
    target.whiteTitleTextMiddle = null;
    target.whiteTitleIvRight = null;
    target.whiteTitleTextRight = null;
    target.settingLlAboutInfo = null;
    target.settingLlVersionInfo = null;
    target.settingLlChangePwd = null;
    target.settingLlFeedback = null;
    target.settingBtnLoginout = null;
  }
}
