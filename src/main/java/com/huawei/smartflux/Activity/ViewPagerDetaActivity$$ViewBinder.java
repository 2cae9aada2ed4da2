package com.huawei.smartflux.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

// Finds views by ID and assigns them to the fields
public class ViewPagerDetaActivity$$ViewBinder<T extends ViewPagerDetaActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = (TextView) finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = (View) finder.findRequiredView(source, R.id.vp_icon, "field 'vpIcon'");
        target.vpIcon = (ImageView) finder.castView(view, R.id.vp_icon, "field 'vpIcon'");
        view = (View) finder.findRequiredView(source, R.id.vp_tv_subtitle, "field 'vpTvSubtitle'");
        target.vpTvSubtitle = (TextView) finder.castView(view, R.id.vp_tv_subtitle, "field 'vpTvSubtitle'");
        view = (View) finder.findRequiredView(source, R.id.vp_btn, "field 'vpBtn'");
        target.vpBtn = (Button) finder.castView(view, R.id.vp_btn, "field 'vpBtn'");
        view = (View) finder.findRequiredView(source, R.id.vp_person, "field 'vpPerson'");
        target.vpPerson = (TextView) finder.castView(view, R.id.vp_person, "field 'vpPerson'");
        view = (View) finder.findRequiredView(source, R.id.web_rule, "field 'webRule'");
        target.webRule = (TextView) finder.castView(view, R.id.web_rule, "field 'webRule'"); // 赋值
    }

    // Reset field
    @Override
    public void unbind(T target) {
        target.whiteTitleTextMiddle = null;
        target.vpIcon = null;
        target.vpTvSubtitle = null;
        target.vpBtn = null;
        target.vpPerson = null;
        target.webRule = null;
    }
}
