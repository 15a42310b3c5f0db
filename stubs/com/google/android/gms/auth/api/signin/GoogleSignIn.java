// Stand-in for play-services-auth's Google sign-in (signing in needs Google Play services on a
// device). It answers with the account set by setNextAccount, or a cancel while none is set.
// GoogleSignInAccount and GoogleSignInOptions are the real ones from play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The status of a sign-in that the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount nextAccount;

    private GoogleSignIn() {
    }

    /** The account the next sign-in answers with; null: the user cancels. */
    public static void setNextAccount(GoogleSignInAccount account) {
        nextAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return answer(SIGN_IN_CANCELLED);
    }

    static Task<GoogleSignInAccount> answer(int failureStatus) {
        GoogleSignInAccount account = nextAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(failureStatus)));
        }
        return Tasks.forResult(account);
    }
}
