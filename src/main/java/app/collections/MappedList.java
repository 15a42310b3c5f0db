/*
 * Combines position mapping with RxJava disposal, so a mapper can be disposed.
 */
package app.collections;

import io.reactivex.disposables.Disposable;

public interface MappedList<T> extends PositionMapper<T>, Disposable {
}
