package homeview;

import android.app.Activity;

/**
 * The home screen's host (HomeActivity in drawer mode, HomeFragment in bottom-nav mode): the
 * activity the keyboard is hidden for, and the search field cleared once a search was sent.
 */
public interface ThemeAwareView {
    Activity getActivity();

    void clearSearchText();
}
