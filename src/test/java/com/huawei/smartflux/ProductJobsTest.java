/*
 * Robolectric tests that drive the product tab of MainActivity through its paged lists, then
 * WebDetailActivity for buying, then WebwebActivity and its AndroidforJS bridge, all against rows
 * held in BackendStub. Each test mutates stub rows or Billing.paid first and then reads the
 * screens through the helpers at the end. productTab opens the pager on a page, titles reads the
 * adapter data, open clicks a row and hands back the WebDetailActivity intent, and web starts the
 * web screen with chosen extras. The static Constant.isWebJump is shared across tests, so
 * clearWebJump resets it after each one.
 */
package com.huawei.smartflux;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.SignActivity;
import com.huawei.smartflux.Activity.WebDetailActivity;
import com.huawei.smartflux.Activity.WebwebActivity;
import com.huawei.smartflux.Bean.AndroidforJS;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.ContextUrl.Urls;
import com.huawei.smartflux.entity.ProductItem;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStub;
import backend.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product tab lists, product detail and buying, the web page and its JS bridge. */
public class ProductJobsTest extends AppTestSupport {

    /**
     * Constant.isWebJump is static, so the "true" that jsGoTab stores in the bridge test would
     * otherwise still be set when later tests start MainActivity.
     */
    @After
    public void clearWebJump() {
        Constant.isWebJump = "false";
    }

    /**
     * Pages through the music category, checks each row's fee view, opens the last row, and
     * switches categories and pager pages to show that each switch reloads page 1.
     */
    @Test
    public void productListShowsCategoriesPagesAndOpensTheDetail() throws Exception {
        // Row 10001 is music row 0; a blank fee there tests that view holders reused for later
        // rows still show their fee view.
        BackendStub.find("products", "activityId", "10001").put("activityFee", ""); // a row without a fee
        MainActivity main = productTab(0);
        RecyclerView rc = main.findViewById(R.id.product_rc);
        // The first page holds ten rows, and "音乐包01" at index 0 shows the list starts at its page
        // 1.
        waitFor("music page 1", () -> titles(rc).size() == 10 && titles(rc).get(0).equals("音乐包01"));
        // Scrolling to the end appends page 2 (12 music rows, 10 a page), then the list ends.
        rc.scrollToPosition(rc.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> titles(rc).size() == 12 && titles(rc).get(11).equals("音乐包12"));
        rc.scrollToPosition(rc.getAdapter().getItemCount() - 1);
        // Once the footer row is gone, the adapter count equals the data size (12 == 12), which
        // marks the list as ended.
        waitFor("the end of the list", () -> rc.getAdapter().getItemCount() == titles(rc).size());
        rc.scrollToPosition(0);
        // Starts at 1 because row 0 is the row with the blank fee.
        for (int i = 1; i < 12; i++) { // rows shown in the first row's view holder show their fee too
            int row = i;
            rc.scrollToPosition(row);
            waitFor("row " + row, () -> rc.findViewHolderForAdapterPosition(row) != null);
            assertEquals(View.VISIBLE, rc.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.product_tv_stock).getVisibility());
        }
        // Scrolling and idling lay out row 11's holder before open clicks it.
        rc.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 11 is the twelfth music row, so its extra carries product 10012 and a fee of "30".
        ProductItem item = item(open(main, rc, 11));
        assertEquals("10012", item.getProductID());
        assertEquals("30", item.getSpeend());

