/*
 * Binds the address list screen to an AddressListViewModel: the list gets the view model's
 * adapter, a tap on the add button goes to addAddress, and any inflated stub's own binding runs
 * within the same pass. No view-model field is observed, so a new pass comes only from
 * setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import address.viewmodel.AddressListViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * address_list_layout: the saved addresses and the add button (s, the main content), with the
 * empty-state stub (o) and the loading stub (p) the screen shows in its place.
 */
public class AddressListBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final ViewStubProxy o;
    @NonNull
    public final ViewStubProxy p;
    @NonNull
    public final View s;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final Button addButton;
    @Bindable
    protected AddressListViewModel viewModel;

    /**
     * Bit 0 is the view model and bit 1 a full rebind; nothing is observed, the list adapter is
     * the view model's.
     */
    private long dirtyFlags = -1;

    /** View stubs take no tag: they are found by id. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two stubs land at indexes 1 and 2 of the bindings array, the slots the constructor
        // reads as o and p.
        sViewsWithIds.put(R.id.empty_stub, 1);
        sViewsWithIds.put(R.id.loading_stub, 2);
    }

    public AddressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots; indexes 3 to 5 hold the content, the list and the add button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing registers and onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.o = new ViewStubProxy((ViewStub) bindings[1]);
        this.p = new ViewStubProxy((ViewStub) bindings[2]);
        this.s = (View) bindings[3];
        this.addressList = (RecyclerView) bindings[4];
        this.addButton = (Button) bindings[5];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Ties the binding made when each stub inflates to this one.
        this.o.setContainingBinding(this);
        this.p.setContainingBinding(this);
        setRootTag(root);
        // Id 1 is passed back to onIndexedClick, which does not check it since only this one view
        // is wired.
        this.addButton.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final AddressListViewModel viewModel = this.viewModel;
        // The adapter is set only when it differs, so a rebind with the same view model leaves the
        // list's current adapter in place; a null view model also leaves the old adapter.
        if (viewModel != null && this.addressList.getAdapter() != viewModel.adapter) {
            ViewBindingAdapters.bindAdapterOrientation(this.addressList, viewModel.adapter, null, null);
        }
        // A stub's binding exists only after it is inflated; running it here keeps the stub's
        // content in step with this pass.
        if (this.o.getBinding() != null) {
            executeBindingsOn(this.o.getBinding());
        }
        if (this.p.getBinding() != null) {
            executeBindingsOn(this.p.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 asks for a full rebind; executeBindings does the same work whichever bits are
            // set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // A tap before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.addAddress();
        }
    }
}
