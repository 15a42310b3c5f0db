package app.callbacks;

/**
 * Told that a section's list has arrived.
 */
public interface OnLoadedListener {
    void onLoaded();
}
