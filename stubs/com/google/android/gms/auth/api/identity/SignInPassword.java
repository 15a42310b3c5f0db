// Stand-in for play-services-auth's One Tap (signing in needs Google Play services on a device):
// an id and password to save.
package com.google.android.gms.auth.api.identity;

public final class SignInPassword {
    private final String id;
    private final String password;

    public SignInPassword(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
