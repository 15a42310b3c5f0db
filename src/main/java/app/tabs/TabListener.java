/*
 * Callback for showing one tab by screen and resource id, or clearing all tabs.
 */
package app.tabs;

import androidx.annotation.IdRes;

public interface TabListener {
    void showTab(int screenId, @IdRes int resId);
    void clearTabs();
}
