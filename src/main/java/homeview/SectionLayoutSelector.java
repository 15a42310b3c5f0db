package homeview;

import app.callbacks.ViewIdListener;

/**
 * Row listener of the home sections' list: each section takes its own clicks through its click
 * listeners, so a click on a section's row itself does nothing.
 */
public class SectionLayoutSelector implements ViewIdListener {
    @Override
    public void onIdChanged(int position, int viewId) {
    }
}
