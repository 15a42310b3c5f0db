package com.valnelio.retailakbase.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.profile.profile_info.ProfileInfoActivity;
import com.valnelio.retailakbase.ui.view.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.Background;
import support.ServerRule;

/** Job 39: the profile menu (the drawer's profile row, DRAWER_PROFILE): its rows follow the settings and the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSignedInUserGetsHerRowsAndTheServersSectionsEachOpeningItsScreen() {
        SignIn.appSettings();
        SignIn.sara();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView menu = Rows.lists(profile).get(0);
        // The content sections come from the server after the fixed rows.
        Background.until(() -> Rows.texts(Rows.await(menu, 1)).contains("Recipes and news from the shop"));
        List<String> rows = Rows.texts(menu);
        assertTrue(rows.toString(), rows.containsAll(List.of("My details", "Saved addresses", "My orders",
                "Loyalty program", "Settings", "Call us", "Share app", "Sign out")));
        assertFalse(rows.contains("Sign in"));

        assertEquals(ProfileInfoActivity.class.getName(),
                Rows.tap(profile, menu, Forms.row(menu, "My details")).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                Rows.tap(profile, menu, Forms.row(menu, "Settings")).getComponent().getClassName());
        Intent section = Rows.tap(profile, menu, Forms.row(menu, "Recipes and news from the shop"));
        assertEquals("blog", section.getStringExtra("DYNAMIC_SECTION"));
    }

    @Test
    public void aGuestGetsNoPersonalRowsAndTheSignInRow() {
        SignIn.appSettings();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView menu = Rows.await(Rows.lists(profile).get(0), 1);
        List<String> rows = Rows.texts(menu);
        assertFalse(rows.toString(), rows.contains("My details") || rows.contains("Loyalty program") || rows.contains("Sign out"));

        Intent signIn = Rows.tap(profile, menu, Forms.row(menu, "Sign in"));
        assertEquals("com.valnelio.retailakbase.ui.view.authorization.AuthorizationActivity", signIn.getComponent().getClassName());
    }
}
