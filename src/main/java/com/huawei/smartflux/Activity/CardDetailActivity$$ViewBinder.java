/*
 * Binds the seven views of CardDetailActivity's layout to its @Bind fields by resource id, and
 * sets them back to null on unbind. bind looks up each view with findRequiredView and casts it to
 * the field's type. The quoted field name is the text the Finder uses when it reports a view it
 * cannot find or cast.
 */
package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
    view = finder.findRequiredView(source, R.id.card_icon, "field 'cardIcon'");
    target.cardIcon = finder.castView(view, R.id.card_icon, "field 'cardIcon'");
    view = finder.findRequiredView(source, R.id.card_tv_name, "field 'cardTvName'");
    target.cardTvName = finder.castView(view, R.id.card_tv_name, "field 'cardTvName'");
    view = finder.findRequiredView(source, R.id.card_get_time, "field 'cardGetTime'");
    target.cardGetTime = finder.castView(view, R.id.card_get_time, "field 'cardGetTime'");
    view = finder.findRequiredView(source, R.id.card_lose_time, "field 'cardLoseTime'");
    target.cardLoseTime = finder.castView(view, R.id.card_lose_time, "field 'cardLoseTime'");
    view = finder.findRequiredView(source, R.id.card_use, "field 'cardUse'");
    target.cardUse = finder.castView(view, R.id.card_use, "field 'cardUse'");
    view = finder.findRequiredView(source, R.id.card_rule, "field 'cardRule'");
    target.cardRule = finder.castView(view, R.id.card_rule, "field 'cardRule'");
  }

  @Override public void unbind(T target) {
    target.whiteTitleTextMiddle = null;
    target.cardIcon = null;
    target.cardTvName = null;
    target.cardGetTime = null;
    target.cardLoseTime = null;
    target.cardUse = null;
    target.cardRule = null;
  }
}
