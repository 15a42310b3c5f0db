/*
 * Host the profile view model uses for context, activity and positive rating.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;

public interface ProfileView {
    Context getContext();

    Activity getActivity();

    void onRatePositive();
}
