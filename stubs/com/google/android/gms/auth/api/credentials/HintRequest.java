// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): what the hint picker offers.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    private final CredentialPickerConfig config;
    private final boolean emailAddressIdentifierSupported;
    private final String[] accountTypes;

    HintRequest(CredentialPickerConfig config, boolean emailAddressIdentifierSupported, String[] accountTypes) {
        this.config = config;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.accountTypes = accountTypes;
    }

    public static final class Builder {
        private CredentialPickerConfig config;
        private boolean emailAddressIdentifierSupported;
        private String[] accountTypes = new String[0];

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            this.config = config;
            return this;
        }

        public Builder setEmailAddressIdentifierSupported(boolean supported) {
            emailAddressIdentifierSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = accountTypes;
            return this;
        }

        /**
         * build never throws here, while the real builder throws IllegalStateException when no
         * email address, phone number or account type is requested.
         */
        public HintRequest build() {
            return new HintRequest(config, emailAddressIdentifierSupported, accountTypes);
        }
    }
}
