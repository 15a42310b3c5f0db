package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.r_2;

import plugins.SchedulerPlugins;

import java.util.concurrent.Callable;

/**
 * Provides the RxJava scheduler that runs on the Android main thread.
 */
public final class AppSchedulers {

    /**
     * The Callable reads MainThreadHolder only when it is invoked, so the main-looper Handler is
     * built when the Callable runs, not when this class loads.
     */
    private static final r_2 mainThreadScheduler =
            SchedulerPlugins.initMainThread(new Callable<r_2>() {
                @Override
                public r_2 call() throws Exception {
                    return MainThreadHolder.scheduler;
                }
            });

    /**
     * Every call passes through SchedulerPlugins.onMainThread rather than returning the field
     * directly.
     */
    public static r_2 mainThread() {
        return SchedulerPlugins.onMainThread(mainThreadScheduler);
    }

    /**
     * Initialization-on-demand holder idiom for scheduler class singleton
     */
    private static final class MainThreadHolder {
        static final r_2 scheduler = new LooperScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
