/*
 * Callback reporting an int id together with its checked state as a boolean.
 */
package app.callbacks;

public interface ToggleListener {
    void onToggle(int id, boolean checked);
}
