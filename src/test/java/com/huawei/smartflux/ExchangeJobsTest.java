/*
 * Covers the exchange tab and gift detail under Robolectric: the bean balance, the hot,
 * can-exchange, time-limited and give pages, exchanging, buying through Billing, and giving
 * presents. Tests select pager pages as the tab strip does, wait for recycler rows, click row
 * buttons and SweetAlert confirms, then check toasts, labels and scores in BackendStub. Some tests
 * edit gift records in the catalogue through gift() before acting. That makes the server answer
 * differently, for example with no stock or no bean cost. Balance figures start from the 500 beans
 * the seeded user holds after login.
 */
package com.huawei.smartflux;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.FluxDetailActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStub;
import backend.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Bean balance, gift lists and exchanging, gift detail, giving a present. */
public class ExchangeJobsTest extends AppTestSupport {
    /**
     * This is the id of the SweetAlert confirm button, used to accept exchange dialogs.
     */
    private static final int SWEET_OK = cn.pedant.SweetAlert.R.id.confirm_button;

    @Test
    public void balanceRefreshesOnLoginAndEarnOpensRecharge() {
        MainActivity main = exchangeTab();
        // While logged out, the balance label has no number after the colon.
        assertEquals("我的玩豆：", text(main, R.id.exchange_tv_wandou));
        click(main, R.id.earn_wandou);
        assertEquals(LoginActivity.class, nextScreen(main));
        login(USER, PASSWORD);
        // After login, the balance on the tab updates without reopening the screen.
        waitFor("balance", () -> text(main, R.id.exchange_tv_wandou).equals("我的玩豆： 500"));
        click(main, R.id.earn_wandou);
        assertEquals(RechargeActivity.class, nextScreen(main));
    }

    @Test
    public void loggedOutListsBrowseButGateEveryAction() {
        MainActivity main = exchangeTab();
        View hot = page(main, 0);
        assertTitles(hot, R.id.hot_rcv, "100M国内流量", "500M国内流量", "1G国内流量");
        TextView content = row(hot, R.id.hot_rcv, 0).findViewById(R.id.exchange_tv_content);
        assertEquals("兑换100M国内流量，当月有效", content.getText().toString());
        // The hot page's more and object filters each replace the whole list.
        hot.findViewById(R.id.product_tv_hot_more).performClick();
        assertTitles(hot, R.id.hot_rcv, "视频会员周卡", "阅读会员月卡");
        hot.findViewById(R.id.product_tv_hot_obj).performClick();
        assertTitles(hot, R.id.hot_rcv, "定制雨伞", "充电宝");
        // Row 1 of the object list is out of stock and gets the stock toast even while logged out;
        // row 0 gets the login prompt.
        exchange(hot, R.id.hot_rcv, 1);
        waitForToast("库存不足无法兑换哦~");
        exchange(hot, R.id.hot_rcv, 0);
        waitForToast("请先登录吧！");
        View can = page(main, 1);
        // While logged out, the can-exchange page shows its placeholder image.
        assertEquals(View.VISIBLE, can.findViewById(R.id.exchange_iv_contant).getVisibility());
        View give = page(main, 3);
        give.findViewById(R.id.give_btn).performClick();
        waitForToast("请先登录哦~");
    }

    @Test
    public void exchangeFromHotListChecksBalanceAndServerReply() throws Exception {
        login(USER, PASSWORD);
        MainActivity main = exchangeTab();
        View hot = page(main, 0);
        assertTitles(hot, R.id.hot_rcv, "100M国内流量", "500M国内流量", "1G国内流量");
        // Row 2 costs more than the 500-bean balance, so it is refused before any dialog opens.
        exchange(hot, R.id.hot_rcv, 2);
        waitForToast("玩豆数量不足哦~");
        exchange(hot, R.id.hot_rcv, 0);
        clickInDialog(SWEET_OK);
        waitForToast("兑换成功具体生效时间请以短信通知为准！");
        // One exchange of row 0 costs 50 beans: 500 − 50 = 450.
        assertEquals(450, BackendStub.score(USER));
        waitFor("balance", () -> text(main, R.id.exchange_tv_wandou).equals("我的玩豆： 450"));
        // The server refuses the same pack a second time in the same month.
        exchange(hot, R.id.hot_rcv, 0);
        clickInDialog(SWEET_OK);
        waitForToast("同种流量包，一个月只能兑换一次哦~");
        // With giftRest set to 0 on gift 20002, the server fails the exchange and the balance
        // stays at 450.
        gift("20002").put("giftRest", 0);
        exchange(hot, R.id.hot_rcv, 1);
        clickInDialog(SWEET_OK);
        waitForToast("出错请稍后再试~");
        assertEquals(450, BackendStub.score(USER));
    }

