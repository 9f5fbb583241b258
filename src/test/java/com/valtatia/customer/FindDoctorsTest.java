/*
 * Robolectric tests that drive the find-doctor tab of MainActivity and the doctor screens reached
 * from it, using clicks, popup selections and simulated touch gestures, then poll list adapters
 * until the expected rows appear. The helpers build on each other: loggedIn yields a main screen
 * past login, doctors opens the tab and waits for its first page, and homepage reopens that tab,
 * taps the row with a given consult id and waits for the follow button to get its listener.
 * Filter, search and order choices stack on the same list until reset or a tab switch. Follow
 * state is read back through fresh homepages within one test, so each test counts on setUp having
 * cleared preferences first.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logInFromCenterTab;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.startToMain;
import static com.valtatia.customer.AppTestSupport.switchTab;
import static com.valtatia.customer.AppTestSupport.textOf;
import static com.valtatia.customer.AppTestSupport.type;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtatia.customer.activity.DatailOfDoctorActivity;
import com.valtatia.customer.activity.EvaluateListOfDoctorActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.MyFellowListActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.activity.WebActivity;
import com.valtatia.customer.entity.ConsultEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindDoctorsTest {

    @Before
    public void setUp() {
        server();
        // the app keeps its preferences in a static store: every test starts as a first run
        clearPreferences();
    }

    /** Starts the app and logs user 13800000001 in from the center tab. */
    private static MainActivity loggedIn() {
        // Callers get a main screen that has gone through login, so a tap on a doctor row opens
        // ResumeOfDoctorActivity rather than LoginActivity, as the logged-out case in
        // browseSearchAndLoadMore shows.
        MainActivity main = startToMain();
        logInFromCenterTab(main, "13800000001");
        return main;
    }

    /** Opens the find-doctor tab and waits for its first page. */
    private static ListView doctors(MainActivity main) {
        switchTab(main, R.id.tab_find_doc);
        ListView list = main.findViewById(R.id.list_find_doctor);
        // The poll only needs one row, so the caller gets the list as soon as the first page has
        // arrived, not after any later page.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Builds a new list from the adapter in position order on every call, so each poll sees the
     * adapter's current rows; the cast requires every item to be a ConsultEntity.
     */
    private static List<ConsultEntity> shown(ListView list) {
        List<ConsultEntity> all = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.add((ConsultEntity) list.getAdapter().getItem(i));
        }
        return all;
    }

    /** Waits until the list holds {@code count} doctors and all of them pass {@code test}. */
    private static void expect(ListView list, int count, Predicate<ConsultEntity> test) {
        // The count is checked before the predicate, so with d -> true, as in expect(list, 12, d
        // -> true), this only waits for the row count.
        waitFor(() -> list.getAdapter().getCount() == count && shown(list).stream().allMatch(test));
    }

    /** Scrolls the list to its end and pulls up for the next page. */
    private static void loadMore(ListView list) {
        // getCount() - 1 is the last row's position, so the list sits at its end before the
        // pull-up gesture starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Lets the selection's scroll settle for 100 ms before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The gesture goes to the list's parent, the refresh container, not the list: it starts 20
        // px above the container's bottom and ends 400 px above it, an upward pull of 380 px.
        View refresh = (View) list.getParent();
        drag(refresh, 50, refresh.getHeight() - 20, 50, refresh.getHeight() - 400);
    }

    private static View popup() {
        // Asserting the popup is showing makes a test fail here if the tab click did not open it,
        // rather than later on a view lookup.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static ResumeOfDoctorActivity homepage(MainActivity main, int consultId) {
        // Each call reopens the tab through doctors(), so only rows on the freshly loaded first
        // page can be matched; if no row has the id, no click is made.
        ListView list = doctors(main);
        List<ConsultEntity> all = shown(list);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId() == consultId) {
                // The row view is built fresh by the adapter, and the consult id is passed as the
                // item id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, consultId);
            }
        }
        ResumeOfDoctorActivity resume = next(main);
        // A click listener on the follow button is taken as the sign that the homepage has
        // finished loading.
        waitFor(() -> resume.findViewById(R.id.btn_guan).hasOnClickListeners());
        return resume;
    }

    @Test
    public void browseSearchAndLoadMore() {
        MainActivity main = startToMain();
        ListView list = doctors(main);
        // The first page holds 10 doctors; one pull-up adds the last 2, for 12.
        assertEquals(10, list.getAdapter().getCount());
        loadMore(list);
        expect(list, 12, d -> true);
        // all 12 are loaded: pulling up again asks for nothing
        loadMore(list);
        assertEquals(12, list.getAdapter().getCount());

        EditText search = main.findViewById(R.id.input_find_doctor_search_query);
        search.setText("王");
        // Simulates the keyboard's search key on the query field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(list, 1, d -> d.getRealName().equals("王静"));

        // a logged-out user who taps a doctor is sent to login
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 1);
        // getNextStartedActivity returns the most recent intent started from main.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterPopupSendsEachSelectorsKeyAndResets() {
        MainActivity main = startToMain();
        ListView list = doctors(main);
        View filterTab = main.findViewById(R.id.rb_doctor_filter_filter);
        // one selector at a time: female, idle, the expert type, five stars, the phone, text and face-to-face services
        int[] picks = {R.id.everyother, R.id.doctor_filter_work_status_idle, R.id.doctor_filter_type_blue,
                R.id.five, R.id.call, R.id.chat, R.id.home};
        List<Predicate<ConsultEntity>> wanted = List.of(d -> d.getSex() == 1, d -> d.getWorkStatus() == 0,
                d -> d.getType() == 1, d -> d.getStarLevel() == 5, d -> d.getId() == 3 || d.getId() == 12,
                d -> List.of(1, 2, 4, 6, 7, 9, 11).contains(d.getId()), d -> d.getId() == 1 || d.getId() == 8);
        // picks, wanted and counts line up by index: for i = 0, R.id.everyother must leave 6
        // doctors, all with sex 1.
        int[] counts = {6, 4, 3, 4, 2, 7, 2};
        for (int i = 0; i < picks.length; i++) {
            filterTab.performClick();
            View p = popup();
            // Resetting before each pick keeps one selector active per round; without it, each
            // round's choice would add to the last.
            p.findViewById(R.id.doctor_filter_reset).performClick();
            p.findViewById(picks[i]).performClick();
            p.findViewById(R.id.doctor_filter_confirm).performClick();
            expect(list, counts[i], wanted.get(i));
        }

        // two selectors at once; a choice dismissed without confirm is dropped
        filterTab.performClick();
        View p = popup();
        // No reset here, so this choice joins the last loop choice (R.id.home, doctors 1 and 8),
        // and only doctor 8 meets both.
        p.findViewById(R.id.everyone).performClick();
        p.findViewById(R.id.doctor_filter_confirm).performClick();
        expect(list, 1, d -> d.getId() == 8);
        filterTab.performClick();
        popup().findViewById(R.id.sexAll).performClick();
        // Closing the window directly, without confirm, discards the R.id.sexAll choice.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // p still comes from the earlier opening, and its R.id.everyone selector must remain
        // selected.
        assertTrue(p.findViewById(R.id.everyone).isSelected());

        // reset in the popup clears every group once confirmed
        filterTab.performClick();
        popup().findViewById(R.id.doctor_filter_reset).performClick();
        popup().findViewById(R.id.doctor_filter_confirm).performClick();
        // After reset and confirm, the list is back to the unfiltered first page of 10.
        expect(list, 10, d -> true);
    }

    @Test
    public void illnessAndOrderPopupsAndTabReset() {
        MainActivity main = startToMain();
        ListView list = doctors(main);
        main.findViewById(R.id.rb_doctor_filter_illness).performClick();
        ListView illnesses = popup().findViewById(R.id.pSymptomListView);
        // row 0 is "no limit", then the bundled illnesses; id 3 is held by doctors 3, 5, 8, 10
        illnesses.performItemClick(null, 3, illnesses.getAdapter().getItemId(3));
        // Runs 150 ms of main-looper time so the choice can close the popup and start the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        expect(list, 4, d -> d.getId() == 3 || d.getId() == 5 || d.getId() == 8 || d.getId() == 10);

        main.findViewById(R.id.rb_doctor_filter_order).performClick();
        ListView orders = popup().findViewById(R.id.pListView);
        // Order row 1 ranks by star level; only rows 0 and 3 are checked, for 5 and 4 stars.
        orders.performItemClick(null, 1, orders.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor(() -> shown(list).get(0).getStarLevel() == 5 && shown(list).get(3).getStarLevel() == 4);
        // Changing the order keeps the illness filter, so the same 4 doctors remain.
        assertEquals(4, list.getAdapter().getCount());
        // row 4, price from high to low: 80000, 25000, 20000, 15900
        main.findViewById(R.id.rb_doctor_filter_order).performClick();
        ListView byPrice = popup().findViewById(R.id.pListView);
        byPrice.performItemClick(null, 4, byPrice.getAdapter().getItemId(4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Ids are joined in list order, so the wait passes only when the order is exactly 8, 10,
        // 3, 5.
        waitFor(() -> shown(list).stream().map(d -> d.getId() + "").collect(Collectors.joining(",")).equals("8,10,3,5"));

        // leaving the tab and coming back clears the filters and the keyword
        type(main, R.id.input_find_doctor_search_query, "王");
        switchTab(main, R.id.tab_center);
        switchTab(main, R.id.tab_find_doc);
        expect(list, 10, d -> true);
        assertEquals("", textOf(main, R.id.input_find_doctor_search_query));
        // Doctor 1 back at the top shows the default order is restored along with the filters.
        assertEquals(1, shown(list).get(0).getId());
    }

    @Test
    public void homepageShowsProfileProductsEvaluationCertificateAndPhone() {
        MainActivity main = loggedIn();
        ResumeOfDoctorActivity resume = homepage(main, 1);
        assertEquals("王静", textOf(resume, R.id.text_cunsellorName));
        // Doctor 1's homepage shows three product views.
        assertEquals(3, ((ViewGroup) resume.findViewById(R.id.layout_products)).getChildCount());
        ViewGroup evaluation = resume.findViewById(R.id.layout_evaluation);
        assertNotNull(evaluation);
        // The evaluator's name is shown masked, starting with the prefix checked here.
        assertTrue(((TextView) evaluation.findViewById(R.id.tv_name)).getText().toString().startsWith("138*******"));

        resume.findViewById(R.id.link_certification).performClick();
        WebActivity web = next(resume);
        // The certification link opens WebActivity with the page address in its "url" extra.
        assertEquals("http://www.counseling.example:80/certifiedInformation", web.getIntent().getStringExtra("url"));

        // doctor 3 offers a phone service: its product opens the call dialog, which dials
        ResumeOfDoctorActivity third = homepage(main, 3);
        ((ViewGroup) third.findViewById(R.id.layout_products)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In this call dialog the negative button is the one that dials, and it closes the dialog
        // as well.
        dialog.findViewById(R.id.negative_button).performClick();
        Intent call = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void followAndUnfollowChangeFansAndFollowState() {
        MainActivity main = loggedIn();
        ResumeOfDoctorActivity resume = homepage(main, 5);
        View follow = resume.findViewById(R.id.btn_guan);
        // The fan count is captured before following so each later step can be compared against
        // it.
        String fans = textOf(resume, R.id.tv_fans);
        assertFalse(follow.isSelected());
        follow.performClick();
        waitFor(follow::isSelected);
        // Only a change in the shown text is checked, not its new value.
        assertFalse(fans.equals(textOf(resume, R.id.tv_fans)));
        // the server keeps the follow: a new homepage shows it
        ResumeOfDoctorActivity again = homepage(main, 5);
        assertTrue(again.findViewById(R.id.btn_guan).isSelected());
        // A fresh homepage shows the fan count the first page reached after following.
        assertEquals(textOf(resume, R.id.tv_fans), textOf(again, R.id.tv_fans));
        again.findViewById(R.id.btn_guan).performClick();
        waitFor(() -> !again.findViewById(R.id.btn_guan).isSelected());
        // Unfollowing brings the text back to the count captured before the follow.
        assertEquals(fans, textOf(again, R.id.tv_fans));
        assertFalse(homepage(main, 5).findViewById(R.id.btn_guan).isSelected());
    }

    @Test
    public void loggedOutFollowGoesToLogin() {
        MainActivity main = startToMain();
        // The homepage is opened directly by consult id, skipping the list and the login that
        // homepage() needs.
        ResumeOfDoctorActivity.start(main, 2, "test");
        ResumeOfDoctorActivity resume = next(main);
        waitFor(() -> resume.findViewById(R.id.btn_guan).hasOnClickListeners());
        resume.findViewById(R.id.btn_guan).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(resume).getNextStartedActivity().getComponent().getClassName());
        // The redirect to login leaves the follow button unselected.
        assertFalse(resume.findViewById(R.id.btn_guan).isSelected());
    }

    @Test
    public void myFellowsListOpensHomepageAndCancels() {
        MainActivity main = loggedIn();
        // Follows doctors 4 and 7 in turn, each from its own homepage, so the fellow list has two
        // rows.
        for (int id : new int[] {4, 7}) {
            View follow = homepage(main, id).findViewById(R.id.btn_guan);
            follow.performClick();
            waitFor(follow::isSelected);
        }
        switchTab(main, R.id.tab_center);
        main.findViewById(R.id.view_center_user_manage).performClick();
        MyFellowListActivity fellows = next(main);
        ListView list = fellows.findViewById(R.id.lv_fellow_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("赵敏", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());

        // a tap on a row opens that doctor's homepage
        View row = list.getChildAt(1);
        // Touches land in the vertical middle of the second row, so the tap at x = 100 and the
        // swipe both hit that row.
        float y = row.getTop() + row.getHeight() / 2f;
        tap(list, 100, y);
        Intent open = shadowOf(fellows).getNextStartedActivity();
        // The second row belongs to doctor 7, so its homepage is started with consultId 7.
        assertEquals(7, open.getIntExtra("consultId", 0));

        // swiping the row open shows its cancel button, which unfollows
        drag(list, row.getWidth() - 10, y, 10, y);
        // Child 1 of the row is treated as the sliding front layer; a negative translationX after
        // 500 ms means it moved left to show the button behind it.
        View front = ((ViewGroup) row).getChildAt(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(front.getTranslationX() < 0);
        row.findViewById(R.id.btn_cancel).performClick();
        // The row is removed right away, so the count is checked without waiting.
        assertEquals(1, list.getAdapter().getCount());
        ResumeOfDoctorActivity seventh = homepage(main, 7);
        waitFor(() -> !seventh.findViewById(R.id.btn_guan).isSelected());
        // Doctor 4 is still followed, so a click on its follow button toggles it off.
        View fourth = homepage(main, 4).findViewById(R.id.btn_guan);
        fourth.performClick();
        waitFor(() -> !fourth.isSelected());
    }

    private static void tap(View view, float x, float y) {
        // DOWN and UP at the same point 50 ms apart, then the looper runs so the click handlers
        // posted by the view take effect.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on {@code view}, as the user pulls or swipes. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Ten MOVE events, 10 ms apart, step evenly from start to end: for x0 = 470 and x1 = 10,
        // the first move is at 470 + (10 - 470) * 1 / 10 = 424. UP comes at t + 120 ms, at the end
        // point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsAndPagedEvaluations() {
        MainActivity main = loggedIn();
        ResumeOfDoctorActivity resume = homepage(main, 1);
        resume.findViewById(R.id.btn_more).performClick();
        DatailOfDoctorActivity detail = next(resume);
        ListView rows = detail.findViewById(R.id.consulListView);
        // six label rows, then the description as footer
        assertEquals(7, rows.getAdapter().getCount());
        // Each label row is a String[] whose index 1 holds the shown value; row 1 is the name and
        // row 2 the sex.
        assertEquals("王静", ((String[]) rows.getAdapter().getItem(1))[1]);
        assertEquals(main.getString(R.string.female), ((String[]) rows.getAdapter().getItem(2))[1]);

        resume.findViewById(R.id.layout_right).performClick();
        // the list keeps its consultant when the system recreates it, as on rotation
        EvaluateListOfDoctorActivity evaluations = Robolectric.buildActivity(EvaluateListOfDoctorActivity.class,
                shadowOf(resume).getNextStartedActivity()).setup().recreate().get();
        ListView list = evaluations.findViewById(R.id.listView);
        // A first page of 10, 11 after one pull-up, and a second pull leaves 11 even after 300 ms
        // more.
        waitFor(() -> list.getAdapter().getCount() == 10);
        loadMore(list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        loadMore(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(11, list.getAdapter().getCount());
    }
}
