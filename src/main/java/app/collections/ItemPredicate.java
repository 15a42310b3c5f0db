/*
 * Declares a reactive item source that can also test whether an item matches.
 */
package app.collections;

import io.reactivex.ObservableSource;

public interface ItemPredicate<T> extends ObservableSource<T> {
    boolean matches(T param1);

}
