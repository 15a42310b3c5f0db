// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): the device's saved credentials, kept in memory. A request answers with the credential
// saved last, or fails with SIGN_IN_REQUIRED while none is saved; save keeps one (a test saves
// one through it too).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CredentialsClient {
    /** The action of the picker that getHintPickerIntent opens. */
    static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";

    private static Credential saved;

    private final Activity activity;

    CredentialsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        Credential credential = saved;
        if (credential == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(new CredentialRequestResponse(credential));
    }

    public Task<Void> save(Credential credential) {
        saved = credential;
        return Tasks.forResult(null);
    }

    public Task<Void> disableAutoSignIn() {
        return Tasks.forResult(null);
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        return PendingIntent.getActivity(activity, 0, new Intent(ACTION_HINT_PICKER), PendingIntent.FLAG_IMMUTABLE);
    }
}
