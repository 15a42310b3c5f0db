/*
 * Checks home's side drawer. A guest's rows follow the server's settings, with the contact phone
 * removed before home opens, and they open settings, the branch list and a share chooser. A
 * signed-in user's rows start with account entries and end with sign out. Sign out asks for
 * confirmation in a dialog fragment, then restarts home and clears the token. Two HomeActivity
 * subclasses override the theme hooks, so the drawer is also checked under each alternative
 * wrapper, using the intent the splash sent.
 */
package com.valnelio.retailakbase.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.pickup_branches.BranchesActivity;
import com.valnelio.retailakbase.ui.view.profile.SignIn;
import com.valnelio.retailakbase.ui.view.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.codec.StringDecoder;
import app.databinding.ButtonPairBinding;
import app.repository.AppPrefs;
import support.Background;
import support.ServerRule;

/** The side drawer of home: its rows follow the settings and the session, open their screens, share, sign out. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Every test reads the drawer through this, which awaits the menu list before it is used.
     */
    private static RecyclerView menu(HomeActivity home) {
        return Rows.await(home.findViewById(R.id.drawer_menu_list), 1);
    }

    @Test
    public void aGuestsRowsFollowTheSettingsAndOpenTheirScreens() {
        // the server's settings give a contact phone: "Call us" is a row; without one it is not
        server.server().data().catalogue.getAsJsonObject("settings").getAsJsonObject("content")
                .getAsJsonObject("contact_links").remove("phone");
        // Home opens only after the settings are edited, so the drawer is built from the edited
        // copy.
        HomeActivity home = HomeActivityTest.openHome(server.server());
        RecyclerView menu = menu(home);
        // The taps below depend on this order: position 2 is Find store, 5 is Settings and 8 is
        // Share app.
        assertEquals(Arrays.asList("Catalogue", "Change district", "Find store", "Loyalty program", "Rate us", "Settings", "Help",
                "Contact us", "Share app", "Sign in"), Rows.texts(menu));

        assertEquals(SettingsActivity.class.getName(), Rows.tap(home, menu, 5).getComponent().getClassName());
        // "Find store" opens the branches list, which lists the server's branches
        BranchesActivity stores = Robolectric.buildActivity(BranchesActivity.class, Rows.tap(home, menu, 2)).setup().get();
        assertTrue(Rows.texts(Rows.await(Rows.lists(stores).get(0), 2)).contains("Abdoun branch"));
        // Share yields a chooser wrapping the real share intent, whose action and text are read
        // from EXTRA_INTENT.
        Intent share = Rows.tap(home, menu, 8);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(StringDecoder.decode(29643864276992L), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(StringDecoder.decode(29931627085824L)).startsWith("Check out Retail on"));
    }

    @Test
    public void aSignedInUserSignsOutFromTheDrawer() {
        SignIn.sara();
        HomeActivity home = HomeActivityTest.openHome(server.server());
        RecyclerView menu = menu(home);
        ArrayList<String> rows = new ArrayList<>(Rows.texts(menu));
        // Only the first five rows and the last one are pinned, so the rows between may vary.
        assertEquals(Arrays.asList("My details", "Basket", "Saved addresses", "My orders", "My wish list"), rows.subList(0, 5));
        assertEquals("Sign out", rows.get(rows.size() - 1));

        // Sign out is the last row and is tapped through its view holder.
        menu.findViewHolderForAdapterPosition(rows.size() - 1).itemView.performClick();
        // The confirm dialog is added later, so its fragment is polled by a decoded tag.
        Background.until(() -> home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(28093381083136L)) != null);
        Fragment confirm = home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(28093381083136L));
        // The dialog's view carries a ButtonPairBinding, which is read to check its title and
        // message.
        ButtonPairBinding question = DataBindingUtil.getBinding(confirm.getView());
        assertEquals("Confirm", question.titleText.getText().toString());
        assertEquals("Do you want to sign out?", question.messageText.getText().toString());
        ArrayList<View> buttons = new ArrayList<>();
        // Several views in the dialog can read Sign out, and the last match is clicked as the
        // confirm button.
        confirm.getView().findViewsWithText(buttons, "Sign out", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick();
        // Signing out restarts HomeActivity. The token clears separately, so it is polled after
        // the restart is seen.
        Background.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Background.until(() -> AppPrefs.getInstance().getUserToken() == null);
    }

    /** A home drawn in the large-toolbar wrapper (a dark theme). */
    public static class DarkHome extends HomeActivity {
        /**
         * Returning true from the dark-theme hook makes home use the large-toolbar wrapper.
         */
        @Override
        protected boolean isDarkTheme() {
            return true;
        }
    }

    /** A home drawn in the collapsed wrapper (a large title). */
    public static class LargeTitleHome extends HomeActivity {
        /**
         * Returning true from the large-title hook makes home use the collapsed wrapper.
         */
        @Override
        protected boolean isLargeTitleToolbar() {
            return true;
        }
    }

    @Test
    public void theDrawerHasItsRowsInEveryWrapper() {
        // Reuses the intent the splash sent to home, so each subclass starts as home would.
        Intent intent = HomeActivityTest.openHome(server.server()).getIntent();
        for (Class<? extends HomeActivity> wrapper : Arrays.asList(DarkHome.class, LargeTitleHome.class)) {
            // Each wrapper is a fresh activity built from that intent, and each must still list
            // Settings.
            HomeActivity home = Robolectric.buildActivity(wrapper, intent).setup().get();
            assertTrue(Rows.texts(menu(home)).contains("Settings"));
        }
    }
}
