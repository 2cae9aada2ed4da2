/*
 * Robolectric tests cover the my tab's nine-entry grid, logged in and out, and three history
 * screens for orders, exchanges and the bean ledger. History tests append rows to the first
 * BackendStub user, log in, start the screen, and compare the visible row texts with the month
 * titles the list's decoration draws. texts() flattens visible TextViews in layout order.
 * monthTitles() draws the list onto a Canvas that records each drawText string instead of
 * painting.
 */
package com.huawei.smartflux;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CardActivity;
import com.huawei.smartflux.Activity.CenterActivity.LakeRankingActivity;
import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.CenterActivity.ServiceActivity;
import com.huawei.smartflux.Activity.DouHistoryActivity;
import com.huawei.smartflux.Activity.ExchangeHistoryActivity;
import com.huawei.smartflux.Activity.FunctionIntroductionActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.OrderHistoryActivity;
import com.huawei.smartflux.Activity.SettingActivity;
import com.zbar.lib.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** The my tab, order, exchange and bean histories. */
public class MyJobsTest extends AppTestSupport {

    @Test
    public void myTabShowsAccountAndBeansAndOpensTheNineEntries() {
        login(USER, PASSWORD);
        MainActivity main = myTab();
        // The bean count arrives after the account text, so it is polled before the other checks.
        waitFor("the bean count", () -> text(main, R.id.my_tv_wandou).equals("我的玩豆： 500"));
        assertEquals(USER, text(main, R.id.my_tv_login));
        // Order matters here because clickGrid returns the started screens by adapter position,
        // from 0 to 8.
        assertEquals(Arrays.asList(OrderHistoryActivity.class, ExchangeHistoryActivity.class, CaptureActivity.class,
                RechargeActivity.class, CardActivity.class, FunctionIntroductionActivity.class,
                LakeRankingActivity.class, ServiceActivity.class, SettingActivity.class), clickGrid(main));
        click(main, R.id.my_iv_history);
        assertEquals(DouHistoryActivity.class, nextScreen(main));
    }

    @Test
    public void loggedOutMyTabGridAsksForLogin() {
        MainActivity main = myTab();
        Class<?> l = LoginActivity.class;
        // Logged out, only positions 5 and 7 open their own screens, and every other entry goes to
        // LoginActivity.
        assertEquals(Arrays.asList(l, l, l, l, l, FunctionIntroductionActivity.class, l, ServiceActivity.class, l),
                clickGrid(main));
    }

    @Test
    public void orderHistoryGroupsPaidOrdersByMonth() throws Exception {
        // Orders are added oldest first but expected newest first, so the list sorts them by time.
        // The empty fee shows as 0, and the two orders of one month share a single month title.
        demoUser().getJSONArray("orders").put(row("time", "2026-02-03 09:10:11", "element_name", "热销1G省内包", "fee", "10"))
                .put(row("time", "2026-03-04 12:00:00", "element_name", "日包1G", "fee", ""))
                .put(row("time", "2026-03-05 08:30:00", "element_name", "热销2G国内包", "fee", "20"));
        login(USER, PASSWORD);
        RecyclerView list = start(OrderHistoryActivity.class).findViewById(R.id.order_rc);
        waitFor("three orders", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("03-05", "08:30:00", "热销2G国内包", "资费：20元/月",
                "03-04", "12:00:00", "日包1G", "资费：0元/月",
                "02-03", "09:10:11", "热销1G省内包", "资费：10元/月"), texts(list));
        assertEquals(Arrays.asList("2026-03", "2026-02"), monthTitles(list));
    }

    @Test
    public void orderHistoryToastsWhenEmptyOrRefused() {
        login(USER, PASSWORD);
        start(OrderHistoryActivity.class);
        waitForToast("没有数据哦");
        // With USER having no orders, the first start toasts 没有数据哦. Storing an account the backend
        // refuses turns the next reply into the 加载出错啦！ toast.
        prefs().edit().putString("userAcount", "13999999999").commit();
        start(OrderHistoryActivity.class);
        waitForToast("加载出错啦！");
    }

