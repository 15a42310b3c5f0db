/*
 * Drives checkout end to end with Robolectric against the test server. A shared start step loads
 * the countries, picks the first, refreshes the session and waits for payment options. Static
 * helpers sign in, press the app's loading buttons and pick up each screen that the previous one
 * starts. Each test walks through basket, checkout, optional contact info and order summary, then
 * reads the stored order through server.server().data(). The card tests open the payment web view,
 * post the page's form over HTTP, feed the redirect target to the web view client, and hand the
 * payment screen's result back to the summary.
 */
package com.valnelio.retailakbase.ui.view.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.view.basket.BasketActivity;
import com.valnelio.retailakbase.ui.view.basket.BasketActivityTest;
import com.valnelio.retailakbase.ui.view.checkout.check_out_info.CheckOutActivity;
import com.valnelio.retailakbase.ui.view.checkout.contact_info.ContactInfoActivity;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.checkout.online_payment.OnlinePaymentActivity;
import com.valnelio.retailakbase.ui.view.checkout.order_summary.OrderSummaryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.StringDecoder;
import app.repository.RetailViewModel;
import server.ShopServer;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** From the basket's checkout button to the order the server records and its success screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Gives each test the server whose data the order, cart and user checks below read.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Held in a static field so that the static helpers, which BasketActivityTest-style callers
     * can use without a test instance, reach the same view model object.
     */
    private static final RetailViewModel repository = RetailViewModel.getInstance();

    /** What the app's start does first: the served countries, the first one chosen, the checkout settings. */
    @Before
    public void start() {
        // Runs before every test, so each one begins with a country chosen and payment options
        // loaded.
        startApp();
    }

    public static void startApp() {
        Answer<List<Country>> countries = new Answer<>();
        repository.fetchCountries(new TestOwner(), countries);
        // Index 0 must exist, so an empty country list fails the start here; the currency checked
        // on the summary follows this choice.
        Country jordan = countries.await().get(0);
        repository.selectCountry(jordan, true);
        repository.refreshSession();
        // Payment options arrive after the session refresh, so they are waited for rather than
        // assumed to be set.
        Background.until(() -> !repository.getPaymentOptions().isEmpty());
    }

    /** Signs sara in (account.json: one saved address, "Home") the way the sign-in screen does. */
    public static void signIn() {
        Map<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(20950850469888L), "sara@shop.jo");
        body.put(StringDecoder.decode(20800526614528L), "sara-pass-1");
        Answer<User> user = new Answer<>();
        repository.loginWithCredentials(new TestOwner(), body, user);
        // Blocks until the user is returned, so every later step runs as the signed-in account.
        user.await();
        // sign-in opens home, not the start: the start's checkout settings still hold
        Background.until(() -> !repository.getPaymentOptions().isEmpty());
    }

    /** The screen of that class the app starts from that one (earlier starts are passed over), started as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the match, since locals captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        Background.until(() -> {
            // getNextStartedActivity removes each intent it returns, so starts of other classes
            // are consumed and dropped while polling.
            Intent next = shadowOf(from).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are skipped as well.
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // Robolectric only records a start, so the matched intent is built into a fresh activity
        // the way the system would launch it.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The screen of that class the app started for a result (earlier starts are passed over). */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Background.until(() -> {
            // This is the same scan as next(), but over the for-result queue, whose record keeps
            // the request code.
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // Only the record is returned; the caller builds the activity and needs the record's
        // intent to deliver the result back.
        return found[0];
    }

    /** The order success screen the app starts from that one. */
    @SuppressWarnings("unchecked")
    public static Activity success(Activity from) {
        try {
            // The class is looked up by name at run time; if it is absent, the
            // ClassNotFoundException becomes an AssertionError and the test fails.
            return next(from, (Class<Activity>) Class.forName("com.valnelio.retailakbase.ui.view.checkout.order_success.OrderSuccessActivity"));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the first child of the button's ViewGroup, which must be the clickable part; a view
     * that is not a ViewGroup throws ClassCastException.
     */
    public static void press(View loadingButton) {
        ((ViewGroup) loadingButton).getChildAt(0).performClick();
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The basket's checkout button: the checkout screen, once the time slots arrived. */
    public static CheckOutActivity checkout(BasketActivity basket) {
        press(basket.findViewById(R.id.btn_checkout));
        CheckOutActivity checkout = next(basket, CheckOutActivity.class);
        Spinner slots = checkout.findViewById(R.id.spinner_time_slot);
        // Three time slots must load before a slot can be chosen; the tests pick positions 1 and 2
        // from them.
        Background.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 3);
        return checkout;
    }

    /** Chooses a time slot as the spinner's user does. */
    private static void chooseSlot(CheckOutActivity checkout, int position) {
        Spinner slots = checkout.findViewById(R.id.spinner_time_slot);
        slots.setSelection(position);
        // the spinner tells its listener on the next layout pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Confirms the selection survived the idle, so a screen that resets the spinner would fail
        // here.
        assertEquals(position, slots.getSelectedItemPosition());
    }

    private JsonObject lastOrder(int userId) {
        // Takes the first of the user's stored orders; each test here places one order per user.
        return server.server().data().orders.get(userId).get(0);
    }

    @Test
    public void aSavedAddressATimeSlotAndCashPlaceAnOrderThatSuccessShows() {
        signIn();
        BasketActivity basket = BasketActivityTest.openBasket();
        ((TextView) basket.findViewById(R.id.et_promo_code)).setText("MINUS2");
        basket.findViewById(R.id.iv_apply_promo).performClick();
        // The discount label is polled until it shows 2.00 in the basket's own price format.
        Background.until(() -> BasketActivityTest.text(basket, R.id.tv_discount).equals(BasketActivityTest.price(2.00f)));

        CheckOutActivity checkout = checkout(basket);
        Background.until(() -> text(checkout, R.id.tv_address_title).equals("Home"));
        // a delivery needs a time slot first
        press(checkout.findViewById(R.id.btn_checkout_next));
        // No recorded start shows that the screen stayed put without a slot.
        assertNull(shadowOf(checkout).peekNextStartedActivity());
        // Slot 1 is the one the server records as "Morning" below.
        chooseSlot(checkout, 1);
        press(checkout.findViewById(R.id.btn_checkout_next));

        OrderSummaryActivity summary = next(checkout, OrderSummaryActivity.class);
        // the server's price: 5.75 less the promo's 2.00, its free delivery
        Background.until(() -> text(summary, R.id.tv_summary_total).equals(BasketActivityTest.price(3.75f)));
        assertTrue(text(summary, R.id.tv_summary_total).contains("JOD")); // the chosen country's currency
        assertEquals("Home", text(summary, R.id.tv_summary_address));
        assertEquals("Cash on delivery", text(summary, R.id.tv_summary_payment));
        press(summary.findViewById(R.id.btn_place_order));

        // Waiting for the success screen comes before reading the stored order, so the order is
        // read only after it was placed.
        Activity success = success(summary);
        JsonObject order = lastOrder(7);
        // 70 is the id of the saved "Home" address in the account fixture; 7 is the signed-in
        // user's id.
        assertEquals(70, order.getAsJsonObject("address").get("id").getAsInt());
        assertEquals("Morning", order.getAsJsonObject("delivery_time_slot").get("name").getAsString());
        assertEquals("Cash on delivery", order.get("payment_method").getAsString());
        assertEquals(3.75f, order.get("grand_total").getAsFloat(), 0.001f);
        // Placing the order must empty that user's cart on the server.
        assertTrue(server.server().data().carts.get(7).isEmpty());
        // The points text is polled because it fills in after the success screen opens.
        Background.until(() -> text(success, R.id.tv_success_points).equals("You earned 3 points of 100"));

        success.findViewById(R.id.tv_view_order).performClick();
        Intent details = shadowOf(success).getNextStartedActivity();
        // The order id must travel as an int extra; the -1 default makes a missing extra fail the
        // comparison.
        assertEquals(order.get("id").getAsInt(), details.getIntExtra(StringDecoder.decode(9594956939264L), -1));
    }

    @Test
    public void aGuestGivesContactInfoBeforeTheOrderIsPlaced() {
        BasketActivityTest.add(101, 1); // the guest session comes with the first product
        // An address saved through the view model becomes the guest's address, which the checkout
        // screen then shows as "Office".
        Map<String, Object> address = new HashMap<>();
        address.put(StringDecoder.decode(44517336023040L), "Office");
        address.put(StringDecoder.decode(44594645434368L), "Rainbow Street");
        address.put(StringDecoder.decode(1602022801408L), "111");
        Answer<List<com.valnelio.retailakbase.data.model.Address>> saved = new Answer<>();
        repository.observeSearchResults(address, new TestOwner(), saved);
        saved.await();

        BasketActivity basket = BasketActivityTest.openBasket();
        CheckOutActivity checkout = checkout(basket);
        Background.until(() -> text(checkout, R.id.tv_address_title).equals("Office"));
        // Slot 2 is recorded by the server as "Evening" below.
        chooseSlot(checkout, 2);
        press(checkout.findViewById(R.id.btn_checkout_next));

        ContactInfoActivity contact = next(checkout, ContactInfoActivity.class);
        press(contact.findViewById(R.id.btn_contact_submit));
        // Idling lets the screen post its validation error; empty fields must show an error and
        // must not reach the summary.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(contact, R.id.tv_contact_error).isEmpty());
        type(contact, R.id.et_contact_name, "Omar Said");
        type(contact, R.id.et_contact_email, "omar@mail.example");
        type(contact, R.id.et_contact_phone, "0795555555");
        press(contact.findViewById(R.id.btn_contact_submit));

        OrderSummaryActivity summary = next(contact, OrderSummaryActivity.class);
        Background.until(() -> !text(summary, R.id.tv_summary_total).isEmpty());
        press(summary.findViewById(R.id.btn_place_order));
        success(summary);

        // The guest is taken as the first of the server's users, so this holds only while the
        // guest is the single stored user.
        JsonObject guest = server.server().data().users.values().iterator().next();
        JsonObject order = lastOrder(guest.get("id").getAsInt());
        assertEquals("Omar Said", order.get("recipient_name").getAsString());
        assertEquals("omar@mail.example", order.get("email").getAsString());
        assertEquals("Evening", order.getAsJsonObject("delivery_time_slot").get("name").getAsString());
    }

    /** Sara's basket by card: the summary's place-order opens the server's payment page for the new order. */
    private OnlinePaymentActivity openPayment(OrderSummaryActivity[] summaryOut, ShadowActivity.IntentForResult[] openedOut) throws Exception {
        // Both arrays carry the summary and the for-result record out to the caller, because the
        // method already returns the payment screen.
        signIn();
        BasketActivity basket = BasketActivityTest.openBasket();
        CheckOutActivity checkout = checkout(basket);
        Background.until(() -> text(checkout, R.id.tv_address_title).equals("Home"));
        chooseSlot(checkout, 1);
        RecyclerView methods = Rows.await(checkout.findViewById(R.id.rv_payment_methods), 2);
        // Row 1 is the card method, which the summary's "Credit card" text confirms.
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();
        press(checkout.findViewById(R.id.btn_checkout_next));
        OrderSummaryActivity summary = next(checkout, OrderSummaryActivity.class);
        assertEquals("Credit card", text(summary, R.id.tv_summary_payment));
        press(summary.findViewById(R.id.btn_place_order));

        ShadowActivity.IntentForResult opened = startedForResult(summary, OnlinePaymentActivity.class);
        // The summary must start the payment page with request code 102, which routes the result
        // back to it.
        assertEquals(102, opened.requestCode);
        OnlinePaymentActivity payment = Robolectric.buildActivity(OnlinePaymentActivity.class, opened.intent).setup().get();
        // Robolectric's WebView shadow only records the loaded URL, so the page itself is fetched
        // separately with get().
        String address = shadowOf((WebView) payment.findViewById(R.id.wv_payment)).getLastLoadedUrl();
        int orderId = lastOrder(7).get("id").getAsInt();
        // The page is served by the local test server at /payment/ followed by the new order's id.
        assertEquals("http://127.0.0.1:" + ShopServer.PORT + "/payment/" + orderId, address);
        assertTrue(get(address).contains("Pay order " + orderId));
        summaryOut[0] = summary;
        openedOut[0] = opened;
        return payment;
    }

    /** The user submits one of the page's forms: the page goes on to its end address, which the web view reports. */
    private static void submit(OnlinePaymentActivity payment, String form) throws Exception {
        WebView page = payment.findViewById(R.id.wv_payment);
        // post does not follow the redirect, so the Location it answers is the page's end address.
        String end = post(shadowOf(page).getLastLoadedUrl() + form);
        // Reporting a page start at that address is how the real view would show the redirect; the
        // screen must finish on it.
        shadowOf(page).getWebViewClient().onPageStarted(page, end, null);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void anOnlinePaymentOnTheServersPageReachesOrderSuccess() throws Exception {
        OrderSummaryActivity[] summary = new OrderSummaryActivity[1];
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        OnlinePaymentActivity payment = openPayment(summary, opened);

        // Posting /pay marks the order as paid on the server.
        submit(payment, "/pay");
        assertTrue(lastOrder(7).get("paid").getAsBoolean());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // receiveResult delivers the payment screen's result to the summary as onActivityResult
        // would, keyed by the original intent.
        shadowOf(summary[0]).receiveResult(opened[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        success(summary[0]);
    }

    @Test
    public void aCancelledPaymentStaysOnTheSummaryWithTheServersMessage() throws Exception {
        OrderSummaryActivity[] summary = new OrderSummaryActivity[1];
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        OnlinePaymentActivity payment = openPayment(summary, opened);

        submit(payment, "/cancel");
        // -2 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the cancelled payment
        // has its own result code.
        assertEquals(-2, shadowOf(payment).getResultCode());
        shadowOf(summary[0]).receiveResult(opened[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The message appears in a popup banner, found as the application's latest PopupWindow and
        // searched for the text.
        Background.until(() -> {
            PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ArrayList<View> shown = new ArrayList<>();
            if (banner != null) {
                banner.getContentView().findViewsWithText(shown, "The payment was cancelled.", View.FIND_VIEWS_WITH_TEXT);
            }
            return !shown.isEmpty();
        });
        assertFalse(lastOrder(7).get("paid").getAsBoolean());
        // Drains every start the summary recorded and checks that none of them is the success
        // screen.
        for (Intent started; (started = shadowOf(summary[0]).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().endsWith("OrderSuccessActivity"));
        }
    }

    private static String get(String address) throws Exception {
        // A plain JVM HTTP GET; the body is decoded as UTF-8.
        HttpURLConnection page = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Submits the page's form; answers where the server sends the browser next. */
    private static String post(String action) throws Exception {
        HttpURLConnection form = (HttpURLConnection) new URL(action).openConnection();
        form.setRequestMethod("POST");
        // Redirects are not followed, so the 302 and its Location header can be read.
        form.setInstanceFollowRedirects(false);
        assertEquals(302, form.getResponseCode());
        return form.getHeaderField("Location");
    }

    /**
     * The app's EditText wraps an inner input field, and the text is set on that view through
     * getInputET().
     */
    private static void type(Activity activity, int id, String text) {
        ((com.valnelio.retailakbase.ui.base.edittext.EditText) activity.findViewById(id)).getInputET().setText(text);
    }
}