        // A category tap starts at its page 1; paging after a switch adds rows again.
        click(main, R.id.product_video);
        waitFor("video", () -> titles(rc).equals(Arrays.asList("视频会员月包", "短视频畅享包")));
        // A category that has rows keeps the no-content placeholder hidden.
        assertEquals(View.GONE, main.findViewById(R.id.producr_no_contant).getVisibility());
        click(main, R.id.product_read);
        waitFor("read", () -> titles(rc).equals(Arrays.asList("阅读畅享包", "听书会员")));
        click(main, R.id.product_other);
        waitFor("other", () -> titles(rc).equals(Arrays.asList("游戏加速包", "导航流量包")));
        click(main, R.id.product_music);
        waitFor("music page 1 again", () -> titles(rc).size() == 10);
        rc.scrollToPosition(rc.getAdapter().getItemCount() - 1);
        waitFor("music page 2 added", () -> titles(rc).size() == 12 && titles(rc).get(0).equals("音乐包01"));
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(0).performClick();
        // Leaving for pager page 1 and coming back fetches page 1 again, so index 0 is the first
        // music row after the 12-row state.
        waitForReplies(); // showing the list again loads its page 1
        assertEquals("音乐包01", titles(rc).get(0));
    }

    /**
     * Checks that an empty second page ends the list and that an empty category shows the
     * placeholder.
     */
    @Test
    public void anEmptyPageEndsTheListAndAnEmptyCategoryShowsNoRows() throws Exception {
        MainActivity main = productTab(0);
        RecyclerView rc = main.findViewById(R.id.product_rc);
        // Ten rows plus one footer item make a count of 11, meaning more pages may follow.
        waitFor("music page 1 and its footer", () -> titles(rc).size() == 10 && rc.getAdapter().getItemCount() == 11);
        // Setting productType to "0" takes these rows out of their categories, so music page 2
        // comes back empty and the reading category has no rows left.
        for (String id : new String[]{"10011", "10012", "10111", "10112"}) { // music page 2 and reading go
            BackendStub.find("products", "activityId", id).put("productType", "0");
        }
        rc.scrollToPosition(10);
        // The empty page 2 removes the footer, which leaves 10 items for 10 rows.
        waitFor("the end of the list", () -> rc.getAdapter().getItemCount() == 10);
        click(main, R.id.product_read);
        waitFor("no rows", () -> titles(rc).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.producr_no_contant).getVisibility());
    }

    /**
     * Activity and earn lists use pages of 20, so this test adds rows until each needs two pages,
     * then pulls to refresh.
     */
    @Test
    public void activityAndEarnListsPageOnceAndRefreshFromPageOne() throws Exception {
        JSONArray products = BackendStub.catalogue().getJSONArray("products");
        // For each activityType, clones its first stub row 20 times with ids such as
        // "29910".."29929" and titles "更多10".."更多29".
        for (String type : new String[]{"2", "4"}) { // 20 more rows each: two pages of 20
            JSONObject row = BackendStub.find("products", "activityType", type);
            for (int i = 10; i < 30; i++) {
                products.put(new JSONObject(row.toString()).put("activityId", type + "99" + i).put("activityName", "更多" + i));
            }
        }
        MainActivity main = productTab(1);
        RecyclerView activities = main.findViewById(R.id.avtivity_rc);
        // The activity list has 3 stub rows plus 20 clones, which gives 23 after page 2.
        pageTwoThenRefresh(activities, "充值送流量", 23);
        // After the refresh, scrolling to the footer at index 20 loads page 2 again.
        activities.scrollToPosition(20);
        waitFor("page 2 again", () -> titles(activities).size() == 23);

        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(3).performClick();
        // The earn list has 2 stub rows plus 20 clones, which gives 22.
        pageTwoThenRefresh(main.findViewById(R.id.earn_rc), "邀请好友赚玩豆", 22);
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        // Going back to pager page 1 reloads it from page 1, so its first title is the first stub
        // row again.
        waitForReplies();
        assertEquals("充值送流量", titles(activities).get(0));
    }

    /**
     * Opens a row from the activity list and one from the earn list, and checks the ProductItem
     * each passes on.
     */
    @Test
    public void activityAndEarnListsOpenTheDetail() {
        MainActivity main = productTab(1);
        RecyclerView activities = main.findViewById(R.id.avtivity_rc);
        waitFor("activities", () -> titles(activities).equals(Arrays.asList("充值送流量", "视频会员特惠", "老用户回馈")));
        ProductItem item = item(open(main, activities, 1));
        assertEquals("视频会员特惠", item.getTitle());
        // Activity rows carry an empty fee, not a number.
        assertEquals("", item.getSpeend());

        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(3).performClick();
        RecyclerView earn = main.findViewById(R.id.earn_rc);
        // The earn_rc view is looked up once at tab switch; the null check keeps titles from being
        // called on a missing view.
        waitFor("earn", () -> earn != null && titles(earn).equals(Arrays.asList("邀请好友赚玩豆", "答题赢流量")));
        assertEquals("10402", item(open(main, earn, 1)).getProductID());
    }

    /**
     * Walks the buy button through its three gates: login first, then a phone number the dialog
     * accepts, then a bill that Billing reports as paid.
     */
    @Test
    public void buyingAProductNeedsLoginAndAPaidBill() throws Exception {
        WebDetailActivity detail = detailFromList(0, "音乐包01");
        assertEquals("音乐包01", text(detail, R.id.white_title_text_middle));
        assertEquals("花费：3元", text(detail, R.id.web_tv_spend));
        // The participant count loads after the screen opens, so it is awaited rather than read at
        // once.
        waitFor("participant count", () -> text(detail, R.id.web_person).equals("参与总人次：12"));
        assertEquals("立即购买", text(detail, R.id.web_btn));

        // Without a login the button sends the user to LoginActivity with a toast instead of
        // opening the dialog.
        click(detail, R.id.web_btn);
        assertEquals(LoginActivity.class, nextScreen(detail));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        login(USER, PASSWORD);

        click(detail, R.id.web_btn);
        assertEquals("你将订购音乐包01资费:3元", dialogText(R.id.dialog_tv_tips));
        // This number is refused with a toast and the dialog stays open for another try.
        dialogType("13800000000");
        clickInDialog(R.id.dialog_confirm_sure);
        assertEquals("请输入正确的联通号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This number passes the check, but Billing.paid is still false, so the order fails and
        // USER's orders stay empty.
        dialogType("18600000002");
        clickInDialog(R.id.dialog_confirm_sure);
        waitForToast("订购失败！");
        assertEquals(0, orders(USER).length());

        Billing.paid = true;
        click(detail, R.id.web_btn);
        // Once the bill is paid, an empty phone field is accepted, and the order is recorded under
        // USER with the product's name as element_name.
        dialogType("");
        clickInDialog(R.id.dialog_confirm_sure);
        waitForToast("订购成功！具体生效时间请以短信通知为准！");
        assertEquals("音乐包01", orders(USER).getJSONObject(0).getString("element_name"));
    }

    /**
     * An activity row with no fee hides the fee line, and both its button and its url view open
     * WebwebActivity with the row's url, title and id.
     */
    @Test
    public void aProductWithoutFeeOpensItsWebPage() {
        WebDetailActivity detail = detailFromList(1, "充值送流量");
        assertEquals(View.GONE, detail.findViewById(R.id.web_tv_spend).getVisibility());
        assertEquals("去看看", text(detail, R.id.web_btn));
        for (int id : new int[]{R.id.web_btn, R.id.web_url}) {
            click(detail, id);
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // intent from its own click.
            Intent web = shadowOf(detail).getNextStartedActivity();
            assertEquals(WebwebActivity.class, classOf(web));
            assertEquals(Urls.SERVER + "page/act01.html", web.getStringExtra("url"));
            assertEquals("充值送流量", web.getStringExtra("title"));
            assertEquals("10301", web.getStringExtra("id"));
        }
    }

    /**
     * With a phone extra, the screen loads the url plus the serialNumber and chl query, shows the
     * extra title until the page reports its own title, and sends back to the WebView while it can
     * go back.
     */
    @Test
    public void webPageLoadsWithThePhoneTakesItsTitleAndGoesBack() {
        String url = Urls.SERVER + "page/earn01.html";
        WebwebActivity web = web(url, USER);
        ShadowWebView page = page(web);
        assertEquals(url + "?serialNumber=" + USER + "&chl=0", page.getLastLoadedUrl());
        assertEquals("邀请好友", text(web, R.id.white_title_text_middle));
        page.getWebChromeClient().onReceivedTitle(webView(web), "earn01");
        assertEquals("earn01", text(web, R.id.white_title_text_middle));

        // When the WebView can go back, back calls goBack once and the activity stays open; when
        // it can't, back finishes the activity.
        page.setCanGoBack(true);
        pressBack(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        pressBack(web);
        assertTrue(web.isFinishing());
    }

    /**
     * Without a phone extra the url loads unchanged, and a download start adds one view to the
     * item whose id the web helper passes (10401).
     */
    @Test
    public void webPageWithoutPhoneLoadsTheUrlAsGivenAndCountsAViewOnADownload() {
        WebwebActivity web = web(Urls.SERVER + "page/earn01.html", null);
        assertEquals(Urls.SERVER + "page/earn01.html", page(web).getLastLoadedUrl());
        page(web).getDownloadListener().onDownloadStart(Urls.SERVER + "download/earn01.apk", "", "", "", 0);
        waitFor("the view count", () -> viewCount("10401") == 1);
    }

    /**
     * Calls the JS bridge directly: jsGoActivity with "1" requires a login, sendInfo posts the
     * phone to the page only once logged in, and jsGoTab finishes the web screen and switches
     * MainActivity's tab when it resumes.
     */
    @Test
    public void jsBridgeOpensScreensJumpsToATabAndSendsThePhone() {
        // MainActivity is created and then paused, so the later resume() is what makes it act on
        // Constant.isWebJump.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        WebwebActivity web = web(Urls.SERVER + "page/earn01.html", null);
        AndroidforJS js = (AndroidforJS) page(web).getJavascriptInterface("AndroidforJS");
        // With "1" and no login, a toast is shown and no screen starts; with "0", the screen opens
        // without a login.
        js.jsGoActivity(".Activity.SignActivity", "1");
        assertEquals("请先登录吧！", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(web));
        js.jsGoActivity(".Activity.SignActivity", "0");
        assertEquals(SignActivity.class, nextScreen(web));
        // Before login there is no phone to send, so the page gets no JavaScript call.
        js.sendInfo();
        assertNull(page(web).getLastEvaluatedJavascript());

        login(USER, PASSWORD);
        js.jsGoActivity(".Activity.SignActivity", "1");
        assertEquals(SignActivity.class, nextScreen(web));
        js.sendInfo();
        // The evaluate call is posted to the main looper, so the looper is idled before the call
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showInfoFromJava('" + USER + "')", page(web).getLastEvaluatedJavascript());

        js.jsGoTab("", "true");
        assertEquals("true", Constant.isWebJump);
        assertTrue(web.isFinishing());
        main.resume();
        // After resume, the exchange tab at the bottom is the selected one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().findViewById(R.id.home_tv_exchange).isSelected());
    }

    // ---- helpers

    /** MainActivity on the product tab, its pager on the given page. */
    private static MainActivity productTab(int page) {
        // Goes through the home product button and then the pager tab, and idles so the chosen
        // page is laid out before a test reads it.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_product);
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Scrolls to the end of a list of two pages (20 rows, then the rest), then pulls it down: page 1 alone again. */
    private static void pageTwoThenRefresh(RecyclerView rc, String first, int rows) {
        // A count of 21 is 20 rows plus the footer; scrolling to index 20 reaches the footer,
        // which loads page 2.
        waitFor("page 1", () -> titles(rc).size() == 20 && titles(rc).get(0).equals(first));
        waitFor("the footer", () -> rc.getAdapter().getItemCount() == 21);
        rc.scrollToPosition(20);
        waitFor("page 2", () -> titles(rc).size() == rows);
        // Puts the list back at its top and idles before the pull, which is dispatched to the
        // list's parent view.
        rc.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown((View) rc.getParent());
        waitFor("page 1 again", () -> titles(rc).size() == 20 && titles(rc).get(0).equals(first));
    }

    private static List<String> titles(RecyclerView rc) {
        List<String> titles = new ArrayList<>();
        // Before the adapter is attached this gives an empty list, so waitFor conditions stay
        // false instead of throwing.
        if (rc.getAdapter() == null) return titles;
        for (Object o : ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData()) titles.add(((ProductItem) o).getTitle());
        return titles;
    }

    /** Clicks a row of the list; returns the intent, which must start WebDetailActivity. */
    private static Intent open(Activity main, RecyclerView rc, int row) {
        // Waits for the row's holder because rows lay out only after the data arrives, then takes
        // the started intent off the activity's queue.
        waitFor("row " + row, () -> rc.findViewHolderForAdapterPosition(row) != null);
        rc.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class, classOf(intent));
        return intent;
    }

    private static ProductItem item(Intent intent) {
        // The row passes its ProductItem as a Serializable extra under "PRODUCT_ITEM".
        return (ProductItem) intent.getSerializableExtra("PRODUCT_ITEM");
    }

    /** WebDetailActivity started with the intent a list row (first product page or activity page) starts. */
    private static WebDetailActivity detailFromList(int page, String title) {
        // Page 0 reads product_rc and any other page reads avtivity_rc, so only pager pages 0 and
        // 1 fit this helper.
        MainActivity main = productTab(page);
        RecyclerView rc = main.findViewById(page == 0 ? R.id.product_rc : R.id.avtivity_rc);
        waitFor("the list", () -> titles(rc).contains(title));
        // Starts the detail screen with the intent the row click produced, as the app would.
        return start(WebDetailActivity.class, open(main, rc, titles(rc).indexOf(title)));
    }

    /**
     * Builds the extras a list row would pass; phoneNumber is left out when phone is null so that
     * path can be tested.
     */
    private static WebwebActivity web(String url, String phone) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", "邀请好友");
        extras.putString("id", "10401");
        if (phone != null) extras.putString("phoneNumber", phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebwebActivity.class).putExtras(extras);
        return start(WebwebActivity.class, intent);
    }

    /**
     * Both the down and up events are sent, since a key is handled across the pair, and the looper
     * is idled so any finish or goBack has taken effect.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView AgentWeb put into ll_container (inside its own frame). */
    private static WebView webView(Activity web) {
        // ll_container's first child is AgentWeb's frame, and the frame's first child is the
        // WebView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static ShadowWebView page(Activity web) {
        return shadowOf(webView(web));
    }

    /**
     * Writes into the input field of the most recently shown dialog.
     */
    private static void dialogType(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ed_content)).setText(text);
    }

    private static JSONArray orders(String phone) {
        // optJSONArray gives null when the user has no "orders" key.
        return BackendStub.find("users", "phone", phone).optJSONArray("orders");
    }

    private static int viewCount(String activityId) {
        // optInt gives 0 when the row has no viewCount yet.
        return BackendStub.find("products", "activityId", activityId).optInt("viewCount");
    }
}
