/*
 * Fills an address row's three texts and its selected state from an AddressItemViewModel and keeps
 * them current. Each pass registers again on four observable fields of the view model. A change in
 * any of them sets its dirty bit and asks for another pass, which rewrites all four views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import address.viewmodel.AddressItemViewModel;

/**
 * address_item_layout and address_delivery_item_layout: an address's title (or street), its short
 * address and its phone; the row shows itself selected when the address is.
 */
public class AddressItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @Bindable
    protected AddressItemViewModel viewModel;

    /**
     * Bits 0 to 3 are the observed fields (the three texts, selected), bit 4 the row and bit 5 a
     * full rebind.
     */
    private long dirtyFlags = -1;

    public AddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, of which indexes 1 to 3 hold the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, matching the four updateRegistration ids used in executeBindings.
        super(bindingComponent, root, 4);
        this.primaryText = (TextView) bindings[1];
        this.secondaryText = (TextView) bindings[2];
        this.tertiaryText = (TextView) bindings[3];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the fields are read, so a field that changes during the
            // pass marks the binding dirty again rather than being lost.
            dirtyFlags = 0;
        }
        final AddressItemViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // Without a view model the views keep whatever they last showed.
            return;
        }
        // Registering again on each pass moves the listeners onto the current view model's fields
        // after it has been replaced.
        updateRegistration(0, viewModel.primaryText);
        updateRegistration(1, viewModel.secondaryText);
        updateRegistration(2, viewModel.tertiaryText);
        updateRegistration(3, viewModel.selected);
        this.primaryText.setText(viewModel.primaryText.get());
        this.secondaryText.setText(viewModel.secondaryText.get());
        this.tertiaryText.setText(viewModel.tertiaryText.get());
        getRoot().setSelected(viewModel.selected.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Ids 0 to 3 set bits 0 to 3; returning true makes the base class schedule a rebind.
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
            // Only the full-rebind bit is set, since executeBindings redraws every view whichever
            // bits are set.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The new view model reaches the views on the next pass, not at once.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
