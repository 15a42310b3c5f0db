package app.callbacks;

/**
 * Told the scroll state of a list (RecyclerView.SCROLL_STATE_*).
 */
public interface ScrollListener {
    void onScrollState(int state);
}
