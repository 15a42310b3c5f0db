/*
 * Tests the autoships list, create and details screens against the local test server, after
 * Sara.signIn has fetched settings and signed in. Each screen is built with Robolectric from the
 * intent the previous one started. Results are checked both on screen and in the server's stored
 * data, which autoship and quantity read back by name and by product id. One test creates an
 * autoship and finds it in the list after restarting the list. The other orders now, stops the
 * autoship and changes an item's quantity.
 */
package com.valnelio.retailakbase.ui.view.mivelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_create.CreateMiveliaActivity;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_details.MiveliaDetailsActivity;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_items.MiveliaItemsActivity;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_list.AutoshipsActivity;
import com.valnelio.retailakbase.ui.view.orders.Sara;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import support.Background;
import support.ServerRule;

/** Sara's autoships as the profile's autoships row opens them (PROFILE_AUTOSHIPS, no extras). */
@RunWith(RobolectricTestRunner.class)
public class AutoshipsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Kept in a field so a test can drive the list through its lifecycle after a child screen has
     * finished.
     */
    private ActivityController<AutoshipsActivity> autoships;

    /** Signs sara in and keeps the checkout configuration (its repetitions), as the start does. */
    @Before
    public void signIn() {
        Sara.signIn();
    }

    /**
     * Builds and resumes the list screen, then waits until its first RecyclerView holds the given
     * number of rows, and returns that list.
     */
    private RecyclerView openAutoships(int rows) {
        autoships = Robolectric.buildActivity(AutoshipsActivity.class).setup();
        return Rows.await(Rows.lists(autoships.get()).get(0), rows);
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Only views under base_container are searched, so the activity must contain that id or
        // this throws. The match uses the platform's text search, which compares
        // case-insensitively and by containment.
        activity.findViewById(R.id.base_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Clicks the first child of the given view, which these tests treat as a LoadingButton's inner
     * button. The cast fails if the view is not a ViewGroup.
     */
    private static void press(View button) {
        ((ViewGroup) button).getChildAt(0).performClick();
    }

    /**
     * Linear search by exact name through the autoships the server stores under key 7. It returns
     * null when none matches, which the wait after saving relies on until the new autoship exists.
     */
    private JsonObject autoship(String name) {
        for (JsonObject autoship : server.server().data().autoships.get(7)) {
            if (autoship.get("name").getAsString().equals(name)) {
                return autoship;
            }
        }
        return null;
    }

    @Test
    public void anAutoshipCreatedShowsInTheList() {
        assertTrue(Rows.texts(openAutoships(1)).contains("Breakfast box"));

        Rows.textView(autoships.get(), autoships.get().getString(R.string.add_mivelia)).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(autoships.get()).getNextStartedActivityForResult();
        // The list starts creation for a result, and this request code is pinned by the test.
        assertEquals(110, opened.requestCode);
        CreateMiveliaActivity create = Robolectric.buildActivity(CreateMiveliaActivity.class, opened.intent).setup().get();
        Background.until(() -> shows(create, "Home"));

        Rows.views(create, EditText.class).get(0).setText("Fruit box");
        Rows.views(create, Spinner.class).get(0).setSelection(2);
        // Runs pending main-looper work so the spinner's new selection is delivered before save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(Rows.views(create, LoadingButton.class).get(0));

        // Waits for both the stored autoship and the finishing create screen, so the reads and the
        // result code below are settled.
        Background.until(() -> autoship("Fruit box") != null && create.isFinishing());
        // The spinner position chosen above and the address the screen preselected are checked as
        // the ids the server stored.
        assertEquals(2, autoship("Fruit box").get("reptation_date_id").getAsInt());
        assertEquals(70, autoship("Fruit box").get("address_id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Cycling the controller through pause, stop, restart, start and resume runs the list's
        // lifecycle callbacks. After that, the list is expected to reload and contain the new
        // name.
        autoships.pause().stop().restart().start().resume();
        Background.until(() -> Rows.texts(Rows.lists(autoships.get()).get(0)).contains("Fruit box"));
    }

    @Test
    public void orderingNowAndStoppingReachTheServerAndAnItemsQuantityChangeSticks() {
        RecyclerView list = openAutoships(1);
        // Rows.tap returns the intent the list started for row 0, and that intent builds the
        // details screen directly.
        Intent opened = Rows.tap(autoships.get(), list, 0);
        MiveliaDetailsActivity details = Robolectric.buildActivity(MiveliaDetailsActivity.class, opened).setup().get();
        Background.until(() -> Rows.views(details, EditText.class).get(0).getText().toString().equals("Breakfast box"));
        List<LoadingButton> buttons = Rows.views(details, LoadingButton.class);

        press(buttons.get(1));
        // the screen ignores other actions until order-now's answer shows (its button back in place of the spinner)
        Background.until(() -> server.server().data().orders.get(7).size() == 3
                && ((ViewGroup) buttons.get(1)).getChildAt(0).getVisibility() == View.VISIBLE);
        // The placed order is expected at index 0 of the server's list, titled after the autoship
        // and carrying both of its items.
        JsonObject placed = server.server().data().orders.get(7).get(0);
        assertEquals("Breakfast box", placed.get("title").getAsString());
        assertEquals(2, placed.getAsJsonArray("items").size());

        // Button 0 stops the autoship, and the wait reads the active flag on the server until it
        // turns false.
        press(buttons.get(0));
        Background.until(() -> !autoship("Breakfast box").get("active").getAsBoolean());

        Rows.textView(details, details.getString(R.string.mivelia_items)).performClick();
        Intent items = shadowOf(details).getNextStartedActivity();
        MiveliaItemsActivity itemsScreen = Robolectric.buildActivity(MiveliaItemsActivity.class, items).setup().get();
        RecyclerView products = Rows.await(Rows.lists(itemsScreen).get(0), 2);
        // Advancing the main looper clock by one second lets any delayed work posted by the click
        // run before the server is polled.
        products.getChildAt(0).findViewById(R.id.iv_increment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Background.until(() -> quantity(2011) == 3);
        assertEquals(1, quantity(101));
        // The expected total is the formatted value of 3 * 1.1 + 1.5, which is 3.3 + 1.5 = 4.8 in
        // the default currency.
        assertTrue(shows(itemsScreen, AppUtils.formatPriceDefaultCurrency(3 * 1.1f + 1.5f))); // the total follows
    }

    /**
     * Returns 0 when the autoship has no item with that product id. If autoship finds no
     * "Breakfast box", the call on its null result throws.
     */
    private int quantity(int product) {
        for (JsonElement item : autoship("Breakfast box").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == product) {
                return item.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        return 0;
    }
}
