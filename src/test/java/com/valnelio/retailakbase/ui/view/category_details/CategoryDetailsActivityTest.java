/*
 * Two Robolectric tests of the category details screen against the test server. The first reaches
 * the screen as a user would, by replaying the intent that the categories screen starts for its
 * first row. It then checks that the sub-categories are fetched, that a tap starts the products
 * screen with the parent category, a tab list and a selected index, and that the brands link
 * starts the brands screen. The second opens the screen for a category the server lacks, waits for
 * the error message, and checks that the retry button repeats the same GET.
 */
package com.valnelio.retailakbase.ui.view.category_details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.brand.BrandsActivity;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.categories.CategoriesActivity;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.codec.StringDecoder;
import home.model.Category;
import server.ShopServer;
import support.Background;
import support.ServerRule;

/**
 * A category's sub-categories from the server, each opening the products list filtered by
 * it, and the link to the category's brands.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void subCategoriesOpenTheirProductsAndTheLinkTheCategorysBrands() {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        Intent open = Rows.tap(categories, Rows.await(Rows.lists(categories).get(0), 1), 0);
        // The intent the categories screen started is built into the details activity, so the test
        // uses exactly the extras the app sends.
        CategoryDetailsActivity activity = Robolectric.buildActivity(CategoryDetailsActivity.class, open).setup().get();

        // The list's category comes without its children: the screen asks the server for them.
        RecyclerView subCategories = Rows.await(Rows.lists(activity).get(0), 2);
        // Rows.texts collects the visible TextViews of the laid-out rows in order, so each row
        // must show only its name for this list to match.
        assertEquals(Arrays.asList("Fruit", "Vegetables"), Rows.texts(subCategories));

        Intent products = Rows.tap(activity, subCategories, 1);
        assertEquals(Rows.PRODUCTS, products.getComponent().getClassName());
        // The first extra holds the parent category, id "1", not the tapped sub-category.
        assertEquals("1", ((Category) products.getSerializableExtra(StringDecoder.decode(5866925326336L))).getId());
        List<?> tabs = (List<?>) products.getSerializableExtra(StringDecoder.decode(5944234737664L));
        int selected = products.getIntExtra(StringDecoder.decode(6038724018176L), -1);
        // The tab list and the selected index are separate extras; the selected entry must be the
        // tapped row, id "12".
        assertEquals("12", ((Category) tabs.get(selected)).getId());

        // The link under the sub-categories opens the category's brands.
        TextView link = Rows.textView(activity, activity.getString(R.string.brands));
        link.performClick();
        // The start is read at once, without a wait, so the click must start the brands screen
        // synchronously.
        Intent brands = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandsActivity.class.getName(), brands.getComponent().getClassName());
        // Unlike the other extras, this key is a plain literal, and the id is read as a String.
        assertEquals("1", brands.getStringExtra("Category id"));
    }

    @Test
    public void aCategoryTheServerNoLongerHasShowsItsMessageAndRetries() {
        // The category is passed in directly rather than through the categories screen, so its id
        // need not exist on the server.
        Category gone = new Gson().fromJson("{id: 99, name: 'Gone', has_sub_categories: true}", Category.class);
        Intent open = new Intent().putExtra(StringDecoder.decode(22419729285120L), gone);
        CategoryDetailsActivity activity = Robolectric.buildActivity(CategoryDetailsActivity.class, open).setup().get();
        // The expected path is built with ShopServer's own helpers plus the id, so it follows the
        // server's routes.
        String path = ShopServer.revamp(52407190945792L, 1) + ShopServer.key(52510270160896L) + "99";

        // The request is awaited before the message, so a screen that shows the text without
        // asking the server would fail here.
        Background.until(() -> server.server().received().contains("GET " + path));
        Background.until(() -> Rows.hasText(activity, "The category is no longer available."));
        Rows.textView(activity, activity.getString(R.string.try_again)).performClick();
        // Counting exact matches in the server's received log proves that the retry sent the same
        // GET a second time.
        Background.until(() -> Collections.frequency(server.server().received(), "GET " + path) == 2);
    }
}
