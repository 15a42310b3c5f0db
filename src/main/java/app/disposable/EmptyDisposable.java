package app.disposable;

import app.collections.MappedList;

/**
 * Stateless constants: INSTANCE always reports disposed and NEVER never does. The queue side is
 * always empty, poll yields null and offer throws, so nothing may be enqueued.
 */
public enum EmptyDisposable implements MappedList<Object> {
    /** Reports itself as disposed. */
    INSTANCE,
    /** Reports itself as not disposed. */
    NEVER;

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public void dispose() {
        // deliberately no-op
    }

    @Override
    public int mapPosition(int requestedMode) {
        // keeps only the bit with value 2 of the requested mode
        return requestedMode & 2;
    }

    @Override
    public Object poll() throws Exception {
        // deliberately returning null
        return null;
    }

    @Override
    public boolean isEmpty() {
        // always empty
        return true;
    }

    @Override
    public void clear() {
        // nothing to clear
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }


}
