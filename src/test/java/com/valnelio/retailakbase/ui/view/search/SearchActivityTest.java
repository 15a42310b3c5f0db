/*
 * Opens the search screen with a term in the Intent, as the home screen's search field does, after
 * starting the app. The first test checks the results, the term added under recent searches, the
 * server's stored search, and suggestions for a partly typed term. The second submits an empty
 * term and uses searches() to count the product and suggestion requests before and after, so it
 * can prove that none was sent.
 */
package com.valnelio.retailakbase.ui.view.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.valnelio.retailakbase.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.codec.StringDecoder;
import server.ShopServer;
import support.Background;
import support.ServerRule;

import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.find;
import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.names;
import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, opened as the home screen's search field opens it (HOME_SEARCH with the typed term). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * JUnit applies this rule around each test; its request log and stored searches are read by
     * the assertions.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTermShowsItsResultsAndThenStandsUnderRecentSearches() {
        Activity activity = openSearch("apple");
        Background.until(() -> names(activity).size() == 1);
        assertEquals(List.of("Red Apples"), names(activity));
        // Looks for a plain TextView holding the term; the input field is left out because it
        // shows the same text.
        Background.until(() -> find(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals("apple") && !(view instanceof AutoCompleteTextView)) != null);
        // Only the first stored search list is checked, and it must contain the term.
        assertTrue(server.server().data().searches.values().iterator().next().contains("apple"));

        // typing asks for suggestions once the typing pauses
        AutoCompleteTextView field = (AutoCompleteTextView) find(activity.getWindow().getDecorView(), view -> view instanceof AutoCompleteTextView);
        field.setText("ban");
        // Advances the main looper clock by 800 ms, so work the field posted with a delay after
        // typing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Waits for the suggestion adapter to hold one entry before reading it.
        Background.until(() -> field.getAdapter().getCount() == 1);
        assertEquals("Bananas", field.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyTermIsRefusedWithAMessageAndNothingIsAsked() {
        Activity activity = openSearch("apple");
        Background.until(() -> names(activity).size() == 1);
        // The request count before the empty submit, used as the baseline below.
        long asked = searches();

        AutoCompleteTextView field = (AutoCompleteTextView) find(activity.getWindow().getDecorView(), view -> view instanceof AutoCompleteTextView);
        field.setText("");
        // Submits through the keyboard's search action, as the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Background.until(() -> true);
        // The error is found by its string resource text, and it must be visible as well as
        // present.
        View message = find(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.search_error_msg)));
        assertNotNull(message);
        assertEquals(View.VISIBLE, message.getVisibility());
        // An unchanged count means neither a search nor a suggestion request was sent.
        assertEquals(asked, searches());
        // The earlier results stay on screen.
        assertEquals(List.of("Red Apples"), names(activity));
    }

    /** The requests for products (a search) or suggestions so far; images and other calls the screen makes are left out. */
    private long searches() {
        String products = "GET " + ShopServer.revamp(52578989637632L, 1);
        String suggestions = "GET " + ShopServer.revamp(53876069761024L, 1);
        // Requests are matched by exact text, so one with a different path or query is not
        // counted.
        return server.server().received().stream().filter(request -> request.equals(products) || request.equals(suggestions)).count();
    }

    private Activity openSearch(String term) {
        startApp();
        // The term goes in under a decoded extra key, the one the home screen's search field uses.
        Intent intent = new Intent().setClassName("com.valnelio.retailakbase", SearchActivity.class.getName())
                .putExtra(StringDecoder.decode(300647710720L), term);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }
}
