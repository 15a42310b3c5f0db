/*
 * Routes clicks from the link list to the profile view model's link handling rather than to its
 * row handling.
 */
package app.profile;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class ProfileClickListener implements ViewIdListener {

    public final ProfileViewModel profile;

    public ProfileClickListener(ProfileViewModel profile) {
        super();
        this.profile = profile;
    }

    @Override
    public final void onIdChanged(int newId, int oldId) {
        // newId is passed on as the link index, so link clicks never go through the row dispatch
        // in ProfileViewModel.onIdChanged.
        ProfileViewModel.handleItemClick(this.profile, newId, oldId);
    }

    @Override
    public void onViewEvent(View view, int eventType) {
        ViewIdDispatcher.dispatchViewId(this, view, eventType);
    }
}
