package app.collections;

import streams.Subscription;

/**
 * A position mapper that is also a Subscription.
 */
public interface MappedCollection<T> extends PositionMapper<T>, Subscription {
}
