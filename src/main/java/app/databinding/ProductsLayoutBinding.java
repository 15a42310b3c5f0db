/*
 * Binds a ProductListViewModel's six observables to the products screen's tabs, sort and filter
 * buttons, refresh layout and list, and sends the two button taps back to it. Field changes and
 * setViewModel only set bits and request a rebind. executeBindings clears the bits under the lock,
 * re-registers the observables, rewrites just the views whose bits are set, then runs the bindings
 * of any state stub already inflated. Nothing is bound while the view model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.products.ProductListViewModel;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of products_layout: the sub-category or brand tabs, the sort and filter buttons, and the
 * paged products list in a swipe-refresh layout, with the empty and error state stubs. Bits 0-5 are
 * the observed fields (sort text, filter text, loading, tab titles, selected tab, orientation), bit 6
 * a new view model and bit 7 a full rebind.
 */
public class ProductsLayoutBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without a binding tag are found by id and placed after the tagged ones, at the
        // indices given here.
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.empty_state_stub, 7);
        sViewsWithIds.put(R.id.error_state_stub, 8);
    }

    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView sortButton;
    @NonNull
    public final TextView filterButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View contentView;
    @NonNull
    public final ViewStubProxy emptyStateStub;
    @NonNull
    public final ViewStubProxy errorStateStub;
    @Nullable
    protected ProductListViewModel mViewModel;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    private long dirtyFlags = -1;
    /**
     * Kept per binding so the tab listener is attached only on the first rebind that touches the
     * tabs.
     */
    private boolean tabListenerBound;

    public ProductsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    /** The layout's views by index: the tagged ones at 0-5, the ones found by id at 6-8. */
    protected static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        return mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
    }

    protected ProductsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, matching registrations 0-5 in executeBindings.
        super(bindingComponent, root, 6);
        tabs = (TabLayout) bindings[1];
        sortButton = (TextView) bindings[2];
        filterButton = (TextView) bindings[3];
        refreshLayout = (SwipeRefreshLayout) bindings[4];
        recyclerView = (RecyclerView) bindings[5];
        contentView = (View) bindings[6];
        emptyStateStub = new ViewStubProxy((ViewStub) bindings[7]);
        errorStateStub = new ViewStubProxy((ViewStub) bindings[8]);
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Ties the binding a stub creates when inflated to this one.
        emptyStateStub.setContainingBinding(this);
        errorStateStub.setContainingBinding(this);
        sortButton.setOnClickListener(new IndexedClickListener(this, 1));
        filterButton.setOnClickListener(new IndexedClickListener(this, 2));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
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
            setViewModel((ProductListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProductListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Fires BR.viewModel to this binding's own property listeners; bit 6 then makes every view
        // group rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the registration slot in executeBindings, e.g. selectedTab at slot 4
            // sets 0x10, which only the tab mask includes.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ProductListViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        ObservableField<String> sortText = viewModel.sortButtonText;
        ObservableField<String> filterText = viewModel.filterButtonText;
        ObservableBoolean loading = viewModel.isLoading;
        ObservableArrayList<String> tabTitles = viewModel.tabTitles;
        ObservableInt selectedTab = viewModel.selectedTab;
        ObservableField<LayoutTypeMapper.Orientation> orientation = viewModel.orientation;
        updateRegistration(0, sortText);
        updateRegistration(1, filterText);
        updateRegistration(2, loading);
        updateRegistration(3, tabTitles);
        updateRegistration(4, selectedTab);
        updateRegistration(5, orientation);
        // Each mask is the field's own bit plus 0x40 and 0x80; e.g. 0xC1 rewrites the sort text
        // when sortButtonText changes, when a new view model is set, or when all is invalidated.
        if ((flags & 0xC1L) != 0) {
            TextViewBindingAdapter.setText(sortButton, sortText.get());
        }
        if ((flags & 0xC2L) != 0) {
            TextViewBindingAdapter.setText(filterButton, filterText.get());
        }
        if ((flags & 0xC4L) != 0) {
            ViewBindingAdapters.bindRefresh(refreshLayout, viewModel.refreshListener, loading.get());
        }
        // 0xD8 covers both tabTitles (bit 3) and selectedTab (bit 4), so adding a title or moving
        // the selection rebuilds the tabs; an empty title list hides them.
        if ((flags & 0xD8L) != 0) {
            ViewBindingAdapters.bindVisibleIf(tabs, tabTitles.size() > 0);
            ViewBindingAdapters.bindTabAdapter(tabs, tabTitles, selectedTab.get());
            // Once set, a later view model or tab change does not attach the listener again.
            if (!tabListenerBound) {
                tabListenerBound = true;
                ViewBindingAdapters.bindTabListener(tabs, viewModel.tabListener);
            }
        }
        // 0xE0 redoes the list's adapter and layout when orientation changes. columnCount is read
        // but not observed, so it only takes effect on such a rebind.
        if ((flags & 0xE0L) != 0) {
            ViewBindingAdapters.bindPaginationAdapter(recyclerView, viewModel.productAdapter, orientation.get(), viewModel.columnCount);
        }
        // A stub that hasn't been inflated has no binding and is skipped.
        if (emptyStateStub.getBinding() != null) {
            executeBindingsOn(emptyStateStub.getBinding());
        }
        if (errorStateStub.getBinding() != null) {
            executeBindingsOn(errorStateStub.getBinding());
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ProductListViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Id 1 is the sort button; the filter button's id 2 falls to the else branch.
        if (sourceId == 1) {
            viewModel.showSortDialog();
        } else {
            viewModel.openFilterScreen();
        }
    }
}
