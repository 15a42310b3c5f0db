// Stand-in for play-services-auth's Smart Lock for Passwords (needs Google Play services on a
// device): how the picker looks.
package com.google.android.gms.auth.api.credentials;

public final class CredentialPickerConfig {
    private final boolean showCancelButton;

    CredentialPickerConfig(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public static final class Builder {
        private boolean showCancelButton;

        public Builder setShowCancelButton(boolean show) {
            showCancelButton = show;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(showCancelButton);
        }
    }
}
