/*
 * Binds the address picker to AddressSelectViewModel. The constructor wires the included
 * add-address row and the select button to onIndexedClick, which forwards to the current view
 * model. executeBindings registers the view model's refreshing and has-addresses observables. It
 * then sets the list adapter, the pull-to-refresh state and the select button's visibility, and
 * rebinds the included row. Pending state and invalidation are shared with the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import address.AddressSelectViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * mivelia_addresses_layout (the address picker): the "add new address" row, the saved addresses
 * to pick from (pull to refresh) and the select button when the settings ask for one.
 */
public class ListRefreshBindingImpl extends ListRefreshBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /** The view stub takes no tag: it is found by id. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0, the root, includes clickable_item_layout, whose binding lands in slot 1; six
        // slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"clickable_item_layout"}, new int[]{1}, new int[]{R.layout.clickable_item_layout});
        sViewsWithIds.put(R.id.stub, 4);
    }

    /**
     * Bits 0 and 1 are the observed fields (refreshing, has addresses), bit 2 the view model and
     * bit 3 a full rebind.
     */
    private long dirtyFlags = -1;

    public ListRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: refreshing in slot 0 and hasAddresses in slot 1.
        super(bindingComponent, root, 2, (AppCompatButton) bindings[5], new ViewStubProxy((ViewStub) bindings[4]),
                (ClickableBinding) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Starts at 2 because slot 1 holds the included binding, not a View.
        for (int i = 2; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Makes the included binding a child of this one, so executeBindingsOn below drives its
        // bind.
        setContainedBinding(this.clickableBinding);
        this.stub.setContainingBinding(this);
        setRootTag(root);
        this.actionButton.setOnClickListener(new IndexedClickListener(this, 1));
        // Ids 1 and 2 are the sourceId values onIndexedClick switches on.
        this.clickableBinding.setClickHandler(new IndexedClickListener(this, 2));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read: every pass rebinds all views when a view model is
        // present.
        synchronized (this) {
            dirtyFlags = 0;
        }
        final AddressSelectViewModel viewModel = this.refreshData;
        if (viewModel != null) {
            updateRegistration(0, viewModel.refreshing);
            updateRegistration(1, viewModel.hasAddresses);
            // The adapter is set only when it differs, so a refresh or address-count change does
            // not reattach the same adapter.
            if (this.itemList.getAdapter() != viewModel.adapter) {
                ViewBindingAdapters.bindAdapterOrientation(this.itemList, viewModel.adapter, null, null);
            }
            ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModel.refreshListener, viewModel.refreshing.get());
            // The button shows only when the settings enable selection and there is at least one
            // address.
            ViewBindingAdapters.bindVisibleIf(this.actionButton, viewModel.selectButtonEnabled && viewModel.hasAddresses.get());
        }
        // Runs even without a view model, so the included row always gets its pending bind.
        executeBindingsOn(this.clickableBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local id 0 sets 0x1 and id 1 sets 0x2; any change counts.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included binding is.
        return this.clickableBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidating the child too means a full rebind here also fully rebinds the add-address
        // row.
        this.clickableBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setRefreshData((AddressSelectViewModel) variable);
            return true;
        }
        return false;
    }

    public void setRefreshData(@Nullable AddressSelectViewModel refreshData) {
        this.refreshData = refreshData;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        AddressSelectViewModel viewModel = this.refreshData;
        if (viewModel == null) {
            return;
        }
        // 1 is the select button; any other id, here only the row's 2, adds a new address.
        if (sourceId == 1) {
            viewModel.returnSelectedAddress();
        } else {
            viewModel.addNewAddress();
        }
    }
}
