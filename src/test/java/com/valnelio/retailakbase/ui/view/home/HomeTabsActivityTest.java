package com.valnelio.retailakbase.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valnelio.retailakbase.R;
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

import static org.robolectric.Shadows.shadowOf;

/** Bottom navigation (job 9): the tabs host the fragment copies of the screens and switch between them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static Fragment shown(HomeTabsActivity tabs) {
        NavHostFragment host = (NavHostFragment) tabs.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null || host.isDetached() ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theTabsSwitchBetweenTheirScreens() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), HomeTabsActivity.class.getName());
        HomeTabsActivity tabs = Robolectric.buildActivity(HomeTabsActivity.class, intent).setup().get();
        Background.until(() -> shown(tabs) instanceof HomeFragment);
        HomeTabsBinding binding = androidx.databinding.DataBindingUtil.findBinding(tabs.findViewById(R.id.bottom_navigation));
        binding.bottomNavigation.setSelectedItemId(R.id.categories_graph);
        Background.until(() -> shown(tabs) instanceof CategoriesFragment);
        System.out.println("FRAGMENTS " + tabs.getSupportFragmentManager().getFragments());
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) System.out.println(f.getTag() + " detached " + f.isDetached());
    }
}
