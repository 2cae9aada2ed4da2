/*
 * Wires the views of a ForgetPwdActivity to its fields. bind looks up seven views by resource id
 * in the supplied source and casts each one into the matching field. unbind sets those same seven
 * fields back to null. bind has to run before the activity reads any of the fields.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given a field description, which ButterKnife puts in its error
   * if the id is absent from the source. castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.forget_et_account, "field 'forgetEtAccount'");
    target.forgetEtAccount = finder.castView(view, R.id.forget_et_account, "field 'forgetEtAccount'");
    view = finder.findRequiredView(source, R.id.forget_et_one_pwd, "field 'forgetEtOnePwd'");
    target.forgetEtOnePwd = finder.castView(view, R.id.forget_et_one_pwd, "field 'forgetEtOnePwd'");
    view = finder.findRequiredView(source, R.id.register_et_two_pwd, "field 'registerEtTwoPwd'");
    target.registerEtTwoPwd = finder.castView(view, R.id.register_et_two_pwd, "field 'registerEtTwoPwd'");
    view = finder.findRequiredView(source, R.id.forget_et_Code, "field 'forgetEtCode'");
    target.forgetEtCode = finder.castView(view, R.id.forget_et_Code, "field 'forgetEtCode'");
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view = finder.findRequiredView(source, R.id.forget_btn_code, "field 'forgetBtnCode'");
    target.forgetBtnCode = finder.castView(view, R.id.forget_btn_code, "field 'forgetBtnCode'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order. A field added to bind must
   * also be nulled here, or the target keeps holding the view.
   */
  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.forgetEtAccount = null;
    target.forgetEtOnePwd = null;
    target.registerEtTwoPwd = null;
    target.forgetEtCode = null;
    target.forgetBtn = null;
    target.forgetBtnCode = null;
  }
}
