/*
 * Holds the process-wide RxJava schedulers, each created through an RxJavaPlugins init hook and
 * handed out through the matching on-hook so installed handlers can swap them.
 */
package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class Schedulers {
    static final Scheduler computation;
    static final Scheduler io;
    static final Scheduler newThread;
    static final Scheduler single;
    static final Scheduler trampoline;

    public static Scheduler io() {
        // Handlers installed after startup still apply, because the hook is consulted on every
        // call.
        return RxJavaPlugins.onIoScheduler(io);
    }

    public static Scheduler from(Executor executor) {
        // Builds a new scheduler around the executor on each call, with false leaving its workers
        // non-interruptible.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    static {
        // Each init hook receives a supplier rather than a scheduler, so a handler that returns
        // its own scheduler without calling the supplier leaves the default unbuilt.
        computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        io = RxJavaPlugins.initIoScheduler(new IoSupplier());
        newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
        // trampoline is the only scheduler taken directly rather than through a supplier.
        trampoline = TrampolineScheduler.instance();
        // single is backed by TrampolineSupplier, whose holder builds a SingleScheduler, not the
        // trampoline instance set above.
        single = RxJavaPlugins.initSingleScheduler(new TrampolineSupplier());
    }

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

    /**
     * Each holder builds its scheduler only when its class is first initialized, which happens
     * when the supplier reads instance.
     */
    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static final class TrampolineHolder {
        static final Scheduler instance = new SingleScheduler();
    }
}
