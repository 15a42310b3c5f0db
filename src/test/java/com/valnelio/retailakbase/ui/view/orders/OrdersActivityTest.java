/*
 * Tests the orders list and the order details screen against the local test server after
 * Sara.signIn. openOrders builds the list and waits for two rows, and openDetails taps a row and
 * builds the details screen from the intent that tap started. Each test then presses one of the
 * details' buttons and checks the orders or carts the server stores; for reorder it also checks
 * the local Room cart. The local views helper walks any view subtree, and is used for a dialog's
 * buttons and a list row's check box.
 */
package com.valnelio.retailakbase.ui.view.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.orders.order_details.OrderDetailsActivity;
import com.valnelio.retailakbase.ui.view.orders.return_products.ReturnProductsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;
import app.util.AppUtils;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** Sara's orders as the drawer's orders row opens them, their details, cancel, reorder and returns. */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The list controller stays in a field so the cancel test can pause and resume the list after
     * acting on the details screen.
     */
    private ActivityController<OrdersActivity> orders;

    /** Signs sara in (account.json) the way the sign-in screen does; her orders are in orders.json. */
    @Before
    public void signIn() {
        Sara.signIn();
    }

    /** DRAWER_ORDERS carries no extras: the orders screen, once its rows arrived. */
    private RecyclerView openOrders() {
        orders = Robolectric.buildActivity(OrdersActivity.class).setup();
        // Waits for two rows, the two orders the tests read by position 0 and 1.
        return Rows.await(Rows.lists(orders.get()).get(0), 2);
    }

    /** Taps an order in the list and opens the details screen the app starts for it. */
    private OrderDetailsActivity openDetails(int position, String status) {
        Intent intent = Rows.tap(orders.get(), Rows.lists(orders.get()).get(0), position);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Waits both for at least one item row and for the status text, so the screen has its data
        // before any button is read.
        Background.until(() -> Rows.texts(Rows.lists(details).get(0)).size() > 0 && shows(details, status));
        return details;
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.base_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The views of a type under root, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        // Depth-first in layout order. A matching view is added without searching its children, so
        // matches nested inside it are skipped. A leaf of any other type gives an empty list.
        List<T> views = new ArrayList<>();
        if (type.isInstance(root)) {
            views.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    /** The details' buttons in layout order: cancel, reorder, return; pressing one taps its own button. */
    private static LoadingButton button(Activity activity, int index) {
        return Rows.views(activity, LoadingButton.class).get(index);
    }

    private static void press(View button) {
        ((ViewGroup) button).getChildAt(0).performClick();
    }

    /**
     * Finds an order by id in the server's list under key 7. When none matches, it fails the test
     * with an AssertionError instead of returning null.
     */
    private JsonObject order(int id) {
        for (JsonObject order : server.server().data().orders.get(7)) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new AssertionError("no order " + id);
    }

    @Test
    public void listsTheUsersOrdersFromTheServer() {
        List<String> texts = Rows.texts(openOrders());

        assertTrue(texts.contains("Weekly groceries"));
        assertTrue(texts.contains("Pending"));
        assertTrue(texts.contains("Dairy"));
        assertTrue(texts.contains("Delivered"));
        assertTrue(texts.indexOf("Weekly groceries") < texts.indexOf("Dairy"));
    }

    @Test
    public void cancellingAPendingOrderCancelsItOnTheServerAndInTheList() {
        // Before the screen loads, the first item of order 5001 gains a toppings array on the
        // server, so the details must render an item with extras.
        order(5001).getAsJsonArray("items").get(0).getAsJsonObject().add("toppings", JsonParser.parseString("[{\"id\": 1, \"name\": \"Honey\"}]"));
        openOrders();
        OrderDetailsActivity details = openDetails(0, "Pending");
        // an item with extras shows them with its date, read as the order's dates are
        List<String> rows = Rows.texts(Rows.lists(details).get(0));
        // The expected date goes through the same AppUtils formatter, so it matches whatever
        // format that formatter produces.
        assertTrue(rows.contains(AppUtils.formatLocalizedDate("2024-06-03 10:15:00")));
        // For a pending order, the cancel button's container is visible; the delivered test
        // expects GONE for the same container.
        assertEquals(View.VISIBLE, ((View) button(details, 0).getParent()).getVisibility());

        press(button(details, 0));
        // The confirmation dialog is found by a fragment tag that the test decodes at run time,
        // and polling waits until that fragment has been added.
        Background.until(() -> details.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(28028956573696L)) != null);
        DialogFragment confirm = (DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag(StringDecoder.decode(28028956573696L));
        List<AppCompatButton> choices = views(confirm.requireView(), AppCompatButton.class);
        // Taps the last AppCompatButton in the dialog's view, which the test treats as the
        // confirming choice.
        choices.get(choices.size() - 1).performClick();

        // Waits until the server has stored the status string the test expects on order 5001.
        Background.until(() -> "16960825851904".equals(order(5001).get("status").getAsString()));
        // Pausing and resuming the list is expected to make it reload, after which the new status
        // label must appear.
        orders.pause().resume();
        Background.until(() -> Rows.texts(Rows.lists(orders.get()).get(0)).contains("Cancelled"));
    }

    @Test
    public void reorderPutsTheOrdersItemsInTheBasketAndADeliveredOrderCantBeCancelled() {
        openOrders();
        OrderDetailsActivity details = openDetails(1, "Delivered");
        // A delivered order hides the cancel button's container, so the cancel press is never
        // attempted here.
        assertEquals(View.GONE, ((View) button(details, 0).getParent()).getVisibility());

        press(button(details, 1));

        // getOrDefault avoids calling isEmpty on null before the first cart line is stored under
        // key 7.
        Background.until(() -> !server.server().data().carts.getOrDefault(7, new ArrayList<>()).isEmpty());
        JsonObject line = server.server().data().carts.get(7).get(0);
        assertEquals(2011, line.get("id").getAsInt());
        assertEquals(3, line.get("quantity").getAsInt());
        // Room's LiveData only runs its query while observed, so an empty observer tied to
        // TestOwner keeps it active until the row arrives.
        LiveData<List<CartProduct>> local = AppDatabase.getInstance().cartProductDao().getAll();
        local.observe(new TestOwner(), rows -> { });
        Background.until(() -> local.getValue() != null && local.getValue().size() == 1);
        assertEquals(3, local.getValue().get(0).getQuantity());
    }

    @Test
    public void aReturnRequestReachesTheServerWithTheChosenItems() {
        openOrders();
        OrderDetailsActivity details = openDetails(0, "Pending");
        press(button(details, 2));
        ShadowActivity.IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        // The return screen is started for a result with this pinned request code.
        assertEquals(106, opened.requestCode);
        ActivityController<ReturnProductsActivity> returns = Robolectric.buildActivity(ReturnProductsActivity.class, opened.intent).setup();
        RecyclerView items = Rows.await(Rows.lists(returns.get()).get(0), 2);

        // Nothing chosen: nothing is sent.
        press(Rows.views(returns.get(), LoadingButton.class).get(0));
        // Idling the main looper runs the work the press posted, so a finish or a sent request
        // would already show by this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(returns.get().isFinishing());
        // The server's log of received requests must not contain the text the test uses to
        // recognise a return request.
        assertFalse(server.server().received().toString().contains("57758720196608"));

        // Checks the box in the second item row, so only that item is expected to be marked as
        // returned.
        views(items.getChildAt(1), CheckBox.class).get(0).performClick();
        press(Rows.views(returns.get(), LoadingButton.class).get(0));

        Background.until(() -> returns.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(returns.get()).getResultCode());
        // Item 1 is the one chosen: its returned quantity 1 and pending status come from the
        // request, while item 0 must have no returned_status at all.
        JsonObject cheese = order(5001).getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("pending", cheese.get("returned_status").getAsString());
        assertEquals(1, cheese.get("returned_qty").getAsInt());
        assertFalse(order(5001).getAsJsonArray("items").get(0).getAsJsonObject().has("returned_status"));
    }
}
