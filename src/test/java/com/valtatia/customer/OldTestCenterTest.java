/*
 * Drives the old test-center screens under Robolectric. Each test starts a screen from a bare host
 * activity and follows each tap through the intent it starts, using next(...). Taps on gated items
 * first open LoginActivity, so a test calls logIn(...) with a phone number on that screen and then
 * repeats the same tap. The static helpers read list rows by asking the adapter for a new view,
 * click rows through performItemClick, and fake a finger pulling up to load the next page.
 * waitFor(...) polls until an asynchronous load meets a condition, and only then do the assertions
 * read the screen.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logIn;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.textOf;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static com.valtatia.customer.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.ModifyRecordActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.activity.TestActivity;
import com.valtatia.customer.activity.TestCenterMainActivity;
import com.valtatia.customer.activity.TestQuWeiCePingListActivity;
import com.valtatia.customer.activity.TestQuWeiCePingSelectAnswerActivity;
import com.valtatia.customer.activity.TestQuWeriCePingShowAnswerActivity;
import com.valtatia.customer.activity.TestResultActivity;
import com.valtatia.customer.activity.TestSplashActivity;
import com.valtatia.customer.widget.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old test center: nothing in the live app reaches it; each screen starts as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class OldTestCenterTest {

    /**
     * Plain activity built anew before each test; screens the app opens from elsewhere are started
     * from it, and next(host) returns whatever it launched.
     */
    private Activity host;

    /**
     * server() and clearPreferences() run before the host is built, so the host's setup already
     * sees their effect.
     */
    @Before
    public void setUp() {
        server();
        clearPreferences();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** FreeAskFragmentV1_4's test-center entry: a plain intent. */
    private TestCenterMainActivity openCenter() {
        // Under Robolectric this start is only recorded on the host; next(host) returns the screen
        // that the recorded intent leads to.
        host.startActivity(new Intent(host, TestCenterMainActivity.class));
        return next(host);
    }

    /**
     * Passes no convert view, so the adapter builds a new row each call; rows the small test
     * window never lays out can still be read this way.
     */
    private static View row(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the row lacks it, so a wrong layout stops the test at the lookup.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fires the list's item-click listener with a newly built row as the clicked view and 0 as the
     * item id.
     */
    private static void click(ListView list, int row) {
        list.performItemClick(row(list, row), row, 0);
    }

    /** Pulls the list's refresh view up from its last row, as a finger would, to load the next page. */
    private static void pullUp(ListView list, PullToRefreshView refresh) {
        // Scrolls to the last row and idles the main looper so the list is laid out at its end
        // before the gesture starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Four events 50 ms apart at x=50: down at y=300, move to 200, move to 0, up at 0, which
        // is an upward drag of 300 px.
        long t = SystemClock.uptimeMillis();
        int[] ys = {300, 200, 0, 0};
        for (int k = 0; k < 4; k++) {
            MotionEvent e = MotionEvent.obtain(0, t + 50 * k, k == 0 ? MotionEvent.ACTION_DOWN
                    : k == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, ys[k], 0);
            refresh.dispatchTouchEvent(e);
            // Each obtained event is recycled once dispatched, returning it to MotionEvent's pool.
            e.recycle();
        }
    }

    /** The professional tab's list, once its first page and banner have arrived. */
    private static ListView scales(TestCenterMainActivity center) {
        // Two rows means the banner row plus one row of scale cells, so the list is returned only
        // after both the banner and the first page have arrived.
        ListView list = center.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void professionalTabShowsScalesAndBannerAndAsksForLogin() {
        TestCenterMainActivity center = openCenter();
        ListView list = scales(center);
        ViewPager banner = row(list, 0).findViewById(R.id.banner_pager);
        assertEquals(4, banner.getAdapter().getCount()); // 2 pictures, looped with an edge copy each side
        View cells = row(list, 1);
        assertEquals("抑郁自评量表(SDS)", text(cells, R.id.test_center_grid_0_label));
        assertEquals("睡眠质量评估", text(cells, R.id.test_center_grid_2_label));
        // Nobody is logged in yet, so tapping a scale cell opens LoginActivity instead of the
        // scale.
        cells.findViewById(R.id.test_center_grid_1).performClick();
        assertTrue(next(center) instanceof LoginActivity);
    }

    @Test
    public void interestTabListsTypesAndPagesTheTestsOfOne() {
        TestCenterMainActivity center = openCenter();
        scales(center);
        // The tab click commits the Interest fragment; idling the looper runs that transaction so
        // findFragmentByTag can find its view.
        center.findViewById(R.id.tab_quwei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = center.getSupportFragmentManager().findFragmentByTag("Interest").getView()
                .findViewById(R.id.list_view);
        waitFor(() -> types.getAdapter().getCount() == 2);
        View cells = row(types, 1);
        assertEquals("性格测试", text(cells, R.id.test_center_grid_0_label));
        cells.findViewById(R.id.test_center_grid_1).performClick();
        // After logIn on the login screen that the first tap opened, the same cell view is tapped
        // again as a logged-in user.
        logIn(next(center), "13800000001");
        cells.findViewById(R.id.test_center_grid_1).performClick();
        TestQuWeiCePingListActivity tests = next(center);
        ListView list = tests.findViewById(R.id.qementlistview);
        // The first page holds 10 tests; the pull-up below must add exactly one, which is why the
        // next wait is for 11.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("压力指数小测试", text(row(list, 0), R.id.test_wq_listitem_name));
        pullUp(list, tests.findViewById(R.id.pullToRefreshView));
        waitFor(() -> list.getAdapter().getCount() == 11);
        // The index text is one-based: row 10 shows "11".
        assertEquals("11", text(row(list, 10), R.id.test_wq_listitem_index));
        assertEquals("压力小测试11", text(row(list, 10), R.id.test_wq_listitem_name));
    }

    @Test
    public void interestBannerTestSavesTheAnswerAndShowsEveryComment() {
        TestCenterMainActivity center = openCenter();
        scales(center);
        center.findViewById(R.id.tab_quwei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = center.getSupportFragmentManager().findFragmentByTag("Interest").getView()
                .findViewById(R.id.list_view);
        waitFor(() -> types.getAdapter().getCount() == 2);
        // The interest banner has a single page, so child 0 is the page shown and can be clicked
        // without instantiateItem.
        ViewGroup banner = row(types, 0).findViewById(R.id.banner_pager);
        assertEquals(1, ((ViewPager) banner).getAdapter().getCount());
        banner.getChildAt(0).performClick();
        logIn(next(center), "13800000001");
        banner.getChildAt(0).performClick();
        TestQuWeiCePingSelectAnswerActivity question = next(center);
        ListView options = question.findViewById(R.id.wei_cp_question_listview);
        waitFor(() -> options.getAdapter().getCount() == 3);
        assertEquals("周末你最想做什么？", textOf(question, R.id.contentvalue));
        assertEquals("你的性格颜色", textOf(question, R.id.scaleNamevalue));
        // Row 1 carries code B; it is the option picked next and must head the result list.
        assertEquals("B", text(row(options, 1), R.id.test_wq_answer_answer_code));
        click(options, 1);
        // Picking an option saves the answer before moving on, so the test waits for the next
        // start and only then checks that the question page is closing.
        waitForStartedActivity(question);
        assertTrue(question.isFinishing());
        TestQuWeriCePingShowAnswerActivity answer = next(question);
        ListView results = answer.findViewById(R.id.lv_wei_cp_result);
        assertEquals(3, results.getAdapter().getCount());
        // The picked answer B fills the header row, and the other comments follow as A then C, so
        // all three codes appear.
        View mine = row(results, 0);
        assertEquals("B", text(mine, R.id.test_wq_result_header_answer_code));
        assertEquals("蓝色性格：冷静内敛，善于思考。", text(mine, R.id.test_wq_result_header_answer_result));
        assertEquals("A", text(row(results, 1), R.id.test_wq_result_listitem_answer_code));
        assertEquals("C", text(row(results, 2), R.id.test_wq_result_listitem_answer_code));
    }

    @Test
    public void answersNeedALoginAndAnUnknownScaleClosesItsPage() {
        // Started directly with scale 12 and a source label, with no user logged in.
        TestQuWeiCePingSelectAnswerActivity.start(host, 12, "首页");
        TestQuWeiCePingSelectAnswerActivity question = next(host);
        ListView options = question.findViewById(R.id.wei_cp_question_listview);
        waitFor(() -> options.getAdapter().getCount() == 3);
        // A logged-out pick only toasts the login prompt; the page stays open and starts nothing.
        click(options, 2);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(question.isFinishing());
        assertNull(shadowOf(question).peekNextStartedActivity());

        // Scale 999 makes the splash toast "量表不存在" and finish itself, which the wait below
        // catches.
        TestSplashActivity.start(host, 1, 999, "首页");
        TestSplashActivity splash = next(host);
        waitFor(splash::isFinishing);
        assertEquals("量表不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerOpensAScaleByIdAndItsTestNeedsAHealthFile() {
        TestCenterMainActivity center = openCenter();
        ListView list = scales(center);
        ViewPager banner = row(list, 0).findViewById(R.id.banner_pager);
        // instantiateItem returns the view of the current page, so the banner can be tapped
        // without laying out the pager.
        View shown = (View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem());
        shown.performClick();
        // This second account leads to the health-file prompt below, unlike 13800000001.
        logIn(next(center), "13800000002");
        shown.performClick();
        TestSplashActivity splash = next(center);
        waitFor(() -> textOf(splash, R.id.splash_intro).length() > 0);
        assertEquals("评估最近一周的抑郁情绪", textOf(splash, R.id.splash_intro));
        // With the layout block visible, start_test only toasts the bindphone text and starts
        // nothing.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout).getVisibility());
        splash.findViewById(R.id.start_test).performClick();
        assertEquals(splash.getString(R.string.bindphone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // click_login is the way on from that prompt: it opens ModifyRecordActivity.
        splash.findViewById(R.id.click_login).performClick();
        assertTrue(next(splash) instanceof ModifyRecordActivity);
    }

    @Test
    public void oldTestTakesAScaleAndRecommendsDoctors() {
        TestCenterMainActivity center = openCenter();
        View cells = row(scales(center), 1);
        cells.findViewById(R.id.test_center_grid_1).performClick();
        logIn(next(center), "13800000001");
        cells.findViewById(R.id.test_center_grid_1).performClick();
        TestSplashActivity splash = next(center);
        assertEquals("评估最近一周的焦虑程度", textOf(splash, R.id.splash_intro));
        // For this account the block is gone, and start_test goes straight to TestActivity.
        assertEquals(View.GONE, splash.findViewById(R.id.layout).getVisibility());
        splash.findViewById(R.id.start_test).performClick();
        TestActivity test = next(splash);
        ViewPager pager = test.findViewById(R.id.pager);
        // The pager's adapter is null until the questions arrive.
        waitFor(() -> pager.getAdapter() != null);
        String[] asked = {"我觉得比平常容易紧张和着急", "我无缘无故地感到害怕", "我容易心里烦乱或觉得惊恐"};
        assertEquals("第1题/共3题", textOf(test, R.id.page_number));
        for (int q = 0; q < 3; q++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling lets the pager lay out the page it moved to; the last child is taken as the
            // current page, and option q is picked on question q.
            View page = pager.getChildAt(pager.getChildCount() - 1);
            assertEquals(asked[q], text(page, R.id.question));
            ((RadioGroup) page.findViewById(R.id.option_group)).getChildAt(q).performClick();
        }
        // After the third answer a dialog appears, and its negative button is the one that leads
        // on to the result screen.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.negative_button).performClick();
        waitForStartedActivity(test);
        TestResultActivity result = next(test);
        ListView doctors = result.findViewById(R.id.listView);
        // Three doctors are recommended; tapping the first opens that doctor's resume with
        // consultId 1.
        assertEquals(3, doctors.getAdapter().getCount());
        assertEquals("王静", text(row(doctors, 0), R.id.recommend_item_name));
        click(doctors, 0);
        ResumeOfDoctorActivity doctor = next(result);
        assertEquals(1, doctor.getIntent().getIntExtra("consultId", -1));
    }
}
