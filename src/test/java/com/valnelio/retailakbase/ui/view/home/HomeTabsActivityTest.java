/*
 * Drives the bottom-navigation activity under Robolectric with a local test server. It starts on
 * the home tab, then selects the categories and basket tabs by menu item id. After each switch it
 * checks which fragment the primary tab host shows. It also checks that tabs no longer selected
 * are detached, and that back returns to home with the home item selected again.
 */
package com.valnelio.retailakbase.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.view.basket.BasketFragment;
import com.valnelio.retailakbase.ui.view.categories.CategoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.HomeTabsBinding;
import support.Background;
import support.ServerRule;

/** Bottom navigation: the tabs host the fragment copies of the screens and switch between them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Reads the primary navigation fragment two levels deep, from the activity's fragment manager
     * into the tab host's child manager. It returns null while no host is primary or the primary
     * host is detached, so Background.until keeps polling instead of reading a tab that is going
     * away.
     */
    private static Fragment shown(HomeTabsActivity tabs) {
        NavHostFragment host = (NavHostFragment) tabs.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null || host.isDetached() ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theTabsSwitchBetweenTheirScreensAndBackReturnsToHome() {
        // the intent ActionHandler builds for APP_DEFAULT_VIEW in bottom-navigation mode
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), HomeTabsActivity.class.getName());
        HomeTabsActivity tabs = Robolectric.buildActivity(HomeTabsActivity.class, intent).setup().get();
        // Tab switches commit asynchronously, so each switch is awaited by polling rather than
        // asserted at once.
        Background.until(() -> shown(tabs) instanceof HomeFragment);
        HomeTabsBinding binding = androidx.databinding.DataBindingUtil.findBinding(tabs.findViewById(R.id.bottom_navigation));

        binding.bottomNavigation.setSelectedItemId(R.id.categories_graph);
        Background.until(() -> shown(tabs) instanceof CategoriesFragment);
        binding.bottomNavigation.setSelectedItemId(R.id.basket_graph);
        Background.until(() -> shown(tabs) instanceof BasketFragment);
        // only the selected tab stays attached
        assertTrue(host(tabs, 0).isDetached());
        assertTrue(host(tabs, 1).isDetached());

        // Back is pressed from the basket tab, yet home is expected, not categories, both as the
        // shown fragment and as the selected menu item.
        tabs.onBackPressed();
        Background.until(() -> shown(tabs) instanceof HomeFragment);
        assertEquals(R.id.home_graph, binding.bottomNavigation.getSelectedItemId());
    }

    private static Fragment host(HomeTabsActivity tabs, int tab) {
        // Tab hosts are tagged "bottomNavigation#" plus their index. The lookup returns null when
        // no fragment has that tag, and the assertion above would then fail with a
        // NullPointerException.
        return tabs.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + tab);
    }
}
