/*
 * Callbacks a search host receives when a search starts and when the search screen is set up
 * cleared.
 */
package app.ui.search;

public interface SearchActions {
    void onSearchStarted();
    void onSearchCleared();
}
