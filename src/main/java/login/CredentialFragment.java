/*
 * Drives the Google Play services credentials flow for a sign-in screen. Once the view exists it
 * builds a credentials client and asks for a stored credential. Each outcome ends in the subclass
 * hook onCredentialReceived, with a username, an optional password and a source code. A failed
 * read either starts a resolution UI, whose answer returns through onActivityResult under RC_READ,
 * or falls back to the hint picker under RC_HINT; saves follow the same pattern under RC_SAVE.
 * Google-account credentials are turned into an email through a silent Google sign-in.
 */
package login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.valnelio.retailakbase.ui.base.BaseFragment;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

public abstract class CredentialFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> {
	public static final String TAG = "m";

	/**
	 * Request codes sent with each started intent; onActivityResult branches on them, so they must
	 * stay distinct from each other and from any code a subclass uses.
	 */
	private static final int RC_SAVE = 1;
	private static final int RC_HINT = 2;
	private static final int RC_READ = 3;

	/**
	 * Created in onViewCreated; requestCredentials, saveToCredentials and showHintPicker all
	 * dereference it, so calling any of them earlier throws a NullPointerException.
	 */
	CredentialsClient credentialsClient;
	/**
	 * Built by buildCredentialRequest and read by requestCredentials, which onViewCreated calls in
	 * that order.
	 */
	CredentialRequest credentialRequest;
	/**
	 * Set just before the read resolution starts and cleared when an RC_READ result arrives,
	 * whatever its result code.
	 */
	boolean resolutionInProgress;

	/**
	 * Reports the account's email with no password and source 1, the same source the hint picker
	 * uses; any failure becomes an error message instead.
	 */
	private void onGoogleSignInComplete(Task<GoogleSignInAccount> task) {
		if (task.isSuccessful()) {
			onCredentialReceived(task.getResult().getEmail(), null, 1);
		} else {
			showErrorMessage("Unable to do a google sign in");
		}
	}

	private void onCredentialRequestComplete(Task<CredentialRequestResponse> task) {
		if (task.isSuccessful()) {
			Credential credential = task.getResult().getCredential();
			handleCredential(credential);
			return;
		}

		// Credential was not received, determine the status code from the exception
		Exception e = task.getException();
		// A resolvable failure needs the user's input, so the flag is set before launching and
		// stays true while that UI is open.
		if (e instanceof ResolvableApiException) {
			ResolvableApiException rae = (ResolvableApiException) e;
			try {
				resolutionInProgress = true;
				rae.startResolutionForResult(getHost2(), RC_READ);
			} catch (IntentSender.SendIntentException ex) {
				// A launch failure is only logged; this path does not fall back to the hint
				// picker.
				Log.d(TAG, ex.toString());
			}
		} else if (e instanceof ApiException) {
			// No usable stored credential, offer the hint picker instead
			Log.e(TAG, "Unsuccessful credential request.", e);
			showHintPicker();
		}
	}

	/**
	 * Result of saveToCredentials: a resolvable failure opens the confirmation UI under RC_SAVE,
	 * and any other failure, or a failure to launch that UI, shows "Saved failed".
	 */
	private void onCredentialSaveComplete(Task<Void> task) {
		if (task.isSuccessful()) {
			Log.d(TAG, "SAVE: OK");
		} else {
			Exception e = task.getException();
			if (e instanceof ResolvableApiException) {
				ResolvableApiException rae = (ResolvableApiException) e;
				try {
					rae.startResolutionForResult(getHost2(), RC_SAVE);
				} catch (IntentSender.SendIntentException ex) {
					Log.e(TAG, "Failed to send resolution.", ex);
					showErrorMessage("Saved failed");
				}
			} else {
				// Request has no resolution
				showErrorMessage("Saved failed");
			}
		}
	}

