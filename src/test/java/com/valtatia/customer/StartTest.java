/*
 * Covers the app's start-up path and the shared state the application object keeps. The splash
 * screen routes to the guide or the main screen by the stored guide version; the guide leads to
 * main, whose four tabs each show their own fragment. Logout, session listeners and the list of
 * live activities are checked directly on the application. The shown and visible helpers idle the
 * main looper before reading the view tree, so posted fragment transactions and layout have run.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.activity.GuideActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.SplashActivity;
import com.valtatia.customer.application.SessionListener;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.fragment.CenterFragment;
import com.valtatia.customer.fragment.FindDocFragment;
import com.valtatia.customer.fragment.FreeAskFragmentV3_0;
import com.valtatia.customer.fragment.MyAskFragment;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.GlobalState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts from its launcher, through the guide on a first run, to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private UserApplication app;
    private PreferenceStore prefs;

    @Before
    public void freshInstall() {
        server();
        app = UserApplication.getInstance();
        prefs = PreferenceStore.getInstance(app);
        // The store and the activity stack are static: earlier tests in this JVM leave theirs behind.
        clearPreferences();
        app.finishAllActivities();
    }

    @Test
    public void firstRunShowsTheGuideThenMainWithItsFourTabs() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent from the package manager starts the splash as the system would; 1.5
        // seconds of main-looper time lets its delay pass, after which it has finished.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());

        GuideActivity guide = next(splash);
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Entering stores the current version code as guideversion, which lets later starts skip
        // the guide.
        guide.findViewById(R.id.enterButton).performClick();
        assertEquals(app.getVersionCode(), prefs.getInt("guideversion"));

        MainActivity main = next(guide);
        assertTrue(shown(main, guide.getString(R.string.lb_tab_home)));
        assertTrue(visible(main, "freeask") instanceof FreeAskFragmentV3_0);

        main.findViewById(R.id.tab_find_doc).performClick();
        assertTrue(visible(main, "finddoc") instanceof FindDocFragment);
        ListView doctors = main.findViewById(R.id.list_find_doctor);
        // The first page of the seeded doctors, from the backend.
        waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 10);
        assertTrue(shown(main, "王静"));

        main.findViewById(R.id.tab_my_ask).performClick();
        assertTrue(visible(main, "myask") instanceof MyAskFragment);
        assertTrue(shown(main, main.getString(R.string.please_sign_in_first)));
        // While logged out the my-ask tab shows the sign-in prompt and its list is not shown.
        assertFalse(main.findViewById(R.id.tab_myask).isShown());

        main.findViewById(R.id.tab_center).performClick();
        assertTrue(visible(main, "center") instanceof CenterFragment);
        assertTrue(shown(main, main.getString(R.string.setting)));

        main.findViewById(R.id.tab_freeask).performClick();
        assertTrue(visible(main, "freeask") instanceof FreeAskFragmentV3_0);
        // Switching back hides the center fragment rather than removing it, since it is still
        // found by its tag.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("center").isVisible());
    }

    @Test
    public void splashRoutesByTheStoredGuideVersion() {
        // Current version: straight to main, the saved phone kept.
        prefs.put("guideversion", app.getVersionCode());
        prefs.put("last_user_phone", "13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The whole flag value is compared, so exactly these two flags must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertEquals("13800000001", prefs.getString("last_user_phone"));

        // Another version: the phone and gesture settings are dropped, the user logged out, the guide shown.
        prefs.put("guideversion", app.getVersionCode() + 1);
        prefs.put("gesture_enable", true);
        prefs.put("gesture_password", "123");
        // userid 1 is stored so the −1 read below shows that the splash logged the user out.
        prefs.put("userid", 1);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences stored = prefs.getPreferences();
        assertFalse(stored.contains("last_user_phone") || stored.contains("gesture_enable")
                || stored.contains("gesture_password"));
        assertEquals(-1, GlobalState.getUserId());
    }

    @Test
    public void logoutClearsTheUserThenTellsEachListenerOnce() {
        prefs.put("userid", 1);
        prefs.put("userphone", "13800000001");
        prefs.put("HX_userid", "u1");
        List<String> heard = new ArrayList<>();
        SessionListener kept = () -> heard.add("kept");
        SessionListener removed = () -> heard.add("removed");
        // kept is added twice and null once, and removed is taken out again; after logout only one
        // "kept" must be heard, so duplicates and null are ignored and the removed listener never
        // runs.
        app.addSessionListener(kept);
        app.addSessionListener(kept);
        app.addSessionListener(null);
        app.addSessionListener(removed);
        app.removeSessionListener(removed);

        app.logout();
        assertEquals(-1, GlobalState.getUserId());
        assertNull(GlobalState.getUserPhone());
        assertNull(GlobalState.getHxUserId());
        // Posted, not called: the listeners hear it once the main thread runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("kept"), heard);
        // The application object outlives this test, so kept is removed to stay out of later
        // logouts.
        app.removeSessionListener(kept);
    }

    @Test
    public void applicationKeepsLiveActivitiesInStartOrder() {
        // After setUp no activity is tracked; the top is the most recently created activity that
        // is still alive.
        assertNull(app.getTopActivity());
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(main.get(), app.getTopActivity());
        // Destroying main drops it from the list, so the guide is on top again.
        main.pause().stop().destroy();
        assertSame(guide.get(), app.getTopActivity());

        // finishAllActivities finishes every tracked activity, including this unheld one, and
        // empties the list.
        Robolectric.buildActivity(MainActivity.class).setup();
        app.finishAllActivities();
        assertTrue(guide.get().isFinishing());
        assertNull(app.getTopActivity());
    }

    private static Fragment visible(MainActivity main, String tag) {
        // Idling first commits pending fragment transactions, so the lookup by tag sees the
        // current state; the tag doubles as the assertion message.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, shown.isVisible());
        return shown;
    }

    private static boolean shown(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // The search starts at the window's decor view, so it covers the whole screen.
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static boolean shown(View view, String text) {
        // A hidden view's whole subtree is skipped; isShown is false for children of a hidden
        // parent too.
        if (!view.isShown()) {
            return false;
        }
        // Matching is exact, with no trimming; the search runs depth-first and stops at the first
        // match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
