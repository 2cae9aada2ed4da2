/*
 * Wires the views of a LoginActivity to its fields. bind finds seven views by resource id in the
 * source: the title-bar image and two texts, the account and password inputs, the login button and
 * the forgot-password link. It casts each view into its field, and unbind nulls the same fields.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name in its message. castView
   * converts each view to the type its field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    target.whiteTitleIvLeft = finder.castView(view, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    target.whiteTitleTextRight = finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    view = finder.findRequiredView(source, R.id.login_et_account, "field 'loginEtAccount'");
    target.loginEtAccount = finder.castView(view, R.id.login_et_account, "field 'loginEtAccount'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'loginEtPwd'");
    target.loginEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'loginEtPwd'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
    view = finder.findRequiredView(source, R.id.login_tv_forgetPWD, "field 'loginTvForgetPWD'");
    target.loginTvForgetPWD = finder.castView(view, R.id.login_tv_forgetPWD, "field 'loginTvForgetPWD'");
  }

  /**
   * Nulls the same seven fields that bind assigns. Any field added to bind must be added here too.
   */
  @Override public void unbind(T target) {
    target.whiteTitleIvLeft = null;
    target.whiteTitleTextMiddle = null;
    target.whiteTitleTextRight = null;
    target.loginEtAccount = null;
    target.loginEtPwd = null;
    target.loginBtnLogin = null;
    target.loginTvForgetPWD = null;
  }
}