    @Test
    public void exchangeHistoryGroupsExchangesByMonth() throws Exception {
        demoUser().getJSONArray("exchanges").put(row("element_name", "100M国内流量", "time", "2026-01-20 10:00:00", "score", "50"))
                .put(row("element_name", "视频会员周卡", "time", "2026-04-02 16:45:00", "score", "150"));
        login(USER, PASSWORD);
        RecyclerView list = start(ExchangeHistoryActivity.class).findViewById(R.id.exchange_rc);
        waitFor("two exchanges", () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("04-02", "16:45:00", "视频会员周卡", "150玩豆",
                "01-20", "10:00:00", "100M国内流量", "50玩豆"), texts(list));
        assertEquals(Arrays.asList("2026-04", "2026-01"), monthTitles(list));

        // Without an exchanges array the reply still succeeds but has no rows; waitForReplies lets
        // it arrive, so zero children shows that no row was added.
        demoUser().remove("exchanges"); // nothing recorded: a success reply without rows
        RecyclerView none = start(ExchangeHistoryActivity.class).findViewById(R.id.exchange_rc);
        waitForReplies();
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void beanLedgerShowsGainsAndSpendsByMonthOrItsPlaceholder() throws Exception {
        // SCORE_FLAG 1 shows as a spend with a minus sign (-50玩豆), while the two default ledger
        // rows show as gains.
        demoUser().getJSONArray("ledger").put(row("ELMENT_DETAIL", "兑换100M国内流量",
                "TRADE_TIME", "2026-03-20 11:00:00", "SCORE_FLAG", "1", "SCORE_VALUE", "50"));
        login(USER, PASSWORD);
        RecyclerView list = start(DouHistoryActivity.class).findViewById(R.id.dou_rc);
        waitFor("three ledger rows", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("03-20", "11:00:00", "兑换100M国内流量", "-50玩豆",
                "03-12", "18:30:00", "邀请好友", "+200玩豆",
                "01-05", "10:00:00", "注册赠送", "+300玩豆"), texts(list));
        assertEquals(Arrays.asList("2026-03", "2026-01"), monthTitles(list));

        // An empty ledger shows the dou_no_contant placeholder instead of rows.
        demoUser().put("ledger", new JSONArray());
        View placeholder = start(DouHistoryActivity.class).findViewById(R.id.dou_no_contant);
        waitFor("the placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
    }

    private static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        RecyclerView grid = main.findViewById(R.id.my_rl_list);
        waitFor("the nine entries", () -> grid.getChildCount() == 9);
        return main;
    }

    /** The screen each of the nine entries opens, tapped in turn. */
    private static List<Class<?>> clickGrid(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.my_rl_list);
        List<Class<?>> opened = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // findViewHolderForAdapterPosition needs every position laid out, which myTab's wait
            // for nine children ensures.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Reading nextScreen after each tap gives one entry per position, which is null when
            // the tap starts nothing.
            opened.add(nextScreen(main));
        }
        return opened;
    }

    static JSONObject demoUser() throws Exception {
        // The first users row is the account that logs in as USER, so rows added here show on
        // USER's history screens.
        return BackendStub.catalogue().getJSONArray("users").getJSONObject(0);
    }

    private static JSONObject row(String... pairs) throws Exception {
        JSONObject row = new JSONObject();
        // Arguments alternate key and value; an odd count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) row.put(pairs[i], pairs[i + 1]);
        return row;
    }

    /** The texts of the rows, top to bottom. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden TextViews are skipped, so only visible cells count, and a TextView's own children
        // are never searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The month titles the list's decoration draws above the rows. */
    static List<String> monthTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A 1x1 bitmap is enough because only the text calls matter. Only this drawText overload
        // is recorded, collecting what the list and its decorations draw in draw order.
        list.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                titles.add(text);
            }
        });
        return titles;
    }
}
