// Stand-in for play-services-auth's One Tap (signing in needs Google Play services on a device):
// the save prompt cannot be shown, so a save fails as cancelled.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CredentialSavingClient {
    CredentialSavingClient() {
    }

    public Task<SavePasswordResult> savePassword(SavePasswordRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }
}
