package lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A {@link LifecycleListener} implementation to track registered {@link Target}
 * instances and delegate to them when the lifecycle changes.
 */
public final class LifecycleObserverRegistry implements LifecycleListener {
    /**
     * Observers are held weakly, so one with no other reference can disappear after garbage
     * collection without removeObserver. WeakHashMap is not synchronized, so use from several
     * threads needs outside locking.
     */
    private final Set<Target<?>> observers =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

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
    public List<Target<?>> getObservers() {
        return Util.getSnapshot(observers);
    }

    @Override
    public void onStart() {
        // Observers are called in the set's iteration order, which a WeakHashMap does not define.
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onDestroy();
        }
    }

    public void addObserver(@NonNull Target<?> observer) {
        observers.add(observer);
    }

    public void removeObserver(@NonNull Target<?> observer) {
        observers.remove(observer);
    }
}
