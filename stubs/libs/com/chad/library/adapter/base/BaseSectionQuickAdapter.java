// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseSectionQuickAdapter: header rows use the head layout and convertHead, other rows convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int index) {
        // The library also counts header rows as fixed types that span a grid's full width; here
        // they only get their own layout.
        return mData.get(index).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    protected void bindItem(K helper, T item) {
        if (item.isHeader) {
            convertHead(helper, item);
        } else {
            convert(helper, item);
        }
    }
}
