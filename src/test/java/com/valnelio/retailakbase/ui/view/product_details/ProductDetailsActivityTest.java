/*
 * Tests the product details screen against the local test server. Each screen is built from an
 * intent carrying a ProductItem parsed from the server's product JSON. The tests read the screen
 * through small view helpers, then check the server's stored carts, notify requests and autoships,
 * and the local Room cart. Several steps sleep past the screen's click throttling before a second
 * tap. The reviews test changes the server's settings and fetches them again, and restores both in
 * a finally block.
 */
package com.valnelio.retailakbase.ui.view.product_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.product_details.reviews.ReviewsActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;
import app.config.AppConfig;
import app.util.AppUtils;
import app.repository.RetailViewModel;
import server.ShopServer;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** Product details opened the way the products list opens it, with the reviews summary and adding to an autoship. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** PRODUCTS_ITEM with the extra ProductListFragment.openProductDetail puts: the list's product. */
    private ProductDetailsActivity open(int productId) {
        // The item goes into the bundle with putSerializable under a key the test decodes at run
        // time. find returns the product's JSON from the server data, which Gson maps onto
        // ProductItem.
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(24760486461440L),
                new Gson().fromJson(server.server().data().find("products", productId), ProductItem.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtras(args);
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is missing under the view or is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A missing view counts as not shown, so a layout without the id gives false instead of
     * throwing.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The variant spinner once the server's options arrived. */
    private static Spinner variants(Activity activity) {
        // Waits until the spinner exists and holds two entries, the variant count these tests
        // expect for product 201.
        Background.until(() -> activity.findViewById(R.id.sp_variant) != null
                && ((Spinner) activity.findViewById(R.id.sp_variant)).getCount() == 2);
        return activity.findViewById(R.id.sp_variant);
    }

    /** A LoadingButton's own button. */
    private static void press(Activity activity, int id) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(0).performClick();
    }

    @Test
    public void showsTheVariantsAndTheChosenVariantsPriceAndStock() {
        ProductDetailsActivity activity = open(201);
        Spinner sizes = variants(activity);

        // The first variant is selected by default and shows price 1.1 with no stock label.
        assertEquals("1 L", sizes.getSelectedItem());
        assertEquals("500 ml", sizes.getItemAtPosition(1));
        assertEquals("Fresh Milk", text(activity, R.id.tv_product_name));
        assertEquals(AppUtils.formatPriceDefaultCurrency(1.1f), text(activity, R.id.tv_price));
        assertFalse(shown(activity, R.id.tv_stock));

        // Selecting the second variant swaps the price 1.1 for 0.6, shows the stock label and
        // notify-me, and disables the add button's inner view.
        sizes.setSelection(1);
        Background.until(() -> text(activity, R.id.tv_price).equals(AppUtils.formatPriceDefaultCurrency(0.6f)));
        assertTrue(shown(activity, R.id.tv_stock));
        assertTrue(shown(activity, R.id.btn_notify_me));
        assertFalse(((ViewGroup) activity.findViewById(R.id.btn_add_to_basket)).getChildAt(0).isEnabled());
    }

    @Test
    public void addsTheChosenVariantWithItsQuantityToTheBasket() throws InterruptedException {
        // The serving-area step opened a guest session and read its (empty) cart before any product.
        RetailViewModel.getInstance().openGuestSession(new TestOwner());
        // The cart fetch is recognised as a request line built with ShopServer.revamp. The wait
        // makes sure the guest cart was read before the product screen opens.
        String cart = "GET " + ShopServer.revamp(54829552500736L, 1);
        Background.until(() -> server.server().received().contains(cart));
        // Gives the app time to handle the cart answer before the screen is built.
        Thread.sleep(300);
        ProductDetailsActivity activity = open(201);
        variants(activity);
        // Quantity starts at 1. Two clicks spaced more than the throttle interval apart bring it
        // to 2 and then 3.
        activity.findViewById(R.id.iv_plus).performClick();
        Background.until(() -> text(activity, R.id.tv_quantity).equals("2"));
        Thread.sleep(600); // the plus button takes one click per 500 ms (throttled clicks)
        activity.findViewById(R.id.iv_plus).performClick();
        Background.until(() -> text(activity, R.id.tv_quantity).equals("3"));

        press(activity, R.id.btn_add_to_basket);

        // Any cart in the map is accepted, since the guest session's key is not known to the test;
        // its first cart only has to hold a line.
        Background.until(() -> !server.server().data().carts.isEmpty()
                && !server.server().data().carts.values().iterator().next().isEmpty());
        // The stored line is the default variant's id 2011, not the product id 201, with the
        // chosen quantity 3.
        JsonObject line = server.server().data().carts.values().iterator().next().get(0);
        assertEquals(2011, line.get("id").getAsInt());
        assertEquals(3, line.get("quantity").getAsInt());
        LiveData<List<CartProduct>> local = AppDatabase.getInstance().cartProductDao().getAll();
        local.observe(new TestOwner(), rows -> { });
        // Any row with id 2011 and quantity 3 satisfies the wait, whatever other rows the local
        // cart holds.
        Background.until(() -> local.getValue() != null && local.getValue().stream()
                .anyMatch(row -> row.getId() == 2011 && row.getQuantity() == 3));
    }

    @Test
    public void anOutOfStockVariantOffersNotifyMeAndTheServerRecordsIt() {
        // SignedIn.sara returns the user id that the notify request is expected to carry.
        int user = SignedIn.sara();
        ProductDetailsActivity activity = open(201);
        variants(activity).setSelection(1);
        Background.until(() -> shown(activity, R.id.btn_notify_me));

        activity.findViewById(R.id.btn_notify_me).performClick();

        Background.until(() -> !server.server().data().notifyRequests.isEmpty());
        JsonObject request = server.server().data().notifyRequests.get(0);
        // 2012 is the second variant's id, so the request names the chosen variant, not the
        // product 201.
        assertEquals(2012, request.get("product_id").getAsInt());
        assertEquals(user, request.get("user_id").getAsInt());
    }

    @Test
    public void addsTheProductToTheChosenAutoship() {
        int user = SignedIn.sara();
        // The autoship is put into the server data under the signed-in user's id before the screen
        // opens, so the screen can offer adding to it.
        JsonObject autoship = new JsonObject();
        autoship.addProperty("id", 77);
        autoship.addProperty("name", "Weekly");
        List<JsonObject> autoships = new ArrayList<>();
        autoships.add(autoship);
        server.server().data().autoships.put(user, autoships);
        ProductDetailsActivity activity = open(301);
        // For product 301, the main button's label becomes add_to_mivelia, and pressing it then
        // opens the autoship dialog instead of adding to the basket.
        Background.until(() -> ((TextView) ((ViewGroup) activity.findViewById(R.id.btn_add_to_basket)).getChildAt(0))
                .getText().toString().equals(activity.getString(R.string.add_to_mivelia)));

        press(activity, R.id.btn_add_to_basket);
        // With one autoship stored, the test selects spinner position 1 and relies on the spinner
        // listing it there.
        DialogFragment dialog = dialog(activity);
        ((Spinner) dialog.requireView().findViewById(R.id.sp_autoships)).setSelection(1);
        dialog.requireView().findViewById(R.id.btn_confirm_autoship).performClick();

        // The test polls the same JsonObject it stored above, so the wait only ends if the server
        // adds items to that object itself.
        Background.until(() -> autoship.has("items"));
        JsonArray items = autoship.getAsJsonArray("items");
        assertEquals(301, items.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, items.get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /**
     * On the details screen, the server's settings choose style "28", whose reviews summary
     * shows the product's rating and reviews; a review's like reaches the server once, however often
     * it is tapped.
     */
    @Test
    public void aStyleWithReviewsShowsTheSummaryAndALikeCountsOnce() throws InterruptedException {
        ShopServer shop = server.server();
        // Adds a screens entry that selects style "28" for the details screen to the server's
        // catalogue settings. The app only sees this change after fetchSettings runs.
        shop.data().catalogue.getAsJsonObject("settings").getAsJsonObject("features").add("screens",
                JsonParser.parseString("{\"product_details_screen\": {\"product_details_screen\": \"28\"}}"));
        try {
            fetchSettings();
            SignedIn.sara();
            ProductDetailsActivity activity = open(201);
            Background.until(() -> shown(activity, R.id.rv_product_reviews));
            assertEquals("Fresh Milk", text(activity, R.id.tv_product_name));
            // The average rating is expected as the text "4.0", computed from the server's review
            // data.
            Background.until(() -> "4.0".equals(text(activity, R.id.tv_average_rating)));
            RecyclerView reviews = Rows.await(activity.findViewById(R.id.rv_product_reviews), 1);
            assertTrue(Rows.texts(reviews).contains("Always fresh and cold."));

            View row = reviews.findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.iv_like).performClick();
            // the row counts the like once the server answered
            Background.until(() -> text(row, R.id.tv_likes).equals("1"));
            Thread.sleep(600); // clicks are throttled: the second tap must reach the row
            row.findViewById(R.id.iv_like).performClick();
            // The sleep and an always-true wait give a possible second like request time to reach
            // the server before the requests are counted.
            Thread.sleep(300);
            Background.until(() -> true);
            // The vote request line is rebuilt with ShopServer's helpers. Exactly one received
            // request may start with it, and the stored likes must be 1.
            String vote = "POST " + ShopServer.revamp(57518202028032L, 1) + ShopServer.key(57578331570176L);
            assertEquals(1, shop.received().stream().filter(request -> request.startsWith(vote)).count());
            assertEquals(1, shop.data().list("reviews").get(0).getAsJsonObject().get("likes").getAsInt());

            // "view all" opens the product's reviews list
            activity.findViewById(R.id.tv_view_all_reviews).performClick();
            // The started intent is only recorded, not launched, so its target class and its
            // PRODUCT_ID extra are checked directly; -1 stands for a missing extra.
            Intent all = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(ReviewsActivity.class.getName(), all.getComponent().getClassName());
            assertEquals(201, all.getIntExtra("PRODUCT_ID", -1));
        } finally {
            // the app keeps the settings it last fetched: leave the server's own behind for later tests
            shop.reset();
            fetchSettings();
        }
    }

    /** The server's settings, fetched as the splash fetches them. */
    private static void fetchSettings() {
        // Blocks on Answer.await until the settings fetch has answered.
        Answer<AppConfig> settings = new Answer<>();
        RetailViewModel.getInstance().fetchAppConfig(new TestOwner(), settings);
        settings.await();
    }

    /**
     * Polls the fragment manager until at least one DialogFragment has a view, then returns the
     * first one found. The list is not cleared between polls, which does not change the first
     * entry.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        Background.until(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only dialogs whose view exists are collected, so a dialog that has been added
                // but has no view yet is still waited for.
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    shown.add((DialogFragment) fragment);
                }
            }
            return !shown.isEmpty();
        });
        return shown.get(0);
    }
}
