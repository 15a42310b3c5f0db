/*
 * Callback a toolbar host implements to react when its action button is clicked.
 */
package app.toolbar;

public interface ToolbarActionListener {
    void onActionClicked();
}
