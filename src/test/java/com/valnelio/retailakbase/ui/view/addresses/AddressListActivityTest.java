/*
 * Drives the saved-addresses screens under Robolectric against a fake server held by ServerRule,
 * checking both what the screens show and what the server stores. Every test starts from
 * startSignedIn, which loads settings and forms, signs in and selects the first country. A list
 * screen is built with Robolectric. The address form is built from the intent the list started for
 * a result, and the form's result is handed back to the list by hand, since Robolectric does not
 * launch started activities itself. Background.until polls until the asynchronous work being
 * checked has landed.
 */
package com.valnelio.retailakbase.ui.view.addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.address_details.AddressDetailsActivity;
import com.valnelio.retailakbase.ui.view.address_details.address_location.AddressLocationActivity;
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
import java.util.List;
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
 * For the server's user (sara, account.json): the saved addresses screen as the
 * drawer opens it, adding an address through the address form, editing and deleting one, the
 * place picked on the map, and the address picked for checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * A new rule instance for each test, so the stored account and its addresses start from the
     * same data every time.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** As the app starts (its settings, the server's forms), then signed in as the server's user. */
    @Before
    public void startSignedIn() {
        // One owner serves every call below, and each Answer is awaited before the next call
        // starts, so the steps run strictly in order.
        TestOwner owner = new TestOwner();
        Answer<AppConfig> settings = new Answer<>();
        RetailViewModel.getInstance().fetchAppConfig(owner, settings);
        settings.await();
        Answer<ArrayList<CartItem>> forms = new Answer<>();
        RetailViewModel.getInstance().fetchCoupons(owner, forms);
        forms.await();
        Map<String, Object> login = new HashMap<>();
        // The map keys come from StringDecoder at run time; the values are the credentials of the
        // server's first account.
        login.put(StringDecoder.decode(20950850469888L), "sara@shop.jo");
        login.put(StringDecoder.decode(20800526614528L), "sara-pass-1");
        Answer<User> user = new Answer<>();
        RetailViewModel.getInstance().loginWithCredentials(owner, login, user);
        user.await();
        // Her country, chosen at the area selector (its districts are stored from the server's list).
        Answer<List<Country>> countries = new Answer<>();
        RetailViewModel.getInstance().fetchCountries(owner, countries);
        // The first country in the server's list is the one selected below.
        Country jordan = countries.await().get(0);
        // Selection waits until the local database holds two country rows, the count the fetch
        // stores from the server's list.
        Background.until(() -> countriesStored() == 2);
        RetailViewModel.getInstance().selectCountry(jordan, true);
    }

    private static int countriesStored() {
        try {
            // Reads the stored rows through Background.call and blocks on the single; any failure
            // becomes an AssertionError, so a polling test fails rather than hiding it.
            return Background.call(() -> AppDatabase.getInstance().countryDao().getAll().blockingGet().size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Sara's addresses as the server keeps them. */
    private JsonArray saved() {
        // The first account's addresses array in the server's data, read afresh on each call so
        // polls see new saves.
        return server.server().data().list("accounts").get(0).getAsJsonObject().getAsJsonArray("addresses");
    }

    private static AddressListActivity openList(int rows) {
        // Built with an empty intent, as the drawer opens it; the call returns only once the list
        // shows the given number of rows.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent()).setup().get();
        Rows.await(list.findViewById(R.id.address_list), rows);
        return list;
    }

    /** The address form the list opened for a result, and the list hearing its answer once it closes. */
    private static final class Form {
        /**
         * Kept so that answer can deliver the form's result against the same request.
         */
        final ShadowActivity.IntentForResult request;
        final AddressDetailsActivity screen;

        Form(Activity list) {
            // Waits until the list has started an activity for a result, then takes that request
            // off the queue, so a later Form sees only a later start.
            Background.until(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
            request = shadowOf(list).getNextStartedActivityForResult();
            // The form is built from the very intent the list sent, so it receives whatever extras
            // the list put in.
            screen = Robolectric.buildActivity(AddressDetailsActivity.class, request.intent).setup().get();
        }

        RecyclerView fields() {
            // Eight rows is the count for an area with no sub-area; an edited address in a
            // sub-area shows nine.
            return Rows.await(screen.findViewById(R.id.result_list), 8);
        }

        /** Types the text into the form's row at position. */
        void type(int position, String text) {
            ((EditText) fields().findViewHolderForAdapterPosition(position).itemView).getInputET().setText(text);
        }

        /**
         * The submit view is a container whose first child is the clickable button.
         */
        void pressSave() {
            ((ViewGroup) screen.findViewById(R.id.submit_button)).getChildAt(0).performClick();
        }

        void answer(Activity list) {
            // Waits for the form to finish itself, then delivers its result code and intent to the
            // list as though it had returned.
            Background.until(screen::isFinishing);
            shadowOf(list).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
    }

    @Test
    public void anAddressAddedShowsInTheList() {
        // The list starts with the single saved address, titled Home.
        AddressListActivity list = openList(1);
        assertTrue(Rows.texts(list.findViewById(R.id.address_list)).contains("Home"));

        list.findViewById(R.id.add_button).performClick();
        Form form = new Form(list);
        // The form is the server's: title, area (Irbid, without sub-areas), street, building, floor, flat.
        ((Spinner) form.fields().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_spinner)).setSelection(2);
        // Row 1's spinner was set to position 2, the area the server stores as district 12; rows 2
        // to 5 are street, building, floor and flat.
        form.type(2, "Rainbow Street");
        form.type(3, "7");
        form.type(4, "3");
        form.type(5, "12");
        form.pressSave();

        // The save reaches the server before the list hears of it: the new address is appended as
        // the second entry, with the typed street and district 12.
        Background.until(() -> saved().size() == 2);
        JsonObject added = saved().get(1).getAsJsonObject();
        assertEquals("Rainbow Street", added.get("street").getAsString());
        assertEquals(12, added.get("district_id").getAsInt());
        // The list shows the new street in a second row only after the form's result has been
        // handed to it.
        form.answer(list);
        Background.until(() -> Rows.texts(Rows.await(list.findViewById(R.id.address_list), 2)).contains("Rainbow Street"));
    }

    /** Opens the form of the list's address at position (a tap on its row). */
    private static Form edit(AddressListActivity list, int position) {
        // Waits until the list has a row at that position before tapping it.
        RecyclerView rows = Rows.await(list.findViewById(R.id.address_list), position + 1);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return new Form(list);
    }

    @Test
    public void anEditChangesTheAddressOnTheServerAndADeleteRemovesIt() {
        AddressListActivity list = openList(1);
        Form form = edit(list, 0);
        // The form shows the saved address (Abdoun, a sub-area of Amman, adds its own row).
        RecyclerView fields = Rows.await(form.screen.findViewById(R.id.result_list), 9);
        assertTrue(Rows.texts(fields).contains("Abdoun Circle"));
        form.type(3, "Abdoun Circle 2");
        form.pressSave();
        // Polls the server until the edited street lands, then checks that the district stayed
        // 111, the sub-area's id.
        Background.until(() -> "Abdoun Circle 2".equals(saved().get(0).getAsJsonObject().get("street").getAsString()));
        assertEquals(111, saved().get(0).getAsJsonObject().get("district_id").getAsInt());
        form.answer(list);

        // The form's delete action (in its toolbar) has the list delete the address on the server.
        Form again = edit(list, 0);
        // Waits for the toolbar action to read Delete before tapping it.
        Background.until(() -> "Delete".contentEquals(((TextView) again.screen.findViewById(R.id.tv_action)).getText()));
        again.screen.findViewById(R.id.tv_action).performClick();
        // The deletion is made by the list after it hears the form's result, so the server is
        // polled only after answer.
        again.answer(list);
        Background.until(() -> saved().size() == 0);
    }

    @Test
    public void thePlacePickedOnTheMapIsSavedWithTheAddress() {
        AddressListActivity list = openList(1);
        list.findViewById(R.id.add_button).performClick();
        Form form = new Form(list);
        // A tap on the form's map opens the place picker.
        tapMap(form.screen.findViewById(R.id.map), new LatLng(0, 0));
        Background.until(() -> shadowOf(form.screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(form.screen).getNextStartedActivityForResult();
        AddressLocationActivity picker = Robolectric.buildActivity(AddressLocationActivity.class, request.intent).setup().get();
        // The point tapped in the picker is the one confirmed, and its latitude and longitude come
        // back in the picker's result.
        tapMap(picker.findViewById(R.id.mapView), new LatLng(31.95, 35.91));
        picker.findViewById(R.id.confirm_button).performClick();
        Background.until(picker::isFinishing);
        // Hands the picker's result to the form by hand, so the form holds the place before it
        // saves.
        shadowOf(form.screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((Spinner) form.fields().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_spinner)).setSelection(2);
        form.type(2, "Rainbow Street");
        form.type(3, "7");
        form.type(4, "3");
        form.type(5, "12");
        form.pressSave();
        Background.until(() -> saved().size() == 2);
        // The server keeps the coordinates as strings with the two decimals that were tapped.
        assertEquals("31.95", saved().get(1).getAsJsonObject().get("lat").getAsString());
        assertEquals("35.91", saved().get(1).getAsJsonObject().get("lng").getAsString());
    }

    private static void tapMap(MapView map, LatLng place) {
        // A one-slot array lets the callback hand out the map, since a lambda cannot assign a
        // local; the tap is made only once the map is ready.
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(googleMap -> ready[0] = googleMap);
        Background.until(() -> ready[0] != null);
        ready[0].performMapClick(place);
    }

    @Test
    public void anAddressPickedForCheckoutGoesBackToIt() {
        // Checkout's "change address" (CHECK_OUT_CHANGE_ADDRESS) opens the picker.
        Intent open = new Intent().putExtra(StringDecoder.decode(9775345565696L), true);
        // The checkout picker shares its simple name with this package's list class, hence the
        // fully qualified name.
        com.valnelio.retailakbase.ui.view.mivelia.mivelia_address.AddressListActivity picker = Robolectric.buildActivity(
                com.valnelio.retailakbase.ui.view.mivelia.mivelia_address.AddressListActivity.class, open).setup().get();
        RecyclerView rows = Rows.await(picker.findViewById(R.id.item_list), 1);
        // Tapping the first row selects it, and the action button confirms it, which finishes the
        // picker with RESULT_OK.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.action_button).performClick();

        Background.until(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result intent carries the chosen Address as a Serializable extra; id 70 belongs to
        // the first saved address.
        Address address = (Address) shadowOf(picker).getResultIntent().getSerializableExtra(StringDecoder.decode(15487652069376L));
        assertEquals(70, (int) address.getId());
    }
}
