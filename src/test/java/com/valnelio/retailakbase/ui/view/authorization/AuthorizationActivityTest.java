/*
 * Drives the sign-in, sign-up, forgot-password and code-verification screens under Robolectric
 * against a fresh fake server for each test. Setup loads settings and forms, then sets the saved
 * credential, the next Google account and the next Facebook token to null, so a test offers a
 * sign-in path only by setting one before openSignIn. The helpers fill a form's rows in order,
 * press loading buttons through their inner child, take the next app screen off the
 * started-activity queue, and read the latest banner popup. Tests then poll server state or
 * AppContext.isUserLoggedIn until the asynchronous request lands.
 */
package com.valnelio.retailakbase.ui.view.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.authorization.code_verify.CodeVerifyActivity;
import com.valnelio.retailakbase.ui.view.authorization.signup.SignUpActivity;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.forget_password.ForgetPasswordActivity;
import com.valnelio.retailakbase.ui.view.home.HomeActivity;
import com.valnelio.retailakbase.ui.view.forget_password.confirmation.ForgetPasswordConfirmationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.cart.CartItem;
import app.config.AppConfig;
import app.repository.RetailViewModel;
import login.GoogleSignInFragment;
import server.ShopServer;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/**
 * Sign in with email and password, Google, Facebook or a saved credential; sign up;
 * forgot password; the verification code screen. The sign-in screen opens as the drawer's row
 * opens it, after the start has fetched the server's forms.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {

    /**
     * The login path as ShopServer.revamp builds it; tests look for a POST to it among the
     * requests the server received.
     */
    private static final String LOGIN = ShopServer.revamp(59137404698624L, 1);

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void startAsTheAppDoes() {
        // The start fetches the app's settings and the server's forms; the device has no saved
        // credential.
        Answer<AppConfig> settings = new Answer<>();
        // Each fetch is awaited before the next begins, so the forms load only after the settings.
        RetailViewModel.getInstance().fetchAppConfig(new TestOwner(), settings);
        settings.await();
        Answer<ArrayList<CartItem>> forms = new Answer<>();
        RetailViewModel.getInstance().fetchCoupons(new TestOwner(), forms);
        forms.await();
        // A null saved credential, Google account and Facebook token, so each test opts into one
        // sign-in path by setting it.
        Credentials.getClient(null, null).save(null);
        GoogleSignIn.setNextAccount(null);
        LoginManager.setNextAccessToken(null);
    }

    /**
     * Set by openSignIn; the Google test reads this activity's started-for-result queue.
     */
    private AuthorizationActivity activity;

    /** The sign-in tab of the screen the drawer's "sign in" row opens (DRAWER_AUTHORIZATION, no extras). */
    private Fragment openSignIn() {
        // The tab fragment attaches after setup, so the wait goes on until it exists and has a
        // view.
        activity = Robolectric.buildActivity(AuthorizationActivity.class, new Intent()).setup().get();
        Background.until(() -> signInTab(activity) != null && signInTab(activity).getView() != null);
        return signInTab(activity);
    }

    private static Fragment signInTab(FragmentActivity activity) {
        // The sign-in tab is found by its type among the attached fragments; this returns null
        // until it has been added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoogleSignInFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Types the texts into the form's fields, in order. */
    static void fill(View screen, int listId, String... texts) {
        // Waits for as many rows as there are texts, then types each text into the EditText of the
        // row at the same position, so the texts must follow the form's field order.
        RecyclerView fields = Rows.await(screen.findViewById(listId), texts.length);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.findViewHolderForAdapterPosition(i).itemView).getInputET().setText(texts[i]);
        }
    }

    /** Presses a LoadingButton (its own button is its first child). */
    static void press(View screen, int buttonId) {
        ((ViewGroup) screen.findViewById(buttonId)).getChildAt(0).performClick();
    }

    /** The next screen of the app that was started (the device's own pickers are passed over). */
    static Intent nextScreen() {
        // A one-slot array carries the intent out of the polling lambda.
        Intent[] found = new Intent[1];
        Background.until(() -> {
            Intent intent;
            // Drains the application's started-activity queue, skipping intents with no component,
            // and stops at the first one naming a class; skipped intents are consumed, so a later
            // call sees only newer starts.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The message of the banner the screen showed last. */
    static String banner() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown; otherwise the text of the popup's banner_message
        // view.
        return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.banner_message)).getText().toString();
    }

    /** The server gave the app a session of its user (sara, account.json). */
    private boolean saraHasASession() {
        // A token on the first account shows that the server issued it a session.
        return server.server().data().list("accounts").get(0).getAsJsonObject().has("token");
    }

    @Test
    public void theServersUserSignsInWithEmailAndPassword() {
        // The area was chosen before (the area selector stores it).
        RetailViewModel.getInstance().setSelectedDistrict(new Gson().fromJson("{id: 111, name: 'Abdoun', parent_id: 11}", District.class));
        Fragment signIn = openSignIn();
        // Two rows in the sign-in form's order: email, then password.
        fill(signIn.getView(), R.id.field_list, "sara@shop.jo", "sara-pass-1");
        press(signIn.getView(), R.id.login_button);

        // Once the login lands, the next app screen started is home, and its drawer then offers
        // Sign out.
        Background.until(AppContext::isUserLoggedIn);
        // The app starts anew at home, whose drawer now offers to sign out.
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Waits for at least one drawer row before reading the row texts.
        RecyclerView drawer = Rows.await(screen.findViewById(R.id.drawer_menu_list), 1);
        assertTrue(Rows.texts(drawer).contains("Sign out"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        Fragment signIn = openSignIn();
        fill(signIn.getView(), R.id.field_list, "sara@shop.jo", "not-her-password");
        press(signIn.getView(), R.id.login_button);

        // The banner shows the server's error message as it was sent.
        Background.until(() -> "These credentials do not match our records.".equals(banner()));
        assertFalse(AppContext.isUserLoggedIn());
    }

    @Test
    public void anEmptyEmailIsStoppedBeforeTheServer() {
        Fragment signIn = openSignIn();
        fill(signIn.getView(), R.id.field_list, "", "sara-pass-1");
        press(signIn.getView(), R.id.login_button);

        // The always-true condition ends the wait on its first check; the checks that follow
        // expect no login POST and a required-field error in the form.
        Background.until(() -> true);
        assertFalse(server.server().received().contains("POST " + LOGIN));
        assertTrue(Rows.texts(signIn.getView().findViewById(R.id.field_list)).contains("Email is required"));
    }

    @Test
    public void aSavedCredentialSignsInByItself() {
        // With a credential stored, opening sign-in is enough to log in: no field is filled and no
        // button pressed, yet the server receives the login POST.
        Credentials.getClient(null, null).save(new Credential.Builder("sara@shop.jo").setPassword("sara-pass-1").build());
        openSignIn();

        Background.until(AppContext::isUserLoggedIn);
        assertTrue(server.server().received().contains("POST " + LOGIN));
    }

    @Test
    public void theGoogleButtonSignsInThroughTheTokenEndpoint() {
        // The Google client will hand back an account with the server user's email.
        GoogleSignIn.setNextAccount(GoogleSignInAccount.fromAccount(new Account("sara@shop.jo", "com.google")));
        Fragment signIn = openSignIn();
        signIn.getView().findViewById(R.id.google_button).performClick();
        // The Google sign-in screen answers (the device's credential picker was started too).
        String signInAction = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent().getAction();
        Intent google;
        // Takes started-for-result intents off the queue, such as the device's credential picker,
        // until one carries Google's sign-in action.
        do {
            google = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!signInAction.equals(google.getAction()));
        // Answers it with RESULT_OK and an empty intent, as if the user had chosen the account.
        shadowOf(activity).receiveResult(google, Activity.RESULT_OK, new Intent());

        Background.until(AppContext::isUserLoggedIn);
        // The token endpoint request and the stored token on the account show that the sign-in
        // went through the server.
        assertTrue(server.server().received().contains("POST /oauth2/v4/token"));
        assertTrue(saraHasASession());
    }

    @Test
    public void theFacebookButtonSignsInTheLinkedUser() {
        // The next Facebook login yields this access token, which the server links to its first
        // account.
        LoginManager.setNextAccessToken(new AccessToken("fb-token-sara", "0", "10", null, null, null, null, null, null, null));
        Fragment signIn = openSignIn();
        press(signIn.getView(), R.id.facebook_button);

        Background.until(AppContext::isUserLoggedIn);
        assertTrue(saraHasASession());
    }

    @Test
    public void signingUpCreatesTheUserOnTheServer() {
        // The sign-in tab's "sign up" link opens the sign-up screen.
        Fragment signIn = openSignIn();
        signIn.getView().findViewById(R.id.sign_up_text).performClick();
        // nextScreen skips intents without a component, so the sign-up screen is the first
        // explicit start found.
        Intent open = nextScreen();
        assertEquals(SignUpActivity.class.getName(), open.getComponent().getClassName());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, open).setup().get();
        View screen = signUp.findViewById(R.id.base_container);
        // Five rows in the form's order: name, email, phone, password and its confirmation.
        fill(screen, R.id.field_list, "Omar Khalil", "omar@shop.jo", "0795550000", "omar-pass-1", "omar-pass-1");
        press(screen, R.id.sign_up_button);

        Background.until(AppContext::isUserLoggedIn);
        // The new user is appended to the accounts list as its second entry.
        JsonElement omar = server.server().data().list("accounts").get(1);
        assertEquals("omar@shop.jo", omar.getAsJsonObject().get("email").getAsString());
        assertEquals("Omar Khalil", omar.getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void forgotPasswordAsksTheServerForTheEmailsResetLink() {
        Fragment signIn = openSignIn();
        signIn.getView().findViewById(R.id.forgot_password_text).performClick();
        Intent open = nextScreen();
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, open).setup().get();
        ((TextView) forgot.findViewById(R.id.email_input)).setText("sara@shop.jo");
        press(forgot.findViewById(R.id.base_container), R.id.send_button);

        Intent confirm = nextScreen();
        // The server records each email it sent a reset link to, and that list holds just this
        // one.
        assertEquals("[sara@shop.jo]", server.server().data().passwordResets.toString());
        ForgetPasswordConfirmationActivity confirmation =
                Robolectric.buildActivity(ForgetPasswordConfirmationActivity.class, confirm).setup().get();
        // The confirmation screen is built from the started intent and shows the email passed on
        // in it.
        assertEquals("sara@shop.jo", ((TextView) confirmation.findViewById(R.id.email_text)).getText().toString());
    }

    @Test
    public void signUpWithPasswordsThatDifferIsStoppedBeforeTheServer() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        View screen = signUp.findViewById(R.id.base_container);
        fill(screen, R.id.field_list, "Omar Khalil", "omar@shop.jo", "0795550000", "omar-pass-1", "omar-pass-2");
        press(screen, R.id.sign_up_button);

        // The mismatch shows as an error text among the five rows, and the server still has only
        // its one account, so no sign-up reached it.
        Background.until(() -> Rows.texts(Rows.await(screen.findViewById(R.id.field_list), 5)).contains("Passwords don't match"));
        assertEquals(1, server.server().data().list("accounts").size());
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsTheServersMessage() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent()).setup().get();
        ((TextView) forgot.findViewById(R.id.email_input)).setText("nobody@shop.jo");
        press(forgot.findViewById(R.id.base_container), R.id.send_button);

        // For an unknown email, the banner shows the server's message and no reset is recorded.
        Background.until(() -> "We can't find a user with that email address.".equals(banner()));
        assertTrue(server.server().data().passwordResets.isEmpty());
    }

    @Test
    public void theVerificationScreenShowsWhereTheCodeWent() {
        CodeVerifyActivity verify = Robolectric.buildActivity(CodeVerifyActivity.class, new Intent()).setup().get();
        // The screen is opened with no extras, so both the number shown and the three-minute timer
        // come from the screen itself.
        assertEquals("Code sent to 01000000000", ((TextView) verify.findViewById(R.id.message_text)).getText().toString());
        assertEquals("03:00", ((TextView) verify.findViewById(R.id.timer_text)).getText().toString());
    }
}
