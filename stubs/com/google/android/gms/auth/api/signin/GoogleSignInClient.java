// Stand-in for play-services-auth's Google sign-in (signing in needs Google Play services on a
// device): see GoogleSignIn for how it answers.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in screen that getSignInIntent opens. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.answer(CommonStatusCodes.SIGN_IN_REQUIRED);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
