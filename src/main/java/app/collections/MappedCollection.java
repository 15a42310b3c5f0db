/*
 * Combines position mapping with Reactive Streams subscription control in a single type.
 */
package app.collections;

import org.reactivestreams.Subscription;

public interface MappedCollection<T> extends PositionMapper<T>, Subscription {
}
