package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import p8.b_2;
import p8.d_2;
import p8.f_2;
import p8.g_2;
import p8.o_2;
import p8.p_2;

/**
 * Holds the default schedulers, built once in the static block through RxJavaPlugins.
 */
public final class Schedulers {
    static final Scheduler computation;
    static final Scheduler io;
    static final Scheduler newThread;
    static final Scheduler single;
    static final Scheduler trampoline;

    public static Scheduler io() {
        return RxJavaPlugins.n(io);
    }

    /**
     * Builds a new scheduler on every call; nothing is cached.
     */
    public static Scheduler from(Executor executor) {
        return new d_2(executor, false);
    }

    public static Scheduler newThread() {
        return RxJavaPlugins.p(newThread);
    }

    public static Scheduler computation() {
        return RxJavaPlugins.r(computation);
    }

    static {
        computation = RxJavaPlugins.g(new ComputationSupplier());
        io = RxJavaPlugins.d(new IoSupplier());
        newThread = RxJavaPlugins.e(new NewThreadSupplier());
        // single is the only scheduler taken directly rather than through a supplier.
        single = p_2.a();
        trampoline = RxJavaPlugins.f(new TrampolineSupplier());
    }

    /**
     * Each supplier reads a holder class, so that scheduler is created only when the holder is
     * first touched.
     */
    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    static final class TrampolineSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return TrampolineHolder.instance;
        }
    }

    static final class ComputationHolder {
        static final Scheduler instance = new o_2();
    }

    static final class IoHolder {
        static final Scheduler instance = new b_2();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new f_2();
    }

    static final class TrampolineHolder {
        static final Scheduler instance = new g_2();
    }
}
