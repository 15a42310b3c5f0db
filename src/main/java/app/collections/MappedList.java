package app.collections;

import app.rx.disposable.Disposable;

/**
 * A position mapper that can also be disposed.
 */
public interface MappedList<T> extends PositionMapper<T>, Disposable {
}
