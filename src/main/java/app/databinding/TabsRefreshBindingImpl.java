/*
 * Binds the catalogue screen's tab strip, two lists and swipe-to-refresh layout to a
 * CatalogueViewModel. Four observed fields fill slots 0 to 3. Their changes, a new model and
 * invalidateAll each set one bit in dirtyFlags. executeBindings takes and clears those bits under
 * the lock, runs only the binding groups whose masks they hit, and then executes the bindings of
 * any inflated stub. Every group mask contains 0x10 and 0x20, except the swipe hookup, which only
 * a full rebind repeats.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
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
import app.catalogue.CatalogueViewModel;

/**
 * Binds catalogue_layout to CatalogueViewModel: the tab titles, the categories list (tab 0) and the
 * brands list (tab 1). Dirty bits: 0x1 tab titles, 0x2 tab position, 0x4 current tab, 0x8
 * refreshing changed, 0x10 new view model, 0x20 full rebind.
 */
public class TabsRefreshBindingImpl extends TabsRefreshBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.firstStub, 5);
        sViewsWithIds.put(R.id.secondStub, 6);
    }

    private long dirtyFlags = -1L;

    public TabsRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 root, 1 tabs, 2 refresh layout, 3 categories, 4 brands, 5 empty and 6 loading stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TabsRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 tabTitles, 1 tabPosition, 2 currentTab, 3 loading.
        super(bindingComponent, root, 4, new ViewStubProxy((ViewStub) bindings[5]),
                new ViewStubProxy((ViewStub) bindings[6]), (RecyclerView) bindings[3],
                (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[2], (TabLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Only the views that carried binding tags are cleared; the id-only views are left as they
        // are.
        this.tabLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        // Makes this binding the container of each stub's later binding, which runs at the end of
        // executeBindings.
        this.firstStub.setContainingBinding(this);
        this.secondStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough: it is part of every group mask, so the next pass runs all
            // groups.
            dirtyFlags = 0x20L;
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
            setViewModel((CatalogueViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CatalogueViewModel viewModel) {
        this.adapterData = viewModel;
        synchronized (this) {
            // 0x10 hits every group except the swipe hookup.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all notifications set bits. For example, a change to tabPosition (slot 1) sets
        // 0x2, and only the 0x33 group reads that bit.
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
            // Copy, then clear, inside the lock, so a change during the pass is kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CatalogueViewModel viewModel = this.adapterData;
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapters.bindRecyclerSwipe(this.firstList, this.refreshLayout);
            ViewBindingAdapters.bindRecyclerSwipe(this.secondList, this.refreshLayout);
        }
        // The adapters and tab listener change only with a new model or a full rebind; with no
        // model they stay as they were.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindAdapterOrientation(this.firstList, viewModel.categoriesAdapter, viewModel.categoriesOrientation, null);
            ViewBindingAdapters.bindAdapterOrientation(this.secondList, viewModel.brandsAdapter, viewModel.brandsOrientation, null);
            ViewBindingAdapters.bindTabListener(this.tabLayout, viewModel.tabListener);
        }
        // Titles and position are bound together because bindTabAdapter takes both. A null
        // position is passed as 0, so two titles with no position give bindTabAdapter position 0.
        if ((dirtyFlags & 0x33L) != 0) {
            ObservableArrayList<String> titles = viewModel != null ? viewModel.tabTitles : null;
            ObservableInt position = viewModel != null ? viewModel.tabPosition : null;
            updateRegistration(0, titles);
            updateRegistration(1, position);
            // With null titles the tab adapter is not touched, and the visibility check below
            // hides the strip.
            if (titles != null) {
                ViewBindingAdapters.bindTabAdapter(this.tabLayout, titles, position != null ? position.get() : 0);
            }
            // With the brands tab turned off there are no titles and no tabs to show.
            ViewBindingAdapters.bindVisibleIf(this.tabLayout, titles != null && !titles.isEmpty());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableInt currentTab = viewModel != null ? viewModel.currentTab : null;
            updateRegistration(2, currentTab);
            // Only 0 and 1 show a list; any other value hides both lists. No model counts as tab
            // 0.
            int tab = currentTab != null ? currentTab.get() : 0;
            ViewBindingAdapters.bindVisibleIf(this.firstList, tab == 0);
            ViewBindingAdapters.bindVisibleIf(this.secondList, tab == 1);
        }
        // Loading group. With no model, the refresh layout is given a null listener and false.
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
            updateRegistration(3, loading);
            ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModel != null ? viewModel.refreshListener : null,
                    loading != null && loading.get());
        }
        // Stub bindings exist only once inflated; they run on every pass, whatever the bits.
        if (this.firstStub.getBinding() != null) {
            executeBindingsOn(this.firstStub.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            executeBindingsOn(this.secondStub.getBinding());
        }
    }
}
