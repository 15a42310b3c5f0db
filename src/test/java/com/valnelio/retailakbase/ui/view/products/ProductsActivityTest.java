/*
 * Tests the products list screen with Robolectric: order, sorting, paging, add to basket, the
 * price and colour filters, and a row style chosen by the server's settings. openCategory first
 * runs startApp, which fetches the config and then opens a guest session, waiting for its token.
 * It then launches ProductsActivity with a category intent and waits until the paged list holds
 * enough products. The other static helpers walk the view tree depth-first, click visible matches,
 * lay out rows, and read product names from the PagedAdapter's current list or a view model.
 * Several tests change the server's data and read back its carts or the local cart.
 */
package com.valnelio.retailakbase.ui.view.products;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.view.products_filter.ProductsFilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import app.codec.StringDecoder;
import app.databinding.ProductItemBinding;
import app.repository.AppPrefs;
import app.repository.RetailViewModel;
import app.productlist.ProductListFragment;
import app.ui.selection.PagedAdapter;
import home.model.Category;
import server.ShopServer;
import app.config.AppConfig;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;
import ui.product.viewmodel.ProductDetailViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products list, opened as category details opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    /**
     * Supplies the ShopServer that openCategory reads categories from and that tests change; one
     * test resets it itself after editing settings.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aCategoryShowsTheServersProductsInOrderAndASortReordersThem() {
        // Category 1 with the default wait for 5 products; the expected names are the server's
        // order before any sort.
        Activity activity = openCategory(server.server());
        assertEquals(List.of("Red Apples", "Tomatoes", "Bananas", "Pears", "Oranges"), names(activity));

        // The sort label opens a sheet, so the price option is looked up in the latest dialog's
        // window, not the activity's.
        click(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.sort)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.price_asc)));
        // The reorder is asynchronous. Waiting for 5 names with Bananas first keeps the assertion
        // off the old or half-reloaded list.
        Background.until(() -> names(activity).size() == 5 && names(activity).get(0).equals("Bananas"));
        assertEquals(List.of("Bananas", "Tomatoes", "Red Apples", "Oranges", "Pears"), names(activity));
    }

    @Test
    public void theSecondPageHoldsTheProductsTheFirstLeftOut() {
        ShopServer shop = server.server();
        // Each copy of product 101 gets id 900 + i, name "Apples i" and price i / 100. For
        // example, i = 3 gives id 903 at 0.03. Each copy is appended to the server's products
        // list.
        for (int i = 1; i <= 9; i++) { // 14 in the category: a page of 10, then 4; these cheapest of all
            JsonObject copy = shop.data().find("products", 101).deepCopy();
            copy.addProperty("id", 900 + i);
            copy.addProperty("name", "Apples " + i);
            copy.addProperty("price", i / 100f);
            shop.data().list("products").add(copy);
        }
        // Waits for only the first page of 10.
        Activity activity = openCategory(shop, 1, 10);
        ((PagedAdapter<?>) ((RecyclerView) find(activity.getWindow().getDecorView(), view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() instanceof PagedAdapter)).getAdapter()).getCurrentList().loadAround(9);
        // loadAround(9), the last loaded index, makes the paged list fetch the next page. A count
        // of 14 that stays 14 as a set shows the second page adds the 4 missing products without
        // repeats.
        Background.until(() -> names(activity).size() == 14);
        assertEquals(14, new HashSet<>(names(activity)).size());
    }

    @Test
    public void aRowsAddToBasketStoresItOnTheServerAndInTheLocalCart() {
        Activity activity = openCategory(server.server());
        // Row 2 is the third product in server order; the server's cart must then hold it as id
        // 103.
        row(activity, 2).findViewById(R.id.add_to_basket).performClick();

        ShopServer shop = server.server();
        // Any server cart reaching one line means the add request arrived. The first stored cart's
        // first line must then carry id 103.
        Background.until(() -> shop.data().carts.values().stream().anyMatch(lines -> lines.size() == 1));
        assertEquals(103, shop.data().carts.values().iterator().next().get(0).get("id").getAsInt());
        LiveData<List<CartProduct>> local = AppDatabase.getInstance().cartProductDao().getAll();
        // The no-op observer keeps the LiveData active so its value gets set; polling getValue
        // without it could wait on null.
        local.observe(new TestOwner(), rows -> { });
        Background.until(() -> local.getValue() != null && local.getValue().size() == 1);
        assertEquals(103, local.getValue().get(0).getId());
        // the row shows its quantity from the local cart in place of the add button
        Background.until(() -> row(activity, 2).findViewById(R.id.cl_quantity).getVisibility() == View.VISIBLE);
        // row() lays the list out again on each call, so the rebound row is read; quantity 1
        // matches the single add.
        assertEquals("1", ((TextView) row(activity, 2).findViewById(R.id.tv_cart_qty)).getText().toString());
    }

    @Test
    public void aPriceRangeChosenInTheFilterNarrowsTheList() {
        Activity activity = openCategory(server.server());
        click(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.filter)));
        // The filter button starts ProductsFilterActivity for a result. Robolectric records that
        // intent rather than launching it, so the test builds the filter screen from it by hand.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(ProductsFilterActivity.class, request.intent).setup().get();
        // The seek bar appears only once the filter screen has its data.
        Background.until(() -> find(filter.getWindow().getDecorView(), view -> view instanceof DoubleValueSeekBarView) != null);

        // The server's range is 0.8 to 2.4, widened to at least 10: the bar runs 0 to 10. Drag its upper
        // thumb to 2.
        DoubleValueSeekBarView bar = (DoubleValueSeekBarView) find(filter.getWindow().getDecorView(), view -> view instanceof DoubleValueSeekBarView);
        // Thumb centres sit half the bar height in from each end, so the track spans width minus
        // height. With width 1000 and height 100, radius is 50 and track is 900.
        float radius = bar.getHeight() / 2f;
        float track = bar.getWidth() - 2 * radius;
        // Press at radius + track, the upper end (10): 950 in that example.
        touch(bar, MotionEvent.ACTION_DOWN, radius + track);
        // Drag to radius + track * 2 / 10, value 2 on the 0 to 10 scale: 230 in that example.
        touch(bar, MotionEvent.ACTION_MOVE, radius + track * 2 / 10);
        touch(bar, MotionEvent.ACTION_UP, radius + track * 2 / 10);
        click(filter.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(filter.getString(R.string.apply_filters)));

        // Hands the filter's result code and intent back to the list, as a finished filter would.
        // Pears, the priciest in the price-ascending order, falls above 2 and drops out.
        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Background.until(() -> names(activity).size() == 4);
        assertEquals(List.of("Red Apples", "Tomatoes", "Bananas", "Oranges"), names(activity));
    }

    @Test
    public void aRowStyleTheServersSettingsChooseShowsTheProducts() {
        // The settings' products cell "12" is row style 2 (ProductDetailViewModel.getLayoutRes).
        ShopServer shop = server.server();
        // The settings are edited before openCategory, because startApp fetches them at open time
        // and the row layout is chosen from them.
        shop.data().catalogue.getAsJsonObject("settings").getAsJsonObject("features")
                .add("screens", JsonParser.parseString("{\"products_screen\": {\"products_screen_product\": \"12\"}}"));
        try {
            Activity activity = openCategory(shop);
            // getBinding returns the binding attached to the row's root, so its type shows which
            // row layout was inflated; row 2 is Bananas in server order.
            ViewDataBinding binding = DataBindingUtil.getBinding(row(activity, 2));
            assertTrue(binding instanceof ProductItemBinding);
            assertEquals("Bananas", ((ProductItemBinding) binding).labelText.getText().toString());
        } finally {
            // the app keeps the settings it last fetched: leave the server's own behind for later tests
            shop.reset();
            // Without fetching again, the app would keep the edited settings even though reset
            // restored the server's.
            startApp();
        }
    }

    @Test
    public void aColourChosenInTheFilterNarrowsTheList() {
        // Category 9, waiting for only 2 products.
        Activity activity = openCategory(server.server(), 9, 2);
        click(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.filter)));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(ProductsFilterActivity.class, request.intent).setup().get();
        // The Colour header is clicked to open its group; the wait first covers the filter
        // screen's loading.
        Predicate<View> colourGroup = view -> view instanceof TextView && ((TextView) view).getText().toString().equals("Colour");
        Background.until(() -> find(filter.getWindow().getDecorView(), colourGroup) != null);
        click(filter.getWindow().getDecorView(), colourGroup);

        // The colours of the listed products, as the server gives them: Red, Blue, Green. Choose Red.
        RecyclerView colours = (RecyclerView) find(filter.getWindow().getDecorView(), view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() == 3);
        // The colours list is found by holding 3 items. It is measured and laid out by hand at
        // 1080 by 400 so that position 0 has a holder to click.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 400);
        // Position 0 is Red, first in the server's colour order.
        colours.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(filter.getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().equals(filter.getString(R.string.apply_filters)));

        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Background.until(() -> names(activity).size() == 1);
        assertEquals(List.of("Kitchen Towels"), names(activity));
    }

    /**
     * Opens the list with the intent category details sends for a category (CATEGORY_DETAILS_ITEM, see
     * CategoryListViewModel.onIdChanged), with the settings and the guest session the app's start leaves.
     */
    public static Activity openCategory(ShopServer shop) {
        // Category 1, waiting for 5 products, the count the first test expects.
        return openCategory(shop, 1, 5);
    }

    /** The same for the server's category of that id, once the list holds at least that count of products. */
    public static Activity openCategory(ShopServer shop, int id, int count) {
        // Runs first, so the screen finds the fetched settings and a guest token in place.
        startApp();
        // The server's category JSON is mapped to the app's Category with Gson so it can travel as
        // a Serializable extra.
        Category category = new Gson().fromJson(shop.data().find("categories", id), Category.class);
        Bundle extras = new Bundle();
        // The four extras hold an empty list, 0, the Category and its name, under keys decoded by
        // StringDecoder.
        extras.putSerializable(StringDecoder.decode(5944234737664L), new ArrayList<>());
        extras.putSerializable(StringDecoder.decode(6038724018176L), 0);
        extras.putSerializable(StringDecoder.decode(5866925326336L), category);
        extras.putString(StringDecoder.decode(5360119185408L), category.getName());
        Intent intent = new Intent().setClassName("com.valnelio.retailakbase", ProductsActivity.class.getName()).putExtras(extras);
        Activity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        // Waits with at least, not exactly, so a screen that loads more still returns.
        Background.until(() -> names(activity).size() >= count);
        return activity;
    }

    /** What the app's start leaves behind for the screens: the server's settings applied, and a guest session. */
    public static void startApp() {
        Answer<AppConfig> settings = new Answer<>();
        // The config answer is awaited before the guest session opens; the token becoming non-null
        // marks that the session is ready.
        RetailViewModel.getInstance().fetchAppConfig(new TestOwner(), settings);
        settings.await();
        RetailViewModel.getInstance().openGuestSession(new TestOwner());
        Background.until(() -> AppPrefs.getInstance().getUserToken() != null);
    }

    /** The names of the products in the rows of a screen's product list view model, in its order. */
    public static List<String> rows(Activity activity, Class<? extends ProductListFragment<?>> type) {
        List<String> names = new ArrayList<>();
        // ViewModelProvider.get returns the activity's existing instance of that type or creates
        // one in its store; the activity must be a ViewModelStoreOwner or the cast fails.
        for (ProductDetailViewModel item : new ViewModelProvider((ViewModelStoreOwner) activity).get(type).items) {
            names.add(item.getProduct().getName());
        }
        return names;
    }

    /** The names of the products the screen's paged list holds, in its order. */
    public static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() instanceof PagedAdapter);
        // An empty list, not null, comes back when no paged RecyclerView exists yet or its list
        // has not loaded, so callers can poll the size from the start.
        PagedAdapter<?> adapter = list == null ? null : (PagedAdapter<?>) list.getAdapter();
        if (adapter != null && adapter.getCurrentList() != null) {
            for (Object item : adapter.getCurrentList()) {
                // Each item is cast to ProductDetailViewModel, so any other item type throws
                // ClassCastException.
                names.add(((ProductDetailViewModel) item).getProduct().getName());
            }
        }
        return names;
    }

    /** The row view at that position of the screen's products list, laid out. */
    public static View row(Activity activity, int position) {
        // Takes the first RecyclerView, depth-first, whose adapter has more than position items.
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > position);
        // Laying out at 1080 by 4000 gives enough height for that row to be bound; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View find(View view, Predicate<View> match) {
        // Checks the view itself before its children, then descends in child order, so the first
        // depth-first match wins; null if nothing matches.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, Predicate<View> match) {
        // Only visible views count, so a hidden view with the same label is skipped; if nothing
        // matches, find returns null and performClick throws.
        find(root, view -> view.getVisibility() == View.VISIBLE && match.test(view)).performClick();
        // A Background.until whose condition already holds follows each click, before the caller
        // reads the screen.
        Background.until(() -> true);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event uses the current uptime for down and event time, y at the view's vertical
        // centre and meta state 0. It goes straight to onTouchEvent, not through dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }
}
