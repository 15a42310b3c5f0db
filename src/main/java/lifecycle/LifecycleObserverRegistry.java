package lifecycle;

import androidx.annotation.NonNull;

import lists.SafeLists;
import observer.LifecycleObserver2;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A {@link LifecycleListener} implementation to track registered {@link LifecycleObserver2}
 * instances and delegate to them when the lifecycle changes.
 */
public final class LifecycleObserverRegistry implements LifecycleListener {
    /**
     * Observers are held weakly, so one with no other reference can disappear after garbage
     * collection without removeObserver. WeakHashMap is not synchronized, so use from several
     * threads needs outside locking.
     */
    private final Set<LifecycleObserver2<?>> observers =
            Collections.newSetFromMap(new WeakHashMap<LifecycleObserver2<?>, Boolean>());

    /**
     * Removes all registered observers and does not deliver any further signals.
     */
    public void clear() {
        observers.clear();
    }

    /**
     * Returns a list of all observers that were added but have not been cleared by garbage
     * collection.
     */
    @NonNull
    public List<LifecycleObserver2<?>> getObservers() {
        return SafeLists.snapshot(observers);
    }

    @Override
    public void onStart() {
        // Observers are called in the set's iteration order, which a WeakHashMap does not define.
        for (LifecycleObserver2<?> target : SafeLists.snapshot(observers)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleObserver2<?> target : SafeLists.snapshot(observers)) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleObserver2<?> target : SafeLists.snapshot(observers)) {
            target.onDestroy();
        }
    }

    public void addObserver(@NonNull LifecycleObserver2<?> observer) {
        observers.add(observer);
    }

    public void removeObserver(@NonNull LifecycleObserver2<?> observer) {
        observers.remove(observer);
    }
}
