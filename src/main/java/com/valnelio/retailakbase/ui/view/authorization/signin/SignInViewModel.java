/*
 * Drives the sign-in screen. It builds the login form items, runs credential, token, Google
 * account and Facebook logins through the repository or the SignInView host, and navigates once a
 * login succeeds. getBackgroundRes sets the logo and provider flags and fills loginItems, which
 * submitLogin, setFieldValues and isFormValid all walk. Each login path raises its own busy flag
 * (loading, emailLoading or facebookLoading); stopLoading clears them in turn. onLoginSuccess
 * chooses between returning a result and the post-auth navigation.
 */
package com.valnelio.retailakbase.ui.view.authorization.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.forget_password.ForgetPasswordActivity;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import login.SignInView;

import app.callbacks.ResultCallback;

import app.network.ApiError;

import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenEvent;

import app.ui.selection.ItemAdapter;

import attribute.AttributeInputViewModel;

import app.cart.CartItem;
import app.fields.FieldSpec;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

import app.codec.StringDecoder;

public class SignInViewModel extends BaseViewModel<SignInView> {

    public ObservableField<Integer> logoResId = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>(
            StringDecoder.decode(20882130993152L));
    public ObservableBoolean facebookLoading = new ObservableBoolean(false);
    public ObservableBoolean emailLoading = new ObservableBoolean(false);
    public ObservableBoolean facebookLoginEnabled = new ObservableBoolean(false);
    public ObservableBoolean googleLoginEnabled = new ObservableBoolean(false);

    /**
     * The list is final and is only cleared and refilled, never replaced; itemAdapter is notified
     * after each refill.
     */
    private final ArrayList<AttributeInputViewModel> loginItems = new ArrayList<>();
    public ItemAdapter<AttributeInputViewModel> itemAdapter = new ItemAdapter<>(loginItems, null);

    public SignInViewModel(Class navigationHandler) {
        super(navigationHandler);
    }

    /**
     * Used only when the revamp-server flag is off. It gives a fixed two-field form, email then
     * password, both passing true as the last FieldSpec argument.
     */
    private List<FieldSpec> buildLoginFields() {
        List<FieldSpec> fields = new ArrayList<>();
        fields.add(new FieldSpec(getString2(R.string.email), StringDecoder.decode(20950850469888L)
                , StringDecoder.decode(20976620273664L), true));
        fields.add(new FieldSpec(getString2(R.string.password), StringDecoder.decode(21002390077440L)
                , StringDecoder.decode(21041044783104L), true));
        return fields;
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();

        if (AppSettings.isDynamicEnabled()) {
            String logoUrlString = getThemeString(AppSettingKey.APP_LOGO_URL);

            if (!TextUtils.isEmpty(logoUrlString)) {
                logoUrl.set(logoUrlString);
            } else {
                logoResId.set(R.drawable.ic_logo_toolbar);
            }
        } else {
            logoResId.set(R.drawable.ic_logo_toolbar);
        }

        // Each provider flag is true only when the theme has the matching enable-login key.
        facebookLoginEnabled.set(hasThemeColor(AppSettingKey.ENABLE_FACEBOOK_LOGIN));
        googleLoginEnabled.set(hasThemeColor(AppSettingKey.ENABLE_GOOGLE_LOGIN));

        List<FieldSpec> fields;
        // With the revamp flag on, the form comes from the server config parsed under a fixed key.
        // If the parse yields null, requireNonNull throws here and the items are not rebuilt.
        if (isFeatureEnabled(R.bool.is_revamp_server)) {
            CartItem cartItem = CartItem.parseFields(getRepository().getServerConfig()
                    , StringDecoder.decode(20886425960448L));
            fields = Objects.requireNonNull(cartItem)
                    .getFields();
        } else {
            fields = buildLoginFields();
        }

        // Clearing first keeps a repeated call from duplicating the form items.
        loginItems.clear();
        if (!AppUtils.isListEmpty(fields)) {
            for (FieldSpec field : fields) {
                // The second argument is 0 for a field whose type equals one fixed type string and
                // 1 for every other field.
                loginItems.add(new AttributeInputViewModel(field
                        , !Objects.equals(field.getType()
                        , StringDecoder.decode(20912195764224L)) ? 1 : 0));
            }
        }

        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(requestCode, resultCode, data);

        // Only request code 111 is handled here; other results stop after the base handling.
        if (requestCode == 111) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                String email = account.getEmail();
                Logger.getInstance().log(StringDecoder.decode(21255793147904L), idToken);

                // Only the email goes on; the ID token is just logged and null is passed in its
                // place.
                getHost().exchangeAuthCode(email, null);
            } catch (ApiException e) {
                // Status 12501 returns early: no toast is shown and signOut is skipped.
                if (e.getStatusCode() == 12501) {
                    return;
                }

                // Status 7 shows the network error, 12500 shows sign_in_failed, and any other code
                // shows the generic message.
                if (e.getStatusCode() == 7) {
                    showToast(getString2(R.string.network_connection_error));
                } else if (e.getStatusCode() == 12500) {
                    showToast(getString2(R.string.sign_in_failed));
                } else {
                    showToast(getString2(R.string.something_went_wrong));
                }
            }

