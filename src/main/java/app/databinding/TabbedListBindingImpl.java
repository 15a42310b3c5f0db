/*
 * Binds a tabbed screen, with two lists under one swipe-to-refresh layout, to a
 * CategoriesFragment. Two observed fields, the selected tab and the loading flag, sit in slots 0
 * and 1. Their changes, a new model and invalidateAll each set their own bit in dirtyFlags.
 * executeBindings takes and clears those bits under the lock and runs only the binding groups
 * whose bits are set. It then executes the bindings of either stub that has been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import listing.CategoriesFragment;

/**
 * Binds categories_type_2_layout to listing.CategoriesFragment: tab 0 shows the paged categories,
 * tab 1 the brands. Dirty bits: 0x1 selected tab changed, 0x2 refreshing changed, 0x4 new view
 * model, 0x8 full rebind.
 */
public class TabbedListBindingImpl extends TabbedListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRef, 2);
        sViewsWithIds.put(R.id.emptyStub, 5);
        sViewsWithIds.put(R.id.errorStub, 6);
    }

    private long dirtyFlags = -1L;

    public TabbedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 root, 1 tabs, 2 refresh layout, 3 categories, 4 brands, 5 and 6 the stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TabbedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds selectedTab, slot 1 isLoading.
        super(bindingComponent, root, 2, new ViewStubProxy((ViewStub) bindings[5]),
                new ViewStubProxy((ViewStub) bindings[6]), (RecyclerView) bindings[3],
                (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[2], (TabLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Only the views that carried binding tags are cleared; the refresh layout and the stubs
        // are found by id instead.
        this.tabs.setTag(null);
        this.itemList.setTag(null);
        this.secondaryList.setTag(null);
        // Makes this binding the container of each stub's later binding, which executeBindings
        // runs after its own groups.
        this.emptyStub.setContainingBinding(this);
        this.errorStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8. Every group mask below includes 0x8, so the next pass
            // runs all of them.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CategoriesFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CategoriesFragment viewModel) {
        this.listModel = viewModel;
        synchronized (this) {
            // 0x4 is in the 0xc, 0xd and 0xe masks, so a new model redoes the adapters, the tab
            // listener, the tab state and the refresh state, but not the swipe hookup.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) set a bit. Any other property id is reported
        // as unhandled and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then clearing inside the lock means a change that arrives mid-pass sets a
            // fresh bit for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoriesFragment viewModel = this.listModel;
        if ((dirtyFlags & 0x8L) != 0) {
            // Both lists are tied to the same refresh layout, and only on a full rebind.
            ViewBindingAdapters.bindRecyclerSwipe(this.itemList, this.refreshLayout);
            ViewBindingAdapters.bindRecyclerSwipe(this.secondaryList, this.refreshLayout);
        }
        // 0xc means a new model or a full rebind. Without a model, the old adapters and tab
        // listener are left in place.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            ViewBindingAdapters.bindPaginationAdapter(this.itemList, viewModel.categoriesAdapter, viewModel.categoriesOrientation, null);
            ViewBindingAdapters.bindAdapterOrientation(this.secondaryList, viewModel.brandsAdapter, viewModel.brandsOrientation, null);
            ViewBindingAdapters.bindTabListener(this.tabs, viewModel.pagingOwner);
        }
        // 0xd means a tab change, a new model or a full rebind. Example: selectedTab is set to 1,
        // which sets bit 0x1; only this group runs, and the brands list replaces the categories
        // list. With no model the tab counts as 0.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt selectedTab = viewModel != null ? viewModel.selectedTab : null;
            updateRegistration(0, selectedTab);
            int tab = selectedTab != null ? selectedTab.get() : 0;
            ViewBindingAdapters.bindTabSelectedPos(this.tabs, tab);
            // Any tab other than 0, not only 1, shows the brands list.
            ViewBindingAdapters.bindVisibleIf(this.itemList, tab == 0);
            ViewBindingAdapters.bindVisibleIf(this.secondaryList, tab != 0);
        }
        // 0xe means a loading change, a new model or a full rebind. With no model, the refresh
        // layout is given a null listener and false.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean loading = viewModel != null ? viewModel.isLoading : null;
            updateRegistration(1, loading);
            ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModel != null ? viewModel.refreshListener : null,
                    loading != null && loading.get());
        }
        // Stub bindings exist only after inflation; they run on every pass, whatever the bits.
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
        if (this.errorStub.getBinding() != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
    }
}
