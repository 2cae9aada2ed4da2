/*
 * Connects WebDetailActivity's view fields to its layout for ButterKnife. bind finds each of eight
 * views by resource id in the source and casts it into the matching target field. unbind sets
 * those same eight fields back to null so the activity stops holding the views.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

/** @noinspection ALL*/
public class WebDetailActivity$$ViewBinder<T extends WebDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with the quoted field description.
   * castView converts the view to the field's declared type, such as Button for btn. The quoted
   * strings name fields, not ids: web_btn fills the field btn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.web_icon, "field 'webIcon'");
    target.webIcon = finder.castView(view, R.id.web_icon, "field 'webIcon'");
    view = finder.findRequiredView(source, R.id.web_btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.web_btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.web_person, "field 'webPerson'");
    target.webPerson = finder.castView(view, R.id.web_person, "field 'webPerson'");
    view = finder.findRequiredView(source, R.id.web_rule, "field 'webRule'");
    target.webRule = finder.castView(view, R.id.web_rule, "field 'webRule'");
    view = finder.findRequiredView(source, R.id.web_tv_subtitle, "field 'webTvSubtitle'");
    target.webTvSubtitle = finder.castView(view, R.id.web_tv_subtitle, "field 'webTvSubtitle'");
    view = finder.findRequiredView(source, R.id.web_url, "field 'webUrl'");
    target.webUrl = finder.castView(view, R.id.web_url, "field 'webUrl'");
    view = finder.findRequiredView(source, R.id.web_tv_spend, "field 'webTvSpend'");
    target.webTvSpend = finder.castView(view, R.id.web_tv_spend, "field 'webTvSpend'");
  }

  /**
   * Clears exactly the fields that bind fills, so a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.webIcon = null;
    target.btn = null;
    target.webPerson = null;
    target.webRule = null;
    target.webTvSubtitle = null;
    target.webUrl = null;
    target.webTvSpend = null;
  }
}
