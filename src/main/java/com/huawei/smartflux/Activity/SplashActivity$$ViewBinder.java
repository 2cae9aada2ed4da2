/*
 * Binds SplashActivity's two @Bind views. bind looks up each view by ID in source and casts it
 * into the matching field of target. unbind nulls both fields so the activity stops holding the
 * views.
 */
package com.huawei.smartflux.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

// Finds views by ID and assigns them to the fields
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the ID is absent from the source.
        view = finder.findRequiredView(source, R.id.splash_btn_jump, "field 'splashBtnJump'");
        target.splashBtnJump = finder.castView(view, R.id.splash_btn_jump, "field 'splashBtnJump'");
        view = finder.findRequiredView(source, R.id.numberbar, "field 'numberbar'");
        target.numberbar = finder.castView(view, R.id.numberbar, "field 'numberbar'"); // 赋值
    }

    // Reset field
    @Override
    public void unbind(T target) {
        target.splashBtnJump = null;
        target.numberbar = null;
    }
}
