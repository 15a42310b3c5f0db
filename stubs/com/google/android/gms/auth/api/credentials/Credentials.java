// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): hands out the client of the saved-credentials store.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {
    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        return new CredentialsClient(activity);
    }
}
