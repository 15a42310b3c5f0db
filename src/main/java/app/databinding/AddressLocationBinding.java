/*
 * Ties the address location screen to an AddressLocationViewModel: the constructor maps five
 * views, attaches numbered click listeners to the two buttons and requests a first rebind.
 * setViewModel and changes to the two observed fields set dirty bits and request a rebind.
 * executeBindings then re-registers buttonColor and isLocating and pushes their current values
 * into the confirm button's tint and the progress bar's visibility. Button clicks come back
 * through onIndexedClick, which starts the location lookup or confirms the selection on the
 * current view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.view.address_details.address_location.AddressLocationViewModel;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * address_location_layout: the map to pick the place on, the use-my-location button (with its
 * progress while the device looks), and the confirm button in the theme's button colour.
 */
public class AddressLocationBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final MapView map;
    @NonNull
    public final Button locateButton;
    @NonNull
    public final ProgressBar locatingProgress;
    @NonNull
    public final Button confirmButton;
    @Bindable
    protected AddressLocationViewModel viewModel;

    /**
     * Bits 0 and 1 are the observed fields (button colour, locating), bit 2 the view model and
     * bit 3 a full rebind.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings is asked for five slots; the constructor reads the four views from slots 1 to 4.
     */
    public AddressLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private AddressLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 for buttonColor and 1 for isLocating, as registered in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.map = (MapView) bindings[1];
        this.locateButton = (Button) bindings[2];
        this.locatingProgress = (ProgressBar) bindings[3];
        this.confirmButton = (Button) bindings[4];
        // Every mapped view has its tag cleared; setRootTag then tags the root so the binding can
        // be found from it.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Ids 1 and 2 tell the buttons apart in onIndexedClick, where any id other than 1 is
        // treated as confirm.
        this.locateButton.setOnClickListener(new IndexedClickListener(this, 1));
        this.confirmButton.setOnClickListener(new IndexedClickListener(this, 2));
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // All bits are cleared at once, and the pass below always rebinds both views whichever bit
        // was set.
        synchronized (this) {
            dirtyFlags = 0;
        }
        final AddressLocationViewModel viewModel = this.viewModel;
        // With no view model the views keep their last values and no field is registered in this
        // pass.
        if (viewModel == null) {
            return;
        }
        // Pointing slots 0 and 1 at the current fields makes later changes to them call
        // onFieldChange with localFieldId 0 or 1.
        updateRegistration(0, viewModel.buttonColor);
        updateRegistration(1, viewModel.isLocating);
        ViewBindingAdapters.bindBackgroundTint(this.confirmButton, viewModel.buttonColor.get());
        ViewBindingAdapters.bindVisibleIf(this.locatingProgress, viewModel.isLocating.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change to isLocating (slot 1) sets 1 << 1 = 0x2; returning true asks
            // for a rebind.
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
            // Assigns rather than ORs the full-rebind bit, but any nonzero value is enough for
            // hasPendingBindings to report true.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((AddressLocationViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressLocationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        AddressLocationViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Id 1 is the locate button; every other id, here 2, confirms the selection.
        if (sourceId == 1) {
            viewModel.startLocationLookup();
        } else {
            viewModel.confirmSelection();
        }
    }
}
