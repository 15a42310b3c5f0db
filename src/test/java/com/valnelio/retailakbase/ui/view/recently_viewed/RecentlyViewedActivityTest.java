/*
 * Checks that a product whose details were requested then appears on the recently viewed screen.
 * It starts the app through ProductsActivityTest.startApp, makes the same price request the
 * product details screen makes for product 202, and then builds RecentlyViewedActivity with a
 * plain Intent. The rows are read with ProductsActivityTest.rows, keyed by the
 * RecentlyViewedViewModel row type.
 */
package com.valnelio.retailakbase.ui.view.recently_viewed;

import android.app.Activity;
import android.content.Intent;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.repository.RetailViewModel;
import recentlyviewed.RecentlyViewedViewModel;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.rows;
import static com.valnelio.retailakbase.ui.view.products.ProductsActivityTest.startApp;
import static org.junit.Assert.assertEquals;

/** Recently viewed: a product whose details were opened, then the profile's recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedActivityTest {

    /**
     * JUnit applies this rule around each test; the product and the viewed list come from the
     * server it keeps active.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aViewedProductShowsInRecentlyViewed() {
        startApp();
        // what the product details screen asks for when it opens the product
        Answer<ProductItem> details = new Answer<>();
        // The answer is awaited, so the view is recorded before the screen is built.
        RetailViewModel.getInstance().fetchProductPrice(new TestOwner(), 202, details);
        details.await();

        // PROFILE_RECENTLY_VIEWED opens the screen without extras
        Intent intent = new Intent().setClassName("com.valnelio.retailakbase", RecentlyViewedActivity.class.getName());
        Activity activity = Robolectric.buildActivity(RecentlyViewedActivity.class, intent).setup().get();
        // Waits for exactly one row first, then checks that row's name, so a slow load doesn't
        // fail the equality check.
        Background.until(() -> rows(activity, RecentlyViewedViewModel.class).size() == 1);
        assertEquals(List.of("White Cheese"), rows(activity, RecentlyViewedViewModel.class));
    }
}
