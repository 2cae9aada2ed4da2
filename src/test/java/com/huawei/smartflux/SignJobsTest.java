/*
 * Robolectric tests for daily check-in on SignActivity and for the calendar code it uses. The
 * screen tests log in, load the month grid from the day cells of sign_rc, toggle the reminder,
 * check in and read back both the stub score and the marks in the grid. calendarRules calls
 * CalendarUtils and CalendarDateController directly with fixed dates to check grid size, padding
 * days, weekend columns, lunar days, signed and today marks, festivals and solar terms. Layout of
 * the grid starts on Sunday, so a month's first cell sits at its weekday offset.
 */
package com.huawei.smartflux;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.RechargeDetailActivity;
import com.huawei.smartflux.Activity.SignActivity;
import com.huawei.smartflux.Activity.SignRuleActivity;
import com.huawei.smartflux.CustomView.SignDialog;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarDate;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarDateController;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarUtils;
import com.huawei.smartflux.Utils.CalendarUtil.Solar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily check-in, and the calendar it shows. */
public class SignJobsTest extends AppTestSupport {
    /**
     * The 24 solar terms in calendar order; any Gregorian month holds exactly two of them, which
     * the check-in test counts in the grid.
     */
    private static final List<String> TERMS = Arrays.asList("小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明",
            "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "冬至");

    /**
     * Opens check-in from the home icon, checks the grid against today's month, toggles the
     * reminder, checks in, and follows the rule and package links.
     */
    @Test
    public void checkInMarksTodayAndAddsTenBeans() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_iv_sign);
        assertEquals(LoginActivity.class, nextScreen(main));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        login(USER, PASSWORD);
        click(main, R.id.home_iv_sign);
        SignActivity sign = start(SignActivity.class, shadowOf(main).getNextStartedActivity());

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added for the title.
        waitFor("this month", () -> text(sign, R.id.sign_title).equals((today.get(Calendar.MONTH) + 1) + "月"));
        assertEquals("本月共累计签到 0 天,共获得 0 玩豆", text(sign, R.id.sign_tv_total));
        List<View> cells = cells(sign);
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // before is the first day's offset from Sunday (0 to 6).
        int before = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds before plus the month's days up to whole weeks; a month starting on Thursday with
        // 29 days gives (4 + 29 + 6) / 7 * 7 = 35 cells.
        assertEquals((before + days + 6) / 7 * 7, cells.size());
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            // Cells before the 1st and after the last day are padding, and their solar day is
            // hidden.
            boolean inMonth = i >= before && i < before + days;
            assertEquals(inMonth, cell.findViewById(R.id.calendar_soler).getVisibility() == View.VISIBLE);
            if (!inMonth) continue;
            assertEquals(String.valueOf(i - before + 1), text(cell, R.id.calendar_soler));
            assertFalse(text(cell, R.id.calendar_lunar).isEmpty());
            if (TERMS.contains(text(cell, R.id.calendar_lunar))) terms.add(text(cell, R.id.calendar_lunar));
            assertEquals(i - before + 1 == today.get(Calendar.DAY_OF_MONTH), visible(cell, R.id.sign_today));
            assertFalse(visible(cell, R.id.sign_status));
        }
        assertEquals(2, terms.size());

        assertEquals("开启签到提醒", text(sign, R.id.sign_remind));
        // Turning the reminder on needs the confirm dialog, and the user's remind field becomes
        // "1".
        click(sign, R.id.sign_iv_tips);
        clickInDialog(R.id.dialog_confirm_sure);
        waitFor("reminder on", () -> text(sign, R.id.sign_remind).equals("关闭签到提醒"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", user().optString("remind"));
        Dialog tip = ShadowDialog.getLatestDialog();
        // Turning it off opens no new dialog, which is why the latest dialog is still the earlier
        // one.
        click(sign, R.id.sign_iv_tips);
        waitFor("reminder off", () -> text(sign, R.id.sign_remind).equals("开启签到提醒"));
        assertEquals(tip, ShadowDialog.getLatestDialog());
        assertEquals("0", user().optString("remind"));

        click(sign, R.id.sign_btn);
        waitFor("the check-in", () -> text(sign, R.id.sign_btn).equals("已签到"));
        assertFalse(sign.findViewById(R.id.sign_btn).isEnabled());
        assertEquals("本月共累计签到 1 天,共获得 10 玩豆", text(sign, R.id.sign_tv_total));
        // The ten beans raise the stub score to 510.
        assertEquals(510, BackendStub.score(USER));
        // Today's cell is at index before + day - 1 and now shows the signed mark.
        assertTrue(visible(cells(sign).get(before + today.get(Calendar.DAY_OF_MONTH) - 1), R.id.sign_status));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SignDialog && done.isShowing());
        // The SignDialog closes itself once three seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(done.isShowing());

        click(sign, R.id.white_title_text_right);
        assertEquals(SignRuleActivity.class, nextScreen(sign));
        click(sign, R.id.sign_bottom_right);
        // peek leaves the intent queued, so nextScreen can still read it; the package link opens
        // 10206 and finishes the sign screen.
        assertEquals("10206", shadowOf(sign).peekNextStartedActivity().getStringExtra("FluxID"));
        assertEquals(RechargeDetailActivity.class, nextScreen(sign));
        assertTrue(sign.isFinishing());
    }

    /**
     * Two screens are loaded before either checks in; the stale one still lets its button be
     * clicked, but the stub refuses it and the score stays 510.
     */
    @Test
    public void aSecondCheckInTheSameDayIsRefused() {
        login(USER, PASSWORD);
        SignActivity first = start(SignActivity.class);
        SignActivity stale = start(SignActivity.class);
        waitFor("both loaded", () -> !text(first, R.id.sign_title).isEmpty() && !text(stale, R.id.sign_title).isEmpty());
        click(first, R.id.sign_btn);
        waitFor("the check-in", () -> text(first, R.id.sign_btn).equals("已签到"));

        click(stale, R.id.sign_btn);
        waitForToast("今天已经签到过了");
        assertEquals(510, BackendStub.score(USER));

        // A fresh screen reads the signed state back from the stub, so the button starts disabled.
        SignActivity again = start(SignActivity.class);
        waitFor("reload", () -> !text(again, R.id.sign_title).isEmpty());
        assertEquals("已签到", text(again, R.id.sign_btn));
        assertFalse(again.findViewById(R.id.sign_btn).isEnabled());
        assertEquals("本月共累计签到 1 天,共获得 10 玩豆", text(again, R.id.sign_tv_total));
    }

    /**
     * Check-in does not depend on the page info call succeeding.
     */
    @Test
    public void checkInAfterThePageInfoFailed() {
        BackendStub.catalogue().remove("signAdvice"); // the page info fails (HTTP 500)
        login(USER, PASSWORD);
        SignActivity sign = start(SignActivity.class);
        waitForReplies();
        click(sign, R.id.sign_btn);
        waitFor("the check-in", () -> text(sign, R.id.sign_btn).equals("已签到"));
        assertEquals(510, BackendStub.score(USER));
    }

    /**
     * Checks the calendar code directly with fixed dates, with no screen involved.
     */
    @Test
    public void calendarRules() throws Exception {
        // February 2024 starts on a Thursday: four January days first, then whole weeks up to 2 March.
        List<CalendarUtils.CalendarSimpleDate> feb = CalendarUtils.getEverydayOfMonth(2024, 2);
        // Four leading days plus 29 days give 33, which rounds up to 35; index 4 is 1 February and
        // index 34 is 2 March.
        assertEquals(35, feb.size());
        assertEquals("2024-1-28", ymd(feb.get(0)));
        assertEquals("2024-2-1", ymd(feb.get(4)));
        assertEquals("2024-3-2", ymd(feb.get(34)));
        // September 2024 starts on a Sunday, so it has no leading days.
        assertEquals("2024-9-1", ymd(CalendarUtils.getEverydayOfMonth(2024, 9).get(0)));
        // March 2024 starts on a Friday: 5 + 31 = 36 cells, which rounds up to six weeks of 42.
        assertEquals(42, CalendarUtils.getEverydayOfMonth(2024, 3).size());
        // A six-week month marks the first and last column of every row, the sixth too.
        List<CalendarDate> march = CalendarDateController.getCalendarDate(2024, 3, 1, null);
        // Columns 0 and 6, Sunday and Saturday, are the ones flagged by isWeekDay.
        for (int i = 0; i < march.size(); i++) assertEquals(i % 7 == 0 || i % 7 == 6, march.get(i).isWeekDay());

        // Today 2024-02-10 (lunar new year, 初一), signed on 2024-02-05.
        JSONArray signed = new JSONArray().put(new JSONObject().put("SIGN_DATE", "2024-02-05"));
        List<CalendarDate> month = CalendarDateController.getCalendarDate(2024, 2, 10, signed);
        // Day d is at index before + d - 1, so 10 February is at 4 + 9 and 5 February at 4 + 4.
        CalendarDate today = month.get(4 + 9);
        assertTrue(today.isToday());
        assertEquals(10, today.getSolar().solarDay);
        assertEquals(1, today.getLunar().lunarDay);
        assertEquals("初一", today.getLunar().chinaDay);
        assertTrue(month.get(4 + 4).isSelect());
        assertFalse(month.get(0).isInThisMonth());
        int marked = 0;
        for (CalendarDate d : month) marked += (d.isSelect() ? 1 : 0) + (d.isToday() ? 1 : 0);
        // Only the one signed day and the one today cell are marked.
        assertEquals(2, marked);

        // New years with the new moon minutes before and after Beijing midnight (February 2027 starts on a
        // Monday, February 2030 on a Friday).
        List<CalendarDate> feb2027 = CalendarDateController.getCalendarDate(2027, 2, 6, null);
        // February 2027 has before = 1, so 6 February is index 6 and day 29 of the previous lunar
        // month sits just before it.
        assertEquals("初一", feb2027.get(1 + 5).getLunar().chinaDay);
        assertEquals(29, feb2027.get(1 + 4).getLunar().lunarDay);
        List<CalendarDate> feb2030 = CalendarDateController.getCalendarDate(2030, 2, 3, null);
        // February 2030 has before = 5, so 3 February is index 7, with the lunar day 30 before it.
        assertEquals("初一", feb2030.get(5 + 2).getLunar().chinaDay);
        assertEquals(30, feb2030.get(5 + 1).getLunar().lunarDay);

        Solar national = solar(2024, 10, 1);
        assertTrue(national.isSFestival);
        assertEquals("国庆节", national.solarFestivalName);
        assertEquals("冬至", solar(2024, 12, 21).solar24Term);
        assertEquals(null, solar(2024, 12, 20).solar24Term);
    }

    private static Solar solar(int year, int month, int day) {
        List<CalendarDate> cells = CalendarDateController.getCalendarDate(year, month, day, null);
        // Finds the today cell for the given date and throws if there is none.
        for (CalendarDate d : cells) if (d.isToday()) return d.getSolar();
        throw new AssertionError("no today cell");
    }

    private static String ymd(CalendarUtils.CalendarSimpleDate d) {
        // Month and day are not zero-padded, e.g. "2024-1-28".
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDay();
    }

    /** The day cells of the calendar grid, in order (the grid's first child is its header). */
    private static List<View> cells(SignActivity sign) {
        RecyclerView rc = sign.findViewById(R.id.sign_rc);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            View child = rc.getChildAt(i);
            // Only cells with a solar day view count, which skips the header child.
            if (child.findViewById(R.id.calendar_soler) != null) cells.add(child);
        }
        return cells;
    }

    private static boolean visible(View cell, int id) {
        return cell.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static JSONObject user() {
        // The stub's record for USER, read for its remind field.
        return BackendStub.find("users", "phone", USER);
    }
}
