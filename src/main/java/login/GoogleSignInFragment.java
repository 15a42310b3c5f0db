/*
 * Sign-in screen that joins three login routes to its view model: Facebook login through the
 * Facebook SDK callback, interactive Google sign-in with an ID token request, and the inherited
 * credential flow, whose results fill the form fields. It also implements SignInView, and
 * onViewModelReady hands this fragment to the view model, which can then ask it to sign out, start
 * Google sign-in, save credentials or trade an authorization code for an access token over HTTP.
 * onCreate sets up both SDK clients before the superclass runs, and onActivityResult feeds every
 * result to the Facebook callback manager before the inherited handling.
 */
package login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.authorization.signin.SignInViewModel;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.SignInBinding;
import app.util.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GoogleSignInFragment extends CredentialFragment<SignInBinding, SignInViewModel> implements SignInView {
	public static final String LOG_TAG2 = "g";

	private CallbackManager callbackManager;
	GoogleSignInOptions signInOptions;
	GoogleSignInClient signInClient;

	/**
	 * After a Facebook login succeeds, its access token goes to the view model and the SDK session
	 * is logged out right after.
	 */
	private void initFacebookLogin() {
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				getViewModel().loginWithFacebook(loginResult.getAccessToken());

				LoginManager.getInstance().logOut();
			}

			@Override
			public void onError(FacebookException e) {
				// Facebook errors pass their message to navigateToTab with 0, while
				// showErrorMessage uses 1.
				navigateToTab(e.getMessage(), 0);
			}

			// A cancelled login does nothing.
			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Requests an ID token for the client id from resources plus the email; signInClient is then
	 * ready for startGoogleSignIn and signOut.
	 */
	private void initGoogleSignIn() {
		signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.google_client_id))
				.requestEmail()
				.build();

		signInClient = GoogleSignIn.getClient(requireActivity(), signInOptions);
	}

	@Override
	public void signOut() {
		signInClient.signOut();
	}

	@Override
	void onCredentialReceived(String username, String password, int credentialSource) {
		getViewModel().setFieldValues(username, password);
	}

	@Override
	public void saveCredential(String password, String email) {
		Credential credential = new Credential.Builder(password)
				.setPassword(email)
				.build();


		// The save outcome comes back through the inherited handlers, either at once or after the
		// confirmation UI under RC_SAVE.
		saveToCredentials(credential);
	}

	@Override
	public void exchangeAuthCode(String code, String idToken) {
		// Posts a JSON body with the authorization-code grant fields to the token URL from
		// resources, then forwards the access_token of the reply to the view model on the UI
		// thread.
		final OkHttpClient client = new OkHttpClient();

		final JSONObject postData = new JSONObject();
		try {
			postData.put("grant_type", "authorization_code");
			postData.put("client_id", getString(R.string.google_client_id));
			postData.put("client_secret", getString(R.string.google_client_secret));
			postData.put("redirect_uri", "");


			// TextUtils.isEmpty is true for null as well, so absent values leave the key out of
			// the body entirely.
			if (!TextUtils.isEmpty(code)) {
				postData.put("code", code);
			}

			if (!TextUtils.isEmpty(idToken)) {
				postData.put("id_token", idToken);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		final RequestBody body = RequestBody.create(postData.toString(), MediaType.get("text/plain"));
		final Request request = new Request.Builder()
				.url(getString(R.string.google_token_url))
				.post(body)
				.build();

		client.newCall(request)
				.enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// This callback runs on an OkHttp background thread, which is why the
						// token is handed over through runOnUiThread.
						try {
							final JSONObject object = new JSONObject(Objects.requireNonNull(response.body()).string());
							// getString throws a JSONException when the reply has no access_token,
							// which lands in the catch and shows the message.
							final String accessToken = object.getString("access_token");


							getHost2().runOnUiThread(() -> handleAccessToken(accessToken));

						} catch (JSONException e) {
							e.printStackTrace();
							showToast2(e.getMessage());
						}
					}

					private void handleAccessToken(String accessToken) {
						getViewModel().loginWithToken(accessToken);
					}

					@Override
					public void onFailure(Call call, IOException e) {
						// Network failures only show the exception message; no retry is made.
						showToast2(e.getMessage());
					}
				});
	}

	@Override
	protected void onViewModelReady(SignInViewModel signInViewModel) {
		// Gives the view model this fragment as its SignInView, which is how it reaches
		// exchangeAuthCode and the other calls.
		signInViewModel.setHost(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sign_in_fragment_layout;
	}

	@Override
	public String getScreenName() {
		return AppUtils.getFormattedString(R.string.sign_in);
	}

	@Override
	protected Class<SignInViewModel> getViewModelClass() {
		return SignInViewModel.class;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Facebook manager must see every result for its login callback to fire; the
		// superclass then handles the credential request codes.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Both clients are created before super.onCreate, so they exist before any later lifecycle
		// step, such as onActivityResult or signOut, reads them.
		initFacebookLogin();
		initGoogleSignIn();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed2() {
		// Removes this fragment from its host by the tag LOG_TAG2.
		getHost2().removeFragment(LOG_TAG2);
	}

	@Override
	public void startGoogleSignIn() {
		final Intent signInIntent = signInClient.getSignInIntent();

		// 111 differs from the inherited RC_SAVE, RC_HINT and RC_READ, so the credential branches
		// ignore this result.
		startActivityForResult(signInIntent, 111);
	}
}
