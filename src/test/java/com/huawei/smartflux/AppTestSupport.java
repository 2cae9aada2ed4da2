/*
 * Provides the base class and shared steps for the job tests, which run under Robolectric on the
 * main looper. BackendStub is started once per class and reset before each test, along with the
 * configSP preferences. After each test, every pending request is left to finish and the EventBus
 * default instance is dropped. Because replies arrive on network threads while callbacks run on
 * the main looper, waitFor advances the looper clock and sleeps in real time in turns. The
 * remaining helpers start activities, type, click, read texts, inspect started intents and
 * dialogs, log in through the real screen, and simulate a pull-to-refresh drag.
 */
package com.huawei.smartflux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.smartflux.Activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the backend stand-in, a clean session, waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * This is the seeded account and its password, shared by every job test.
     */
    protected static final String USER = "18600000001";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startBackend() {
        // The backend is started once per test class; reset before each test restores its data.
        BackendStub.start();
    }

    @Before
    public void cleanState() {
        BackendStub.reset();
        // commit writes synchronously, so the cleared session is in place before the test starts
        // any screen.
        prefs().edit().clear().commit();
    }

    /** Lets no reply or event of this test reach the next one (its screens are never destroyed). */
    @After
    public void answerPendingRequests() throws Exception {
        waitForReplies();
        // Clearing EventBus's static default instance makes the next use build a fresh bus.
        // Subscribers from this test's screens, which are never destroyed, then receive no events
        // from later tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static SharedPreferences prefs() {
        // configSP in mode 0 (private) is the preferences file the app keeps its session in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("configSP", 0);
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The loop runs up to 1000 rounds. Each round gives 10 ms of looper time so posted and
        // delayed work runs, then sleeps 10 ms of real time so network threads can deliver
        // replies. That is roughly 10 s of real time before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until every request the app has sent is answered and its callbacks have run. */
    protected static void waitForReplies() {
        // OkHttp's dispatcher counts calls still in flight. Once that count reaches 0, a final
        // idle runs the callbacks those calls posted to the main thread.
        waitFor("the replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // views are ready to use.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after the click runs whatever the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Class<?> nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one. If nothing was started, this returns null so that assertEquals can report it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    protected static Class<?> classOf(Intent intent) {
        try {
            // Resolves the class the intent targets by name; a name that cannot be loaded fails
            // the test.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the latest dialog by its id. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a person would. */
    protected static void login(String phone, String password) {
        Activity login = start(LoginActivity.class);
        type(login, R.id.login_et_account, phone);
        type(login, R.id.login_et_pwd, password);
        click(login, R.id.login_btn_login);
        // Login counts as complete only when the screen is finishing and the balance has been
        // stored; an empty wanNumber means the session is not yet fully written.
        waitFor("login", () -> login.isFinishing() && !prefs().getString("wanNumber", "").isEmpty());
    }

    /** A finger drag down the refresh layout, far enough to release into a refresh. */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag presses at y=10 and moves every 20 px from y=30 to y=610, with event times t+30
        // to t+610. It releases at y=610 at t+700, for a 600 px pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
