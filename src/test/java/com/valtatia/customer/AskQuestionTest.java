/*
 * Robolectric tests that drive the app's question flow end to end against the backend replacement:
 * reaching the home tab, the date and sex wheel pickers, signing in mid-form, choosing a symptom,
 * sending the question to ChatActivity and the my-questions sub-tabs. Helpers perform steps
 * Robolectric leaves to the system: they open the next started activity, hand a finished
 * activity's result back and deliver a new intent to MainActivity. State outlives a test in the
 * app's singletons (UserManager, ChatManager, PreferenceStore), so setUp empties the preferences
 * first. The checks then read what the flow stored through UserManager or the open chat session.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logIn;
import static com.valtatia.customer.AppTestSupport.logInFromCenterTab;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.textOf;
import static com.valtatia.customer.AppTestSupport.type;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.ChatActivity;
import com.valtatia.customer.activity.GuideActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.ModifyRecordActivity;
import com.valtatia.customer.activity.ProductInfoActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.activity.SplashActivity;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.chat.ChatManager;
import com.valtatia.customer.chat.MessageAdapter;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.entity.NoUsingOrderEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.widget.WheelView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Before
    public void setUp() {
        // Called each test: starts the server only the first time but re-points the app's URLs at
        // it each time.
        server();
        // The app's singletons outlive a test: start logged out, with the store of a signed-in user opened anew.
        clearPreferences();
        UserManager.getInstance();
    }

    /** Launcher to the home tab (through the guide on the first run). */
    private static MainActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity next = next(splash);
        // The guide follows the splash only on some starts. Otherwise the splash has started
        // MainActivity directly, and the cast fails for any other activity.
        if (next instanceof GuideActivity) {
            next.findViewById(R.id.enterButton).performClick();
            next = next(next);
        }
        return (MainActivity) next;
    }

    private static MainActivity loggedInHome() {
        MainActivity main = home();
        // The first test mobile signs in successfully; Main is left on the center tab.
        logInFromCenterTab(main, "13800000001");
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel by whole rows (positive: towards later rows) and lets go without a fling. */
    private static void spin(WheelView wheel, int rows) {
        // Assumes rows of equal height. For example, 4 rows of 40 px give dy 160, so the finger
        // moves from y 500 up to 340, which scrolls towards later rows. A negative count moves the
        // finger down, towards earlier rows.
        int dy = rows * wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // Two moves to the same point 1 s apart leave no speed at release, so the wheel settles by
        // position alone.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
        idle();
    }

    private static Dialog dialog(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        // The click only queues the dialog; idling shows it, and only then is it the latest
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The my-questions list of the sub-tab on show (every sub-tab's list has the same id). */
    private static ListView shownList(View view) {
        // Depth-first; the first shown match wins, because the lists of hidden sub-tabs share this
        // id. Returns null when none is shown.
        if (view.getId() == R.id.myquestionlist && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void click(ListView list, int position) {
        // getChildAt counts visible rows, so the position matches an adapter position only while
        // the list is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** Picks the symptom in this row of SelectSymptomActivity and brings its result back; returns its id. */
    private static long pickSymptom(AskQuestionActivity ask, int row) {
        ask.findViewById(R.id.ask_symptom_button).performClick();
        Activity select = next(ask);
        ListView list = select.findViewById(R.id.symptomList);
        click(list, row);
        select.findViewById(R.id.doSubmit).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results by itself: this hands SelectSymptomActivity's
        // result code and intent to the ask screen's onActivityResult.
        shadowOf(ask).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        // The name in the chosen row must appear on the ask form, which shows that the result came
        // back.
        assertEquals(((TextView) list.getChildAt(row).findViewById(R.id.symptom_name)).getText().toString(),
                textOf(ask, R.id.symptom_name_text));
        // The adapter's item id is what the question later stores as its symptom type.
        return list.getItemIdAtPosition(row);
    }

    private static ChatActivity submit(AskQuestionActivity ask) {
        ask.findViewById(R.id.head_right_button).performClick();
        // The send runs on a background thread; the ask screen finishes once the answer has
        // arrived and the chat has been started.
        waitFor(ask::isFinishing);
        ChatActivity chat = next(ask);
        assertTrue(!chat.isFinishing());
        return chat;
    }

    private static QuestionV3Entity chatQuestion() {
        // The message listener is the chat's MessageAdapter; its current session holds the
        // question that the open chat shows.
        return ((MessageAdapter) ChatManager.getInstance().getMessageListener()).currentSession().getQuestion();
    }

    private static ProductInfoActivity product(MainActivity main, int consultId, int consultProductId) {
        ResumeOfDoctorActivity.start(main, consultId, "test");
        ResumeOfDoctorActivity resume = next(main);
        ViewGroup products = resume.findViewById(R.id.layout_products);
        waitFor(() -> products.getChildCount() > 0);
        for (int i = 0; i < products.getChildCount(); i++) {
            // Each product row carries its ProductEntity as tag. If no row matches the id, nothing
            // is clicked and next fails.
            if (((ProductEntity) products.getChildAt(i).getTag()).getConsultProductId() == consultProductId) {
                products.getChildAt(i).performClick();
            }
        }
        return next(resume);
    }

    @Test
    public void asksAFreeQuestionFromTheHomeTabAndChats() {
        MainActivity main = home();
        main.findViewById(R.id.button_cureguide_want_ask).performClick();
        AskQuestionActivity ask = next(main);

        Dialog date = dialog(ask, R.id.ask_birthday_button);
        // The wheels open on 1900-01-01: year 1900 + 90 = 1990, January + 4 = May, day 1 + 9 = 10.
        spin(date.findViewById(R.id.wheelYear), 90);
        spin(date.findViewById(R.id.wheelMonth), 4);
        spin(date.findViewById(R.id.wheelDay), 9);
        assertEquals("1990-05-10", text(date, R.id.wheel_title));
        date.findViewById(R.id.wheel_confirm_btn).performClick();
        assertEquals("1990-05-10", textOf(ask, R.id.ask_birthday_button));

        Dialog sex = dialog(ask, R.id.ask_gender_button);
        // One row past the first option gives female, which the question stores as sex 1.
        spin(sex.findViewById(R.id.wheelView), 1);
        sex.findViewById(R.id.picker_confirm_btn).performClick();
        assertEquals(ask.getString(R.string.female), textOf(ask, R.id.ask_gender_button));

        // Not signed in: the form stays as filled while the user signs in.
        ask.findViewById(R.id.head_right_button).performClick();
        logIn(next(ask), "13800000001");
        // The symptom is still missing: refused before anything is sent.
        ask.findViewById(R.id.head_right_button).performClick();
        assertEquals(ask.getString(R.string.tip_ask_select_symptom), ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app, so no activity was started.
        assertNull(shadowOf(ask).getNextStartedActivity());

        long symptomId = pickSymptom(ask, 1);
        ChatActivity chat = submit(ask);
        // After clearPreferences the consult group holds only the question just sent.
        List<QuestionV3Entity> stored = UserManager.getInstance().getQuestionsByType(0);
        assertEquals(1, stored.size());
        QuestionV3Entity question = stored.get(0);
        assertEquals(question.getQuestionId(), chat.getIntent().getLongExtra("questionId", 0));
        assertEquals(0, question.getQuestionType());
        assertEquals(1, question.getSex());
        assertEquals(symptomId, question.getSymptomType());
    }

    @Test
    public void aBlockedAccountCannotAsk() {
        MainActivity main = home();
        main.findViewById(R.id.button_cureguide_want_ask).performClick();
        AskQuestionActivity ask = next(main);
        ask.findViewById(R.id.head_right_button).performClick();
        // The second test mobile signs in, but its ask is answered with the removed-account
        // dialog.
        logIn(next(ask), "13800000002");
        ask.findViewById(R.id.head_right_button).performClick();
        idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(ask.getString(R.string.consult_account_is_removed), text(refused, R.id.title));
        // The negative button only closes the dialog; the ask screen starts nothing.
        refused.findViewById(R.id.negative_button).performClick();
        assertTrue(!refused.isShowing());
        assertNull(shadowOf(ask).getNextStartedActivity());
    }

    @Test
    public void asksWithATryoutOfAProduct() {
        MainActivity main = loggedInHome();
        ProductInfoActivity info = product(main, 1, 101);
        // the try-out order is requested when the page opens; a tap before its answer asks again
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null || !info.findViewById(R.id.btntry).performClick());
        // recreated by the system, as on rotation, the page still asks the chosen consultant
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().recreate().get();
        assertEquals(ask.getString(R.string.consult_new_question), textOf(ask, R.id.ask_hint));
        // birth date and sex come from the health file the login stored
        assertEquals(1, UserManager.getInstance().getRecord().getSex());
        assertEquals(ask.getString(R.string.female), textOf(ask, R.id.ask_gender_button));
        // the sex picker opens on the stored sex
        dialog(ask, R.id.ask_gender_button).findViewById(R.id.picker_confirm_btn).performClick();
        assertEquals(ask.getString(R.string.female), textOf(ask, R.id.ask_gender_button));
        pickSymptom(ask, 0);
        submit(ask);
        QuestionV3Entity question = chatQuestion();
        // A question asked through a try-out has type 5 and carries the product's consultant.
        assertEquals(5, question.getQuestionType());
        assertEquals(1, question.getConsultId());
    }

    @Test
    public void myQuestionsListOrdersAndQuestionsAndOpenThem() {
        MainActivity main = loggedInHome();
        // opening a product that offers a try-out makes the try-out order, unused for now
        product(main, 2, 201).finish();
        // next start of the app: the unused services are fetched and stored
        main = home();
        main.findViewById(R.id.tab_my_ask).performClick();
        idle();
        // The third sub-tab lists the unused services, after one row of its own at the top.
        main.findViewById(R.id.btn_tab_myask2).performClick();
        idle();
        ListView orders = shownList(main.getWindow().getDecorView());
        List<NoUsingOrderEntity> unused = UserManager.getInstance().getInfoList();
        int row = -1;
        for (int i = 0; i < unused.size(); i++) {
            if (unused.get(i).getConsultId() == 2) row = i;
        }
        assertTrue(row >= 0);
        long orderId = unused.get(row).getOrderId();
        // The extra row comes first, so order row r sits at list position r + 1.
        assertEquals(unused.size() + 1, orders.getAdapter().getCount());
        click(orders, row + 1);
        AskQuestionActivity ask = next(main);
        assertEquals(5, ask.getIntent().getIntExtra("questionType", 0));
        pickSymptom(ask, 0);
        ChatActivity chat = submit(ask);
        assertEquals(2, chatQuestion().getConsultId());
        // The order just used is gone from the stored unused services.
        for (NoUsingOrderEntity order : UserManager.getInstance().getInfoList()) {
            assertTrue(order.getOrderId() != orderId);
        }

        // a first message stores the question; leaving the chat lands on its sub-tab
        type(chat, R.id.et_sendmessage, "你好");
        chat.findViewById(R.id.bt_send).performClick();
        idle();
        chat.finish();
        // MainActivity is on the task below: the system hands it the intent (single top)
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(chat).getNextStartedActivity());
        idle();
        ListView questions = shownList(main.getWindow().getDecorView());
        // The question sent in this test is the only one on its sub-tab.
        assertEquals(1, questions.getAdapter().getCount());
        click(questions, 0);
        chat = next(main);
        assertEquals(chatQuestion().getQuestionId(), chat.getIntent().getLongExtra("questionId", 0));
    }

    @Test
    public void pickersOfTheHealthRecordForm() {
        ModifyRecordActivity form = Robolectric.buildActivity(ModifyRecordActivity.class).setup().get();
        ListView rows = form.findViewById(R.id.lv_modify_record);
        // a new record has no birth date: the picker is asked for today, which lies past its last year
        click(rows, 0);
        idle();
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.wheel_confirm_btn).performClick();
        assertTrue(!date.isShowing());
        // no sex yet: the picker opens on the first option
        click(rows, 1);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm_btn).performClick();
        idle();
        // Both confirmed values are written back into the first two rows of the form.
        assertEquals("1900-01-01", ((TextView) rows.getChildAt(0).findViewById(R.id.text_value)).getText().toString());
        assertEquals(form.getString(R.string.male), ((TextView) rows.getChildAt(1).findViewById(R.id.text_value)).getText().toString());
    }

    @Test
    public void birthDateWheelEndsLastYearAndFollowsMonthLengths() {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        Dialog date = dialog(ask, R.id.ask_birthday_button);
        WheelView years = date.findViewById(R.id.wheelYear);
        WheelView days = date.findViewById(R.id.wheelDay);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // One row for each year from 1900 to last year, inclusive.
        assertEquals(lastYear - 1900 + 1, years.getAdapter().getCount());
        // One row back from 1900 wraps round to the last year.
        spin(years, -1);
        assertEquals(lastYear + "-01-01", text(date, R.id.wheel_title));

        // Negative, since 2000 lies before the last year: this moves back to 2000.
        spin(years, 2000 - lastYear);
        spin(days, 30);
        assertEquals("2000-01-31", text(date, R.id.wheel_title));
        spin(date.findViewById(R.id.wheelMonth), 1);
        // February of the leap year 2000 has 29 days, so day 31 falls back to 29.
        assertEquals("2000-02-29", text(date, R.id.wheel_title));
        assertEquals(29, days.getAdapter().getCount());
        spin(date.findViewById(R.id.wheelMonth), 1);
        assertEquals(31, days.getAdapter().getCount());
        spin(years, -1);
        spin(date.findViewById(R.id.wheelMonth), -1);
        // Moving to 1999 keeps day 29 while on March; back in February 1999 it falls to 28.
        assertEquals("1999-02-28", text(date, R.id.wheel_title));
        date.findViewById(R.id.wheel_confirm_btn).performClick();
        assertEquals("1999-02-28", textOf(ask, R.id.ask_birthday_button));
    }

    @Test
    public void storeQueriesBySubTabAndChatReturnsToTheQuestionsSubTab() {
        // The questions below are stored for user 1.
        PreferenceStore.getInstance(UserApplication.getInstance()).put("userid", 1);
        int[] types = {0, 1, 4, 5, 6, 7};
        for (int i = 0; i < types.length; i++) {
            QuestionV3Entity question = new QuestionV3Entity();
            question.setQuestionId(900 + i);
            question.setQuestionType(types[i]);
            question.setLastMessageTime(1000 + i);
            question.setUnreadCount(types[i] == 7 ? 2 : 0);
            QuestionChatSession.saveQuestion(question);
        }
        List<QuestionV3Entity> consults = UserManager.getInstance().getQuestionsByType(0);
        // Types 0, 4, 5 and 6 come back for group 0, latest message first: 904 (time 1004) down to
        // 900 (time 1000). Types 1 and 7 make up group 1.
        assertEquals(4, consults.size());
        assertEquals(904, consults.get(0).getQuestionId());
        assertEquals(900, consults.get(3).getQuestionId());
        assertEquals(2, UserManager.getInstance().getQuestionsByType(1).size());
        // The count equals the 2 unread messages of question 905; nothing in group 0 is unread.
        assertEquals(2, UserManager.getInstance().countQuestionsByType(1));
        assertEquals(0, UserManager.getInstance().countQuestionsByType(0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my_ask).performClick();
        idle();
        Button consultTab = main.findViewById(R.id.btn_tab_myask0), reportTab = main.findViewById(R.id.btn_tab_myask1);
        // Only the sub-tab with unread messages shows a right-hand drawable.
        assertNull(consultTab.getCompoundDrawables()[2]);
        assertNotNull(reportTab.getCompoundDrawables()[2]);

        // Each route is a question id, the sub-tab type the chat returns to, and the number of
        // rows on that sub-tab: 905 goes to type 1 with 2 rows, 904 to type 0 with 4 rows.
        int[][] routes = {{905, 1, 2}, {904, 0, 4}};
        for (int[] route : routes) {
            ChatActivity.startWithId(main, route[0]);
            ChatActivity chat = next(main);
            chat.finish();
            Intent back = shadowOf(chat).getNextStartedActivity();
            // Leaving a chat always sends Main to category 2; the type picks the sub-tab.
            assertEquals(2, back.getIntExtra("category", 0));
            assertEquals(route[1], back.getIntExtra("type", -1));
            new Instrumentation().callActivityOnNewIntent(main, back);
            idle();
            assertEquals(route[2], shownList(main.getWindow().getDecorView()).getAdapter().getCount());
        }
    }
}
