/*
 * Robolectric tests drive the main screen's home tab against BackendStub data: the header's login
 * state and remaining flow, the notice marquee, banners, hot tiles, activity slots, shortcuts,
 * pull-to-refresh and the menu popup. Each test builds the screen through home(), which waits
 * until the banner adapter and the first slot are filled, so clicks land on loaded content. Screen
 * changes are read from the Robolectric shadow as the next started intent, and web() and tile()
 * consume that intent and assert its target class. Tests change BackendStub rows before home() or
 * login so the app reads the changed data.
 */
package com.huawei.smartflux;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.smartflux.Activity.CardActivity;
import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.RechargeDetailActivity;
import com.huawei.smartflux.Activity.SignActivity;
import com.huawei.smartflux.Activity.ViewPagerDetaActivity;
import com.huawei.smartflux.Activity.WebwebActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zbar.lib.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's header, content and menu popup. */
public class HomeJobsTest extends AppTestSupport {
    /**
     * The test compares the url extra exactly, so both flow-detail entries must build this same
     * page.
     */
    private static final String FLOW_PAGE = "http://203.0.113.10:13001/smartFlux/smartFlux/wzll_html/fluxtiaozhuan.html";

    @Test
    public void headerShowsLoginStateThenTheRemainingFlow() {
        // Logged out, the header shows the login prompt, and both the login button and the user
        // number text lead to LoginActivity.
        MainActivity main = home();
        assertEquals("你好，请登录", text(main, R.id.home_tv_userNumber));
        click(main, R.id.home_no_login);
        assertEquals(LoginActivity.class, nextScreen(main));
        click(main, R.id.home_tv_userNumber);
        assertEquals(LoginActivity.class, nextScreen(main));

        login(USER, PASSWORD); // posts LoginMessage to the open home tab
        // The flow figures come from a later reply, so the test polls for the remaining amount
        // before checking the other header fields.
        waitFor("the flow", () -> text(main, R.id.home_flux_numb).equals("剩余1.50G"));
        assertEquals("欢迎用户 " + USER, text(main, R.id.home_tv_userNumber));
        assertEquals("剩余75%", text(main, R.id.home_flux_percent));
        assertEquals(View.GONE, main.findViewById(R.id.home_no_login).getVisibility());
        // The water view and the data block must both open the flow page with its title and the
        // logged-in number; web() consumes each started intent, so every click is checked afresh.
        for (int id : new int[]{R.id.home_rl_water, R.id.home_ll_data}) {
            click(main, id);
            Intent web = web(main);
            assertEquals(FLOW_PAGE, web.getStringExtra("url"));
            assertEquals("流量详情", web.getStringExtra("title"));
            assertEquals(USER, web.getStringExtra("phoneNumber"));
        }
    }

