/*
 * Opens real activities under Robolectric and finds their toolbar bindings by walking the view
 * tree. It then checks which icons show, the cart count, and which activity each icon starts.
 * Started intents are read through the activity's shadow, waiting with Background.until because a
 * start may come later.
 */
package app.toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valnelio.retailakbase.ui.view.basket.BasketActivity;
import com.valnelio.retailakbase.ui.view.basket.BasketActivityTest;
import com.valnelio.retailakbase.ui.view.home.HomeActivity;
import com.valnelio.retailakbase.ui.view.home.HomeActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ToolbarBinding;
import support.Background;
import support.ServerRule;

/** The screens' toolbar (toolbar_layout): what the host shows, the basket's count, its basket and up buttons. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static ToolbarBinding toolbar(View view) {
        // Returns the first ToolbarBinding found depth first, or null when the tree holds none.
        if (DataBindingUtil.getBinding(view) instanceof ToolbarBinding) {
            return DataBindingUtil.getBinding(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ToolbarBinding found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent next(Activity screen) {
        // Waits until an activity start is recorded and then takes it; getNextStartedActivity
        // removes it, so each call sees the next start.
        Background.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void homesBasketCountsTheCartsLinesAndOpensTheBasketWhoseTitleAndUpButtonShow() {
        HomeActivity home = HomeActivityTest.openHome(server.server());
        // The search starts at the decor view, so the toolbar is found wherever the host's layout
        // places it.
        ToolbarBinding bar = toolbar(home.getWindow().getDecorView());
        // home has the drawer: its menu button, no up button; an empty cart shows no count
        assertEquals(View.VISIBLE, bar.iconShare.getVisibility());
        assertEquals(View.GONE, bar.iconCart.getVisibility());
        assertEquals(View.GONE, bar.toolbarCartCount.getVisibility());
        // Two products with quantities 2 and 1: the count shows 2, the number of lines, not the 3
        // items.
        BasketActivityTest.add(101, 2);
        BasketActivityTest.add(202, 1);
        Background.until(() -> bar.toolbarCartCount.getVisibility() == View.VISIBLE && "2".contentEquals(bar.toolbarCartCount.getText()));

        // Clicking iconFavorite is what starts the basket here.
        bar.iconFavorite.performClick();
        Intent opened = next(home);
        assertEquals(BasketActivity.class.getName(), opened.getComponent().getClassName());
        // The basket is built from the very intent that home sent.
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class, opened).setup().get();
        ToolbarBinding basketBar = toolbar(basket.getWindow().getDecorView());
        Background.until(() -> "Basket".contentEquals(basketBar.title.getText()));
        // the basket shows no basket button and no menu, but the up button, which goes back home
        assertEquals(View.GONE, basketBar.closeContainer.getVisibility());
        assertEquals(View.GONE, basketBar.iconShare.getVisibility());
        assertEquals(View.VISIBLE, basketBar.iconCart.getVisibility());
        basketBar.iconCart.performClick();
        assertEquals(HomeActivity.class.getName(), next(basket).getComponent().getClassName());
    }
}
