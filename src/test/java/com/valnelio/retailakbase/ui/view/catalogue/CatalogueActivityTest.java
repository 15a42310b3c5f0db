/*
 * Opens the catalogue screen with no extras and checks both of its tabs. The first list must load
 * all twelve categories in one request, and a tap on its last row starts the category details
 * screen with that Category as a Serializable extra. The second tab shows the brands, and a tap on
 * its first row starts the products screen named by Rows.PRODUCTS, carrying string extras for the
 * brand.
 */
package com.valnelio.retailakbase.ui.view.catalogue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.ui.view.category_details.CategoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.codec.StringDecoder;
import home.model.Category;
import support.ServerRule;

/** The catalogue's categories and brands tabs, each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void categoriesAndBrandsTabsOpenTheirScreens() {
        // The drawer's catalogue row opens the screen by class, with no extras.
        CatalogueActivity activity = Robolectric.buildActivity(CatalogueActivity.class).setup().get();
        // Both RecyclerViews are in the view tree from the start, so the list taken here before
        // the tab switch is the same one used for the brands.
        List<RecyclerView> lists = Rows.lists(activity);
        // The catalogue asks for every category at once.
        RecyclerView categories = Rows.await(lists.get(0), 12);
        // All twelve arrive at once, whereas the paged categories screen shows ten first.
        assertEquals(12, categories.getAdapter().getItemCount());
        // Position 11 is the last row; tap scrolls to it and lays the list out again so that its
        // view holder exists.
        Intent details = Rows.tap(activity, categories, 11);
        assertEquals(CategoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra is the whole Category object, not just its id.
        assertEquals("Pets", ((Category) details.getSerializableExtra(StringDecoder.decode(22419729285120L))).getName());

        Rows.views(activity, TabLayout.class).get(0).getTabAt(1).select();
        // The brands list is awaited only after its tab is selected, until it holds two rows.
        RecyclerView brands = Rows.await(lists.get(1), 2);
        Intent products = Rows.tap(activity, brands, 0);
        assertEquals(Rows.PRODUCTS, products.getComponent().getClassName());
        assertEquals("1", products.getStringExtra(StringDecoder.decode(5596342386688L)));
        assertEquals("Green Valley", products.getStringExtra(StringDecoder.decode(5360119185408L)));
    }
}
