package com.valnelio.retailakbase.ui.view.authorization.signin;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.api.ApiException;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.util.Logger;

/**
 * Base for sign-in screens that ask One Tap for a saved credential on startup and can offer to
 * save a password after login. Subclasses get the outcomes through the abstract callbacks.
 */
public abstract class AbstractSignInActivity<T extends ViewDataBinding, V extends BaseViewModel> extends BaseBindingActivity<T, V> {

    String tag = AbstractSignInActivity.class.getSimpleName();
    private SignInClient signInClient;
    private BeginSignInRequest beginSignInRequest;

    /**
     * Launchers are registered in field initializers because registerForActivityResult must run
     * before the activity is started; registering later throws.
     */
    private final ActivityResultLauncher<IntentSenderRequest> oneTapLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    this::handleSignInResult);

    private final ActivityResultLauncher<IntentSenderRequest> savePasswordLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    this::handleSavePasswordResult);

    /**
     * Building the SignIn request
     * <p>
     * This method is called in onCreate() function of the activity
     */
    private void buildSignInRequest() {
        // Only password retrieval is enabled in this request.
        beginSignInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .build();
    }

    /**
     * Called when SignIn Request failed
     */
    private void onSignInError(Exception e) {
        Logger.getInstance().log(tag, e.getLocalizedMessage());
    }


    /**
     * The pending intent from beginSignIn opens the One Tap prompt. Its result arrives in
     * handleSignInResult.
     */
    private void launchOneTapSignIn(BeginSignInResult result) {
        IntentSenderRequest request = new IntentSenderRequest.Builder(result.getPendingIntent()
                .getIntentSender()).build();
        oneTapLauncher.launch(request);
    }

    /**
     * Runs once from onCreate. The listeners are bound to the activity, and a failure is only
     * logged.
     */
    private void requestSignIn() {
        signInClient.beginSignIn(beginSignInRequest)
                .addOnSuccessListener(this, this::launchOneTapSignIn)
                .addOnFailureListener(this, this::onSignInError);
    }

    /**
     * Handle SignIn Result
     *
     * @param result Activity result received by oneTapLauncher.
     *               It may contain {@link SignInCredential}
     */
    private void handleSignInResult(ActivityResult result) {
        // Any result other than RESULT_OK is ignored. An ID token takes precedence over a
        // password, and if neither is present no callback runs. An ApiException is only printed.
        if (result.getResultCode() == RESULT_OK) {
            try {
                SignInCredential credential = signInClient
                        .getSignInCredentialFromIntent(result.getData());
                String idToken = credential.getGoogleIdToken();
                String email = credential.getId();
                String password = credential.getPassword();
                if (idToken != null) {
                    Logger.getInstance().log(tag, "Got ID token.");
                    onIdTokenReceived(idToken);
                } else if (password != null) {
                    Logger.getInstance().log(tag, "Got password.");
                    onPasswordReceived(email, password);
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handle the result of Password save request.
     *
     * @param result Activity result received by savePasswordLauncher.
     */
    private void handleSavePasswordResult(ActivityResult result) {
        // Both OK and cancel report completion. Any other result code calls nothing.
        if (result.getResultCode() == RESULT_OK) {
            Logger.getInstance().log(tag, "Password Saved");
            onPasswordSaveDone();
        } else if (result.getResultCode() == RESULT_CANCELED) {
            Logger.getInstance().log(tag, "Password Save cancelled");
            onPasswordSaveDone();
        }
    }

    private void launchSavePassword(SavePasswordResult result) {
        if (isDestroyed()) return;
        IntentSenderRequest request = new IntentSenderRequest.Builder(result.getPendingIntent()
                .getIntentSender()).build();
        savePasswordLauncher.launch(request);
    }

    /**
     * Completion is also reported when the save flow cannot start, so callers are not left waiting
     * on a failed request.
     */
    private void onSavePasswordError(Exception e) {
        onPasswordSaveDone();
        Logger.getInstance().log(tag, e.getLocalizedMessage());
    }

    /**
     * The client must exist and the request must be built before requestSignIn sends it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInClient = Identity.getSignInClient(this);
        // Build a sign-in request
        buildSignInRequest();
        requestSignIn();
    }

    /**
     * Called when a saved email and password are received.
     *
     * @param email    Email of the received credential.
     * @param password Password of the received credential.
     */
    protected abstract void onPasswordReceived(String email, String password);

    /**
     * Called when a Google ID token is received.
     *
     * @param idToken The received ID token.
     */
    protected abstract void onIdTokenReceived(String idToken);

    /**
     * Called when the password save request has finished, been cancelled or failed.
     */
    protected abstract void onPasswordSaveDone();

    /**
     * Success here only shows the save prompt. Completion is reported from
     * handleSavePasswordResult or onSavePasswordError. Unlike requestSignIn, these listeners are
     * not bound to the activity, so a save asked for before a stop still reports; a prompt that
     * arrives after the activity is destroyed is dropped.
     */
    protected void savePassword(String email, String password) {
        SignInPassword signInPassword = new SignInPassword(email, password);
        SavePasswordRequest request = SavePasswordRequest.builder()
                .setSignInPassword(signInPassword)
                .build();
        Identity.getCredentialSavingClient(this)
                .savePassword(request)
                .addOnSuccessListener(this::launchSavePassword)
                .addOnFailureListener(this::onSavePasswordError);
    }
}
