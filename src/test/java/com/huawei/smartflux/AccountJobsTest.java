/*
 * Drives the account screens end to end under Robolectric: login, registration, password reset and
 * change, logout, feedback, and the info and service screens. Each test clicks real views, waits
 * on the main looper for backend replies, then checks toasts, the configSP preferences and the
 * BackendStub data. Tests that start a screen through an intent first confirm the intent with
 * nextScreen and then build that screen with start. Robolectric only records started intents and
 * does not launch them. The helpers at the bottom type id/text pairs, request SMS codes and read
 * private fields by reflection.
 */
package com.huawei.smartflux;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.smartflux.Activity.CenterActivity.*;
import com.huawei.smartflux.Activity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account and info screens; the phone rule. */
public class AccountJobsTest extends AppTestSupport {
    /**
     * This number starts unregistered. Registering it adds the user at index 3 of the catalogue,
     * and the failed attempts in the register-check test must leave it with no score.
     */
    private static final String NEW = "18600000009";

    @Test
    public void logInStoresTheSessionAndTheTabsShowIt() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        // While logged out, the my tab shows the login prompt in place of an account.
        assertEquals("登录/注册", text(main, R.id.my_tv_login));
        click(main, R.id.my_tv_login);
        assertEquals(LoginActivity.class, nextScreen(main));
        login(USER, PASSWORD);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // The session is stored in configSP as the account, the OS_OCS flag, the bean balance and
        // the login flag; the password itself must not be stored.
        assertEquals(USER, prefs().getString("userAcount", ""));
        assertFalse("the password is not kept", prefs().contains("userPwd"));
        assertEquals("1", prefs().getString("OS_OCS", ""));
        assertEquals("500", prefs().getString("wanNumber", ""));
        assertTrue(prefs().getBoolean("isLogin", false));
        // The balance label is filled in asynchronously once the tab sees the login, so the test
        // polls it instead of reading it once.
        waitFor("the my tab's balance", () -> "我的玩豆： 500".equals(text(main, R.id.my_tv_wandou)));
        assertEquals(USER, text(main, R.id.my_tv_login));
        assertEquals("欢迎用户 " + USER, text(main, R.id.home_tv_userNumber));
        assertEquals("on the network since 2015", "3", prefs().getString("innetStatus", ""));
    }

    @Test
    public void registerWithTheSmsCodeMakesAnAccountThatLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // On the login screen, the right-hand text of the title bar leads to registration.
        click(login, R.id.white_title_text_right);
        assertEquals(RegisterActivity.class, nextScreen(login));
        RegisterActivity reg = start(RegisterActivity.class);
        fill(reg, R.id.register_et_account, NEW, R.id.register_et_one_pwd, "abc123", R.id.register_et_two_pwd, "abc123");
        type(reg, R.id.register_et_person, USER);
        // smsCode taps the code button, waits for the sequence id the screen stores, and asks
        // BackendStub which code it sent for that id.
        type(reg, R.id.register_et_Code, smsCode(reg, R.id.register_code_btn));
        // While the resend countdown runs, the button is disabled and its label shows the time
        // left.
        assertFalse(reg.findViewById(R.id.register_code_btn).isEnabled());
        assertTrue(text(reg, R.id.register_code_btn).startsWith("重新获取("));
        click(reg, R.id.register_btn_register);
        waitForToast("注册成功赶快登陆吧！");
        assertTrue(reg.isFinishing());
        // The referee typed on the form is stored on the new account, which is the catalogue user
        // at index 3.
        assertEquals(USER, BackendStub.catalogue().optJSONArray("users").optJSONObject(3).optString("referee"));
        login(NEW, "abc123");
        // A fresh account starts with a zero balance.
        assertEquals("0", prefs().getString("wanNumber", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_tv_forgetPWD);
        assertEquals(ForgetPwdActivity.class, nextScreen(login));
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        // On this screen the confirmation field also carries the register_et_two_pwd id.
        fill(forget, R.id.forget_et_account, USER, R.id.forget_et_one_pwd, "newpw1", R.id.register_et_two_pwd, "newpw1");
        type(forget, R.id.forget_et_Code, smsCode(forget, R.id.forget_btn_code));
        click(forget, R.id.forget_btn);
        waitForToast("密码修改成功！");
        assertTrue(forget.isFinishing());
        // Logging in with the new password shows that the reset reached the backend.
        login(USER, "newpw1");
    }

    @Test
    public void changePasswordEndsTheSessionAndOpensLoginAfterThreeSeconds() {
        login(USER, PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_ll_changePwd);
        assertEquals(ChangePwdActivity.class, nextScreen(setting));
        ChangePwdActivity change = start(ChangePwdActivity.class);
        fill(change, R.id.chang_et_pre_pwd, PASSWORD, R.id.chang_et_aft_pwd1, "654321", R.id.chang_et_aft_pwd2, "654321");
        click(change, R.id.change_btn_sure);
        waitForToast("密码修改成功");
        // The session is cleared as soon as the success toast shows, before any navigation
        // happens.
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("userAcount", null));
        // Moving the main looper clock forward three seconds fires the delayed step that closes
        // both screens and opens login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(change.isFinishing() && setting.isFinishing());
        assertEquals(LoginActivity.class, nextScreen(change));
        login(USER, "654321");
    }

    @Test
    public void logOutAfterTheConfirmClearsTheSessionAndTheTabs() {
        login(USER, PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_btn_loginout);
        // The confirmation is a SweetAlert dialog, so its title is looked up by the library's own
        // view id.
        TextView title = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text);
        assertEquals("确定退出吗?", title.getText().toString());
        // Cancelling must leave the session in place.
        clickInDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(prefs().getBoolean("isLogin", false));
        click(setting, R.id.setting_btn_loginout);
        clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertFalse(prefs().getBoolean("isLogin", true));
        // Joining the three values checks in one assert that each is stored as "" rather than
        // missing, because a missing key would add the text "null".
        assertEquals("", prefs().getString("userAcount", null)
                + prefs().getString("wanNumber", null) + prefs().getString("OS_OCS", null));
        // main was never restarted, so the tab has to react to the logout while it stays live.
        assertEquals("登录/注册", text(main, R.id.my_tv_login));
        assertEquals("你好，请登录", text(main, R.id.home_tv_userNumber));
    }

    @Test
    public void feedbackIsCheckedAndReachesTheBackend() {
        login(USER, PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_ll_feedback);
        assertEquals(FeedBackActivity.class, nextScreen(setting));
        FeedBackActivity feed = start(FeedBackActivity.class);
        // Validation runs in order: an empty suggestion is refused first, then a missing contact.
        click(feed, R.id.feed_btn);
        assertEquals("建议不能为空啦！", ShadowToast.getTextOfLatestToast());
        type(feed, R.id.feed_et_suggestion, "多些流量包");
        click(feed, R.id.feed_btn);
        assertEquals("请留下联系方式，可能获取流量包哦~", ShadowToast.getTextOfLatestToast());
        type(feed, R.id.feed_et_useracount, "qq 12345");
        click(feed, R.id.feed_btn);
        waitForToast("提交成功！");
        assertTrue(feed.isFinishing());
        // BackendStub records the suggestion and the contact joined by " / ".
        assertEquals("多些流量包 / qq 12345", BackendStub.feedback().get(0));
    }

    @Test
    public void infoScreensOpenFromTheirPlacesAndSettingNeedsLogin() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_ll_my);
        // These are grid positions 5, 7 and 8 of the my tab; while logged out, position 8 sends
        // the user to login.
        assertEquals(FunctionIntroductionActivity.class, myItem(main, 5));
        assertEquals(ServiceActivity.class, myItem(main, 7));
        assertEquals(LoginActivity.class, myItem(main, 8));
        // start returns a fully set-up activity, so its title can be read at once.
        assertEquals("功能介绍", text(start(FunctionIntroductionActivity.class), R.id.white_title_text_middle));
        login(USER, PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_ll_aboutInfo);
        assertEquals(AboutInfoActvity.class, nextScreen(setting));
        assertEquals("关于我们", text(start(AboutInfoActvity.class), R.id.white_title_text_middle));
        assertTrue(text(start(SignRuleActivity.class), R.id.sign_rule).startsWith("1. 每天签到一次可获得10玩豆。"));
    }

    @Test
    public void customerServiceShowsTheQqGroupAndJoinsIt() {
        ServiceActivity service = start(ServiceActivity.class);
        // The group number and texts come from the backend, so the test polls for them.
        waitFor("the QQ info", () -> "点击加群:800100200".equals(text(service, R.id.service_qqnum)));
        assertEquals("工作日 9:00-18:00 在线答疑", text(service, R.id.service_tv_info1));
        assertEquals("智慧流量用户群", text(service, R.id.service_tv_info2));
        waitFor("the QR image", () -> ((ImageView) service.findViewById(R.id.service_qq_ma)).getDrawable() != null);
        click(service, R.id.service_rl);
        Intent join = shadowOf(service).getNextStartedActivity();
        // The group key must appear URL-encoded inside the url parameter of the join intent's
        // data.
        assertTrue(join.getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*k%3Dsfqqkey0001"));
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and the screen must turn that into the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(service, R.id.service_rl);
        assertEquals("加入失败，请安装或者升级QQ版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRejectsEmptyFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_btn_login);
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_account, USER);
        click(login, R.id.login_btn_login);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_pwd, "wrong1");
        click(login, R.id.login_btn_login);
        // The wrong-password reply comes back from the server asynchronously, so the test waits
        // for the toast.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing() || prefs().getBoolean("isLogin", false));
    }

    @Test
    public void registerChecksItsFieldsTheTakenNumberAndTheCode() {
        RegisterActivity reg = start(RegisterActivity.class);
        int btn = R.id.register_btn_register;
        // Each expect types on top of what earlier steps left in the fields, so the sequence walks
        // the checks one at a time. An empty number comes first, then a number the check rejects,
        // then empty, short and mismatched passwords.
        expect(reg, btn, "请输入联通手机号！");
        expect(reg, btn, "请输入正确的联通手机号！", R.id.register_et_account, "13812345678");
        expect(reg, btn, "密码不能为空！", R.id.register_et_account, NEW);
        expect(reg, btn, "密码个数不能低于6位！", R.id.register_et_one_pwd, "abc12");
        expect(reg, btn, "俩次密码需要一致！", R.id.register_et_one_pwd, "abc123", R.id.register_et_two_pwd, "abc124");
        expect(reg, btn, "请输入正确的推荐人联通手机号！", R.id.register_et_two_pwd, "abc123", R.id.register_et_person, "13812345678");
        // Clearing the referee shows that an empty referee is accepted, which lets the code-length
        // check run; the 5-character code fails it.
        expect(reg, btn, "请输入正确的6位验证码", R.id.register_et_person, "", R.id.register_et_Code, "12345");
        // Requesting a code starts the 60-second countdown; the code it returns is not needed
        // here.
        smsCode(reg, R.id.register_code_btn);
        // A six-character code that differs from the one sent is refused by the server.
        expect(reg, btn, "验证码错误", R.id.register_et_Code, "abcdef");
        // After 60 seconds of looper time the countdown is over and the button label resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(reg, R.id.register_code_btn));
        // A code request for a number that is already registered is refused.
        expect(reg, R.id.register_code_btn, "该号码已注册", R.id.register_et_account, USER);
        // None of the attempts above registered the new number.
        assertTrue(BackendStub.score(NEW) < 0);
    }

    @Test
    public void forgottenPasswordNeedsTheCodeAndARegisteredNumber() {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        int btn = R.id.forget_btn;
        // The code field is still empty, so the local check fails before any request is sent.
        expect(forget, btn, "请输入正确的验证码！", R.id.forget_et_account, USER, R.id.forget_et_one_pwd, "newpw1",
                R.id.register_et_two_pwd, "newpw1");
        // A code typed without ever requesting one is refused by the backend.
        expect(forget, btn, "密码修改失败，请重新尝试！", R.id.forget_et_Code, "123456");
        expect(forget, R.id.forget_btn_code, "还没有注册，先注册吧！", R.id.forget_et_account, NEW);
        // The old password still works, which shows no reset took place.
        login(USER, PASSWORD);
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() {
        login(USER, PASSWORD);
        ChangePwdActivity change = start(ChangePwdActivity.class);
        int btn = R.id.change_btn_sure;
        expect(change, btn, "原密码不能为空！");
        expect(change, btn, "新密码不能为空！", R.id.chang_et_pre_pwd, "wrong1");
        expect(change, btn, "确认密码不能为空！", R.id.chang_et_aft_pwd1, "654321");
        expect(change, btn, "你两次输入的密码不一致!", R.id.chang_et_aft_pwd2, "654322");
        // Once the two new passwords match, the request is sent and the server refuses the wrong
        // old password.
        expect(change, btn, "原密码错误", R.id.chang_et_aft_pwd2, "654321");
        // The loading dialog shown for the request must be closed after the refusal.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(prefs().getBoolean("isLogin", false) && !change.isFinishing());
    }

    /**
     * The arguments come in (Integer id, String text) pairs. An odd-length array throws
     * ArrayIndexOutOfBoundsException at the last id, and a wrong type throws ClassCastException.
     */
    private static void fill(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
    }

    /** Types the (id, text) pairs, clicks the button, waits for the toast. */
    private static void expect(Activity a, int button, String toast, Object... idsAndTexts) {
        fill(a, idsAndTexts);
        // Clearing the toast history stops the wait from matching a toast with the same text left
        // by an earlier step.
        ShadowToast.reset();
        click(a, button);
        waitForToast(toast);
    }

    /** Taps "get code" and returns the code the stand-in sent for the seqId the screen got back. */
    private static String smsCode(Activity a, int button) {
        click(a, button);
        // codeID holds the sequence id from the reply; until the reply arrives it is null or
        // empty, and field maps both to "".
        waitFor("the seqId", () -> !field(a, "codeID").isEmpty());
        return BackendStub.smsCode(field(a, "codeID"));
    }

    /**
     * Reads a private String field declared on the object's own class, not its superclasses, by
     * reflection. A null value becomes "", and any reflection failure fails the test.
     */
    private static String field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o) == null ? "" : (String) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the grid cell at this adapter position and returns the screen it tried to open. The
     * holder must already be laid out, or findViewHolderForAdapterPosition returns null and the
     * click throws.
     */
    private static Class<?> myItem(MainActivity main, int position) {
        ((RecyclerView) main.findViewById(R.id.my_rl_list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextScreen(main);
    }
}
