/*
 * Exercises the gift registry of the signed-in fixture account, kept on the server under key 7.
 * The first test steps an item's quantity up and removes another item. It then follows the share
 * screen to a link ending in the registry id and checks that the link is copied to the clipboard.
 * The second test opens address registration for a result and feeds it the account's first saved
 * address as the picker's reply. It then submits and checks that the server's registry got the
 * address and that the screen finished with RESULT_OK.
 */
package com.valnelio.retailakbase.ui.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.gift.register_address.RegisterAddressActivity;
import com.valnelio.retailakbase.ui.view.gift.share.ShareGiftRegisterActivity;
import com.valnelio.retailakbase.ui.view.orders.Sara;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import app.codec.StringDecoder;
import support.Background;
import support.ServerRule;

/** Sara's gift registry as the profile's gift row opens it (no extras): items, its address, its link. */
@RunWith(RobolectricTestRunner.class)
public class UserGiftsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Reads the server's registry items afresh on each call, so every Background.until poll sees
     * the latest writes.
     */
    private JsonArray gifts() {
        return server.server().data().giftRegistries.get(7).getAsJsonArray("items");
    }

    @Test
    public void aGiftsQuantityChangesARemovedOneIsGoneAndTheShareLinkHoldsTheRegistrysId() {
        Sara.signIn();
        UserGiftsActivity activity = Robolectric.buildActivity(UserGiftsActivity.class).setup().get();
        // Two items are awaited because the test touches rows 0 and 1.
        RecyclerView list = Rows.await(Rows.lists(activity).get(0), 2);

        // The stepper sends the last count after a second; 2 + 1 = 3.
        list.getChildAt(0).findViewById(R.id.iv_increment).performClick();
        // Advances the main looper's clock by one second so the delayed send runs. Without it the
        // quantity would stay at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Background.until(() -> gifts().get(0).getAsJsonObject().get("quantity").getAsInt() == 3);

        list.getChildAt(1).findViewById(R.id.iv_item_remove).performClick();
        // The removal is checked first on the server and then in the adapter, which must be left
        // with one item.
        Background.until(() -> gifts().size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        Rows.textView(activity, activity.getString(R.string.share_gift_registry)).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ShareGiftRegisterActivity shareScreen = Robolectric.buildActivity(ShareGiftRegisterActivity.class, opened).setup().get();
        // Only the suffix with registry id 801 is checked, so the host part of the link is free.
        Background.until(() -> Rows.views(shareScreen, TextView.class).get(0).getText().toString().endsWith("/list-gift-registery/801"));
        Rows.textView(shareScreen, shareScreen.getString(R.string.copy_link)).performClick();
        ClipboardManager clipboard = (ClipboardManager) shareScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip must end with the same registry path as the shown link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/list-gift-registery/801"));
    }

    @Test
    public void theAddressChosenInThePickerIsRegisteredOnTheServer() {
        Sara.signIn();
        UserGiftsActivity activity = Robolectric.buildActivity(UserGiftsActivity.class).setup().get();
        Rows.await(Rows.lists(activity).get(0), 2);
        Rows.textView(activity, activity.getString(R.string.select_address)).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The gifts screen must start address registration for a result, with request code 101.
        assertEquals(101, opened.requestCode);
        // The register screen is built from the intent the gifts screen sent.
        RegisterAddressActivity register = Robolectric.buildActivity(RegisterAddressActivity.class, opened.intent).setup().get();

        // The picker (CHECK_OUT_CHANGE_ADDRESS) answers with sara's saved address.
        Rows.textView(register, register.getString(R.string.select_address)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(register).getNextStartedActivityForResult();
        // The picker's reply is built from the server's own record: the first saved address of
        // account 7, parsed into Address.
        Address home = new Gson().fromJson(server.server().data().find("accounts", 7).getAsJsonArray("addresses").get(0), Address.class);
        // receiveResult delivers the reply as if the picker had finished, under a decoded extra
        // key.
        shadowOf(register).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(StringDecoder.decode(15487652069376L), home));
        // Polls for the address name on screen before submitting, so the chosen address is set
        // when the button is clicked.
        Background.until(() -> shows(register, "Home"));
        ((ViewGroup) Rows.views(register, LoadingButton.class).get(0)).getChildAt(0).performClick();

        // Waits for both the server write and the screen finishing, because the result code is
        // checked next.
        Background.until(() -> server.server().data().giftRegistries.get(7).has("address") && register.isFinishing());
        assertEquals(70, server.server().data().giftRegistries.get(7).getAsJsonObject("address").get("id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    /**
     * Searches only under base_container. FIND_VIEWS_WITH_TEXT matches any view whose text
     * contains the string, ignoring case.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.base_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
