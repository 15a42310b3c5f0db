package com.valnelio.retailakbase.ui.view.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.repository.RetailViewModel;
import app.util.AppUtils;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** The basket as the toolbar's basket icon opens it (TOOLBAR_CART, no extras). */
@RunWith(RobolectricTestRunner.class)
public class BasketActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Puts a product in the basket the way the products screen's add does: the cart route, then the local cart. */
    public static void add(int productId, int quantity) {
        Answer<List<CartProduct>> lines = new Answer<>();
        RetailViewModel.getInstance().updateCartItem(new TestOwner(), new CartProduct(productId, null, quantity), lines);
        lines.await();
    }

    /** Red apples x2 (1.50 each) and white cheese x1 (2.75) in the basket, shown. */
    public static BasketActivity openBasket() {
        RetailViewModel.getInstance().clearSavedPromoCode();
        add(101, 2);
        add(202, 1);
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        Rows.await(Rows.lists(basket).get(0), 2);
        // the basket reloads the cart as it opens; a reload landing later re-checks the saved promo
        // code and clears one being typed: let it land first, as a user's first tap would
        Background.settle();
        return basket;
    }

    /** The laid out row showing that product's name. */
    static View row(BasketActivity basket, String name) {
        RecyclerView list = Rows.await(Rows.lists(basket).get(0), 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** A price as the app shows it (the currency's format). */
    public static String price(float value) {
        return AppUtils.formatPriceDefaultCurrency(value);
    }

    public static String text(BasketActivity basket, int id) {
        return ((TextView) basket.findViewById(id)).getText().toString();
    }

    /** The server's cart line of that product, or null. */
    private JsonObject line(int productId) {
        for (List<JsonObject> cart : server.server().data().carts.values()) {
            for (JsonObject line : cart) {
                if (line.get("id").getAsInt() == productId) {
                    return line;
                }
            }
        }
        return null;
    }

    /** Whether the notice banner the app shows last (a popup over the screen) carries that message. */
    private static boolean showsNotice(String message) {
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        if (banner != null) {
            banner.getContentView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    @Test
    public void changingAQuantityAndRemovingAnItemChangeTheServersCartAndTheTotal() {
        BasketActivity basket = openBasket();
        assertEquals(price(5.75f), text(basket, R.id.tv_total));

        row(basket, "Red Apples").findViewById(R.id.iv_increment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(price(7.25f), text(basket, R.id.tv_total));
        // another row changed within that second is sent too
        row(basket, "White Cheese").findViewById(R.id.iv_increment).performClick();
        // the quantities go to the server once the taps settle (1 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Background.until(() -> line(101).get("quantity").getAsInt() == 3 && line(202).get("quantity").getAsInt() == 2);

        row(basket, "White Cheese").findViewById(R.id.iv_item_remove).performClick();
        Background.until(() -> line(202) == null && text(basket, R.id.tv_total).equals(price(4.50f)));
        assertEquals(3, line(101).get("quantity").getAsInt());
    }

    @Test
    public void aValidPromoCodeShowsItsDiscountAndAnUnknownOneTheServersMessage() {
        BasketActivity basket = openBasket();
        TextView promo = basket.findViewById(R.id.et_promo_code);

        promo.setText("MINUS2");
        basket.findViewById(R.id.iv_apply_promo).performClick();
        Background.until(() -> text(basket, R.id.tv_discount).equals(price(2.00f)));

        // a second tap takes the code off again
        basket.findViewById(R.id.iv_apply_promo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promo.getText().toString().equals("MINUS2"));
        promo.setText("NOPE");
        basket.findViewById(R.id.iv_apply_promo).performClick();
        Background.until(() -> showsNotice("The promo code NOPE is not valid."));
        assertFalse(text(basket, R.id.tv_discount).equals(price(2.00f)));
    }
}
