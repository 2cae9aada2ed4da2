package com.huawei.smartflux;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.huawei.smartflux.Activity.CenterActivity.VersionInfoActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.SettingActivity;
import com.huawei.smartflux.Activity.SplashActivity;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.ContextUrl.Urls;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, app update, tabs. */
public class StartJobsTest extends AppTestSupport {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void startCountsDownIntoTheHomeTab() {
        SplashActivity splash = start(SplashActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash); // back from another app
        waitFor("the splash to open the next screen", splash::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, nextScreen(splash));
        assertEquals("one countdown, one home screen", null, nextScreen(splash));
        MainActivity main = start(MainActivity.class);
        assertTrue(main.findViewById(R.id.home_tv_home).isSelected());
    }

    @Test
    public void optionalUpdateCancelCountsDownAndConfirmHandsTheDownloadToTheHost() throws Exception {
        SplashActivity splash = splashOffering("9.9", "0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化签到体验", dialogText(R.id.dialog_confirm_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_confirm_cancle).getVisibility());
        clickInDialog(R.id.dialog_confirm_cancle);
        assertFalse(dialog.isShowing());
        waitFor("the countdown after cancel", splash::isFinishing);
        assertEquals(MainActivity.class, nextScreen(splash));

        splash = splashOffering("9.9", "0");
        dialog = ShadowDialog.getLatestDialog();
        confirmAndAnswer(splash, true);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash); // back from the permission screen
        waitForReplies();
        assertFalse("no second update dialog", dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertTrue(request.getUri().toString().endsWith("/smartFlux/download/smartflux-1.0.apk"));
        assertEquals("正在下载。。。", request.getTitle().toString());
        waitFor("the countdown after the download starts", splash::isFinishing);
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    @Test
    public void deniedPermissionDownloadsNothingAndOffersTheSettings() throws Exception {
        SplashActivity splash = splashOffering("9.9", "0");
        confirmAndAnswer(splash, false);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("去设置", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, asked.intent.getAction());
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        waitForToast("没有获取到");
        assertEquals(0, shadowOf((DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void forcedUpdateDownloadsInTheAppAndOpensTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity splash = splashOffering("9.9", "1");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).getVisibility());
        click(splash, R.id.splash_btn_jump);
        assertFalse("skip does nothing when the update is forced", splash.isFinishing());
        confirmAndAnswer(splash, true);
        NumberProgressBar bar = splash.findViewById(R.id.numberbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getProgress());
        waitFor("the installer", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.huawei.smartflux.fileprovider/download/smartFlux/new.apk", install.getData().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "smartFlux/new.apk");
        waitFor("the whole package on the card", () -> apk.length() > 0 && apk.length() == bar.getMax());
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("下载完成!", ShadowToast.getTextOfLatestToast());
        assertFalse("one installer only", shadowOf(splash).peekNextStartedActivity() != null);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedForcedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackendStub.catalogue().getJSONObject("version").put("VERSION_DOWN_URL", Urls.SERVER + "missing/smartflux-9.9.apk");
        SplashActivity splash = splashOffering("9.9", "1");
        Dialog update = ShadowDialog.getLatestDialog();
        confirmAndAnswer(splash, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForToast("下载失败，请重试");
        assertFalse(loading.isShowing());
        assertTrue(update.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void versionInfoShowsTheLatestOrOffersTheUpdate() throws Exception {
        login(USER, PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_ll_versionInfo);
        assertEquals(VersionInfoActivity.class, nextScreen(setting));
        VersionInfoActivity info = start(VersionInfoActivity.class);
        waitFor("the version", () -> "已经是最新版".equals(text(info, R.id.version_btn)));
        assertFalse(info.findViewById(R.id.version_btn).isEnabled());

        BackendStub.catalogue().getJSONObject("version").put("VERSION_NAME", "9.9");
        VersionInfoActivity newer = start(VersionInfoActivity.class);
        waitFor("the new version", () -> "立即更新".equals(text(newer, R.id.version_btn)));
        assertEquals("玩转流量(9.9)", text(newer, R.id.version_tv_new_version));
        assertEquals("1.修复已知问题\n2.优化签到体验", text(newer, R.id.version_version_info));
        click(newer, R.id.version_btn);
        answerPermission(newer, false);
        assertEquals("没有获取到,无法更新！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) newer.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        click(newer, R.id.version_btn);
        answerPermission(newer, true);
        assertEquals(1, shadowOf((DownloadManager) newer.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void tabsSwitchPagesWithExactlyOneSelected() {
        MainActivity main = start(MainActivity.class);
        int[] tabs = {R.id.home_ll_home, R.id.home_ll_product, R.id.home_ll_exchange, R.id.home_ll_my};
        int[] labels = {R.id.home_tv_home, R.id.home_tv_product, R.id.home_tv_exchange, R.id.home_tv_my};
        for (int i : new int[]{1, 2, 3, 0}) {
            click(main, tabs[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
                assertEquals(i == j, main.fragments.get(j).isVisible());
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = start(MainActivity.class);
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // MainActivity calls System.exit(0)
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100); // the app times the presses with the real clock
            ShadowToast.reset();
            main.onBackPressed();
            assertEquals("a press after 2 s only hints again", "再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
    }

    /** Starts the splash with the stand-in offering this version (IS_MUST as given) and waits for the dialog. */
    private static SplashActivity splashOffering(String version, String must) throws Exception {
        BackendStub.catalogue().getJSONObject("version").put("VERSION_NAME", version).put("IS_MUST", must);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure) != null);
        return splash;
    }

    private static void confirmAndAnswer(Activity activity, boolean grant) {
        clickInDialog(R.id.dialog_confirm_sure);
        answerPermission(activity, grant);
    }

    /** Answers the storage permission request as the system would (a denial is a "don't ask again"). */
    private static void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Constant.P_WRITE_EXTERNAL_STORAGE, asked.requestCode);
        assertEquals(WRITE, asked.requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission screen
        while (shadowOf(activity).peekNextStartedActivity() != null) shadowOf(activity).getNextStartedActivity();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(Constant.P_WRITE_EXTERNAL_STORAGE, new String[]{WRITE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
