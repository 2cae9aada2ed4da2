/*
 * Robolectric tests open LakeRankingActivity, either from the my tab's grid or directly after a
 * login, and check which layout it shows. It can show the user's own circle, an empty-circle
 * notice with the recommender's circle, or tabs that switch between the two rankings. The layout
 * depends on the user's referee and on who named the user as referee, which addUser adds to
 * BackendStub's users before opening. Ranking lists are compared as the flat text of every
 * TextView under the list, header first, and assertRows polls until it matches.
 */
package com.huawei.smartflux;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CenterActivity.LakeRankingActivity;
import com.huawei.smartflux.Activity.CenterActivity.LakeRuleActivity;
import com.huawei.smartflux.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lake ranking (circle info, own and recommender's lists) and its rules. */
public class LakeJobsTest extends AppTestSupport {
    /**
     * Every expected list starts with these headings because collect also reads the header
     * TextViews inside the list.
     */
    private static final String HEADER = "排名, 昵称, 邀请人数, 玩豆, ";

    @Test
    public void theRankingShowsTheOwnCircleAndOpensTheRules() {
        login(USER, PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        RecyclerView grid = main.findViewById(R.id.my_rl_list);
        // All nine grid entries must be laid out before index 6 can be tapped.
        waitFor("the grid", () -> grid.getChildCount() == 9);
        grid.getChildAt(6).performClick(); // 流量江湖
        // The ranking screen is started with the intent the grid tap queued, so it gets the same
        // extras.
        LakeRankingActivity lake = start(LakeRankingActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor("the circle info", () -> text(lake, R.id.lake_tv_name).equals("逍遥剑客"));
        assertTrue(lake.findViewById(R.id.lake_ll_data).isShown());
        assertFalse(lake.findViewById(R.id.lake_tab).isShown());
        assertEquals("我的湖友圈", text(lake, R.id.lake_my_group_tab));
        assertEquals("(距离当月盟主还差0人)", text(lake, R.id.lake_my_range));
        assertRows(lake, R.id.rank_my_rc, HEADER + "1, 逍遥剑客, 2, 500, 2, 风清扬, 0, 120, 3, 小龙女, 0, 60");

        click(lake, R.id.white_title_text_right);
        LakeRuleActivity rule = start(LakeRuleActivity.class, shadowOf(lake).getNextStartedActivity());
        waitFor("the rules", () -> text(rule, R.id.lake_rule)
                .equals("1.注册时填写推荐人手机号即加入推荐人的江湖\n2.江湖内按玩豆排名\n3.邀请人数最多者为盟主"));
    }

    @Test
    public void theLayoutFollowsTheRecommenderAndTheInvitations() throws Exception {
        // 18600000002 was referred by the first user and has invited nobody yet, so it shows the
        // empty notice and only the recommender's circle label.
        LakeRankingActivity referred = openAs("18600000002");
        waitFor("no circle yet", () -> text(referred, R.id.lake_nolist_title).equals("风清扬您还没有属于自己的湖友圈"));
        assertTrue(referred.findViewById(R.id.lake_ll_emtry).isShown());
        assertFalse(referred.findViewById(R.id.lake_ll_data).isShown());
        assertFalse(referred.findViewById(R.id.lake_tab).isShown());
        assertEquals("邀请人逍遥剑客的湖友圈", text(referred, R.id.lake_my_group_tab));

        // Naming 18600000002 as referee gives that user a circle, which switches the screen to the
        // tabs; their invitation count in the recommender's list goes from 0 to 1.
        addUser("13200000004", "18600000002");
        LakeRankingActivity both = openAs("18600000002");
        waitFor("the tabs", () -> both.findViewById(R.id.lake_tab).isShown() && text(both, R.id.lake_tv_name).equals("风清扬"));
        assertEquals("(距当月盟主还差1人)", text(both, R.id.lake_tab_my_range));
        assertEquals("邀请人逍遥剑客的湖友圈", text(both, R.id.lake_other));
        assertRows(both, R.id.rank_my_rc, HEADER + "1, 风清扬, 1, 120, 2, 新人0004, 0, 10");
        click(both, R.id.lake_tab_right);
        assertFalse(both.findViewById(R.id.rank_my_rc).isShown());
        assertRows(both, R.id.rank_other_rc, HEADER + "1, 逍遥剑客, 2, 500, 2, 风清扬, 1, 120, 3, 小龙女, 0, 60");

        // A user with no referee and no invitees sees the invitation view and no list at all.
        addUser("13200000005", "");
        LakeRankingActivity alone = openAs("13200000005");
        waitFor("the invitation", () -> alone.findViewById(R.id.lake_good).isShown());
        assertEquals("新人0005您还没有属于自己的湖友圈", text(alone, R.id.lake_nolist_title));
        assertFalse(alone.findViewById(R.id.ll_list).isShown());
    }

    @Test
    public void theOwnListArrivingOnTheRightTabAndANamelessRow() throws Exception {
        addUser("13200000004", "18600000002");
        // An empty lakeName makes that row show the phone number, as the final expected row shows.
        BackendStub.find("users", "phone", "13200000004").put("lakeName", "");
        login("18600000002", PASSWORD);
        LakeRankingActivity lake;
        synchronized (BackendStub.class) { // the stand-in answers only after the right tab is chosen
            lake = start(LakeRankingActivity.class);
            click(lake, R.id.lake_tab_right);
        }
        // Once the lock is released, the held reply lands while the right tab shows; switching
        // back checks that the own list was filled anyway.
        waitForReplies();
        click(lake, R.id.lake_tab_left);
        assertRows(lake, R.id.rank_my_rc, HEADER + "1, 风清扬, 1, 120, 2, 13200000004, 0, 10");
    }

    /** A user as registered with this recommender ("" for none). */
    private static void addUser(String phone, String referee) throws Exception {
        // lakeName is 新人 plus the phone's last four digits, so 13200000004 gives 新人0004; each
        // added user starts with a score of 10 and no coupons.
        BackendStub.catalogue().getJSONArray("users").put(new JSONObject().put("phone", phone)
                .put("password", PASSWORD).put("referee", referee).put("lakeName", "新人" + phone.substring(7))
                .put("score", 10).put("coupons", new org.json.JSONArray()));
    }

    private static LakeRankingActivity openAs(String phone) {
        // Clearing stored preferences drops the previous login, so each call runs with the new
        // user's session only.
        prefs().edit().clear().commit();
        login(phone, PASSWORD);
        return start(LakeRankingActivity.class);
    }

    private static void assertRows(Activity activity, int list, String expected) {
        View rc = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        try {
            // Rows arrive by reply, so the texts are collected again on each poll; on timeout,
            // assertEquals on the last collection makes the failure show the actual rows.
            waitFor("rows", () -> {
                texts.clear();
                collect(rc, texts);
                return texts.toString().equals("[" + expected + "]");
            });
        } catch (AssertionError timedOut) {
            assertEquals("[" + expected + "]", texts.toString());
        }
    }

    private static void collect(View view, List<String> texts) {
        // Traversal is depth-first in child order, so the text reads the header first, then each
        // row from left to right.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
