/*
 * Keeps one NavHostFragment per bottom-navigation tab, each hosting its own navigation graph, and
 * switches tabs by attaching the selected host and detaching the others. setupWithNavigation
 * creates or reuses the hosts, maps each graph id to a tag and installs the item-selected,
 * reselected and back-stack listeners, which then drive onItemSelected, popToStart and
 * onBackStackChanged. The static selectedTag and atStartDestination fields are shared by these
 * listeners, and a later setup call overwrites them. Switching away from the first tab pushes a
 * back-stack entry named after the first tab's tag, so popping it returns to that tab.
 */
package app.ui.widgets;

import android.content.Intent;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelio.retailakbase.R;

import java.util.List;
import java.util.Objects;

public class BottomNavigationHelper {

    /**
     * Tag of the host currently shown; onItemSelected compares against it to ignore selecting the
     * tab already shown.
     */
    static private String selectedTag;
    /**
     * True while the first tab's host is selected; onBackStackChanged reads it to decide whether
     * to reselect the first tab.
     */
    static private boolean atStartDestination;

    /**
     * commitNow runs the transaction synchronously, so the host is attached before setup
     * continues.
     */
    private static void attachFragment(FragmentManager fm, NavHostFragment navHost, boolean isPrimary) {
        FragmentTransaction ft = fm.beginTransaction().attach(navHost);
        if (isPrimary) {
            ft.setPrimaryNavigationFragment(navHost);
        }
        ft.commitNow();
    }

    private static void detachFragment(FragmentManager fm, NavHostFragment navHost) {
        fm.beginTransaction().detach(navHost).commitNow();
    }

    /**
     * Tags come from the position in the graph list, e.g. index 2 gives "bottomNavigation#2", so a
     * repeated setup with the same list finds existing hosts.
     */
    private static String createTag(int index) {
        return "bottomNavigation#" + index;
    }

