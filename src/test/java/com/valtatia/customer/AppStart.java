/*
 * Copies the saved preference files into Robolectric's app data folder, then starts the backend
 * replacement, creates the application and runs the manifest's launcher activity. It follows the
 * launcher to the activity it starts and lets that screen settle. It then prints the screen's
 * visible texts and draws it to a PNG. Last, it waits for pending preference writes and copies the
 * preference files back, so the next run starts where this one ended.
 */
package com.valtatia.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Properties;

/**
 * The start command (README): runs the app as its host does. The backend replacement on loopback,
 * UserApplication, then the manifest's launcher; once the first screen has settled, prints its
 * visible texts and writes it to start.png in the build dir. The app's preferences are kept in
 * start-state/ there between runs (Robolectric gives each run fresh ones). Not a test: run it
 * through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Properties config = new Properties();
        // This resource lists paths for the Android build; the folder of the resource apk stands
        // in as the build dir for state and output.
        try (InputStream in = AppStart.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File build = new File(config.getProperty("android_resource_apk")).getParentFile();
        Path state = build.toPath().resolve("start-state");
        // This is where the app's SharedPreferences files live in the emulated data dir; it is
        // filled before getApplication first creates the application, so the app reads the
        // restored values from the start.
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.valtatia.customer-dataDir").resolve("shared_prefs");
        // On a first run start-state does not exist yet, and copy does nothing.
        copy(state, prefs);

        // Started before the application exists, so the app's fixed URLs already point at loopback
        // when it starts.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher named in the manifest is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances the main looper's paused clock by 1.5 s, so delayed messages the launcher
        // posted within that time run; next then fails if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity screen = AppTestSupport.next(splash);
        // About 2 s of real time in 100 rounds of 20 ms; each round lets callbacks from background
        // requests that reached the main looper run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + texts);
        // The decor view spans the window; at 360×640 dp and hdpi (1.5 px per dp) that is 540×960
        // px. NATIVE graphics mode lets draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(build, "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);

        // waitToFinish is hidden API, so it is called by reflection; it blocks until preference
        // writes queued by apply() are on disk, before the files are copied back.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        copy(prefs, state);
    }

    /**
     * Depth-first and in drawing order. A view that is not shown or has no visible area on screen
     * is skipped with its whole subtree. Any TextView, including buttons and edit fields, adds its
     * non-empty text on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Copies only the top level of the folder, replacing files of the same name; the stream from
     * Files.list must be closed, hence the try. When from is not a folder, nothing happens.
     */
    private static void copy(Path from, Path to) throws Exception {
        if (Files.isDirectory(from)) {
            Files.createDirectories(to);
            try (var files = Files.list(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, to.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
