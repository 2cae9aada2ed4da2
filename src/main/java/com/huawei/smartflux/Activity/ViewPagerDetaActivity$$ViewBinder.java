/*
 * Binds ViewPagerDetaActivity's six @Bind views, the title, icon, subtitle, button, person text
 * and rule text. bind finds each required view by ID in source and casts it into the matching
 * field of target. unbind sets every one of those fields back to null so the activity releases the
 * views.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

// Finds views by ID and assigns them to the fields
public class ViewPagerDetaActivity$$ViewBinder<T extends ViewPagerDetaActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string, here "field 'whiteTitleTextMiddle'", goes into the error
        // ButterKnife raises when the ID is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = finder.findRequiredView(source, R.id.vp_icon, "field 'vpIcon'");
        target.vpIcon = finder.castView(view, R.id.vp_icon, "field 'vpIcon'");
        view = finder.findRequiredView(source, R.id.vp_tv_subtitle, "field 'vpTvSubtitle'");
        target.vpTvSubtitle = finder.castView(view, R.id.vp_tv_subtitle, "field 'vpTvSubtitle'");
        view = finder.findRequiredView(source, R.id.vp_btn, "field 'vpBtn'");
        target.vpBtn = finder.castView(view, R.id.vp_btn, "field 'vpBtn'");
        view = finder.findRequiredView(source, R.id.vp_person, "field 'vpPerson'");
        target.vpPerson = finder.castView(view, R.id.vp_person, "field 'vpPerson'");
        view = finder.findRequiredView(source, R.id.web_rule, "field 'webRule'");
        target.webRule = finder.castView(view, R.id.web_rule, "field 'webRule'"); // 赋值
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
