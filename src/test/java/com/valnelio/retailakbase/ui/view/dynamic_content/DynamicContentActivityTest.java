/*
 * Walks the content screens as a loop. A content list built from a title and a type extra lists
 * its items. Tapping one gives a details intent, and the details screen shows the body text and
 * two tags. Tapping a tag gives another content-list intent which, when built, lists the two items
 * carrying that tag. Each screen is built from the intent the previous tap returned, so the checks
 * cover the extras each sender writes.
 */
package com.valnelio.retailakbase.ui.view.dynamic_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.dynamic_content.item_details.ContentDetailsActivity;
import com.valnelio.retailakbase.ui.view.profile.Forms;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.codec.StringDecoder;
import support.ServerRule;

/** A content section's items (PROFILE_DYNAMIC_CONTENT), an item's details, and its tags. */
@RunWith(RobolectricTestRunner.class)
public class DynamicContentActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSectionsItemsOpenTheirDetailsWhoseTagsListTheirItems() {
        // What its senders put (home's blogs section, the drawer's and the profile's content rows).
        Intent open = new Intent().putExtra(StringDecoder.decode(22634477649920L), "Recipes and news from the shop")
                .putExtra(StringDecoder.decode(22686017257472L), "blog");
        DynamicContentActivity blog = Robolectric.buildActivity(DynamicContentActivity.class, open).setup().get();
        RecyclerView items = Rows.await(Rows.lists(blog).get(0), 3);
        List<String> texts = Rows.texts(items);
        // containsAll instead of equality leaves room for other rows, and the list's text is the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Five-minute apple salad", "Tomato soup for winter", "New branch in Irbid")));

        // The row is found by its text rather than a fixed position, because the list order is not
        // asserted.
        Intent details = Rows.tap(blog, items, Forms.row(items, "Five-minute apple salad"));
        assertEquals(ContentDetailsActivity.class.getName(), details.getComponent().getClassName());
        ContentDetailsActivity item = Robolectric.buildActivity(ContentDetailsActivity.class, details).setup().get();
        Forms.awaitText(item, "Apples, cheese and a squeeze of lemon.");
        // The tags list is taken from the details screen and then awaited for its two rows.
        RecyclerView tags = Rows.lists(item).get(0);
        assertEquals(List.of("Healthy", "Quick"), Rows.texts(Rows.await(tags, 2)));

        // A tag lists the items that carry it.
        Intent tagged = Rows.tap(item, tags, 1);
        // A tag reopens the same activity class, and only its extras differ.
        assertEquals(DynamicContentActivity.class.getName(), tagged.getComponent().getClassName());
        DynamicContentActivity quick = Robolectric.buildActivity(DynamicContentActivity.class, tagged).setup().get();
        RecyclerView quickItems = Rows.await(Rows.lists(quick).get(0), 2);
        // Only the number of tagged items is checked, so the adapter count is compared, not the
        // texts.
        assertEquals(2, quickItems.getAdapter().getItemCount());
    }
}
