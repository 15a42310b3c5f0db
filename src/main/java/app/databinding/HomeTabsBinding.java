/*
 * Gives HomeTabsActivity typed access to the tab container and the bottom navigation view of its
 * layout. mapBindings finds both views by the ids registered in sViewsWithIds, and the private
 * constructor casts the array slots into the two public fields. No variables or observables exist,
 * so every binding hook does nothing and the binding never reports pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelio.retailakbase.R;

/**
 * Binding of home_tabs_layout (HomeTabsActivity): the tabs' nav host container and the bottom
 * navigation. Nothing is bound from the view model.
 */
public class HomeTabsBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the slot where mapBindings puts that view; slot 0 is the root, so the
        // array has 3 entries.
        sViewsWithIds.put(R.id.nav_host_container, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    @NonNull
    public final FrameLayout navHostContainer;
    @NonNull
    public final BottomNavigationView bottomNavigation;

    public HomeTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed field slots, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        navHostContainer = (FrameLayout) bindings[1];
        bottomNavigation = (BottomNavigationView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because there is no variable or observable that could leave work for
        // executePendingBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
