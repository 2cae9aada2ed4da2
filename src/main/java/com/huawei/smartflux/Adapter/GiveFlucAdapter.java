/*
 * Shows gift options, each with an icon loaded by Glide, a title, a description and a selection
 * mark. The mark follows the item's select flag, and both branches are needed because views are
 * recycled.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.GiveItem;

import java.util.List;

public class GiveFlucAdapter extends BaseQuickAdapter<GiveItem, BaseViewHolder> {

    public GiveFlucAdapter(@LayoutRes int layoutResId, @Nullable List<GiveItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveItem giveItem) {
        Glide.with(mContext).load(giveItem.getPersentIcon()).into((ImageView) helper.getView(R.id.give_icon));
        if (giveItem.getSelect()) {
            helper.getView(R.id.give_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so the row layout does not shift when the
            // selection changes.
            helper.getView(R.id.give_select).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.give_title, giveItem.getPersentTitle())
                .setText(R.id.give_sub_title, giveItem.getPersentDesc());
    }
}
