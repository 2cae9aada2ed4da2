/*
 * Binds goods cards for the exchange and group-buy lists. Glide loads the image and plain text
 * fills the details. The bean-cost line is hidden for gift tab "2". The button label depends on
 * the isTime flag, and a button click passes the item to the optional callback. The three
 * constructors differ only in whether they set the callback and the flag.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.ExchangeItem;

import java.util.List;

/**
 * 兑换/兑换馆/拼团主页
 */
public class ExchangeAdapter extends BaseQuickAdapter<ExchangeItem, BaseViewHolder> {
    private MyInterFaceUtile.GetObj getObj;
    /**
     * Defaults to false. A value passed in must be non-null, because it is unboxed on every bind.
     */
    private Boolean isTime = false;

    public ExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeItem> data) {
        super(layoutResId, data);
    }

    public ExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeItem> data, MyInterFaceUtile.GetObj getObj) {
        super(layoutResId, data);
        this.getObj = getObj;
    }

    public ExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeItem> data, MyInterFaceUtile.GetObj getObj, Boolean isTime) {
        super(layoutResId, data);
        this.getObj = getObj;
        this.isTime = isTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExchangeItem item) {
        //商品图片
        Glide.with(mContext).load(item.getImgSrc()).into((ImageView) helper.getView(R.id.exchange_iv_icon));
        //细节
        helper.setText(R.id.exchange_tv_content, item.getContent())
                .setText(R.id.exchange_tv_stock, "库存：" + item.getStock())
                .setText(R.id.exchange_tv_title, item.getTitle());
        // Calling equals on the literal is null-safe, so a missing gift tab shows the cost line.
        // GONE removes the line's space, and the else branch sets VISIBLE again for recycled
        // views.
        if ("2".equals(item.getGiftTab())) {
            helper.getView(R.id.exchange_tv_spend).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.exchange_tv_spend, "/消费玩豆:" + item.getSpend());
            helper.getView(R.id.exchange_tv_spend).setVisibility(View.VISIBLE);
        }
        if (isTime) {
            ((Button) helper.getView(R.id.exchange_btn)).setText("抢购");
        } else {
            ((Button) helper.getView(R.id.exchange_btn)).setText("兑换");
        }

        // Only the button is clickable, not the whole row. With no callback set, the click is
        // ignored.
        helper.getView(R.id.exchange_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getObj != null) {
                    getObj.getObj(item);
                }
            }
        });
    }
}
