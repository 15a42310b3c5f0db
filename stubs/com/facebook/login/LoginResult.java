// Stand-in for facebook-login's LoginResult (the login itself needs the Facebook app or site):
// the access token of a finished login. AccessToken is the real one from facebook-core.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
