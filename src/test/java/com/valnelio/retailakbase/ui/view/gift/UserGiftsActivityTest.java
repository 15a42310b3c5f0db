package com.valnelio.retailakbase.ui.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.gift.share.ShareGiftRegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.valnelio.retailakbase.ui.view.orders.Sara;

import support.Background;
import support.ServerRule;

/** Job 51: sara's gift registry as the profile's gift row opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class UserGiftsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private JsonArray gifts() {
        return server.server().data().giftRegistries.get(7).getAsJsonArray("items");
    }

    @Test
    public void aGiftsQuantityChangesARemovedOneIsGoneAndTheShareLinkHoldsTheRegistrysId() {
        Sara.signIn();
        UserGiftsActivity activity = Robolectric.buildActivity(UserGiftsActivity.class).setup().get();
        RecyclerView list = Rows.await(Rows.lists(activity).get(0), 2);

        // The stepper sends the last count after a second; 2 + 1 = 3.
        list.getChildAt(0).findViewById(R.id.iv_increment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Background.until(() -> gifts().get(0).getAsJsonObject().get("quantity").getAsInt() == 3);

        list.getChildAt(1).findViewById(R.id.iv_item_remove).performClick();
        Background.until(() -> gifts().size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        Rows.textView(activity, activity.getString(R.string.share_gift_registry)).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ShareGiftRegisterActivity shareScreen = Robolectric.buildActivity(ShareGiftRegisterActivity.class, opened).setup().get();
        Background.until(() -> Rows.views(shareScreen, TextView.class).get(0).getText().toString().endsWith("/list-gift-registery/801"));
        Rows.textView(shareScreen, shareScreen.getString(R.string.copy_link)).performClick();
        ClipboardManager clipboard = (ClipboardManager) shareScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/list-gift-registery/801"));
    }
}
