/*
 * Connects the twelve views of the registration screen to the activity's fields, and releases them
 * again. bind finds each view by its id in the given source and casts it to the field's declared
 * type. In one pass it sets the title bar views, the account, password, code and referrer inputs,
 * and the two buttons. unbind nulls the same twelve fields in the same order. The activity must
 * inflate its layout before bind runs, because every lookup is required and a missing id stops
 * binding.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; castView on the next line consumes each value before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    target.whiteTitleIvLeft = finder.castView(view, R.id.white_title_iv_left, "field 'whiteTitleIvLeft'");
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.white_title_iv_right, "field 'whiteTitleIvRight'");
    target.whiteTitleIvRight = finder.castView(view, R.id.white_title_iv_right, "field 'whiteTitleIvRight'");
    view = finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    target.whiteTitleTextRight = finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
    view = finder.findRequiredView(source, R.id.register_et_account, "field 'registerEtAccount'");
    target.registerEtAccount = finder.castView(view, R.id.register_et_account, "field 'registerEtAccount'");
    view = finder.findRequiredView(source, R.id.register_et_one_pwd, "field 'registerEtOnePwd'");
    target.registerEtOnePwd = finder.castView(view, R.id.register_et_one_pwd, "field 'registerEtOnePwd'");
    view = finder.findRequiredView(source, R.id.register_et_two_pwd, "field 'registerEtTwoPwd'");
    target.registerEtTwoPwd = finder.castView(view, R.id.register_et_two_pwd, "field 'registerEtTwoPwd'");
    view = finder.findRequiredView(source, R.id.register_et_Code, "field 'registerEtCode'");
    target.registerEtCode = finder.castView(view, R.id.register_et_Code, "field 'registerEtCode'");
    // castView takes its target type from the field, so this view is cast to the custom
    // AdjustSelfTextView declared in the activity rather than to a plain TextView.
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view = finder.findRequiredView(source, R.id.register_code_btn, "field 'registerCodeBtn'");
    target.registerCodeBtn = finder.castView(view, R.id.register_code_btn, "field 'registerCodeBtn'");
    view = finder.findRequiredView(source, R.id.register_et_person, "field 'registerEtPerson'");
    target.registerEtPerson = finder.castView(view, R.id.register_et_person, "field 'registerEtPerson'");
  }

  /**
   * Nulls each field set by bind, so the views can be released along with the activity.
   */
  @Override
  public void unbind(T target) {
    target.whiteTitleIvLeft = null;
    target.whiteTitleTextMiddle = null;
    target.whiteTitleIvRight = null;
    target.whiteTitleTextRight = null;
    target.registerEtAccount = null;
    target.registerEtOnePwd = null;
    target.registerEtTwoPwd = null;
    target.registerEtCode = null;
    target.textView2 = null;
    target.registerBtnRegister = null;
    target.registerCodeBtn = null;
    target.registerEtPerson = null;
  }
}
