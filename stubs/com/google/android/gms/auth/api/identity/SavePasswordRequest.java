// Stand-in for play-services-auth's One Tap (signing in needs Google Play services on a device):
// a password to save.
package com.google.android.gms.auth.api.identity;

public final class SavePasswordRequest {
    private final SignInPassword signInPassword;

    SavePasswordRequest(SignInPassword signInPassword) {
        this.signInPassword = signInPassword;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SignInPassword signInPassword;

        public Builder setSignInPassword(SignInPassword password) {
            signInPassword = password;
            return this;
        }

        public SavePasswordRequest build() {
            return new SavePasswordRequest(signInPassword);
        }
    }
}
