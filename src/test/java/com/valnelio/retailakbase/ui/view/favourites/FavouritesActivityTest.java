/*
 * Follows one product through favourites using helpers from the products test. A signed-in user
 * marks the third row of a category list, and the server must record product 103. The favourites
 * screen, built as the drawer starts it, must show that single product. Unmarking it there must
 * empty both the list and the server's record.
 */
package com.valnelio.retailakbase.ui.view.favourites;

import android.app.Activity;
import android.content.Intent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.profile.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.Background;
import support.ServerRule;

import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.openCategory;
import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.row;
import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites: a product a signed-in user marks on the products list, then the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aProductMarkedFavouriteShowsInFavouritesAndIsGoneAfterRemoval() {
        Activity products = openCategory(server.server());
        // favourites require a signed-in user: a guest is asked to sign in
        SignIn.sara();
        // Row 2 is the third product, and the wait below expects it to be product 103.
        row(products, 2).findViewById(R.id.iv_favourite).performClick();
        // Only the first entry of the favourites map is read, so the test expects exactly one user
        // to have favourites.
        Background.until(() -> !server.server().data().favourites.isEmpty()
                && server.server().data().favourites.values().iterator().next().contains(103));

        // DRAWER_FAVOURITES opens the screen without extras
        Intent intent = new Intent().setClassName("com.valnelio.retailakbase", FavouritesActivity.class.getName());
        Activity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        // Waits for exactly one row before comparing names, so the equality check does not see a
        // half-loaded list.
        Background.until(() -> rows(favourites, FavouritesViewModel.class).size() == 1);
        assertEquals(List.of("Bananas"), rows(favourites, FavouritesViewModel.class));

        row(favourites, 0).findViewById(R.id.iv_favourite).performClick();
        Background.until(() -> rows(favourites, FavouritesViewModel.class).isEmpty());
        // After the list empties, the server's set must be empty too, so the removal is sent and
        // not only applied locally.
        assertTrue(server.server().data().favourites.values().iterator().next().isEmpty());
    }
}
