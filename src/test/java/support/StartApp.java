/*
 * A single test walks the app screen by screen. The launcher intent is built into an activity, and
 * settle() runs the app until it starts another activity or its quiet window ends. write() then
 * records the built screen, and the intent settle() returned becomes the next screen. The walk
 * stops when nothing is started or after MAX_SCREENS. Native graphics mode lets draw() paint real
 * pixels for the PNGs, and nothing clears preferences or the database first.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/**
 * The start command (./build.sh start): starts the stand-in server and the app's launcher activity
 * in Robolectric, follows the screens the app opens by itself, and writes for each one its
 * activity, its visible texts and a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int MAX_SCREENS = 10;
    /**
     * A fixed window per screen, counted from the start of settle() and not reset by activity, so
     * a screen that opens nothing costs about 4 s.
     */
    private static final long QUIET_MS = 4_000;

    @Test
    public void start() throws Exception {
        ShopServer.start();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.valnelio.retailakbase.FacebookInitProvider");
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed (the splash logs its key hash); Robolectric's package has no signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        File dir = new File("target/start");
        dir.mkdirs();
        try (PrintStream report = new PrintStream(new FileOutputStream(new File(dir, "screens.txt")), true)) {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
                // The class comes from the started intent's component by reflection. asSubclass
                // throws ClassCastException if it is not an Activity, and an intent without a
                // component fails with NullPointerException.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                // Settling happens before writing, so the recorded texts and image show the screen
                // after up to 4 s of its own work, even when it has already started the next one.
                next = settle(app);
                write(controller.get(), screen, dir, report);
            }
        }
    }

    /** Lets the app run (main looper, its timers, background threads) until it opens another screen or stays quiet. */
    private static Intent settle(Application app) throws InterruptedException {
        long quietUntil = System.currentTimeMillis() + QUIET_MS;
        while (System.currentTimeMillis() < quietUntil) {
            // idleFor moves the paused looper's clock 100 ms per round, so delayed messages such
            // as a timer fire. The sleep below lets background threads progress in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void write(Activity activity, int screen, File dir, PrintStream report) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // For example, screen 3 showing IntroActivity is named 03-IntroActivity, in both the
        // report line and the PNG file name.
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        String line = name + " (" + activity.getClass().getName() + "): " + String.join(" | ", texts);
        report.println(line);
        System.out.println(line);
        // A window that was never laid out has zero size, and createBitmap throws on that, so only
        // the text line is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Off-screen views (a pager's neighbouring pages) are not on the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts add nothing; the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
