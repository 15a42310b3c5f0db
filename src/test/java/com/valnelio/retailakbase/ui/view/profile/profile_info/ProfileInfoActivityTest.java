/*
 * Covers the signed-in user's details screen and the two forms it opens, edit profile and change
 * password. Each test signs in, builds ProfileInfoActivity, taps a button, builds the started form
 * from its Intent, types into it and submits. Results are checked against the server's stored
 * account, the requests it received, the form's finishing state and the text the details screen
 * shows. The helper sara() reads the server data again on every call, so polling it sees later
 * changes.
 */
package com.valnelio.retailakbase.ui.view.profile.profile_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.profile.Forms;
import com.valnelio.retailakbase.ui.view.profile.SignIn;
import com.valnelio.retailakbase.ui.view.profile.change_password.ChangePasswordActivity;
import com.valnelio.retailakbase.ui.view.profile.edit_profile.EditProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Background;
import support.ServerRule;

/** My details, and from there edit profile and change password, each reaching the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoActivityTest {

    /**
     * JUnit applies this rule around each test; the tests read its stored accounts and received
     * requests.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anEditedNameReachesTheServerAndMyDetailsShowsIt() {
        SignIn.sara();
        // The profile menu's "My details" row (PROFILE_ACCOUNT_DETAILS) opens the screen without extras.
        ProfileInfoActivity details = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        // Waits for the server's current name before going on, which shows the details have
        // loaded.
        Forms.awaitText(details, "Sara Haddad");
        assertTrue(Forms.shows(details, SignIn.EMAIL));

        EditProfileActivity form = open(details, R.id.profile_info_edit, EditProfileActivity.class);
        // Waits until the first field holds the current name, so typing starts on a prefilled
        // form.
        Background.until(() -> "Sara Haddad".equals(field(form, 0)));
        // The two values go to the form's fields in order, name then phone, as the server checks
        // below confirm.
        Forms.type(form, "Sara Khalil", "0797654321");
        Forms.submit(form);

        // Polls the stored account until the new name lands, then checks the phone that was sent
        // with it.
        Background.until(() -> "Sara Khalil".equals(sara().get("name").getAsString()));
        assertEquals("0797654321", sara().get("phone").getAsString());
        // The form closes itself only after a successful save.
        Background.until(form::isFinishing);
        // The details screen, still open beneath the form, picks up the new name.
        Forms.awaitText(details, "Sara Khalil");
    }

    @Test
    public void anEmptyNameIsStoppedByTheFormWithItsMessage() {
        SignIn.sara();
        ProfileInfoActivity details = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        EditProfileActivity form = open(details, R.id.profile_info_edit, EditProfileActivity.class);
        Background.until(() -> "Sara Haddad".equals(field(form, 0)));
        // Clears the request log, so the check below only sees requests made after the form was
        // filled.
        server.server().received().clear();

        Forms.type(form, "");
        Forms.submit(form);

        Forms.awaitText(form, "User name is required");
        assertFalse(form.isFinishing());
        // No PUT request may have been sent at all; the full log is printed on failure.
        assertFalse(server.server().received().toString(), server.server().received().stream().anyMatch(r -> r.startsWith("PUT")));
    }

    @Test
    public void aNewPasswordReachesTheServerOnlyWithTheCurrentOne() {
        SignIn.sara();
        ProfileInfoActivity details = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        ChangePasswordActivity form = open(details, R.id.profile_info_change_password, ChangePasswordActivity.class);

        // A wrong current password: the server's answer is shown and the form stays.
        Forms.type(form, "not-my-password", "new-pass-2", "new-pass-2");
        Forms.submit(form);
        // The server's rejection text appears as a banner and the form stays open.
        Background.until(() -> "The current password is incorrect.".equals(Forms.banner()));
        assertFalse(form.isFinishing());

        // Current, new and repeated new password, in field order.
        Forms.type(form, SignIn.PASSWORD, "new-pass-2", "new-pass-2");
        Forms.submit(form);
        Background.until(form::isFinishing);
        // The stored account now holds the new password, so the second submit reached the server.
        assertEquals("new-pass-2", sara().get("password").getAsString());
    }

    /** Taps the button and builds the screen the app then starts. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        // The start must happen inside the click, since the next started activity is read without
        // waiting.
        from.findViewById(button).performClick();
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each tap's Intent
        // can be read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String field(Activity form, int index) {
        // Index into the screen's custom EditText views in layout order; 0 is the name field in
        // these tests.
        return Rows.views(form, EditText.class).get(index).getEditText();
    }

    private JsonObject sara() {
        // Scans the server's account list for id 7, the signed-in user, and throws AssertionError
        // if it is missing.
        for (JsonElement account : server.server().data().list("accounts")) {
            if (account.getAsJsonObject().get("id").getAsInt() == 7) {
                return account.getAsJsonObject();
            }
        }
        throw new AssertionError("no account 7");
    }
}
