/*
 * Builds a custom item as a signed-in user and checks where it ends up. The ingredient list is
 * awaited until its adapter has two groups, both groups are expanded, two choices are ticked and
 * the add button's first child is clicked. The server's cart must then hold one line with both
 * ingredients at a price of 1.4. The local cart table, observed through LiveData, must hold one
 * row with the same two ingredients. The choice helper measures and lays out the list on every
 * search, because expanded rows exist as child views only after a layout.
 */
package com.valnelio.retailakbase.ui.view.custom_item;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.view.product_details.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import support.Background;
import support.ServerRule;
import support.TestOwner;

/** A custom item built from two ingredients arrives in the basket. */
@RunWith(RobolectricTestRunner.class)
public class CustomItemActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The choice with that text in the laid out list. */
    private static CheckBox choice(ExpandableListView list, String name) {
        // An exact 480 by 4000 pixel size makes the list tall enough for every row of both
        // expanded groups to get a child view, since a list creates children only for rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches only if its first child is a CheckBox with exactly that text, so group
            // headers and other rows fall through.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof CheckBox
                    && name.equals(((CheckBox) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                return (CheckBox) ((ViewGroup) row).getChildAt(0);
            }
        }
        // Null means the rows are not laid out yet or the choice does not exist, and the test
        // polls on this before clicking.
        return null;
    }

    @Test
    public void aCustomItemOfTwoIngredientsArrivesInTheBasket() {
        SignedIn.sara();
        CustomItemActivity activity = Robolectric.buildActivity(CustomItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomItemActivity.class)).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elv_ingredients);
        // The categories come collapsed; the user opens both.
        Background.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        list.expandGroup(1);
        // Waits until a choice row appears, so the clicks below find their views.
        Background.until(() -> choice(list, "Cheese") != null);

        choice(list, "Brown bread").performClick();
        choice(list, "Cheese").performClick();
        ((ViewGroup) activity.findViewById(R.id.btn_add_to_basket)).getChildAt(0).performClick();

        // Both conditions are needed: the carts map must have an entry, and that entry must have a
        // line, before get(0) is safe.
        Background.until(() -> !server.server().data().carts.isEmpty()
                && !server.server().data().carts.values().iterator().next().isEmpty());
        JsonObject line = server.server().data().carts.values().iterator().next().get(0);
        assertEquals(2, line.getAsJsonArray("sandwich_ingrediants").size());
        // The price is read as a float, so it is compared with a 0.001 tolerance.
        assertEquals(1.4f, line.get("price").getAsFloat(), 0.001f);
        LiveData<List<CartProduct>> local = AppDatabase.getInstance().cartProductDao().getAll();
        // Room's LiveData queries only while it has an active observer, so an empty observer on a
        // TestOwner keeps it filling.
        local.observe(new TestOwner(), rows -> { });
        Background.until(() -> local.getValue() != null && local.getValue().size() == 1);
        assertEquals(2, local.getValue().get(0).getSandwichIngredients().size());
    }
}