	/**
	 * Splits on account type: a null type means a stored id and password, passed on with source 0;
	 * a Google type starts a silent sign-in whose email arrives later through
	 * onGoogleSignInComplete; any other type, such as Facebook, is ignored.
	 */
	private void handleCredential(Credential credential) {
		final String accountType = credential.getAccountType();
		if (accountType == null) {
			// An ID/password credential was received.
			onCredentialReceived(credential.getId(), credential.getPassword(), 0);
		} else if (accountType.equals(IdentityProviders.GOOGLE)) {
			// The email is the only field onGoogleSignInComplete reads, so only that scope is
			// asked for here.
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.build();

			GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getHost2(), gso);
			googleSignInClient.silentSignIn()
					.addOnCompleteListener(this::onGoogleSignInComplete);
		}
	}

	public void buildCredentialRequest() {
		// Asks for password credentials as well as Google and Facebook accounts, though
		// handleCredential acts only on the first two kinds.
		credentialRequest = new CredentialRequest.Builder()
				.setPasswordLoginSupported(true)
				.setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
				.build();
	}

	public void requestCredentials() {
		credentialsClient.request(credentialRequest)
				.addOnCompleteListener(this::onCredentialRequestComplete);
	}

	protected void saveToCredentials(Credential credential) {
		credentialsClient.save(credential)
				.addOnCompleteListener(this::onCredentialSaveComplete);
	}

	/**
	 * Opens the account hint picker with a cancel button, offering email identifiers; the choice
	 * returns under RC_HINT, and only a RESULT_OK answer is acted on, so cancelling leaves the
	 * form as it was.
	 */
	public void showHintPicker() {
		HintRequest hintRequest = new HintRequest.Builder()
				.setHintPickerConfig(new CredentialPickerConfig.Builder()
						.setShowCancelButton(true)
						.build())
				.setEmailAddressIdentifierSupported(true)
				.setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
				.build();

		PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);
		try {
			getHost2().startIntentSenderForResult(intent.getIntentSender(),
					RC_HINT, null, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "Could not start hint picker Intent", e);
		}
	}

	/**
	 * Every error message in this class, from Google sign-in, saving and its resolution, goes
	 * through here.
	 */
	public void showErrorMessage(String string) {
		navigateToTab(string, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(TAG, "onActivityResult");
		// RC_READ clears resolutionInProgress on any result code, so a cancelled resolution also
		// ends the read flow without opening the hint picker.
		if (requestCode == RC_READ) {
			if (resultCode == Activity.RESULT_OK) {
				Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
				handleCredential(credential);
			} else {
				Log.d(TAG, "Request failed");
			}

			resolutionInProgress = false;
		}

		// Picked hints are reported with source 1, the same as Google silent sign-in.
		if (requestCode == RC_HINT && resultCode == Activity.RESULT_OK) {
			Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
			onCredentialReceived(credential.getId(), credential.getPassword(), 1);
		}

		// After the user confirms a save, the saved credential is passed on again with source 0,
		// the same as a stored id and password.
		if (requestCode == RC_SAVE && resultCode == Activity.RESULT_OK) {
			Log.d(TAG, "SAVE: OK");
			Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

			onCredentialReceived(credential.getId(), credential.getPassword(), 0);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The save dialog is forced on, and auto sign-in is disabled so a read does not sign the
		// user straight in.
		CredentialsOptions options = new CredentialsOptions.Builder()
				.forceEnableSaveDialog()
				.build();

		credentialsClient = Credentials.getClient(getHost2(), options);
		credentialsClient.disableAutoSignIn();

		// The client must exist before either call and the request before requestCredentials reads
		// it, hence this order after the client setup.
		buildCredentialRequest();
		requestCredentials();
	}

	/**
	 * Receives every credential outcome; credentialSource is 0 for stored id/password credentials
	 * and confirmed saves, and 1 for Google sign-in emails and picked hints, where the Google case
	 * always passes a null password.
	 */
	abstract void onCredentialReceived(String username, String password, int credentialSource);
}
