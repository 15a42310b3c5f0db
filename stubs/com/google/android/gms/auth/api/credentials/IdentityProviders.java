// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): account types of sign-in providers.
package com.google.android.gms.auth.api.credentials;

public final class IdentityProviders {
    public static final String GOOGLE = "https://accounts.google.com";
    public static final String FACEBOOK = "https://www.facebook.com";

    private IdentityProviders() {
    }
}