    @Test
    public void canExchangeListsAffordableGiftsAndExchanges() {
        login(USER, PASSWORD);
        MainActivity main = exchangeTab();
        View can = page(main, 1);
        // Only gifts the 500-bean balance covers are listed.
        assertTitles(can, R.id.can_rc, "100M国内流量", "500M国内流量", "视频会员周卡", "阅读会员月卡");
        exchange(can, R.id.can_rc, 2);
        clickInDialog(SWEET_OK);
        waitForToast("兑换成功具体生效时间请以短信通知为准！");
        // The third row costs 150 beans: 500 − 150 = 350.
        assertEquals(350, BackendStub.score(USER));
    }

    @Test
    public void aGiftWithoutBeanCostLeavesTheListsWorking() throws Exception {
        // Without a bean cost, gift 20001 still shows in the hot list. Exchanging it reports a
        // stock query error, and the can-exchange list leaves it out.
        gift("20001").remove("giftScore");
        login(USER, PASSWORD);
        MainActivity main = exchangeTab();
        View hot = page(main, 0);
        assertTitles(hot, R.id.hot_rcv, "100M国内流量", "500M国内流量", "1G国内流量");
        exchange(hot, R.id.hot_rcv, 0);
        waitForToast("物品库存查询有误。请刷新重试");
        assertTitles(page(main, 1), R.id.can_rc, "500M国内流量", "视频会员周卡", "阅读会员月卡");
    }

    @Test
    public void listsEmptyWhenAReloadHasNoRows() throws Exception {
        MainActivity main = exchangeTab();
        View time = page(main, 2);
        assertTitles(time, R.id.time_rc, "限时2G流量", "限时视频月卡");
        View hot = page(main, 0);
        assertTitles(hot, R.id.hot_rcv, "100M国内流量", "500M国内流量", "1G国内流量");
        // Setting giftType to "0" on every hot and time gift leaves both lists with nothing to
        // match when they reload.
        for (String id : new String[]{"20001", "20002", "20003", "20031", "20032"}) gift(id).put("giftType", "0");
        // Tapping the flux filter reloads the hot list.
        hot.findViewById(R.id.product_tv_hot_flux).performClick();
        waitFor("no hot rows", () -> ((RecyclerView) hot.findViewById(R.id.hot_rcv)).getChildCount() == 0);
        // Selecting the time page again reloads its list.
        page(main, 2);
        waitFor("no time rows", () -> ((RecyclerView) time.findViewById(R.id.time_rc)).getChildCount() == 0);
    }

    @Test
    public void timeListOpensGiftDetail() {
        MainActivity main = exchangeTab();
        View time = page(main, 2);
        assertTitles(time, R.id.time_rc, "限时2G流量", "限时视频月卡");
        View row = row(time, R.id.time_rc, 0);
        assertEquals("抢购", ((TextView) row.findViewById(R.id.exchange_btn)).getText().toString());
        row.findViewById(R.id.exchange_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FluxDetailActivity.class, classOf(next));
        // The detail screen receives the gift id in the GiftID extra.
        assertEquals("20031", next.getStringExtra("GiftID"));
    }

