package com.valnelio.retailakbase.ui.view.categories;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.category_details.CategoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.codec.StringDecoder;
import home.model.Category;
import support.ServerRule;

/** The categories, a page at a time, and a tap that opens a category's details. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void categoriesLoadPageByPageAndOpenTheirDetails() {
        // Home's "all categories" (HOME_CATEGORY_ALL) opens the screen with no extras.
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = Rows.await(Rows.lists(activity).get(0), 10);
        assertEquals("Fruit & Vegetables", Rows.texts(list).get(0));

        // The server holds 12 top categories: the second page comes as the list reaches its end.
        list.scrollToPosition(9);
        Rows.await(list, 12);
        assertEquals(12, list.getAdapter().getItemCount());

        Intent details = Rows.tap(activity, list, 1);
        assertEquals(CategoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Dairy", ((Category) details.getSerializableExtra(StringDecoder.decode(22419729285120L))).getName());
    }
}