    @Test
    public void contentShowsNoticesBannersAndHotTiles() throws Exception {
        // Repointing hd02 to hd09 is what makes the third banner end in the 活动不存在 toast below.
        BackendStub.find("home", "innerPage", "hd02").put("innerPage", "hd09"); // a banner the server cannot find
        MainActivity main = home();
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        // The default catalogue yields three notices, and the marquee must already be flipping
        // once filled.
        assertEquals(3, marquee.getChildCount());
        assertEquals("签到送玩豆，每天10玩豆", ((android.widget.TextView) marquee.getChildAt(0)).getText().toString());
        assertTrue(marquee.isFlipping());

        // Banner pages are counted from 1, as clickBanner takes them.
        clickBanner(main, 1); // 流量江湖, behind login
        assertEquals(LoginActivity.class, nextScreen(main));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        clickBanner(main, 2);
        // The second banner's page is resolved by a backend reply, so the test waits until a start
        // is queued before reading it.
        waitFor("the banner page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = web(main);
        assertTrue(web.getStringExtra("url").endsWith("/page/new_user.html"));
        assertEquals("新人专享", web.getStringExtra("title"));
        assertEquals("hd01", web.getStringExtra("id"));
        clickBanner(main, 3);
        waitForToast("活动不存在");

        // Logged out every tile shows; of the two hot1 rows the later one wins.
        assertEquals("10202", tile(main, R.id.home_iv_left));
        assertEquals("10203", tile(main, R.id.home_iv_right1));
        assertEquals("10205", tile(main, R.id.home_iv_right2));
    }

    @Test
    public void hotTilesFollowTheUsersNetTypeAndInnetTime() throws Exception {
        login("13100000003", "654321"); // netType 2
        MainActivity main = home();
        // For netType 2 only the left tile yields a FluxID, and the two right tiles yield none.
        assertEquals("10202", tile(main, R.id.home_iv_left));
        assertNull(tile(main, R.id.home_iv_right1)); // hot2 is for netType 1 only
        assertNull(tile(main, R.id.home_iv_right2)); // so is hot3

        // Restricting 10201 to long-standing users is what lets it take the left tile for USER
        // below, replacing 10202.
        BackendStub.find("home", "innerPageArgs", "10201").put("innetTime", "3"); // users of over two years
        login(USER, PASSWORD); // netType 1, in the network since 2015
        main = home();
        assertEquals("10201", tile(main, R.id.home_iv_left));
        assertEquals("10203", tile(main, R.id.home_iv_right1));
        assertEquals("10205", tile(main, R.id.home_iv_right2));
    }

    @Test
    public void aBannerBehindLoginOpensItsPageOnceLoggedIn() throws Exception {
        // Marking hd01 as needing login makes banner 2 go to LoginActivity first; after login the
        // same tap opens the web page carrying the phone number.
        BackendStub.find("shuffling", "innerPage", "hd01").put("IS_LOGIN", "1");
        MainActivity main = home();
        clickBanner(main, 2);
        waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, nextScreen(main));
        login(USER, PASSWORD);
        clickBanner(main, 2);
        waitFor("the banner page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = web(main);
        assertEquals("新人专享", web.getStringExtra("title"));
        assertEquals(USER, web.getStringExtra("phoneNumber"));
    }

    @Test
    public void bannerDetailButtonOpensTheWebPage() {
        ViewPagerDetaActivity detail = start(ViewPagerDetaActivity.class);
        click(detail, R.id.vp_btn);
        assertEquals(WebwebActivity.class, nextScreen(detail));
    }

    @Test
    public void activitySlotsOpenTheirScreenPageOrTheExchangeTab() {
        MainActivity main = home();
        // Slot 1 needs login: logged out it shows a toast and goes to LoginActivity, logged in it
        // opens SignActivity. Slot 4 opens a page without a phone number, and the time-limit image
        // switches to the exchange tab at page index 2.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ll_moment_1).getVisibility());
        assertEquals("每日签到", text(main, R.id.home_tv_moment_1));
        click(main, R.id.home_ll_moment_1);
        assertEquals(LoginActivity.class, nextScreen(main));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(main, R.id.home_ll_moment_4);
        Intent web = web(main);
        assertTrue(web.getStringExtra("url").endsWith("/page/save_money.html"));
        assertEquals("省钱秘籍", web.getStringExtra("title"));
        assertFalse(web.hasExtra("phoneNumber"));
        click(main, R.id.home_iv_timeLimit);
        assertTrue(main.findViewById(R.id.home_tv_exchange).isSelected());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.exchange_vp)).getCurrentItem());

        login(USER, PASSWORD);
        click(main, R.id.home_ll_moment_1);
        assertEquals(SignActivity.class, nextScreen(main));
    }

    @Test
    public void shortcutsOpenTabsPagesAndGatedScreens() {
        MainActivity main = home();
        // The buy entry and the second more text both need login: logged out they toast and go to
        // LoginActivity, and after login both open RechargeActivity.
        for (int id : new int[]{R.id.home_ll_bug, R.id.home_tv_more2}) {
            click(main, id);
            assertEquals(LoginActivity.class, nextScreen(main));
            assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        }
        click(main, R.id.home_iv_cheats);
        assertEquals("省钱秘籍", web(main).getStringExtra("title"));
        // Give selects the exchange tab at exchange_vp index 3, and earn selects the product tab
        // at viewpager index 3.
        click(main, R.id.home_ll_give);
        assertTrue(main.findViewById(R.id.home_tv_exchange).isSelected());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.exchange_vp)).getCurrentItem());
        click(main, R.id.home_ll_earn);
        assertTrue(main.findViewById(R.id.home_tv_product).isSelected());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        click(main, R.id.home_ll_exchange);
        assertTrue(main.findViewById(R.id.home_tv_exchange).isSelected());

        login(USER, PASSWORD);
        click(main, R.id.home_ll_bug);
        assertEquals(RechargeActivity.class, nextScreen(main));
        click(main, R.id.home_tv_more2);
        assertEquals(RechargeActivity.class, nextScreen(main));
        click(main, R.id.home_iv_sign);
        assertEquals(SignActivity.class, nextScreen(main));
    }

    @Test
    public void pullToRefreshReadsFlowAndNoticesAgain() throws Exception {
        login(USER, PASSWORD);
        MainActivity main = home();
        waitFor("the flow", () -> text(main, R.id.home_flux_numb).equals("剩余1.50G"));
        // Raising useFlux and adding a type 5 row change what the next fetch returns, so only a
        // real re-read after pullDown can produce the new figures and the fourth notice.
        BackendStub.find("users", "phone", USER).put("useFlux", "1500");
        BackendStub.catalogue().getJSONArray("home").put(new JSONObject().put("type", "5").put("name", "新公告"));

        pullDown(main.findViewById(R.id.refresh_layout));
        waitFor("the new flow", () -> text(main, R.id.home_flux_numb).equals("剩余548M"));
        assertEquals("剩余27%", text(main, R.id.home_flux_percent));
        waitFor("the new notice", () -> ((MarqueeView) main.findViewById(R.id.marqueeView)).getChildCount() == 4);
    }

    @Test
    public void menuPopupScansAfterTheCameraPermissionAndOpensCoupons() {
        MainActivity main = home();
        // Logged out, the card entry goes to LoginActivity. The scan entry first sends a camera
        // permission request; a denial toasts and starts nothing.
        PopupWindow popup = menu(main);
        assertTrue(popup.isShowing());
        click(popup, R.id.home_pop_card);
        assertEquals(LoginActivity.class, nextScreen(main));

        click(popup, R.id.home_pop_saoyis);
        answerCamera(main, PackageManager.PERMISSION_DENIED);
        assertEquals("没有权限无法开启哦！", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(main));
        click(menu(main), R.id.home_pop_saoyis);
        // The grant is recorded on the application as well as answered, so a permission check made
        // after the result also sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCamera(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(CaptureActivity.class, nextScreen(main));
        assertNull("the scanner opens once", nextScreen(main));

        login(USER, PASSWORD);
        // A fresh menu is opened because each tap on the menu icon shows a new popup.
        click(menu(main), R.id.home_pop_card);
        assertEquals(CardActivity.class, nextScreen(main));
    }

    // ---- steps of this class

    /** The main screen on its home tab, once the home config and the five slots have arrived. */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // The banner adapter and slot 1's text come from separate replies, and waiting on both
        // keeps clicks off empty views.
        waitFor("the home content", () -> banner(main).getAdapter() != null
                && !text(main, R.id.home_tv_moment_1).isEmpty());
        return main;
    }

    private static Intent web(MainActivity main) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call
        // without a new click sees nothing.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebwebActivity.class, classOf(intent));
        return intent;
    }

    /** The FluxID that tapping a hot tile hands to the package detail. */
    private static String tile(MainActivity main, int id) {
        click(main, id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeDetailActivity.class, classOf(intent));
        return intent.getStringExtra("FluxID");
    }

    private static ViewPager banner(MainActivity main) {
        // The pager is taken as the first child of the vp_banner container, so this depends on
        // that layout order.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
    }

    /** Swipes the banner to page p (1 = the first banner) and taps the image shown. */
    private static void clickBanner(MainActivity main, int page) {
        ViewPager pager = banner(main);
        // The jump is made without smooth scrolling, and the looper is idled so the pager lays out
        // the page before its children are searched.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i);
            // The page shown is the child whose left edge equals the pager's scroll. For example,
            // with page width w, item 2 scrolls to 2w and picks the child laid out at left 2w.
            if (image.getLeft() == pager.getScrollX()) {
                image.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // If no child lines up with the scroll, the test fails here rather than tapping the wrong
        // image.
        throw new AssertionError("no banner image shown");
    }

    private static PopupWindow menu(MainActivity main) {
        click(main, R.id.home_iv_menu);
        // Returns whichever popup the application shadow saw shown last, which is the one this tap
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(PopupWindow popup, int id) {
        // The view is looked up in the popup's content view rather than the activity, and the
        // looper is idled so posted work runs before the next assertion.
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the pending camera request as the system's permission screen would. */
    private static void answerCamera(MainActivity main, int result) {
        // The permission request arrives as a started intent with the request-permissions action,
        // and consuming it keeps it out of later nextScreen checks.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Returning the names with a matching results array through receiveResult drives the
        // activity's permission-result callback.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