    @Test
    public void detailExchangesForBeansOnceAMonth() {
        login(USER, PASSWORD);
        FluxDetailActivity detail = detail("20002");
        assertEquals("500M国内流量", text(detail, R.id.detail_tv_title));
        assertEquals("库存量：50", text(detail, R.id.detail_tv_stock));
        assertEquals("所需玩豆：200/资费：5元", text(detail, R.id.detail_tv_spend));
        // This gift shows both the buy section and the exchange section.
        assertShown(detail, true, true);
        click(detail, R.id.detail_btn_exchange);
        clickInDialog(SWEET_OK);
        waitForToast("兑换成功具体生效时间请以短信通知为准！");
        // The exchange costs 200 beans: 500 − 200 = 300.
        assertEquals(300, BackendStub.score(USER));
        waitFor("stock and balance", () -> text(detail, R.id.detail_tv_stock).equals("库存量：49")
                && text(detail, R.id.detail_tv_wandou).equals("我的玩豆： 300"));
        // A new detail screen for the same gift finds this month's exchange already done and
        // disables the button.
        FluxDetailActivity again = detail("20002");
        waitForToast("每月只能兑换一次哦");
        assertFalse(again.findViewById(R.id.detail_btn_exchange).isEnabled());
    }

    @Test
    public void detailButtonsFollowGiftParamStockAndBalance() {
        login(USER, PASSWORD);
        FluxDetailActivity beansOnly = detail("20003");
        // Gift 20003 only offers exchange for beans, and its cost is more than the balance.
        assertShown(beansOnly, false, true);
        click(beansOnly, R.id.detail_btn_exchange);
        waitForToast("玩豆数量不足哦~");
        // Gift 20032 only offers buying.
        assertShown(detail("20032"), true, false);
        FluxDetailActivity soldOut = detail("20022");
        // Gift 20022 is sold out, so its exchange button is disabled.
        assertFalse(soldOut.findViewById(R.id.detail_btn_exchange).isEnabled());
    }

    @Test
    public void detailBuyGoesThroughBilling() {
        login(USER, PASSWORD);
        FluxDetailActivity detail = detail("20031");
        // Billing.paid has not been set yet, so this first payment does not complete.
        click(detail, R.id.detail_btn_bug);
        waitForToast("支付未完成，订购失败");
        // Setting the static Billing.paid flag makes the next payment succeed, after which the
        // stock reads 9.
        Billing.paid = true;
        click(detail, R.id.detail_btn_bug);
        waitForToast("订购成功");
        waitFor("stock", () -> text(detail, R.id.detail_tv_stock).equals("库存量：9"));
    }

    @Test
    public void givesChosenPresentToAnotherUnicomNumber() {
        login(USER, PASSWORD);
        MainActivity main = exchangeTab();
        View give = page(main, 3);
        // Three presents are listed, and the first one starts selected.
        waitFor("presents", () -> count(give, R.id.give_rc) == 3);
        assertEquals(View.VISIBLE, row(give, R.id.give_rc, 0).findViewById(R.id.give_select).getVisibility());
        // Tapping a row moves the selection mark to it, so only one row shows the mark.
        row(give, R.id.give_rc, 1).performClick();
        idle();
        assertEquals(View.INVISIBLE, row(give, R.id.give_rc, 0).findViewById(R.id.give_select).getVisibility());
        assertEquals(View.VISIBLE, row(give, R.id.give_rc, 1).findViewById(R.id.give_select).getVisibility());
        // The checks run in order: an empty number, a number the pattern rejects, then the user's
        // own number.
        String[][] checks = {{"", "赠送人手机号不能为空哦！"}, {"13800000000", "请输入正确的联通手机号！"},
                {USER, "自己不能为赠送对象哦~"}};
        for (String[] c : checks) {
            giveTo(give, c[0]);
            waitForToast(c[1]);
        }
        giveTo(give, "18600000002");
        // The confirm dialog names the selected present's cost, the recipient and the pack.
        assertEquals("你确定花费300玩豆为18600000002充值500M流量吗？", dialogText(R.id.dialog_confirm_content));
        clickInDialog(R.id.dialog_confirm_sure);
        waitForToast("赠送成功");
        // The present costs 300 beans: 500 − 300 = 200.
        assertEquals(200, BackendStub.score(USER));
        waitFor("balance", () -> text(main, R.id.exchange_tv_wandou).equals("我的玩豆： 200"));
        // Row 2 costs more than the 200 beans left, so it is refused without a confirm dialog.
        row(give, R.id.give_rc, 2).performClick();
        giveTo(give, "18600000002");
        waitForToast("玩豆数量不足！");
    }

