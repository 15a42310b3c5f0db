package app.callbacks;

/**
 * Told which tab or page was selected.
 */
public interface PageSelectListener {
    void onPageSelected(int position);
}
