package app.collections;

import io.reactivex.i_2;

/**
 * Tests whether a single item of type T matches.
 */
public interface ItemPredicate<T> extends i_2<T> {
    boolean matches(T param1);

}
