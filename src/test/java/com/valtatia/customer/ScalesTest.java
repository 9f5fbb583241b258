/*
 * Drives the scale and health-file screens end to end under Robolectric, against the backend
 * replacement started in setUp. Helpers turn taps, list clicks and finger drags into view calls,
 * so each test walks the screens as a user would. In one path a scale is picked, answered and
 * submitted, and its report page is fetched over plain HTTP to check the score. In others the
 * health file is created and then edited through the wheel pickers, and a long test history is
 * paged by pulling the list. Outcomes are read back from web views, started intents, toasts and
 * the user cache.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logIn;
import static com.valtatia.customer.AppTestSupport.logInFromCenterTab;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.startToMain;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static com.valtatia.customer.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.activity.ChatActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.ModifyRecordActivity;
import com.valtatia.customer.activity.MyRecordActivity;
import com.valtatia.customer.activity.ScaleResultWebActivity;
import com.valtatia.customer.activity.ScaleTestActivity;
import com.valtatia.customer.activity.WebActivity;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.widget.PullToRefreshView;
import com.valtatia.customer.widget.WheelView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScalesTest {

    @Before
    public void setUp() {
        server();
        // the app keeps its preferences in a static store: every test starts as a first run, logged out
        clearPreferences();
    }

    /** Logs in from the center tab and shows that tab again, as returning to it does. */
    private static MainActivity centerTabLoggedIn(String mobile) {
        MainActivity main = startToMain();
        logInFromCenterTab(main, mobile);
        // Switching away and back repeats what a user returning to the center tab triggers; idling
        // then runs whatever that posted to the main looper, so the tab reflects the login.
        main.findViewById(R.id.tab_freeask).performClick();
        main.findViewById(R.id.tab_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A page of the backend replacement, as a browser would load it. */
    private static String fetch(String url) {
        // Opens the URL with a plain JDK stream and decodes the whole body as UTF-8; any I/O
        // failure becomes an AssertionError, so the calling test fails with the cause attached.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void click(ListView list, int row) {
        // The row view is built fresh from the adapter, with no recycled view, and handed to
        // performItemClick with id 0, which runs the list's item-click listener as a tap on that
        // row would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
    }

    private static void touch(View v, int action, float y, long time) {
        // Down time 0 and x 50 stay fixed and only action, y and event time vary, so calls with
        // rising times form one gesture; the event is recycled after dispatch because obtain takes
        // it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, time, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a wheel up by whole rows and lets go slowly, as a finger would. */
    private static void spin(WheelView wheel, int rows) {
        // Idling first lets the wheel lay out its rows, so child 0 has a real height to measure
        // the drag with.
        shadowOf(Looper.getMainLooper()).idle();
        int h = wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1000 and moves up by rows times the row height: for 90 rows 40
        // pixels high the move ends at 1000 − 3600 = −2600; a negative count drags downward
        // instead.
        touch(wheel, MotionEvent.ACTION_DOWN, 1000, t);
        touch(wheel, MotionEvent.ACTION_MOVE, 1000 - rows * h, t + 500);
        // The release comes a full second after the last move and at the same y, so the drag
        // carries no speed into a fling and the wheel stays on the dragged row.
        touch(wheel, MotionEvent.ACTION_UP, 1000 - rows * h, t + 1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a birth date (1 January of the year) and a sex on the record form through its two pickers. */
    private static void pickBirthYear(ListView form, int yearsAfter1900) {
        // Row 0 opens the date picker, and the newest dialog is taken as that picker, so no other
        // dialog may open between the click and this lookup.
        click(form, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year wheel moves by the given count: 90 yields 1990 and 80 yields 1980, as the tests
        // read back from row 0.
        spin(picker.findViewById(R.id.wheelYear), yearsAfter1900);
        picker.findViewById(R.id.wheel_confirm_btn).performClick();
    }

    private static void pickSex(ListView form, int rows) {
        // Row 1 opens the sex picker; one row forward stores sex 1, shown with the female label,
        // and one row back from there returns to 0.
        click(form, 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        spin(picker.findViewById(R.id.wheelView), rows);
        picker.findViewById(R.id.picker_confirm_btn).performClick();
    }

    private static String rowText(ListView list, int row, int id) {
        // Builds the row's view anew from the adapter and reads the given child's text, so it
        // reflects the adapter's data even for rows scrolled out of sight.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** From the free-ask tab through the scale list and the test, answering the first scale with these options. */
    private static ScaleResultWebActivity takeScale(int... picks) {
        MainActivity main = startToMain();
        main.findViewById(R.id.button_cureguide_scale).performClick();
        Activity list = next(main);
        ListView lv = list.findViewById(R.id.listview);
        // The scale list loads from the backend asynchronously; waiting for its three entries
        // keeps the click from landing on an empty adapter.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        click(lv, 0);
        Activity start = next(list);
        assertEquals("评估最近一周的抑郁情绪", ((TextView) start.findViewById(R.id.intro)).getText().toString());
        // With nobody logged in, the start button opens the login screen instead of the test;
        // after logging in there, the same button is pressed again and now starts the test.
        start.findViewById(R.id.action).performClick();
        logIn(next(start), "13800000001");
        start.findViewById(R.id.action).performClick();
        waitForStartedActivity(start);
        ScaleTestActivity test = next(start);
        RadioGroup options = test.findViewById(R.id.options);
        assertEquals("A.没有或很少时间", ((RadioButton) options.getChildAt(0)).getText().toString());
        // Each pick answers one question by checking that option and pressing next, so the number
        // of picks must match the scale's question count for the last press to submit.
        for (int pick : picks) {
            options.getChildAt(pick).performClick();
            test.findViewById(R.id.btn_next).performClick();
        }
        // After the last answer the test screen finishes itself and starts the result screen,
        // which is returned.
        waitForStartedActivity(test);
        assertTrue(test.isFinishing());
        return next(test);
    }

    @Test
    public void takesAScaleAndShowsItsReport() {
        // With these five answers the report must show a total of 11 and the mild band; it is
        // fetched from the exact URL the web view loaded, as a browser would.
        ScaleResultWebActivity result = takeScale(0, 1, 2, 3, 0);
        String url = shadowOf((WebView) result.findViewById(R.id.web_view)).getLastLoadedUrl();
        String report = fetch(url);
        assertTrue(report, report.contains("得分：11") && report.contains("轻度抑郁"));
        assertEquals("抑郁自评量表(SDS)（向咨询师提问）",
                ((TextView) result.findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void asksAboutAReportInANewChat() {
        ScaleResultWebActivity result = takeScale(3, 3, 3, 3, 3);
        // The write-question button starts a new chat and stores a question of type 1 whose brief
        // names the scale and whose report URL is the one the result page showed.
        result.findViewById(R.id.btn_write_question).performClick();
        waitForStartedActivity(result);
        assertTrue(next(result) instanceof ChatActivity);
        QuestionV3Entity question = UserManager.getInstance().getQuestionsByType(1).get(0);
        assertEquals("抑郁自评量表(SDS) 报告解读", question.getBrief());
        assertEquals(shadowOf((WebView) result.findViewById(R.id.web_view)).getLastLoadedUrl(),
                question.getReportUrl());
    }

    @Test
    public void createsAndEditsTheHealthFile() throws Exception {
        // A phone with no health file yet, so the gallery entry opens the creation form rather
        // than the record view.
        MainActivity main = centerTabLoggedIn("13800000002");
        main.findViewById(R.id.view_center_gallery).performClick();
        ModifyRecordActivity create = next(main);
        ListView form = create.findViewById(R.id.lv_modify_record);
        pickBirthYear(form, 90);
        pickSex(form, 1);
        assertEquals("1990-01-01", rowText(form, 0, R.id.text_value));
        // Saving finishes the form and stores the record in the user cache; a file id other than
        // −1 shows the backend assigned one.
        create.findViewById(R.id.iv_head_right).performClick();
        waitFor(create::isFinishing);
        UserRecordEntity saved = UserManager.getInstance().getRecord();
        // The birth date is kept as the milliseconds of local midnight, which is what parsing the
        // day with a default-zone SimpleDateFormat yields.
        long birth = new SimpleDateFormat("yyyy-MM-dd").parse("1990-01-01").getTime();
        assertEquals(birth, saved.getBirthDate());
        assertEquals(1, saved.getSex());
        assertNotEquals(-1L, saved.getFileId());

        // Now that a record exists, the same gallery entry opens the record view, which loads
        // asynchronously, hence the wait for its three rows.
        main.findViewById(R.id.view_center_gallery).performClick();
        MyRecordActivity record = next(main);
        ListView rows = record.findViewById(R.id.lv_my_record);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("1990-01-01", rowText(rows, 1, R.id.text_value));
        assertEquals(record.getString(R.string.female), rowText(rows, 2, R.id.text_value));

        // Row 0's edit icon opens the form again, already filled from the saved record.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.icon_edit).performClick();
        ModifyRecordActivity edit = next(record);
        ListView editForm = edit.findViewById(R.id.lv_modify_record);
        assertEquals(record.getString(R.string.female), rowText(editForm, 1, R.id.text_value));
        // One row back turns sex 1 into 0; the save must keep the same file id and birth date, so
        // editing updates the existing file instead of creating another.
        pickSex(editForm, -1);
        edit.findViewById(R.id.iv_head_right).performClick();
        waitFor(edit::isFinishing);
        UserRecordEntity edited = UserManager.getInstance().getRecord();
        assertEquals(saved.getFileId(), edited.getFileId());
        assertEquals(0, edited.getSex());
        assertEquals(birth, edited.getBirthDate());
    }

    @Test
    public void pagesTheTestHistoryAndOpensAReport() {
        // The answers are URL-encoded JSON so they travel as a single query parameter.
        String answers = URLEncoder.encode("[{\"id\":301,\"answer\":1},{\"id\":302,\"answer\":2},{\"id\":303,\"answer\":3}]",
                StandardCharsets.UTF_8);
        String last = null;
        // Sixteen results are saved straight through the backend for user 1 and scale 3, one more
        // than the first history page holds, so a second page exists.
        for (int i = 0; i < 16; i++) {
            last = fetch("http://www.app.example:80/saveProTestResult?scaleId=3&userId=1&answers=" + answers);
        }
        // Only the last save's report URL is kept: since the history lists the newest result
        // first, it is the one row 0 must open.
        String lastUrl = JsonParser.parseString(last).getAsJsonObject().getAsJsonObject("data").get("reportUrl").getAsString();
        MainActivity main = centerTabLoggedIn("13800000001");
        main.findViewById(R.id.view_center_gallery).performClick();
        MyRecordActivity record = next(main);
        ListView rows = record.findViewById(R.id.lv_my_record);
        // The record view loads its rows asynchronously; the scan for the scale's row then starts
        // at row 5 and moves down one row at a time until the name matches.
        waitFor(() -> rows.getAdapter().getCount() > 3);
        int row = 5;
        while (!rowText(rows, row, R.id.text_scale_name).equals("睡眠质量评估")) {
            row++;
        }
        click(rows, row);
        Activity history = next(record);
        ListView list = history.findViewById(R.id.listview);
        // The first page holds 15 results; selecting the last row puts the list at its bottom, so
        // a pull from there asks for the next page.
        waitFor(() -> list.getAdapter().getCount() == 15);
        list.setSelection(14);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshView refresh = history.findViewById(R.id.pullToRefreshView);
        long t = SystemClock.uptimeMillis();
        // The drag runs upward from y 300 to 0 in two moves and is then released, as a pull-up at
        // the end of the list.
        touch(refresh, MotionEvent.ACTION_DOWN, 300, t);
        touch(refresh, MotionEvent.ACTION_MOVE, 200, t + 50);
        touch(refresh, MotionEvent.ACTION_MOVE, 0, t + 100);
        touch(refresh, MotionEvent.ACTION_UP, 0, t + 150);
        // the list itself shows page 2, and a row shows the day the scale was taken
        waitFor(() -> list.getCount() == 16);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rowText(list, 15, R.id.text_time));
        // Row 0 opens a web screen whose extras carry the newest report URL and the scale name as
        // its title.
        click(list, 0);
        WebActivity web = next(history);
        assertEquals(lastUrl, web.getIntent().getStringExtra("url"));
        assertEquals("睡眠质量评估", web.getIntent().getStringExtra("head"));
    }

    @Test
    public void scaleTestNeedsAnAnswerKeepsAnswersAndAsksBeforeLeaving() {
        // The questions come from the backend replacement and are decoded with Gson; the anonymous
        // TypeToken subclass keeps the generic list type, which a plain class literal would lose.
        String json = fetch("http://file.clinic.example/scale/2/questions");
        ArrayList<TestQuestion> questions = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject()
                .get("questions"), new TypeToken<ArrayList<TestQuestion>>() { }.getType());
        // A bare host activity starts the test directly, so no scale list or login is involved and
        // nobody is logged in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleTestActivity.start(host, questions, "焦虑自评量表(SAS)", 2);
        ScaleTestActivity test = next(host);
        RadioGroup options = test.findViewById(R.id.options);
        TextView progress = test.findViewById(R.id.progress_text);
        View next = test.findViewById(R.id.btn_next);
        View prev = test.findViewById(R.id.btn_prev);
        assertEquals(View.GONE, prev.getVisibility());

        // Next with nothing checked only shows the toast; progress stays at 1/3.
        next.performClick();
        assertEquals("请至少选择一个答案", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", progress.getText().toString());

        // Question 1 gets option 2 and question 2 option 1; moving back and forward again finds
        // each still checked, so answers are kept per question rather than reset on each move.
        options.getChildAt(2).performClick();
        next.performClick();
        options.getChildAt(1).performClick();
        prev.performClick();
        assertTrue(((RadioButton) options.getChildAt(2)).isChecked());
        next.performClick();
        assertTrue(((RadioButton) options.getChildAt(1)).isChecked());
        next.performClick();
        assertEquals("3/3", progress.getText().toString());
        // On the last question the next button reads as submit and still refuses to go on without
        // an answer.
        assertEquals(test.getString(R.string.submit), ((TextView) next).getText().toString());
        next.performClick();
        assertEquals("请至少选择一个答案", ShadowToast.getTextOfLatestToast());

        // Back opens the exit dialog; its positive button closes only the dialog and leaves the
        // test open.
        test.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.positive_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(test.isFinishing());

        // Nobody is logged in: the server refuses the answers and the test stays open to submit again.
        options.getChildAt(0).performClick();
        next.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(test.isFinishing());
        // The submit button is clickable again after the refusal, so the answers can be sent once
        // more.
        assertTrue(next.isClickable());

        // The second back press shows the same dialog object, so its negative button is reached
        // through exit; it finishes the test without starting a result screen.
        test.onBackPressed();
        exit.findViewById(R.id.negative_button).performClick();
        assertTrue(test.isFinishing());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void recordFormNeedsBirthDateAndSex() {
        // Built directly, with no record and nobody logged in; row 0 shows the birth-date label as
        // its placeholder.
        ModifyRecordActivity form = Robolectric.buildActivity(ModifyRecordActivity.class).setup().get();
        ListView rows = form.findViewById(R.id.lv_modify_record);
        assertEquals(form.getString(R.string.modify_record_text_birth_date), rowText(rows, 0, R.id.text_value));
        // Saving checks birth date first and sex second: each missing field gives its own toast,
        // the form stays open and nothing reaches the user cache.
        form.findViewById(R.id.iv_head_right).performClick();
        assertEquals(form.getString(R.string.hint_choose_user_birth), ShadowToast.getTextOfLatestToast());
        pickBirthYear(rows, 80);
        assertEquals("1980-01-01", rowText(rows, 0, R.id.text_value));
        form.findViewById(R.id.iv_head_right).performClick();
        assertEquals(form.getString(R.string.error_input_sex), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(UserManager.getInstance().getRecord());
    }
}
