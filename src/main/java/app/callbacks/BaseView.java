/*
 * Declares one method taking a Runnable, the contract through which callers hand a view work to
 * run.
 */
package app.callbacks;

public interface BaseView {

    void runOnUiThread(Runnable runnable);
}
