/*
 * Robolectric tests for the recharge centre and the package detail screen, run against BackendStub
 * and Billing. The centre tests change the demo user's flow numbers or a package's innet limit
 * first, then check the totals, the grouped package list per category and the FluxID each row
 * opens. The detail tests start RechargeDetailActivity on package 10201 and go through the
 * agreement checkbox, the login gate and payment to the order history. demoUser and texts are
 * shared with MyJobsTest.
 */
package com.huawei.smartflux;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.huawei.smartflux.Activity.CenterActivity.RechargeActivity;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.OrderHistoryActivity;
import com.huawei.smartflux.Activity.RechargeDetailActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import backend.BackendStub;
import backend.Billing;

import static com.huawei.smartflux.MyJobsTest.demoUser;
import static com.huawei.smartflux.MyJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge centre and ordering a package. */
public class RechargeJobsTest extends AppTestSupport {

    /**
     * The centre shows total, used and left flow (2048 - 512 = 1536), groups the hot packages by
     * region, and opens a package's detail by its FluxID.
     */
    @Test
    public void rechargeCentreShowsMyFlowAndPackagesByCategory() {
        login(USER, PASSWORD);
        RechargeActivity centre = start(RechargeActivity.class);
        waitFor("my flow", () -> text(centre, R.id.rechange_tv_total).equals("2048M"));
        assertEquals("512M", text(centre, R.id.rechange_tv_use));
        assertEquals("1536M", text(centre, R.id.rechange_tv_leave));
        RecyclerView packages = centre.findViewById(R.id.rechange_rc_flux);
        // 热销: 10201 省内; 10202 and 10203 (innet "3", as this user's) 国内
        waitFor("the hot packages", () -> packages.getChildCount() == 5);
        RecyclerView sorts = centre.findViewById(R.id.rechange_rc_sort);
        // Category icons load after layout, so both are awaited before reading the list.
        waitFor("the selected and an unselected category icon", () -> icon(sorts, 0) != null && icon(sorts, 1) != null);
        assertEquals(Arrays.asList("省内", "国内"), texts(packages));
        packages.getChildAt(4).performClick();
        assertEquals("10203", fluxIdOpened(centre));

        // The top-up category has one 国内 header and one package, so child 1 is 10204.
        category(centre, 1); // 加油: 10204, 国内
        waitFor("the top-up packages", () -> packages.getChildCount() == 2);
        assertEquals(Arrays.asList("国内"), texts(packages));
        packages.getChildAt(1).performClick();
        assertEquals("10204", fluxIdOpened(centre));

        // The countdown is the month's length minus today's day, so on the 10th of a 30-day month
        // it reads 20.
        LocalDate today = LocalDate.parse(text(centre, R.id.rechange_tv_date));
        assertEquals("距离月末还有" + (today.lengthOfMonth() - today.getDayOfMonth()) + "天",
                text(centre, R.id.rechange_tv_countdown_time));
    }

    /**
     * Checks flow shown as whole numbers (3072 - 1200 = 1872), that packages limited to another
     * innet value are hidden, and that an empty category shows a placeholder.
     */
    @Test
    public void rechargeCentreWholeNumberFlowInnetFilterAndPlaceholder() throws Exception {
        demoUser().put("maxFlux", "3072").put("useFlux", "1200"); // two whole numbers
        JSONArray products = BackendStub.catalogue().getJSONArray("products");
        // limitInnetTime "1" no longer matches this user's innet, so 10203 and 10204 are dropped.
        for (int i = 0; i < products.length(); i++) { // 10203 (热销) and 10204 (加油): new users only
            if (products.getJSONObject(i).optString("activityId").matches("1020[34]")) {
                products.getJSONObject(i).put("limitInnetTime", "1");
            }
        }
        login(USER, PASSWORD);
        RechargeActivity centre = start(RechargeActivity.class);
        waitFor("my flow", () -> text(centre, R.id.rechange_tv_total).equals("3072M"));
        assertEquals("1200M", text(centre, R.id.rechange_tv_use));
        assertEquals("1872M", text(centre, R.id.rechange_tv_leave));
        RecyclerView packages = centre.findViewById(R.id.rechange_rc_flux);
        // With 10203 gone, the hot list is 2 headers and 2 packages.
        waitFor("the hot packages without 10203", () -> packages.getChildCount() == 4);
        category(centre, 1);
        // With 10204 gone, the top-up category is empty and shows no_contant.
        waitFor("the placeholder", () -> centre.findViewById(R.id.no_contant).getVisibility() == View.VISIBLE);
    }

