/*
 * Tests checkout's pickup path end to end against the local test server. After the app start and
 * sign-in from CheckoutTest, it sets a device location, grants two permissions, opens the basket
 * and checkout, chooses pickup and opens the branch list for a result. The list is expected to put
 * the branch nearer the set location first. Tapping that branch returns it to checkout, which
 * carries it through the date pick and the summary onto the placed order. forgetLocation clears
 * the static location after each test, so later tests start without one.
 */
package com.valnelio.retailakbase.ui.view.pickup_branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.basket.BasketActivity;
import com.valnelio.retailakbase.ui.view.basket.BasketActivityTest;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.checkout.CheckoutTest;
import com.valnelio.retailakbase.ui.view.checkout.check_out_info.CheckOutActivity;
import com.valnelio.retailakbase.ui.view.checkout.order_summary.OrderSummaryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.codec.StringDecoder;
import support.Background;
import support.ServerRule;

/** The pickup branches, nearest first, as checkout's pickup opens them; the pick goes on the order. */
@RunWith(RobolectricTestRunner.class)
public class BranchesActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void forgetLocation() {
        FusedLocationProviderClient.setLocation(null);
    }

    @Test
    public void thePickedBranchNearestFirstGoesOnTheOrder() {
        CheckoutTest.startApp();
        CheckoutTest.signIn();
        // the device is in Irbid and may use its location (the branch list asks for these two)
        Location irbid = new Location("test");
        irbid.setLatitude(32.55);
        irbid.setLongitude(35.85);
        FusedLocationProviderClient.setLocation(irbid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(23798413787136L), StringDecoder.decode(23970212478976L));

        BasketActivity basket = BasketActivityTest.openBasket();
        CheckOutActivity checkout = CheckoutTest.checkout(basket);
        checkout.findViewById(R.id.tab_pickup).performClick();
        checkout.findViewById(R.id.btn_choose_branch).performClick();
        ShadowActivity.IntentForResult opened = CheckoutTest.startedForResult(checkout, BranchesActivity.class);
        assertEquals(103, opened.requestCode);

        BranchesActivity branches = Robolectric.buildActivity(BranchesActivity.class, opened.intent).setup().get();
        RecyclerView list = Rows.await(Rows.lists(branches).get(0), 2);
        // A separate wait for the first position lets the list settle after its rows appear before
        // the order is asserted.
        Background.until(() -> Rows.texts(Rows.await(list, 2)).indexOf("Irbid branch") == 0);
        List<String> texts = Rows.texts(list);
        assertTrue(texts.indexOf("Irbid branch") < texts.indexOf("Abdoun branch"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(branches.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(branches).getResultCode());

        // The branch screen was built on its own, so its result intent is handed to checkout by
        // hand through receiveResult.
        shadowOf(checkout).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        Background.until(() -> CheckoutTest.text(checkout, R.id.tv_branch_name).equals("Irbid branch"));
        // Opens the pickup date picker and accepts its preset date with the positive button.
        checkout.findViewById(R.id.tv_pickup_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CheckoutTest.press(checkout.findViewById(R.id.btn_checkout_next));

        OrderSummaryActivity summary = CheckoutTest.next(checkout, OrderSummaryActivity.class);
        Background.until(() -> CheckoutTest.text(summary, R.id.tv_summary_branch).equals("Irbid branch"));
        CheckoutTest.press(summary.findViewById(R.id.btn_place_order));
        CheckoutTest.success(summary);

        // The order must be flagged as pickup, name the tapped branch by id 2 and have a zero
        // shipping fee, compared with no tolerance.
        JsonObject order = server.server().data().orders.get(7).get(0);
        assertTrue(order.get("is_pickup").getAsBoolean());
        assertEquals(2, order.getAsJsonObject("branch").get("id").getAsInt());
        assertEquals(0f, order.get("shipping_fee").getAsFloat(), 0f);
    }
}
