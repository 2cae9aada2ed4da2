package com.huawei.smartflux;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CardActivity;
import com.huawei.smartflux.Activity.CardDetailActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons by state, coupon detail, using a coupon. */
public class CardJobsTest extends AppTestSupport {

    @Test
    public void aCouponUsedOnItsDetailMovesToTheUsedTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        // While logged out, the coupons cell opens login instead of the coupon list.
        clickRow(main, R.id.my_rl_list, "卡券");
        assertEquals(LoginActivity.class, nextScreen(main));
        login(USER, PASSWORD);
        clickRow(main, R.id.my_rl_list, "卡券");
        Intent toCards = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class, classOf(toCards));
        // The controller is kept so the test can later drive the list through pause, stop, restart
        // and resume.
        ActivityController<CardActivity> cards = Robolectric.buildActivity(CardActivity.class, toCards).setup();
        CardActivity list = cards.get();
        // Each tab label shows the count of coupons in that state, and the seeded user has one
        // coupon in each state.
        waitFor("the coupons", () -> text(list, R.id.card_tab_unuse).equals("未使用(1)"));
        assertEquals("已使用(1)", text(list, R.id.card_tab_use));
        assertEquals("已失效(1)", text(list, R.id.card_tab_lose));
        // rows flattens every visible text in order. Each group header shows its count, and the
        // expanded group's coupon adds its name, time line and id.
        assertEquals("[流量包卡券(1), 100M流量券, 获取时间:2026-01-05, 1, 阅读卡券(0), 视频卡券(0), 音乐卡券(0)]",
                rows(list).toString());
        // Tapping a group header collapses it and hides its coupon row; the second tap expands it
        // again.
        clickRow(list, R.id.card_rc, "流量包卡券(1)");
        assertFalse(rows(list).contains("100M流量券"));
        clickRow(list, R.id.card_rc, "流量包卡券(1)");
        clickRow(list, R.id.card_rc, "100M流量券");

        // The detail intent is taken from the list and started by hand, because Robolectric only
        // records it.
        CardDetailActivity detail = start(CardDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("100M流量券", text(detail, R.id.card_tv_name));
        assertEquals("获取时间: 2026-01-05", text(detail, R.id.card_get_time));
        assertEquals("失效时间: 2099-12-31", text(detail, R.id.card_lose_time));
        assertEquals("1.仅限本人使用\n2.有效期内使用", text(detail, R.id.card_rule));
        assertTrue(detail.findViewById(R.id.card_use).isEnabled());
        click(detail, R.id.card_use);
        clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        waitForToast("使用卡券成功！具体生效时间请以短信通知为准。");
        assertFalse(detail.findViewById(R.id.card_use).isEnabled());
        // The coupon is now marked used in the BackendStub catalogue.
        assertEquals("1", coupon("1").getString("is_used"));

        // Cycling the screen through pause, stop, restart and resume makes it reload, so the
        // counts move from unused to used.
        cards.pause().stop().restart().resume();
        waitFor("the reloaded coupons", () -> text(list, R.id.card_tab_use).equals("已使用(2)"));
        assertEquals("未使用(0)", text(list, R.id.card_tab_unuse));
        click(list, R.id.card_tab_use);
        waitFor("the used tab", () -> rows(list).contains("100M流量券") && rows(list).contains("阅读会员7天"));
    }

    @Test
    public void usedAndExpiredCouponsStayDisabledAndARefusalIsToasted() throws Exception {
        login(USER, PASSWORD);
        CardActivity list = start(CardActivity.class);
        waitFor("the coupons", () -> text(list, R.id.card_tab_lose).equals("已失效(1)"));
        click(list, R.id.card_tab_use);
        assertEquals("[流量包卡券(0), 阅读卡券(1), 阅读会员7天, 获取时间:2026-01-05, 2, 视频卡券(0), 音乐卡券(0)]",
                rows(list).toString());
        assertButton(detail(list, "阅读会员7天"), "已使用", false);
        click(list, R.id.card_tab_lose);
        assertEquals("[流量包卡券(0), 阅读卡券(0), 视频卡券(0), 音乐卡券(1), 音乐会员7天, 获取时间:2019-06-01, 3]",
                rows(list).toString());
        assertButton(detail(list, "音乐会员7天"), "已失效", false);

        click(list, R.id.card_tab_unuse);
        CardDetailActivity unused = detail(list, "100M流量券");
        assertButton(unused, "立即使用", true);
        click(unused, R.id.card_use);
        clickInDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals("0", coupon("1").getString("is_used"));
        coupon("1").put("is_used", "1"); // used meanwhile on another device
        click(unused, R.id.card_use);
        clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        // The server refuses the use, the refusal shows as a toast, and the button stays enabled
        // because the coupon was not used on this screen.
        waitForToast("该卡券已使用");
        assertTrue(unused.findViewById(R.id.card_use).isEnabled());
    }

    /**
     * Opens the coupon's detail from the list row that shows its name and returns the started
     * detail screen.
     */
    private static CardDetailActivity detail(CardActivity list, String coupon) {
        clickRow(list, R.id.card_rc, coupon);
        return start(CardDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static void assertButton(Activity detail, String label, boolean enabled) {
        assertEquals(label, text(detail, R.id.card_use));
        assertEquals(enabled, detail.findViewById(R.id.card_use).isEnabled());
    }

    /**
     * Searches every user's coupons for a matching log_id and returns the live JSONObject, so put
     * on it changes what the server answers next.
     */
    private static JSONObject coupon(String logId) throws Exception {
        for (int i = 0; i < BackendStub.catalogue().getJSONArray("users").length(); i++) {
            JSONObject u = BackendStub.catalogue().getJSONArray("users").getJSONObject(i);
            for (int j = 0; j < u.getJSONArray("coupons").length(); j++) {
                JSONObject c = u.getJSONArray("coupons").getJSONObject(j);
                if (c.getString("log_id").equals(logId)) return c;
            }
        }
        // No user holds a coupon with this log_id, so the test fails here.
        throw new AssertionError("no coupon " + logId);
    }

    /** The texts of the rows a recycler view shows, in order. */
    private static List<String> rows(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Waits for a layout pass so the recycler's children match the latest data.
        waitFor("layout", () -> !activity.findViewById(R.id.card_rc).isLayoutRequested());
        collect(activity.findViewById(R.id.card_rc), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone views are skipped along with their whole subtree, so collapsed content is
        // not collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank labels do not add "" entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the row of a recycler view that shows the text. */
    private static void clickRow(Activity activity, int list, String label) {
        RecyclerView rc = activity.findViewById(list);
        // Retries inside waitFor because rows appear only after the data loads. It clicks the
        // first child whose subtree shows exactly this label.
        waitFor("row " + label, () -> {
            for (int i = 0; i < rc.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(rc.getChildAt(i), texts);
                if (texts.contains(label)) {
                    rc.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
