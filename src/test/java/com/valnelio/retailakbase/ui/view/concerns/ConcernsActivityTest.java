/*
 * Drives the concerns screens against the test server. The root screen, built with no extras, must
 * show three concerns. Tapping one without sub-concerns returns a products intent carrying its
 * name. Tapping one with sub-concerns returns an intent for SubConcernsActivity, which is built
 * from that same intent and whose rows lead to products in the same way. Each next screen is built
 * only from the intent the previous tap returned.
 */
package com.valnelio.retailakbase.ui.view.concerns;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.concerns.sub_concerns.SubConcernsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.codec.StringDecoder;
import support.ServerRule;

/** The concerns, a concern's sub-concerns, and their products. */
@RunWith(RobolectricTestRunner.class)
public class ConcernsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void concernsOpenTheirSubConcernsOrTheirProducts() {
        // Home's concerns "all" (HOME_CONCERNS_ALL) opens the screen with no extras.
        ConcernsActivity activity = Robolectric.buildActivity(ConcernsActivity.class).setup().get();
        // Waits for the three rows the server serves before reading their texts, so the assertion
        // does not race the load.
        RecyclerView concerns = Rows.await(Rows.lists(activity).get(0), 3);
        assertEquals(Arrays.asList("Dietary needs", "Organic", "Low sugar"), Rows.texts(concerns));

        // A concern without sub-concerns opens its products.
        Intent products = Rows.tap(activity, concerns, 1);
        assertEquals(Rows.PRODUCTS, products.getComponent().getClassName());
        // The products screen gets the tapped concern's name under a decoded extra key, and the
        // sub-concern check below reads it with the same key.
        assertEquals("Organic", products.getStringExtra(StringDecoder.decode(5360119185408L)));

        Intent open = Rows.tap(activity, concerns, 0);
        assertEquals(SubConcernsActivity.class.getName(), open.getComponent().getClassName());
        // The sub-concerns screen is built from the returned intent, so that intent's extras
        // decide whose children load. Position 0 is the concern that has them.
        SubConcernsActivity subActivity = Robolectric.buildActivity(SubConcernsActivity.class, open).setup().get();
        RecyclerView subConcerns = Rows.await(Rows.lists(subActivity).get(0), 2);
        assertEquals(Arrays.asList("Gluten free", "Lactose free"), Rows.texts(subConcerns));
        products = Rows.tap(subActivity, subConcerns, 1);
        assertEquals(Rows.PRODUCTS, products.getComponent().getClassName());
        assertEquals("Lactose free", products.getStringExtra(StringDecoder.decode(5360119185408L)));
    }
}
