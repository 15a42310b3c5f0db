/*
 * Keeps the brands screen's tabs, list and refresh spinner in step with BrandsViewModel. The
 * constructor maps six views, wraps the two stubs so their bindings can be run later, and triggers
 * a full rebind. setViewModel and field changes add dirty bits. executeBindings snapshots and
 * clears those bits, then runs only the blocks each bit group touches, re-registering the three
 * observed fields in slots 0 to 2. Every pass ends by executing the binding of any stub that has
 * been inflated.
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
import app.brands.BrandsViewModel;

/**
 * Binds brands_layout to BrandsViewModel: the category tabs (shown when categories came with the
 * screen) over the brands list. Dirty bits: 0x1 tab titles, 0x2 selected tab, 0x4 refreshing
 * changed, 0x8 new view model, 0x10 full rebind.
 */
public class BrandsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three views are found by id rather than by binding tag and go into the bindings
        // array at the given index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.emptyStub, 4);
        sViewsWithIds.put(R.id.errorStub, 5);
    }

    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final SwipeRefreshLayout contentView;
    @NonNull
    public final RecyclerView brandList;
    @NonNull
    public final ViewStubProxy emptyStub;
    @NonNull
    public final ViewStubProxy errorStub;
    @Nullable
    protected BrandsViewModel mViewModel;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1L;

    public BrandsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 root, 1 tabs, 2 refresh layout, 3 brands, 4 empty and 5 loading stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BrandsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 categoryNames, 1 selectedCategoryIndex, 2 refreshing.
        super(bindingComponent, root, 3);
        this.tabs = (TabLayout) bindings[1];
        this.contentView = (SwipeRefreshLayout) bindings[2];
        this.brandList = (RecyclerView) bindings[3];
        // Each proxy is linked to this binding so a layout inflated from the stub gets its own
        // binding, which executeBindings then runs.
        this.emptyStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.errorStub = new ViewStubProxy((ViewStub) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.tabs.setTag(null);
        this.brandList.setTag(null);
        this.emptyStub.setContainingBinding(this);
        this.errorStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask in executeBindings, so the first pass runs all blocks.
            dirtyFlags = 0x10L;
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
            setViewModel((BrandsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BrandsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) set a bit; any other fieldId returns false and
        // causes no rebind.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrandsViewModel viewModel = this.mViewModel;
        // Linking the list to its swipe container does not depend on the view model, so it runs
        // only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.bindRecyclerSwipe(this.brandList, this.contentView);
        }
        // 0x18 is a new view model or a full rebind; field changes never re-bind the adapter or
        // tab listener, and a null view model leaves the old ones in place.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindAdapterOrientation(this.brandList, viewModel.brandAdapter, viewModel.orientation, null);
            ViewBindingAdapters.bindTabListener(this.tabs, viewModel.categoryClickListener);
        }
        // 0x1b covers names, selected index, view model and full rebind; a selection-only change
        // (0x2) sends the names to bindTabAdapter again with the new index.
        if ((dirtyFlags & 0x1bL) != 0) {
            ObservableArrayList<String> names = viewModel != null ? viewModel.categoryNames : null;
            ObservableInt selected = viewModel != null ? viewModel.selectedCategoryIndex : null;
            updateRegistration(0, names);
            updateRegistration(1, selected);
            if (names != null) {
                // A missing selected index falls back to tab 0.
                ViewBindingAdapters.bindTabAdapter(this.tabs, names, selected != null ? selected.get() : 0);
            }
            // Tabs are hidden when there is no view model, no names list or an empty one.
            ViewBindingAdapters.bindVisibleIf(this.tabs, names != null && !names.isEmpty());
        }
        // 0x1c covers refreshing, view model and full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean refreshing = viewModel != null ? viewModel.refreshing : null;
            updateRegistration(2, refreshing);
            // With no view model the adapter gets a null listener and false.
            ViewBindingAdapters.bindRefresh(this.contentView, viewModel != null ? viewModel.onRefreshListener : null,
                    refreshing != null && refreshing.get());
        }
        // A stub has a binding only after it is inflated; those bindings run on every pass
        // whatever the flags are.
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
        if (this.errorStub.getBinding() != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
    }
}
