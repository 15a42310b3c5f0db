/*
 * Callbacks a sign-in view model uses to drive its hosting screen.
 */
package login;

import android.app.Activity;

public interface SignInView {
	Activity getHost2();
	void signOut();
	void startGoogleSignIn();
	void saveCredential(String id, String password);
	void exchangeAuthCode(String token, String idToken);
}
