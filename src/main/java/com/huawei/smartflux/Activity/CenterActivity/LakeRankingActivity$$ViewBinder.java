/*
 * Copies view references from the inflated layout into the @Bind fields of a LakeRankingActivity,
 * and clears them again. bind finds each id through the Finder in the given source, casts the view
 * to the field's declared type and assigns it. unbind sets the same 28 fields back to null. The
 * activity reaches this binder through ButterKnife.bind(this) right after setContentView, so the
 * layout must already be inflated when bind runs.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.huawei.smartflux.R;

/**
 * The type is generic over T, so the same binder also serves subclasses of LakeRankingActivity.
 * The fields it writes are package-private in the activity, so this class must stay in the same
 * package.
 */
public class LakeRankingActivity$$ViewBinder<T extends LakeRankingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object that views are searched in (here the activity itself), and finder knows
     * how to search it. Each pair of lines follows one pattern: findRequiredView fails with an
     * exception that quotes the description string when the id is absent, so a layout missing any
     * of these ids stops binding at that field. castView then converts the view to the field's
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rank_other_rc, "field 'rankOtherRC'");
        target.rankOtherRC = finder.castView(view, R.id.rank_other_rc, "field 'rankOtherRC'");
        view = finder.findRequiredView(source, R.id.lake_my_range, "field 'lakeMyRange'");
        target.lakeMyRange = finder.castView(view, R.id.lake_my_range, "field 'lakeMyRange'");
        view = finder.findRequiredView(source, R.id.lake_tab_right, "field 'lakeTabRight'");
        target.lakeTabRight = finder.castView(view, R.id.lake_tab_right, "field 'lakeTabRight'");
        view = finder.findRequiredView(source, R.id.lake_tab_left, "field 'lakeTabLeft'");
        target.lakeTabLeft = finder.castView(view, R.id.lake_tab_left, "field 'lakeTabLeft'");
        view = finder.findRequiredView(source, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        target.whiteTitleTextMiddle = finder.castView(view, R.id.white_title_text_middle, "field 'whiteTitleTextMiddle'");
        view = finder.findRequiredView(source, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
        target.whiteTitleTextRight = finder.castView(view, R.id.white_title_text_right, "field 'whiteTitleTextRight'");
        view = finder.findRequiredView(source, R.id.lake_icon, "field 'lakeIcon'");
        target.lakeIcon = finder.castView(view, R.id.lake_icon, "field 'lakeIcon'");
        view = finder.findRequiredView(source, R.id.lake_tv_name, "field 'lakeTvName'");
        target.lakeTvName = finder.castView(view, R.id.lake_tv_name, "field 'lakeTvName'");
        view = finder.findRequiredView(source, R.id.lake_iv_alter, "field 'lakeIvAlter'");
        target.lakeIvAlter = finder.castView(view, R.id.lake_iv_alter, "field 'lakeIvAlter'");
        view = finder.findRequiredView(source, R.id.lake_ll_name, "field 'lakeLlName'");
        target.lakeLlName = finder.castView(view, R.id.lake_ll_name, "field 'lakeLlName'");
        view = finder.findRequiredView(source, R.id.lake_notify, "field 'lakeNotify'");
        target.lakeNotify = finder.castView(view, R.id.lake_notify, "field 'lakeNotify'");
        view = finder.findRequiredView(source, R.id.lake_ll_data, "field 'lakeLlData'");
        target.lakeLlData = finder.castView(view, R.id.lake_ll_data, "field 'lakeLlData'");
        view = finder.findRequiredView(source, R.id.lake_emtry_notify, "field 'lakeEmtryNotify'");
        target.lakeEmtryNotify = finder.castView(view, R.id.lake_emtry_notify, "field 'lakeEmtryNotify'");
        view = finder.findRequiredView(source, R.id.lake_emtry_all, "field 'lakeEmtryAll'");
        target.lakeEmtryAll = finder.castView(view, R.id.lake_emtry_all, "field 'lakeEmtryAll'");
        view = finder.findRequiredView(source, R.id.lake_ll_emtry, "field 'lakeLlEmtry'");
        target.lakeLlEmtry = finder.castView(view, R.id.lake_ll_emtry, "field 'lakeLlEmtry'");
        view = finder.findRequiredView(source, R.id.lake_my_group, "field 'lakeMyGroup'");
        target.lakeMyGroup = finder.castView(view, R.id.lake_my_group, "field 'lakeMyGroup'");
        // lakeLineLeft is declared as a plain View, so the found view is assigned directly with no
        // cast step. The same holds for lakeLineRight below.
        view = finder.findRequiredView(source, R.id.lake_line_left, "field 'lakeLineLeft'");
        target.lakeLineLeft = view;
        view = finder.findRequiredView(source, R.id.lake_other, "field 'lakeOther'");
        target.lakeOther = finder.castView(view, R.id.lake_other, "field 'lakeOther'");
        view = finder.findRequiredView(source, R.id.lake_other_group, "field 'lakeOtherGroup'");
        target.lakeOtherGroup = finder.castView(view, R.id.lake_other_group, "field 'lakeOtherGroup'");
        view = finder.findRequiredView(source, R.id.lake_line_right, "field 'lakeLineRight'");
        target.lakeLineRight = view;
        view = finder.findRequiredView(source, R.id.lake_tab, "field 'lakeTab'");
        target.lakeTab = finder.castView(view, R.id.lake_tab, "field 'lakeTab'");
        view = finder.findRequiredView(source, R.id.lake_my_group_tab, "field 'lakeMyGroupTab'");
        target.lakeMyGroupTab = finder.castView(view, R.id.lake_my_group_tab, "field 'lakeMyGroupTab'");
        view = finder.findRequiredView(source, R.id.lake_other_empty, "field 'lakeOtherEmpty'");
        target.lakeOtherEmpty = finder.castView(view, R.id.lake_other_empty, "field 'lakeOtherEmpty'");
        // rankMyRc and rankOtherRC are two separate lists that the activity shows or hides by tab,
        // so both ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.rank_my_rc, "field 'rankMyRc'");
        target.rankMyRc = finder.castView(view, R.id.rank_my_rc, "field 'rankMyRc'");
        view = finder.findRequiredView(source, R.id.lake_nolist_title, "field 'lakeNolistTitle'");
        target.lakeNolistTitle = finder.castView(view, R.id.lake_nolist_title, "field 'lakeNolistTitle'");
        view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
        target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
        view = finder.findRequiredView(source, R.id.lake_good, "field 'lakeGood'");
        target.lakeGood = finder.castView(view, R.id.lake_good, "field 'lakeGood'");
        view = finder.findRequiredView(source, R.id.lake_tab_my_range, "field 'lakeTabMyRange'");
        target.lakeTabMyRange = finder.castView(view, R.id.lake_tab_my_range, "field 'lakeTabMyRange'");
    }

    /**
     * Drops every reference set in bind. After this call each of these fields is null, so any
     * later access from the activity would throw a NullPointerException.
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
