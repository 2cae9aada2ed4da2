package com.huawei.smartflux.Activity.CenterActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

public class LakeRankingActivity$$ViewBinder<T extends LakeRankingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the quoted
        // field name goes into that error message. castView throws if the view is not of the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.rank_other_rc, "field 'rankOtherRC'");
        target.rankOtherRC = (RecyclerView) finder.castView(view, R.id.rank_other_rc, "field 'rankOtherRC'");
        view = (View) finder.findRequiredView(source, R.id.lake_my_range, "field 'lakeMyRange'");
        target.lakeMyRange = (TextView) finder.castView(view, R.id.lake_my_range, "field 'lakeMyRange'");
        view = (View) finder.findRequiredView(source, R.id.lake_tab_right, "field 'lakeTabRight'");
        target.lakeTabRight = (RelativeLayout) finder.castView(view, R.id.lake_tab_right, "field 'lakeTabRight'");
        view = (View) finder.findRequiredView(source, R.id.lake_tab_left, "field 'lakeTabLeft'");
        target.lakeTabLeft = (RelativeLayout) finder.castView(view, R.id.lake_tab_left, "field 'lakeTabLeft'");
        view = (View) finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = (TextView) finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = (View) finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
        target.whiteTitleTextRight = (TextView) finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
        view = (View) finder.findRequiredView(source, R.id.lake_icon, "field 'lakeIcon'");
        target.lakeIcon = (ImageView) finder.castView(view, R.id.lake_icon, "field 'lakeIcon'");
        view = (View) finder.findRequiredView(source, R.id.lake_tv_name, "field 'lakeTvName'");
        target.lakeTvName = (TextView) finder.castView(view, R.id.lake_tv_name, "field 'lakeTvName'");
        view = (View) finder.findRequiredView(source, R.id.lake_iv_alter, "field 'lakeIvAlter'");
        target.lakeIvAlter = (ImageView) finder.castView(view, R.id.lake_iv_alter, "field 'lakeIvAlter'");
        view = (View) finder.findRequiredView(source, R.id.lake_ll_name, "field 'lakeLlName'");
        target.lakeLlName = (LinearLayout) finder.castView(view, R.id.lake_ll_name, "field 'lakeLlName'");
        view = (View) finder.findRequiredView(source, R.id.lake_notify, "field 'lakeNotify'");
        target.lakeNotify = (ImageView) finder.castView(view, R.id.lake_notify, "field 'lakeNotify'");
        view = (View) finder.findRequiredView(source, R.id.lake_ll_data, "field 'lakeLlData'");
        target.lakeLlData = (LinearLayout) finder.castView(view, R.id.lake_ll_data, "field 'lakeLlData'");
        view = (View) finder.findRequiredView(source, R.id.lake_emtry_notify, "field 'lakeEmtryNotify'");
        target.lakeEmtryNotify = (ImageView) finder.castView(view, R.id.lake_emtry_notify, "field 'lakeEmtryNotify'");
        view = (View) finder.findRequiredView(source, R.id.lake_emtry_all, "field 'lakeEmtryAll'");
        target.lakeEmtryAll = (ImageView) finder.castView(view, R.id.lake_emtry_all, "field 'lakeEmtryAll'");
        view = (View) finder.findRequiredView(source, R.id.lake_ll_emtry, "field 'lakeLlEmtry'");
        target.lakeLlEmtry = (LinearLayout) finder.castView(view, R.id.lake_ll_emtry, "field 'lakeLlEmtry'");
        view = (View) finder.findRequiredView(source, R.id.lake_my_group, "field 'lakeMyGroup'");
        target.lakeMyGroup = (TextView) finder.castView(view, R.id.lake_my_group, "field 'lakeMyGroup'");
        view = (View) finder.findRequiredView(source, R.id.lake_line_left, "field 'lakeLineLeft'");
        // The field is declared as a plain View, so no cast is needed.
        target.lakeLineLeft = view;
        view = (View) finder.findRequiredView(source, R.id.lake_other, "field 'lakeOther'");
        target.lakeOther = (TextView) finder.castView(view, R.id.lake_other, "field 'lakeOther'");
        view = (View) finder.findRequiredView(source, R.id.lake_other_group, "field 'lakeOtherGroup'");
        target.lakeOtherGroup = (TextView) finder.castView(view, R.id.lake_other_group, "field 'lakeOtherGroup'");
        view = (View) finder.findRequiredView(source, R.id.lake_line_right, "field 'lakeLineRight'");
        target.lakeLineRight = view;
        view = (View) finder.findRequiredView(source, R.id.lake_tab, "field 'lakeTab'");
        target.lakeTab = (LinearLayout) finder.castView(view, R.id.lake_tab, "field 'lakeTab'");
        view = (View) finder.findRequiredView(source, R.id.lake_my_group_tab, "field 'lakeMyGroupTab'");
        target.lakeMyGroupTab = (TextView) finder.castView(view, R.id.lake_my_group_tab, "field 'lakeMyGroupTab'");
        view = (View) finder.findRequiredView(source, R.id.lake_other_empty, "field 'lakeOtherEmpty'");
        target.lakeOtherEmpty = (RelativeLayout) finder.castView(view, R.id.lake_other_empty, "field 'lakeOtherEmpty'");
        view = (View) finder.findRequiredView(source, R.id.rank_my_rc, "field 'rankMyRc'");
        target.rankMyRc = (RecyclerView) finder.castView(view, R.id.rank_my_rc, "field 'rankMyRc'");
        view = (View) finder.findRequiredView(source, R.id.lake_nolist_title, "field 'lakeNolistTitle'");
        target.lakeNolistTitle = (TextView) finder.castView(view, R.id.lake_nolist_title, "field 'lakeNolistTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
        target.llList = (LinearLayout) finder.castView(view, R.id.ll_list, "field 'llList'");
        view = (View) finder.findRequiredView(source, R.id.lake_good, "field 'lakeGood'");
        target.lakeGood = (LinearLayout) finder.castView(view, R.id.lake_good, "field 'lakeGood'");
        view = (View) finder.findRequiredView(source, R.id.lake_tab_my_range, "field 'lakeTabMyRange'");
        target.lakeTabMyRange = (TextView) finder.castView(view, R.id.lake_tab_my_range, "field 'lakeTabMyRange'");
    }

    /**
     * Nulls every bound field so the activity keeps no view references after unbinding. Any later
     * access to these fields sees null.
     */
    @Override public void unbind(T target) {
        target.rankOtherRC = null;
        target.lakeMyRange = null;
        target.lakeTabRight = null;
        target.lakeTabLeft = null;
        target.whiteTitleTextMiddle = null;
        target.whiteTitleTextRight = null;
        target.lakeIcon = null;
        target.lakeTvName = null;
        target.lakeIvAlter = null;
        target.lakeLlName = null;
        target.lakeNotify = null;
        target.lakeLlData = null;
        target.lakeEmtryNotify = null;
        target.lakeEmtryAll = null;
        target.lakeLlEmtry = null;
        target.lakeMyGroup = null;
        target.lakeLineLeft = null;
        target.lakeOther = null;
        target.lakeOtherGroup = null;
        target.lakeLineRight = null;
        target.lakeTab = null;
        target.lakeMyGroupTab = null;
        target.lakeOtherEmpty = null;
        target.rankMyRc = null;
        target.lakeNolistTitle = null;
        target.llList = null;
        target.lakeGood = null;
        target.lakeTabMyRange = null;
    }
}
