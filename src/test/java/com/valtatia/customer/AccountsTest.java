/*
 * Robolectric tests that drive the started app through its account jobs against the backend server
 * from AppTestSupport: signup with an SMS code, login checks, password reset and change, logout, a
 * login from another device, the gesture lock and do-not-disturb. Each test reaches the app
 * through openLogin, which builds MainActivity once and keeps it in main for the later helpers.
 * Input is simulated with clicks, typed text and touch events, and the main looper is advanced
 * with idle so that countdowns and posted work run. register and call act as a second client that
 * talks to the backend over HTTP directly. setUp clears the preferences so that every test starts
 * logged out, and tearDown restores the default time zone, which notificationDefaultsAtHour
 * changes.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.startAndEnterGuide;
import static com.valtatia.customer.AppTestSupport.switchTab;
import static com.valtatia.customer.AppTestSupport.type;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtatia.customer.activity.ForgetActivity;
import com.valtatia.customer.activity.GestureEditActivity;
import com.valtatia.customer.activity.GestureVerifyActivity;
import com.valtatia.customer.activity.GuideActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.ModifyActivity;
import com.valtatia.customer.activity.PrivateManageActivity;
import com.valtatia.customer.activity.SettingGestureActivity;
import com.valtatia.customer.activity.SignupActivity;
import com.valtatia.customer.activity.XieYiActivity;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.chat.NotificationHelper;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.HashUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Accounts: each job from the center tab of the started app, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The backend supplied by AppTestSupport; lastCode(mobile) gives the latest SMS code it issued
     * to a number.
     */
    private BackendServer server;
    /**
     * Set by the first openLogin of a test and reused by back, screenOffAndBack, openPrivate and
     * the assertions on the center tab.
     */
    private ActivityController<MainActivity> main;
    /**
     * The default zone captured when the test instance is created, restored after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        server = server();
        // PreferenceStore keeps the first test's preferences object for the JVM: start each test logged out
        clearPreferences();
    }

    @After
    public void tearDown() {
        // notificationDefaultsAtHour moves the default zone, so it is put back to keep other tests
        // on the original zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void signsUpWithTheIssuedCodeAndLogsInWithTheNewAccount() throws Exception {
        LoginActivity login = openLogin();
        SignupActivity signup = next(click(login, R.id.btn_head_right));
        XieYiActivity agreement = next(click(signup, R.id.textView3));
        WebView web = agreement.findViewById(R.id.webview);
        assertEquals("file:///android_asset/Consultation.html", shadowOf(web).getLastLoadedUrl().trim());
        // Opening the asset throws if Consultation.html is not bundled, so this checks that the
        // page the agreement loads exists.
        RuntimeEnvironment.getApplication().getAssets().open("Consultation.html").close();

        // a refused request stops the countdown at once
        TextView getCode = signup.findViewById(R.id.sign_up_get_code);
        type(signup, R.id.phone_number_input, "13800000001");
        // 13800000001 is already registered on the backend: the button stays disabled while the
        // request runs, then the refusal re-enables it with a toast and the first label.
        getCode.performClick();
        assertFalse(getCode.isEnabled());
        waitFor(getCode::isEnabled);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());

        String mobile = "13755500001";
        type(signup, R.id.phone_number_input, mobile);
        getCode.performClick();
        // Waits until the backend has issued a code to the number.
        waitFor(() -> server.lastCode(mobile) != null);
        int left = seconds(getCode);
        // The countdown starts at 180 seconds, and a little may already have elapsed.
        assertTrue(left > 170 && left <= 180);
        // Advancing the looper by 60 seconds lowers the shown seconds by exactly 60.
        idle(60);
        assertEquals(left - 60, seconds(getCode));

        type(signup, R.id.password_input, "abc123");
        click(signup, R.id.head_right_text);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The x prefix makes a code of the wrong value, so the backend refuses it.
        type(signup, R.id.username_input, "x" + server.lastCode(mobile));
        ((CheckBox) signup.findViewById(R.id.check_box1)).setChecked(false);
        click(signup, R.id.head_right_text);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) signup.findViewById(R.id.check_box1)).setChecked(true);
        click(signup, R.id.head_right_text);
        waitFor(() -> !signup.isLoading());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Together with the 60 seconds above this makes left - 1 seconds, one short of the
        // countdown; the 2 seconds below pass it, and the button is usable again.
        idle(left - 61);
        assertFalse(getCode.isEnabled());
        idle(2);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        type(signup, R.id.username_input, server.lastCode(mobile));
        click(signup, R.id.head_right_text);
        waitFor(signup::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful signup stores the phone and a positive user id.
        assertEquals(mobile, prefs().getString("userphone", null));
        assertTrue(prefs().getInt("userid", -1) > 0);

        // Login is still open under the finished signup and accepts the new account.
        type(login, R.id.user_phone_num, mobile);
        type(login, R.id.user_password, "abc123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void logsInAndTheCenterTabShowsTheUser() {
        LoginActivity login = openLogin();
        // Before login, the center tab shows the not-logged-in label.
        assertEquals("未登录", centerPhone());
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The checks come in this order: empty phone, empty password, phone format, then password
        // rule. 12345678901 fails the format and 12345 fails the length.
        type(login, R.id.user_phone_num, "12345678901");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_password, "12345");
        click(login, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_phone_num, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码需为6-15位字母或数字", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_password, "654321");
        click(login, R.id.btn_login);
        // A wrong password passes the local checks and is refused by the backend, so Login stays
        // open.
        waitFor(() -> !login.isLoading());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.user_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The backend's existing account 13800000001 with password 123456 maps to user id 1, chat
        // id u1, status 1 and sex 1.
        assertEquals(1, prefs().getInt("userid", -1));
        assertEquals("13800000001", prefs().getString("last_user_phone", null));
        assertEquals("u1", prefs().getString("HX_userid", null));
        assertEquals("1", prefs().getString("userStatus", null));
        assertEquals(1, UserManager.getInstance().getRecord().getSex());

        // Bringing Main to the front refreshes the center tab with the logged-in phone.
        back();
        assertEquals("手机号：13800000001", centerPhone());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.button_center_service_logout).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.button_center_not_login_login).getVisibility());
    }

    @Test
    public void resetsAForgottenPasswordWithTheSmsCode() {
        String mobile = "13755500003";
        register(mobile, "old123");
        // The signup code is kept so that the wait below can tell when the reset code has been
        // issued.
        String signupCode = server.lastCode(mobile);
        LoginActivity login = openLogin();
        ForgetActivity forget = next(click(login, R.id.btn_forget));
        TextView send = forget.findViewById(R.id.sendCodeButton);
        type(forget, R.id.phoneInput, "13755500002");
        send.performClick();
        waitFor(send::isEnabled);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // After a refusal the button reads "重新获取验证码" rather than the first label.
        assertEquals("重新获取验证码", send.getText().toString());

        type(forget, R.id.phoneInput, mobile);
        send.performClick();
        waitFor(() -> !server.lastCode(mobile).equals(signupCode));
        assertFalse(send.isEnabled());
        int left = seconds(send);
        // 61 seconds on the looper lower the countdown by exactly 61.
        idle(61);
        assertEquals(left - 61, seconds(send));

        type(forget, R.id.codeInput, server.lastCode(mobile));
        type(forget, R.id.passwordInput, "new123");
        click(forget, R.id.submitButton);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        type(login, R.id.user_phone_num, mobile);
        // The old password is refused once the reset is done.
        type(login, R.id.user_password, "old123");
        click(login, R.id.btn_login);
        waitFor(() -> !login.isLoading());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_password, "new123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void changesThePasswordThenLogsInAgain() {
        String mobile = "13755500004";
        logIn(mobile);
        ModifyActivity modify = next(click(openPrivate(), R.id.privite_modify_item));
        // As the messages show, new_password is the original-password field and confirm_password
        // holds the new password; both are checked locally before any request.
        click(modify, R.id.btn_head_right);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.new_password, "abc123");
        click(modify, R.id.btn_head_right);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.confirm_password, "abc123");
        click(modify, R.id.btn_head_right);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        // The underscore breaks the letters-or-digits rule.
        type(modify, R.id.confirm_password, "ab_123");
        click(modify, R.id.btn_head_right);
        assertEquals("密码需为6-15位字母或数字", ShadowToast.getTextOfLatestToast());
        // A wrong original password is refused only by the backend.
        type(modify, R.id.new_password, "wrong1");
        type(modify, R.id.confirm_password, "new123");
        click(modify, R.id.btn_head_right);
        waitFor(() -> !modify.isLoading());
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.new_password, "abc123");
        click(modify, R.id.btn_head_right);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change logs the user out, clearing the id and phone.
        assertEquals(-1, prefs().getInt("userid", -1));
        assertNull(prefs().getString("userphone", null));

        // ModifyActivity opens Login, and logging in there starts MainActivity.
        LoginActivity relogin = next(modify);
        type(relogin, R.id.user_phone_num, mobile);
        type(relogin, R.id.user_password, "new123");
        click(relogin, R.id.btn_login);
        waitFor(relogin::isFinishing);
        assertEquals(MainActivity.class.getName(), startedBy(relogin));
    }

    @Test
    public void logsOutFromTheCenterTabDialog() {
        logIn("13755500005");
        boolean[] told = {false};
        // Records whether logging out tells the application's session listeners.
        UserApplication.getInstance().addSessionListener(() -> told[0] = true);

        click(main.get(), R.id.button_center_service_logout);
        // Cancelling the dialog keeps the session.
        dialog().findViewById(R.id.negative_button).performClick();
        assertEquals("13755500005", prefs().getString("userphone", null));

        click(main.get(), R.id.button_center_service_logout);
        dialog().findViewById(R.id.positive_button).performClick();
        // Runs the work the logout posts before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, prefs().getInt("userid", -1));
        assertNull(prefs().getString("userphone", null));
        assertFalse(prefs().contains("HX_userid"));
        assertTrue(told[0]);
        assertEquals("未登录", centerPhone());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.button_center_not_login_login).getVisibility());
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOutWhenTheAppComesBack() {
        String mobile = "13755500006";
        logIn(mobile);
        screenOffAndBack();
        // About one second of wall-clock time passes with nothing started, so a still-valid
        // session is left alone.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(mobile, prefs().getString("userphone", null));

        // The same account logs in from the other device; when this app next comes back it clears
        // the user id and starts Login with isRelogin set.
        call("login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + HashUtil.md5("abc123") + "\"}");
        screenOffAndBack();
        waitFor(() -> prefs().getInt("userid", -1) == -1);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isRelogin", false));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void setsAGestureAndTheLockAsksForItAfterTheScreenWentOff() {
        logIn("13755500007");
        SettingGestureActivity setting = next(click(openPrivate(), R.id.privite_gesture_item));
        ToggleButton toggle = setting.findViewById(R.id.btn_enable);
        // With no gesture stored, the toggle stays off and opens GestureEditActivity.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        GestureEditActivity edit = next(setting);

        TextView tip = edit.findViewById(R.id.tipText);
        // Two points are too few for a gesture.
        draw(edit, 1, 2);
        assertEquals("最少链接3个点, 请重新输入", tip.getText().toString());
        // a phone-width screen: the gesture starts in the grid's bottom-right cell
        draw(edit, 9, 7);
        assertEquals("", tip.getText().toString());
        draw(edit, 1, 5, 9);
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        // Advances the clock past the pause after the error before drawing again.
        idle(1.3);
        draw(edit, 9, 8, 7);
        assertTrue(edit.isFinishing());
        assertEquals("987", prefs().getString("gesture_password", null));
        assertTrue(prefs().getBoolean("gesture_enable", false));
        // With a gesture stored, two clicks end disabled and a third enables it again.
        toggle.performClick();
        toggle.performClick();
        assertFalse(prefs().getBoolean("gesture_enable", true));
        toggle.performClick();
        assertTrue(prefs().getBoolean("gesture_enable", false));

        screenOffAndBack();
        GestureVerifyActivity verify = next(main.get());
        // The masked phone keeps the first three and last four digits.
        assertEquals("137****0007", ((TextView) verify.findViewById(R.id.maskedPhoneText)).getText().toString());
        draw(verify, 1, 5, 9);
        // A wrong drawing leaves four tries; the next test uses up all five.
        assertEquals("密码错误,还可尝试4次", ((TextView) verify.findViewById(R.id.tipText)).getText().toString());
        idle(1.3);
        draw(verify, 9, 8, 7);
        assertTrue(verify.isFinishing());
        assertEquals("13755500007", prefs().getString("userphone", null));

        // Coming back without the screen going off asks for no gesture.
        back();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        screenOffAndBack();
        GestureVerifyActivity forgot = next(main.get());
        // Forgetting the gesture logs out and opens Login.
        click(forgot, R.id.forgetButton);
        assertEquals(-1, prefs().getInt("userid", -1));
        assertEquals(LoginActivity.class.getName(), startedBy(forgot));
    }

    @Test
    public void fiveWrongGesturesLogOutToTheLoginScreen() {
        logIn("13755500008");
        // Stores gesture 123 directly, so 7-8-9 is wrong on each of the five tries.
        prefs().edit().putString("gesture_password", "123").putBoolean("gesture_enable", true).commit();
        screenOffAndBack();
        GestureVerifyActivity verify = next(main.get());
        for (int i = 0; i < 5; i++) {
            idle(1.3);
            draw(verify, 7, 8, 9);
        }
        assertTrue(verify.isFinishing());
        assertEquals(-1, prefs().getInt("userid", -1));
        assertEquals(LoginActivity.class.getName(), startedBy(verify));
    }

    @Test
    public void doNotDisturbIsStoredAndSilencesNotificationsAtNight() {
        logIn("13755500009");
        ToggleButton dnd = openPrivate().findViewById(R.id.dnd_toggle);
        assertFalse(dnd.isChecked());
        dnd.performClick();
        assertTrue(prefs().getBoolean("shared_key_dnd", false));
        // At 2 a.m. with do-not-disturb on, sound and vibration are taken out of the defaults; at
        // noon, or once it is off, all defaults are used.
        assertEquals(~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE), notificationDefaultsAtHour(2));
        assertEquals(Notification.DEFAULT_ALL, notificationDefaultsAtHour(12));
        dnd.performClick();
        assertEquals(Notification.DEFAULT_ALL, notificationDefaultsAtHour(2));
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferences prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getPreferences();
    }

    /** The app from its start (splash, first-run guide, Main) to the center tab's sign-in button, then Login. */
    private LoginActivity openLogin() {
        // The first call in a test starts the app through splash and guide into Main's center tab;
        // later calls reuse it.
        if (main == null) {
            GuideActivity guide = startAndEnterGuide();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
            switchTab(main.get(), R.id.tab_center);
        }
        // next gives the activity that the click started.
        return next(click(main.get(), R.id.button_center_not_login_login));
    }

    /** An account that another client registered on the backend (password abc123), logged in from the center tab. */
    private void logIn(String mobile) {
        register(mobile, "abc123");
        LoginActivity login = openLogin();
        type(login, R.id.user_phone_num, mobile);
        type(login, R.id.user_password, "abc123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Returns to Main so that its center tab shows the logged-in user.
        back();
    }

    private PrivateManageActivity openPrivate() {
        return next(click(main.get(), R.id.view_center_private_manage));
    }

    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the activity so that a click can be passed straight to next.
        return activity;
    }

    private static String startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle(double seconds) {
        // idleFor moves the main looper's clock forward and runs the delayed tasks due in that
        // time, such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Main comes to the front again. */
    private void back() {
        // Runs Main through the whole lifecycle back to resumed, then runs the work posted on
        // resume.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void screenOffAndBack() {
        main.pause();
        // The screen-off broadcast arrives while Main is paused, and the resume below then runs
        // the checks that follow it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        main.stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seconds a code button's countdown shows ("%d秒后重新获取"). */
    private static int seconds(TextView button) {
        String text = button.getText().toString();
        assertTrue(text, text.endsWith("秒后重新获取"));
        // Parses the leading number; for example, 178秒后重新获取 gives 178.
        return Integer.parseInt(text.substring(0, text.indexOf('秒')));
    }

    private String centerPhone() {
        return ((TextView) main.get().findViewById(R.id.text_center_phone)).getText().toString();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Draws through the given cells (1..9, row by row) on the screen's gesture grid, touching the window. */
    private static void draw(Activity activity, int... cells) {
        // The grid is the second child of lockContainer.
        View pattern = ((ViewGroup) activity.findViewById(R.id.lockContainer)).getChildAt(1);
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        pattern.getLocationInWindow(at);
        // The grid is taken as three equal columns across the display width. For example, a width
        // of 1080 gives cells of 360, and cell 5 is then at 540, 540 from the grid's corner.
        int cell = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < cells.length; i++) {
            // Column is (cell - 1) % 3 and row is (cell - 1) / 3, each aimed at the cell's centre.
            float x = (cells[i] - 1) % 3 * cell + cell / 2f, y = (cells[i] - 1) / 3 * cell + cell / 2f;
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The defaults of the new-message notification posted while the local time is the given hour. */
    private int notificationDefaultsAtHour(int hour) {
        // The current UTC hour, from epoch milliseconds.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // The offset that makes the local hour equal hour, kept within -12..+11. For example, hour
        // 2 at UTC hour 20: (2 - 20) % 24 = -18, plus 36 gives 18, % 24 gives 18, minus 12 gives
        // GMT+06:00, and 20 + 6 is 2 the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((hour - utcHour) % 24 + 36) % 24 - 12)));
        Context app = RuntimeEnvironment.getApplication();
        new NotificationHelper(app).addUnread(1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2352).defaults;
    }

    /** Another client (another device) registers an account with the SMS code the backend issued. */
    private void register(String mobile, String password) {
        // Asks for a type 1 code for the number, then registers with it; the password is sent
        // hashed with HashUtil.md5.
        call("returnVerifyCode", "{\"mobile\":\"" + mobile + "\",\"type\":\"1\"}");
        call("register", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + server.lastCode(mobile)
                + "\",\"password\":\"" + HashUtil.md5(password) + "\"}");
    }

    private static void call(String path, String json) {
        try {
            URL url = new URL("http://www.service.example/" + path + "?json=" + URLEncoder.encode(json, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // Marks the requests as coming from another device, which the remote-login test relies
            // on.
            c.setRequestProperty("deviceId", "another-device");
            c.getInputStream().readAllBytes();
        } catch (Exception e) {
            // Any request failure fails the test.
            throw new AssertionError(e);
        }
    }
}
