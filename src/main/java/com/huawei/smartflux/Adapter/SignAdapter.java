/*
 * Fills calendar cells for the sign-in view. Each cell shows a signed mark, a today marker, colors
 * that depend on weekday, visibility that depends on month, a solar day number and a secondary
 * label. The label prefers a 24-term name, then a festival name, then the lunar day.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarDate;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<CalendarDate, BaseViewHolder> {
    public SignAdapter(@LayoutRes int layoutResId, @Nullable List<CalendarDate> data) {
        super(layoutResId, data);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param baseViewHolder A fully initialized helper.
     * @param calendarDate       The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CalendarDate calendarDate) {
        TextView soler = (TextView) baseViewHolder.getView(R.id.calendar_soler);
        TextView lunar = (TextView) baseViewHolder.getView(R.id.calendar_lunar);

        // Each branch sets visibility explicitly, so recycled cells do not keep marks from another
        // date.
        if (calendarDate.isSelect()){ //签到标记
            baseViewHolder.getView(R.id.sign_status).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.sign_status).setVisibility(View.INVISIBLE);
        }

        if (calendarDate.isToday()){ //是今天的话
            baseViewHolder.getView(R.id.sign_today).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.sign_today).setVisibility(View.INVISIBLE);
        }

        // Weekday cells use three_black for both lines, and all other cells use one_black and
        // two_black.
        if (calendarDate.isWeekDay()){
            soler.setTextColor(mContext.getResources().getColor(R.color.three_black));
            lunar.setTextColor(mContext.getResources().getColor(R.color.three_black));
        }else {
            soler.setTextColor(mContext.getResources().getColor(R.color.one_black));
            lunar.setTextColor(mContext.getResources().getColor(R.color.two_black));
        }

        // Days outside the shown month hide their text with GONE, but the sign and today markers
        // are still set by the checks above.
        if (calendarDate.isInThisMonth()){ //本月可见
            soler.setVisibility(View.VISIBLE);
            lunar.setVisibility(View.VISIBLE);
        }else {
            soler.setVisibility(View.GONE);
            lunar.setVisibility(View.GONE);
        }

        // The festival name takes precedence over the lunar day, but a non-empty solar term set
        // below overwrites either one. A day that has both a festival and a term shows the term.
        if (calendarDate.getSolar().isSFestival){
            lunar.setText(calendarDate.getSolar().solarFestivalName);
        }else {
            lunar.setText(calendarDate.getLunar().chinaDay);
        }
        if (!TextUtils.isEmpty(calendarDate.getSolar().solar24Term)){
            lunar.setText(calendarDate.getSolar().solar24Term);
        }
        // Prefixing with "" turns the day number into text before it is set.
        baseViewHolder.setText(R.id.calendar_soler,""+calendarDate.getSolar().solarDay);
    }
}
