package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Waiting for the app's background work under Robolectric's paused looper: the main looper is
 * idled (so results posted to the main thread are delivered) until a condition holds.
 */
public final class Background {

    private static final long TIMEOUT_MS = 10_000;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Background() {
    }

    /** Idles the main looper until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for background work");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app's calls still under way land: idles the main looper until no call to the server
     * has been running for a while (at most 5 s). What a test leaves running would otherwise land in
     * the next test, whose app shares the same process-wide repository, preferences and database.
     */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs work off the main thread (where Room allows blocking calls), idling the main looper until it ends. */
    public static <T> T call(Callable<T> work) throws Exception {
        Future<T> future = WORKER.submit(work);
        until(future::isDone);
        return future.get();
    }

    public static void run(Runnable work) throws Exception {
        call(() -> {
            work.run();
            return null;
        });
    }
}
