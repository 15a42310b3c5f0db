// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): the credential a request found.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequestResponse {
    private final Credential credential;

    CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
