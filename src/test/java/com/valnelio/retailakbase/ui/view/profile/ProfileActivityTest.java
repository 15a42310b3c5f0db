/*
 * Drives the profile menu screen in Robolectric against the test server: every test first loads
 * the app settings through SignIn.appSettings, some also sign the test user in, and only then
 * build ProfileActivity so its rows reflect that state at setup. Assertions read the texts of the
 * first RecyclerView and tap rows, comparing the class name and extras of the Intent each tap
 * starts. Section rows are followed one step further by building ProfileSectionActivity from the
 * captured Intent. The sign-out tests open the confirmation dialog and then either confirm it or
 * rebuild the screen, and check the user token left in AppPrefs.
 */
package com.valnelio.retailakbase.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.faq.FAQActivity;
import com.valnelio.retailakbase.ui.view.profile.profile_section.ProfileSectionActivity;
import com.valnelio.retailakbase.ui.view.profile.profile_info.ProfileInfoActivity;
import com.valnelio.retailakbase.ui.view.serving_area_selector.location_selector.LocationSelectorActivity;
import com.valnelio.retailakbase.ui.view.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;
import app.databinding.ButtonPairBinding;
import app.repository.AppPrefs;

import support.Background;
import support.ServerRule;

/** The profile menu (the drawer's profile row, DRAWER_PROFILE): its rows follow the settings and the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * JUnit applies this rule around each test; nothing in this class reads it, but the screen's
     * settings, sign-in and rows are all loaded from the server while it is active.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSignedInUserGetsHerRowsAndTheServersSectionsEachOpeningItsScreen() {
        // Settings before sign-in and before the build: the menu's rows are chosen from the state
        // present when the activity is set up.
        SignIn.appSettings();
        SignIn.sara();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Not awaited here, unlike the other tests, because the next step waits for the server's
        // section row, which comes after the fixed rows.
        RecyclerView menu = Rows.lists(profile).get(0);
        // The content sections come from the server after the fixed rows.
        Background.until(() -> Rows.texts(Rows.await(menu, 1)).contains("Recipes and news from the shop"));
        List<String> rows = Rows.texts(menu);
        // containsAll only checks presence, so row order and any extra rows are left unchecked;
        // the list's text is the failure message.
        assertTrue(rows.toString(), rows.containsAll(List.of("My details", "Saved addresses", "My orders",
                "Loyalty program", "Change location", "Settings", "Call us", "Share app", "Sign out")));
        assertFalse(rows.contains("Sign in"));

        // Rows.tap hands back the Intent the tap starts, and each target is matched by class name
        // only.
        assertEquals(ProfileInfoActivity.class.getName(),
                Rows.tap(profile, menu, Forms.row(menu, "My details")).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                Rows.tap(profile, menu, Forms.row(menu, "Settings")).getComponent().getClassName());
        Intent location = Rows.tap(profile, menu, Forms.row(menu, "Change location"));
        assertEquals(LocationSelectorActivity.class.getName(), location.getComponent().getClassName());
        // The same CHANGE_LOCATION flag that LocationSelectorActivityTest sets by hand when it
        // starts the map screen.
        assertTrue(location.getBooleanExtra("CHANGE_LOCATION", false));
        Intent section = Rows.tap(profile, menu, Forms.row(menu, "Recipes and news from the shop"));
        // The section row's Intent carries its section under a decoded extra key, and only that
        // value is asserted.
        assertEquals("blog", section.getStringExtra(StringDecoder.decode(22686017257472L)));
    }

    /** The help, legal and info rows' sections (their nav action, taken by the activity) and their rows. */
    @Test
    public void theSectionRowsOpenTheirSectionsWhoseRowsOpenFaqAndPages() {
        SignIn.appSettings();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // No sign-in here, so these rows are the ones a guest also sees.
        RecyclerView menu = Rows.await(Rows.lists(profile).get(0), 1);

        assertEquals(FAQActivity.class.getName(), sectionItem(profile, menu, "Help", "FAQ").getComponent().getClassName());
        Intent privacy = sectionItem(profile, menu, "Legal", "Privacy policy");
        // The web view target is matched by its full class name string, and the page it opens by
        // the extra asserted next.
        assertEquals("com.valnelio.retailakbase.ui.view.web_view.WebViewActivity", privacy.getComponent().getClassName());
        assertEquals("privacy-policy", privacy.getStringExtra(StringDecoder.decode(23111219019776L)));
        Intent track = sectionItem(profile, menu, "Info", "Track your order");
        // Only the URL's ending is checked; its start is not asserted.
        assertTrue(track.getStringExtra(StringDecoder.decode(23154168692736L)).endsWith("/trackorder"));
    }

    /** Taps the profile's row, opens the section it starts and taps the section's item: the screen the item starts. */
    private static Intent sectionItem(ProfileActivity profile, RecyclerView menu, String row, String item) {
        // The row must start ProfileSectionActivity, or the assertion fails before the section is
        // built.
        Intent open = Rows.tap(profile, menu, Forms.row(menu, row));
        assertEquals(ProfileSectionActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured Intent so the section screen gets the same extras a real start
        // would give it.
        ProfileSectionActivity section = Robolectric.buildActivity(ProfileSectionActivity.class, open).setup().get();
        RecyclerView items = Rows.await(Rows.lists(section).get(0), 1);
        return Rows.tap(section, items, Forms.row(items, item));
    }

    @Test
    public void aGuestGetsNoPersonalRowsAndTheSignInRow() {
        SignIn.appSettings();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView menu = Rows.await(Rows.lists(profile).get(0), 1);
        List<String> rows = Rows.texts(menu);
        // One assertion covers all three personal rows; the row list printed on failure shows
        // which one appeared.
        assertFalse(rows.toString(), rows.contains("My details") || rows.contains("Loyalty program") || rows.contains("Sign out"));

        Intent signIn = Rows.tap(profile, menu, Forms.row(menu, "Sign in"));
        // Without a session the sign-in row leads to the authorization screen, matched by its
        // class name string.
        assertEquals("com.valnelio.retailakbase.ui.view.authorization.AuthorizationActivity", signIn.getComponent().getClassName());
    }

    @Test
    public void signingOutAfterConfirmingEndsTheSessionAndRestartsTheApp() {
        SignIn.appSettings();
        SignIn.sara();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView menu = Rows.lists(profile).get(0);
        // Clicks the row's item view directly; unlike the first test there is no wait, so the row
        // must already be bound at this point.
        menu.findViewHolderForAdapterPosition(Forms.row(menu, "Sign out")).itemView.performClick();
        // The question is shown as a dialog, so the test waits for Robolectric's latest dialog to
        // be showing before reading it.
        Background.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog fragment is found by a decoded tag, and its view's data binding gives the
        // title and message fields.
        ButtonPairBinding question = DataBindingUtil.getBinding(profile.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(28028956573696L)).getView());
        assertEquals("Confirmation", question.titleText.getText().toString());
        assertEquals("Do you want to sign out?", question.messageText.getText().toString());
        List<AppCompatButton> buttons = new ArrayList<>();
        // Collects the dialog's buttons in the order the decor view lists its touchables, which
        // the index below relies on.
        for (View view : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (view instanceof AppCompatButton) {
                buttons.add((AppCompatButton) view);
            }
        }
        // The dialog's second button confirms.
        buttons.get(1).performClick();

        // Sign-out ends asynchronously, so the test waits for a started activity before taking it.
        Background.until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent restart = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.valnelio.retailakbase.ui.view.home.HomeActivity", restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the home screen starts on an emptied task and
        // the signed-in screens are gone.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored token is cleared once the session ends.
        assertNull(AppPrefs.getInstance().getUserToken());
    }

    @Test
    public void theSignOutQuestionClosesWhenTheScreenIsRebuilt() {
        SignIn.appSettings();
        SignIn.sara();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        RecyclerView menu = Rows.lists(profile.get()).get(0);
        menu.findViewHolderForAdapterPosition(Forms.row(menu, "Sign out")).itemView.performClick();
        Background.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // its answer would go to the screen that asked, which the rebuild replaced
        profile.recreate();
        // Lets the work queued by the rebuild run before the fragment list is read.
        Background.settle();
        // No fragment survives the rebuild, so the sign-out question is not shown again.
        assertTrue(profile.get().getSupportFragmentManager().getFragments().isEmpty());
        // The token is still set because the question was never answered.
        assertNotNull(AppPrefs.getInstance().getUserToken());
    }
}
