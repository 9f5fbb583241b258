package com.valtatia.customer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatia.customer.activity.GuideActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.SplashActivity;
import com.valtatia.customer.preference.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Shared by the app's tests: the backend replacement on loopback, waiting for the app's HTTP callbacks, and the
 * steps many tests take (start, login, tabs, typing).
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the backend replacement once per test JVM and points the app's fixed URLs at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        server.useAsProxy();
        return server;
    }

    /**
     * Opens the activity that {@code from} started last, as the system would, and runs it to resumed.
     * Fails when nothing was started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started by " + from);
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the app's requests run on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until {@code from} has started another activity. */
    public static void waitForStartedActivity(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** PreferenceStore keeps one preferences object for the JVM: empties it, so that a test starts as a first run. */
    public static void clearPreferences() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().clear().commit();
    }

    /**
     * The app from its launcher on a first run: SplashActivity, 1.6 s, then GuideActivity, whose enter button is
     * clicked. Returns the guide, which has started MainActivity.
     */
    public static GuideActivity startAndEnterGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        GuideActivity guide = next(splash);
        guide.findViewById(R.id.enterButton).performClick();
        return guide;
    }

    /** The app from its launcher on a first run, through the guide, to MainActivity. */
    public static MainActivity startToMain() {
        return next(startAndEnterGuide());
    }

    /** Clicks this tab of MainActivity and lets it show. */
    public static void switchTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the login screen with this mobile and password 123456, logs in and waits until the screen closes. */
    public static void logIn(LoginActivity login, String mobile) {
        type(login, R.id.user_phone_num, mobile);
        type(login, R.id.user_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** Logs this user in through the center tab's sign-in button; Main stays on the center tab. */
    public static void logInFromCenterTab(MainActivity main, String mobile) {
        switchTab(main, R.id.tab_center);
        main.findViewById(R.id.button_center_not_login_login).performClick();
        logIn(next(main), mobile);
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    public static String textOf(Activity activity, int textViewId) {
        return ((TextView) activity.findViewById(textViewId)).getText().toString();
    }
}
