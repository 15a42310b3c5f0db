/*
 * Connects the address form screen to an AddressEditViewModel. The form's field list gets the
 * model's adapter, the map's visibility follows hasDistrictField, and the save button shows
 * loading while loading is true. Two observables are registered under ids 0 and 1, and a change to
 * either sets its bit and leads to a new executeBindings pass. The save button is the only click
 * source, and its taps call saveAddress on whatever model is set at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import ui.address.AddressEditViewModel;

/**
 * address_details_layout: the address form's fields, the map of the address's place when the
 * form asks for one, and the save button.
 */
public class MapListBindingImpl extends MapListBinding implements IndexedClickListener.ClickCallback {

    /**
     * Bits 0 and 1 are the observed fields (map shown, loading), bit 2 the view model and bit 3 a
     * full rebind.
     */
    private long dirtyFlags = -1;

    public MapListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped views: 1 is the list, 2 the map and 3 the button. Index 0 only has its tag
        // cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MapListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields. The views go to the parent MapListBinding as submitButton, map
        // and resultList.
        super(bindingComponent, root, 2, (LoadingButton) bindings[3], (MapView) bindings[2], (RecyclerView) bindings[1]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The label is set once here from a string resource, and executeBindings only changes the
        // loading state.
        this.submitButton.setBtnText(root.getContext().getString(R.string.save_address));
        this.submitButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final AddressEditViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.hasDistrictField);
        updateRegistration(1, viewModel.loading);
        // The adapter is replaced only when the list holds a different instance, so loading or map
        // toggles don't reattach it.
        if (this.resultList.getAdapter() != viewModel.adapter) {
            ViewBindingAdapters.bindAdapterOrientation(this.resultList, viewModel.adapter, null, null);
        }
        // The map is shown or hidden by hasDistrictField, which is registered as id 0.
        ViewBindingAdapters.bindVisibleIf(this.map, viewModel.hasDistrictField.get());
        this.submitButton.setIsLoading(viewModel.loading.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change to loading (id 1) sets 1 << 1 = 0x2, and returning true schedules
            // a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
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
            // 0x8 is the full-rebind bit, and 0x4 marks a new view model in setViewModel.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressEditViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The model is read at tap time, so a tap while none is set is ignored.
        if (viewModel != null) {
            viewModel.saveAddress();
        }
    }
}
