package app.callbacks;

/**
 * An action with no argument: a toolbar or empty-state button, a retry.
 */
public interface ActionCallback {
    void onAction();
}
