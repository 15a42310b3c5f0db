package app.ui.widgets;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Detects and reports expanding / collapsing of an AppBarLayout.
 *
 * <p>Usage:</p>
 * <pre>
 * {@code
 * appBar.addOnOffsetChangedListener(new AppBarStateListener() {
 *   {@literal @}Override public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
 *     // do something
 *   }
 * });
 * }
 * </pre>
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Only transitions are reported. Repeated offsets that stay in the same band never call
     * onStateChanged again.
     */
    public enum ScrollState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset between the two ends is silent. A first offset of 0 or of
     * the full range does fire.
     */
    private ScrollState scrollState = ScrollState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // An offset of 0 means the bar is fully expanded. Collapsing makes the offset negative.
        if (offset == 0) {
            if (scrollState != ScrollState.EXPANDED) {
                // The callback runs before scrollState is updated.
                onStateChanged(appBarLayout, ScrollState.EXPANDED);
            }
            scrollState = ScrollState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (scrollState != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }
            scrollState = ScrollState.COLLAPSED;
        } else {
            if (scrollState != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE);
            }
            scrollState = ScrollState.IDLE;
        }
    }

    /**
     * Called when the state changes
     *
     * @param appBarLayout The AppBarLayout whose offset changed.
     * @param newState     The new scroll state. One of {@link ScrollState#EXPANDED},
     *                     {@link ScrollState#COLLAPSED} or {@link ScrollState#IDLE}.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState newState);
}