    @Test
    public void givingWithoutAPresentListLeavesItToTheServer() {
        BackendStub.catalogue().remove("presents"); // the present list fails (HTTP 500)
        login(USER, PASSWORD);
        View give = page(exchangeTab(), 3);
        // Waiting lets the failed present-list request settle before giving.
        waitForReplies();
        // With no present loaded, the give still reaches the server, which answers that the
        // present does not exist.
        giveTo(give, "18600000002");
        clickInDialog(R.id.dialog_confirm_sure);
        waitForToast("赠品不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is closed
    }

    // ---- steps

    private static MainActivity exchangeTab() {
        // Opens the main screen and switches to the exchange tab.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_exchange);
        return main;
    }

    /** Selects a page of the exchange pager as the tab strip does and returns its view. */
    private static View page(MainActivity main, int index) {
        // Setting the current item is what the tab strip does. The page view comes from the
        // FragmentPagerItemAdapter's fragment for that index, which exists once the looper has
        // idled.
        ViewPager vp = main.findViewById(R.id.exchange_vp);
        vp.setCurrentItem(index);
        idle();
        return ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(index).getView();
    }

    private static FluxDetailActivity detail(String giftId) {
        // Builds the detail intent with the gift id in the GiftID extra, as the time list does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FluxDetailActivity.class).putExtra("GiftID", giftId);
        FluxDetailActivity detail = start(FluxDetailActivity.class, intent);
        // The stock label gets its prefix only once the gift has loaded.
        waitFor("gift " + giftId, () -> text(detail, R.id.detail_tv_stock).startsWith("库存量："));
        waitForReplies(); // the first load's exchange check too
        return detail;
    }

    private static void assertShown(FluxDetailActivity detail, boolean buy, boolean exchange) {
        // A section counts as shown only when it is VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        assertEquals(buy, detail.findViewById(R.id.detail_ll_bug).getVisibility() == View.VISIBLE);
        assertEquals(exchange, detail.findViewById(R.id.detail_ll_exchange).getVisibility() == View.VISIBLE);
    }

    private static int count(View page, int list) {
        RecyclerView rv = page.findViewById(list);
        // A list with no adapter yet counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits until the list shows these titles, in order. */
    private static void assertTitles(View page, int list, String... expected) {
        // On timeout the AssertionError is caught and assertEquals runs once more, so the failure
        // shows expected against actual titles instead of a bare timeout.
        try {
            waitFor("titles", () -> titles(page, list).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), titles(page, list));
        }
    }

    private static List<String> titles(View page, int list) {
        List<String> titles = new ArrayList<>();
        // count is read again each round, so a list that shrinks mid-loop ends the loop early.
        for (int i = 0; i < count(page, list); i++) {
            titles.add(((TextView) row(page, list, i).findViewById(R.id.exchange_tv_title)).getText().toString());
        }
        return titles;
    }

    private static View row(View page, int list, int position) {
        RecyclerView rv = page.findViewById(list);
        // Scrolling first makes the recycler bind the position, and the wait covers the layout
        // pass that creates its holder.
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void exchange(View page, int list, int position) {
        // Clicks the exchange button of the row and idles so the click's posted work runs.
        row(page, list, position).findViewById(R.id.exchange_btn).performClick();
        idle();
    }

    private static void giveTo(View give, String phone) {
        ((TextView) give.findViewById(R.id.give_et_phone)).setText(phone);
        give.findViewById(R.id.give_btn).performClick();
        idle();
    }

    private static JSONObject gift(String id) {
        // Looks up the gift by giftId in the BackendStub catalogue; edits to the returned object
        // change later server replies.
        return BackendStub.find("gifts", "giftId", id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
