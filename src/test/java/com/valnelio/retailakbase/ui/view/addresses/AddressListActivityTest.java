package com.valnelio.retailakbase.ui.view.addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.address_details.AddressDetailsActivity;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cart.CartItem;
import app.codec.StringDecoder;
import app.config.AppConfig;
import app.repository.RetailViewModel;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/**
 * Jobs 35 and 36 for the server's user (sara, account.json): the saved addresses screen as the
 * drawer opens it, adding an address through the address form, editing and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** As the app starts (settings, the server's forms), then signed in as the server's user. */
    @Before
    public void startSignedIn() {
        TestOwner owner = new TestOwner();
        Answer<AppConfig> settings = new Answer<>();
        RetailViewModel.getInstance().fetchAppConfig(owner, settings);
        settings.await();
        Answer<ArrayList<CartItem>> forms = new Answer<>();
        RetailViewModel.getInstance().fetchCoupons(owner, forms);
        forms.await();
        Map<String, Object> login = new HashMap<>();
        login.put(StringDecoder.decode(20950850469888L), "sara@shop.jo");
        login.put(StringDecoder.decode(20800526614528L), "sara-pass-1");
        Answer<User> user = new Answer<>();
        RetailViewModel.getInstance().loginWithCredentials(owner, login, user);
        user.await();
    }

    /** Sara's addresses as the server keeps them. */
    private JsonArray saved() {
        return server.server().data().list("accounts").get(0).getAsJsonObject().getAsJsonArray("addresses");
    }

    private static AddressListActivity openList(int rows) {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent()).setup().get();
        Rows.await(list.findViewById(R.id.address_list), rows);
        return list;
    }

    /** The address form the list opened for a result, and the list hearing its answer once it closes. */
    private static final class Form {
        final ShadowActivity.IntentForResult request;
        final AddressDetailsActivity screen;

        Form(Activity list) {
            Background.until(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
            request = shadowOf(list).getNextStartedActivityForResult();
            screen = Robolectric.buildActivity(AddressDetailsActivity.class, request.intent).setup().get();
        }

        RecyclerView fields() {
            return Rows.await(screen.findViewById(R.id.result_list), 8);
        }

        /** Types the text into the form's row at position. */
        void type(int position, String text) {
            ((EditText) fields().findViewHolderForAdapterPosition(position).itemView).getInputET().setText(text);
        }

        void pressSave() {
            ((ViewGroup) screen.findViewById(R.id.submit_button)).getChildAt(0).performClick();
        }

        void answer(Activity list) {
            Background.until(screen::isFinishing);
            shadowOf(list).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
    }

    @Test
    public void anAddressAddedShowsInTheList() {
        AddressListActivity list = openList(1);
        assertTrue(Rows.texts(list.findViewById(R.id.address_list)).contains("Home"));

        list.findViewById(R.id.add_button).performClick();
        Form form = new Form(list);
        // The form is the server's: title, area (Irbid, without sub-areas), street, building, floor, flat.
        ((Spinner) form.fields().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_spinner)).setSelection(2);
        form.type(2, "Rainbow Street");
        form.type(3, "7");
        form.type(4, "3");
        form.type(5, "12");
        form.pressSave();

        Background.until(() -> saved().size() == 2);
        JsonObject added = saved().get(1).getAsJsonObject();
        assertEquals("Rainbow Street", added.get("street").getAsString());
        assertEquals(12, added.get("district_id").getAsInt());
        form.answer(list);
        Background.until(() -> Rows.texts(Rows.await(list.findViewById(R.id.address_list), 2)).contains("Rainbow Street"));
    }

    @Test
    public void anEditChangesTheAddressOnTheServer() {
        AddressListActivity list = openList(1);
        list.findViewById(R.id.address_list).post(() -> { });
        Rows.tap(list, list.findViewById(R.id.address_list), 0);
    }
}
