/*
 * Drives the brands screen with Robolectric. The screen is opened with two categories as an extra,
 * and its tab strip gains one tab per category after a leading "All" tab. Selecting a tab narrows
 * the brand list the server supplies. A tap on the remaining row is checked through the intent it
 * starts and that intent's string extras. Re-selecting the first tab must bring both brands back.
 */
package com.valnelio.retailakbase.ui.view.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.codec.StringDecoder;
import home.model.Category;
import support.Background;
import support.ServerRule;

/** The brands, narrowed by the category tabs home hands over, each opening its products. */
@RunWith(RobolectricTestRunner.class)
public class BrandsActivityTest {

    /**
     * Supplies the server that the screen's requests reach; the brand counts asserted below come
     * from its data.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void brandsOfTheChosenCategoryOpenTheirProducts() {
        // Home's "all brands" (HOME_BRAND_ALL) hands over its categories section's categories.
        ArrayList<Category> categories = new ArrayList<>();
        // Unquoted keys and single quotes parse because Gson reads this JSON leniently; Category
        // fields not named here are left unset.
        categories.add(new Gson().fromJson("{id: 1, name: 'Fruit & Vegetables'}", Category.class));
        categories.add(new Gson().fromJson("{id: 2, name: 'Dairy'}", Category.class));
        // ArrayList is Serializable, so the whole list travels as one extra.
        Intent open = new Intent().putExtra(StringDecoder.decode(588410519552L), categories);
        // setup() creates, starts, resumes and shows the activity, so its requests are already
        // under way before the waits below.
        BrandsActivity activity = Robolectric.buildActivity(BrandsActivity.class, open).setup().get();

        // The first list under the content frame is the brands list; it holds both brands before
        // any filter.
        RecyclerView brands = Rows.await(Rows.lists(activity).get(0), 2);
        TabLayout tabs = Rows.views(activity, TabLayout.class).get(0);
        // Three tabs: "All" first, then the two categories in the order they were handed in.
        assertEquals(3, tabs.getTabCount());

        // The Dairy tab keeps the brands whose products lie in Dairy.
        tabs.getTabAt(2).select();
        // The filter applies asynchronously, so the row count is polled rather than read at once;
        // tab 2 is Dairy because "All" sits at index 0.
        Background.until(() -> brands.getAdapter().getItemCount() == 1);

        Intent products = Rows.tap(activity, brands, 0);
        assertEquals(Rows.PRODUCTS, products.getComponent().getClassName());
        // The ids are read as strings, so the screen must put them as String extras;
        // getStringExtra answers null for an int extra.
        assertEquals("2", products.getStringExtra(StringDecoder.decode(5596342386688L)));
        assertEquals("2", products.getStringExtra(StringDecoder.decode(5673651798016L)));
        assertEquals("Dairy Fields", products.getStringExtra(StringDecoder.decode(5360119185408L)));

        // "All" lists every brand again.
        tabs.getTabAt(0).select();
        // Selecting "All" again must restore both rows, so the filter must not discard the
        // unfiltered list.
        Background.until(() -> brands.getAdapter().getItemCount() == 2);
    }
}
