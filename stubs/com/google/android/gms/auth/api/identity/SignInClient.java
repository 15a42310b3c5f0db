// Stand-in for play-services-auth's One Tap (signing in needs Google Play services on a device):
// a device without saved credentials, so a sign-in request fails as cancelled.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    SignInClient() {
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.CANCELED));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
