/*
 * Declares one refresh hook that takes no arguments and returns nothing.
 */
package app.products;

public interface PagingCallback {
    void onRefresh();
}