    /**
     * The order button stays disabled until the checkbox is ticked; a paid order clears both again
     * and appears in the order history.
     */
    @Test
    public void orderingAPaidPackageShowsInTheOrderHistory() {
        login(USER, PASSWORD);
        RechargeDetailActivity detail = detail();
        assertEquals("资费:10元", text(detail, R.id.recharge_tv_spend));
        assertEquals("省内通用流量1G\n当月有效", text(detail, R.id.recharge_tv_rule));
        assertFalse(detail.findViewById(R.id.detail_btn).isEnabled());
        click(detail, R.id.checkbox);
        assertTrue(detail.findViewById(R.id.detail_btn).isEnabled());

        Billing.paid = true;
        confirmOrder(detail);
        waitForToast("订购成功！具体生效时间请以短信通知为准！");
        assertFalse(((CheckBox) detail.findViewById(R.id.checkbox)).isChecked());
        assertFalse(detail.findViewById(R.id.detail_btn).isEnabled());

        RecyclerView list = start(OrderHistoryActivity.class).findViewById(R.id.order_rc);
        waitFor("the order", () -> list.getChildCount() == 1);
        // Items 2 and 3 of the order row's texts are the package name and its monthly fee.
        assertEquals(Arrays.asList("热销1G省内包", "资费：10元/月"), texts(list).subList(2, 4));
    }

    /**
     * A guest is sent to login first; after logging in on the same screen, an unpaid bill fails
     * the order and records nothing.
     */
    @Test
    public void orderingNeedsLoginAndFailsUnpaid() throws Exception {
        RechargeDetailActivity guest = detail();
        click(guest, R.id.checkbox);
        click(guest, R.id.detail_btn);
        assertEquals(LoginActivity.class, nextScreen(guest));
        waitForToast("请先登录!");

        login(USER, PASSWORD); // back on the same screen
        confirmOrder(guest);
        waitForToast("支付未完成，订购失败");
        assertEquals(0, demoUser().getJSONArray("orders").length());
    }

    /** Package 10201, as a row of the recharge centre opens it. */
    private static RechargeDetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeDetailActivity.class);
        // Waits for the title, because the package's details load after the screen starts.
        RechargeDetailActivity detail = start(RechargeDetailActivity.class, intent.putExtra("FluxID", "10201"));
        waitFor("the package", () -> text(detail, R.id.recharge_tv_title).equals("热销1G省内包"));
        return detail;
    }

    private static void confirmOrder(RechargeDetailActivity detail) {
        click(detail, R.id.detail_btn);
        // The confirm dialog names the package before sure is clicked.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你将订购热销1G省内包"));
        clickInDialog(R.id.dialog_confirm_sure);
    }

    private static Drawable icon(RecyclerView sorts, int position) {
        // Gives null until the category icon has been set.
        return ((ImageView) sorts.getChildAt(position).findViewById(R.id.recharge_iv)).getDrawable();
    }

    private static void category(RechargeActivity centre, int position) {
        ((RecyclerView) centre.findViewById(R.id.rechange_rc_sort)).getChildAt(position).performClick();
    }

    private static String fluxIdOpened(RechargeActivity centre) {
        // Takes the intent off the queue, checks it is the detail screen and returns its FluxID.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(RechargeDetailActivity.class, classOf(next));
        return next.getStringExtra("FluxID");
    }
}
