/*
 * Exercises the settings hub and the screens it opens (contact dialog, feedback, cache clearing,
 * update check and about) against the backend replacement held in the server field. Each test
 * reaches settings through the center tab of a fresh main screen, acts through clicks, and checks
 * dialogs, toasts, started intents, files and the feedback the backend kept. Update tests change
 * the versions the backend reports and tearDown puts them back. updateDialog finds the update
 * dialog by its title, since other dialogs can open on the way.
 */
package com.valtatia.customer;

import static com.valtatia.customer.AppTestSupport.clearPreferences;
import static com.valtatia.customer.AppTestSupport.logInFromCenterTab;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.startToMain;
import static com.valtatia.customer.AppTestSupport.switchTab;
import static com.valtatia.customer.AppTestSupport.type;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtatia.customer.activity.AboutActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.activity.SettingActivity;
import com.valtatia.customer.activity.SuggestActivity;
import com.valtatia.customer.widget.CenterItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = server();
        // The store keeps one preferences object per process: start each test as a fresh install.
        clearPreferences();
    }

    @After
    public void tearDown() {
        // Under these values the app, at version 1.0 as the about test reads, finds no new
        // version; tests that raise the versions to 1.1 rely on this reset so later tests start
        // without an update.
        server.setAppVersions("1.0", "0.9");
    }

    private static SettingActivity openSettings(MainActivity main) {
        switchTab(main, R.id.tab_center);
        main.findViewById(R.id.view_center_setting).performClick();
        return next(main);
    }

    private static boolean toastIs(Activity a, int resId) {
        // Compares against the latest toast only, so a matching toast that another one has
        // followed no longer counts.
        return a.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The update dialog once the app shows it. */
    private static Dialog updateDialog(Activity a) {
        String title = a.getString(R.string.have_new_version);
        // The latest dialog must be showing, have a title view and carry the new-version title,
        // since another dialog, or one without that view, can be the latest while the check runs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Cancels as the back key does; the dialog hands the cancel on through the main looper. */
    private static void cancel(Dialog d) {
        d.cancel();
        // Idling runs the posted cancel handling, so its effects, such as a finished activity, are
        // visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsHubContactDialogClosesOnCancel() {
        SettingActivity settings = openSettings(startToMain());
        // The positive button only dismisses the contact dialog; no activity is started.
        settings.findViewById(R.id.btn_dialog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.contactCSRForPermission), text(dialog, R.id.message));
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void callsCustomerServiceWithTheNumberFromStrings() {
        SettingActivity settings = openSettings(startToMain());
        settings.findViewById(R.id.btn_dialog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button places the call: it dismisses the dialog and starts ACTION_CALL with
        // the number from the string resources as a tel URI.
        dialog.findViewById(R.id.negative_button).performClick();
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void feedbackReachesTheBackend() {
        MainActivity main = startToMain();
        logInFromCenterTab(main, "13800000001");
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.btn_advice).performClick();
        SuggestActivity suggest = next(settings);
        // The counter counts the raw text: 12 characters including two spaces at each end leave
        // 200 − 12 = 188, while the backend keeps the trimmed 8 characters under user id 1.
        type(suggest, R.id.feedback_input, "  希望增加夜间模式  ");
        assertEquals("还可以输入188字", ((TextView) suggest.findViewById(R.id.feedback_input_count)).getText().toString());
        suggest.findViewById(R.id.head_right_text).performClick();
        waitFor(suggest::isFinishing);
        assertTrue(toastIs(suggest, R.string.thanks_for_suggest));
        // The backend keeps feedback in arrival order, so the newest entry is the last one.
        JsonObject kept = server.feedback().get(server.feedback().size() - 1);
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
        assertEquals(1, kept.get("userId").getAsInt());
    }

    @Test
    public void feedbackRefusedWithoutLoginOrText_andCutAt200() {
        MainActivity main = startToMain();
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.btn_advice).performClick();
        SuggestActivity suggest = next(settings);
        EditText input = suggest.findViewById(R.id.feedback_input);
        // Counted before any attempt, so the final size proves that only the last, valid
        // submission reached the backend.
        int before = server.feedback().size();
        input.setText("反馈");
        // While logged out the send is refused with the login hint before the text is looked at.
        suggest.findViewById(R.id.head_right_text).performClick();
        assertTrue(toastIs(suggest, R.string.hint_login_required));

        logInFromCenterTab(main, "13800000001");
        input.setText("   ");
        // Whitespace alone counts as empty once trimmed, so it is refused and the screen stays
        // open.
        suggest.findViewById(R.id.head_right_text).performClick();
        assertTrue(toastIs(suggest, R.string.hint_feedback_empty));
        assertFalse(suggest.isFinishing());

        // The field holds at most 200 characters: 250 typed leave 200, the counter reads 0 left,
        // and exactly those 200 are sent.
        input.setText("好".repeat(250));
        assertEquals(200, input.getText().length());
        assertEquals("还可以输入0字", ((TextView) suggest.findViewById(R.id.feedback_input_count)).getText().toString());
        suggest.findViewById(R.id.head_right_text).performClick();
        waitFor(suggest::isFinishing);
        List<JsonObject> kept = server.feedback();
        assertEquals(before + 1, kept.size());
        assertEquals("好".repeat(200), kept.get(kept.size() - 1).get("content").getAsString());
    }

    @Test
    public void clearCacheEmptiesImageCachesAndPictureFolder() throws Exception {
        MainActivity main = startToMain();
        // Seeds each place the clear must empty: a picture in the app's folder on external
        // storage, a bitmap in the image loader's memory cache and a file in its disk cache
        // directory.
        File pic = new File(Environment.getExternalStorageDirectory(), "valtatia/pic/a.jpg");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
        ImageLoader loader = ImageLoader.getInstance();
        loader.getMemoryCache().put("http://x/a.png", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        File disk = new File(loader.getDiskCache().getDirectory(), "b.jpg");
        disk.getParentFile().mkdirs();
        Files.write(disk.toPath(), new byte[] { 4 });

        SettingActivity settings = openSettings(main);
        CenterItem item = settings.findViewById(R.id.btn_clear);
        item.performClick();
        // The item shows its loading state right after the click, so clearing runs beyond the
        // click and the test waits for it to end before checking.
        assertTrue(item.isLoading());
        waitFor(() -> !item.isLoading());
        assertTrue(toastIs(settings, R.string.cleared_cache));
        assertFalse(pic.exists());
        assertFalse(disk.exists());
        assertTrue(loader.getMemoryCache().keys().isEmpty());
    }

    @Test
    public void optionalUpdateFromMainDownloadsAndInstalls() throws Exception {
        server.setAppVersions("1.1", "0.9");
        // The download target lies on external storage, which the shadow reports as mounted from
        // here on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valtatia/app/ylxl.apk";
        MainActivity main = startToMain();
        // The downloaded archive and the installed app carry the same package and certificate.
        Signature cert = new Signature(new byte[] { 7, 7, 7 });
        // The installed package and the archive info registered for the apk path carry the same
        // certificate; the manual-check test registers none, and there the downloaded file is
        // refused.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures =
                new Signature[] { cert };
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[] { cert };
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk, archive);

        Dialog dialog = updateDialog(main);
        assertEquals(main.getString(R.string.confirm_to_download), text(dialog, R.id.message));
        // The negative button starts the download: the progress bar appears and the same button
        // turns into cancel.
        dialog.findViewById(R.id.negative_button).performClick();
        ProgressBar progress = dialog.findViewById(R.id.progress);
        assertTrue(progress.isShown());
        assertEquals(main.getString(R.string.btn_cancel), text(dialog, R.id.negative_button));

        // Success shows its message at 100 percent, the file holds the bytes the backend served,
        // and an install intent opens the apk as a file URI with the package-archive MIME type.
        waitFor(() -> main.getString(R.string.download_succ_tip).equals(text(dialog, R.id.message)));
        assertEquals(100, progress.getProgress());
        assertEquals("ylxl-1.1", Files.readString(new File(apk).toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + apk, install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Cancelling an optional update closes only the dialog; the main screen keeps running.
        cancel(dialog);
        assertFalse(main.isFinishing());
    }

    @Test
    public void manualUpdateCheck_noneOptionalCancelAndRejectedArchive() {
        SettingActivity settings = openSettings(startToMain());
        settings.findViewById(R.id.btn_upgrade).performClick();
        // At the reset versions the manual check only toasts that there is no new version.
        waitFor(() -> toastIs(settings, R.string.no_new_version));

        server.setAppVersions("1.1", "0.9");
        settings.findViewById(R.id.btn_upgrade).performClick();
        Dialog dialog = updateDialog(settings);
        // Cancelled while downloading: no install, the app goes on.
        dialog.findViewById(R.id.negative_button).performClick();
        cancel(dialog);
        // Half a second of main-looper time lets anything the cancelled download still posts run,
        // so a late install intent would show up below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());

        // A new dialog's button starts again; a file that is no signed archive of this app is refused.
        settings.findViewById(R.id.btn_upgrade).performClick();
        Dialog again = updateDialog(settings);
        again.findViewById(R.id.negative_button).performClick();
        // With no archive info registered for the apk, the file fails the check: the dialog shows
        // the failure message, its button offers the download again, and no install starts.
        waitFor(() -> settings.getString(R.string.download_failure).equals(text(again, R.id.message)));
        assertEquals(settings.getString(R.string.btn_confirm_download), text(again, R.id.negative_button));
        assertNull(shadowOf(settings).getNextStartedActivity());
        cancel(again);
    }

    @Test
    public void forcedUpdateCancelledClosesTheApp() {
        // With both values at 1.1 the update is forced: cancelling its dialog finishes the main
        // screen.
        server.setAppVersions("1.1", "1.1");
        MainActivity main = startToMain();
        Dialog dialog = updateDialog(main);
        cancel(dialog);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensCertificate() {
        SettingActivity settings = openSettings(startToMain());
        settings.findViewById(R.id.btn_about).performClick();
        AboutActivity about = next(settings);
        // The about screen shows the app version, 1.0; the certificate link opens a web screen
        // titled with the certificate string and loading the company's certificate page.
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        about.findViewById(R.id.about_certified_text).performClick();
        Activity web = next(about);
        assertEquals(about.getString(R.string.certifiedInfo), web.getIntent().getStringExtra("head"));
        assertEquals("http://www.company.example:80/certifiedInformation",
                shadowOf((WebView) web.findViewById(R.id.layout_webview)).getLastLoadedUrl());
    }
}
