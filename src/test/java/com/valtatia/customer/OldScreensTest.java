/*
 * Robolectric tests that open older screens and a fragment directly, then check their lists, login
 * redirects, loaded web page, call dialog, empty-search toasts, read marks kept in UserManager,
 * and the receivers and service declared in the manifest. open builds an activity through setup
 * and drains the main looper, and click performs an item click with the visible child at a
 * position, so callers measure and lay out a list before clicking. Screens inside a
 * pull-to-refresh frame are polled with settle instead of waitFor, because their animation only
 * ends as the clock moves.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.activity.FindConsultActivity;
import com.valtatia.customer.activity.FindDocActivity;
import com.valtatia.customer.activity.KnowlageActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.activity.ResumeOfSpecialistActivity;
import com.valtatia.customer.activity.SightworthyActivity;
import com.valtatia.customer.activity.SightworthyHistoryActivity;
import com.valtatia.customer.activity.SpecialistActivity;
import com.valtatia.customer.activity.TypeDocActivity;
import com.valtatia.customer.broad.BootLaunchBroadcastReceiver;
import com.valtatia.customer.broad.TimedTaskBroadcastReceiver;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.fragment.FindConsultByCategoryFragment;
import com.valtatia.customer.service.HXService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Before
    public void setUp() {
        server();
        clearPreferences();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // those steps posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent for the class, within the test application.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * waitFor for the screens inside ultra-ptr's PtrClassicFrameLayout: its scroll animation posts itself again until
     * the clock moves on, so here the clock moves in 10 ms steps and one task runs at a time, until the animation ends.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // A 15 s wall-clock deadline keeps a stuck animation from hanging the test.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The loop ends only when the condition holds and the main looper is idle, so no animation
        // step is left pending.
        while (!done.getAsBoolean() || !main.isIdle()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            // Each pass moves the clock 10 ms; when nothing is queued, 5 ms of real time passes so
            // results from off the main looper can arrive.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                // Running one task per 10 ms step lets the self-reposting animation advance with
                // the clock.
                main.runOneTask();
            }
        }
    }

    /** The rows of a DocListview, without its "end of list" footer. */
    private static int doctors(ListView list) {
        // For example, 5 items with 1 footer leave 4 doctors.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static void click(AbsListView list, int position) {
        // The child index is the position minus the first visible position, so the list must
        // already be laid out for that child to exist.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FreeAskFragmentV1_4 opens the list with the type as its "type" extra (2 = experts). */
    private static SpecialistActivity specialists(int type) {
        SpecialistActivity list = open(SpecialistActivity.class, intent(SpecialistActivity.class).putExtra("type", type));
        ListView rows = list.findViewById(R.id.listview);
        // Row 0 is a header, so more than one row means at least one doctor has loaded.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        return list;
    }

    @Test
    public void specialistListOpensTheSpecialistHomepageAfterLogin() {
        SpecialistActivity list = specialists(2);
        ListView rows = list.findViewById(R.id.listview);
        // the header row, then the three experts of the seed
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("张华", ((ConsultEntity) rows.getAdapter().getItem(1)).getRealName());
        // Measuring and laying out the list creates its row children, which click() looks up.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        click(rows, 1);
        // The first click, made while logged out, opens LoginActivity; after logIn, the same row
        // opens the homepage.
        Activity login = next(list);
        assertTrue(login instanceof LoginActivity);
        logIn((LoginActivity) login, "13800000001");
        click(rows, 1);
        ResumeOfSpecialistActivity homepage = next(list);
        // The name view can be absent or unfilled at first, so both are checked.
        waitFor(() -> homepage.findViewById(R.id.name) != null && "张华".equals(textOf(homepage, R.id.name)));
    }

    @Test
    public void knowledgePageLoadsTheIntroAndOffersTheServiceLine() {
        SpecialistActivity list = specialists(0);
        list.findViewById(R.id.consult_btn_chat).performClick();
        KnowlageActivity page = next(list);
        WebView web = page.findViewById(R.id.webView);
        // The shadow records the last address the WebView was asked to load.
        assertEquals("http://file.clinic.example/introduce.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.mailIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button both closes the dialog and starts the call.
        dialog.findViewById(R.id.negative_button).performClick();
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550199", call.getDataString());
    }

    /** The category browse, added to its host as MainActivity adds a tab. */
    private static FindConsultByCategoryFragment categories(FragmentActivity host) {
        FindConsultByCategoryFragment fragment = new FindConsultByCategoryFragment();
        // executePendingTransactions runs the commit at once, so getView() is not null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        GridView grid = fragment.getView().findViewById(R.id.grid_consult_category);
        // Waits for the four categories.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        return fragment;
    }

    @Test
    public void categoryOpensItsDoctorList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GridView grid = categories(host).getView().findViewById(R.id.grid_consult_category);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        click(grid, 0);
        // Waits until an activity has been started before next() reads it.
        waitForStartedActivity(host);
        TypeDocActivity doctors = next(host);
        // The header title shows the category of grid position 0.
        assertEquals("抑郁", text(doctors.findViewById(R.id.type_doc_head), R.id.titleTv));
        ListView rows = doctors.findViewById(R.id.type_doc_listview);
        // This list sits in the pull-to-refresh frame, so it needs settle.
        settle(() -> doctors(rows) == 4);
        rows.measure(0, 0);
        // A 4000 px height makes room for all four rows to exist as children.
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < 4; i++) {
            assertTrue(text(rows.getChildAt(i), R.id.tvTypes).contains("抑郁"));
        }
    }

    @Test
    public void categorySearchOpensTheConsultList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindConsultByCategoryFragment fragment = categories(host);
        EditText input = fragment.getView().findViewById(R.id.input_guide_search_query);
        // An empty query only shows a toast and starts nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(host.getString(R.string.input_illness_key), ShadowToast.getTextOfLatestToast());
        input.setText("失眠");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForStartedActivity(host);
        FindConsultActivity consults = next(host);
        ListView rows = consults.findViewById(R.id.list_find_doctor);
        waitFor(() -> rows.getAdapter().getCount() > 0);
    }

    @Test
    public void keywordSearchListsMatchingDoctors() throws Exception {
        FindDocActivity search = open(FindDocActivity.class, intent(FindDocActivity.class));
        EditText input = search.findViewById(R.id.searchInput);
        // As in the category search, an empty keyword yields only a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.find_input_keyword), ShadowToast.getTextOfLatestToast());
        input.setText("失眠");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView rows = search.findViewById(R.id.docListView);
        settle(() -> doctors(rows) == 4);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals("张华", text(rows.getChildAt(0), R.id.doctor_name_text));
        click(rows, 0);
        // The first click, made while logged out, opens the login screen; after logIn, the same
        // row opens doctor 3's homepage.
        logIn(next(search), "13800000001");
        click(rows, 0);
        ResumeOfDoctorActivity homepage = next(search);
        assertEquals(3, homepage.getIntent().getIntExtra("consultId", 0));
    }

    @Test
    public void infoPagesShowTheNewestAndMarkWhatWasRead() {
        SightworthyActivity info = open(SightworthyActivity.class, intent(SightworthyActivity.class));
        // The newest article is shown first, and showing it records id 3 in UserManager.
        waitFor(() -> "职场压力怎么办".equals(textOf(info, R.id.title)));
        assertNotNull(UserManager.getInstance().find(3));
        info.findViewById(R.id.tab_old).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = info.findViewById(R.id.info_list);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Row 0 shows its check mark and row 2 does not.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.sightworthy_history_check).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(R.id.sightworthy_history_check).getVisibility());
        // Id 1 is recorded only after its row is clicked.
        assertNull(UserManager.getInstance().find(1));
        click(rows, 0);
        assertNotNull(UserManager.getInstance().find(1));
        SightworthyHistoryActivity article = next(info);
        waitFor(() -> "如何识别抑郁情绪".equals(textOf(article, R.id.title)));
    }

    @Test
    public void receiversAndServiceAreDeclared() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The boot receiver must match an ACTION_BOOT_COMPLETED broadcast.
        assertTrue(pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(BootLaunchBroadcastReceiver.class.getName())));
        // getReceiverInfo and getServiceInfo throw NameNotFoundException for an undeclared
        // component, which fails the test.
        assertNotNull(pm.getReceiverInfo(new ComponentName(RuntimeEnvironment.getApplication(), TimedTaskBroadcastReceiver.class), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), HXService.class), 0));
    }
}