    private static boolean hasBackStackEntry(FragmentManager fm, String name) {
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            if (Objects.equals(fm.getBackStackEntryAt(i).getName(), name))
                return true;
        }
        return false;
    }

    /**
     * On reselection, pops the tab's own NavController back to its graph's start destination,
     * keeping that destination; does nothing if no host has the tag.
     */
    private static void popToStart(SparseArray<String> tagMap, FragmentManager fm, MenuItem item) {
        NavHostFragment host = (NavHostFragment) fm.findFragmentByTag(tagMap.get(item.getItemId()));
        if (host != null) {
            NavController controller = host.getNavController();
            controller.popBackStack(controller.getGraph().getStartDestination(), false);
        }
    }

    /**
     * Returning false tells the BottomNavigationView not to select the item: this happens after
     * state is saved, when a transaction can no longer be committed, for the tab already shown, or
     * when no host exists.
     */
    private static boolean onItemSelected(FragmentManager fm, SparseArray<String> tagMap, String graphTag,
                                  MutableLiveData<NavController> controller, MenuItem item) {
        if (fm.isStateSaved()) return false;
        String newlySelectedTag = tagMap.get(item.getItemId());
        if (Objects.equals(selectedTag, newlySelectedTag)) {
            return false;
        }

        // Drops any earlier tab switch first, so the back stack holds at most one entry named
        // graphTag; selecting the first tab therefore just pops back to it.
        fm.popBackStack(graphTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NavHostFragment newlySelectedHost = (NavHostFragment) fm.findFragmentByTag(newlySelectedTag);
        if (newlySelectedHost == null) return false;

        // For any other tab, attaches its host, detaches every other host and records the switch
        // under graphTag so popping undoes it; this commit is asynchronous, unlike commitNow.
        if (!Objects.equals(graphTag, newlySelectedTag)) {
            FragmentTransaction ft = fm.beginTransaction()
                    .setCustomAnimations(
                            R.anim.nav_default_enter_anim,
                            R.anim.nav_default_exit_anim,
                            R.anim.nav_default_pop_enter_anim,
                            R.anim.nav_default_pop_exit_anim)
                    .attach(newlySelectedHost)
                    .setPrimaryNavigationFragment(newlySelectedHost);
            for (int i = 0; i < tagMap.size(); i++) {
                Fragment fragment = fm.findFragmentByTag(tagMap.valueAt(i));
                if (fragment != null && fragment != newlySelectedHost) ft.detach(fragment);
            }
            ft.addToBackStack(graphTag).setReorderingAllowed(true).commit();
        }
        // With tags bottomNavigation#0 and #1, choosing #1 sets atStartDestination false and
        // choosing #0 sets it true; the new controller is then published to observers of the
        // returned LiveData.
        selectedTag = newlySelectedTag;
        atStartDestination = Objects.equals(selectedTag, graphTag);
        controller.setValue(newlySelectedHost.getNavController());
        return true;
    }

    private static void onBackStackChanged(FragmentManager fm, String graphTag, BottomNavigationView bottomNavigationView,
                                   int startTagId, MutableLiveData<NavController> controller) {
        // When not on the first tab and the switch entry has been popped, the first tab is
        // reselected, which runs onItemSelected again.
        if (!atStartDestination && !hasBackStackEntry(fm, graphTag)) {
            bottomNavigationView.setSelectedItemId(startTagId);
        }
        NavController controller1 = controller.getValue();
        // A controller with no current destination is sent into its graph by navigating to the
        // graph id.
        if (controller1 != null && controller1.getCurrentDestination() == null) {
            controller1.navigate(controller1.getGraph().getId());
        }
    }

    /**
     * Reuses a host already registered under the tag; otherwise creates one for the graph resource
     * id and adds it synchronously so later lookups by tag find it.
     */
    private static NavHostFragment getOrCreateHost(FragmentManager fm, String tag, int id, int container) {
        NavHostFragment host = (NavHostFragment) fm.findFragmentByTag(tag);
        if (host != null) {
            return host;
        }
        host = NavHostFragment.create(id);
        fm.beginTransaction().add(container, host, tag).commitNow();
        return host;

    }

    /**
     * Offers the intent to each host's NavController; when one handles it as a deep link and its
     * graph id is not the selected item, that tab is selected.
     */
    private static void handleDeepLink2(
            BottomNavigationView bottomNavigationView,
            List<Integer> navGraphIds,
            FragmentManager fm,
            int containerId,
            Intent intent
    ) {
        for (int i = 0; i < navGraphIds.size(); i++) {
            String tag = createTag(i);
            NavHostFragment host = getOrCreateHost(fm, tag,  navGraphIds.get(i), containerId);
            int graphId = host.getNavController().getGraph().getId();
            if (host.getNavController().handleDeepLink(intent) && bottomNavigationView.getSelectedItemId() != graphId) {
                bottomNavigationView.setSelectedItemId(graphId);
            }
        }
    }

    private static void setReselectListener(BottomNavigationView bottomNavigationView, SparseArray<String> tagMap, FragmentManager fm){
        bottomNavigationView.setOnNavigationItemReselectedListener((item) -> popToStart(tagMap, fm, item));
    }

    /**
     * The menu item ids must equal the graph ids of navGraphIds, since the tag map is keyed by
     * graph id and looked up by item id; the first graph's tab is the start tab.
     */
    public static LiveData<NavController> setupWithNavigation(
            BottomNavigationView bottomNavigationView,
            List<Integer> navGraphIds,
            final FragmentManager fm,
            int containerId,
            Intent intent
    ) {
        SparseArray<String> tagMap = new SparseArray<>();
        MutableLiveData<NavController> selectedController = new MutableLiveData<>();
        int startTagId = 0;
        for (int i = 0; i < navGraphIds.size(); i++) {
            String tag = createTag(i);
            NavHostFragment host = getOrCreateHost(fm, tag, navGraphIds.get(i), containerId);
            int graphId = host.getNavController().getGraph().getId();
            if(i == 0) startTagId = graphId;

            tagMap.put(graphId, tag);
            // Only the selected item's host stays attached, and it is made primary only if it
            // belongs to the first graph.
            if (bottomNavigationView.getSelectedItemId() == graphId) {
                selectedController.setValue(host.getNavController());
                attachFragment(fm, host, i == 0);
            } else {
                detachFragment(fm, host);
            }
        }
        // If the selected item id matches no graph, selectedTag is null and atStartDestination is
        // false.
        selectedTag = tagMap.get(bottomNavigationView.getSelectedItemId());
        String startDestinationFragmentTag = tagMap.get(startTagId);
        atStartDestination = Objects.equals(selectedTag, startDestinationFragmentTag);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> onItemSelected(fm, tagMap, startDestinationFragmentTag, selectedController, item));

        setReselectListener(bottomNavigationView, tagMap, fm);
        // Deep links are handled after the selection listener is installed, so selecting the
        // linked tab goes through onItemSelected.
        handleDeepLink2(bottomNavigationView, navGraphIds, fm, containerId, intent);
        int finalStartTagId = startTagId;
        fm.addOnBackStackChangedListener(() -> onBackStackChanged(fm, startDestinationFragmentTag, bottomNavigationView, finalStartTagId, selectedController));
        return selectedController;
    }
}