            // Reached after a successful exchange and after any error other than 12501, so the
            // Google account is signed out in both cases.
            getHost().signOut();
        }
    }

    public void onSignUpClick() {
        navigateToScreen(ScreenEvent.AUTHORIZATIONS_SIGN_UP, null);
    }

    public void loginWithFacebook(AccessToken accessToken) {
        // facebookLoading is cleared by stopLoading, on success through onLoginSuccess and on
        // error directly.
        facebookLoading.set(true);
        getRepository().loginWithFacebook(accessToken.getToken(), getLifecycleOwner()
                , new ResultCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        onLoginSuccess();
                    }

                    @Override
                    public void onError(ApiError error) {
                        stopLoading();
                        showShortToast(error.getMessage());
                    }
                });
    }

    /**
     * An item whose attribute type equals the fixed password type gets the password, and every
     * other item gets the email. The form is then submitted as if the user had pressed login.
     */
    public void setFieldValues(String email, String password) {
        for (AttributeInputViewModel viewModel : loginItems) {
            if (Objects.equals(viewModel.getAttribute()
                            .getType()
                    , StringDecoder.decode(21169893801984L))) {
                viewModel.textValue.set(password);
            } else {
                viewModel.textValue.set(email);
            }
        }
        submitLogin();
    }

    /**
     * Delegates to the host; AbstractSignInActivity's savePassword is one way a host can store the
     * pair.
     */
    protected void saveCredentials(String email, String password) {
        getHost().saveCredential(email, password);
    }

    public void onForgotPasswordClick() {
        navigate(ForgetPasswordActivity.class, null);
    }

    public void loginWithToken(String idToken) {
        // emailLoading is used here even though the login is by token, so stopLoading clears this
        // flag for this path.
        emailLoading.set(true);
        getRepository().loginWithToken(idToken, getLifecycleOwner(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                onLoginSuccess();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showShortToast(error.getMessage());
            }
        });
    }

    /**
     * Facebook's LoginManager is started on the host's activity with two permission strings. The
     * result arrives elsewhere and is expected to reach loginWithFacebook.
     */
    public void onFacebookLoginClick() {
        LoginManager.getInstance()
                .logInWithReadPermissions(getHost().getHost2()
                        , Arrays.asList(StringDecoder.decode(21079699488768L),
                                StringDecoder.decode(21105469292544L)));
    }

    public void onGoogleLoginClick() {
        getHost().startGoogleSignIn();
    }

    public void submitLogin() {
        // A press while a login is already running is ignored.
        if (loading.get()) {
            return;
        }

        // Nothing is sent when any item fails validation; isFormValid has already run every item's
        // validate.
        if (isFormValid()) {
            setLoading(true);

            Map<String, Object> fields = new HashMap<>();

            for (AttributeInputViewModel viewModel : loginItems) {
                String groupId = viewModel.getAttributeId();

                // Items without an attribute id go in at the top level under their name. Items
                // sharing an id are nested under that id. For example, two items with id g, named
                // a and b, give {g: {a: va, b: vb}}.
                if (TextUtils.isEmpty(groupId)) {
                    fields.put(viewModel.getAttributeName(), viewModel.getValue());
                    continue;
                }

                Map<String, Object> groupMap = null;
                if (fields.containsKey(groupId))
                    groupMap = (Map<String, Object>) fields.get(groupId);
                if (groupMap == null)
                    groupMap = new HashMap<>();
                groupMap.put(viewModel.getAttributeName(), viewModel.getValue());
                // Putting the map back each time also covers the first item of a group, whose map
                // was just created.
                fields.put(groupId, groupMap);
            }

            getRepository().loginWithCredentials(getLifecycleOwner(), fields, new ResultCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    // The password is read by a fixed key. The email is the string value under the
                    // first other key in HashMap iteration order; nested group maps are skipped.
                    Object passwordValue = fields.get(StringDecoder.decode(20800526614528L));
                    String password = passwordValue instanceof String ? (String) passwordValue : null;
                    // This default email is kept when no other top-level key holds a string.
                    String email = StringDecoder.decode(20839181320192L);
                    for (String key : fields.keySet()) {
                        if (!Objects.equals(StringDecoder.decode(20800526614528L)
                                , key) && fields.get(key) instanceof String) {
                            email = (String) fields.get(key);
                            break;
                        }
                    }

                    // The host saves the credentials, then the login goes on as the others do.
                    saveCredentials(email, password);
                    onLoginSuccess();
                }

                @Override
                public void onError(ApiError error) {
                    // Only the plain loading flag is reset here, since this path never raises the
                    // email or Facebook flags.
                    loading.set(false);
                    showToast(error.getMessage());
                }
            });
        }
    }

    private void navigateAfterAuth() {
        District currentDistrict = getRepository().getSelectedDistrict();
        // -1 stands for no selected district.
        int currentDistrictId = currentDistrict == null ? -1 : currentDistrict.getDistrictId();

        // With serving-area selection on and no district chosen yet, the user goes to the area
        // selector first. In every other case the app restarts to its default view.
        if (isFeatureEnabled(R.bool.enable_serving_area_selection)) {
            if (currentDistrictId == -1) {
                navigateToScreen(ScreenEvent.INIT_SERVING_AREA_SELECTOR, null);
            } else {
                navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
            }
        } else {
            navigateToScreen(ScreenEvent.APP_RESTART_DEFAULT_VIEW, null);
        }
    }

    protected void onLoginSuccess() {
        // Runs before navigating, and clears one busy flag as described on stopLoading.
        stopLoading();

        // When the arguments carry a fixed key, the screen returns RESULT_OK to its caller instead
        // of moving on, for a caller that opened sign-in and waits for the outcome.
        if (getArguments2().containsKey(StringDecoder.decode(21208548507648L))) {
            navigateToSection(ScreenEvent.AUTHORIZATIONS_SUCCESS_RESULT
                    , Activity.RESULT_OK, null);
        } else {
            navigateAfterAuth();
        }
    }

    protected boolean isFormValid() {
        boolean isValid = true;
        // The loop does not stop at the first failure, so validate runs on every item. For
        // example, with two invalid fields both are checked and the result is false.
        for (AttributeInputViewModel viewModel : loginItems) {
            if (!viewModel.validate())
                isValid = false;
        }
        return isValid;
    }

    @Override
    protected void stopLoading() {
        // Only one flag is cleared per call, in the order Facebook, email, then the base flag. If
        // facebookLoading and emailLoading were both true, a first call would leave emailLoading
        // set.
        if (facebookLoading.get()) {
            facebookLoading.set(false);
        } else if (emailLoading.get()) {
            emailLoading.set(false);
        } else {
            super.stopLoading();
        }
    }


}
