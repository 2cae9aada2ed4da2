/*
 * Renders an expandable list in one RecyclerView in which title rows and card rows share the
 * multi-item adapter. The constructor maps each view type to its layout. convert switches on the
 * holder's view type and casts the item to the matching entity, so every item must report one of
 * the two type constants. Clicking a title row expands or collapses its children through the base
 * adapter. Clicking a card row hands that card to the callback given at construction.
 */
package com.huawei.smartflux.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.CardItemContant;
import com.huawei.smartflux.entity.CardItemTitle;

import java.util.List;

/**
 * 权益卡激活
 */
public class CardExAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType must return one of these two values, or no layout is registered for
     * it and the cast in convert cannot be relied on.
     */
    public static final int TYPE_CONTANT = 1;
    public static final int TYPE_TITLE = 0;
    /**
     * Optional click callback for card rows; if it is null, clicks on cards do nothing.
     */
    public MyInterFaceUtile.GetCardItem getCardItem;

    public CardExAdapter(List<MultiItemEntity> data, MyInterFaceUtile.GetCardItem getCardItem) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_card_title);
        addItemType(TYPE_CONTANT, R.layout.item_card_cotant);
        this.getCardItem = getCardItem;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the holder rather than the item, and it decides which entity
        // class the item is cast to.
        switch (helper.getItemViewType()) {
            case TYPE_CONTANT:
                final CardItemContant cardContant = (CardItemContant) item;
                helper.setText(R.id.card_name, cardContant.getCardName())//卡名称
                        .setText(R.id.card_start_time, "获取时间:" + cardContant.getCardGetTime())//获取时间
                        .setText(R.id.card_number, cardContant.getCardID());//编号
                // Only the exact string "0" gives the blue background; any other value gives gray.
                if (cardContant.is_used.equals("0")) {//=0未被使用
                    helper.setBackgroundRes(R.id.card_item_left, R.drawable.card_item_left_blue);
                    helper.setBackgroundRes(R.id.card_item_right, R.drawable.card_item_right_blue);
                } else {
                    helper.setBackgroundRes(R.id.card_item_left, R.drawable.card_item_left_gray);
                    helper.setBackgroundRes(R.id.card_item_right, R.drawable.card_item_right_gray);
                }
                // This runs after the used check and overrides it, so an unused card whose is_lose
                // is "0" still ends up gray.
                if (cardContant.is_lose.equals("0")) {
                    helper.setBackgroundRes(R.id.card_item_left, R.drawable.card_item_left_gray);
                    helper.setBackgroundRes(R.id.card_item_right, R.drawable.card_item_right_gray);
                }
                Glide.with(mContext).load(cardContant.getCardIcon()).into((ImageView) helper.getView(R.id.card_icon)); //图标

                // A new listener is set on each bind, which replaces the one left on a recycled
                // view and captures this card.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getCardItem != null) {
                            getCardItem.item(cardContant);
                        }
                    }
                });
                break;

            case TYPE_TITLE:
                final CardItemTitle cardItem = (CardItemTitle) item;
                helper.setText(R.id.card_title_name, cardItem.getTitleName())
                        .setImageResource(R.id.card_status, cardItem.isExpanded() ? R.drawable.card_open : R.drawable.card_close);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, because
                        // expanding or collapsing rows above shifts positions.
                        int pos = helper.getAdapterPosition();

                        if (cardItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
        }

    }
}
