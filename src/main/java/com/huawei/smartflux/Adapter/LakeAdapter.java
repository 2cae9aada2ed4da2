/*
 * Shows ranking rows: rank, display name, number of people invited and beans earned. A user
 * without a nickname is shown by phone number.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.LakeItem;

import java.util.List;

public class LakeAdapter extends BaseQuickAdapter<LakeItem, BaseViewHolder> {
    public LakeAdapter(@LayoutRes int layoutResId, @Nullable List<LakeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LakeItem item) {
        // Concatenating with an empty string makes the argument a String, whatever type the getter
        // returns.
        helper.setText(R.id.lake_position, "" + item.getRanks());//排名
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the phone
        // number.
        if (TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.lake_number, "" + item.getUserPhone());
        } else {
            helper.setText(R.id.lake_number, item.getNickName());//名字
        }
        helper.setText(R.id.lake_person, "" + item.getInvitationPersonNumber());//邀请人数
        helper.setText(R.id.lake_wandou, "" + item.getUseScore());//所获取的玩豆
    }

}
