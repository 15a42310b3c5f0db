// Stand-in for play-services-auth's One Tap (signing in needs Google Play services on a device):
// what a sign-in asks for.
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
    private final PasswordRequestOptions passwordRequestOptions;

    BeginSignInRequest(PasswordRequestOptions passwordRequestOptions) {
        this.passwordRequestOptions = passwordRequestOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PasswordRequestOptions passwordRequestOptions;

        public Builder setPasswordRequestOptions(PasswordRequestOptions options) {
            passwordRequestOptions = options;
            return this;
        }

        /**
         * Without setPasswordRequestOptions this builds with null options, while the real builder
         * starts from password options that are not supported.
         */
        public BeginSignInRequest build() {
            return new BeginSignInRequest(passwordRequestOptions);
        }
    }

    public static final class PasswordRequestOptions {
        private final boolean supported;

        PasswordRequestOptions(boolean supported) {
            this.supported = supported;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean supported;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public PasswordRequestOptions build() {
                return new PasswordRequestOptions(supported);
            }
        }
    }
}
