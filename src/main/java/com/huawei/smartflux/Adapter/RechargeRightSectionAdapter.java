/*
 * Builds the right-hand sectioned list of the recharge center. Header items go to convertHead,
 * which sets the title and styles it by section type. Content items go to convert, which loads the
 * wrapped entry's image with Glide.
 */
package com.huawei.smartflux.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.MyRechargeSection;
import com.huawei.smartflux.entity.RechargeRight;

import java.util.List;

/**
 * 流量充值中心右边分段主界面
 */
public class RechargeRightSectionAdapter extends BaseSectionQuickAdapter<MyRechargeSection, BaseViewHolder> {

    public RechargeRightSectionAdapter(int layoutResId, int sectionHeadResId, List<MyRechargeSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyRechargeSection item) {
        helper.setText(R.id.recharge_tv_title, item.header);
        ImageView iv_left = (ImageView) helper.getView(R.id.recharge_head_iv_left);
        ImageView iv_right = (ImageView) helper.getView(R.id.recharge_head_iv_right);
        TextView tv_title = (TextView) helper.getView(R.id.recharge_tv_title);
        // SectionType must be non-null on header items. "1" gives the blue "s" images and blue
        // title, and any other value gives the green "g" set.
        if (item.SectionType.equals("1")) { //1代表自营，0驿站
            iv_left.setImageResource(R.drawable.mll_s_left);
            iv_right.setImageResource(R.drawable.mll_s_right);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.Blue));
        } else {
            iv_left.setImageResource(R.drawable.mll_g_left);
            iv_right.setImageResource(R.drawable.mll_g_right);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.green_56));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MyRechargeSection item) {
        // For content items the payload is in t, while header items carry only header text and
        // SectionType.
        RechargeRight rightItem = item.t;
        Glide.with(mContext).load(rightItem.getImgUrl()).into((ImageView) helper.getView(R.id.recharge_iv_right));
    }
}
