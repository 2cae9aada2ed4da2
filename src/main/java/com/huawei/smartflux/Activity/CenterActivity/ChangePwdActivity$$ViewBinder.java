/*
 * Binds ChangePwdActivity's annotated fields to their views and clears them again;
 * ButterKnife.bind on the activity leads to bind, and unbind drops the references.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view by id in the source and casts it to the field's type; the
    // quoted text names the field in the error raised when the view is missing or of another type.
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.chang_et_pre_pwd, "field 'changEtPrePwd'");
    target.changEtPrePwd = finder.castView(view, R.id.chang_et_pre_pwd, "field 'changEtPrePwd'");
    view = finder.findRequiredView(source, R.id.chang_et_aft_pwd1, "field 'changEtAftPwd1'");
    target.changEtAftPwd1 = finder.castView(view, R.id.chang_et_aft_pwd1, "field 'changEtAftPwd1'");
    view = finder.findRequiredView(source, R.id.chang_et_aft_pwd2, "field 'changEtAftPwd2'");
    target.changEtAftPwd2 = finder.castView(view, R.id.chang_et_aft_pwd2, "field 'changEtAftPwd2'");
    view = finder.findRequiredView(source, R.id.change_btn_sure, "field 'changeBtnSure'");
    target.changeBtnSure = finder.castView(view, R.id.change_btn_sure, "field 'changeBtnSure'");
  }

  @Override public void unbind(T target) {
    // Nulls all five fields so the activity no longer holds its views; using any of them after
    // this throws NullPointerException.
    target.whiteTitleTextMiddle = null;
    target.changEtPrePwd = null;
    target.changEtAftPwd1 = null;
    target.changEtAftPwd2 = null;
    target.changeBtnSure = null;
  }
}
