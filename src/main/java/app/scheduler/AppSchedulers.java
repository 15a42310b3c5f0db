package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * Provides the RxJava scheduler that runs on the Android main thread.
 */
public final class AppSchedulers {

    /**
     * The Callable reads MainThreadHolder only when it is invoked, so the main-looper Handler is
     * built when the Callable runs, not when this class loads.
     */
    private static final Scheduler mainThreadScheduler =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    return MainThreadHolder.scheduler;
                }
            });

    /**
     * Every call passes through RxAndroidPlugins.onMainThreadScheduler rather than returning the field
     * directly.
     */
    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    /**
     * Initialization-on-demand holder idiom for scheduler class singleton
     */
    private static final class MainThreadHolder {
        static final Scheduler scheduler = new LooperScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
