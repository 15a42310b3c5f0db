/*
 * Collects disposables in an OpenHashSet so they can be disposed together, guarding the set with
 * the object's monitor and a volatile flag that is checked before and again inside the lock. After
 * dispose the container stays disposed: add disposes its argument and returns false, and remove,
 * delete and size report nothing. dispose detaches the set under the lock, disposes the members
 * outside it, and rethrows collected failures once every member has been tried.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;

import app.disposable.DisposableContainer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.internal.functions.ObjectHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Volatile so that unlocked fast-path reads see a dispose done on another thread.
     */
    volatile boolean disposed;
    /**
     * Created lazily on the first add and set to null by dispose.
     */
    OpenHashSet<Disposable> resources;

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                // Rechecked under the lock because dispose may have run after the unlocked test.
                if (!this.disposed) {
                    OpenHashSet<Disposable> res = this.resources;
                    if (res == null) {
                        res = new OpenHashSet<>();
                        this.resources = res;
                    }
                    // The set keeps one entry per disposable, yet true is returned even when it
                    // was already present.
                    res.add(disposable);
                    return true;
                }
            }
        }
        // Anything offered after dispose is released at once instead of being held.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> res = this.resources;
            // Removal alone does not dispose the member; delete does that.
            if (res != null && res.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes only a member that was actually removed, so a disposable not in the container
        // is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        ArrayList list;
        if (set == null) {
            return;
        }
        list = null;
        // The instanceof test also skips the empty null slots of the key array.
        for (Object obj : set.keys()) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    // Fatal errors such as VirtualMachineError are rethrown at once; others are
                    // collected so the remaining members still get disposed.
                    Exceptions.throwIfFatal(th);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th);
                }
            }
        }
        if (list != null) {
            // A single failure is rethrown directly, with checked exceptions wrapped in a
            // RuntimeException; two or more become one CompositeException.
            if (list.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.resources;
            // Clearing the field under the lock keeps concurrent add and remove away from the set
            // being disposed.
            this.resources = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = this.resources;
            return set != null ? set.size() : 0;
        }
    }
}
