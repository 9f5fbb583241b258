/*
 * Runs the paying side of the app end to end under Robolectric: log in from the main screen's
 * center tab, open a doctor's product, book, pick coupons, pay, and read service records. Payment
 * outcomes come from test hooks on the WeChat and Alipay SDK classes. unpaid() resets them after
 * each test so one test's result cannot leak into the next. The backend is reached two ways:
 * through the app's own requests, and through backend(), a direct HTTP GET that the tests use to
 * create and pay orders or read an order's status. Most steps tap a view, take the started screen
 * with next(...), and wait on waitFor(...) before asserting.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logInFromCenterTab;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.startAndEnterGuide;
import static com.valtatia.customer.AppTestSupport.textOf;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static com.valtatia.customer.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.EvaluateActivity;
import com.valtatia.customer.activity.GuideActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.PayforProductActivity;
import com.valtatia.customer.activity.PayforSuccessActivity;
import com.valtatia.customer.activity.ProductInfoActivity;
import com.valtatia.customer.activity.ReservationActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.activity.SelectCouponActivity;
import com.valtatia.customer.activity.ServiceRecordActivity;
import com.valtatia.customer.activity.ShowCouponActivity;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.remote.PayResult;
import com.valtatia.customer.remote.PayResultListener;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.wxapi.WXPayEntryActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        server();
        // the app keeps its preferences in a static store: every test starts as a first run
        clearPreferences();
    }

    /**
     * Runs after every test, failing ones included: WeChat goes back to unpaid and Alipay to no
     * preset result, so the next test starts from the default outcome.
     */
    @After
    public void unpaid() {
        WXAPIFactory.setPaidForTest(false);
        PayTask.setResultForTest(null);
    }

    /** Starts the app, logs this user in from the center tab and stays on the center tab. */
    private static MainActivity loggedIn(String phone) {
        // MainActivity is built from the intent the guide started, so it gets whatever extras the
        // guide passed.
        GuideActivity guide = startAndEnterGuide();
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        logInFromCenterTab(main, phone);
        // back on the main screen, the center tab reads the login state again
        shown.pause().resume();
        return main;
    }

    /** Opens the homepage of the doctor of this consultProductId (101 is doctor 1's) and taps that product. */
    private static ProductInfoActivity product(MainActivity main, int consultProductId) {
        // Dividing by 100 gives the doctor id: 101, 102 and 103 belong to doctor 1, and 201 to
        // doctor 2.
        ResumeOfDoctorActivity.start(main, consultProductId / 100, "test");
        ResumeOfDoctorActivity resume = next(main);
        ViewGroup products = resume.findViewById(R.id.layout_products);
        // Product rows appear only after the homepage's request answers, so the loop waits for at
        // least one.
        waitFor(() -> products.getChildCount() > 0);
        for (int i = 0; i < products.getChildCount(); i++) {
            View item = products.getChildAt(i);
            // Each row's tag is its ProductEntity; the row whose consultProductId matches is
            // clicked, and next(resume) returns the product page it opened.
            if (((ProductEntity) item.getTag()).getConsultProductId() == consultProductId) {
                item.performClick();
            }
        }
        return next(resume);
    }

    @Test
    public void productPageTriesBuysAndBooks() {
        MainActivity main = loggedIn("13800000002");
        ProductInfoActivity info = product(main, 101);
        // Product 101 costs 25, and the same price must reach the pay page.
        assertEquals("￥25", textOf(info, R.id.trail_price));
        info.findViewById(R.id.btnbook).performClick();
        // the pay screen keeps its product when the system recreates it, as on rotation
        PayforProductActivity pay = Robolectric.buildActivity(PayforProductActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().recreate().get();
        assertEquals("￥25", textOf(pay, R.id.pay_amount));
        // the try-out order is requested on opening; a tap before its answer asks again behind the
        // loading dialog, which the answer closes
        ProductInfoActivity early = Robolectric.buildActivity(ProductInfoActivity.class, info.getIntent()).create().get();
        early.findViewById(R.id.btntry).performClick();
        // Right after creation the try-out order has not answered yet, so the early tap shows the
        // loading dialog; isLoading turns false once the answer closes it.
        assertTrue(early.isLoading());
        waitFor(() -> !early.isLoading());
        // Once the answer is in, the tap opens asking with question type 5 and the positive tryId
        // of the try-out order.
        early.findViewById(R.id.btntry).performClick();
        AskQuestionActivity ask = next(early);
        assertEquals(5, ask.getIntent().getIntExtra("questionType", 0));
        assertTrue(ask.getIntent().getLongExtra("tryId", 0) > 0);

        ProductInfoActivity visit = product(main, 103);
        // For product 103, btn2 leads to booking rather than to paying.
        visit.findViewById(R.id.btn2).performClick();
        ReservationActivity booking = next(visit);
        assertEquals(main.getString(R.string.reservation_doctor), textOf(booking, R.id.product_name));
    }

    @Test
    public void bookingSavesTheOrderThenOpensPay() {
        ProductInfoActivity info = product(loggedIn("13800000001"), 103);
        info.findViewById(R.id.btn2).performClick();
        ReservationActivity booking = next(info);
        EditText question = booking.findViewById(R.id.booking_content);
        booking.findViewById(R.id.booking_submit).performClick();
        assertEquals(booking.getString(R.string.error_booking_empty), ShadowToast.getTextOfLatestToast());
        // 1000 characters are allowed and draw no warning
        ShadowToast.reset();
        question.setText("x".repeat(1000));
        assertEquals(0, ShadowToast.shownToastCount());
        // 1001 characters is one over the limit; the warning appears only on submit.
        question.setText("x".repeat(1001));
        booking.findViewById(R.id.booking_submit).performClick();
        assertEquals(booking.getString(R.string.error_booking_content_length), ShadowToast.getTextOfLatestToast());
        question.setText("想约面谈");
        booking.findViewById(R.id.booking_submit).performClick();
        assertEquals(booking.getString(R.string.error_booking_time_empty), ShadowToast.getTextOfLatestToast());
        // the picker opens on today, which passes; a date more than 30 days ahead is refused
        booking.findViewById(R.id.select_booking_date).performClick();
        // validate is called directly with a date far more than 30 days ahead; it returns false
        // and toasts select_date_invalid, and the picker stays open for the confirm tap.
        assertTrue(!booking.validate("2099-01-01"));
        assertEquals(booking.getString(R.string.select_date_invalid), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.wheel_confirm_btn).performClick();
        // Confirming the wheel at its starting date writes that date in yyyy-MM-dd form.
        assertTrue(textOf(booking, R.id.select_booking_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        // The phone field holds the logged-in account's number.
        assertEquals("13800000001", textOf(booking, R.id.booking_phone));
        booking.findViewById(R.id.booking_submit).performClick();
        waitForStartedActivity(booking);
        PayforProductActivity pay = next(booking);
        // Product 103 costs 500, which passes from the saved booking to the pay page.
        assertEquals("￥500", textOf(pay, R.id.pay_amount));
    }

    @Test
    public void paysWithWechatAndCoupon() {
        MainActivity main = loggedIn("13800000002");
        ProductInfoActivity info = product(main, 201);
        info.findViewById(R.id.btnbook).performClick();
        PayforProductActivity pay = next(info);
        // Row 0 is the 10 yuan coupon usable on every product: 15 - 10 leaves the 5 shown, and the
        // discount is shown with a minus sign.
        chooseCoupon(pay, 0, "全部服务可用");
        assertEquals("￥-10", textOf(pay, R.id.discount));
        assertEquals("￥5", textOf(pay, R.id.pay_amount));

        // unpaid: the stand-in has no WeChat, the app says so and stays
        pay.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("微信"));
        assertTrue(!pay.isFinishing());
        // No pay request reached WeChat, so the refused attempt sent nothing.
        assertEquals(null, WXAPIFactory.getSentPayReq());

        WXAPIFactory.setPaidForTest(true);
        pay.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> WXAPIFactory.getSentPayReq() != null);
        // The prepay id is the order id after a two-character prefix, which substring(2) strips.
        long orderId = Long.parseLong(WXAPIFactory.getSentPayReq().prepayId.substring(2));
        // WeChat hands its answer to the app's wxapi activity
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        // The pay page closes itself once it learns of the result from the wxapi activity; the
        // success page is what it started.
        waitFor(pay::isFinishing);
        PayforSuccessActivity success = next(pay);
        // The paid order is kept in UserManager's order list; the backend's status 3 may land
        // after the success page opens, hence the wait.
        assertTrue(UserManager.getInstance().getInfoList().stream().anyMatch(o -> o.getOrderId() == orderId));
        waitFor(() -> orderStatus(orderId) == 3);
        // rightButton on the success page goes on to asking, with question type 5 and this order's
        // id.
        success.findViewById(R.id.rightButton).performClick();
        AskQuestionActivity ask = next(success);
        assertEquals(5, ask.getIntent().getIntExtra("questionType", 0));
        assertEquals(orderId, ask.getIntent().getLongExtra("orderId", 0));
    }

    /** Opens the coupon choice from the pay page once it has loaded. */
    private static SelectCouponActivity coupons(PayforProductActivity pay) {
        // Starts the coupon selector; its usable-tab button only gets count text once the coupons
        // arrive, so a non-empty text marks the list as loaded.
        pay.findViewById(R.id.coupon_layout).performClick();
        SelectCouponActivity select = next(pay);
        Button usable = select.findViewById(R.id.btn_canUse);
        waitFor(() -> usable.getText().length() > 0);
        return select;
    }

    /** Picks row `row` of the usable tab and hands the result back to the pay page. */
    private static void chooseCoupon(PayforProductActivity pay, int row, String brief) {
        SelectCouponActivity select = coupons(pay);
        ListView list = select.findViewById(R.id.list_view_coupon);
        // Checks the row's title before tapping, so a reordered list fails here rather than
        // picking the wrong coupon.
        assertEquals(brief, ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.coupon_title)).getText());
        shadowOf(list).performItemClick(row);
        // A usable coupon closes the selector with a result.
        assertTrue(select.isFinishing());
        // Robolectric does not pass results back on its own; receiveResult hands the selector's
        // result code and intent to the pay page's onActivityResult.
        shadowOf(pay).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void couponRules() {
        // 13800000001 holds a 10 yuan coupon for every kind and a 50 yuan one for kind 2 only
        MainActivity main = loggedIn("13800000001");
        ProductInfoActivity info = product(main, 102);
        info.findViewById(R.id.btn2).performClick();
        PayforProductActivity pay = next(info);
        SelectCouponActivity select = coupons(pay);
        // Product 102 is not of kind 2, so the coupon for every kind counts as usable and the
        // kind-2 coupon does not.
        assertEquals("可用(1)", textOf(select, R.id.btn_canUse));
        assertEquals("不可用(1)", textOf(select, R.id.btn_canNotUse));
        select.findViewById(R.id.btn_canNotUse).performClick();
        // The first switch to the unusable tab adds its view to the container; idling lets it
        // appear as child 1.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = select.findViewById(R.id.container);
        ListView unusable = tabs.getChildAt(1).findViewById(R.id.list_view_coupon);
        // Tapping an unusable coupon neither closes the selector nor returns a result.
        shadowOf(unusable).performItemClick(0);
        assertTrue(!select.isFinishing());

        // a coupon above the price pays nothing: 25 - 50 shows 0
        ProductInfoActivity text = product(main, 101);
        text.findViewById(R.id.btnbook).performClick();
        PayforProductActivity pay2 = next(text);
        chooseCoupon(pay2, 1, "图文咨询可用");
        // The discount shows the coupon's full 50, although only 25 is taken off.
        assertEquals("￥-50", textOf(pay2, R.id.discount));
        assertEquals("￥0", textOf(pay2, R.id.pay_amount));
        // With nothing left to pay, the coupon row stops taking clicks.
        assertTrue(!pay2.findViewById(R.id.coupon_layout).isClickable());
    }

    @Test
    public void alipayPathAsTheCodeHasIt() {
        // no screen offers Alipay (pay mode 2): PaymentModel as the pay page calls it
        String signed = "resultStatus={9000};memo={};result={partner=\"2088\"&sign_type=\"RSA\"&sign=\"Zm9v\"}";
        // PayResult reads the value between the braces after resultStatus; an empty string yields
        // null.
        assertEquals("9000", new PayResult(signed).getResultStatus());
        assertEquals("6001", new PayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
        assertEquals(null, new PayResult("").getResultStatus());
        List<String> results = new ArrayList<>();
        // A one-element array lets the anonymous listener pass the paid order's id back to the
        // test.
        long[] order = new long[1];
        // onOrderPaid keeps the order id; every other callback is stored as "code:msg" in call
        // order, so the list's size counts finished attempts.
        PayResultListener listener = new PayResultListener() {
            public void onOrderPaid(long orderId, String payInfo) {
                order[0] = orderId;
            }

            public void onPayResult(int code, long orderId, String msg) {
                results.add(code + ":" + msg);
            }

            public void onPayError(String error) {
                results.add("error:" + error);
            }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the stand-in answers cancelled (6001): failure
        PaymentModel.getInstance().purchaseProduct(2, 0, 0, 2, -1, 601, listener, host);
        waitFor(() -> results.size() == 1);
        assertEquals("0:支付失败", results.get(0));
        // 9000 without Alipay's signature does not count as paid
        PayTask.setResultForTest(signed);
        PaymentModel.getInstance().purchaseProduct(2, 0, 0, 2, -1, 601, listener, host);
        waitFor(() -> results.size() == 2);
        assertEquals("0:支付失败", results.get(1));
        // 8000 (being processed) polls /getOrderStatus, which says paid once the provider paid the order
        PayTask.setResultForTest("resultStatus={8000};memo={};result={}");
        // Cleared so that the wait below passes only for the order made by this third attempt.
        order[0] = 0;
        PaymentModel.getInstance().purchaseProduct(2, 0, 0, 2, -1, 601, listener, host);
        // Waits until this attempt's order exists and still reports status 1; markPaid then
        // changes it while the app keeps asking /getOrderStatus.
        waitFor(() -> order[0] > 0 && orderStatus(order[0]) == 1);
        server().markPaid(order[0]);
        waitFor(() -> results.size() == 3);
        // Success comes back as code 1 with "支付成功"; both failures above came back as code 0.
        assertEquals("1:支付成功", results.get(2));
    }

    @Test
    public void myCouponsFromTheCenterTab() {
        MainActivity main = loggedIn("13800000001");
        main.findViewById(R.id.view_center_coupon).performClick();
        ShowCouponActivity coupons = next(main);
        ListView list = coupons.findViewById(R.id.list_view_coupon);
        // The adapter is set only when the list arrives, hence the null check; user 1 holds two
        // coupons.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // Row 1 is the 50 yuan coupon, the one that is only for 图文咨询.
        assertEquals("50元", ((TextView) row.findViewById(R.id.coupon_amount)).getText().toString());
        assertEquals("图文咨询可用", ((TextView) row.findViewById(R.id.coupon_title)).getText().toString());
    }

    @Test
    public void serviceRecordsFromTheCenterTab() {
        // Epoch millis, with hour and day derived so the offsets below read as days and hours.
        long now = System.currentTimeMillis(), hour = 3600000L, day = 24 * hour;
        // Four paid orders for product 102, each good for a week from payment. Paid 8 days ago,
        // the order is over. Paid 7 days less 30 minutes ago, 30 minutes are left, shown as
        // "soon". Paid 6 days 10 hours ago, just under 14 hours are left, shown as 13. Paid now,
        // just under 7 days are left, shown as 6.
        paidOrder(102, now - 8 * day);
        paidOrder(102, now - 7 * day + hour / 2);
        paidOrder(102, now - 6 * day - 10 * hour);
        long week = paidOrder(102, now);
        // Eleven orders for product 202 fill one page of 10 and put one more on a second page, for
        // the paging check below.
        for (int i = 0; i < 11; i++) {
            paidOrder(202, now);
        }
        // One order for product 103 goes to the tab with an evaluate button.
        long visit = paidOrder(103, now);
        MainActivity main = loggedIn("13800000002");
        main.findViewById(R.id.view_center_center_service).performClick();
        ServiceRecordActivity records = next(main);

        // a week from payment, shown in whole days, then hours, then "soon", then over
        ListView ongoing = records.findViewById(R.id.service_record_list);
        waitFor(() -> ongoing.getAdapter().getCount() == 4 && remaining(ongoing, 0).equals("剩余6天"));
        assertEquals("剩余13小时", remaining(ongoing, 1));
        assertEquals("即将到期", remaining(ongoing, 2));
        assertEquals("已结束", remaining(ongoing, 3));
        // Tapping an ongoing record opens asking with question type 4 for that order.
        shadowOf(ongoing).performItemClick(0);
        AskQuestionActivity ask = next(records);
        assertEquals(week, ask.getIntent().getLongExtra("orderId", 0));
        assertEquals(4, ask.getIntent().getIntExtra("questionType", 0));
        // A record that is over opens the doctor's homepage instead; only the started class is
        // checked.
        shadowOf(ongoing).performItemClick(3);
        assertEquals(ResumeOfDoctorActivity.class.getName(),
                shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        // pages of 10: pulling up at the end loads the 11th
        records.findViewById(R.id.btn_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_tab3 was the first tab opened after the default one, so its view is child 1 of the
        // container.
        ListView video = list(records, 1);
        waitFor(() -> video.getAdapter().getCount() == 10);
        // Selecting the last row and idling 100 ms leaves the list at its end before the drag.
        video.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list's parent is the view that takes the pull gesture.
        pullUp((ViewGroup) video.getParent());
        waitFor(() -> video.getAdapter().getCount() == 11);

        records.findViewById(R.id.btn_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView visits = list(records, 2);
        waitFor(() -> visits.getAdapter().getCount() == 1);
        // The visit's evaluate button opens EvaluateActivity with type 2 and the visit order as
        // target.
        visits.getAdapter().getView(0, null, visits).findViewById(R.id.service_record_finished_evaluate).performClick();
        EvaluateActivity eval = next(records);
        assertEquals(2, eval.getIntent().getIntExtra("type", 0));
        assertEquals(visit, eval.getIntent().getLongExtra("target", 0));
        View stars = eval.findViewById(R.id.zatui_rating);
        long t = SystemClock.uptimeMillis();
        // A touch-down at 90% of the rating bar's width picks a rating near the top; no up event
        // is sent.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.9f, 5, 0));
        ((ViewGroup) eval.findViewById(R.id.tagLayout1)).getChildAt(2).performClick();
        ((ViewGroup) eval.findViewById(R.id.tagLayout2)).getChildAt(2).performClick();
        // Tag 2 in each tag layout is picked; they show up as lb_eval_att2 and lb_eval_adv2 on the
        // homepage.
        eval.findViewById(R.id.submitButton).performClick();
        waitFor(eval::isFinishing);
        // The result code is passed back by hand with no data; after that the row's button reads
        // as evaluated and stops taking clicks.
        shadowOf(records).receiveResult(eval.getIntent(), shadowOf(eval).getResultCode(), null);
        Button evaluated = visits.getAdapter().getView(0, null, visits).findViewById(R.id.service_record_finished_evaluate);
        assertEquals(records.getString(R.string.service_record_finished_evaluated_button), evaluated.getText().toString());
        assertTrue(!evaluated.isClickable());

        // the doctor's homepage shows the new review under the tags that were picked
        ResumeOfDoctorActivity.start(records, 1, null);
        ResumeOfDoctorActivity resume = next(records);
        // findViewById returns null until the homepage has built its tag layout, so the wait is on
        // that view existing.
        waitFor(() -> resume.findViewById(R.id.flowLayout_evaluation) != null);
        ViewGroup tags = resume.findViewById(R.id.flowLayout_evaluation);
        // Each tag is a group whose first child holds its text.
        assertEquals(eval.getString(R.string.lb_eval_att2), ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(eval.getString(R.string.lb_eval_adv2), ((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    private static String remaining(ListView list, int row) {
        // Builds a new row view and reads its remaining-time text.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.service_record_ongoing_remaining)).getText().toString();
    }

    /** A booking of user 2 made on the backend and paid there at payTime, as the payment provider would. */
    private static long paidOrder(int consultProductId, long payTime) {
        // saveUserBook creates the booking for user 2 and returns its orderId; the fixed
        // consultDate plays no part in these tests, whose remaining times count from payTime.
        long orderId = backend("saveUserBook?userId=2&consultDate=2030-01-01&consultProductId=" + consultProductId)
                .get("orderId").getAsLong();
        // Marks the order paid at payTime, so the app's week of service counts from that moment.
        server().markPaid(orderId, payTime);
        return orderId;
    }

    /** The list of the tab that was opened as the `added`th (from 0): the container holds their views in that order. */
    private static ListView list(ServiceRecordActivity records, int added) {
        ViewGroup tabs = records.findViewById(R.id.clickAreaContainer);
        return tabs.getChildAt(added).findViewById(R.id.service_record_list);
    }

    /** A finger drags the list up by 400 px and lets go. */
    private static void pullUp(ViewGroup pull) {
        // Every event shares time t: down at y=500, eight moves of 50 px from 450 up to 100, then
        // up at 100, all at x=100.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int y = 450; y >= 100; y -= 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static int orderStatus(long orderId) {
        // Reads the data field of /getOrderStatus; these tests wait for 1 on the Alipay order
        // before it is marked paid, and for 3 on the paid WeChat order.
        return backend("getOrderStatus?orderId=" + orderId).get("data").getAsInt();
    }

    /** A GET on the backend replacement, as the app's own requests reach it. */
    private static JsonObject backend(String pathAndQuery) {
        // Any failure, including a body that is not a JSON object, becomes an AssertionError, so
        // the test fails at this request.
        try (InputStream in = new URL("http://www.app.example:80/" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
